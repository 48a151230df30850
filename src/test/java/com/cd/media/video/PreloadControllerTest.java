package com.cd.media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video list's preloading: which items qualify and in what order the offsets are published. */
@RunWith(RobolectricTestRunner.class)
public class PreloadControllerTest {

    @Test
    public void preloadsTheCurrentItemAndTheListedOffsetsInOrderThenStops() {
        PreloadController controller = new PreloadController(true, new MutableLiveData<>(0), new MutableLiveData<>(0));
        controller.setPreloadList(new Integer[]{1, 2});
        // Offsets count from the current index 3, so 3, 3+1 and 3+2 = 5 qualify, and 6 lies past
        // the largest offset.
        controller.onIndexChanged(3);

        assertTrue(controller.shouldPreload(3));
        assertTrue(controller.shouldPreload(5));
        assertFalse(controller.shouldPreload(6));

        controller.resetPreload();
        // The published values are the listed offsets in order: 1 after the reset, then 2.
        assertEquals(Integer.valueOf(1), controller.getPreloadingIndex().getValue());
        controller.preloadNext();
        assertEquals(Integer.valueOf(2), controller.getPreloadingIndex().getValue());
        // Once the value is -1, preloadNext leaves it there and the sequence has stopped.
        controller.getPreloadingIndex().setValue(-1);
        controller.preloadNext();
        assertEquals(Integer.valueOf(-1), controller.getPreloadingIndex().getValue());
    }

    @Test
    public void aQuickJumpAcrossItemsCountsAsRapidAndLengthensTheDelay() {
        PreloadController controller = new PreloadController(true, new MutableLiveData<>(0), new MutableLiveData<>(0));
        controller.onIndexChanged(0);
        // A jump of 4 items from 0 counts as rapid, and the switch delay becomes 1500 ms.
        controller.onIndexChanged(4);
        assertTrue(controller.isRapidSwitch());
        assertEquals(1500L, controller.getSwitchDelayMs());
    }
}
