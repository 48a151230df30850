package com.cd.zscdw.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.KeyValueStore;

/** Plugging in the charger opens the charge animation when the switches are on and an animation is stored. */
@RunWith(RobolectricTestRunner.class)
public class ChargeServiceTest {

    private Intent plugIn(boolean switchOn) {
        Application app = RuntimeEnvironment.getApplication();
        // Only the started intent is checked, so this path need not point to a real file.
        KeyValueStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", "/sdcard/anim.mp4");
        KeyValueStore.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", switchOn);
        Robolectric.buildService(ChargeService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Anything scheduled within 600 ms of looper time runs before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Returns null when nothing was started, which the switch-off case asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void plugInWithTheSwitchOnOpensTheChargeAnimation() {
        Intent started = plugIn(true);
        assertEquals(ChargeAnimActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void plugInWithTheSwitchOffOpensNothing() {
        assertNull(plugIn(false));
    }
}
