package com.garrilix.common.network

import com.common.withdraw.tixian.WithdrawTxResult
import com.garrilix.common.bean.LoginAccountBean
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.cddn.DailyTaskBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.zzxy.httplibrary.QdHttp
import unnamed.AccountRepository
import unnamed.ResultCallback2
import unnamed.UserManager
import java.lang.reflect.Type

/** The server's withdraw and account-verification requests, for a page or view model ([owner]). */
object ApiClient {

    /**
     * [owner] is not used. Each call returns a new Repository, which holds no state, so callers
     * need not keep one.
     */
    @JvmStatic
    fun getRepository(owner: Any?): Repository = Repository()

    /** The same requests, under the name the plays pages use. */
    @JvmStatic
    fun with(owner: Any?): Repository = Repository()

    /**
     * The constructor is internal, so outside this module a Repository comes only from
     * getRepository or with.
     */
    class Repository internal constructor() {

        /** One step (1 check, 2 pay out) of withdrawing [money] yuan under rule [withdrawId]. */
        fun withdraw(withdrawId: String?, money: String, step: String, type: String, txType: String,
                     callback: ResultCallback2<WithdrawTxResult>) =
            post("Withdraw/withdraw", WithdrawTxResult::class.java, callback, "withdraw_id", withdrawId,
                "money", money, "step", step, "type", type, "tx_type", txType)

        /**
         * One step of the newcomer sign-in ([tx] 1 signs today's day in and pays its money as gold,
         * 2 withdraws [money] yuan of it to pay type [payType]).
         */
        fun newerSign(withdrawId: String?, money: String, type: String, payType: String, tx: String,
                      callback: ResultCallback2<NewSignInResultBean>) =
            post("Sign/newerSign", NewSignInResultBean::class.java, callback, "withdraw_id", withdrawId,
                "money", money, "type", type, "pay_type", payType, "tx", tx)

        /** Checks the captcha's [validate] token of captcha [captchaId]. */
        fun verifyYiDun(token: String?, validate: String, captchaId: String,
                        callback: ResultCallback2<YiDunVerifyBean.Result>) =
            post("Verify/captcha", YiDunVerifyBean.Result::class.java, callback, "token", token,
                "validate", validate, "captcha_id", captchaId)

        /** Checks the user's phone with the one-tap [phoneToken] and [accessToken]. */
        fun verifyPhone(token: String?, phoneToken: String, accessToken: String, callback: ResultCallback2<Any>) =
            post("Verify/phone", Any::class.java, callback, "token", token, "phone_token", phoneToken,
                "access_token", accessToken)

        /** Reports a failed captcha; the answer says whether the user is out of tries. */
        fun reportYiDunError(callback: ResultCallback2<YiDunVerifyErrorBean.Result>) =
            post("Verify/captchaError", YiDunVerifyErrorBean.Result::class.java, callback)

        /** Binds the WeChat account of auth [code]. */
        fun bindWechat(code: String, callback: ResultCallback2<WechatBean>) =
            post("Users/bindWechat", WechatBean::class.java, callback, "code", code)

        /** Binds the Alipay account [alipayUserId] with its [authCode]; the answer is the account it belongs to. */
        fun bindAlipay(alipayUserId: String, authCode: String, callback: ResultCallback2<LoginAccountBean>) =
            post("Users/bindAlipay", LoginAccountBean::class.java, callback, "alipay_user_id", alipayUserId, "auth_code", authCode)

        /** Pays the RTA new user's cash to the bound Alipay account (once). */
        fun rtaWithdraw(callback: ResultCallback2<TargetWithdrawResultBean>) =
            post("Withdraw/rta", TargetWithdrawResultBean::class.java, callback)

        /** Sends an SMS code to [phone]. */
        fun sendSmsCode(phone: String, callback: ResultCallback2<Any>) =
            post("Users/sendSms", Any::class.java, callback, "phone", phone)

        /** Checks the SMS [code] sent to [phone]. */
        fun verifySmsCode(phone: String, code: String, callback: ResultCallback2<Any>) =
            post("Users/smsVerify", Any::class.java, callback, "phone", phone, "code", code)

        // ---- pages: the red-envelope rain ----

        /** The rain home: chances left and the video offer. */
        fun requestRedHomeInfo(callback: ResultCallback2<RedHomeInfoBean>) =
            post("Red/homeInfo", RedHomeInfoBean::class.java, callback)

