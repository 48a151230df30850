package com.garrilix.walk.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilix.walk.R;
import com.weldeza.home.health.activity.HomeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The power notification: battery figures on it, and a tap opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class NewPowerNotifyHelperTest {

    @Test
    public void refreshPostsBatteryNoticeThatOpensSplash() throws Exception {
        // Run this first: the helper keeps the first context it got, and each test has a new
        // application.
        PowerNotice.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // Sticky, so the intent is kept after the send and can still be read once refresh runs.
        app.sendStickyBroadcast(battery);

        NewPowerNotifyHelper.Companion.getInstance(app).refresh();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id the power notification is posted under; PowerNotice.shown reads the same id.
        Notification notification = shadowOf(manager).getNotification(60096);
        assertNotNull(notification);

        // The intent wrapped by the tap's PendingIntent, as it was saved when the notification was
        // built.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeSplashActivity.class.getName(), tap.getComponent().getClassName());

        // Inflates the RemoteViews into real views so their texts can be read; the FrameLayout
        // only serves as a parent.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("40%", ((TextView) shown.findViewById(R.id.batteryTv)).getText().toString());
        // Shown while charging, which the EXTRA_STATUS above sets.
        assertEquals("充电剩余", ((TextView) shown.findViewById(R.id.desTv)).getText().toString());
        // 60 percent to go at 1.5 minutes each: 1 hour 30 minutes.
        assertEquals("1", ((TextView) shown.findViewById(R.id.hourTv)).getText().toString());
        assertEquals("30", ((TextView) shown.findViewById(R.id.minuteTv)).getText().toString());
    }
}
