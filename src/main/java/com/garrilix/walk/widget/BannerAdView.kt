package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place of a page's banner ad in its layout (the banner is shown into it). */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
