package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static com.cd.zscdw.fragment.ToolVideoTypeFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cd.zscdw.R;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendServer;
import unnamed.KeyValueStore;

/** A video tapped in a category's grid opens the full-screen list, whose button applies it as the charge animation. */
@RunWith(RobolectricTestRunner.class)
public class ToolVideoListFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theTappedVideoIsShownAndApplied() {
        BaseReplaceFragmentActivity list = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, tapTheSecondVideo()).setup().get();
        ViewPager2 pager = list.findViewById(R.id.videoViewPager);
        FragmentManager pages = list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        await(() -> pager.getCurrentItem() == 1 && pages.findFragmentByTag("f1") != null);
        TextView title = pages.findFragmentByTag("f1").requireView().findViewById(R.id.tvTitle);
        await(() -> "炫酷 2".equals(title.getText().toString()) && pages.findFragmentByTag("f1").isResumed());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment before the tap
        list.findViewById(R.id.tvFollow).performClick();

        assertEquals(backend.getBaseUrl() + "media/video/315874/2.mp4",
                KeyValueStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE", ""));
        assertTrue(KeyValueStore.getBoolean("BATTERY_VIDEO_MAIN_SWITCH", false));
    }

    @Test
    public void aRecreatedListKeepsTheCallersListAndSelection() {
        ActivityController<BaseReplaceFragmentActivity> list = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                tapTheSecondVideo()).setup();
        ViewPager2 shown = list.get().findViewById(R.id.videoViewPager);
        await(() -> shown.getCurrentItem() == 1);

        list.recreate(); // as after a rotation: the fragment manager restores the list
        ViewPager2 pager = list.get().findViewById(R.id.videoViewPager);

        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Opens category 315874's grid and taps its second video: the intent of the list it starts. */
    private static Intent tapTheSecondVideo() {
        Activity grid = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, BaseReplaceFragmentActivity.Companion
                .createIntent(ToolVideoTypeListFragment.Companion.newInstance("315874"), null)).setup().get();
        RecyclerView videos = grid.findViewById(R.id.rvVideo);
        await(() -> videos.getAdapter().getItemCount() == 6 && videos.getChildCount() > 1);
        videos.getChildAt(1).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
