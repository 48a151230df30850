/*
 * Plays one video page. newInstance stores the position, data and preload controller on a new
 * fragment, and initView uses them to show the cover, name and count text and to build a
 * ListVideoPlayer on the binding's surface view. The fragment listens to the player and sets
 * canLoadMore false once playback is ready. Mute follows the app-wide muteState, and the player's
 * active state follows this page's canRefresh, which the like handler writes.
 */
package com.cd.zscdw.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cd.zscdw.databinding.ToolFragmentVideoDetailBinding
import com.cd.media.video.ListVideoPlayer
import com.cd.media.video.PreloadController
import com.cd.zscdw.viewmodel.ToolVideoDetailViewModel
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment

/**
 * 视频详情Fragment
 */
class ToolVideoDetailFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(), Player.Listener {

    companion object {
        fun newInstance(
            position: Int,
            data: VideoTypeListBean.Result.Data.Data_2?,
            videoControl: PreloadController
        ): Fragment {
            val fragment = ToolVideoDetailFragment()
            // The setters run before the fragment is attached, so the fields are in place when
            // initView runs. Null data becomes an empty Data_2, so the videoData check in initView
            // passes.
            fragment.run {
                setVideoControl(videoControl)
                setPosition(position)
                setVideoData(data ?: VideoTypeListBean.Result.Data.Data_2())
            }
            return fragment
        }
    }

    private var position = -1
    private var videoControl: PreloadController? = null
    private var videoData: VideoTypeListBean.Result.Data.Data_2? = null
    private var player: ListVideoPlayer? = null
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setListener(LikeHandler())
        // Without a controller or data, no cover, text or player is set up, so player stays null
        // and the observers' calls do nothing.
        val control = videoControl ?: return
        val data = videoData ?: return
        Glide.with(mDatabind.ivCover).load(data.pvurl).into(mDatabind.ivCover)
        mViewModel.idText.value = data.nm
        // The count gets a w suffix; for example, store_num 12 shows as 12w.
        mViewModel.psText.value = "${data.store_num}w"
        //正常的播放器初始化方式
        player =
            ListVideoPlayer(this, control, ListVideoPlayer.PlayerConfig(position, mDatabind.svVideo, data.url)).apply {
              // Registers the fragment so onPlaybackStateChanged below receives this player's
              // state changes.
              addPlayerListener(this@ToolVideoDetailFragment)
                // A true mute state means sound on; an unset or false one plays muted, and the
                // observer below does the same.
                setMuted(appViewModel.muteState.value != true)
            }
    }


    override fun createObserver() {
        super.createObserver()
        appViewModel.muteState.observeInFragment(this){
            player?.setMuted(it != true)
        }
        // Only an exact true activates the player; false or null deactivates it.
        mViewModel.canRefresh.observe(this){
            player?.setActive(it == true)
        }
    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

    }
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        if (state == Player.STATE_READY) {
            mViewModel.canLoadMore.value=false
        }
    }

    override fun onResume() {
        super.onResume()
        // Points the controller's videoPath at this page's url each time the page resumes.
        videoControl?.videoPath = videoData?.url ?: ""
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置当前位置
     *
     * @param position 位置
     */
    private fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * 设置视频数据
     *
     * @param data 视频数据
     */
    private fun setVideoData(data: VideoTypeListBean.Result.Data.Data_2) {
        this.videoData = data
    }

    /**
     * 设置播放控制
     *
     * @param videoControl 播放控制
     */
    private fun setVideoControl(videoControl: PreloadController) {
        this.videoControl = videoControl
    }

    inner class LikeHandler {
        fun setFavorite(favorite: Boolean) {
            // canRefresh is written only when isFastClick returns true, and its observer then
            // changes the player's active state. Otherwise the call does nothing.
            if (ClickUtils.isFastClick()) {
                mViewModel.canRefresh.value=favorite
            } else {
                return
            }
        }
    }
}
