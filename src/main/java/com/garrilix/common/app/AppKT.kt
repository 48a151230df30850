package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The app's Application base: records the running application in [CommonApp], holds the
 * app-wide [AppViewModel] and the state the subclass's activity tracking keeps (foreground and
 * background times, started activities, whether the walk home is in front).
 */
open class AppKT : Application() {

    @JvmField
    protected val TAG = "App"

    /** Whether this is a debuggable build; read from the application info when created. */
    @JvmField
    var isDebug = false

    /** When the app last came to the foreground (ms, System.currentTimeMillis). */
    @JvmField
    var foregroundTime = 0L

    /** When the app last went to the background (ms); 0 before the first time. */
    @JvmField
    var backgroundTime = 0L

    /** Set to let the next return from the background skip the splash once. */
    @JvmField
    var skipSplash = false

    /** Started and not yet stopped activities. */
    @JvmField
    var mActivityCount = 0

    /** Whether reward-video screens get the tip overlay. */
    @JvmField
    var videoTipsEnabled = true

    /** Whether the walk home activity is started (in front). */
    private var homeForeground = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // This is set before initComponents, so code run from there can already reach
        // CommonApp.instance and AppConfig.instance.
        CommonApp.instance = this
        // FLAG_DEBUGGABLE follows the manifest's debuggable setting. It is read once here, while
        // CommonApp.isDebug reads it on every call.
        isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        initComponents()
    }

    /**
     * Sets up the app's components once the application is created: the ad SDK once the privacy
     * agreement has been accepted (before that, the subclass sets it up itself).
     */
    open fun initComponents() {
        // The flag is read from the store on each call, so an agreement saved at an earlier launch
        // counts at once.
        if (CommonApp.isPrivacyAgreed) {
            initMSdkModule()
        }
    }

    /** Sets up the ad SDK. */
    open fun initMSdkModule() {
    }

    /** Ads are shown only while the app has a started activity, that is, is in the foreground. */
    fun isAdTimeAllowed(): Boolean = mActivityCount > 0

    fun setSkipSplash(skip: Boolean) {
        skipSplash = skip
    }

    /** Records which ad scene the next ad belongs to (0: the walk home). */
    fun setAdScene(scene: Int) = CommonApp.setShowType(scene)

    /** Whether the walk home's first-run guide is running. */
    fun isGuideOpen(): Boolean = com.garrilix.walk.guide.GuideMainUtils.isGuiding()

    fun setHomeForeground(foreground: Boolean) {
        homeForeground = foreground
    }

    companion object {
        /**
         * It is built on first access rather than in onCreate, and lives as long as the process.
         */
        @JvmStatic
        val appViewModel: AppViewModel by lazy { AppViewModel() }
    }
}

/** The app-wide view model, for code outside the Application. */
val appViewModel: AppViewModel
    get() = AppKT.appViewModel
