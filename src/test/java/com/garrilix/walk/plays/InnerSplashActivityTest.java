package com.garrilix.walk.plays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrilix.walk.home.activity.AtmWithDrawActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The in-app splash, as the home's withdraw button starts it, ends on the page its type names. */
@RunWith(RobolectricTestRunner.class)
public class InnerSplashActivityTest {

    @Test
    public void theWithdrawTypeOpensTheWithdrawPageAfterTheSplash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerSplashActivity.class);
        // Type 10 is the one the home's withdraw button passes.
        intent.putExtra(InnerSplashActivity.KEY_TYPE, 10);
        Activity splash = Robolectric.buildActivity(InnerSplashActivity.class, intent).setup().get();
        // Six seconds of looper time, enough for the splash to run out and start the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The splash may start other activities first; they are skipped until the withdraw page.
        while (next != null && !AtmWithDrawActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Null when nothing matched, so the assertion shows null instead of a
        // NullPointerException.
        assertEquals(AtmWithDrawActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
