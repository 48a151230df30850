/*
 * Data-binding adapters that load images into an ImageView through Glide, each request taking the
 * options ImageHelper builds from defaultImg. Because requireAll is false, a layout may omit
 * attributes, which then arrive as null. A missing source is passed to Glide as null, and a
 * missing rounding radius falls back to 5 dp.
 */
package unnamed

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garrilix.common.helper.ImageHelper

object ImageBindingAdapters {

    @JvmStatic
    @BindingAdapter("loadImg", "defaultImg", requireAll = false)
    fun loadImage(
        view: ImageView,
        imageSource: Any?,
        @SuppressLint("UseCompatLoadingForDrawables") defaultImg: Any?,
    ) {
        Glide.with(view)
            .load(imageSource)
            .apply(ImageHelper.getRequestOptions(defaultImg))
            .into(view)
    }

    @JvmStatic
    @BindingAdapter(
        "loadRoundedImg",
        "defaultImg",
        "roundingRadius",
        requireAll = false
    )
    fun loadRoundedImage(
        view: ImageView,
        imageSource: Any?,
        @SuppressLint("UseCompatLoadingForDrawables") defaultImg: Any?,
        @Dimension(unit = Dimension.DP) roundingRadius: Int?,
    ) {
        // Only a String ending exactly in .gif is loaded as an animation, so .GIF, or a URL with a
        // query after .gif, takes the other branch. This branch caches only the decoded resource
        // and applies no crop or corner rounding.
        if (imageSource is String && imageSource.endsWith(".gif")) {
            Glide.with(view)
                .asGif()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(imageSource)
                .apply(ImageHelper.getRequestOptions(defaultImg))
                .into(view)
        } else {
            // The crop runs before the rounding, so the corners are cut on the cropped bitmap.
            // roundingRadius is in dp per its annotation and goes through DensityUtil.dp2px before
            // RoundedCorners. DiskCacheStrategy.ALL caches both source and transformed data.
            Glide.with(view)
                .load(imageSource)
                .apply(ImageHelper.getRequestOptions(defaultImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(
                            DensityUtil.dp2px(
                                (roundingRadius ?: 5)
                            )
                        )
                    )
                )
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("loadLocalImage")
    fun loadLocalImage(view: ImageView, @DrawableRes source: Int) {
        view.setImageResource(source)
    }
}
