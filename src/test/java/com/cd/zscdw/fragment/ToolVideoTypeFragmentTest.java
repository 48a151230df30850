package com.cd.zscdw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cd.zscdw.R;
import com.cd.zscdw.viewmodel.VideoTypeListViewModel;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.PagedResult;

/** The charging-animation page: the server's categories as pages, each a grid of its videos. */
@RunWith(RobolectricTestRunner.class)
public class ToolVideoTypeFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theCategoriesBecomePagesAndTheFirstShowsItsVideos() {
        Activity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new ToolVideoTypeFragment(), null)).setup().get();

        ViewPager2 pager = page.findViewById(R.id.vpNews);
        // The backend's three categories become three pages.
        await(() -> pager.getAdapter().getItemCount() == 3);
        // The grid exists only once the first page's fragment has been created, so it is looked up
        // after this wait.
        await(() -> page.findViewById(R.id.rvVideo) != null);
        RecyclerView grid = page.findViewById(R.id.rvVideo);
        await(() -> grid.getAdapter().getItemCount() == 6);
        // Loading must not move the pager off the first category.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aCategoryWithoutVideosIsAskedForOnce() throws Exception {
        VideoTypeListViewModel model = new VideoTypeListViewModel();
        List<PagedResult<?>> posts = new ArrayList<>();
        // Every post is kept, repeats included, so a second request would show as a second entry.
        model.getResultState().observeForever(posts::add);
        // The server has no videos in this category: page 0 already answers 2000 (no more).
        model.getVideoTypeList(true, "100001", "20");
        await(() -> !posts.isEmpty());
        // 20 rounds of 50 ms make about a second. The sleep gives the HTTP thread time to answer,
        // and idling delivers that answer.
        for (int i = 0; i < 20; i++) { // about a second more for any further request to come back
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Exactly one post. A follow-up request for the next page would add another.
        assertEquals(1, posts.size());
        // Because page 0 already answered "no more", load-more stays off.
        assertFalse(posts.get(0).getLoadMore());
        assertEquals(0, posts.get(0).getPage());
    }

    /** Runs the main looper (and the clock) until done holds; the answers come back through it. */
    public static void await(BooleanSupplier done) {
        // The deadline uses the wall clock, not the looper's clock, because answers come from a
        // real server thread.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached within 15 s");
            // idleFor advances Robolectric's paused clock by 50 ms, so work posted with a delay
            // runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Gives the backend's threads real time to answer between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
