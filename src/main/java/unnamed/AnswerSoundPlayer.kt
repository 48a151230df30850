/*
 * Plays a looping background track and short answer-screen effects, each through its own
 * MediaPlayer field kept in a process-wide object. Every play method first reads the
 * KEY_OPEN_ANSWER_MUSIC switch (default true). It creates its player on first use, reuses it
 * afterwards and starts it only when it is not already playing. pauseMusic and releaseMusic act
 * only on the background player. releaseAll stops and frees the effect players and clears their
 * fields, but leaves the background player alone, so releaseMusic is needed for that one.
 */
package unnamed

import android.media.MediaPlayer

import com.garrilix.common.R
import com.garrilix.common.app.CommonApp

/**
 * @ClassName   AnswerSoundPlayer
 */
object AnswerSoundPlayer {
    /**
     * Built by the first playBackgroundMusic call and kept until releaseMusic sets it back to
     * null.
     */
    private var musicPlayer: MediaPlayer? = null
    private var redPacketPlayer: MediaPlayer? = null
    private var errorPlayer: MediaPlayer? = null
    private var clickPlayer: MediaPlayer? = null
    private var auxiliaryPlayer: MediaPlayer? = null
    private var reservePlayer: MediaPlayer? = null
    private var fallbackPlayer: MediaPlayer? = null


    @JvmStatic
    fun playBackgroundMusic() {
        // The switch is read on every call, so turning it off blocks later starts but does not
        // stop a sound already playing.
        val isOpen = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        if (!isOpen) {
            return
        }
        try {
            if (musicPlayer == null) {
                // MediaPlayer.create returns null when it cannot build a player, so the field
                // stays null and the next call tries again. Looping keeps the track repeating
                // until it is paused or released.
                musicPlayer = MediaPlayer.create(CommonApp.appContext, R.raw.dati_music)?.apply {
                    isLooping = true
                }
            }
            musicPlayer?.run {
                // Repeated calls while the track plays do nothing. After pauseMusic, start resumes
                // the paused player.
                if (!isPlaying) {
                    start()
                }
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers never learn that the sound did not
            // play.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playRedPacketSound() {
        val isOpen = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        if (!isOpen) {
            return
        }
        try {
            if (redPacketPlayer == null) {
                redPacketPlayer =
                    MediaPlayer.create(
                        CommonApp.appContext,
                        R.raw.answer_red_packet
                    )
            }
            // Volume is reset to full on every call.
            redPacketPlayer?.setVolume(1.0F, 1.0F)
            redPacketPlayer?.run {
                // A request that arrives while this effect is still playing is dropped, not
                // restarted, so quick repeated triggers give one sound.
                if (!isPlaying) {
                    start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playErrorSound() {
        val isOpen = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        if (!isOpen) {
            return
        }
        try {
            if (errorPlayer == null) {
                errorPlayer = MediaPlayer.create(CommonApp.appContext, R.raw.answer_error)
            }
            errorPlayer?.setVolume(1.0F, 1.0F)
            errorPlayer?.run {
                if (!isPlaying) {
                    start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playClickSound() {
        val isOpen = KeyValueStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        if (!isOpen) {
            return
        }
        try {
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(CommonApp.appContext, R.raw.answer_btn_click)
            }
            clickPlayer?.setVolume(1.0F, 1.0F)
            clickPlayer?.run {
                if (!isPlaying) {
                    start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun pauseMusic() {
        try {
            musicPlayer?.run {
                // Pauses only a playing player, so calling this when nothing plays, or before any
                // music was created, is a no-op.
                if (isPlaying) {
                    pause()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun releaseMusic() {
        musicPlayer?.run {
            stop()
            release()
        }
        // Clearing the field makes the next playBackgroundMusic build a new player instead of
        // reusing the released one.
        musicPlayer = null
    }

    @JvmStatic
    fun releaseAll() {
        // musicPlayer is not touched here.
        reservePlayer?.run {
            stop()
            release()
        }
        reservePlayer = null

        errorPlayer?.run {
            stop()
            release()
        }
        errorPlayer = null

        redPacketPlayer?.run {
            stop()
            release()
        }
        redPacketPlayer = null

        auxiliaryPlayer?.run {
            stop()
            release()
        }
        auxiliaryPlayer = null

        fallbackPlayer?.run {
            stop()
            release()
        }
        fallbackPlayer = null

        clickPlayer?.run {
            stop()
            release()
        }
        clickPlayer = null
    }
}
