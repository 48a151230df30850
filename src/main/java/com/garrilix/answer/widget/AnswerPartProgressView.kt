package com.garrilix.answer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The challenge's timed-phase bar: the seconds left of the phase ([setProgress]) out of its length ([setMax]). */
class AnswerPartProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
