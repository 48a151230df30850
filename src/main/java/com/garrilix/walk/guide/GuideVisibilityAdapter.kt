package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * Empty bodies for the two extra callbacks, so subclasses override only what they need.
 */
open class GuideVisibilityAdapter : GuideBuilder.u1576 {

    override fun ދ() {}

    override fun ኃ() {}
}
