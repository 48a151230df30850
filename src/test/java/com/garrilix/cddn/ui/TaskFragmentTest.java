package com.garrilix.cddn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.activity.ToolMainActivity;
import com.garrilix.answer.fragment.AnswerIdiomNewFragment;
import com.garrilix.mvvm.music.MusicService;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.fragment.NineLotteryFragment;
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment;
import com.google.gson.Gson;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.ServerState;
import unnamed.UserManager;

/** The daily task tab of the main page: the backend's tasks, their routing and a finished task's reward. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    private BackendServer backend;
    private Application app;
    private ActivityController<ToolMainActivity> page;

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // ToolMainActivity binds MusicService, so the bind gets a binder from a real service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // page is set only once openTaskTab has run.
        if (page != null) page.pause().stop().destroy();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theTaskTabListsTheBackendsTasksAndTheRainTaskOpensTheRainHome() {
        RecyclerView list = openTaskTab();
        assertEquals("成语闯关", title(list, 0));
        assertEquals("红包雨", title(list, 1));
        // All five of the backend's tasks are in the adapter, although only the laid-out rows are
        // read by child index.
        assertEquals(5, list.getAdapter().getItemCount());

        tap(list.getChildAt(1)); // rule 3, not finished: the rain's home page
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RedHomeFragment.class.getName(), next.getStringExtra("replace_fragment_class"));
    }

    @Test
    public void aFinishedTaskPaysItsRewardToTheBoundAccount() {
        // An Alipay account is bound first, so the finished task's reward has somewhere to go.
        post("Users/bindAlipay", "auth_code=c&alipay_user_id=a");
        for (String type : new String[]{"a", "b", "c"}) { // three red packets opened: 拆红包 is finished
            // Each addGold answers a "did", which homeReward takes; three different types make
            // three opened red packets.
            post("Gold/homeReward", "did=" + post("Gold/addGold", "type=" + type).get("did"));
        }
        RecyclerView list = openTaskTab();
        assertEquals("完成可得0.3元 (3/3)", content(list, 2));

        tap(list.getChildAt(2));
        // Each idle lasts about 40 ms, so 100 rounds wait about 4 s for the backend to record a
        // withdrawal.
        for (int i = 0; i < 100 && records().isEmpty(); i++) idle();
        Map<?, ?> paid = records().get(0);
        assertEquals("0.3", paid.get("money"));
        assertEquals("2", paid.get("type")); // Alipay
        for (int i = 0; i < 50 && !"已完成".equals(button(list, 2)); i++) idle();
        assertEquals("已完成", button(list, 2));
    }

    @Test
    public void theVideoEntryPlaysTheVideoAndTheBackendPaysAndCountsIt() {
        UserManager.getInstance().clearUser(); // a guest, as the app opens (a logged-in user gets no video)
        RecyclerView list = openTaskTab();
        assertEquals("+100金币 (0/10)", content(list, 4));
        // Gson reads JSON numbers in a raw Map as Double.
        double gold = (Double) post("Activity/baiyuan", "").get("gold");

        tap(list.getChildAt(4)); // the video plays, its watch report pays it, the list is asked again
        for (int i = 0; i < 200 && !"+100金币 (1/10)".equals(content(list, 4)); i++) idle();
        assertEquals("+100金币 (1/10)", content(list, 4));
        // The counts are whole numbers, so they must match exactly (delta 0).
        assertEquals(gold + 100, (Double) post("Activity/baiyuan", "").get("gold"), 0);
    }

    @Test
    public void theDrawTaskOpensTheLottery() {
        RecyclerView list = openTaskTab();
        assertEquals("抽现金大奖", title(list, 3));

        tap(list.getChildAt(3)); // rule 6: the in-app splash (type 2), then the nine-cell lottery
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(2, splash.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1));
        Robolectric.buildActivity(InnerSplashActivity.class, splash).setup();
        // Six seconds of main-looper time let the splash move on to the lottery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getStringExtra("replace_fragment_class") == null) next = shadowOf(app).getNextStartedActivity();
        assertEquals(NineLotteryFragment.class.getName(), next.getStringExtra("replace_fragment_class"));
    }

    @Test
    public void withNoLivesLeftTheEnergyDialogsButtonOpensTheIdiomChallenge() throws Exception {
        ServerState.set(backend, "idiomLives", 0);
        RecyclerView list = openTaskTab();
        assertEquals("成语闯关", title(list, 0));

        tap(list.getChildAt(0)); // no lives, videos left: the energy dialog
        View recover = null;
        for (int i = 0; i < 50 && recover == null; i++) {
            idle();
            recover = page.get().getWindow().getDecorView().findViewById(R.id.tv_recover);
        }
        assertNotNull(recover);
        tap(recover); // the backend gives a life, then the challenge opens
        Intent next = null;
        // The test polls until a started activity names a fragment; the energy dialog's start
        // comes only after the backend's answer.
        for (int i = 0; i < 100 && (next == null || next.getStringExtra("replace_fragment_class") == null); i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(AnswerIdiomNewFragment.class.getName(), next.getStringExtra("replace_fragment_class"));
    }

    private RecyclerView openTaskTab() {
        page = Robolectric.buildActivity(ToolMainActivity.class).setup();
        ToolMainActivity main = page.get();
        ViewGroup bar = main.findViewById(com.cd.zscdw.R.id.navigationBar);
        // The tab bar is re-read on every round, as the navigation bar's last child can be
        // replaced while the tabs load.
        ViewGroup tabs = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        for (int i = 0; i < 100 && tabs.getChildCount() < 5; i++) {
            idle();
            tabs = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        }
        // Tab index 2 must be 任务; its second child holds the label.
        assertEquals("任务", ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getText().toString());
        tabs.getChildAt(2).performClick();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() < 5); i++) { // the backend's five tasks
            idle();
            list = main.findViewById(R.id.rv_task);
        }
        assertNotNull(list);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // The root is measured and laid out at 1080×4000 before every read, so the RecyclerView
        // binds its current rows; without it, getChildAt may be null or stale.
        View content = list.getRootView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String title(RecyclerView list, int row) {
        return text(list, row, R.id.tv_daily_task_title);
    }

    private static String content(RecyclerView list, int row) {
        return text(list, row, R.id.tv_daily_task_content);
    }

    private static String button(RecyclerView list, int row) {
        return text(list, row, R.id.tv_daily_task_btn);
    }

    /** A tap, after the pause that the app's double-tap guard asks for. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric this moves the app's clock forward 20 ms instead of waiting.
        SystemClock.sleep(20);
        LockSupport.parkNanos(20_000_000); // the backend answers in real time
    }

    @SuppressWarnings("unchecked")
    private List<Map<?, ?>> records() {
        // The withdrawals are the list under data.list.
        return (List<Map<?, ?>>) post("Withdraw/records", "").get("list");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                // Read into a raw Map, numbers come back as Double and strings as String.
                Map<String, Object> envelope = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                return (Map<String, Object>) envelope.get("data");
            }
        } catch (Exception e) {
            // Failures are rethrown unchecked, so the tests need no throws clause.
            throw new AssertionError(e);
        }
    }
}
