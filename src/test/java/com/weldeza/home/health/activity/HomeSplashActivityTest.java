package com.weldeza.home.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garrilix.common.app.CommonApp;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.hjq.shape.view.ShapeTextView;
import com.weldeza.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The start: the launcher, the privacy agreement and the guide, up to the main page's route. */
@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {

    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void freshStart() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        CommonApp.INSTANCE.setPrivacyAgreed(false);
    }

    @Test
    public void acceptingTheAgreementLeadsThroughTheGuideToTheMainPage() {
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent toAgreement = next(AgreementActivity.class.getName());
        assertTrue(splash.isFinishing());

        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, toAgreement).setup().get();
        agreement.findViewById(R.id.splash_agree).performClick();
        assertTrue(CommonApp.INSTANCE.isPrivacyAgreed());

        Activity splashAgain = Robolectric.buildActivity(HomeSplashActivity.class,
                next(HomeSplashActivity.class.getName())).setup().get();
        Intent toGuide = next(BaseReplaceFragmentActivity.class.getName());
        assertTrue(splashAgain.isFinishing());

        Activity guide = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, toGuide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = findButton(guide.getWindow().getDecorView());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        Intent toMain = next(com.cd.zscdw.activity.ToolMainActivity.class.getName());
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(guide.isFinishing());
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

    private Intent next(String className) {
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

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
