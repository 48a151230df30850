/*
 * Shows the device's battery state on a home screen and reacts to charging changes pushed through
 * appViewModel.chargingLiveData. Each emission goes to onChargingChanged. That method updates the
 * plug and unplug bookkeeping fields, may speak a configured announcement, and recolors and starts
 * or stops the wave view. It then calls refreshBatteryInfo, which rewrites every text field from
 * BatteryUtils readings and those fields. initView fills the texts once and wires two buttons that
 * open other tool screens inside BaseReplaceFragmentActivity.
 */
package com.cd.zscdw.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.cd.zscdw.databinding.FragmentToolHomeBinding
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.TimeUtils
import unnamed.TranslucentLayoutHelper
import unnamed.VoiceHelper

class ToolHomeFragment : BaseVmDbFragment<BaseViewModel, FragmentToolHomeBinding>() {

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        // Observing with the fragment as owner delivers values only while the fragment is at least
        // started. Every delivered value runs the full update in onChargingChanged, including a
        // value equal to the previous one.
        appViewModel.chargingLiveData.observe(this, Observer {
            onChargingChanged(it)
        })
    }


    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparent(requireActivity())
        // The translucent placeholder is sized to the status bar height, so content starts below
        // the bar drawn over the now transparent status area.
        TranslucentLayoutHelper.setHeight(mDatabind.translucentLayout, StatusBarHelper.getStatusBarHeight(requireContext()))

        mDatabind.waveView.animationSpeed = 80

        refreshBatteryInfo()

        mDatabind.batteryRlLayout.animSetTv.setOnClickListener {
            // The tap goes through only when ClickUtils.isFastClick() returns true; otherwise it
            // is dropped.
            if (!ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            BaseReplaceFragmentActivity.start(ToolVideoTypeFragment(), activity)
        }
        mDatabind.batteryStatusLayout.lastTextView.setOnClickListener {
            // Same guard as the button above, but this one opens ToolMainSoundFragment.
            if (!ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            BaseReplaceFragmentActivity.start(ToolMainSoundFragment(), activity)
        }

    }

    /**
     * Recomputes every text in the battery panels from fresh BatteryUtils reads plus
     * chargeStartTime and unplugTime. It reads no other fragment state, so it can be called after
     * any of those fields change.
     */
    private fun refreshBatteryInfo() {
        val level = BatteryUtils.getLevel(context)
        // The temperature reading is divided by 10 before being shown in °C.
        val temp = BatteryUtils.getTemperature(context) / 10
        val voltage = BatteryUtils.getVoltage(context)
        mDatabind.powerNumberText.text = level.toString() + "%"
        mDatabind.predictUseTimeText.text = formatRemainingTime()
        mDatabind.batteryRlLayout.leftRlNumberTv.text = BatteryUtils.getCapacity(context).toInt().toString() + "mAh"
        // The charge left in mAh is the capacity scaled by the percentage and truncated: a
        // capacity of 4000 at level 37 gives 1480mAh.
        mDatabind.batteryRlLayout.rightRlNumberTv.text =
            ((BatteryUtils.getCapacity(context) * level * 1.0f / 100).toInt()).toString() + "mAh"
        mDatabind.batteryStatusLayout.firstTextView.text = "$temp °C"
        // The voltage reading is divided by 1000 and shown with two decimals, so 4012 becomes
        // "4.01V".
        mDatabind.batteryStatusLayout.secondTextView.text = String.format("%.2f", voltage * 1.0f / 1000) + "V"

        mDatabind.batterySyLayout.tvExtraLeft.text = ""
        mDatabind.batterySyLayout.tvExtraRight.text = ""


        // A zero timestamp means the event has not happened during this fragment's lifetime and is
        // shown as "——". Otherwise the clock time is shown.
        mDatabind.batteryTimeLayout.tvChargeStartTime.text =
            if (chargeStartTime == 0L) "——" else TimeUtils.format(chargeStartTime, "HH:mm:ss")
        mDatabind.batteryTimeLayout.tvUnplugTime.text =
            if (unplugTime == 0L) "——" else TimeUtils.format(unplugTime, "HH:mm:ss")

        // The fast-charge estimate targets 97%, so at or above that level there is nothing to
        // show.
        if (level >= 97) {
            mDatabind.batteryTimeLayout.tvFastChargeTime.text = "——"
        } else {
            // The charge still needed is the truncated capacity share at 97% minus the truncated
            // share at the current level.
            val chargeRl =
                (BatteryUtils.getCapacity(context) * 97 * 1.0f / 100).toInt() - (BatteryUtils.getCapacity(
                    context
                ) * level * 1.0f / 100).toInt()
            val chargeTime = (chargeRl * 60 * 60 * 1000 * 1.0f / 1000).toLong()
            val remain = TimeUtils.formatDuration(chargeTime)
            // While not charging, chargeStartTime is 0 and the estimate is replaced by "——".
            // Otherwise it shows the duration, followed by the projected finish time in
            // parentheses.
            mDatabind.batteryTimeLayout.tvFastChargeTime.text =
                if (chargeStartTime == 0L) "——" else remain + "(" + TimeUtils.format(
                    System.currentTimeMillis() + chargeTime, "HH:mm"
                ) + ")"
        }

        // The full-charge estimate uses the same scheme as above, with 100% as the target.
        if (level == 100) {
            mDatabind.batteryTimeLayout.tvFullChargeTime.text = "——"
        } else {
            val chargeRl =
                BatteryUtils.getCapacity(context).toInt() - (BatteryUtils.getCapacity(context) * level * 1.0f / 100).toInt()
            val chargeTime = (chargeRl * 60 * 60 * 1000 * 1.0f / 1000).toLong()
            val remain = TimeUtils.formatDuration(chargeTime)
            mDatabind.batteryTimeLayout.tvFullChargeTime.text =
                if (chargeStartTime == 0L) "——" else remain + "(" + TimeUtils.format(
                    System.currentTimeMillis() + chargeTime, "HH:mm"
                ) + ")"
        }

    }

    /**
     * Estimates the remaining use as 12.2 minutes per percent of charge. Level 50 gives 610
     * minutes, shown as "10小时10分钟". Level 4 gives 48.8 minutes; hours is then 0, so the hour part
     * is left out and the result is "48分钟".
     */
    private fun formatRemainingTime(): String {
        val totalRemainingMinutes = BatteryUtils.getLevel(context) * 12.2 // 根据剩余电量估算剩余时间
        val hours = Math.floor(totalRemainingMinutes / 60).toInt() // 计算小时数
        // Minutes come from the whole-minute count, so the fraction is dropped before taking the
        // remainder.
        val minutes = totalRemainingMinutes.toInt() % 60 // 计算分钟数

        val stringBuffer = StringBuffer()
        if (hours > 0) {
            if (hours < 10) {
                stringBuffer.append("0$hours" + "小时")
            } else {
                stringBuffer.append(hours.toString() + "小时")
            }
        }
        if (minutes < 10) {
            stringBuffer.append("0$minutes" + "分钟")
        } else {
            stringBuffer.append(minutes.toString() + "分钟")
        }
        return stringBuffer.toString()
    }


    /**
     * Set once the wave animation has started, so startWave is not called again on every charging
     * emission.
     */
    private var waveStarted = false

    /**
     * Holds the last charging state seen by onChargingChanged. Comparing against it detects the
     * plug-in and unplug edges, so the timestamps below are set once per transition rather than on
     * every update.
     */
    private var isCharging = false
    private var lastChargeTime = 0L
    private var chargeStartTime = 0L
    private var unplugTime = 0L
    private var remainingChargeTime = 0L

    /**
     * Handles one charging-state emission. The level and the broadcast master switch are read
     * first. Every announcement branch below requires that switch, and each threshold is compared
     * for exact equality with the current level.
     */
    private fun onChargingChanged(charging: Boolean) {
        val level = BatteryUtils.getLevel(context)
        val broadCast = KeyValueStore.getBoolean("broadcast_total_switch", false)
        if (charging) {
            // Plug-in edge: clears the unplug time and records the start time, which
            // refreshBatteryInfo uses for the charge-start field and both time estimates.
            if (!isCharging) {
                unplugTime = 0
                chargeStartTime = System.currentTimeMillis()
                lastChargeTime = chargeStartTime + 100
                isCharging = true

                val chargeRl =
                    BatteryUtils.getCapacity(context).toInt() - (BatteryUtils.getCapacity(context) * BatteryUtils.getLevel(
                        context
                    ) * 1.0f / 100).toInt()
                Log.e("BatteryLog", "chargeRl:" + chargeRl)

                val chargeTime = (chargeRl * 60 * 60 * 1000 * 1.0f / 1000).toLong()
                remainingChargeTime = chargeTime

                Log.e("BatteryLog", "chargeTime-start:" + remainingChargeTime)
            }
            //充电播报
            val secondNum = KeyValueStore.getInt("second_num", 0)
            val firstSwitch = KeyValueStore.getBoolean("switch_first", false)
            val secondSwitch = KeyValueStore.getBoolean("switch_second", false)
            // The full-charge announcement takes precedence; the second one is tried only when it
            // does not apply. An empty stored text falls back to the built-in phrase.
            if (level == 100 && firstSwitch && broadCast) {
                val str = KeyValueStore.getString("first_voice", "")
                VoiceHelper.speak(
                    if (TextUtils.isEmpty(str)) "电量已充满，请拔掉充电器" else str,
                    "xiaoyan",
                    true
                )
                Log.e("BatteryLog", "播报充满语音")
            } else if (secondNum > 0 && level == secondNum && secondSwitch && broadCast) {
                Log.e("BatteryLog", "播报充电语音")
                val str = KeyValueStore.getString("second_voice", "")
                VoiceHelper.speak(
                    if (TextUtils.isEmpty(str)) "当前电量已充到$secondNum%" else str,
                    "xiaoyan",
                    true
                )
            }
        } else {
            // Unplug edge: resetting chargeStartTime to 0 makes the estimate fields show "——", and
            // the unplug time is recorded.
            if (isCharging) {
                chargeStartTime = 0
                isCharging = false
                // 拔充电器了
                unplugTime = System.currentTimeMillis()
            }
            val thirdNum = KeyValueStore.getInt("third_num", 0)
            val thridSwitch = KeyValueStore.getBoolean("switch_third", false)
            // The discharge announcement follows the same rules: a third_num of 0 disables it, and
            // it needs both its own switch and the master switch.
            if (thirdNum > 0 && level == thirdNum) {
                if (thridSwitch && broadCast) {
                    Log.e("BatteryLog", "播报放电语音")
                    val str = KeyValueStore.getString("third_voice", "")
                    VoiceHelper.speak(
                        if (TextUtils.isEmpty(str)) "当前电量已使用到$thirdNum%" else str,
                        "xiaoyan",
                        true
                    )
                }
            }
        }
        mDatabind.powerNumberText.text = level.toString() + "%"
        mDatabind.circularProgress.progress = level.toFloat()
        mDatabind.waveView.progress = level
        // 动态变色：电量 < 20% 变橙黄色（#FC8B08），>=20% 用绿色（#08FC66）
        if (level >= 20) {
            mDatabind.waveView.frontWaveColor = Color.parseColor("#08FC66")
            mDatabind.waveView.behindWaveColor = Color.parseColor("#5DFFA2")
        } else {
            mDatabind.waveView.frontWaveColor = Color.parseColor("#FC8B08")
            mDatabind.waveView.behindWaveColor = Color.parseColor("#FFAE5D")
        }
        // The wave runs only while charging below 100%. Reaching 100% or unplugging stops it and
        // clears the flag, so the next charge starts it again.
        if (charging && level < 100) {
            if (!waveStarted) {
                mDatabind.waveView.startWave()
                waveStarted = true
            }
        } else {
            mDatabind.waveView.stopWave()
            waveStarted = false
        }

        // Called last so the text fields reflect the timestamps just updated above.
        refreshBatteryInfo()
    }


}
