/*
 * Declares the Retrofit endpoints of the server. Each method is a form-encoded POST that carries
 * one value in the request header named HEADER and its fields in a string map. Each returns a Call
 * whose body is read as a QdResponse wrapping that endpoint's data type. Paths are relative to the
 * Retrofit base URL, except checkAppUpdate's /Index/appUpdate: its leading slash makes it resolve
 * from the host root and drop any path the base URL has. Several paths share data types, and
 * AliPay/authStr is declared twice with different ones, so the type comes from the method called,
 * not from the path.
 */
package unnamed

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.ToolUserBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.ApplyWithdrawBean
import com.garrilix.common.bean.qcjb.BindMobileBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit leaves out the HEADER header when its value is null. It throws IllegalArgumentException
 * while building the request if the field map holds a null key or a null value, even though the
 * map type here admits nulls. Nulls must therefore be removed from the map before any of these
 * methods is called.
 */
interface ApiService {
    /**
     * Creating the Call sends nothing. The request goes out on execute() or enqueue(), and a Call
     * runs only once, so a retry needs clone().
     */
    @FormUrlEncoded
    @POST("chuangguan/getcgresult")
    fun fetchAnswerResult(@Header(value = "HEADER") header: String?,
                          @FieldMap params: Map<String?, String?>): Call<QdResponse<AnswerQYResultBean.Result>>

    /**
     * Its data type, DailyTaskResultBean.Result, differs from those of the other Withdraw/
     * endpoints, fetchAnswerWithdraw and fetchWithdrawResult, so each withdraw reply is parsed
     * into its own bean.
     */
    @FormUrlEncoded
    @POST("Withdraw/mrrwtxInfo")
    fun fetchDailyWithdrawInfo(@Header(value = "HEADER") header: String?,
                               @FieldMap params: Map<String?, String?>): Call<QdResponse<DailyTaskResultBean.Result>>

    /**
     * Reads into the same AnswerSignInBean.Result as fetchCycgSignInPage, so code built on that
     * bean handles both the chuangguan/signinpage reply and the Sign/cycgqdym reply.
     */
    @FormUrlEncoded
    @POST("chuangguan/signinpage")
    fun fetchAnswerSignInPage(@Header(value = "HEADER") header: String?,
                              @FieldMap params: Map<String?, String?>): Call<QdResponse<AnswerSignInBean.Result>>

    /**
     * Shares SignInResultBean.Result with fetchCycgSignIn; the two differ only in path,
     * chuangguan/signed versus Sign/cycgqd.
     */
    @FormUrlEncoded
    @POST("chuangguan/signed")
    fun fetchSignInResult(@Header(value = "HEADER") header: String?,
                          @FieldMap params: Map<String?, String?>): Call<QdResponse<SignInResultBean.Result>>

    /*答题获取用户首页数据*/
    @FormUrlEncoded
    @POST("chuangguan/userindex")
    fun fetchAnswerHome(@Header(value = "HEADER") header: String?,
                        @FieldMap params: Map<String?, String?>): Call<QdResponse<AnswerHomeBean.Result>>

    /*答题拿命*/
    @FormUrlEncoded
    @POST("getuserlive")
    fun fetchUserLive(@Header(value = "HEADER") header: String?,
                      @FieldMap params: Map<String?, String?>): Call<QdResponse<TakeLivesBean.Result>>

    /*答题获取提现页面展示数据*/
    @FormUrlEncoded
    @POST("Withdraw/cgtxym")
    fun fetchAnswerWithdraw(@Header(value = "HEADER") header: String?,
                            @FieldMap params: Map<String?, String?>): Call<QdResponse<AnswerWithdrawBean.Result>>

    /*答题提现获取滚动*/
    @FormUrlEncoded
    @POST("chuangguan/broadcast")
    fun fetchAnswerRolling(@Header(value = "HEADER") header: String?,
                           @FieldMap params: Map<String?, String?>): Call<QdResponse<AnswerRollingBean.Result>>

    /*提交报名*/
    @FormUrlEncoded
    @POST("chuangguan/baoming")
    fun signUpActivity(@Header(value = "HEADER") header: String?,
                       @FieldMap params: Map<String?, String?>): Call<QdResponse<SignupActivityBean.Result>>

    /*立即提现*/
    @FormUrlEncoded
    @POST("chuangguan/txapply")
    fun applyAnswerWithdraw(@Header(value = "HEADER") header: String?,
                            @FieldMap params: Map<String?, String?>): Call<QdResponse<ApplyWithdrawBean.Result>>

    /*一键授权*/
    @FormUrlEncoded
    @POST("Yidun/oneclick")
    fun oneClickYidunAuth(@Header(value = "HEADER") header: String?,
                          @FieldMap params: Map<String?, String?>): Call<QdResponse<YIDunAuthBean.Result>>

    /*发送验证码*/
    @FormUrlEncoded
    @POST("Yidun/sendCode")
    fun sendYidunCode(@Header(value = "HEADER") header: String?,
                      @FieldMap params: Map<String?, String?>): Call<QdResponse<SendCodeBean.Result>>

    /*验证码登录*/
    @FormUrlEncoded
    @POST("Yidun/verify")
    fun verifyYidun(@Header(value = "HEADER") header: String?,
                    @FieldMap params: Map<String?, String?>): Call<QdResponse<YiDunVerifyBean.Result?>?>

    /**
     * verifyYidun above is the only method that declares its QdResponse and its data as nullable.
     * This method and all the others declare non-null types, so only verifyYidun's types make
     * callers check for null.
     */
    @FormUrlEncoded
    @POST("Yidun/errRecord")
    fun fetchYidunErrorRecord(@Header(value = "HEADER") header: String?,
                              @FieldMap params: Map<String?, String?>): Call<QdResponse<YiDunVerifyErrorBean.Result>>

