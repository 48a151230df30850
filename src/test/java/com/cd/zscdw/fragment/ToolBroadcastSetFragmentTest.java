package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;


import com.cd.zscdw.R;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.KeyValueStore;

/** Voice broadcast settings: the charge threshold set in HomeSetDialog is stored with its spoken text. */
@RunWith(RobolectricTestRunner.class)
public class ToolBroadcastSetFragmentTest {

    @Test
    public void chargeThresholdSetInTheDialogIsStored() {
        // Clears the tap history an earlier test may have left.
        Taps.forgetEarlierTaps();
        Activity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new ToolBroadcastSetFragment(), null)).setup().get();
        View second = activity.findViewById(R.id.secondSwitch);
        // Runs two seconds of delayed startup work before the label is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        second.findViewById(R.id.bottom_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // HomeSetDialog's seek bar and confirm button are looked up under the activity's decor
        // view.
        View decor = activity.getWindow().getDecorView();
        SeekBar seekBar = decor.findViewById(R.id.seekBar);
        seekBar.setProgress(65);
        decor.findViewById(R.id.sound_set_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming 65 stores the number, the spoken text "当前电量已充到65%" and the label text that
        // shows it.
        assertEquals(65, KeyValueStore.getInt("second_num", 0));
        assertEquals("当前电量已充到65%", KeyValueStore.getString("second_voice", ""));
        TextView bottom = second.findViewById(R.id.bottom_tv);
        assertEquals("语音播报设置（当前设置电量65%）", bottom.getText().toString());
    }
}
