package com.garrilix.ad.msdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A popup's banner goes into its container and shows there. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {

    @Test
    public void theBannerIsPlacedInItsContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Starts GONE, so the visibility assertion shows that the presenter itself makes the
        // container visible.
        container.setVisibility(View.GONE);
        activity.setContentView(container);
        // Clears earlier log lines so that get(0) is this presenter's first message.
        ShadowLog.clear();

        BannerAdPresenter presenter = new BannerAdPresenter(activity);
        presenter.setSlot(1, "新人红包弹窗");
        presenter.showInto(container, activity);
        // The banner is placed through main-looper work.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).isShown());
        // The log carries the slot type and module name given to setSlot.
        assertEquals("shown type=1 module=新人红包弹窗", ShadowLog.getLogsForTag("BannerAdPresenter").get(0).msg);
    }
}
