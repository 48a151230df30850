/*
 * Lists the device's local audio files, lets the user preview one, and saves a chosen file as a
 * battery-charging alert sound. Loading waits on the read-storage permission. The bound click
 * handler asks for it, and onPermissionResult retries the load once it is granted. loadLocalSounds
 * runs on data init and on resume, and the loaded flag stops repeat loads. The view model's sounds
 * LiveData feeds onSoundListChanged, which turns each file into an adapter row, while playback
 * goes through the shared MusicServiceManager binder, with playingIndex and selectedIndex tracking
 * the previewed row so that stopPlayback, run on pause and when playback finishes, can pause it
 * and clear that row's mark.
 */
package com.cd.zscdw.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.zscdw.R
import com.cd.zscdw.adapter.ToolNewMusicAdapter
import com.cd.zscdw.databinding.ToolFragmentLocalSoundBinding
import com.cd.zscdw.utils.StorageUtils
import com.cd.zscdw.viewmodel.ToolLocalSoundViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.walk.ToolLocalSoundModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.mvvm.music.PlaybackListener
import unnamed.KeyValueStore

/**
 * 本地铃声
 */
class ToolLocalSoundFragment : BaseDbFragment<ToolLocalSoundViewModel, ToolFragmentLocalSoundBinding>() {
    /**
     * Assigned in initView, so no path may launch it before that method has run.
     */
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set after the first load request and never reset here, so the list is requested at most once
     * per fragment instance.
     */
    private var loaded = false

    //提示音类型，0：充电，1：断电，2：充满，3：低电
    private var soundType = KeyValueStore.getInt("SELECT_SETTING_SOUND_TYPE")

    private val soundAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Row of the last play tap, or -1 for none; a tap on the same row toggles pause and resume,
     * while a tap on another row starts a new file.
     */
    private var playingIndex = -1
    /**
     * Row whose file was last started; stopPlayback clears only this row's mark.
     */
    private var selectedIndex = -1

    private fun getStoragePermission(): String {
        return "android.permission.READ_EXTERNAL_STORAGE"
    }

    private fun checkStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(mActivity, getStoragePermission()) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Writes the path and title under the key pair for soundType, which is read once when the
     * fragment is built; for example, soundType 2 writes BATTERY_CHARGING_FULL_VOICE and
     * BATTERY_CHARGING_FULL_NAME, and any value outside 0 to 3 writes nothing.
     */
    private fun saveBatteryVoice(voice: String, name: String) {
        when (soundType) {
            0 -> {
                KeyValueStore.putString("BATTERY_CHARGING_CONNECT_VOICE", voice)
                KeyValueStore.putString("BATTERY_CHARGING_CONNECT_NAME", name)
            }

            1 -> {
                KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", voice)
                KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_NAME", name)
            }

            2 -> {
                KeyValueStore.putString("BATTERY_CHARGING_FULL_VOICE", voice)
                KeyValueStore.putString("BATTERY_CHARGING_FULL_NAME", name)
            }

            3 -> {
                KeyValueStore.putString("BATTERY_CHARGING_LOW_VOICE", voice)
                KeyValueStore.putString("BATTERY_CHARGING_LOW_NAME", name)
            }
        }
    }


    /**
     * Bound to the layout as its click proxy; with permission present it loads at once and sets
     * loaded, otherwise it starts the system request, whose answer arrives in onPermissionResult.
     */
    inner class PermissionClickHandler {
        fun requestPermissionAndLoad() {
            if (!checkStoragePermission()) {
                diyPermissionLauncher.launch(arrayOf(getStoragePermission()))
            } else {
                mViewModel.loading.value = false
                mViewModel.loadSoundsData(mActivity)
                loaded = true
            }
        }
    }

