package com.garrilix.answer.mvvm.ui.fragment;

import static com.cd.zscdw.fragment.AccountPages.await;
import static com.cd.zscdw.fragment.AccountPages.host;
import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.utils.Taps;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendGold;
import backend.BackendServer;

/**
 * The answer wallet (UserWalletFragment, opened as the answer home opens it) shows the backend's
 * balance, pays a reached rule out of it with the credited popup, and refuses a rule over it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWalletFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        setState("gold", 5000);             // 0.5 yuan
        setState("idiomPasses", 10);        // rules w1 (0.3) and w2 (1) reached, w3 (5) not
        setState("alipayBound", true);
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aReachedRuleIsPaidOutOfTheBalanceAndShowsItsPopup() {
        Activity page = host(new UserWalletFragment());
        TextView money = page.findViewById(R.id.tv_money);
        await(() -> "0.5".equals(money.getText().toString()) ? true : null);

        tapRule(page, 0);
        await(() -> "0.2".equals(money.getText().toString()) ? true : null);
        assertEquals(2000, BackendGold.of(backend));
        View dialog = await(() -> popup(page));
        assertEquals("+0.3", ((TextView) dialog.findViewById(R.id.amount_view)).getText().toString());
        assertEquals("提现成功", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        await(() -> "已提现".equals(ruleButton(page, 0).getText().toString()) ? true : null);
    }

    @Test
    public void aRuleOverTheBalanceIsRefused() {
        Activity page = host(new UserWalletFragment());
        TextView money = page.findViewById(R.id.tv_money);
        await(() -> "0.5".equals(money.getText().toString()) ? true : null);

        tapRule(page, 1);                  // 1 yuan
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(popup(page));
        assertEquals(5000, BackendGold.of(backend));
    }

    private static void tapRule(Activity page, int row) {
        await(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount() > row ? true : null);
        ruleButton(page, row).performClick();
    }

    private static TextView ruleButton(Activity page, int row) {
        RecyclerView rules = page.findViewById(R.id.recycler_view);
        return rules.getChildAt(row).findViewById(R.id.stv_status_btn);
    }

    private void setState(String name, Object value) throws Exception {
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object s = state.get(backend);
        Field f = s.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(s, value);
    }
}
