/*
 * Overlay content for the step-gold guide: inflates layer_main_walk_1 and runs callback when
 * clickGetGoldBtn is pressed, with callback set by showGuide1 after the guide is created.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk1 : Component {

    var callback: () -> Unit = {}

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_1, null)
        view.findViewById<View>(R.id.clickGetGoldBtn).setOnClickListener { callback() }
        return view
    }

    override fun getAnchor(): Int = 3

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = -5

    override fun getFitPosition(): Int = 16

}
