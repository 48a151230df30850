/*
 * Plays audio in an Android service that owns one MediaPlayer, created in onCreate and stopped and
 * released in onDestroy. Bound clients get a MusicBinder whose methods act on the service's player
 * and listener. A play call resets the player, loads the URL and starts it once asynchronous
 * preparation finishes. Error and completion events go to the single PlaybackListener set through
 * the binder. The connection class stores the binder in MusicServiceManager, and onDestroy clears
 * it while the player still exists.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

class MusicService : Service() {
    private var mediaPlayer: MediaPlayer? = null
    private var listener: PlaybackListener? = null
    private var binder: MusicBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        binder = MusicBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
            MusicServiceManager.binder = null
        }
    }

    inner class MusicBinder : Binder() {

        fun isPlaying(): Boolean {
            return mediaPlayer?.isPlaying ?: false
        }

        fun setListener(listener: PlaybackListener?) {
            this@MusicService.listener = listener
        }

        fun play(songUrl: String, repeat: Boolean = false) {
            startPlayback(songUrl, repeat)
        }

        fun resume() {
            mediaPlayer?.start()
        }

        fun pause() {
            mediaPlayer?.pause()
        }
    }

    private fun startPlayback(songUrl: String, repeat: Boolean) {
        try {
            mediaPlayer?.apply {
                // reset returns the player to idle, so a new data source can be set even while
                // another song is playing.
                reset()
                setDataSource(songUrl)
                isLooping = repeat
                prepareAsync()
                setOnPreparedListener {
                    start()
                }
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener also fires and onFinish follows onError.
                mediaPlayer?.setOnErrorListener { _, _, _ ->
                    listener?.onError()
                    return@setOnErrorListener false
                }
                setOnCompletionListener {
                    listener?.onFinish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class MusicServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            MusicServiceManager.binder = service as MusicBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }

    }
}
