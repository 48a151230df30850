/*
 * Shows four battery-event sound rows (connect, disconnect, full, low), each built from a stored
 * name, sound URL and on/off flag in KeyValueStore. The user can toggle a row, preview its sound
 * through the MusicServiceManager binder, or open ToolSelectSoundFragment to pick another sound.
 * onResume rebuilds the list from storage and registers a playback listener, so changes made
 * elsewhere appear on return. The row index is the shared key: positions 0–3 map to the key
 * prefixes in saveSwitchState and to the value stored under SELECT_SETTING_SOUND_TYPE.
 * playingPosition and lastPlayedPosition track the previewing row, so a second tap pauses or
 * resumes instead of restarting.
 */
package com.cd.zscdw.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.cd.zscdw.R
import com.cd.zscdw.adapter.ToolMainSoundAdapter
import com.cd.zscdw.databinding.ToolFragmentMainSoundBinding
import com.cd.zscdw.viewmodel.ToolMainSoundViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.model.walk.ToolMainSoundModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.mvvm.music.PlaybackListener
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper
import java.util.ArrayList

/**
 *
 * 设置页面
 *
 */
class ToolMainSoundFragment : BaseDbFragment<ToolMainSoundViewModel, ToolFragmentMainSoundBinding>() {

    /**
     * Created lazily once; the same adapter instance is reused by every list refresh.
     */
    private val soundAdapter: ToolMainSoundAdapter by lazy { ToolMainSoundAdapter() }
    /**
     * Row most recently tapped to play, or -1 for none; comparing it with the tapped position
     * decides between toggling and starting a new track.
     */
    private var playingPosition = -1 // 当前播放的位置

    /**
     * Row whose track was last started fresh; the finish listener clears that row's play flag.
     * Stays -1 until the first play.
     */
    private var lastPlayedPosition = -1 // 上次播放的位置

    // 刷新声音列表

    @SuppressLint("NotifyDataSetChanged")

