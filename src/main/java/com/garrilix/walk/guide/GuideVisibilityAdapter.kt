/*
 * Gives target and outside clicks empty handlers, so listeners override only what they need.
 */
package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

abstract class GuideVisibilityAdapter : GuideBuilder.OnVisibilityChangedListener {

    override fun onTargetClick() {}

    override fun onOutsideClick() {}
}
