package unnamed

import android.speech.tts.TextToSpeech
import com.garrilix.common.app.CommonApp

/**
 * Spoken battery prompts, through the system's text-to-speech engine.
 */
object VoiceHelper {

    private var tts: TextToSpeech? = null
    private var ready = false
    /**
     * Only the latest prompt waits; a newer one replaces an earlier pending one.
     */
    private var pending: Pair<String, Boolean>? = null

    /**
     * Speaks [text]. [voiceName] names the voice the prompt was written for; the system engine
     * speaks it in its default voice. With [flush] the prompt replaces what is being spoken,
     * otherwise it is queued after it.
     */
    @JvmStatic
    fun speak(text: String, voiceName: String, flush: Boolean) {
        val engine = tts
        if (engine == null) {
            // The engine starts asynchronously: the prompt is spoken once it is ready.
            pending = text to flush
            tts = TextToSpeech(CommonApp.appContext) { status ->
                ready = status == TextToSpeech.SUCCESS
                // If the engine fails to start, ready stays false and the pending prompt is
                // dropped.
                pending?.let { if (ready) say(it.first, it.second) }
                pending = null
            }
            return
        }
        // While the engine is still starting, this prompt replaces any pending one.
        if (ready) say(text, flush) else pending = text to flush
    }

    private fun say(text: String, flush: Boolean) {
        val mode = if (flush) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
        // The utterance id is the text's hash, so equal texts share an id.
        tts?.speak(text, mode, null, text.hashCode().toString())
    }
}
