package com.cd.zscdw.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2, one per item of [data]; [factory] makes the page for an item from its
 * position and the item.
 */
class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private val factory: (position: Int, data: T) -> Fragment
) : FragmentStateAdapter(fragment) {

    private val data = ArrayList<T>()

    private val ids = ArrayList<Long>()

    /**
     * Never reset, so ids handed out before a setData are never reused. Fragments kept for the old
     * items are then dropped rather than shown for new ones.
     */
    private var nextId = 0L

    /** Replaces the items. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        data.clear()
        ids.clear()
        data.addAll(list)
        list.forEach { _ -> ids.add(nextId++) }
        notifyDataSetChanged()
    }

    /** Appends items after the current ones. */
    fun addData(list: List<T>) {
        val start = data.size
        data.addAll(list)
        list.forEach { _ -> ids.add(nextId++) }
        // An empty list inserts a range of zero, so nothing changes.
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemId(position: Int): Long = ids[position]

    /**
     * Must agree with getItemId. FragmentStateAdapter uses this to decide which saved fragments
     * are still current.
     */
    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)

    override fun createFragment(position: Int): Fragment = factory(position, data[position])
}
