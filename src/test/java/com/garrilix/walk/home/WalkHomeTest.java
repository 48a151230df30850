package com.garrilix.walk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.activity.ToolMainActivity;
import com.cd.zscdw.fragment.AccountPages;
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.answer.fragment.AnswerIdiomNewFragment;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.event.GuideEvent;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.Taps;
import com.garrilix.mvvm.music.MusicService;
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.DialogTwoNewerSignInBinding;
import com.garrilix.common.utils.AdLoader;
import com.garrilix.walk.guide.GuideHomeHelper;
import com.garrilix.walk.dialog.HomeRandomTxDialog;
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment;
import com.garrilix.walk.dialog.ShowGoldDialogFragment;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.fragment.NewHomeStepFragment;
import com.garrilix.walk.notification.PowerNotice;
import com.pelletia.app.App;
import com.weldeza.home.health.activity.HomeSplashActivity;
import com.netease.nis.quicklogin.QuickLogin;
import com.zzxy.httplibrary.QdHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import backend.BackendGold;
import backend.BackendServer;
import backend.ServerState;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;
import unnamed.UserManager;

/**
 * The walk home ("赚钱", the main page's second tab): its list from the backend, its task rows, its header's
 * slots (red packets, the sign-in, the random cash offer), its battery card and its first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkHomeTest {

    private BackendServer backend;
    private Application app;
    private ActivityController<ToolMainActivity> main;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        KeyValueStore.putBoolean("KEY_CHARGE_REWARD_HINT", false);
        // No signed-in user: the first-run guide (one per process) waits for the guide test.
        UserManager.getInstance().clearUser();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // The main page's tools tab binds the music service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy(); // the home leaves the event bus with it
        if (home != null) home.pause().stop().destroy();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void homeListShowsTheUsersGoldAndTasksFromTheBackendThenFromItsCacheAfterARestart() throws Exception {
        earn(paid -> new NetworkClient().requestDailyReward(paid)); // 100 gold on the server
        RecyclerView list = openWalkHome();

        assertEquals("100", ((TextView) list.findViewById(R.id.userGoldTv)).getText().toString());
        List<String> titles = new ArrayList<>();
        collectTexts(list, R.id.title, titles);
        assertTrue(titles.toString(), titles.containsAll(List.of("成语答题", "红包雨", "拆红包")));
        assertFalse(titles.toString(), titles.contains("看视频领金币")); // the video page's row is no longer sent

        // The app restarts with the server gone: the home shows its last answer from the cache database.
        backend.stop();
        backend = BackendServer.start(); // on another port: the app's address answers no more
        App restarted = new App();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, app.getBaseContext());
        restarted.onCreate();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView cached = awaitList(home.get());
        assertEquals("100", ((TextView) cached.findViewById(R.id.userGoldTv)).getText().toString());
    }

    @Test
    public void aTaskRowOpensItsTask() {
        tapTask(openWalkHome(), "成语答题");
        Intent next = await(AccountPages::nextStarted);
        assertEquals(AnswerIdiomNewFragment.class.getName(), next.getStringExtra("replace_fragment_class"));
    }

    @Test
    public void aFinishedTasksWithdrawalThatAsksForThePhoneGoesOnAfterTheOneTapLogin() throws Exception {
        ServerState.set(backend, "gold", 5000);
        ServerState.set(backend, "homeTaskPhoneCheck", true);
        earn(paid -> new NetworkClient().requestTaskReward("1", paid)); // 成语答题 done today
        int before = BackendGold.of(backend);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        QuickLogin.simCard = true; // the carrier gives the one-tap login its token
        try {
            // Its withdrawal of 0.2 yuan: Alipay bound, the phone checked by one-tap login, then paid out.
            tapTask(openWalkHome(), "成语答题");
            await(() -> BackendGold.of(backend) == before - 2000 ? true : null);
        } finally {
            QuickLogin.simCard = false;
        }
    }

    @Test
    public void aFinishedTasksWithdrawalToWeChatPaysBothStepsToWeChat() throws Exception {
        ServerState.set(backend, "gold", 5000);
        ServerState.set(backend, "wxBound", true); // WeChat bound, Alipay not
        earn(paid -> new NetworkClient().requestTaskReward("1", paid)); // 成语答题 done today
        int before = BackendGold.of(backend);
        RecyclerView list = openWalkHome();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            // The home's copy: WeChat bound, and a withdrawal of 0.3 yuan (under 0.3 it must go to Alipay).
            if (item instanceof NewHomeMainUserInfo) ((NewHomeMainUserInfo) item).data.bind_wx = true;
            if (item instanceof HomeTask.DataBean.ListBean && ((HomeTask.DataBean.ListBean) item).rule_id == 1) {
                ((HomeTask.DataBean.ListBean) item).money = 0.3;
            }
        }
        tapTask(list, "成语答题");
        await(() -> BackendGold.of(backend) == before - 3000 ? true : null);

        List<?> withdrawals = (List<?>) ServerState.get(backend, "withdrawals");
        Object payout = withdrawals.get(withdrawals.size() - 1);
        assertEquals("1", field(payout.getClass(), "payType").get(payout)); // the payout step's, WeChat as step 1's
    }

    @Test
    public void aGuideEventPostedOnTheHomeDoesNotMakeTheChengyuRowThrow() {
        RecyclerView list = openWalkHome();
        boolean subscribed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // The 成语答题 row (task://chengyu) is attached, and so on the event bus.
            if (title != null && "成语答题".contentEquals(title.getText())) {
                subscribed = EventBus.getDefault().isRegistered(list.getChildViewHolder(list.getChildAt(i)));
            }
        }
        assertTrue(subscribed);
        Caught caught = new Caught(); // the default bus catches a subscriber's throw and posts it
        EventBus.getDefault().register(caught);
        try {
            EventBus.getDefault().post(new GuideEvent(true));
        } finally {
            EventBus.getDefault().unregister(caught);
        }
        assertTrue(caught.thrown.toString(), caught.thrown.isEmpty());
    }

    /** What the event bus caught from its subscribers. */
    public static class Caught {
        final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onCaught(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    private static void tapTask(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) list.getChildAt(i).findViewById(R.id.shape_rl).performClick();
        }
    }

    @Test
    public void theHeaderShowsItsFourSlotsAndTappingAPacketOpensIt() {
        RecyclerView list = openWalkHome();
        List<String> labels = new ArrayList<>();
        Set<List<Integer>> places = new HashSet<>();
        for (int id : new int[]{R.id.task_name_left_top, R.id.task_name_right_top, R.id.task_name_left_bottom, R.id.task_name_right_bottom}) {
            TextView label = list.findViewById(id);
            assertTrue(label.isShown());
            labels.add(label.getText().toString());
            int[] at = new int[2];
            label.getLocationInWindow(at);
            places.add(List.of(at[0], at[1]));
        }
        assertEquals(List.of("红包", "签到", "红包", "随机提现"), labels);
        assertEquals(4, places.size()); // four slots, each in its own place
        tapWhereItShows(list, R.id.task_name_left_bottom);
        assertNotNull(await(() -> homeDialog(NewLmkHongbaoDialogFragment.class)));
    }

    @Test
    public void theRandomSlotOpensTheRandomCashOffer() {
        RecyclerView list = openWalkHome();
        Activity page = (Activity) list.getContext();
        tapWhereItShows(list, R.id.task_name_right_bottom);
        View offer = await(() -> AccountPages.popup(page, HomeRandomTxDialog.class));
        assertEquals("0.3", ((TextView) offer.findViewById(R.id.redNumTv)).getText().toString());
    }

    @Test
    public void aPacketsGoldIsDoubledAfterTheVideo() {
        RecyclerView list = openWalkHome();
        tapWhereItShows(list, R.id.task_name_left_top);
        int before = BackendGold.of(backend);
        await(() -> homeDialog(NewLmkHongbaoDialogFragment.class)).getDialog().findViewById(R.id.btnIv).performClick();
        View doubleBtn = await(() -> homeDialog(ShowGoldDialogFragment.class)).getDialog().findViewById(R.id.doubleBtn);
        int packet = BackendGold.of(backend) - before;
        assertTrue(packet > 0 && doubleBtn.isShown());

        doubleBtn.performClick(); // the double's reward video, then the server doubles the packet
        await(() -> BackendGold.of(backend) == before + 2 * packet ? true : null);
    }

    /** The dialog of the type that the walk home shows, or null. */
    private <T extends DialogFragment> T homeDialog(Class<T> type) {
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (!(page instanceof NewHomeStepFragment)) continue;
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(dialog) && dialog.isResumed()) return type.cast(dialog);
            }
        }
        return null;
    }

    /** A finger on the view where it shows in its row of the list: the touch goes to what is there. */
    private static void tapWhereItShows(RecyclerView list, int id) {
        View target = list.findViewById(id), row = list.findContainingItemView(target);
        int[] at = new int[2], rowAt = new int[2];
        target.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        tap(row, at[0] - rowAt[0] + target.getWidth() / 2f, at[1] - rowAt[1] + target.getHeight() / 2f);
    }

    @Test
    public void batteryCardAndPowerNotificationFollowTheBatteryBroadcast() throws Exception {
        PowerNotice.newProcess();
        RecyclerView list = openWalkHome();
        TextView level = list.findViewById(R.id.batteryLevelTv);
        TextView hint = list.findViewById(R.id.batteryStatusHintTv);

        battery(42, false);
        assertEquals("42", level.getText().toString());
        assertEquals("可用电量", hint.getText().toString());
        assertEquals("42%", noticeText(R.id.batteryTv));
        assertEquals("可用时间", noticeText(R.id.desTv));

        battery(80, true);
        assertEquals("80", level.getText().toString());
        assertEquals("正在充电", hint.getText().toString());
        assertEquals("80%", noticeText(R.id.batteryTv));
        assertEquals("充电剩余", noticeText(R.id.desTv));
    }

    private String noticeText(int id) {
        return ((TextView) PowerNotice.shown(app).findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunGuideStepsThroughItsLayers() throws Exception {
        restartGuide();
        UserManager.getInstance().setUser("7", "token7");
        for (int i = 1; i <= 3; i++) KeyValueStore.putBoolean("KEY_WALK_MAIN_GUIDE_" + i, false);
        Activity page = (Activity) openWalkHome().getContext();
        main.pause().resume(); // back on the home: it may show its guide again

        // The step-gold layer, left by its button.
        EventBus.getDefault().post(new MainGuideEvent(0, "计步领取"));
        View first = await(() -> mask(page));
        first.findViewById(R.id.clickGetGoldBtn).performClick();
        assertTrue(KeyValueStore.getBoolean("KEY_WALK_MAIN_GUIDE_1", false));

        // The red-packet layer, left by tapping the packet it shows.
        EventBus.getDefault().post(new MainGuideEvent(0, "计步领取"));
        View second = await(() -> mask(page) != first ? mask(page) : null);
        second.findViewById(R.id.guide_content_3).performClick();
        assertTrue(KeyValueStore.getBoolean("KEY_WALK_MAIN_GUIDE_3", false));

        // The withdraw layer, left by a tap.
        EventBus.getDefault().post(new MainGuideEvent(0, "零门槛红包领取"));
        View third = await(() -> mask(page) != second && mask(page) != null ? mask(page) : null);
        assertNull(third.findViewById(R.id.clickGetGoldBtn));
        tap(third);
        assertTrue(KeyValueStore.getBoolean("KEY_WALK_MAIN_GUIDE_2", false));
        assertNull(mask(page));
    }

    @Test
    public void theStartsConfigHasTheHomeOfferTheLimitedTimeChallengeToAUserNotSignedUp() throws Exception {
        UserManager.getInstance().setUser("7", "token7");
        newGuideHomeHelper();
        boolean wasAgreed = CommonApp.INSTANCE.isPrivacyAgreed();
        CommonApp.INSTANCE.setPrivacyAgreed(true);
        LimitedActivityDialog offer = null;
        try {
            Robolectric.buildActivity(HomeSplashActivity.class).setup(); // the start loads the app config
            RecyclerView list = openWalkHome();
            Activity page = (Activity) list.getContext();
            tapWhereItShows(list, R.id.task_name_right_top); // the header's 签到 slot: the sign-in, closed unsigned
            TwoNewerSignInDialog signIn = await(() -> AccountPages.popup(page, TwoNewerSignInDialog.class));
            ((DialogTwoNewerSignInBinding) DataBindingUtil.getBinding(signIn.getPopupImplView())).ivClose.performClick();
            offer = await(() -> AccountPages.popup(page, LimitedActivityDialog.class));
        } finally {
            if (offer != null) offer.dismiss(); // the helper remembers it process-wide
            CommonApp.INSTANCE.setPrivacyAgreed(wasAgreed);
            AppConfigHolder.appConfig = new AppConfigBean();
            KeyValueStore.putInt("everytimecp", 0);
        }
    }

    @Test
    public void tappingTheSignInWhenNoDayIsMarkedTodayKeepsTheDialogOpen() {
        Activity page = (Activity) openWalkHome().getContext();
        SignInDataHomeBean week = new SignInDataHomeBean();
        week.daily_gold = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            SignInDataHomeBean.DailyGold gold = new SignInDataHomeBean.DailyGold();
            gold.day = day;
            gold.is_signed = 1; // the week is signed: no day is today's
            week.daily_gold.add(gold);
        }
        List<Object> signed = new ArrayList<>();
        TwoNewerSignInDialog.Companion.show(page, null, week, day -> {
            signed.add(day);
            return kotlin.Unit.INSTANCE;
        }, () -> kotlin.Unit.INSTANCE);
        TwoNewerSignInDialog signIn = await(() -> AccountPages.popup(page, TwoNewerSignInDialog.class));

        AccountPages.allowTap();
        ((DialogTwoNewerSignInBinding) DataBindingUtil.getBinding(signIn.getPopupImplView())).ivBg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signIn.isShow());
        assertTrue(signed.isEmpty());
    }

    /** GuideHomeHelper is built once per process, with the first home's activity: build it anew, as a new process. */
    private static void newGuideHomeHelper() throws Exception {
        Constructor<GuideHomeHelper> make = GuideHomeHelper.class.getDeclaredConstructor(Activity.class);
        make.setAccessible(true);
        field(AdLoader.class, "instance").set(GuideHomeHelper.Companion, null);
        field(AdLoader.class, "creator").set(GuideHomeHelper.Companion, (Function1<Activity, GuideHomeHelper>) activity -> {
            try {
                return make.newInstance(activity);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * GuideMainUtils keeps its queue for the whole process, which other tests' walk tabs use up: refill it. The
     * default EventBus outlives tests too, with the pages of earlier tests on it: start a new one, as a new process.
     */
    @SuppressWarnings("unchecked")
    private static void restartGuide() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        List<Object> queue = (List<Object>) guideField("guideQueue");
        queue.clear();
        for (String step : new String[]{"stepGoldBean", "redPacketBean", "withdrawBean"}) queue.add(guideField(step));
        GuideMainUtils.setGuideShowing(false);
    }

    private static Object guideField(String name) throws Exception {
        java.lang.reflect.Field field = GuideMainUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** The guide's mask over the activity, or null. */
    private static View mask(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getSimpleName().equals("MaskView")) return decor.getChildAt(i);
        }
        return null;
    }

    private static void tap(View view) {
        tap(view, 1, 1);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The main page with the server's tabs, on the walk tab, once its list has come. */
    private RecyclerView openWalkHome() {
        this.main = Robolectric.buildActivity(ToolMainActivity.class).setup();
        ToolMainActivity main = this.main.get();
        ViewGroup bar = main.findViewById(com.cd.zscdw.R.id.navigationBar);
        ViewGroup tabs = await(() -> {
            ViewGroup t = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
            return t.getChildCount() > 1 && "赚钱".contentEquals(((TextView) ((ViewGroup) t.getChildAt(1)).getChildAt(1)).getText())
                    ? t : null;
        });
        tabs.getChildAt(1).performClick();
        return awaitList(main);
    }

    /** The home list on the page, once it holds the header, the title and tasks. */
    private static RecyclerView awaitList(Activity main) {
        return await(() -> {
            View content = main.findViewById(android.R.id.content);
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 6000);
            RecyclerView list = main.findViewById(R.id.recycler_view);
            return list != null && list.isShown() && list.getAdapter().getItemCount() > 3 && list.getChildCount() > 3 ? list : null;
        });
    }

    /** A reward the server pays, asked for as the app asks. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void earn(Consumer<NetworkClient.RequestCallback> request) {
        Boolean[] paid = {null};
        request.accept(new NetworkClient.RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data, int status, String msg) {
                paid[0] = true;
            }

            @Override
            public void onFailed(boolean serverError, int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> paid[0]);
    }

    /** The phone's battery broadcast (sticky, as the system sends it). */
    private void battery(int level, boolean charging) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0);
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** Runs the main looper until value gives non-null (the server's answers come back through it). */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer within 10 s");
    }
}
