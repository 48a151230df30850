/*
 * Overlay content for the red-packet guide: the layout's guide_content_3 image shows a snapshot of
 * the target task card and passes taps to callback.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk3(private val targetView: View) : Component {

    var callback: () -> Unit = {}

    private var contentImage: ImageView? = null

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_3, null)
        contentImage = view.findViewById(R.id.guide_content_3)
        // Posting waits until the target has been laid out; the target is made visible just for
        // drawToBitmap and then hidden, so only the copy in the overlay shows.
        targetView.post {
            contentImage?.let {
                targetView.visibility = View.VISIBLE
                it.setImageBitmap(targetView.drawToBitmap())
                targetView.visibility = View.INVISIBLE
            }
        }
        contentImage?.setOnClickListener { callback() }
        return view
    }

    override fun getAnchor(): Int = 3
    override fun getXOffset(): Int = -62
    override fun getYOffset(): Int = 0
    override fun getFitPosition(): Int = 16

}
