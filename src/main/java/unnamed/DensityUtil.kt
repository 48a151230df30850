package unnamed

import android.content.Context

/**
 * dp to pixel conversion under the names the guide and App code use; the same conversion as
 * [DimenUtils], the Context form reading that context's density.
 */
object DensityUtil {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = DimenUtils.dp(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = DimenUtils.dp(dp)

    @JvmStatic
    fun dp(dp: Float): Int = DimenUtils.dp(dp)
}
