/*
 * Turns system battery broadcasts into app-wide signals: BatteryChangeEvent posts on EventBus,
 * values on AppKT.appViewModel's statusLiveData and chargingLiveData, and a call to
 * changeCallback. Nothing arrives until register is called, and the registered flag makes repeated
 * register or unregister calls do nothing. Each broadcast, whatever its action, first runs the
 * low-battery check and ends by publishing whether the device is charging. Two latch flags keep
 * the low-battery and battery-full events from repeating until the level crosses back over its
 * limit.
 */
package com.cd.zscdw.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.BatteryUtils
import org.greenrobot.eventbus.EventBus
import unnamed.LogUtil

/**
 * 功能：监听充电时的视图
 */
class BatteryChangingReceiver : BroadcastReceiver() {
    /**
     * Also keeps unregister from calling unregisterReceiver on a receiver that was never
     * registered, which the platform rejects with IllegalArgumentException.
     */
    private var registered = false
    /**
     * Latch for the low-level event. With levels 19 then 18, one event is posted. A reading of 20
     * or more clears the latch, so a later drop to 19 posts again.
     */
    private var lowBatteryNotified = false
    private var fullBatteryNotified = false
    /**
     * Receives isCharging at the end of every onReceive. By default it does nothing.
     */
    var changeCallback: (Boolean) -> Unit = {}
    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.d("BatteryChangeView", "onBatteryChangeEvent action = ${intent.action}")
        // Stays -1 when the extra is missing, which makes isCharging false.
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Reads the same EXTRA_STATUS key with a default of 0, so the when below switches on
        // battery status constants.
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        // The level comes from BatteryUtils, not from the intent's extras.
        val batteryLevel =BatteryUtils.getBatteryLevel(context)
        if (batteryLevel < 20) {
            // 电量低于20%，且未发送过提示，则发送一次
            if (!lowBatteryNotified) {
                lowBatteryNotified = true
                EventBus.getDefault().post(BatteryChangeEvent(true, 7))

            }
        } else {
            lowBatteryNotified = false
        }

        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                BatteryUtils.refreshBatteryStatus(context)
                BatteryUtils.refreshBatteryInfo(context)
                // 获取充电状态
                when (plugged) {
                    // While charging, the full event is posted once when the level reaches 100. It
                    // is posted again only after a charging broadcast reports below 100.
                    BatteryManager.BATTERY_STATUS_CHARGING -> {
                        //充电时判断是否电量已满
                        val batteryFullComplete=BatteryUtils.getBatteryLevel(context)>=100
                        if(batteryFullComplete){
                            //充电已完成
                            if (!fullBatteryNotified) {
                                fullBatteryNotified = true
                                EventBus.getDefault().post(BatteryChangeEvent(true, 2))
                            }
                        }else{
                            fullBatteryNotified = false
                        }
                    }
                    // These events have no latch, so each repeated battery broadcast in these
                    // states posts again.
                    BatteryManager.BATTERY_STATUS_DISCHARGING,BatteryManager.BATTERY_STATUS_NOT_CHARGING ->{
                        AppKT.appViewModel.statusLiveData.postValue(2)
                        EventBus.getDefault().post(BatteryChangeEvent(true, 3))
                    }
                    BatteryManager.BATTERY_STATUS_FULL -> {
                        // 充电已完成
                        AppKT.appViewModel.statusLiveData.postValue(1)
                    }
                    else -> {
                        // Covers BATTERY_STATUS_UNKNOWN and also the default 0 used when the
                        // status extra is missing.
                        AppKT.appViewModel.statusLiveData.postValue(3)
                        EventBus.getDefault().post(BatteryChangeEvent(true, 1))
                    }
                }
            }

            Intent.ACTION_POWER_CONNECTED -> {
                // 设备已连接到充电器
                AppKT.appViewModel.statusLiveData.postValue(1)
                AppKT.appViewModel.statusLiveData.postValue(4)
                // 设备已连接到充电器
                EventBus.getDefault().post(BatteryChangeEvent(true, 4))
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
                // 设备已断开充电器
                AppKT.appViewModel.statusLiveData.postValue(2)
                // 设备已断开充电器
                AppKT.appViewModel.statusLiveData.postValue(5)
                EventBus.getDefault().post(BatteryChangeEvent(true, 5))

            }
        }
        // 充电状态
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL
        // True only for CHARGING or FULL. DISCHARGING, for example, publishes false.
        AppKT.appViewModel.chargingLiveData.postValue(isCharging)
        changeCallback(isCharging)
    }

    /**
     * Registration uses the application context, so it does not follow the caller's lifecycle.
     * ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right after
     * registering.
     */
    fun register(mContext: Context) {
        // Guards against registering this receiver twice.
        if (registered) return
        registered = true
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        mContext.applicationContext.registerReceiver(this, filter)
    }

    fun unregister(mContext: Context) {
        if (!registered) return
        registered = false
        mContext.applicationContext.unregisterReceiver(this)
    }
}
