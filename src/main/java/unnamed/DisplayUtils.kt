/*
 * Converts between dp and pixels using the display density, and starts an activity chosen by its
 * reified type. The screen-size methods read pixel metrics from the default display and pass them
 * through pxToDp, so they return dp, not pixels.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {
    @JvmStatic
    inline fun <reified T> startActivity(context: Context, block: Intent.() -> Unit) {
        context.startActivity(Intent(context, T::class.java).apply(block))
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @JvmStatic
    fun pxToDp(px: Float, context: Context): Int {
        val densityDpi = context.resources.displayMetrics.density
        return (px / densityDpi + 0.5f).toInt()
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // A width of 1080 pixels at density 3 returns 360.
        return pxToDp(outMetrics.widthPixels.toFloat(), context)
    }

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return pxToDp(outMetrics.heightPixels.toFloat(), context)
    }

}
