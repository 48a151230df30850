package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.AppConfigHolder;

/** The RTA new user's one-yuan popup: its tap has the server pay the cash to Alipay and closes it. */
@RunWith(RobolectricTestRunner.class)
public class TargetWithdrawDialogTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        AppConfigHolder.appConfig.rta_money = 1f;
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theTapPaysTheRtaCashAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> paid = new ArrayList<>();
        show(activity, paid);
        View button = withdrawButtons(activity).get(0);
        button.performClick();

        waitUntilPaid(paid);
        assertEquals(List.of("1.00"), paid);
        assertTrue(AppConfigHolder.appConfig.isRta_is_tx());
        assertFalse(button.isShown());
    }

    @Test
    public void aSecondPopupAfterAPaidOneIsNotGivenItsResultAndStaysOpen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> paid = new ArrayList<>();
        show(activity, paid);
        withdrawButtons(activity).get(0).performClick();
        waitUntilPaid(paid);
        assertEquals(List.of("1.00"), paid);
        int toasts = ShadowToast.shownToastCount();

        // The popup again in the same process, not tapped: neither its listener nor the toast runs.
        List<String> paidAgain = new ArrayList<>();
        TargetWithdrawDialog.Companion.show(activity, money -> {
            paidAgain.add(money);
            return kotlin.Unit.INSTANCE;
        }, () -> kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(paidAgain.toString(), paidAgain.isEmpty());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(withdrawButtons(activity).stream().anyMatch(View::isShown));
    }

    /** Opens the popup over activity as the home does; each payout's money is added to paid. */
    private static void show(Activity activity, List<String> paid) {
        TargetWithdrawDialog.Companion.show(activity, money -> {
            paid.add(money);
            return kotlin.Unit.INSTANCE;
        }, () -> kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<View> withdrawButtons(Activity activity) {
        ArrayList<View> buttons = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(buttons,
                activity.getString(R.string.sign_rta_withdraw), View.FIND_VIEWS_WITH_TEXT);
        return buttons;
    }

    private static void waitUntilPaid(List<String> paid) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (paid.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
