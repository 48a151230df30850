package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;

/** The sport red packet's button plays its reward video; the watched video's reward goes to the home. */
@RunWith(RobolectricTestRunner.class)
public class NewYunDongRedDialogFragmentTest {

    private DialogHost host;
    private final List<YunDongEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        AppConfigHolder.appConfig = new AppConfigBean();
        host = new DialogHost();
        // The test subscribes itself to see the YunDongEvent the dialog posts. tearDown
        // unregisters it before stopping the host, so no later test's event reaches this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    @Subscribe
    public void onYunDong(YunDongEvent event) {
        events.add(event);
    }

    @Test
    public void theWatchedVideoRewardGoesToTheHome() throws Exception {
        // The home has its reward presenter (and a loaded video) before the packet shows.
        BestInterFullRewardAdPresenter.Companion.getInstance(host.activity).loadAd();
        NewYunDongRedDialogFragment dialog = NewYunDongRedDialogFragment.newInstance();
        dialog.showDialog(host.activity.getSupportFragmentManager(), "YunDongRedDialogFragment", "task3",
                YunDongEvent.POSITION_RED);
        DialogHost.idle();
        host.tap(dialog, R.id.btnIv);
        // The event comes after the video, through the main looper, so the test waits with await
        // instead of a single idle.
        DialogHost.await(() -> !events.isEmpty());
        // The event carries the show-video flag, together with the task id and position that were
        // passed to showDialog.
        assertTrue(events.get(0).isShowVideo());
        assertEquals("task3", events.get(0).getTaskId());
        assertEquals(YunDongEvent.POSITION_RED, events.get(0).getPosition());
    }
}
