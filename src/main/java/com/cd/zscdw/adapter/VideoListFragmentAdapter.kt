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

    /** Replaces the items. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends items after the current ones. */
    fun addData(list: List<T>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = factory(position, data[position])
}
