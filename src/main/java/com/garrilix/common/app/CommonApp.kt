package com.garrilix.common.app

import android.app.Application
import android.content.Context
import com.garrilix.ad.msdk.MSdkHelper
import unnamed.KeyValueStore
import unnamed.UserManager

/**
 * Holds the running application for code that has no context of its own; [AppKT] sets it when the
 * application is created. Also keeps whether the user has accepted the privacy agreement.
 */
object CommonApp {

    /**
     * This is the store key, and renaming it forgets every earlier acceptance.
     */
    private const val KEY_PRIVACY_AGREED = "KEY_PRIVACY_AGREED"

    /**
     * Reading this before AppKT.onCreate sets it throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var instance: Application

    /**
     * This is the Application itself, so it outlives every activity.
     */
    @JvmStatic
    val appContext: Context
        get() = instance

    /** Whether the privacy agreement has been accepted; kept across launches. */
    var isPrivacyAgreed: Boolean
        get() = KeyValueStore.getBoolean(KEY_PRIVACY_AGREED, false)
        set(value) = KeyValueStore.putBoolean(KEY_PRIVACY_AGREED, value)

    /** The step count (KEY_XXL_STEP) the home shows while none is kept. */
    @JvmStatic
    val defaultXxlStep: Int = 0

    /** Whether a centre popup is up; ads made meanwhile are held back. */
    var isPopupBlocked: Boolean = false

    /** Whether a withdrawal is under way (set before leaving for a bind, captcha or login screen). */
    private var withdrawing = false

    @JvmStatic
    fun setWithdrawing(value: Boolean) {
        withdrawing = value
    }

    /** Whether a WeChat bind was sent to WeChat and its answer is awaited. */
    private var wechatBindState = false

    @JvmStatic
    fun setWechatBindState(value: Boolean) {
        wechatBindState = value
    }

    /** Whether the login page is up or a login from it is under way. */
    private var loggingIn = false

    @JvmStatic
    fun setLoggingIn(value: Boolean) {
        loggingIn = value
    }

    /** Whether the sign-in pages ask the user to tick the user agreement before signing in. */
    @JvmStatic
    fun isAgreementRequired(): Boolean = true

    /** Whether the app is a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean =
        instance.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The logged-in user's id ("" when none). */
    @JvmStatic
    val userId: String
        get() = UserManager.getInstance().userId

    /**
     * Any non-empty user id counts as logged in.
     */
    @JvmStatic
    fun isLogin(): Boolean = userId.isNotEmpty()

    /** Ads are off while the ad SDK is not set up: rewards are then paid without a video. */
    @JvmStatic
    fun isAdFree(): Boolean = !MSdkHelper.isInitialized()

    /** Whether a reward video is playing, an ad is on screen, and the kind of ad last shown. */
    private var rewardVideoPlaying = false
    private var adShowing = false
    private var showType = 0

    @JvmStatic
    fun setRewardVideoPlaying(value: Boolean) {
        rewardVideoPlaying = value
    }

    @JvmStatic
    fun setAdShowing(value: Boolean) {
        adShowing = value
    }

    @JvmStatic
    fun setShowType(value: Int) {
        showType = value
    }
}
