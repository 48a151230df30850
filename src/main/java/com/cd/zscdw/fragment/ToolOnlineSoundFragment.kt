/*
 * Lists online sounds of one category page by page, lets the user preview a row through
 * MusicServiceManager's binder, and saves a chosen row's URL and title under keys picked by the
 * stored sound type. Loading runs from loadSounds to mViewModel.fetchSoundTypeList, and the
 * soundTypeList observer passes each PagedResult to handlePagedResult together with soundAdapter
 * and refreshLayout. playingPosition and lastPlayingPosition are indexes into soundAdapter.data
 * and are shared by the child-click handler, stopCurrentSound and the playback listener. Playback
 * is stopped on pause, on pull-to-refresh and on a battery event with status 4.
 */
package com.cd.zscdw.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.cd.zscdw.R
import com.cd.zscdw.adapter.ToolNewMusicAdapter
import com.cd.zscdw.databinding.ToolFragmentOnlineSoundBinding
import com.cd.zscdw.viewmodel.ToolOnlineSoundViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ext.handlePagedResult
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.mvvm.music.PlaybackListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.KeyValueStore
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshHandle
import unnamed.PagedResult

/**
 * 工具页面的铃声选择页面 在线铃声
 */
class ToolOnlineSoundFragment : BaseDbFragment<ToolOnlineSoundViewModel, ToolFragmentOnlineSoundBinding>() {

    /** 存储铃声类型的变量 */
    private var soundType = KeyValueStore.getInt("SELECT_SETTING_SOUND_TYPE")
    
