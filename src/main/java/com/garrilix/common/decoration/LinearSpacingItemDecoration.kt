package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [spacing] px between the rows of a vertical list and [sideSpacing] px at both sides; with
 * [includeEdge] the first row's top and the last row's bottom get the gap too.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val sideSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        // Every row except the first gets the top gap; the first row gets it only with
        // includeEdge.
        if (position > 0) outRect.top = spacing else if (includeEdge) outRect.top = spacing
        // itemCount is the layout's current count, so only the row that is last at this pass gets
        // the bottom gap.
        if (includeEdge && position == state.itemCount - 1) outRect.bottom = spacing
    }
}
