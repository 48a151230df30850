package com.garrilix.common.widget.wheelsurfview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The big wheel's place in the lottery layouts (the nine-cell page keeps it hidden). */
class WheelSurfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
