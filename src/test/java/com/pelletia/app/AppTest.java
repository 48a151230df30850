package com.pelletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cd.zscdw.fragment.AccountPages.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.walk.home.activity.HomeActivity;
import com.weldeza.home.health.activity.HomeSplashActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;

/** The Application as Robolectric creates it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Every page built by home(); tearDown destroys each one, so no page outlives its test.
     */
    private BackendServer backend;
    private boolean wasAgreed;
    private final List<ActivityController<HomeActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // The config holder is static, so each test starts with no server config, a zero
        // "everytimecp" count and no recorded interstitial, whatever ran before.
        AppConfigHolder.appConfig = new AppConfigBean();
        KeyValueStore.putInt("everytimecp", 0);
        KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", 0L);
        backend = BackendServer.start();
        // This must be set before any activity is built, so that the app's requests reach the
        // local backend.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // Restored in tearDown, because tests here change the agreement flag on
        // CommonApp.INSTANCE.
        wasAgreed = CommonApp.INSTANCE.isPrivacyAgreed();
    }

    @After
    public void tearDown() {
        for (ActivityController<HomeActivity> page : pages) page.pause().stop().destroy(); // off the event bus
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
        CommonApp.INSTANCE.setPrivacyAgreed(wasAgreed);
        // Drops any config start() loaded, for the tests that follow.
        AppConfigHolder.appConfig = new AppConfigBean();
        KeyValueStore.putInt("everytimecp", 0);
    }

    /** A walk home page, closed at tear-down. */
    private ActivityController<HomeActivity> home() {
        // setup() takes the page through create, start, resume and visible.
        ActivityController<HomeActivity> page = Robolectric.buildActivity(HomeActivity.class).setup();
        pages.add(page);
        return page;
    }

    /** The start, as the launcher runs it once the agreement is accepted: it loads the server's app config. */
    private static void start() {
        CommonApp.INSTANCE.setPrivacyAgreed(true);
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        // The lambda gives null until app_cp_cd_time turns positive, which is taken here as the
        // sign that the server's config has arrived.
        await(() -> AppConfigHolder.appConfig.getApp_cp_cd_time() > 0 ? true : null);
    }

    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void activitiesAreTrackedUntilDestroyed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Not built through home(), because this test destroys the page itself and tearDown would
        // destroy it a second time.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppManager.getInstance().getActivities().contains(home.get()));
        home.pause().stop().destroy();
        assertFalse(AppManager.getInstance().getActivities().contains(home.get()));
    }

    @Test
    public void splashAgainOnlyAfterMoreThan30sInBackground() {
        ActivityController<HomeActivity> home = home();
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        App app = (App) RuntimeEnvironment.getApplication();
        home.pause().stop();
        // Moving backgroundTime 10 s back makes the resume see a 10 s absence without waiting,
        // which is under the 30 s limit.
        app.backgroundTime -= 10_000L;
        home.restart().resume();
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        home.pause().stop();
        // 31 s is just past the 30 s limit, so this resume starts the splash again.
        app.backgroundTime -= 31_000L;
        home.restart().resume();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialOnAPageResumedAfterTheServersCooldownAndNotBefore() {
        start(); // the server's config: interstitials on, 60 s apart
        ShadowLog.clear();
        // The last interstitial was 30 s ago, inside the server's 60 s cooldown, so the page must
        // log nothing.
        KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis() - 30_000L);
        home();
        // Two simulated seconds let the page's delayed work run.
        idleFor(2);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdPresenter").isEmpty());

        // 61 s ago is past the cooldown, so this new page shows one.
        KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis() - 61_000L);
        home();
        idleFor(2);
        assertEquals("shown adId=0", ShadowLog.getLogsForTag("InterstitialAdPresenter").get(1).msg);
    }

    @Test
    public void tipsOverAdVideoScreenWhenTheServersSwitchIsOn() {
        start();
        // Only created so far, so the listener below is in place before start and resume add the
        // tip.
        ActivityController<Stub_Standard_Portrait_Activity> ad = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class).create();
        List<View> added = new ArrayList<>();
        ((FrameLayout) ad.get().findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { added.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        ad.start().postCreate(null).resume().visible();
        idleFor(1);
        // The tip is the first view added to the content frame after create.
        assertEquals("看完视频即可领取奖励", ((TextView) added.get(0)).getText().toString());
    }

    @Test
    public void crashScreenInstalledInDebugBuilds() {
        // A fresh config, so the asserts see only what initComponents sets.
        CustomActivityOnCrash.setConfig(new CaocConfig());
        App app = (App) RuntimeEnvironment.getApplication();
        // Forces the debug branch, then runs initComponents again with it.
        app.isDebug = true;
        app.initComponents();
        assertEquals(DefaultErrorActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        assertEquals(HomeSplashActivity.class, CustomActivityOnCrash.getConfig().getRestartActivityClass());
        // The library's init provider installs the handler at start; the manifest must list it.
        assertNotNull(app.getPackageManager().resolveContentProvider("com.cd.zscdw.customactivityoncrashinitprovider", 0));
    }
}
