package com.garrilix.walk.home.activity;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.event.AdConstants;
import com.garrilix.walk.R;
import com.zzxy.httplibrary.QdHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;
import unnamed.UserManager;

/** The WeChat sign-in screen: the agreement must be ticked; WeChat's answer signs the user in; back goes home. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInActivityTest {

    private BackendServer backend;
    private ActivityController<WeChatSignInActivity> shown;

    @Before
    public void startBackend() throws Exception {
        // Each test starts with no earlier taps on record, so clicks from a previous test cannot
        // affect this one.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        // userData must not be null, since the sign-in marks WeChat as bound on it (checked
        // below).
        AppConfigHolder.appConfig.userData = new AppConfigBean.UserDataBean();
        UserManager.getInstance().clearUser();
    }

    @After
    public void stopBackend() {
        // Both tests call open() first, so shown is set here.
        shown.pause().stop().destroy(); // the page leaves the event bus with it
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void wechatSignInAfterTickingTheAgreement() throws Exception {
        Activity page = open();
        page.findViewById(R.id.llWechat).performClick();
        // With the box unticked the click only shows this toast and the page stays open.
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((CheckBox) page.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        // WeChat's answer to the auth request, as its callback page hands it on.
        EventBus.getDefault().post(new BindWXEvent("wxcode", "" + AdConstants.POSITION_WECHAT_LOGIN));
        // Polls for up to 10 seconds, idling the main looper so the backend's sign-in answer is
        // handled; the page finishes once signed in.
        long end = System.currentTimeMillis() + 10_000;
        while (!page.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.isFinishing());
        assertEquals("10001", UserManager.getInstance().getUserId());
        // The sign-in saves this flag as well as the user.
        assertTrue(KeyValueStore.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false));
        assertTrue(AppConfigHolder.appConfig.userData.isBind_wx());
    }

    private Activity open() {
        shown = Robolectric.buildActivity(WeChatSignInActivity.class).setup();
        return shown.get();
    }

    @Test
    public void backGoesToTheWalkHome() {
        Activity page = open();
        page.onBackPressed();
        // Back starts the home right away, so no waiting is needed here.
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
