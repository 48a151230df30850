package unnamed

import com.garrilix.ad.msdk.MSdkHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's reward-video ad settings: its unit id and whether the user counts as an old one. */
object AdConfig {

    private const val KEY_FIRST_OPEN_DAY = "KEY_AD_FIRST_OPEN_DAY"

    /** The TuiA (推啊) ad slot; the TuiA SDK is not here, so its view stays empty. */
    @JvmField
    var tuiaAdId: Int = 0

    @JvmStatic
    fun getRewardAdUnitId(): String = MSdkHelper.REWARD_UNIT_ID

    /** A user is old from the day after the first ad request of this install. */
    @JvmStatic
    fun isOldUser(): Boolean {
        // The yyyyMMdd format puts the year first and pads every part, so comparing the strings
        // orders the days.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val first = KeyValueStore.getString(KEY_FIRST_OPEN_DAY)
        // When no day is stored yet, this call stores today and reports a new user.
        if (first.isEmpty()) {
            KeyValueStore.putString(KEY_FIRST_OPEN_DAY, today)
            return false
        }
        // The same day stays new and any later day is old. If the clock is set back, the user
        // counts as new again.
        return first < today
    }

    /** Whether reward videos go through the best-inter presenter (the server's "best_inter" switch). */
    @JvmStatic
    fun useBestInter(): Boolean = com.garrilix.common.utils.ConfigManager.isEnabled("best_inter")
}
