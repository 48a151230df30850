package com.cd.zscdw.charge;

import static com.cd.zscdw.fragment.ToolVideoTypeFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.cd.zscdw.R;
import com.cd.zscdw.receiver.BatteryChangingReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;
import unnamed.KeyValueStore;

/** On plug-in the applied animation plays full screen, and the screen closes when it ends or the charger is pulled. */
@RunWith(RobolectricTestRunner.class)
public class ChargeAnimActivityTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void applyAnAnimation() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        KeyValueStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", backend.getBaseUrl() + "media/video/315873/1.mp4");
        KeyValueStore.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", true);
        KeyValueStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity plugIn() {
        // The service is created before the plug-in broadcast, as ChargeServiceTest does, so
        // something handles that broadcast.
        Robolectric.buildService(ChargeService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the looper 600 ms ahead, so anything the broadcast scheduled in that time has run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The start is only recorded, so the screen is built here from the recorded intent.
        Activity screen = Robolectric.buildActivity(ChargeAnimActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View video = screen.findViewById(R.id.videoView);
        // The video shows only after it is prepared. await polls in real time for up to 10 s.
        await(() -> video.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theAnimationPlaysAndTheScreenClosesAtItsEnd() {
        Activity screen = plugIn();
        assertFalse(screen.isFinishing());
        // With looping off, the end of the video is the only thing that closes the screen here.
        await(screen::isFinishing);
    }

    @Test
    public void unpluggingClosesTheScreen() {
        // Looping keeps the video from ending, so only the unplug can close the screen.
        KeyValueStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", true);
        // This receiver turns the discharging status below into the close.
        new BatteryChangingReceiver().register(app);
        Activity screen = plugIn();

        // A discharging status alone counts as unplugged. No level extras are sent.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, screen.isFinishing());
    }
}
