package com.pelletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.walk.home.activity.HomeActivity;
import com.weldeza.home.health.activity.HomeSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;

/** The Application as Robolectric creates it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        AppConfigHolder.appConfig = new AppConfigBean();
        KeyValueStore.putInt("everytimecp", 1);
        KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", 0L);
    }

    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void activitiesAreTrackedUntilDestroyed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppManager.getInstance().getActivities().contains(home.get()));
        home.pause().stop().destroy();
        assertFalse(AppManager.getInstance().getActivities().contains(home.get()));
    }

    @Test
    public void splashAgainOnlyAfterMoreThan30sInBackground() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        App app = (App) RuntimeEnvironment.getApplication();
        home.pause().stop();
        app.backgroundTime -= 10_000L;
        home.restart().resume();
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        home.pause().stop();
        app.backgroundTime -= 31_000L;
        home.restart().resume();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialAfterCooldownAndNoneWhenCooldownIsZero() {
        ShadowLog.clear();
        Robolectric.buildActivity(HomeActivity.class).setup();
        idleFor(2);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdPresenter").isEmpty());

        AppConfigHolder.appConfig.app_cp_cd_time = 60;
        KeyValueStore.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis() - 61_000L);
        Robolectric.buildActivity(HomeActivity.class).setup();
        idleFor(2);
        assertEquals("shown adId=0", ShadowLog.getLogsForTag("InterstitialAdPresenter").get(1).msg);
    }

    @Test
    public void tipsOverAdVideoScreenWhenSwitchIsOne() {
        AppConfigHolder.appConfig.videoTextTipsSwitch = 1;
        ActivityController<Stub_Standard_Portrait_Activity> ad = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class).create();
        List<View> added = new ArrayList<>();
        ((FrameLayout) ad.get().findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { added.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        ad.start().postCreate(null).resume().visible();
        idleFor(1);
        assertEquals("看完视频即可领取奖励", ((TextView) added.get(0)).getText().toString());
    }

    @Test
    public void crashScreenInstalledInDebugBuilds() {
        CustomActivityOnCrash.setConfig(new CaocConfig());
        App app = (App) RuntimeEnvironment.getApplication();
        app.isDebug = true;
        app.initComponents();
        assertEquals(DefaultErrorActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        assertEquals(HomeSplashActivity.class, CustomActivityOnCrash.getConfig().getRestartActivityClass());
        // The library's init provider installs the handler at start; the manifest must list it.
        assertNotNull(app.getPackageManager().resolveContentProvider("com.cd.zscdw.customactivityoncrashinitprovider", 0));
    }
}