    /**
     * A null or empty list shows the no-data layout; otherwise each model becomes a row carrying
     * its path as audiourl and its name as title, and the whole adapter list is replaced.
     */
    private fun onSoundListChanged(sounds: List<ToolLocalSoundModel>?) {
        if (sounds.isNullOrEmpty()) {
            soundAdapter.isUseEmpty = true
            soundAdapter.setEmptyView(R.layout.empty_no_data)
        } else {
            val select = ArrayList<SoundTypeListBean.Result.Data.Data_2>()
            for (index in sounds.indices) {
                select.add(SoundTypeListBean.Result.Data.Data_2(audiourl = sounds[index].path, title = sounds[index].name))
            }
            soundAdapter.setList(select)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        val binder = MusicServiceManager.binder

        // Pauses only when a binder exists and reports that it is playing.
        if (binder?.isPlaying() == true) {
            MusicServiceManager.binder?.pause()
        }

        // Bounds check, because a list delivered after playback began may be shorter than the old
        // one.
        if (selectedIndex != -1 && selectedIndex < soundAdapter.data.size) {
            soundAdapter.data[selectedIndex].isPlay = false
            soundAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only when every requested permission comes back granted does it call the handler again,
     * which then finds the permission and loads; any refusal shows a warning and opens the app's
     * settings screen.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        val granted = result.filter { it.value }
        val deniedList = mutableListOf<String>()
        for (key in granted.keys) {
            deniedList.add(key)
        }
        if (deniedList.size == result.size) {
            PermissionClickHandler().requestPermissionAndLoad()
        } else {
            ToastUtils.showWarning("本地铃声功能需要读取多媒体文件才能正常使用！")
            StorageUtils.openSettings(mActivity)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemChildClick(songAdapter: ToolNewMusicAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tvSetSound -> {
                // Saves the tapped row's file for the current alert type.
                saveBatteryVoice(songAdapter.data[position].audiourl, songAdapter.data[position].title)
                ToastUtils.showSuccess("提示音设置成功！")
            }

            R.id.ivPlay -> {
                // Same row tapped again: pause if playing, otherwise resume, and mirror the result
                // in its isPlay mark.
                if (playingIndex == position) {
                    val binder = MusicServiceManager.binder

                    if (binder?.isPlaying() == true) {
                        MusicServiceManager.binder?.pause()
                        songAdapter.data[position].isPlay = false
                        songAdapter.notifyDataSetChanged()
                    } else {
                        MusicServiceManager.binder?.resume()
                        songAdapter.data[position].isPlay = true
                        songAdapter.notifyDataSetChanged()
                    }
                } else {
                    // New row: clear every mark so only one row shows as playing, then play its
                    // file and remember it in selectedIndex.
                    for (i in 0 until songAdapter.data.size) {
                        songAdapter.data[i].isPlay = false
                    }

                    songAdapter.data[position].isPlay = true
                    songAdapter.notifyDataSetChanged()

                    val binder = MusicServiceManager.binder
                    binder?.play(songAdapter.data[position].audiourl)
                    selectedIndex = position
                }

                // Set in both branches, so the next tap on this row toggles.
                playingIndex = position
            }
        }
    }

    private fun loadLocalSounds() {
        // Runs from initData and onResume, so coming back from the settings screen with permission
        // granted loads the list.
        if (checkStoragePermission() && !loaded) {
            mViewModel.loading.value = false
            mViewModel.loadSoundsData(mActivity)
            loaded = true
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        mViewModel.sounds.observe(viewLifecycleOwner) { sounds ->
            onSoundListChanged(sounds)
        }
    }

    override fun initData() {
        loadLocalSounds()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(PermissionClickHandler())

        // Registered during initView, before the fragment starts, as the activity result API
        // requires.
        diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionResult(permissions)
        }

        setupList()

        val binder = MusicServiceManager.binder
        // Has a finished track clear its row's play mark; when the binder is null, no listener is
        // set.
        binder?.setListener(object : PlaybackListener {
            override fun onFinish() {
                stopPlayback()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any preview.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        loadLocalSounds()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupList() {
        mDatabind.recyclerView.setup(LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }

            // Passes the adapter itself so that rows are read as typed data.
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(this, adapter, view, position)
            }
        }
    }
}
