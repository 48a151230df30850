/*
 * Overlay content for the withdraw guide: a plain layout with no click handling, as showGuide2
 * closes the guide on a target tap; offsets are given in dp.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DensityUtil

class GuideMainWalk2 : Component {
    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_2, null)
        return view
    }

    override fun getAnchor(): Int = 4

    override fun getXOffset(): Int {
        return DensityUtil.dpToPx(16f)
    }

    override fun getFitPosition(): Int = 32

    override fun getYOffset(): Int {
        return DensityUtil.dpToPx(2f)
    }
}