    private fun refreshSoundList() {
        // Flags are read on every call, so a refresh always reflects the latest stored state.
        val connectEnable = KeyValueStore.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH")
        val disconnectEnable = KeyValueStore.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH")
        val fullEnable = KeyValueStore.getBoolean("BATTERY_CHARGING_FULL_SWITCH")
        val lowEnable = KeyValueStore.getBoolean("BATTERY_CHARGING_LOW_SWITCH")

        val list = ArrayList<ToolMainSoundModel>()
        // Row order is fixed (0 connect, 1 disconnect, 2 full, 3 low) and must match the cases in
        // saveSwitchState. The fallback name and URL used when a key is unset are the same
        // defaults saveSwitchState writes.
        list.add(ToolMainSoundModel(title = "充电提示音", content = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_CONNECT_NAME", "支付宝到账500万元"), url = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_CONNECT_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"), isSelect = connectEnable))
        list.add(ToolMainSoundModel(title = "断电提示音", content = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_DISCONNECT_NAME", "支付宝到账500万元"), url = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_DISCONNECT_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"), isSelect = disconnectEnable))
        list.add(ToolMainSoundModel(title = "充满提示音", content = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_FULL_NAME", "支付宝到账500万元"), url = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_FULL_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"), isSelect = fullEnable))
        list.add(ToolMainSoundModel(title = "低电量提示音", content = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_LOW_NAME", "支付宝到账500万元"), url = KeyValueStore.getStringOrDefault("BATTERY_CHARGING_LOW_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"), isSelect = lowEnable))

        // Replaces every row with new model objects; stored positions still point at the same
        // index, not the same object.
        soundAdapter.setList(list)
        soundAdapter.notifyDataSetChanged()
    }


    // 保存开关状态

    private fun saveSwitchState(position: Int, enable: Boolean) {
        // Before storing the flag, each case seeds the default voice and name when no voice is
        // stored, so a row that gets switched has a sound URL afterwards. A position outside 0–3
        // writes no row flag, but the main-switch step below still runs.
        when (position) {
            0 -> {
                if (TextUtils.isEmpty(KeyValueStore.getString("BATTERY_CHARGING_CONNECT_VOICE"))) {
                    KeyValueStore.putString("BATTERY_CHARGING_CONNECT_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    KeyValueStore.putString("BATTERY_CHARGING_CONNECT_NAME", "支付宝到账500万元")
                }
                KeyValueStore.putBoolean("BATTERY_CHARGING_CONNECT_SWITCH", enable)
            }
            1 -> {
                if (TextUtils.isEmpty(KeyValueStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))) {
                    KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_NAME", "支付宝到账500万元")
                }
                KeyValueStore.putBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH", enable)
            }

            2 -> {
                if (TextUtils.isEmpty(KeyValueStore.getString("BATTERY_CHARGING_FULL_VOICE"))) {
                    KeyValueStore.putString("BATTERY_CHARGING_FULL_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    KeyValueStore.putString("BATTERY_CHARGING_FULL_NAME", "支付宝到账500万元")
                }
                KeyValueStore.putBoolean("BATTERY_CHARGING_FULL_SWITCH", enable)
            }

            3 -> {
                if (TextUtils.isEmpty(KeyValueStore.getString("BATTERY_CHARGING_LOW_VOICE"))) {
                    KeyValueStore.putString("BATTERY_CHARGING_LOW_VOICE", "http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    KeyValueStore.putString("BATTERY_CHARGING_LOW_NAME", "支付宝到账500万元")
                }
                KeyValueStore.putBoolean("BATTERY_CHARGING_LOW_SWITCH", enable)
            }
        }


        // Read before recomputing, so switch_first is written only when the main switch changes.
        val mainSwitchOn = KeyValueStore.getBoolean("BATTERY_SOUND_MAIN_SWITCH")


        // 检查是否有开关打开
        val hasOpenSwitch = KeyValueStore.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH") ||
                KeyValueStore.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH") ||
                KeyValueStore.getBoolean("BATTERY_CHARGING_FULL_SWITCH") ||
                KeyValueStore.getBoolean("BATTERY_CHARGING_LOW_SWITCH")

        // Turning off the only enabled row leaves all four flags false, so the main switch and
        // switch_first become false. Turning a row on while the main switch is off sets both to
        // true; doing so while it is already on writes nothing.
        if (!hasOpenSwitch) {
            KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", false)
            KeyValueStore.putBoolean("switch_first", false)
        } else {
            if (!mainSwitchOn) {
                KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", true)
                KeyValueStore.putBoolean("switch_first", true)
            }
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // One-column grid with paging disabled, so it behaves as a plain vertical list.
        mDatabind.soundList.setup(
            layoutManager = GridLayoutManager(context, 1),
            adapter = soundAdapter,
            pagingEnabled = false
        ).apply {
            // 设置单项点击监听
            soundAdapter.setOnItemClickListener { _, _, _ -> }

            // 设置子项点击监听
            soundAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivPlay -> {
                        // Same row tapped again: pause or resume the current track based on the
                        // binder's state rather than replaying the URL.
                        if (playingPosition == position) {

                            val manager = MusicServiceManager
                            // With no binder this is false, the resume branch runs, and the ?.
                            // calls do nothing while the row is still marked as playing.
                            val isPlaying = manager.binder?.isPlaying() == true

                            if (isPlaying) {
                                manager.binder?.pause()
                                soundAdapter.data[position].isPlay = false
                                soundAdapter.notifyDataSetChanged()
                            } else {
                                manager.binder?.resume()
                                soundAdapter.data[position].isPlay = true
                                soundAdapter.notifyDataSetChanged()
                            }
                        } else {
                            // 如果点击的是新的项目，重置当前播放项，并开始播放新项目
                            for (i in soundAdapter.data.indices) {
                                soundAdapter.data[i].isPlay=false
                            }
                            soundAdapter.data[position].isPlay=true
                            soundAdapter.notifyDataSetChanged()
                            // Plays the row's stored URL; nothing is started when the binder is
                            // null.
                            MusicServiceManager.binder?.apply {
                                play(soundAdapter.data[position].url)
                            }

                            // Updated only on a fresh start, so onFinish clears the row that began
                            // the track.
                            lastPlayedPosition = position
                        }
                        // 更新当前播放的item位置
                        playingPosition = position
                    }
                    R.id.tvSwitch -> {
                        // Flips the model flag and persists the new value; saveSwitchState also
                        // recomputes the main switch.
                        soundAdapter.data[position].isSelect =
                            !soundAdapter.data[position].isSelect
                        saveSwitchState(position, soundAdapter.data[position].isSelect)

                    }

                    R.id.tvContent -> {
                        // The row index is stored before navigating; when this screen resumes, the
                        // refresh reloads any name and URL changed there.
                        KeyValueStore.putInt("SELECT_SETTING_SOUND_TYPE", position)
                        startFragment(ToolSelectSoundFragment())
                    }
                }
                // Redraws after every child click, including switch and content taps, which do not
                // notify on their own.
                soundAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Binds the view model and an empty click handler, makes the status bar transparent and sizes
     * translucentLayout to its height. The list is set up here but filled only in onResume.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setEventHandler(ClickProxy())
        StatusBarHelper.setTransparent(mActivity)
        TranslucentLayoutHelper.setHeight(
            mDatabind.translucentLayout,
            StatusBarHelper.getStatusBarHeight(mActivity)
        )
        setupRecyclerView()

        mDatabind.titleBar.titleBar.title = "充电提示音"
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The back button finishes the whole hosting activity.
                activity?.finish()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Reloads all rows from storage on every resume, which also resets the per-row play flags
        // to whatever the new models hold.
        refreshSoundList()

        // The listener is set again on each resume; no listener is set while the binder is null.
        MusicServiceManager.binder?.apply {
            setListener(object : PlaybackListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onFinish() {
                    // -1 means nothing has been started yet, so there is no row to clear.
                    if (lastPlayedPosition == -1 || lastPlayedPosition > soundAdapter.data.size) {

                    }else{
                        soundAdapter.data[lastPlayedPosition].isPlay=false
                        soundAdapter.notifyDataSetChanged()
                    }

                }
            })
        }
    }

    /**
     * Empty inner class passed to the binding as its event handler; it has no members.
     */
    inner class ClickProxy

}