        /** One more rain chance, after a watched video. */
        fun addRedChance(callback: ResultCallback2<RedHomeInfoBean>) =
            post("Red/addChance", RedHomeInfoBean::class.java, callback)

        /** Starts a rain round (uses a chance): its seconds and the ad shown after it. */
        fun requestRedFallInfo(callback: ResultCallback2<RedFallInfoBean>) =
            post("Red/fallInfo", RedFallInfoBean::class.java, callback)

        /** The round's payout for the [num] packets tapped by user [userId]. */
        fun requestRedFallPackage(userId: String, num: Int, callback: ResultCallback2<RedFallPackageBean>) =
            post("Red/fallPackage", RedFallPackageBean::class.java, callback, "user_id", userId, "num", num.toString())

        /** The daily rain task's progress, after a round. */
        fun finishDailyTask(callback: ResultCallback2<DailyTaskResultBean.Result>) =
            post("Task/finishDaily", DailyTaskResultBean.Result::class.java, callback)

        // ---- pages: the idiom answer page ----

        /** The idiom wallet: balance, bound accounts and the withdraw rules by levels solved. */
        fun requestUserWallet(callback: ResultCallback2<UserWalletBean>) =
            post("Wallet/info", UserWalletBean::class.java, callback)

        /** Withdraws the rule [withdrawId] of the idiom wallet to pay type [type] (1 WeChat, 2 Alipay). */
        fun walletWithdraw(withdrawId: String, state: String, type: String, callback: ResultCallback2<UserWithdrawResultBean>) =
            post("Wallet/withdraw", UserWithdrawResultBean::class.java, callback, "withdraw_id", withdrawId, "state", state, "type", type)

        // ---- answer: the wallet page (UserWalletViewModel; it signs up, takes lives and sends the WeChat profile
        // through the answer home's requests below) ----

        /** The wallet: balance, bound accounts, lives, the sign-up status and the level withdraw rules. */
        fun withdrawData(callback: ResultCallback2<AnswerWithdrawBean.Result>) =
            post("Answer/withdrawData", AnswerWithdrawBean.Result::class.java, callback)

        /** One step ([prepay] 1 checks, 2 pays) of withdrawing rule [withdrawId] to pay type [payType] (1 WeChat, 2 Alipay). */
        fun withdrawResult(prepay: String, withdrawId: String, payType: String, callback: ResultCallback2<WithdrawResultBean.Result>) =
            post("Answer/withdraw", WithdrawResultBean.Result::class.java, callback, "prepay", prepay, "withdraw_id", withdrawId,
                "pay_type", payType)

        /** The WeChat profile of the user's account, which binds it for withdrawals. */
        fun wechatAuth(nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String,
                       unionid: String, callback: ResultCallback2<Any>) =
            post("Users/wechatAuth", Any::class.java, callback, "nickname", nickName, "openid", openid, "province", province,
                "headimgurl", avatarUrl, "city", city, "sex", gender, "unionid", unionid)

        /** The current level's board, with the level and withdraw progress and the lives. */
        fun requestIdiomQuestion(callback: ResultCallback2<QuestionIdiomBean>) =
            post("Idiom/question", QuestionIdiomBean::class.java, callback)

        /** Level [questionNum] solved: its red packet and the progress after it. */
        fun reportIdiomLevel(questionNum: String, level: String, callback: ResultCallback2<IdiomLevelResult>) =
            post("Idiom/level", IdiomLevelResult::class.java, callback, "question_num", questionNum, "level", level)

        /** The lucky pack of [count] levels, opened. */
        fun openIdiomLuckyPack(count: String, callback: ResultCallback2<RedPackageBean>) =
            post("Idiom/luckyPack", RedPackageBean::class.java, callback, "count", count)

        /** The page's balance, withdraw limit and lives. */
        fun requestIdiomPage(callback: ResultCallback2<AnswerPageBean>) =
            post("Idiom/page", AnswerPageBean::class.java, callback)

        /** One more life, after a video (or a free one). */
        fun addIdiomLife(callback: ResultCallback2<LiveBean>) =
            post("Idiom/addLife", LiveBean::class.java, callback)

        // ---- the nine-cell lottery (NineLotteryViewModel) ----

