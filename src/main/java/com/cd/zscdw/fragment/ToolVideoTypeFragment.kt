/*
 * Fetches the video categories and shows one ToolVideoTypeListFragment tab for each in a
 * ViewPager2 with a tab indicator. initView binds the pager and indicator to the fragments and
 * titles lists while they are still empty, and initData sends the request. When the result
 * arrives, onVideoTypesLoaded refills both lists in place and notifies the indicator and pager
 * adapter to redraw.
 */
package com.cd.zscdw.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.cd.zscdw.databinding.ToolFragmentVideoTypeBinding
import com.cd.zscdw.viewmodel.VideoTypeViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.setupFragmentPager
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>() {

    /**
     * Filled and cleared only by onVideoTypesLoaded, always in step with titles, so the tab at
     * index i labels fragment i.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    private var titles: ArrayList<String> = ArrayList()
    /**
     * Holds the last page index reported by the indicator callback.
     */
    private var selectedPage = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.result.observe(viewLifecycleOwner) {
            onVideoTypesLoaded(it)
        }
    }

    override fun initData() {
        mViewModel.requestVideoType("0", "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setActions(TypeClickProxy())
        StatusBarHelper.setTransparent(mActivity)
        TranslucentLayoutHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(mActivity))
        //设置标题
        mDatabind.titleBar.setTitle("充电动画")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        mDatabind.vpNews.setupFragmentPager(this, fragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.vpNews, titles, false, 3) {
            selectedPage = it
        }

    }

    inner class TypeClickProxy {

    }

    private fun onVideoTypesLoaded(result: VideoTypeBean.Result) {
        // An empty category list keeps the tabs already shown.
        if (result.data.data.cols.size > 0) {
            titles.clear()
            fragments.clear()
            for (i in result.data.data.cols.indices) {
                // Categories with an empty targetid get neither a title nor a page, so 5
                // categories with one blank give 4 tabs that stay index-aligned.
                if (!TextUtils.isEmpty(result.data.data.cols[i].targetid)) {
                    titles.add(result.data.data.cols[i].name)
                    fragments.add(
                        ToolVideoTypeListFragment.newInstance(
                            result.data.data.cols[i].targetid
                        )
                    )
                }
            }

            // Both notifications are needed because the lists were changed in place after binding.
            mDatabind.magicIndicator.navigator.notifyDataSetChanged()

            mDatabind.vpNews.adapter?.notifyDataSetChanged()
            //实现预加载
            mDatabind.vpNews.offscreenPageLimit = 2
        }
    }
}
