package com.common.withdraw.tixian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendGold;
import backend.BackendServer;
import backend.ServerState;

/** A withdrawal through WithdrawViewModel: amount rule, captcha check, then the two withdraw steps. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawViewModelTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aCaptchaCheckedWithdrawalPaysOutTheBalanceToWechat() throws Exception {
        // The balance equals user_money below, so withdrawing 0.5 should leave 0 gold on the
        // server.
        serverGold(5000); // 0.5 yuan
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawViewModel viewModel = new WithdrawViewModel();
        List<Integer> codes = new ArrayList<>();
        viewModel.setCallback((code, any) -> {
            codes.add(code);
            return kotlin.Unit.INSTANCE;
        });
        // init gets the activity before any request is made.
        viewModel.init(activity);

        WithdrawInfoBean info = new WithdrawInfoBean();
        info.setWithdraw_id("w1");
        info.setMoney(0.5f);
        info.setUser_money(0.5f);
        info.setBind_wx(true);
        // With verification on, the captcha check comes before the withdraw steps.
        info.set_verify_captcha(true);
        info.setCaptcha_id("c1");
        viewModel.verifyAndWithdraw(info, 0);

        // The deadline is 10 s of wall clock. If it passes, the null value fails the assertions
        // below.
        long end = System.currentTimeMillis() + 10_000;
        while (viewModel.getWithdrawInfoLiveData().getValue() == null && System.currentTimeMillis() < end) {
            // idle delivers answers that have arrived, and the sleep gives the backend thread time
            // to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        WithdrawInfoBean done = viewModel.getWithdrawInfoLiveData().getValue();
        assertEquals(1, done.getTxType());
        assertEquals("预计24小时内到账", done.getTips());
        // Exactly these two callback codes, in this order.
        assertEquals(List.of(7, 9), codes);
        // All 5000 gold is taken from the server.
        assertEquals(0, BackendGold.of(backend));
        // Called at the end so the model does not outlive the test.
        viewModel.clear();
    }

    private void serverGold(int gold) throws Exception {
        ServerState.set(backend, "gold", gold);
    }
}
