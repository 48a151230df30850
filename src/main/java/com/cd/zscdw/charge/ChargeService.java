/*
 * Runs a sticky background service that listens for power and screen broadcasts and, when a
 * charger is plugged in, opens the charging animation activity half a second later if stored
 * settings allow it. onCreate registers one PowerReceiver and onDestroy unregisters it, with the
 * receiver field as the shared state between them. On each broadcast the receiver reads three
 * values from KeyValueStore and uses its animStarted flag to decide whether to launch.
 */
package com.cd.zscdw.charge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import unnamed.ImageLoader;
import unnamed.KeyValueStore;
import unnamed.RunnableTask;

public class ChargeService extends Service {
    /**
     * Any exception from starting the service is printed and dropped, so callers never learn
     * whether the start succeeded.
     */
    public static void startService(Context activity) {
        try {
            Intent intent = new Intent(activity, ChargeService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接通电源且开关打开时，延迟打开充电动画页面
     */
    private class PowerReceiver extends BroadcastReceiver {
        /**
         * Set when a launch is scheduled. Any broadcast that fails the launch test clears it,
         * including a repeat connect that arrives while it is still set, so the next connect can
         * launch again.
         */
        private boolean animStarted;

        public PowerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null)
                return;
            String action = intent.getAction();
            Log.e("LockerScreen", "action = " + action);
            int status = KeyValueStore.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            String backgroundVideoFile = KeyValueStore.INSTANCE.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "");
            // All five tests must pass: no launch pending, a non-empty animation file path, a
            // power-connected action, status equal to 1 (also the default when the key is
            // missing), and the main switch on (off by default).
            if (!animStarted && !TextUtils.isEmpty(backgroundVideoFile) && Intent.ACTION_POWER_CONNECTED.equals(action) && (status == 1) && KeyValueStore.INSTANCE.getBoolean("BATTERY_VIDEO_MAIN_SWITCH", false)) {
                animStarted = true;
                // The activity opens 500 ms after the broadcast rather than at once.
                ImageLoader.postDelayed(new RunnableTask() {
                    @Override
                    public void run() {
                        Intent showMainActivity = new Intent(context, ChargeAnimActivity.class);
                        // The context here is not an activity, so starting an activity from it
                        // needs a new task.
                        showMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(showMainActivity);
                    }
                }, 500L);
            } else {
                animStarted = false;
            }
        }
    }

    private PowerReceiver receiver;


    private void registerPowerReceiver() {
        try {
            // The guard keeps a second onCreate path from registering a duplicate receiver.
            if (receiver != null) return;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            // Screen and unlock actions never launch anything; they only reach the else branch and
            // reset animStarted.
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            receiver = new PowerReceiver();
            registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterPowerReceiver() {
        try {
            if (receiver == null) return;
            unregisterReceiver(receiver);
            // Clearing the field lets a later registerPowerReceiver call register again.
            receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerPowerReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the incoming
        // intent is ignored.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPowerReceiver();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service; it only runs when started.
        return null;
    }

}
