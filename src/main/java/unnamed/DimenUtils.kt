package unnamed

import android.content.res.Resources

/**
 * dp to pixel conversion at the screen's density; the three names are one conversion, rounded to
 * the nearest pixel.
 */
object DimenUtils {

    @JvmStatic
    fun dp(dp: Int): Int = dp(dp.toFloat())

    /**
     * Uses the system density, not a context's: 3 dp at density 1.5 gives 5 px.
     */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp(dp)
}
