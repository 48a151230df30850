/*
 * Puts a pooled, reusable player behind the `Player` interface, with every interface call passed
 * straight through to one `SimpleExoPlayer`. A caller gets an instance from the companion's
 * `obtain`, which reuses a pooled wrapper or builds a new one. It loads a URI with `setMediaUri`,
 * which reads through `dataSourceFactory`, and then prepares and plays through the forwarded
 * calls. `reset` clears the player, detaches the listeners that were added through this wrapper,
 * and hands the wrapper back to the shared pool. The two listener sets are the only state the
 * wrapper keeps besides `dataSourceFactory`; everything else is read live from `exoPlayer`.
 */
package com.cd.media.video

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

/**
 * When only a context is passed, as `obtain` does, the default argument builds a fresh
 * `SimpleExoPlayer` through `PlayerFactory.createExoPlayer`. Each wrapper therefore owns its own
 * player, and that player is never swapped out afterwards.
 */
class VideoPlayerWrapper(
    private val context: Context,
    private val exoPlayer: SimpleExoPlayer = PlayerFactory.createExoPlayer(context)
) : Player {
    /**
     * Read only when `setMediaUri` builds a media source. Assigning a new factory affects later
     * loads, not the source that is already set on the player.
     */
    var dataSourceFactory: CacheDataSourceFactory = CacheDataSourceFactory(context)

    // Listeners added through this wrapper, so reset can detach them before the player is reused
    private val listeners = mutableSetOf<Player.Listener>()
    /**
     * `Player.EventListener` callbacks are tracked apart from `Player.Listener`, because
     * `addListener` and `removeListener` have one overload for each type. Both are sets, so adding
     * the same listener twice records it once and `reset` removes it once.
     */
    private val eventListeners = mutableSetOf<Player.EventListener>()

    /**
     * Sets the source but does not prepare it, so the caller must still call `prepare` before
     * playback can start. Calling this again replaces the current source rather than queueing a
     * second item.
     */
    fun setMediaUri(mediaUri: String) {
        val mediaItem =
            MediaItem
                .Builder()
                .setUri(mediaUri)
                .setDrmSessionForClearPeriods(true)
                .build()
        // `ProgressiveMediaSource` suits single-file streams; it loads through the cache-backed
        // factory, so bytes already fetched for this URI can be served again.
        val mediaSource =
            ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
        // Passing `true` resets the position, so a reused player starts the new item at its
        // default position instead of where the last item stopped.
        exoPlayer.setMediaSource(mediaSource, true)
    }

    // Restores the player to its default state and returns it to the pool
    fun reset() {
        // Stopping with `reset = true` drops the playlist and position before the other steps run,
        // so no buffered media from the last owner remains.
        exoPlayer.stop(true)
        exoPlayer.clearMediaItems()
        exoPlayer.clearAuxEffectInfo()
        // The surface is detached so that a player taken from the pool later cannot draw into a
        // view that belonged to its previous user.
        exoPlayer.clearVideoSurface()
        exoPlayer.volume = 1f
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        // Each listener is removed from `exoPlayer` before its set is cleared; clearing first
        // would leave the callbacks attached while losing track of them.
        listeners.forEach { exoPlayer.removeListener(it) }
        listeners.clear()
        eventListeners.forEach { exoPlayer.removeListener(it) }
        eventListeners.clear()
        // Recycling comes last, so anything that gets this wrapper from the pool only sees it
        // after all of the cleanup above has run.
        pool.recycle(this)
    }

    /**
     * The listener is registered on the player and recorded here as well; the record is what lets
     * `reset` detach it later.
     */
    override fun addListener(listener: Player.EventListener) {
        exoPlayer.addListener(listener)
        eventListeners.add(listener)
    }

    /**
     * Same as the overload above, but tracked in `listeners` so the two kinds are removed through
     * their matching overloads.
     */
    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
        listeners.add(listener)
    }

    override fun addMediaItem(
        index: Int,
        mediaItem: MediaItem
    ) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItems(
        index: Int,
        mediaItems: List<MediaItem>
    ) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    override fun addMediaItems(mediaItems: List<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    /**
     * From here on, the getters read directly from `exoPlayer` on each call and cache nothing, so
     * the values always reflect the player's state at that moment.
     */
    override fun getApplicationLooper(): Looper = exoPlayer.applicationLooper

    override fun getAudioAttributes(): AudioAttributes = exoPlayer.audioAttributes

    override fun getAvailableCommands(): Player.Commands = exoPlayer.availableCommands

    override fun getBufferedPercentage(): Int = exoPlayer.bufferedPercentage

    override fun getBufferedPosition(): Long = exoPlayer.bufferedPosition

    override fun getContentBufferedPosition(): Long = exoPlayer.contentBufferedPosition

    override fun getContentDuration(): Long = exoPlayer.contentDuration

    override fun getContentPosition(): Long = exoPlayer.contentPosition

    override fun getCurrentAdGroupIndex(): Int = exoPlayer.currentAdGroupIndex

    override fun getCurrentAdIndexInAdGroup(): Int = exoPlayer.currentAdIndexInAdGroup

    override fun getCurrentCues(): MutableList<Cue> = exoPlayer.currentCues

    override fun getCurrentLiveOffset(): Long = exoPlayer.currentLiveOffset

    override fun getCurrentManifest(): Any? = exoPlayer.currentManifest

    override fun getCurrentMediaItem(): MediaItem? = exoPlayer.currentMediaItem

    override fun getCurrentPeriodIndex(): Int = exoPlayer.currentPeriodIndex

    override fun getCurrentPosition(): Long = exoPlayer.currentPosition

    override fun getCurrentStaticMetadata(): List<Metadata> = exoPlayer.currentStaticMetadata

    override fun getCurrentTag(): Any? = exoPlayer.currentTag

    override fun getCurrentTimeline(): Timeline = exoPlayer.currentTimeline

    override fun getCurrentTrackGroups(): TrackGroupArray = exoPlayer.currentTrackGroups

    override fun getCurrentTrackSelections(): TrackSelectionArray = exoPlayer.currentTrackSelections

    override fun getCurrentWindowIndex(): Int = exoPlayer.currentWindowIndex

    override fun getDeviceInfo(): DeviceInfo = exoPlayer.deviceInfo

    override fun getDeviceVolume(): Int = exoPlayer.deviceVolume

    override fun getDuration(): Long = exoPlayer.duration

    override fun getMediaItemAt(index: Int): MediaItem = exoPlayer.getMediaItemAt(index)

    override fun getMediaItemCount(): Int = exoPlayer.mediaItemCount

    override fun getMediaMetadata(): MediaMetadata = exoPlayer.mediaMetadata

    override fun getNextWindowIndex(): Int = exoPlayer.nextWindowIndex

    override fun getPlayWhenReady(): Boolean = exoPlayer.playWhenReady

    override fun getPlaybackError(): ExoPlaybackException? = exoPlayer.playbackError

    override fun getPlaybackParameters(): PlaybackParameters = exoPlayer.playbackParameters

    override fun getPlaybackState(): Int = exoPlayer.playbackState

    override fun getPlaybackSuppressionReason(): Int = exoPlayer.playbackSuppressionReason

    override fun getPlayerError(): ExoPlaybackException? = exoPlayer.playerError

    override fun getPreviousWindowIndex(): Int = exoPlayer.previousWindowIndex

    override fun getRepeatMode(): Int = exoPlayer.repeatMode

    override fun getShuffleModeEnabled(): Boolean = exoPlayer.shuffleModeEnabled

    override fun getTotalBufferedDuration(): Long = exoPlayer.totalBufferedDuration

    override fun getVideoSize(): VideoSize = exoPlayer.videoSize

    override fun getVolume(): Float = exoPlayer.volume

    override fun hasNext(): Boolean = exoPlayer.hasNext()

    override fun hasPrevious(): Boolean = exoPlayer.hasPrevious()

    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    override fun isCommandAvailable(command: Int): Boolean = exoPlayer.isCommandAvailable(command)

    override fun isCurrentWindowDynamic(): Boolean = exoPlayer.isCurrentWindowDynamic

    override fun isCurrentWindowLive(): Boolean = exoPlayer.isCurrentWindowLive

    override fun isCurrentWindowSeekable(): Boolean = exoPlayer.isCurrentWindowSeekable

    override fun isDeviceMuted(): Boolean = exoPlayer.isDeviceMuted

    override fun isLoading(): Boolean = exoPlayer.isLoading

    override fun isPlaying(): Boolean = exoPlayer.isPlaying

    override fun isPlayingAd(): Boolean = exoPlayer.isPlayingAd

    override fun moveMediaItem(
        currentIndex: Int,
        newIndex: Int
    ) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(
        fromIndex: Int,
        toIndex: Int,
        newIndex: Int
    ) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    /**
     * Moves to the next window in the player's own playlist. `setMediaUri` sets a single source,
     * so this only has an effect when items were added through the `addMediaItem` or
     * `setMediaItems` calls.
     */
    override fun next() {
        exoPlayer.next()
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    override fun prepare() {
        exoPlayer.prepare()
    }

    override fun previous() {
        exoPlayer.previous()
    }

    /**
     * Releases the underlying player. Unlike `reset`, this does not call `pool.recycle`, so a
     * wrapper released this way is not handed back to the pool by this call.
     */
    override fun release() {
        exoPlayer.release()
    }

    /**
     * The listener is also dropped from the tracked set, so a later `reset` does not try to detach
     * it a second time.
     */
    override fun removeListener(listener: Player.EventListener) {
        exoPlayer.removeListener(listener)
        eventListeners.remove(listener)
    }

    /**
     * Keeps `listeners` matching what is registered on `exoPlayer`, as the `EventListener`
     * overload does for `eventListeners`.
     */
    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
        listeners.remove(listener)
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    override fun removeMediaItems(
        fromIndex: Int,
        toIndex: Int
    ) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    override fun seekTo(
        windowIndex: Int,
        positionMs: Long
    ) {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    override fun seekTo(positionMs: Long) {
        // The seek stays in the current window; the overload above can also change the window
        // index.
        exoPlayer.seekTo(positionMs)
    }

    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(windowIndex: Int) {
        exoPlayer.seekToDefaultPosition(windowIndex)
    }

    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    override fun setDeviceVolume(volume: Int) {
        exoPlayer.deviceVolume = volume
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        exoPlayer.setMediaItem(mediaItem)
    }

    override fun setMediaItem(
        mediaItem: MediaItem,
        startPositionMs: Long
    ) {
        exoPlayer.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(
        mediaItem: MediaItem,
        resetPosition: Boolean
    ) {
        exoPlayer.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ) {
        exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        resetPosition: Boolean
    ) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        exoPlayer.setVideoTextureView(textureView)
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun stop() {
        exoPlayer.stop()
    }

    /**
     * Forwards the reset flag, whereas `reset()` above always passes `true`.
     */
    override fun stop(reset: Boolean) {
        exoPlayer.stop(reset)
    }

    /**
     * The companion is named `PlayerFactory`, which is how the constructor's default argument
     * refers to `createExoPlayer`. Its `pool` is one instance shared by every wrapper in the
     * process.
     */
    companion object PlayerFactory {
        /**
         * The pool is built with `maxSize` set to 10. `obtain` treats a null result from `acquire`
         * as "no pooled player" and builds a new wrapper instead.
         */
        private val pool =
            PlayerPool(
                maxSize = 10,
            )

        /**
         * Hands the shared pool's `releaseAll` the job of disposing of every pooled wrapper;
         * wrappers that are checked out at that moment are not touched by this call.
         */
        fun clearPool() {
            pool.releaseAll()
        }

        // Reuses a pooled player when available, otherwise creates a new one
        fun obtain(context: Context): VideoPlayerWrapper = pool.acquire() ?: VideoPlayerWrapper(context)

        /**
         * Builds a player with the default renderers, a custom load control and media audio
         * attributes. `obtain` reaches this only through the constructor's default, when the pool
         * has nothing to hand out.
         */
        fun createExoPlayer(context: Context): SimpleExoPlayer {
            return SimpleExoPlayer
                .Builder(context, DefaultRenderersFactory(context))
                .apply {
                    // With time-over-size priority turned off, the load control stops buffering
                    // once its byte target is reached, even if the time-based buffer targets are
                    // not yet met.
                    setLoadControl(
                        DefaultLoadControl
                            .Builder()
                            .setPrioritizeTimeOverSizeThresholds(false)
                            .build()
                    )
                    // Music content type and media usage tell the system to treat this playback as
                    // ordinary media audio.
                    val uiAudioAttributes =
                        AudioAttributes
                            .Builder()
                            .setContentType(C.CONTENT_TYPE_MUSIC)
                            .setUsage(C.USAGE_MEDIA)
                            .build()
                    // The `true` flag makes the player handle audio focus itself, so it requests
                    // focus when it plays and reacts when focus is lost.
                    setAudioAttributes(uiAudioAttributes, true)
                }.build()
        }
    }
}
