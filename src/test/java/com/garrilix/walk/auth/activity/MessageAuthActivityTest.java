package com.garrilix.walk.auth.activity;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.utils.RouterUtil;
import com.garrilix.walk.R;
import com.zzxy.httplibrary.QdHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.ServerState;

/** The SMS check, opened by its router path: the code sent to the phone passes it for the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class MessageAuthActivityTest {

    private BackendServer backend;
    private UserVerityEvent verified;

    @Before
    public void startBackend() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // This test receives UserVerityEvent. It is unregistered in stopBackend so an old test
        // instance stops receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() {
        EventBus.getDefault().unregister(this);
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Subscribe
    public void onUserVerityEvent(UserVerityEvent event) {
        verified = event;
    }

    @Test
    public void theSmsCodeVerifiesThePhoneForTheAskingPage() throws Exception {
        Bundle extras = new Bundle();
        // "position" names the page that asked for the check; the event carries it back.
        extras.putString("position", "HongBaoTxPresenter");
        // The page is opened by its router path; the intent that started is then built into the
        // activity.
        RouterUtil.navigate("/b_walk_feed/MessageAuthActivity", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MessageAuthActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.et_phone)).setText("13800138000");
        page.findViewById(R.id.tv_send_code).performClick();
        Map<?, ?> codes = smsCodes();
        // The test waits until the backend has recorded a code for this phone.
        await(() -> codes.containsKey("13800138000"));
        ((EditText) page.findViewById(R.id.et_code)).setText((String) codes.get("13800138000"));
        page.findViewById(R.id.tv_submit).performClick();
        // await returns quietly after 10 s, so the assertions below are what fail on a timeout.
        await(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals("HongBaoTxPresenter", verified.getPosition());
    }

    private Map<?, ?> smsCodes() throws Exception {
        return (Map<?, ?>) ServerState.get(backend, "smsCodes");
    }

    /**
     * This waits up to 10 s of real time, running the main looper each round so the backend's
     * answers reach the page. It returns without failing.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
