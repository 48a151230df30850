/*
 * Shows one video category as a three-column staggered grid that loads page by page and opens
 * ToolVideoListFragment when an item is tapped. The category id arrives under the "TYPE" argument
 * and replaces the field default in initView, before the first request is made. Loads start from
 * initData, from pull-to-refresh and load-more, and from onResume when the adapter holds nothing.
 * Every load goes through loadVideoList to the view model, and results return through resultState.
 * The observer records the page and hands the result to handlePagedResult, which fills the adapter
 * and updates the refresh layout. The click handler passes on the category, the recorded page, the
 * tapped position and a copy of the adapter's items.
 */
package com.cd.zscdw.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cd.zscdw.adapter.ToolVideoTypeListAdapter
import com.cd.zscdw.databinding.ToolFragmentVideoTypeListBinding
import com.cd.zscdw.viewmodel.VideoTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handlePagedResult
import com.garrilix.mvvm.ext.setup
import unnamed.StatusBarHelper

class ToolVideoTypeListFragment :
    BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {
    /**
     * Holds the page from the latest result and stays 0 until the first result arrives.
     */
    private var page = 0
    /**
     * The category id sent with every request. It is overwritten from the "TYPE" argument in
     * initView, with the same literal as the fallback.
     */
    private var type: String = "315873"

    /**
     * 懒加载适配器
     */
    private val videoTypeListAdapter: ToolVideoTypeListAdapter by lazy {
        ToolVideoTypeListAdapter()
    }


    /**
     * 加载视频列表
     */
    private fun loadVideoList(refresh: Boolean) {
        // The flag picks which indicator shows and is also forwarded to getVideoTypeList.
        if (refresh) {
            mDatabind.refreshLayout.autoRefresh(8000)
        } else {
            mDatabind.refreshLayout.autoLoadMore(8000)
        }
        mViewModel.getVideoTypeList(refresh, type, "20")
    }

    /**
     * 初始化RecyclerView
     */
    private fun setupRecyclerView() {
        val layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        mDatabind.rvVideo.setup(
            layoutManager,
            videoTypeListAdapter,
            false
        )

        // 设置点击事件
        videoTypeListAdapter.setOnItemClickListener { adapter, view, position ->
            startFragment(
                ToolVideoListFragment.newInstance(
                    type,
                    page,
                    position,
                    ArrayList(videoTypeListAdapter.data)
                )
            )
        }
    }


    override fun createObserver() {
        mViewModel.apply {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
            // avoids stacking observers when the view is recreated. The page is stored before the
            // adapter is updated.
            resultState.observe(viewLifecycleOwner) {
                page = it.page
                handlePagedResult(it, videoTypeListAdapter, mDatabind.refreshLayout)
            }
        }
    }

    companion object {
        /**
         * Stores the category under "TYPE", the key that initView reads back.
         */
        fun newInstance(type: String): ToolVideoTypeListFragment {
            val args = Bundle()
            val fragment = ToolVideoTypeListFragment()
            args.putString("TYPE", type)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun initData() {
        loadVideoList(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 绑定 ViewModel
        mDatabind.vm = mViewModel
        // If the fragment was built without newInstance, arguments is null and the field default
        // stays.
        arguments?.let {
            type = it.getString("TYPE", "315873")
        }
        // 初始化RecyclerView
        setupRecyclerView()
        mDatabind.refreshLayout.setOnRefreshListener {
            loadVideoList(true)
        }

        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadVideoList(false)
        }
    }


    /**
     * Runs on every return to the screen. The status bar is reset, and a refresh is sent only when
     * the adapter is empty, for example after an earlier load returned no items.
     */
    override fun onResume() {
        super.onResume()
        StatusBarHelper.setLightMode(mActivity)
        if (videoTypeListAdapter.data.isEmpty()) {
            loadVideoList(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
