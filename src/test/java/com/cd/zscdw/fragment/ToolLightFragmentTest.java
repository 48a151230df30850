package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.service.LightNotificationService;
import com.cd.zscdw.utils.LightCacheUtil;
import com.cd.zscdw.utils.LightNotificationCacheUtil;
import com.garrilix.common.bean.LightApp;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.KeyValueStore;

/** Notification flash: an app chosen on the light page makes the service flash the torch the set number of times. */
@RunWith(RobolectricTestRunner.class)
public class ToolLightFragmentTest {

    /**
     * Package of the one cached app; the posted notification carries the same package.
     */
    private static final String CHAT = "com.example.chat";

    @Test
    public void notificationFromAChosenAppFlashesTheSetNumberOfTimes() throws Exception {
        // Clears the tap history an earlier test may have left.
        Taps.forgetEarlierTaps();
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // One camera, "0", with a flash unit, so the service has a torch to switch.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        // As the find tab leaves it: the installed apps cached (the pom's guava 27.1-android keeps Robolectric's
        // queryIntentActivities from running, so the cache is filled here) and its flash switch on.
        LightNotificationCacheUtil.INSTANCE.setLightApps(List.of(new LightApp("Chat", CHAT, null, false)));
        LightCacheUtil.INSTANCE.setNotificationCheck(true);
        // Marks the light page as opened before.
        KeyValueStore.putBoolean("TOOL_LIGHT_FIRST", false);

        Activity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new ToolLightFragment(), null)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcl_data);
        // Row 0 holds the flash-count slider.
        SeekBar count = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seekBar);
        // Without notification access a drag first asks for it (PermissionDialog), and confirming opens its settings.
        shadowOf(count).getOnSeekBarChangeListener().onStartTrackingTouch(count);
        activity.getWindow().getDecorView().findViewById(R.id.tvConfirm).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // With a count of 3, stopping the drag stores it; the last assertion reads it back.
        count.setProgress(3);
        shadowOf(count).getOnSeekBarChangeListener().onStopTrackingTouch(count);
        RecyclerView.ViewHolder frequency = rows.findViewHolderForAdapterPosition(1);
        ((SeekBar) frequency.itemView.findViewById(R.id.seekBar_bright)).setProgress(10);
        ((SeekBar) frequency.itemView.findViewById(R.id.seekBar_dark)).setProgress(10);
        RecyclerView apps = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rcl_data);
        // Turns flashing on for the one app in the list.
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_button).performClick();

        AtomicInteger flashes = new AtomicInteger();
        // Counts only torch-on changes: each flash turns the torch on once.
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                if (enabled) flashes.incrementAndGet();
            }
        }, null);
        LightNotificationService service = Robolectric.setupService(LightNotificationService.class);
        service.onNotificationPosted(new StatusBarNotification(CHAT, CHAT, 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0L));
        // Waits until three flashes or five seconds, whichever comes first, running main-looper
        // work between short sleeps.
        long end = System.currentTimeMillis() + 5_000;
        while (flashes.get() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A little more time, so that a fourth flash would be counted and fail the exact check
        // below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, flashes.get());
        assertEquals(3, LightCacheUtil.INSTANCE.getNum());
    }
}