    /*绑定手机号*/
    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(@Header(value = "HEADER") header: String?,
                  @FieldMap params: Map<String?, String?>): Call<QdResponse<BindMobileBean.Result>>


    /**
     * Sits under AliPay/ beside fetchAlipayAuth, but this one reads its data as the shared
     * BaseRequestModel rather than an AliPay-specific bean.
     */
    @FormUrlEncoded
    @POST("AliPay/userAuth")
    fun authAlipayUser(@Header(value = "HEADER") header: String?,
                  @FieldMap params: Map<String?, String?>): Call<QdResponse<BaseRequestModel>>

    /**
     * Uses the same AliPay/authStr path as fetchZfbAuth. This method reads the data as
     * AlipayAuthBean.Result and the other as ZfbAuthBean, so the reply must fit the type of
     * whichever method is called.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun fetchAlipayAuth(@Header(value = "HEADER") header: String?,
                        @FieldMap params: Map<String?, String?>): Call<QdResponse<AlipayAuthBean.Result>>

    /*总排行榜*/
    @FormUrlEncoded
    @POST("Ranking/getRank")
    fun fetchRank(@Header(value = "HEADER") header: String?,
                  @FieldMap params: Map<String?, String?>): Call<QdResponse<RankBean.Result>>

    /*每日签到*/
    @FormUrlEncoded
    @POST("Sign/cycgqd")
    fun fetchCycgSignIn(@Header(value = "HEADER") header: String?,
                        @FieldMap params: Map<String?, String?>): Call<QdResponse<SignInResultBean.Result>>

    /*获取每日页面是否签到*/
    @FormUrlEncoded
    @POST("Sign/cycgqdym")
    fun fetchCycgSignInPage(@Header(value = "HEADER") header: String?,
                            @FieldMap params: Map<String?, String?>): Call<QdResponse<AnswerSignInBean.Result>>

    /**
     * authAlipayUser, clearUser and this method all take their reply as BaseRequestModel, so
     * callers see only what that shared model holds.
     */
    @FormUrlEncoded
    @POST("Users/hqsjjetxjh")
    fun fetchUserRewardInfo(@Header(value = "HEADER") header: String?,
                            @FieldMap params: Map<String?, String?>): Call<QdResponse<BaseRequestModel>>

    /*微信绑定*/
    @FormUrlEncoded
    @POST("Users/bindwx")
    fun bindWechat(@Header(value = "HEADER") header: String?,
                   @FieldMap params: Map<String?, String?>): Call<QdResponse<WechatAuthBean>>

    /*清空用户信息*/
    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(@Header(value = "HEADER") header: String?,
                  @FieldMap params: Map<String?, String?>): Call<QdResponse<BaseRequestModel>>

    /*获取任务列表*/
    @FormUrlEncoded
    @POST("Task/taskList")
    fun fetchTaskList(@Header(value = "HEADER") header: String?,
                      @FieldMap params: Map<String?, String?>): Call<QdResponse<GameTaskBean.Result>>

    /*领取任务奖励*/
    @FormUrlEncoded
    @POST("Task/getTaskRed")
    fun fetchTaskReward(@Header(value = "HEADER") header: String?,
                      @FieldMap params: Map<String?, String?>): Call<QdResponse<GameTaskResultBean.Result>>

    /*获取提现页面*/
    @FormUrlEncoded
    @POST("Withdraw/cycgtx")
    fun fetchWithdrawResult(@Header(value = "HEADER") header: String?,
                            @FieldMap params: Map<String?, String?>): Call<QdResponse<WithdrawResultBean.Result>>

    /*检查APP更新*/
    @FormUrlEncoded
    @POST("/Index/appUpdate")
    fun checkAppUpdate(@Header("HEADER") header: String?,
                       @FieldMap params: Map<String?, String?>): Call<QdResponse<UpdateInfoBean>>

    //-----------------------------------------来电彩铃------------------------------------------------------

    @FormUrlEncoded
    @POST("KeXunCaiLing/qcolres")
    fun fetchSoundTypeList(
            @Header("HEADER") header: String?,
            @FieldMap params: Map<String?, String?>
    ): Call<QdResponse<SoundTypeListBean.Result>>

    //-----------------------------------------视频-------------------------------------------------------------
    /*获取视频一级分类*/
    @FormUrlEncoded
    @POST("KeXunShiPing/lanMuZiYuan")
    fun fetchVideoTypes(
            @Header("HEADER") header: String?,
            @FieldMap params: Map<String?, String?>
    ): Call<QdResponse<VideoTypeBean.Result>>

    /*获取视频列表 二级分类*/
    @FormUrlEncoded
    @POST("KeXunShiPing/qcolresvr")
    fun fetchVideoTypeList(
            @Header("HEADER") header: String?,
            @FieldMap params: Map<String?, String?>
    ): Call<QdResponse<VideoTypeListBean.Result>>

    /**
     * fetchToolUser, fetchZfbAuth, bindWechat and checkAppUpdate read their data straight into a
     * bean, not into a nested Result type as most methods here do.
     */
    @FormUrlEncoded
    @POST("WifiCenter/zscdwMy")
    fun fetchToolUser(
            @Header(value = "HEADER") header: String?,
            @FieldMap params: Map<String?, String?>
    ): Call<QdResponse<ToolUserBean>>

    /*支付宝认证*/
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun fetchZfbAuth(
            @Header(value = "HEADER") header: String?,
            @FieldMap params: Map<String?, String?>
    ): Call<QdResponse<ZfbAuthBean>>
}
