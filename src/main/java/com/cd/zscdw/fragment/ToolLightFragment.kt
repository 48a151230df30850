/*
 * Shows a settings list of three sections in one RecyclerView through a MultiTypeAdapter. initView
 * registers one binder per item class and attaches the adapter. initData puts one LightNum, one
 * LightFrequency and one LightAppList, built from the cached apps, into dataList and hands that
 * list to the adapter. Any item class added to the list needs its binder registered, or the
 * adapter cannot display it.
 */
package com.cd.zscdw.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cd.zscdw.Binder.ToolLightAppBinder
import com.cd.zscdw.Binder.ToolLightFrequencyBinder
import com.cd.zscdw.Binder.ToolLightNumBinder
import com.cd.zscdw.databinding.FragmentToolLightBinding
import com.cd.zscdw.utils.LightNotificationCacheUtil
import com.cd.zscdw.viewmodel.ToolLightViewModel
import com.garrilix.common.bean.LightAppList
import com.garrilix.common.bean.LightFrequency
import com.garrilix.common.bean.LightNum
import com.garrilix.mvvm.base.BaseDbFragment
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolLightFragment : BaseDbFragment<ToolLightViewModel, FragmentToolLightBinding>() {

    private val adapter by lazy {
        MultiTypeAdapter()
    }

    private val dataList by lazy {
        arrayListOf<Any>()
    }

    override fun initData() {
        //添加次数
        dataList.add(LightNum())
        //添加频率
        dataList.add(LightFrequency())
        //添加应用列表
        dataList.add(LightAppList(LightNotificationCacheUtil.lightApps?.toMutableList()))
        //刷新
        adapter.setItems(dataList)
        // A full refresh is used because the whole list is set at once.
        adapter.notifyDataSetChanged()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(BackPresenter())
        StatusBarHelper.setTransparent(activity)
        //状态栏适配布局
        TranslucentLayoutHelper.setHeight(mDatabind.translucentLayout, StatusBarHelper.getStatusBarHeight(activity))
        adapter.register(LightNum::class.java,ToolLightNumBinder(mActivity))
        adapter.register(LightFrequency::class.java,ToolLightFrequencyBinder(mActivity))
        adapter.register(LightAppList::class.java, ToolLightAppBinder(requireContext()))
        mDatabind.dataList.layoutManager = LinearLayoutManager(context)
        mDatabind.dataList.adapter = adapter
    }
    /**
     * Bound to the layout as its click handler. The back action finishes the host activity if the
     * fragment is still attached.
     */
    inner class BackPresenter() {

        fun onBackClick() {
            activity?.finish()
        }
    }
}
