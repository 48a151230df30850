package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Gives the list its layout manager and adapter. [pagingEnabled] false leaves the scrolling to the
 * page around the list (no nested scrolling of its own).
 */
fun RecyclerView.setup(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    pagingEnabled: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    // Item changes never change the RecyclerView's own size, so it does not re-measure itself on
    // them.
    setHasFixedSize(true)
    this.adapter = adapter
    // With false, drags and flings go to the scrolling parent.
    isNestedScrollingEnabled = pagingEnabled
    return this
}

/** Pages through [fragments], which [fragment] hosts; the list may be filled later in place. */
fun ViewPager2.setupFragmentPager(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        // Hands out the given instances as they are. The list is read on each call, so filling it
        // in place shows only after the adapter is notified.
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = fragments.size
    }
    return this
}

/**
 * Shows [titles] as the tabs of [viewPager]: a tap on a tab turns to its page and the tab of the page
 * turned to is marked. [adjustMode] spreads the tabs evenly over the width (else they scroll);
 * [offscreenPageLimit] pages are kept beside the shown one. [onSelected] hears each page turned to.
 */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean,
    offscreenPageLimit: Int,
    onSelected: (Int) -> Unit = {}
) {
    // A tap only turns the page; the callback below then marks the tab.
    navigator = TitleTabNavigator(context, titles, adjustMode) { viewPager.currentItem = it }
    // ViewPager2 throws IllegalArgumentException for values below 1 other than
    // OFFSCREEN_PAGE_LIMIT_DEFAULT (-1).
    viewPager.offscreenPageLimit = offscreenPageLimit
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // MagicIndicator passes this on to its navigator, which marks the tab.
            this@bindViewPager2.onPageSelected(position)
            onSelected(position)
        }
    })
}
