package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.zzxy.httplibrary.QdHttp
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback2
import unnamed.UserManager
import java.lang.reflect.Type

/**
 * The idiom challenge page's requests and texts. Each request posts its answer (or its error) to a
 * LiveData the page observes; the texts are bound into the page's layout.
 */
class AnswerQYViewModel : BaseViewModel() {

    /**
     * Results and failures are separate LiveData, so the page reacts to each on its own.
     */
    val pageResult = MutableLiveData<QuestionIdiomBean?>()
    val pageFail = MutableLiveData<ResultCallback2.Error>()
    val answerResult = MutableLiveData<AnswerResultBean>()
    val answerFail = MutableLiveData<ResultCallback2.Error>()
    val userInfoResult = MutableLiveData<AnswerPageBean?>()
    val addLiveResult = MutableLiveData<LiveBean?>()
    val addLiveFail = MutableLiveData<ResultCallback2.Error>()
    val redPackResult = MutableLiveData<RedPackageBean>()
    val redPackFail = MutableLiveData<ResultCallback2.Error>()
    val fastPassResult = MutableLiveData<Any?>()
    val fastPassFail = MutableLiveData<ResultCallback2.Error>()
    val signInfoResult = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResult = MutableLiveData<SignInResultBean.Result?>()
    val answerBackResult = MutableLiveData<AnswerBackBean?>()
    val answerBackFail = MutableLiveData<ResultCallback2.Error>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()

    // Texts and switches of the page's layout
    val countdownText = MutableLiveData<String>()
    val livesText = MutableLiveData<String>()
    val txDesText = MutableLiveData<String>()
    val adPassCdText = MutableLiveData<String>()
    val lotteryCdText = MutableLiveData<String>()
    val lotteryCountText = MutableLiveData<String>()
    val liveCdText = MutableLiveData<String>()
    /**
     * The switches start false, so their views stay hidden until the page sets them.
     */
    val liveCdShow = MutableLiveData(false)
    val fastPassNum = MutableLiveData<String>()
    val fastPassShow = MutableLiveData(false)
    val partTimeShow = MutableLiveData(false)
    val levelProgressShow = MutableLiveData(false)

    /** The level's board and the run's counters. */
    fun requestPageData() =
        post("chuangguan/question", QuestionIdiomBean::class.java, ResultCallback2<QuestionIdiomBean>({ pageResult.value = it }, { pageFail.value = it }))

    /** Question [id] (level [questionNum]) answered ([type] "0") or passed by an ad ("1"). */
    fun submitAnswer(id: String, questionNum: String, type: String) =
        post("chuangguan/answer", AnswerResultBean::class.java, ResultCallback2<AnswerResultBean>({
            // A success with an empty body posts nothing, so observers see neither a result nor a
            // failure.
            if (it != null) answerResult.value = it
        }, { answerFail.value = it }), "question_id", id, "question_num", questionNum, "type", type)

    /** The lives (after the live timer or an added life). */
    fun refreshUserInfo() =
        post("Idiom/page", AnswerPageBean::class.java, ResultCallback2<AnswerPageBean>({ userInfoResult.value = it }, {}))

    /** One more life, after its reward video. */
    fun addLive() =
        post("Idiom/addLife", LiveBean::class.java, ResultCallback2<LiveBean>({ addLiveResult.value = it }, { addLiveFail.value = it }))

    /** The lucky pack of level [index]. */
    fun receiveRedPack(index: String) =
        post("chuangguan/redpack", RedPackageBean::class.java, ResultCallback2<RedPackageBean>({
            // As with answers, an empty pack posts nothing.
            if (it != null) redPackResult.value = it
        }, { redPackFail.value = it }), "question_num", index)

    /**
     * A success with no body still posts Unit, so observers always fire.
     */
    fun fastPass() =
        post("chuangguan/fastpass", Any::class.java, ResultCallback2<Any>({ fastPassResult.value = it ?: Unit }, { fastPassFail.value = it }))

    /**
     * Goes through the API interface with the token apart from the body map. A failure is dropped,
     * so signInfoResult keeps its old value.
     */
    fun requestSignInfo() {
        val user = UserManager.getInstance()
        QdHttp.enqueue(QdHttp.api().fetchAnswerSignInPage(user.token, mapOf("user_id" to user.userId)),
            result(ResultCallback2({ signInfoResult.value = it }, {})))
    }

    /** Signs today in ([type] as the sign-in dialog gives it) for day [dayNum]. */
    fun signIn(type: String, dayNum: Int) {
        // A failure posts null, so observers must read null as a failed sign-in.
        val user = UserManager.getInstance()
        QdHttp.enqueue(QdHttp.api().fetchSignInResult(user.token,
            mapOf("user_id" to user.userId, "type" to type, "day" to dayNum.toString())),
            result(ResultCallback2({ signInResult.value = it }, { signInResult.value = null })))
    }

    /** What to offer the user who leaves the page. */
    fun requestAnswerBack() =
        post("chuangguan/back", AnswerBackBean::class.java, ResultCallback2<AnswerBackBean>({ answerBackResult.value = it }, { answerBackFail.value = it }))

    /** Asks for a reminder on [date]. */
    fun requestTxTip(date: String) =
        post("chuangguan/txtip", Any::class.java, ResultCallback2<Any>({}, {}), "date", date)

    /**
     * A failure is dropped; dailyTaskResult keeps its old value.
     */
    fun requestDailyTask() {
        val user = UserManager.getInstance()
        QdHttp.enqueue(QdHttp.api().fetchDailyWithdrawInfo(user.token, mapOf("user_id" to user.userId)),
            result(ResultCallback2({ dailyTaskResult.value = it }, {})))
    }

    /**
     * Adapts QdHttp's callback to ResultCallback2. A network error carries code -1 in place of the
     * server's code.
     */
    private fun <T> result(callback: ResultCallback2<T>) = object : QdHttp.Result<T> {
        override fun onSuccess(data: T?, code: Int, msg: String) = callback.onSuccess(data)
        override fun onFailed(netError: Boolean, code: Int, msg: String) =
            callback.onFail(ResultCallback2.Error(if (netError) -1 else code, msg))
    }

    /**
     * Every request carries user_id and token. Extra parameters come as key, value pairs.
     */
    private fun <T> post(path: String, type: Type, callback: ResultCallback2<T>, vararg keyValues: String) {
        val user = UserManager.getInstance()
        val params = HashMap<String, String?>()
        params["user_id"] = user.userId
        params["token"] = user.token
        // Pairs are read two at a time, and a trailing key without a value is dropped, e.g. ("a",
        // "1", "b") sends only a=1. With no pairs the range is empty. A pair keyed user_id or
        // token replaces the user's value.
        for (i in 0 until keyValues.size - 1 step 2) params[keyValues[i]] = keyValues[i + 1]
        QdHttp.post(path, params, type, result(callback))
    }
}
