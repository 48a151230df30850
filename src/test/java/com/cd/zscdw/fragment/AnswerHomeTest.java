package com.cd.zscdw.fragment;

import static com.cd.zscdw.fragment.AccountPages.await;
import static com.cd.zscdw.fragment.AccountPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.activity.ToolMainActivity;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.utils.Taps;
import com.garrilix.mvvm.music.MusicService;
import com.google.gson.Gson;
import com.zzxy.httplibrary.QdHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import unnamed.KeyValueStore;

/**
 * The answer home (AnswerHomeFragment), the main page's "答题" tab: opened by the task list's "dati"
 * link, it shows the backend's challenge home; signing up starts the challenge; the sign-in week pays
 * gold; the game tasks pay their red packet once finished.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerHomeTest {

    /**
     * Each test starts its own backend; setUp starts it and tearDown stops it, so no test sees
     * another's sign-ups or sign-ins.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clears the tap history an earlier test may have left.
        Taps.forgetEarlierTaps();
        // Fixed before the page opens, so the home starts the same way in every run: answer music
        // off and the task guide flag set.
        KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", false);
        KeyValueStore.putBoolean("KEY_ANSWER_TASK_GUIDE", true);
        backend = BackendServer.start();
        // The app's HTTP client takes its base URL from this property, so it must be set before
        // any page makes a request. tearDown clears it again.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // Binding MusicService gets a binder from a service built by Robolectric; the answer home
        // binds it when it opens.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theDatiLinkOpensTheAnswerHomeAndSigningUpStartsTheChallenge() {
        ToolMainActivity main = openAnswerHome();
        assertEquals("5", text(main, R.id.tv_energy_num));
        assertEquals("报名闯关，最高可得1000元", text(main, R.id.tv_notice_info));

        // No sign-up yet: the limited-time challenge pops up; signing up starts a run and, after the
        // entry animation, the challenge page.
        tap(await(() -> main.findViewById(R.id.tv_sign_up)));
        // Each poll runs 200 ms of delayed main-looper work, so the entry animation can finish and
        // start the challenge page. It returns null until an activity has been started.
        Intent next = await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(app).getNextStartedActivity();
        });
        assertEquals(AnswerQYActivity.class.getName(), next.getComponent().getClassName());
        // await treats null as "not yet", hence the `? true : null`.
        await(() -> main.findViewById(R.id.include_pass_progress_bar).isShown() ? true : null);
        assertEquals("0/1000", text(main, R.id.tv_progress));
    }

    @Test
    public void theSignInWeekPaysTodaysGoldAndItsGameTaskPaysItsRedPacketOnce() {
        ToolMainActivity main = openAnswerHome();
        tap(await(() -> main.findViewById(R.id.tv_confirm))); // "later": the sign-in week follows
        tap(await(() -> main.findViewById(R.id.tv_sign_days)));
        tap(main.findViewById(R.id.iv_sign_state)); // the video's end signs day 1 at double: 200 gold
        // After the double sign-in the withdraw label reads ¥0.02.
        await(() -> "¥0.02".contentEquals(((TextView) main.findViewById(R.id.tv_withdraw_limit)).getText()) ? true : null);

        // The daily sign-in task is now finished: its red packet (0.05 yuan) is taken once.
        tap(main.findViewById(R.id.lav_task));
        // Waits until the task list exists and has at least one row.
        RecyclerView tasks = await(() -> {
            RecyclerView list = main.findViewById(R.id.rv_task);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        assertEquals("领取", button(tasks));
        tap(tasks.getChildAt(0).findViewById(R.id.stv_btn));
        // 0.02 already shown + the 0.05 red packet = 0.07.
        await(() -> "¥0.07".contentEquals(((TextView) main.findViewById(R.id.tv_withdraw_limit)).getText()) ? true : null);
        // The list is opened again so the button is read from a fresh list rather than the one
        // just tapped.
        tap(main.findViewById(R.id.lav_task)); // the list again: taken
        await(() -> "已领取".equals(button(main.findViewById(R.id.rv_task))) ? true : null);
    }

    @Test
    public void oneRunAtATimeOneSignInADayAndNoPrizeBeforeTheRunPasses() {
        // These requests go to the backend directly, without any page.
        assertEquals("1", post("chuangguan/baoming", "").get("bm_is_success"));
        assertEquals("0", post("chuangguan/baoming", "").get("bm_is_success")); // a run is under way
        // Gson reads every JSON number as a Double, so this status is 2.0. The other fields are
        // compared as strings.
        assertEquals(2.0, post("Answer/home", "").get("bmCgStatus"));
        assertEquals("100", post("Answer/sign", "type=1&day=1").get("gold"));
        assertEquals("今日已签到", fail("Answer/sign", "type=1&day=2"));
        assertEquals("未完成闯关", fail("Answer/applyWithdraw", "pay_type=2"));
        assertEquals("任务未完成", fail("Answer/taskRed", "task_id=t2")); // no level passed yet
    }

    /**
     * Asserts a 200 envelope, using the server's msg as the failure message, and returns its data.
     */
    private Map<?, ?> post(String path, String form) {
        Map<?, ?> envelope = call(path, form);
        assertEquals(String.valueOf(envelope.get("msg")), (Object) 200.0, envelope.get("code"));
        return (Map<?, ?>) envelope.get("data");
    }

    /**
     * Asserts a 400 envelope and returns the server's message.
     */
    private String fail(String path, String form) {
        Map<?, ?> envelope = call(path, form);
        assertEquals(400.0, envelope.get("code"));
        return (String) envelope.get("msg");
    }

    private Map<?, ?> call(String path, String form) {
        try {
            // Posts the form as the body and parses the JSON reply into a Map.
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            }
        } catch (Exception e) {
            // Any I/O failure fails the test instead of being declared.
            throw new AssertionError(e);
        }
    }

    /** The main page, switched to the answer tab by the "dati" link's event, with the home loaded. */
    private ToolMainActivity openAnswerHome() {
        // The main page with the answer tab selected and its home data loaded.
        ToolMainActivity main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(com.cd.zscdw.R.id.navigationBar);
        // Waits until the navigation bar's last child holds six tabs, so the event below has a tab
        // to switch to.
        await(() -> ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildCount() == 6 ? true : null);
        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
        // An empty energy count means the home data has not arrived yet.
        await(() -> text(main, R.id.tv_energy_num).isEmpty() ? null : true);
        return main;
    }

    /**
     * Text of the first task's button, or "" if the list is absent or empty, so polling continues.
     */
    private static String button(RecyclerView tasks) {
        return tasks == null || tasks.getChildCount() == 0 ? ""
                : ((TextView) tasks.getChildAt(0).findViewById(R.id.stv_btn)).getText().toString();
    }

    /**
     * "" if the view is absent, so callers can poll before the page is built.
     */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /**
     * Runs two seconds of pending main-looper work before the click and idles after it. It fails
     * if the view is missing or has no click handler.
     */
    private static void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(view.performClick());
        idle();
    }
}