    /** 铃声适配器 */
    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }
    
    /** 当前播放的铃声位置，-1表示没有播放 */
    private var playingPosition = -1
    
    /** 上次播放的铃声位置 */
    private var lastPlayingPosition = -1
    
    /** 当前铃声列表的类型ID */
    private var typeId = "242249"

    /** 页面初始化 */
    override fun initData() {
        // The first full load happens here; onResume repeats it only while the adapter still holds
        // no rows.
        loadSounds(true)
    }

    /** 创建数据观察者 */
    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // 观察铃声列表数据的变化
        mViewModel.soundTypeList.observe(viewLifecycleOwner) {
            handleLoadResult(it)
        }
    }

    /** 页面视图初始化 */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setEventHandler(ClickProxy())
        // 注册 EventBus（若未注册）
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the check lets initView
            // run again on a recreated view; onDestroyView removes the registration.
            EventBus.getDefault().register(this)
        }
        setupRecyclerView()

        // 设置 SmartRefreshLayout 的刷新和加载更多回调
        mDatabind.refreshLayout.run {
            setOnRefreshListener {
                // 下拉刷新时调用 loadSounds(true)
                refreshSounds(it)
            }

            setOnLoadMoreListener {
                // 上拉加载更多时调用 loadSounds(false)
                loadMoreSounds(it)
            }
        }

        // 注册播放监听，当音频播放完毕时，重置播放状态
        MusicServiceManager.binder?.setListener(object : PlaybackListener {
            // When playback ends, the listener clears the isPlay flag of the row at
            // playingPosition but leaves playingPosition itself unchanged, so a later
            // stopCurrentSound still pauses and clears that row.
            @SuppressLint("NotifyDataSetChanged")
            override fun onFinish() {
                if (playingPosition != -1) {
                    soundAdapter.data[playingPosition].isPlay = false
                    soundAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * 电量变化事件的监听方法，仅在 isBatteryChanging 为真且状态为 4 时执行操作。
     *
     * @param batteryChangeEvent 电量变化事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(batteryChangeEvent: BatteryChangeEvent?) {
        // A null event fails the first comparison, so only a non-null event with isBatteryChanging
        // true and status 4 stops playback; MAIN_ORDERED delivers it on the main thread, where the
        // adapter may be updated.
        if (batteryChangeEvent?.isBatteryChanging == true && batteryChangeEvent.status == 4) {
            // 如果有正在播放的铃声，停止音乐并重置播放状态
            stopCurrentSound()
        }
    }

    /**
     * 当视图销毁时，注销 EventBus 监听

     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 页面暂停时停止播放
     */
    override fun onPause() {
        super.onPause()
        // Stopping here keeps a preview from playing on after the page leaves the foreground, for
        // example when the user switches apps.
        stopCurrentSound()
    }

    /**
     * 列表为空时重新加载

     */
    override fun onResume() {
        super.onResume()
        if(soundAdapter.data.isEmpty()){
            loadSounds(true)
        }
    }

    /**
     * 铃声项点击事件，当前不做处理
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * 初始化铃声列表

     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.soundList.setup(LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.apply {
            // 设置列表项点击事件
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }

            // 设置列表内按钮点击事件（如设为铃声、播放按钮）
            setOnItemChildClickListener { adapter, view, position ->
                onSoundItemChildClick(this, adapter, view, position)
            }
        }
    }

    /**
     * 处理铃声项的子视图点击事件
     */
    private fun onSoundItemChildClick(adapter: ToolNewMusicAdapter, a: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (v.id) {
            R.id.tvSetSound -> { // 设置铃声按钮
                // The row's audiourl and title are stored under the keys picked by soundType, and
                // the toast below is shown in every case.
                saveSelectedSound(
                    adapter.data[position].audiourl,
                    adapter.data[position].title
                )
                ToastUtils.showToast("提示音设置成功！")
            }

            R.id.ivPlay -> { // 播放按钮
                // Example: with nothing played yet, tapping row 2 starts it and sets both
                // positions to 2; tapping row 2 again pauses it and clears isPlay; a third tap
                // calls play with the same URL; tapping row 5 then plays 5, clears row 2's flag
                // and moves both positions to 5.
                if (lastPlayingPosition == position) { // 如果点击的是上次播放的项
                    if (adapter.data[position].isPlay == true) {
                        MusicServiceManager.binder?.pause()// 暂停
                        adapter.data[position].isPlay = false
                    } else {
                        MusicServiceManager.binder?.play(
                            adapter.data[position].audiourl
                        )// 继续播放
                        adapter.data[position].isPlay = true
                    }
                } else { // 如果点击的不是上次播放的项
                    MusicServiceManager.binder?.play(
                        adapter.data[position].audiourl
                    )
                    if (playingPosition != -1) {
                        adapter.data[playingPosition].isPlay =
                            false
                    }
                    adapter.data[position].isPlay = true
                    lastPlayingPosition = position
                }
                // playingPosition is set even when the tap paused the row, so stopCurrentSound
                // still targets it; notifyDataSetChanged redraws the play state of all rows.
                playingPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 停止当前正在播放的铃声，并更新列表状态

     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopCurrentSound() {
        // A value of -1 means nothing is playing, so repeated calls from onPause, refresh and the
        // battery event do nothing; lastPlayingPosition is kept, so tapping the same row
        // afterwards takes the resume branch and calls play again.
        if (playingPosition != -1) {
            MusicServiceManager.binder?.pause()// 暂停
            // 重置列表中的播放状态
            soundAdapter.data[playingPosition].isPlay =
                false
            soundAdapter.notifyDataSetChanged()
            playingPosition = -1
        }
    }

    /**
     * 根据当前铃声类型保存选中的铃声信息

     */
    private fun saveSelectedSound(audioUrl: String, title: String) {
        // Example: soundType 2 writes the URL to BATTERY_CHARGING_FULL_VOICE and the title to
        // BATTERY_CHARGING_FULL_NAME; a value outside 0 to 3 writes nothing. soundType is read
        // once, when the fragment object is created.
        when (soundType) {
            0->{
                KeyValueStore.putString("BATTERY_CHARGING_CONNECT_VOICE", audioUrl)
                KeyValueStore.putString("BATTERY_CHARGING_CONNECT_NAME", title)
            }
            1->{
                KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", audioUrl)
                KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_NAME", title)
            }
            2->{
                KeyValueStore.putString("BATTERY_CHARGING_FULL_VOICE", audioUrl)
                KeyValueStore.putString("BATTERY_CHARGING_FULL_NAME", title)
            }
            3->{
                KeyValueStore.putString("BATTERY_CHARGING_LOW_VOICE", audioUrl)
                KeyValueStore.putString("BATTERY_CHARGING_LOW_NAME", title)
            }
        }
    }

    /**
     * 处理加载铃声列表的结果
     *
     * @param result 分页后的数据结果
     */
    private fun handleLoadResult(result: PagedResult<SoundTypeListBean.Result.Data.Data_2>) {
        handlePagedResult(result, soundAdapter, mDatabind.refreshLayout)
    }

    /**
     * 加载铃声数据
     *
     * @param refresh 是否刷新（true代表刷新，false代表加载更多
     */
    private fun loadSounds(refresh: Boolean) {
        if (refresh) {
            // 延迟 8 秒结束刷新状态，并停止当前播放
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            // Playback is stopped before the fetch so that playingPosition is cleared while it
            // still points into the rows that a refresh may replace.
            stopCurrentSound()
        } else {
            // 延迟 8 秒结束加载更多状态
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        // 传入刷新标识、类型ID及固定参数 "12"
        mViewModel.fetchSoundTypeList(refresh, typeId, "12")
    }

    /** 刷新数据的回调 */
    private fun refreshSounds(it: RefreshHandle) {
        loadSounds(true)
    }

    /** 加载更多数据的回调 （下滑）*/
    private fun loadMoreSounds(it: RefreshHandle) {
        loadSounds(false)
    }

    /**
     * An instance is handed to the binding in initView as its event handler; the class declares no
     * members.
     */
    inner class ClickProxy {

    }
}