        /** The lottery's cells, notices and draws left; [isCg] and [type] as the page sends them. */
        fun getNineLottery(isCg: String, type: String, observer: AccountRepository.ResponseObserver<NineLotteryBean?>) =
            post("Lottery/info", NineLotteryBean::class.java, ResultCallback2<NineLotteryBean>({ observer.onSuccess(it, 0, null) },
                { observer.onFailed(it.code == -1, it.code, it.errMsg) }), "is_cg", isCg, "type", type)

        /** One draw: the cell the server chose (1-based, in the ring's order) and what it paid. */
        fun getLotteryResult(callback: ResultCallback2<NineLotteryResultBean>) =
            post("Lottery/draw", NineLotteryResultBean::class.java, callback)

        /** Adds the draws a watched video gives. */
        fun addTimes(callback: ResultCallback2<Any>) =
            post("Lottery/addTimes", Any::class.java, callback)

        /** Today's daily tasks' progress (the lottery's draw task in xjdrwtx). */
        fun getDailyTaskResult(callback: ResultCallback2<DailyTaskResultBean.Result>) =
            post("Task/dailyResult", DailyTaskResultBean.Result::class.java, callback)
        // ---- task: the daily task list ----

        /** Today's daily tasks with their progress, and which payout accounts are bound. */
        fun requestDailyTasks(callback: ResultCallback2<DailyTaskBean>) =
            post("Task/dailyList", DailyTaskBean::class.java, callback)

        /** The server's check that task [ruleId] can be started now. */
        fun startTask(ruleId: String, callback: ResultCallback2<Any>) =
            post("Task/start", Any::class.java, callback, "rule_id", ruleId)

        /** One step ([prepay] 1 checks, 2 pays) of paying task [ruleId]'s reward of [money] yuan to pay type [payType]. */
        fun taskWithdraw(payType: String, prepay: String, ruleId: String, money: String,
                         callback: ResultCallback2<WithdrawResult>) =
            post("Task/withdraw", WithdrawResult::class.java, callback, "pay_type", payType, "prepay", prepay,
                "rule_id", ruleId, "money", money)

        // ---- answer home (AnswerHomeViewModel): the challenge's home, its sign-in, tasks and rank ----

        /** The answer home: challenge status and progress, lives, withdraw rule and bound accounts. */
        fun answerHome(callback: ResultCallback2<AnswerHomeBean.Result>) =
            post("Answer/home", AnswerHomeBean.Result::class.java, callback)

        /** Signs the user up for the challenge. */
        fun signupActivity(observer: AccountRepository.ResponseObserver<SignupActivityBean.Result?>) =
            post("chuangguan/baoming", SignupActivityBean.Result::class.java, ResultCallback2<SignupActivityBean.Result>(
                { observer.onSuccess(it, 0, null) }, { observer.onFailed(it.code == -1, it.code, it.errMsg) }))

        /** The answer home's 7-day sign-in list. */
        fun answerSignInList(callback: ResultCallback2<AnswerSignInBean.Result>) =
            post("Answer/signList", AnswerSignInBean.Result::class.java, callback)

        /** Signs day [day] in, directly ([type] "1") or after a reward video ("2"). */
        fun answerSignIn(type: String, day: String, callback: ResultCallback2<SignInResultBean.Result>) =
            post("Answer/sign", SignInResultBean.Result::class.java, callback, "type", type, "day", day)

        /** The rolling broadcast of other users' withdrawals. */
        fun answerRollingList(callback: ResultCallback2<AnswerRollingBean.Result>) =
            post("Answer/rolling", AnswerRollingBean.Result::class.java, callback)

        /** The challenge's result (its status). */
        fun answerResult(callback: ResultCallback2<AnswerQYResultBean.Result>) =
            post("Answer/result", AnswerQYResultBean.Result::class.java, callback)

        /** One life for the challenge (a free one). */
        fun takeLives(callback: ResultCallback2<TakeLivesBean.Result>) =
            post("Idiom/addLife", TakeLivesBean.Result::class.java, callback)

        /** The game-task list of tab [isNew] (1 or 2). */
        fun gameTaskList(isNew: String, callback: ResultCallback2<GameTaskBean.Result>) =
            post("Answer/taskList", GameTaskBean.Result::class.java, callback, "is_new", isNew)

