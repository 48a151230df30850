/*
 * Runs video playback for one item of a scrolling list, tied to the host lifecycle and to the
 * shared PreloadController. When the selected index changes, the item takes a pooled
 * VideoPlayerWrapper or drops it, depending on whether its index may preload, and meanwhile
 * watches the controller's preloading index. When that index equals this item's offset from the
 * current one, the item prepares its video. On resume, a delayed main-thread message starts
 * playback if this item is current. Every player swap goes through setPlayer, which reapplies the
 * mutable PlayerConfig. Playback errors trigger up to five retries with fresh players.
 */
package com.cd.media.video

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import unnamed.LogUtil

/**
 * 滚动列表视频播放管理器
 */
class ListVideoPlayer constructor(
    private val mLifecycleOwner: LifecycleOwner,
    private val listControl: PreloadController,
    private val config:PlayerConfig
):LifecycleEventObserver, Player.Listener,Handler.Callback{

    private val tag = ListVideoPlayer::class.java.simpleName
    private val MSG_PLAY_CHECK = 10011
    private val MSG_STATE_CHECK = 10022
    /**
     * Messages go to handleMessage on the main thread; the two codes separate the delayed play
     * check from the later state check.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * Null while this item may not preload; setPlayer is the only place that assigns it.
     */
    private var player: VideoPlayerWrapper? = null
    private val maxRetryCount = 5
    /**
     * Counts the retries that passed the preload check, and is compared against maxRetryCount.
     */
    private var retryCount = 0
    /**
     * Set on resume and cleared on pause or on the first isPlaying transition after it, so at most
     * one state check is queued per resume.
     */
    private var isStartPending = false
    /**
     * Kept as a field so the very same observer instance can be removed again in
     * onCurrentIndexChanged.
     */
    private val currentIndexObserver = Observer<Int> {
        onTargetIndexChanged(it)
    }

    init {
        val surface = config.surfaceView
        surface?.holder?.setFormat(PixelFormat.TRANSPARENT)
        // Adding an observer to a destroyed lifecycle is skipped, so a late construction never
        // subscribes.
        if(this.mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            this.mLifecycleOwner.lifecycle.addObserver(this)
        }
        this.listControl.onSelectChange.observe(this.mLifecycleOwner){
            onCurrentIndexChanged(it)
        }
    }

    val isBuffering: Boolean
        get() = null != player && player?.playbackState == Player.STATE_BUFFERING

    /**
     * READY also covers a paused but prepared player, so "playing" here means ready to render.
     */
    val isPlaying: Boolean
        get() = null != player && player?.playbackState == Player.STATE_READY

    /**
     * 页面生活周期改变了
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> release()
            Lifecycle.Event.ON_PAUSE -> onHostPause()
            Lifecycle.Event.ON_RESUME -> onHostResume()
            else -> {}
        }
    }

    /**
     * 当前选中页面改变了
     */
    private fun onCurrentIndexChanged(integer: Int?) {
        // The emitted index is ignored; the decision comes only from shouldPreload(config.index).
        if (isPlayableIndex) {
            if (player == null) {
                setPlayer(VideoPlayerWrapper.obtain(globalContext))
            }
            this.listControl.preloadingIndex.observe(mLifecycleOwner, currentIndexObserver)
        } else {
            // 不可播放Index，回收播放器
            setPlayer(null)
            this.listControl.preloadingIndex.removeObserver(currentIndexObserver)
        }
    }

    /**
     * 预加载索引改变了
     */
    private fun onTargetIndexChanged(integer: Int?){
        // Example: config.index 7 and currentIndex 5 give an offset of 2, so only a preloading
        // index of 2 continues past this check.
        val offset: Int = this.config.index - this.listControl.currentIndex
        if (integer != offset) {
            return
        }

        if (this.player == null) {
            this.setPlayer(VideoPlayerWrapper.obtain(globalContext))
        }
        if (this.isPlayableIndex) {
            // If this item is already ready, the preload chain is handed on to the next item
            // instead of preparing again.
            if (isPlaying) {
                // 前面已有播放内容，跳过
                this.listControl.preloadNext()
            } else {
                prepareIfNeeded()
            }
        }
    }

    /**
     * 设置播放器
     */
    private fun setPlayer(wrapper: VideoPlayerWrapper?) {
        // Passing the current wrapper, including null when already null, does nothing, so no
        // needless reset happens.
        if (this.player == wrapper) {
            return
        }
        // The old wrapper is detached first, so it stops calling back into this item before it is
        // reset.
        this.player?.let {
            this.detachPlayer(it)
        }
        if (null != wrapper) {
            this.attachPlayer(wrapper)
        }
        this.player = wrapper
    }

    /**
     * 播放子View附加
     */
    private fun attachPlayer(wrapper: VideoPlayerWrapper) {
        // 事件处理
        wrapper.addListener(this)
        // Reapplying config.listeners lets listeners added through addPlayerListener survive
        // player swaps.
        for (listener in config.listeners) {
            wrapper.addListener(listener)
        }
        wrapper.setVideoSurfaceView(config.surfaceView)
        wrapper.setRepeatMode(Player.REPEAT_MODE_ONE)
        wrapper.setVolume(if (config.volumeOn) 1f else 0f)
        // Only the source is set here; loading starts later in prepareIfNeeded.
        wrapper.setMediaUri(config.url)
    }

    /**
     * 记录状态变化
     */
    private fun logState(s: String) {
        LogUtil.debug(tag, "${listControl.currentIndex}/${config.index} ${config.url} ${player} $s")
    }

    /**
     * 播放子View拆除
     */
    private fun detachPlayer(wrapper: VideoPlayerWrapper?) {
        wrapper?.removeListener(this)
        for (listener in config.listeners) {
            wrapper?.removeListener(listener)
        }
        // Reset runs after all listeners are removed, so its state changes reach neither this item
        // nor config listeners.
        wrapper?.reset()
    }

    /**
     * 播放器播放失败 5次重播后放弃
     */
    private fun retryPlayback() {
        // The failed player is dropped before any check, so an item that may not preload ends with
        // no player.
        setPlayer(null)
        if (!this.listControl.shouldPreload(config.index)) {
            // 不可播放Index
            return
        }
        retryCount++
        if (retryCount > maxRetryCount) {
            // 重试次数超过限制
            return
        }

        // Example: the first error gives retryCount 1 and a new pooled player; the second error
        // clears the pool first; the sixth exceeds 5 and stops.
        if (retryCount == 2) {
            // 二次重试，清空池重新创建
            VideoPlayerWrapper.clearPool()
        }
        setPlayer(VideoPlayerWrapper.obtain(globalContext))
        // Only the current item starts playing again; other items just hold a fresh player until
        // the preload chain prepares it.
        if (isCurrentIndex) {
            prepareIfNeeded()
            startPlayback()
        }
    }

    private fun prepareIfNeeded() {
        // Skipping prepare while READY or BUFFERING avoids restarting a load that is already in
        // progress.
        if (isPlaying || isBuffering) {
            return
        }
        player?.prepare()
    }

    private fun startPlayback() {
        // With autoPlay off, nothing happens, not even obtaining a player.
        if (config.autoPlay) {
            if (player == null) {
                setPlayer(VideoPlayerWrapper.obtain(globalContext))
            }
            prepareIfNeeded()
            player?.play()
        }
    }

    fun setActive(active: Boolean) {
        // Stored first because startPlayback reads config.autoPlay.
        config.autoPlay = active
        // A playable item that isn't current is only prepared, as a preload, and not played.
        if (active && isPlayableIndex) {
            prepareIfNeeded()
            if (isCurrentIndex) {
                startPlayback()
            }
        } else {
            pausePlayer()
        }
    }

    private fun pausePlayer() {
        player?.pause()
    }

    fun release() {
        setPlayer(null)
    }

    fun onHostPause() {
        isStartPending = false
        // Pending checks are removed so a paused host cannot start playback from a queued message.
        if (handler.hasMessages(MSG_PLAY_CHECK)) {
            handler.removeMessages(MSG_PLAY_CHECK)
        }
        if (handler.hasMessages(MSG_STATE_CHECK)) {
            handler.removeMessages(MSG_STATE_CHECK)
        }
        pausePlayer()
    }

    fun onHostResume() {
        isStartPending = true
        listControl.onIndexChanged(config.index)
        // The delay is 0 if the player is already READY, 500 ms while the controller reports rapid
        // switching, and 300 ms otherwise.
        val delayMs = if (isPlaying) 0L else if (listControl.isRapidSwitch) 500L else 300L
        if (!handler.hasMessages(MSG_PLAY_CHECK)) {
            val message = handler.obtainMessage(MSG_PLAY_CHECK)
            // Asynchronous messages are not held back by the looper's synchronization barriers.
            message.isAsynchronous = true
            handler.sendMessageDelayed(message, delayMs)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Once destroyed, the message is dropped unhandled.
        if (this.mLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
        when (msg.what) {
            MSG_PLAY_CHECK -> {
                if (isCurrentIndex) {
                    startPlayback()
                    // Writing config.index to onSelectChange notifies that LiveData's observers,
                    // including this item's onCurrentIndexChanged.
                    val currentIndex: Int? = listControl.onSelectChange.value
                    if (currentIndex != config.index) {
                        listControl.onSelectChange.value = config.index
                    }
                }
            }
            MSG_STATE_CHECK -> {
                if (isCurrentIndex) {
                    // 检查是否需要发送播放命令
                    listControl.onHostResumeIndexCheck()
                }
            }
        }
        return true
    }



    /**
     * 是否可以预加载（播放）
     */
    val isPlayableIndex: Boolean
        get() = listControl.shouldPreload(config.index)

    /**
     * 是否是当前选中页面的索引
     */
    val isCurrentIndex: Boolean
        get() = listControl.currentIndex == config.index


    /**
     * The volume is kept in config, so a player attached later gets the same level.
     */
    fun setMuted(muted: Boolean) {
        // A true argument silences playback and is stored as volumeOn false, so true means sound off.
        player?.setVolume(if (muted) 0.0f else 1.0f)
        config.volumeOn = !muted
    }

    /**
     * The listener goes on the current player and is also stored, so later players get it from
     * attachPlayer; duplicates aren't filtered.
     */
    fun addPlayerListener(listener: Player.Listener){
        player?.addListener(listener)
        config.listeners.add(listener)
    }

    /**
     * The first start of playback after a resume schedules one MSG_STATE_CHECK after the
     * controller's switchDelayMs.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying && isStartPending) {
            isStartPending = false
            if (!handler.hasMessages(MSG_PLAY_CHECK)) {
                val message = handler.obtainMessage(MSG_STATE_CHECK)
                message.isAsynchronous = true
                handler.sendMessageDelayed(message, listControl.switchDelayMs)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }

            Player.STATE_BUFFERING -> {
                if (isCurrentIndex) {
                    logState("正在加载数据")
                } else {
                    logState("正在预加载数据")
                }
            }

            // Reaching READY lets the controller move preloading on to the next item.
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                if (isPlayableIndex) {
                    // 预加载下一个视频
                    listControl.preloadNext()
                }
            }

            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // retryPlayback swaps the player before this log line, so the logged player is the
        // replacement or null.
        retryPlayback()
        LogUtil.error(tag, "$this ${config.index} ${config.url} $player onPlayerError ${error.message}")
    }

    /**
     * index, surfaceView and url are fixed; listeners, volumeOn and autoPlay change at runtime and
     * are read on each attach or start.
     */
    class PlayerConfig constructor(
        val index: Int,
        val surfaceView: SurfaceView?,
        val url: String
    ) {
        val listeners = ArrayList<Player.Listener>()
        var volumeOn = true
        var autoPlay = true
    }

}
