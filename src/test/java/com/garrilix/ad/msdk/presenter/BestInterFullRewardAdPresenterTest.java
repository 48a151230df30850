package com.garrilix.ad.msdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.GoldBean;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendGold;
import backend.BackendServer;
import unnamed.AdLoadCallback;
import unnamed.AdRequestBuilder;
import unnamed.AppConfigHolder;
import unnamed.HomeDataListener;

/** A reward video asked for the way the popups ask (type 2000, gold doubling) pays its gold through the backend. */
@RunWith(RobolectricTestRunner.class)
public class BestInterFullRewardAdPresenterTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // A fresh default config for each test, set before the presenter is built.
        AppConfigHolder.appConfig = new AppConfigBean();
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aWatchedVideoDoublesTheGoldOnTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page builds its presenter when it opens (which loads a video), and shows it on a tap.
        BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        // Lets the load started by getInstance run before showAd.
        shadowOf(Looper.getMainLooper()).idle();
        List<GoldBean> paid = new ArrayList<>();
        AdRequestBuilder builder = new AdRequestBuilder(activity, 2000);
        builder.setParams(0, "task1", "reward1");
        builder.setListener(new HomeDataListener() {
            @Override
            public void onGoldLoaded(GoldBean goldBean, String token) {
                paid.add(goldBean);
            }

            @Override
            public void onLoadError(String errMsg) {
            }
        });
        presenter.showAd(activity, builder.build(), new AdLoadCallback(builder));

        // The deadline is 10 s of wall clock. paid stays empty if the backend never pays.
        long end = System.currentTimeMillis() + 10_000;
        while (paid.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one payment for one watched video.
        assertEquals(1, paid.size());
        assertNotNull(paid.get(0));
        assertEquals(50, paid.get(0).gold);
        // The server starts this test with no gold, so the new balance "50" equals the award.
        assertEquals("50", paid.get(0).user_gold);
        assertEquals(50, BackendGold.of(backend));
    }
}
