/*
 * Plays a stored charging video full-screen over the lock screen, and closes its activity when
 * playback ends, playback fails or a battery event reports discharging. The player is built with
 * the fragment, initView sets up the window and starts playback, and the fragment listens to the
 * player for state changes and errors. BatteryChangeEvent delivery runs from onCreate to
 * onDestroy, and the screen is kept on only from onResume to onPause.
 */
package com.cd.zscdw.charge

import android.os.BatteryManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.cd.zscdw.databinding.FragmentToolChargeAnimBinding
import com.cd.media.video.CacheDataSourceFactory
import com.cd.media.video.VideoPlayerWrapper
import com.cd.zscdw.viewmodel.ToolMainViewModel
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.BatteryUtils as PowerUtil
import com.garrilix.mvvm.base.BaseDbFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.KeyValueStore
import unnamed.LogUtil
import unnamed.StatusBarHelper

class ToolChargeAnimFragment : BaseDbFragment<ToolMainViewModel,FragmentToolChargeAnimBinding>(),
    Player.Listener {
    /**
     * Obtained once per fragment; it is released in onStop only when the activity is finishing,
     * destroyed or being recreated for a configuration change.
     */
    private val player =
        VideoPlayerWrapper.PlayerFactory.obtain(CommonApp.instance).apply {
            // Both size arguments stay within Int range before widening: 1024*1024*1024 is
            // 1,073,741,824 and 120*1024*1024 is 125,829,120.
            dataSourceFactory = (
                CacheDataSourceFactory(
                    CommonApp.instance,
                    1024 * 1024 * 1024.toLong(),
                    120 * 1024 * 1024.toLong(),
                    CacheDataSourceFactory.getOrCreateDownloadCache(CommonApp.instance)
                )
            )
        }
    /**
     * With no animation file stored, the player gets no surface, media or prepare call, but its
     * volume is still set at the end.
     */
    private fun playChargeAnim() {
        val chargeAnimation = KeyValueStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        val chargeVoice = KeyValueStore.getString("BATTERY_CHARGING_CONNECT_VOICE", "")
        // Looping defaults to on, and with REPEAT_MODE_ONE the player never reaches STATE_ENDED,
        // so the activity does not close by itself.
        val videoRepeat =
            if (KeyValueStore.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))
                Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        if (!TextUtils.isEmpty(chargeAnimation)) {

            player.setVideoSurfaceView(mDatabind.videoView)
            player.setRepeatMode(videoRepeat)
            player.addListener(this)
            player.setMediaUri(chargeAnimation)
            player.prepare()
            player.play()
        }
        // The video plays at full volume only when no connect voice is stored; any stored voice
        // mutes it.
        player.volume = if (TextUtils.isEmpty(chargeVoice)) 1f else 0f

    }
    /**
     * Lets the window show above the keyguard and dismiss it, then starts playback with
     * mDatabind.videoView as the surface.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        StatusBarHelper.setTransparent(mActivity)
        playChargeAnim()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the screen is held awake only while the fragment is resumed.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        //播放状态
        when (playbackState) {
            Player.STATE_IDLE -> {

            }

            Player.STATE_BUFFERING -> {

            }

            // The video view is made visible only here, once the player is ready to play.
            Player.STATE_READY -> {
                mDatabind.videoView.visibility = View.VISIBLE
            }

            // Reached only when looping is off, so a single pass of the video ends the activity.
            Player.STATE_ENDED -> {
                mActivity.finish()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // Any playback error also closes the activity.
        mActivity.finish()
    }

    override fun onResume() {
        super.onResume()
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, even for events posted from it. An event is
     * ignored when it is null, when the page is destroyed or when isBatteryChanging() is false.
     * Otherwise only BATTERY_STATUS_DISCHARGING acts, and other statuses do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(batteryChangeEvent: BatteryChangeEvent?) {
        LogUtil.i("BatteryChanging", "onBatteryChangeEvent ---- ")
        if (batteryChangeEvent != null && !isPageDestroyed() && batteryChangeEvent.isBatteryChanging()) {
            LogUtil.d(
                "BatteryChanging",
                "getStatus==" + batteryChangeEvent.status+ "PowerUtil.getLevel==" + PowerUtil.getLevel(mActivity)
            )
            // Close the animation once the device is no longer charging
            when(batteryChangeEvent.status){
                BatteryManager.BATTERY_STATUS_CHARGING->{
                }

                BatteryManager.BATTERY_STATUS_DISCHARGING->{
                    // Skips finish() when the activity is already closing, since several events
                    // can arrive before it is gone.
                    if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                        mActivity.finish()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (mActivity.isFinishing || mActivity.isDestroyed || mActivity.isChangingConfigurations) {
            // Release happens only on a real exit or a recreation, so the player survives a stop
            // that is followed by a restart.
            player.release()
        }
    }
}
