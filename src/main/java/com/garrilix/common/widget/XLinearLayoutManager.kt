package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager for lists whose data is swapped while a layout is pending: the layout pass
 * that meets the stale positions is dropped (the next one lays out the new data) instead of
 * crashing with IndexOutOfBoundsException.
 */
open class XLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only the index error is caught; any other exception from the layout still
            // propagates.
            e.printStackTrace()
        }
    }
}
