/*
 * Builds the sound-picker screen: a transparent status bar with a spacer sized to it, a title bar
 * whose back button finishes the activity, and a ViewPager2 whose single tab holds
 * ToolOnlineSoundFragment. setupPager fills fragments and titles in matching order before it hands
 * them to the pager and the indicator.
 */
package com.cd.zscdw.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.cd.zscdw.databinding.ToolFragmentSelectSoundBinding
import com.cd.zscdw.viewmodel.ToolSelectSoundViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupFragmentPager
import com.garrilix.mvvm.ext.bindViewPager2

import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

/**
 * 工具页面的铃声选择页面 在线铃声
 * */
class ToolSelectSoundFragment : BaseDbFragment<ToolSelectSoundViewModel, ToolFragmentSelectSoundBinding>() {

    /** 存储 Fragment 的列表 */
    private var fragments: ArrayList<Fragment> = ArrayList()

    /** 存储选项卡标题的列表 */
    private var titles = ArrayList<String>()

    /** 页面视图初始化 */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setEventHandler(ClickProxy())

        StatusBarHelper.setTransparent(mActivity)
        // The spacer takes the status bar's height, so content starts below the now transparent
        // bar.
        TranslucentLayoutHelper.setHeight(mDatabind.translucentLayout, StatusBarHelper.getStatusBarHeight(mActivity))

        mDatabind.titleBar.titleBar.setTitle("选择铃声")

        //设置标题栏的点击事件（点击返回按钮关闭页面）
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // activity is nullable, so a back tap on a detached fragment is ignored.
                activity?.finish()
            }
        })
        // setupPager reads mDatabind.pager and mDatabind.indicator, so it needs the binding that
        // initView has just set up.
        setupPager()
    }

    /**
     * 初始化 ViewPager2 和 MagicIndicator，管理页面和标签的切换逻辑。
     */
    private fun setupPager() {
        // 创建 Fragment 列表
        fragments.add(ToolOnlineSoundFragment()) // 在线铃声的Fragment

        // 添加对应的标题
        titles.add("在线")

        // 初始化 ViewPager2，并与页面和 Fragment 列表关联
        mDatabind.pager.setupFragmentPager(this, fragments)

        // 初始化 MagicIndicator，并与 ViewPager2 关联
        mDatabind.indicator.bindViewPager2(mDatabind.pager, titles, true, 1)
    }

    /** 页面视图销毁 */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {

    }
}
