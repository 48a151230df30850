package com.garrilix.answer.mvvm.ui.fragment;

import static com.cd.zscdw.fragment.AccountPages.allowTap;
import static com.cd.zscdw.fragment.AccountPages.await;
import static com.cd.zscdw.fragment.AccountPages.host;
import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.activity.ToolMainActivity;
import com.cd.zscdw.fragment.AccountPages;
import com.cd.zscdw.wxapi.WeChatAnswers;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.utils.Taps;
import com.garrilix.mvvm.music.MusicService;
import com.zzxy.httplibrary.QdHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.BackendGold;
import backend.BackendServer;
import backend.ServerState;
import unnamed.KeyValueStore;

/**
 * The answer wallet (UserWalletFragment, opened by the answer home's 提现 icon) shows the backend's
 * balance (with what the idiom challenge paid), pays a reached rule out of it with the credited
 * popup (after a reward video where the rule asks for one), and refuses a rule over it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWalletFragmentTest {

    /**
     * The local test backend holds the account; each test starts its own and stops it in tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A test clears the taps an earlier test left, so its first tap is not dropped by the
        // app's double-tap guard.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        // The HTTP client reads its base URL from this property. It must be set before any page is
        // hosted, and it is cleared afterwards so a later test cannot reach a stopped server.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // Gold converts at 10000 per yuan: 5000 is shown as "0.5".
        ServerState.set(backend, "gold", 5000);             // 0.5 yuan
        ServerState.set(backend, "idiomPasses", 10);        // rules w1 (0.3) and w2 (1) reached, w3 (5) not
        ServerState.set(backend, "alipayBound", true);
    }

    @After
    public void tearDown() {
        AccountPages.closeAll();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aReachedRuleIsPaidOutOfTheBalanceAndShowsItsPopup() {
        Activity page = host(new UserWalletFragment());
        TextView money = page.findViewById(R.id.tv_money);
        // The lambda answers null until the balance text has loaded, and the null keeps await
        // waiting.
        await(() -> "0.5".equals(money.getText().toString()) ? true : null);

        // Row 0 is rule w1, worth 0.3 yuan.
        tapRule(page, 0);
        // 5000 − 3000 gold leaves 2000, shown as "0.2".
        await(() -> "0.2".equals(money.getText().toString()) ? true : null);
        assertEquals(2000, BackendGold.of(backend));
        View dialog = await(() -> popup(page));
        assertEquals("+0.3", ((TextView) dialog.findViewById(R.id.amount_view)).getText().toString());
        assertEquals("提现成功", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        // Once paid, the rule's button reads 已提现.
        await(() -> "已提现".equals(ruleButton(page, 0).getText().toString()) ? true : null);

        // Continuing to earn: not signed up yet, the limited-time challenge is offered; signed up, it opens.
        dialog.findViewById(R.id.tv_continue).performClick();
        View offer = await(() -> popup(page, LimitedActivityDialog.class));
        offer.findViewById(R.id.tv_sign_up).performClick();
        // The sign-up button starts AnswerQYActivity, the limited-time challenge.
        Intent next = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(AnswerQYActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRuleOverTheBalanceIsRefused() {
        Activity page = host(new UserWalletFragment());
        TextView money = page.findViewById(R.id.tv_money);
        await(() -> "0.5".equals(money.getText().toString()) ? true : null);

        tapRule(page, 1);                  // 1 yuan
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(popup(page));
        // The refused rule leaves the backend's gold at 5000.
        assertEquals(5000, BackendGold.of(backend));
    }

    @Test
    public void aRuleThatAsksForAVideoPaysOutAfterIt() throws Exception {
        // 15000 gold covers rule w2 (1 yuan = 10000 gold).
        ServerState.set(backend, "gold", 15000);             // 1.5 yuan
        Activity page = host(new UserWalletFragment());
        TextView money = page.findViewById(R.id.tv_money);
        await(() -> "1.5".equals(money.getText().toString()) ? true : null);

        tapRule(page, 1);                  // 1 yuan, after one reward video
        // 15000 − 10000 leaves 5000, shown as "0.5".
        await(() -> "0.5".equals(money.getText().toString()) ? true : null);
        assertEquals(5000, BackendGold.of(backend));
    }

    @Test
    public void withNoAccountBoundWeChatsAnswerBindsItAndThePayoutGoesOn() throws Exception {
        ServerState.set(backend, "alipayBound", false);
        Activity page = host(new UserWalletFragment());
        TextView money = page.findViewById(R.id.tv_money);
        await(() -> "0.5".equals(money.getText().toString()) ? true : null);

        tapRule(page, 0);                  // 0.3 yuan: WeChat is asked for the account
        // WeChat answers the bind request with code "wxcode", and the payout then goes on without
        // a second tap.
        WeChatAnswers.authorise(page, "wxcode", "wechat_sdk_bind_" + AdConstants.wechatBindSuffix);
        await(() -> "0.2".equals(money.getText().toString()) ? true : null);
        assertEquals(2000, BackendGold.of(backend));
    }

    @Test
    public void theAnswerHomesWithdrawIconShowsWhatALevelOfTheChallengePaid() {
        // Music is switched off and every guide is marked as shown, so the level starts straight
        // at its keys.
        KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", false);
        for (String guide : new String[]{"KEY_AL_PAGE_GUIDE_1", "KEY_AL_PAGE_GUIDE_2", "KEY_AL_PAGE_GUIDE_3",
                "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", "KEY_ANSWER_GUIDE_2", "KEY_ANSWER_TASK_GUIDE"}) {
            KeyValueStore.putBoolean(guide, true);
        }
        Activity challenge = Robolectric.buildActivity(AnswerQYActivity.class).setup().get();
        RecyclerView keys = challenge.findViewById(R.id.answerKeyRv);
        TextView title = challenge.findViewById(R.id.tvTitle);
        // The level's eight answer keys must be laid out before any is tapped.
        await(() -> keys.getChildCount() == 8 ? true : null);
        for (String key : new String[]{"一", "想", "成"}) {      // level 1's blanks: 一心一意, 心想事成
            // Three key taps in a row would fall inside the double-tap guard, so the guard is
            // reset before each one.
            allowTap();
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView text = keys.getChildAt(i).findViewById(R.id.idiomKeyTv);
                if (key.contentEquals(text.getText())) {
                    keys.getChildAt(i).performClick();
                    break;
                }
            }
        }
        await(() -> "再过9关即得1元".contentEquals(title.getText()) ? true : null);

        // The main page's 答题 tab (opened by the dati link), whose 提现 icon opens the wallet.
        Application app = RuntimeEnvironment.getApplication();
        // ToolMainActivity binds MusicService, so the bind gets a binder from a real service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(new Intent()));
        ToolMainActivity main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(com.cd.zscdw.R.id.navigationBar);
        // The last child of the navigation bar holds the tabs; the test waits for all 6.
        await(() -> ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildCount() == 6 ? true : null);
        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
        View withdraw = await(() -> main.findViewById(R.id.to_tx_iv));
        allowTap();
        withdraw.performClick();
        Intent wallet = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // The wallet opens in a host activity that names the fragment in
            // "replace_fragment_class"; any other started activity is skipped.
            return next != null && UserWalletFragment.class.getName().equals(next.getStringExtra("replace_fragment_class")) ? next : null;
        });
        Activity page = host(wallet);
        TextView money = page.findViewById(R.id.tv_money);
        await(() -> "0.55".equals(money.getText().toString()) ? true : null);   // 5000 gold and the level's 500
    }

    private static void tapRule(Activity page, int row) {
        // getChildAt counts laid-out rows, so the test waits until the row exists; otherwise the
        // tap would hit null.
        await(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount() > row ? true : null);
        ruleButton(page, row).performClick();
    }

    private static TextView ruleButton(Activity page, int row) {
        RecyclerView rules = page.findViewById(R.id.recycler_view);
        return rules.getChildAt(row).findViewById(R.id.stv_status_btn);
    }
}
