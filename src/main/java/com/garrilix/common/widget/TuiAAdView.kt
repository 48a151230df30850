package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The slot of a TuiA (推啊) ad. The TuiA SDK is not here: the slot stays empty and hidden.
 */
class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Would load ad [adId] of [type]; without the SDK there is no ad to show. */
    fun loadAd(adId: String, type: Int) {
        // Hidden whatever the id or type, so the slot takes no space.
        visibility = GONE
    }
}
