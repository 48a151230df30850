package com.garrilix.walk.plays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cd.zscdw.fragment.AccountPages.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.fragment.AnswerIdiomNewFragment;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.dialog.ShowRedPackDialogFragment;
import com.garrilix.common.utils.Taps;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.google.gson.Gson;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import backend.RouteAnswers;
import backend.ServerState;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;

/** The idiom page, opened as the task list opens it: filling the board's blanks pays the level and opens the next. */
@RunWith(RobolectricTestRunner.class)
public class AnswerIdiomBoardTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        Taps.forgetEarlierTaps();
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void fillingTheBlanksPaysTheLevelAndOpensTheNext() {
        Activity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new AnswerIdiomNewFragment(), null)).setup().get();
        TextView level = page.findViewById(R.id.levelTv);
        await(() -> "第1关".contentEquals(level.getText()) ? true : null);
        int goldBefore = gold();

        // Level 1: 一心一意 across, 心想事成 down; the blanks take 一, 想, 成 in board order.
        RecyclerView keys = page.findViewById(R.id.answerLLy);
        for (String key : new String[]{"一", "想", "成"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            keyView(keys, key).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        await(() -> "第2关".contentEquals(level.getText()) ? true : null);
        assertEquals(goldBefore + 300, gold());
    }

    @Test
    public void aRedPacketShownBeforeARotationDoesNotComeBackEmpty() {
        AnswerIdiomNewFragment idiom = new AnswerIdiomNewFragment();
        ActivityController<BaseReplaceFragmentActivity> shown = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(idiom, null)).setup();
        RedPackageBean packet = new RedPackageBean();
        packet.red = "0.30";
        idiom.showRedPack(packet);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(redPacketShowing(shown.get()));

        shown.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(redPacketShowing(shown.get()));
    }

    @Test
    public void aPaidWithdrawalWithAnotherContactFlagShowsTheSubmittedNotice() throws Exception {
        ServerState.set(backend, "idiomPasses", 10); // the withdraw bar is full: the page opens the withdraw dialog
        ServerState.set(backend, "gold", 10_000); // 1 yuan
        ServerState.set(backend, "wxBound", true);
        RouteAnswers.set(backend, "Wallet/withdraw", "contact_tips", 0); // paid, but the flag is not 1
        KeyValueStore.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0);
        Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new AnswerIdiomNewFragment(), null)).setup();
        Dialog withdraw = await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            RecyclerView rules = shown == null ? null : shown.findViewById(R.id.taskRecyclerView);
            return rules != null && rules.getChildCount() > 0 ? shown : null;
        });
        RecyclerView rules = withdraw.findViewById(R.id.taskRecyclerView);
        TextView first = rules.getChildAt(0).findViewById(R.id.txTargetTv); // 0.3 yuan for 3 levels
        assertEquals("立即提现", first.getText().toString());
        first.performClick();

        TextView notice = await(() -> ShadowDialog.getLatestDialog() == withdraw ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv));
        assertEquals("提款申请提交成功\n请稍后查看你的微信余额", notice.getText().toString());
    }

    /** Whether the idiom page on {@code page} shows a red packet dialog. */
    private static boolean redPacketShowing(FragmentActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ShowRedPackDialogFragment && ((ShowRedPackDialogFragment) child).isDialogShowing()) return true;
            }
        }
        return false;
    }

    private static View keyView(RecyclerView keys, String key) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            View item = keys.getChildAt(i);
            TextView text = item.findViewById(R.id.idiomKeyTv);
            if (key.contentEquals(text.getText()) && text.getVisibility() == View.VISIBLE) return item;
        }
        throw new AssertionError("no key " + key);
    }

    private int gold() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + "Activity/baiyuan").openConnection();
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                Map<?, ?> envelope = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                return ((Number) ((Map<?, ?>) envelope.get("data")).get("gold")).intValue();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
