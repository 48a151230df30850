/*
 * Shows a list of roll entries as an endlessly scrolling RecyclerView, where each row loads an
 * image from touxiang and shows the entry's text. setRollList replaces the data and redraws all
 * rows, and binding maps any position back into that list.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R

import unnamed.ImageLoader

class BaiYuanTKAdapter: RecyclerView.Adapter<BaiYuanTKAdapter.ViewHolder>() {

    private var rollList: List<BaiYuanListBean.RollData> = emptyList()

    /**
     * Replaces the list by reference and redraws every row, since no finer change notification is
     * sent.
     */
    fun setRollList(data: List<BaiYuanListBean.RollData>){
        this.rollList = data
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bai_yuan_list,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (rollList.isEmpty()) return
        // The item count is unbounded, so positions wrap around the list
        val rollData = rollList[position % rollList.size]
        ImageLoader.loadImage(
            CommonApp.instance, rollData.touxiang ?: "", holder.imageView
        )
        holder.textView.text = rollData.text
    }

    /**
     * This count is reported even when the list is empty, and binding then leaves rows unfilled.
     */
    override fun getItemCount(): Int = Integer.MAX_VALUE

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.huo_dong_iv)
        val textView: TextView = view.findViewById(R.id.huo_dong_tv)
    }
}
