package com.garrilix.walk.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.AtmWithDrawActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The ATM page (AtmWithDrawFragment through WithdrawPresenter) pays an amount within the balance and refuses one over it. */
@RunWith(RobolectricTestRunner.class)
public class AtmWithDrawTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // The backend and base URL are set before any page is built, so its first request already
        // goes here.
        Taps.forgetEarlierTaps();
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void withdrawsWithinTheBalanceAndRefusesMore() throws Exception {
        // The balance is put in through the server's own endpoint, so the page reads it the way
        // the app does.
        HttpURLConnection ecpm = (HttpURLConnection) new URL(backend.getBaseUrl() + "Gold/ecpm?ecpm=40000").openConnection();
        ecpm.setRequestMethod("POST");
        ecpm.getInputStream().close();                        // 4000 gold: 0.4 yuan
        Activity page = Robolectric.buildActivity(AtmWithDrawActivity.class).setup().get();
        TextView balance = page.findViewById(R.id.pages_balance_tv);
        TextView result = page.findViewById(R.id.atm_result_tv);
        // The page's first answer shows the 0.4 yuan balance.
        await(() -> balance.getText().toString().contains("0.4"));

        // 0.3 yuan to WeChat: the account is bound and the captcha passed on the way.
        page.findViewById(R.id.pages_withdraw_btn).performClick();
        // The withdrawal brings two separate answers: the balance falling to 0.1 (0.4 − 0.3) and
        // the result text. Waiting on only one would race the other.
        await(() -> balance.getText().toString().contains("0.1") && result.length() > 0); // two answers
        assertEquals("0.3元提现成功", result.getText().toString());

        ((ViewGroup) page.findViewById(R.id.atm_amount_layout)).getChildAt(1).performClick();   // 1 yuan
        page.findViewById(R.id.pages_withdraw_btn).performClick();
        // 1 yuan is more than the 0.1 left. The server refuses it and the balance stays the same.
        await(() -> result.getText().toString().equals("余额不足"));
        assertEquals("我的余额：0.1元", balance.getText().toString());
    }

    /**
     * This checks the limit before each idle and sleeps 20 ms between turns, so the server's
     * thread can answer.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
