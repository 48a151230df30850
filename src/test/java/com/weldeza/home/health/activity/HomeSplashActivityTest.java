package com.weldeza.home.health.activity;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.common.app.CommonApp;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.hjq.shape.view.ShapeTextView;
import com.weldeza.home.R;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;

/** The start: the launcher, the privacy agreement and the guide, up to the main page's route. */
@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {

    private Application app;
    private ShadowApplication shadowApp;

    private BackendServer backend;

    @Before
    public void freshStart() throws IOException {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Every test begins with the agreement not yet accepted, so the launcher routes to
        // AgreementActivity.
        CommonApp.INSTANCE.setPrivacyAgreed(false);
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
        // The start loaded the server's app config: back to none, for the tests that follow.
        AppConfigHolder.appConfig = new AppConfigBean();
        KeyValueStore.putInt("everytimecp", 0);
    }

    @Test
    public void acceptingTheAgreementLeadsThroughTheGuideToTheMainPage() {
        // Without the agreement, the launcher starts AgreementActivity and finishes itself.
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent toAgreement = next(AgreementActivity.class.getName());
        assertTrue(splash.isFinishing());

        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, toAgreement).setup().get();
        agreement.findViewById(R.id.splash_agree).performClick();
        assertTrue(CommonApp.INSTANCE.isPrivacyAgreed());

        // Accepting restarts the launcher; building it from that very intent follows the real
        // route.
        Activity splashAgain = Robolectric.buildActivity(HomeSplashActivity.class,
                next(HomeSplashActivity.class.getName())).setup().get();
        Intent toGuide = next(BaseReplaceFragmentActivity.class.getName());
        assertTrue(splashAgain.isFinishing());

        Activity guide = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, toGuide).setup().get();
        // Lets the guide's posted work run, so its views exist before the button search.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the first ShapeTextView found depth-first to be the guide's button.
        View button = findButton(guide.getWindow().getDecorView());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        Intent toMain = next(com.cd.zscdw.activity.ToolMainActivity.class.getName());
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(guide.isFinishing());

        // The main page asks the backend for its tabs and shows the titles it sent in the bottom bar.
        Activity main = Robolectric.buildActivity(com.cd.zscdw.activity.ToolMainActivity.class, toMain).setup().get();
        // The backend answers off the main thread, so this waits on the wall clock rather than
        // idling once.
        idle(2000);
        ViewGroup navigationBar = main.findViewById(com.cd.zscdw.R.id.navigationBar);
        List<String> titles = new ArrayList<>();
        // The bar's last child holds the tab titles; collectTexts keeps them in child order.
        collectTexts(navigationBar.getChildAt(navigationBar.getChildCount() - 1), titles);
        assertEquals(Arrays.asList("电池", "赚钱", "任务", "工具", "我的", "答题"), titles);
    }

    @Test
    public void refusingTheAgreementKeepsTheUserOut() {
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class,
                next(AgreementActivity.class.getName())).setup().get();

        agreement.findViewById(R.id.splash_refuse).performClick();

        assertTrue(agreement.isFinishing());
        assertFalse(CommonApp.INSTANCE.isPrivacyAgreed());
        assertNull(shadowApp.getNextStartedActivity());
    }

    /**
     * Takes the next started activity off the queue, so calls must follow launch order; when
     * nothing was started, the intent is null and the test fails with a NullPointerException.
     */
    private Intent next(String className) {
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper for a while, so the backend's answer arrives. */
    private static void idle(long millis) {
        // The loop ends on System.currentTimeMillis, so it gives about millis of real time, and it
        // always runs at least once.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Depth-first; gives null when the tree holds no ShapeTextView.
     */
    private static View findButton(View view) {
        if (view instanceof ShapeTextView) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
