package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.view.AnswerIdiomView
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient

/**
 * The idiom answer page's presenter: builds the board ([AnswerIdiomView]), loads each level from
 * the server, reports a solved level (its red packet, the next level), opens the lucky pack of
 * several levels and adds lives; the host page ([navigator]) shows the dialogs and ads.
 */
class AnswerCallback(private val activity: FragmentActivity, private val navigator: AnswerNavigator) {

    /** A level red packet waits for the withdraw-task dialog to close. */
    @JvmField
    var needShowRandomRedPack = false

    /** Set by the board when a level red packet must wait behind the withdraw dialog. */
    @JvmField
    var levelRedPending = false

    private var view: AnswerIdiomView? = null
    private var answering = false
    private var answerEnabled = true

    fun init(savedInstanceState: Bundle?) {
        // The board gets this presenter and the navigator. Until init has run, every view call
        // below does nothing.
        view = AnswerIdiomView(activity, this, navigator).also { it.onCreateView(savedInstanceState) }
    }

    fun createTopView(): View? = view?.rootView

    /** The page has no layer under the board. */
    fun createBottomView(): View? = null

    fun loadQuestion() {
        ApiClient.with(this).requestIdiomQuestion(ResultCallback2(
            onSuccess = { view?.bindQuestion(it) },
            onFail = { view?.onError(it.code, it.errMsg) }))
    }

    /** The board is solved: the server pays the level's red packet; then the next level. */
    fun reportLevel(questionNum: String, level: String) {
        // Drops a second report while one is in flight. The flag is cleared by resetAnswerState,
        // which is called here on failure or when no result comes.
        if (answering) return
        answering = true
        ApiClient.with(this).reportIdiomLevel(questionNum, level, ResultCallback2(
            onSuccess = {
                val result = it?.result
                if (result != null) view?.onAnswerResult(result) else resetAnswerState()
                it?.red?.let { red -> view?.onRedPackResult(red, true) }
                // A level red packet that waited behind the withdraw dialog shows once it closes.
                if (levelRedPending) {
                    // Moves the pending packet to needShowRandomRedPack, for the page to show.
                    levelRedPending = false
                    needShowRandomRedPack = true
                }
                loadQuestion()
            },
            onFail = {
                resetAnswerState()
                view?.onError(it.code, it.errMsg)
            }))
    }

    /** The lucky pack of [count] levels is opened (after its video, or at once). */
    fun reportRedPack(count: String) {
        // Unlike reportLevel, this has no guard against a second call in flight.
        ApiClient.with(this).openIdiomLuckyPack(count, ResultCallback2(
            onSuccess = { if (it != null) view?.onRedPackResult(it, false) },
            onFail = { ToastHelper.showToast(it.errMsg) }))
    }

    fun requestMoney() = getUserInfo(false)

    /** The lucky pack already full when a level is shown is offered by the board itself. */
    fun requestRedPackResult() {
        Log.d(TAG, "requestRedPackResult levelRedPending=$levelRedPending")
    }

    fun getUserInfo(refresh: Boolean) {
        // Errors are toasted only on an explicit refresh; other updates fail silently.
        ApiClient.with(this).requestIdiomPage(ResultCallback2(
            onSuccess = { view?.updatePageInfo(it) },
            onFail = { if (refresh) ToastHelper.showToast(it.errMsg) }))
    }

    fun notifyUpdate(what: String) = getUserInfo(false)

    fun resetAnswerState() {
        answering = false
    }

    fun resumeAnswer() = setAnswerEnabled(true)

    fun setAnswerEnabled(enabled: Boolean) {
        answerEnabled = enabled
    }

    /** The page shows no ads over the board. */
    fun hideAds() {
    }

    fun onAddLifeRewarded() {
        // Once a life has been added, the level reloads.
        ApiClient.with(this).addIdiomLife(ResultCallback2(
            onSuccess = { loadQuestion() },
            onFail = { ToastHelper.showToast(it.errMsg) }))
    }

    /** The board has no options to choose; a held answer reloads the level. */
    fun submitAnswer(optionId: String) = loadQuestion()

    fun refreshAnswer() = loadQuestion()

    fun pause() {
        // Pauses the board and the music. resume only resumes the board.
        view?.onStopHook()
        AnswerSoundPlayer.pauseMusic()
    }

    fun resume() {
        view?.onResumeHook()
    }

    fun release() {
        // Records the page show before dropping the board; any call after release does nothing.
        view?.recordPageShow()
        view = null
    }

    companion object {
        private const val TAG = "AnswerCallback"
    }
}
