package com.garrilix.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.activity.ToolMainActivity;
import com.cd.zscdw.fragment.AccountPages;
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog;
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.mvvm.music.MusicService;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.utils.Taps;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import backend.BackendGold;
import backend.BackendServer;
import unnamed.AnswerSoundPlayer;
import unnamed.KeyValueStore;
import unnamed.UserManager;

/** The idiom challenge (AnswerQYActivity, as the task list opens it for a signed-up user). */
@RunWith(RobolectricTestRunner.class)
public class AnswerQYTest {

    private BackendServer backend;
    /** The pages opened, closed in tear-down (so they leave the default EventBus). */
    private static final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        Taps.forgetEarlierTaps();
        UserManager.getInstance().setUser("u1", "t1"); // a logged-in user: his reward videos pay at once
        KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", false);
        for (String guide : new String[]{"KEY_AL_PAGE_GUIDE_1", "KEY_AL_PAGE_GUIDE_2", "KEY_AL_PAGE_GUIDE_3",
                "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", "KEY_ANSWER_GUIDE_2"}) {
            KeyValueStore.putBoolean(guide, true);
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        pages.clear();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aRightIdiomPassesTheLevelAndPaysAWrongKeyStaysOnTheBoard() {
        Activity page = openChallenge();
        RecyclerView keys = page.findViewById(R.id.answerKeyRv);
        TextView lives = page.findViewById(R.id.tvCount);
        TextView title = page.findViewById(R.id.tvTitle);
        assertEquals("再过10关即得1元", title.getText().toString());
        int goldBefore = gold();

        // Level 1: 一心一意 across, 心想事成 down; the blanks take 一, 想, 成. 天 is no blank's character.
        tap(keys, "天");
        RecyclerView board = page.findViewById(R.id.idiomRv);
        TextView cell = board.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.idiomTv);
        assertEquals("天", cell.getText().toString());
        for (String key : new String[]{"一", "想", "成"}) tap(keys, key);

        AccountPages.await(() -> "再过9关即得1元".contentEquals(title.getText()) ? true : null);
        assertEquals("4", lives.getText().toString()); // the level answered took a life
        assertEquals(goldBefore + 500, gold());
    }

    @Test
    public void anAdPassPassesTheLevelWithoutALife() {
        Activity page = openChallenge();
        int goldBefore = gold();
        AccountPages.allowTap();
        page.findViewById(R.id.adPassLayout).performClick();
        TextView title = page.findViewById(R.id.tvTitle);
        AccountPages.await(() -> "再过9关即得1元".contentEquals(title.getText()) ? true : null);
        assertEquals("5", ((TextView) page.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(goldBefore + 500, gold());
    }

    @Test
    public void theSignInGivesALife() {
        Activity page = openChallenge();
        AccountPages.allowTap();
        page.findViewById(R.id.answerSignIv).performClick();
        View dialog = AccountPages.await(() -> AccountPages.popup(page));
        AccountPages.allowTap();
        dialog.findViewById(R.id.signTv).performClick();
        TextView lives = page.findViewById(R.id.tvCount);
        AccountPages.await(() -> "6".contentEquals(lives.getText()) ? true : null);
    }

    @Test
    public void theMusicPausesWithThePage() {
        KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", true);
        AnswerSoundPlayer.releaseMusic(); // a player left by an earlier test would not be seen created
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        openChallenge();
        assertEquals(1, players.size()); // the background music
        assertTrue(players.get(0).isPlaying());

        pages.get(pages.size() - 1).pause();
        assertFalse(players.get(0).isPlaying());
    }

    private static Activity openChallenge() {
        Activity page = open(Robolectric.buildActivity(AnswerQYActivity.class));
        RecyclerView keys = page.findViewById(R.id.answerKeyRv);
        TextView lives = page.findViewById(R.id.tvCount);
        AccountPages.await(() -> keys.getChildCount() == 8 && "5".contentEquals(lives.getText()) ? true : null);
        return page;
    }

    @Test
    public void theTaskTabOpensTheChallengeForASignedUpUser() {
        post("chuangguan/baoming");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(new Intent()));
        ToolMainActivity main = open(Robolectric.buildActivity(ToolMainActivity.class));
        ViewGroup bar = main.findViewById(com.cd.zscdw.R.id.navigationBar);
        AccountPages.await(() -> ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildCount() == 6 ? true : null);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(2).performClick(); // 任务
        RecyclerView tasks = AccountPages.await(() -> {
            RecyclerView list = main.findViewById(com.garrilix.walk.R.id.rv_task);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        AccountPages.allowTap();
        tasks.getChildAt(0).performClick(); // 成语闯关
        assertEquals(AnswerQYActivity.class.getName(), AccountPages.nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingTheChallengeOffersTheDaysSignInFirst() {
        Activity page = openChallenge();
        page.onBackPressed();
        View dialog = AccountPages.await(() -> AccountPages.popup(page));
        assertTrue(dialog instanceof AnswerBackDialog);
        assertEquals(4, ((AnswerBackDialog) dialog).getDataBean().p); // not signed in today

        dialog.findViewById(R.id.cancelBtnIv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theLotteryPageDrawsOnceAndPays() {
        int goldBefore = gold();
        Activity page = open(Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new AnswerLotteryFragment(), null)));
        TextView result = (TextView) ((ViewGroup) page.findViewById(R.id.rlLottery).getParent()).getChildAt(1);
        page.findViewById(R.id.rlLottery).performClick();
        AccountPages.await(() -> result.getText().toString().startsWith("恭喜获得") ? true : null);
        assertTrue(gold() > goldBefore);
    }

    private static <T extends Activity> T open(ActivityController<T> page) {
        pages.add(page);
        return page.setup().get();
    }

    private void post(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.getInputStream().close();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(RecyclerView keys, String key) {
        AccountPages.allowTap();
        for (int i = 0; i < keys.getChildCount(); i++) {
            View item = keys.getChildAt(i);
            TextView text = item.findViewById(R.id.idiomKeyTv);
            if (key.contentEquals(text.getText()) && item.getVisibility() == View.VISIBLE) {
                item.performClick();
                AccountPages.allowTap();
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    private int gold() {
        return BackendGold.of(backend);
    }
}
