package com.garrilix.common.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions

/** Glide options shared by the image binding adapters. */
object ImageHelper {

    /** Shows [defaultImg] (a drawable or a drawable resource id) while loading and on error. */
    @JvmStatic
    fun getRequestOptions(defaultImg: Any?): RequestOptions = when (defaultImg) {
        is Drawable -> RequestOptions().placeholder(defaultImg).error(defaultImg)
        is Int -> RequestOptions().placeholder(defaultImg).error(defaultImg)
        else -> RequestOptions()
    }
}
