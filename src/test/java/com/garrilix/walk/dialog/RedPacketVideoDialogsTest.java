package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.BaiYuanListBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.RewardPositionEvent;
import com.garrilix.common.event.ContinueEvent;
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

/** Red packets opened through a reward video: the watched video's reward reaches the home as its event. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketVideoDialogsTest {

    private DialogHost host;
    /**
     * Objects, because both YunDongEvent and ContinueEvent land here. Each test casts the first
     * entry to the type it expects.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        AppConfigHolder.appConfig = new AppConfigBean();
        host = new DialogHost();
        // Registered after the host is built, and unregistered before it stops, so only this
        // test's events are collected.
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

    @Subscribe
    public void onContinue(ContinueEvent event) {
        events.add(event);
    }

    @Test
    public void theZeroThresholdPacketsVideoRewardGoesToTheHome() throws Exception {
        NewLmkHongbaoDialogFragment dialog = NewLmkHongbaoDialogFragment.newInstance();
        dialog.showDialog(host.activity.getSupportFragmentManager(), "NewLmkHongbaoDialogFragment", "task7",
                YunDongEvent.POSITION_MONEY_RED);
        DialogHost.idle();
        host.tap(dialog, R.id.btnIv);
        DialogHost.await(() -> !events.isEmpty());
        YunDongEvent event = (YunDongEvent) events.get(0);
        assertTrue(event.isShowVideo());
        assertEquals("task7", event.getTaskId());
        assertEquals(YunDongEvent.POSITION_MONEY_RED, event.getPosition());
    }

    @Test
    public void theHundredYuanPacketListsWinnersAndJoinsThroughAVideo() throws Exception {
        BaiYuanListBean.RollData row = new BaiYuanListBean.RollData();
        row.text = "用户A 已领取100元";
        BaiYuanListBean bean = new BaiYuanListBean();
        bean.list = List.of(row);
        NewBYHongBaoDialogFragment dialog = NewBYHongBaoDialogFragment.newInstance();
        dialog.setData("", 0, bean);
        host.show(dialog);
        RecyclerView list = dialog.requireView().findViewById(R.id.listRv);
        // A RecyclerView creates no child rows until it is measured and laid out. 600 × 400 is
        // room for at least the first row, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 400);
        TextView first = list.getChildAt(0).findViewById(R.id.huo_dong_tv);
        assertEquals("用户A 已领取100元", first.getText().toString());

        host.tap(dialog, R.id.joinBtn);
        // The join goes through a reward video, and the home hears of it as a ContinueEvent. Its
        // type and ad position are asserted exactly, so changing either in the dialog breaks this
        // test.
        DialogHost.await(() -> !events.isEmpty());
        ContinueEvent event = (ContinueEvent) events.get(0);
        assertEquals(5000, event.getType());
        assertEquals(RewardPositionEvent.POSITION_10, event.getAdPosition());
    }
}
