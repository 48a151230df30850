package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garrilix.walk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The popups that only hand a choice to the page: the withdraw guide and the red-packet quiz. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogsTest {

    private DialogHost host;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own host, and with it its own backend and activity. tearDown stops
        // that backend and clears the base URL, so nothing carries over to the next test.
        host = new DialogHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theWithdrawGuideHandsOverTheWayChosen() {
        List<Integer> chosen = new ArrayList<>();
        TxGuideDialogFragment dialog = TxGuideDialogFragment.newInstance();
        dialog.setOnSelectListener(chosen::add);
        host.show(dialog);
        host.tap(dialog, R.id.wxTxBtn);
        // The WeChat button hands over 1. The list must hold exactly that one entry, so a second
        // callback fails here.
        assertEquals(List.of(1), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theQuizPacketAsksForTheVideo() {
        List<String> calls = new ArrayList<>();
        RedPackAnswerDialogFragment dialog = RedPackAnswerDialogFragment.newInstance();
        dialog.setListener(new RedPackAnswerDialogFragment.Listener() {
            @Override
            public void onWatchVideo() {
                calls.add("video");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        });
        host.show(dialog);
        host.tap(dialog, R.id.watchVideoBtn);
        // Only "video": dismissing through the video button must not also call onClose.
        assertEquals(List.of("video"), calls);
        assertFalse(dialog.isDialogShowing());
    }
}