        /** Takes the red packet of finished game task [taskId]. */
        fun gameTaskRed(taskId: String, callback: ResultCallback2<GameTaskResultBean.Result>) =
            post("Answer/taskRed", GameTaskResultBean.Result::class.java, callback, "task_id", taskId)

        /** The ranking of tab [type] (0 or 1). */
        fun rank(type: String, callback: ResultCallback2<RankBean.Result>) =
            post("Answer/rank", RankBean.Result::class.java, callback, "type", type)

        /** Sends a code to [phone], to bind it. */
        fun sendVerifyCode(phone: String, callback: ResultCallback2<SendCodeBean.Result>) =
            post("Users/sendSms", SendCodeBean.Result::class.java, callback, "phone", phone)

        /** Binds [phone] with the code [yzm] sent to it. */
        fun bindMobile(phone: String, yzm: String, callback: ResultCallback2<Any>) =
            post("Users/bindMobile", Any::class.java, callback, "phone", phone, "yzm", yzm)

        /** The Alipay auth string to start Alipay's auth with. */
        fun alipayAuth(callback: ResultCallback2<AlipayAuthBean.Result>) =
            post("Users/alipayAuth", AlipayAuthBean.Result::class.java, callback)

        /** Binds the Alipay account of [authCode] to user [userId]. */
        fun bindAlipay(userId: String, alipayOpenId: String, authCode: String,
                       observer: AccountRepository.ResponseObserver<BaseRequestModel>) =
            post("Users/bindAlipay", BaseRequestModel::class.java, ResultCallback2<BaseRequestModel>(
                { observer.onSuccess(it ?: BaseRequestModel(), 200, null) },
                { observer.onFailed(it.code == -1, it.code, it.errMsg) }),
                "alipay_user_id", alipayOpenId, "auth_code", authCode, "user_id", userId)

        /** Applies for the challenge's withdrawal to pay type [payType]. */
        fun applyWithdraw(phone: String, payType: String, callback: ResultCallback2<Any>) =
            post("Answer/applyWithdraw", Any::class.java, callback, "phone", phone, "pay_type", payType)

        // keyValues alternate key and value, and each pair is sent as a form field next to the
        // session's user_id and token.
        private fun <T> post(path: String, type: Type, callback: ResultCallback2<T>, vararg keyValues: String?) {
            // One value per key: a later put replaces an earlier one.
            val params = HashMap<String, String?>()
            // The session's user_id and token go in first, so a pair with the same key replaces
            // them. The observer bindAlipay does this with user_id.
            params["user_id"] = UserManager.getInstance().userId
            params["token"] = UserManager.getInstance().token
            // The range stops before the last index, so an odd trailing key is dropped. With 0 or
            // 1 values it is empty. With ("a", "1", "b") i is only 0, so just a=1 is added.
            for (i in 0 until keyValues.size - 1 step 2) {
                // A null key skips its pair.
                val key = keyValues[i] ?: continue
                // A null value leaves the key out, or keeps the session's value for user_id and
                // token. So withdraw with a null withdrawId sends no withdraw_id, and verifyYiDun
                // with a null token sends the session's token.
                if (keyValues[i + 1] != null) params[key] = keyValues[i + 1]
            }
            // The answer's data is read as [type], so one path can serve several methods with
            // different beans. Idiom/addLife comes back as LiveBean in addIdiomLife and as
            // TakeLivesBean.Result in takeLives. Users/sendSms comes back as Any or as
            // SendCodeBean.Result.
            QdHttp.post(path, params, type, object : QdHttp.Result<T> {
                // Only the data reaches the callback, and it may be null; the code and message are
                // dropped. The observer adapters report success with code 0, or 200 with an empty
                // BaseRequestModel for a null answer in bindAlipay.
                override fun onSuccess(data: T?, code: Int, msg: String) = callback.onSuccess(data)
                // A network error becomes code -1, which the observer adapters read back as
                // offline (code == -1). Any other failure keeps the server's code and message.
                override fun onFailed(netError: Boolean, code: Int, msg: String) =
                    callback.onFail(ResultCallback2.Error(if (netError) -1 else code, msg))
            })
        }
    }
}

/** A solved level's answer: the progress after it ([result]) and the red packet it paid ([red]). */
class IdiomLevelResult(val result: AnswerResultBean? = null, val red: RedPackageBean? = null)
