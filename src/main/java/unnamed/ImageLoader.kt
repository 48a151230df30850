package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads pictures into image views through Glide, and runs [RunnableTask]s on the main thread (the
 * views they touch may only be changed there).
 */
object ImageLoader {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: RunnableTask) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: RunnableTask, delayMillis: Long) {
        // The delay counts from now. The task runs even if its view's page has closed, and nothing
        // here can cancel it.
        mainHandler.postDelayed(task, delayMillis)
    }

    /** Queued behind the work already posted on the main thread. */
    @JvmStatic
    fun submit(task: RunnableTask) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) {
        // Glide.with throws for a destroyed activity, so call this only while the page is alive.
        Glide.with(context).load(url).into(imageView)
    }

    /** [radius] in dp, for rounded corners; [url] may also be a drawable resource id. */
    @JvmStatic
    fun load(context: Context, url: Any?, imageView: ImageView, radius: Float) {
        // Rounds dp to the nearest pixel: 8 dp at density 3 gives 24 px. RoundedCorners rejects a
        // radius of 0, so at least 1 px is used.
        val px = (radius * context.resources.displayMetrics.density + 0.5f).toInt()
        Glide.with(context).load(url).transform(RoundedCorners(maxOf(px, 1))).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, drawable: Drawable?, imageView: ImageView) {
        Glide.with(context).load(drawable).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    @JvmStatic
    fun loadResource(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    /** [radius] in dp, for rounded corners. */
    @JvmStatic
    fun loadRounded(context: Context, url: String?, imageView: ImageView, radius: Int) {
        // The Int goes through the Float form, so a radius of 0 still becomes 1 px.
        load(context, url, imageView, radius.toFloat())
    }
}
