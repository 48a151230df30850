package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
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

import backend.BackendGold;
import unnamed.AppConfigHolder;

/** The gold popup doubles its reward through a reward video, and tells the page how it closed. */
@RunWith(RobolectricTestRunner.class)
public class ShowGoldDialogFragmentTest {

    private DialogHost host;
    private final List<GoldCloseEvent> closes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        AppConfigHolder.appConfig = new AppConfigBean();
        host = new DialogHost();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    @Subscribe
    public void onGoldClose(GoldCloseEvent event) {
        closes.add(event);
    }

    @Test
    public void aWatchedVideoDoublesTheRewardOnTheServer() throws Exception {
        ShowGoldDialogFragment dialog = ShowGoldDialogFragment.newInstance();
        dialog.setGoldData("30", RefreshHomeEvent.POSITION_HOME_MAIN, false, "运动界面弹窗", "rp1");
        List<Integer> ops = new ArrayList<>();
        dialog.setOnCloseListener(ops::add);
        host.show(dialog);
        TextView goldTv = dialog.requireView().findViewById(R.id.goldTv);
        // The reward is shown as "+", the gold, then "金币": "30" gives "+30金币".
        assertEquals("+30金币", goldTv.getText().toString());

        host.tap(dialog, R.id.doubleBtn);
        // The shown 80 is the first 30 plus the 50 the server paid for the double. The server's
        // total holds only those 50.
        DialogHost.await(() -> "+80金币".equals(goldTv.getText().toString()));
        assertEquals(50, BackendGold.of(host.backend));

        host.tap(dialog, R.id.closeIv);
        // The close listener is called exactly once, with 1.
        assertEquals(List.of(1), ops);
        // The close event carries the label passed to setGoldData, and a true result.
        assertEquals("运动界面弹窗", closes.get(0).getType());
        assertTrue(closes.get(0).getResult());
        assertTrue(!dialog.isShowing());
    }
}
