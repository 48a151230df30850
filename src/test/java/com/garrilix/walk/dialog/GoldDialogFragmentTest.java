package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.event.GoldEvent;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendGold;
import unnamed.AppConfigHolder;

/** A finished task's red popup claims the task's gold from the server, once, then offers doubling. */
@RunWith(RobolectricTestRunner.class)
public class GoldDialogFragmentTest {

    private DialogHost host;

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        // The holder is static, so each test puts in a new config rather than keep another test's.
        AppConfigHolder.appConfig = new AppConfigBean();
        host = new DialogHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void claimsTheTaskGoldOnce() throws Exception {
        GoldDialogFragment dialog = GoldDialogFragment.newInstance();
        dialog.setData("index_videoInstall", "50", GoldEvent.POSITION_HOME, "task1", "com.example",
                RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗");
        host.show(dialog);
        host.tap(dialog, R.id.getBtn);
        View doubleBtn = dialog.requireView().findViewById(R.id.doubleBtn);
        // The double button appears when the claim's answer has come. Only then is the server's
        // gold read.
        DialogHost.await(() -> doubleBtn.getVisibility() == View.VISIBLE);
        assertEquals(50, BackendGold.of(host.backend));

        // The server pays a task type once a day: a second popup of the same task gets nothing.
        GoldDialogFragment again = GoldDialogFragment.newInstance();
        again.setData("index_videoInstall", "50", GoldEvent.POSITION_HOME, "task1", "com.example",
                RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗");
        host.show(again);
        View getBtn = again.requireView().findViewById(R.id.getBtn);
        host.tap(again, R.id.getBtn);
        // The second claim's answer is known by the get button becoming enabled again. It stays
        // visible, since no doubling is offered.
        DialogHost.await(getBtn::isEnabled);
        assertEquals(View.VISIBLE, getBtn.getVisibility());
        // Still 50: the second claim was paid nothing.
        assertEquals(50, BackendGold.of(host.backend));
    }
}
