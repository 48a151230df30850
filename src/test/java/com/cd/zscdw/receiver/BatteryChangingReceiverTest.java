package com.cd.zscdw.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;


import com.garrilix.common.app.AppKT;
import com.garrilix.common.bean.walk.BatteryChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Battery broadcasts reach the app as BatteryChangeEvents on EventBus and as the app view model's state. */
@RunWith(RobolectricTestRunner.class)
public class BatteryChangingReceiverTest {

    public static class Subscriber {
        /**
         * Statuses are kept in arrival order. The test clears them between steps, so each
         * assertion sees one broadcast's events.
         */
        final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onBatteryChange(BatteryChangeEvent event) {
            statuses.add(event.getStatus());
        }
    }

    private final Subscriber subscriber = new Subscriber();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers on the default bus, which the receiver is expected to post to. tearDown
        // unregisters, so subscribers don't pile up across tests.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
    }

    private static Intent batteryChanged(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void chargerAndLowBatteryBroadcastsBecomeEventsAndState() {
        // The intent is sent sticky before registering, because registering for
        // ACTION_BATTERY_CHANGED delivers the current sticky intent at once.
        app.sendStickyBroadcast(batteryChanged(80, BatteryManager.BATTERY_STATUS_CHARGING));
        new BatteryChangingReceiver().register(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the events from that initial sticky delivery, so the next assertion sees only the
        // charger's.
        subscriber.statuses.clear();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // A connected charger posts exactly one event.
        assertEquals(List.of(4), subscriber.statuses);
        assertEquals(Integer.valueOf(4), AppKT.getAppViewModel().getStatusLiveData().getValue());

        subscriber.statuses.clear();
        // A level of 10 while discharging gives two events, in this order.
        app.sendStickyBroadcast(batteryChanged(10, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7, 3), subscriber.statuses);
        // The view model's status is checked on its own, because it is not the last event's
        // status.
        assertEquals(Integer.valueOf(2), AppKT.getAppViewModel().getStatusLiveData().getValue());
        assertFalse(AppKT.getAppViewModel().getChargingLiveData().getValue());
    }
}
