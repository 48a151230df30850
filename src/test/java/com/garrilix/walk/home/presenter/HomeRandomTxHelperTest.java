package com.garrilix.walk.home.presenter;

import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cd.zscdw.fragment.AccountPages.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendGold;
import backend.BackendServer;
import backend.ServerState;
import unnamed.AppConfigHolder;

/**
 * The home's random cash offer: opened, its money enters the account, a reward video plays, and the
 * two withdraw steps pay it out to Alipay; more than the balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRandomTxHelperTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theOpenedOfferWithdrawsAndShowsItsSuccessDialog() throws Exception {
        // 10000 gold is one yuan. A 0.3 yuan withdrawal takes 3000 of the 5000, leaving the 2000
        // checked below.
        ServerState.set(backend, "gold", 5000); // 0.5 yuan
        List<Integer> results = new ArrayList<>();
        FragmentActivity activity = openOffer("0.3", results);

        activity.getWindow().getDecorView().findViewById(R.id.openIv).performClick();
        // idleFor moves the looper clock on 4 seconds, so delayed steps run.
        idle(Duration.ofSeconds(4)); // the entering-account progress, then the reward video
        View success = await(() -> popup(activity, NewTwoWithdrawSuccessDialog.class));

        assertEquals("+0.3", ((TextView) success.findViewById(R.id.tv_amount)).getText().toString());
        // A payout reports 2 to the caller. A refusal and a close both report 1.
        assertEquals(List.of(2), results);
        assertEquals(2000, BackendGold.of(backend));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        // 1000 gold is 0.1 yuan, less than the 3000 gold a 0.3 yuan offer needs, so the balance
        // must stay unchanged.
        ServerState.set(backend, "gold", 1000); // 0.1 yuan
        List<Integer> results = new ArrayList<>();
        FragmentActivity activity = openOffer("0.3", results);

        activity.getWindow().getDecorView().findViewById(R.id.openIv).performClick();
        idle(Duration.ofSeconds(4));
        // Waits until the callback has reported anything at all.
        await(() -> results.isEmpty() ? null : true);

        assertEquals(List.of(1), results);
        // Also holds when no popup is showing, since instanceof is false on null.
        assertFalse(popup(activity) instanceof NewTwoWithdrawSuccessDialog);
        assertEquals(1000, BackendGold.of(backend));
    }

    @Test
    public void aSecondOfferFromTheSameActivityReportsItsCloseToItsOwnCaller() {
        List<Integer> first = new ArrayList<>(), second = new ArrayList<>();
        FragmentActivity activity = openOffer("0.3", first);
        popup(activity).findViewById(R.id.closeIv).performClick();
        idle(Duration.ofSeconds(1));

        MainHeaderTaskBean task = new MainHeaderTaskBean();
        task.money = "0.3";
        // The helper is one shared instance. first must stay at one entry, so the second close
        // must not reach the first callback.
        HomeRandomTxHelper.Companion.getInstance().showRandomTxDialog(activity, null, task, code -> {
            second.add(code);
            return kotlin.Unit.INSTANCE;
        });
        await(() -> popup(activity)).findViewById(R.id.closeIv).performClick();
        idle(Duration.ZERO);

        assertEquals(List.of(1), first);
        assertEquals(List.of(1), second);
    }

    /** The offer of money yuan as the home shows it (Alipay bound, no checks). */
    private FragmentActivity openOffer(String money, List<Integer> results) {
        // Permission launchers must be registered before the activity is started, hence create()
        // alone and start().resume() after.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        HomeRandomTxHelper helper = HomeRandomTxHelper.Companion.getInstance();
        helper.registerPermissionLaunchers(activity, null);
        controller.start().resume();
        BestInterFullRewardAdPresenter.Companion.getInstance(activity); // the home loads its video when it opens
        MainHeaderTaskBean task = new MainHeaderTaskBean();
        task.money = money;
        task.withdraw_id = "random1";
        task.type = "1";
        task.bind_zfb = true;
        helper.showRandomTxDialog(activity, null, task, code -> {
            results.add(code);
            return kotlin.Unit.INSTANCE;
        });
        // Duration.ZERO runs only the tasks due now, without moving the clock.
        idle(Duration.ZERO);
        // Every test taps this dialog, so it must already be showing.
        assertTrue(popup(activity) != null);
        return activity;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
