package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh container of the list pages: a SwipeRefreshLayout. Pages implement its
 * [OnRefreshListener] and end the spinner with setRefreshing(false).
 */
class PullRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    /**
     * Extends the platform listener, so a page's listener passes straight to setOnRefreshListener.
     */
    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener
}
