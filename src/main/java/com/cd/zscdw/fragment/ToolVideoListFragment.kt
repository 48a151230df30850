/*
 * Shows full-screen videos in a vertical ViewPager2, one ToolVideoDetailFragment per item, and
 * every page shares the same PreloadController. Mode 0 fetches a category page by page: loadVideos
 * asks the view model, resultState delivers a PagedResult, and handleVideoListResult replaces or
 * appends the adapter data. Mode 1 shows a list handed in through newInstance. The page-change
 * callback loads more near the end and switches the refresh and load-more gestures on or off. The
 * battery button saves the shared controller's videoPath to KeyValueStore as the charging
 * animation.
 */
package com.cd.zscdw.fragment

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cd.zscdw.R
import com.cd.zscdw.adapter.VideoListFragmentAdapter
import com.cd.zscdw.databinding.ToolFragmentVideoListBinding
import com.cd.media.video.PreloadController
import com.cd.zscdw.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.app.appEventViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.KeyValueStore
import unnamed.PagedResult
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayoutApi
import unnamed.StatusBarHelper

class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

    companion object {
        fun newInstance(
            videoType: String,
            categoryId: Int,
            selectedIndex: Int,
            videoList: List<VideoTypeListBean.Result.Data.Data_2>
        ): Fragment {
            val fragment = ToolVideoListFragment()
            // Mode 1 shows the caller's list, and initView turns paging off for it through
            // listParams.isEnabled. The values go in the arguments, so onCreate gets them back
            // when the system recreates the fragment.
            fragment.arguments = Bundle().apply {
                putInt("MODE", 1)
                putString("TYPE", videoType)
                putSerializable("LIST", ArrayList(videoList))
                putInt("SELECTED", selectedIndex)
                putInt("CATEGORY", categoryId)
            }
            return fragment
        }
    }

    /**
     * Only onCreate fills this, from the LIST argument, and only mode 1 shows it.
     */
    private var videoList: ArrayList<VideoTypeListBean.Result.Data.Data_2> = ArrayList()
    private var adapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null
    /**
     * One instance is handed to every detail page, so its videoPath, targetIndex and isEnabled
     * reflect state shared by all pages.
     */
    private var listParams = PreloadController()
    /**
     * Kept when the arguments carry no TYPE, so a fragment made without newInstance still has a
     * category id to fetch.
     */
    private var videoType = "315873"
    private var mode: Int = 0
    /**
     * Read only in mode 1, as the page to open on.
     */
    private var currentPosition = 0
    private var categoryId = 0

    private val handler = Handler(Looper.getMainLooper())

    private val clickProxy by lazy { ClickProxy() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults stay: mode 0, the default type and an empty list.
        arguments?.let {
            mode = it.getInt("MODE")
            videoType = it.getString("TYPE", videoType)
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            videoList.addAll(it.getSerializable("LIST") as ArrayList<VideoTypeListBean.Result.Data.Data_2>)
            currentPosition = it.getInt("SELECTED")
            categoryId = it.getInt("CATEGORY")
        }
    }

    override fun createObserver() {
        super.createObserver()

        //订阅视频开关事件
        appEventViewModel().videoSwitchEvent().observeInFragment(this) { mIsShow ->
            mDatabind.ivFullscreen.isSelected = mIsShow == true
        }

        //视频列表请求结果
        mViewModel.resultState.observe(this) {
            handleVideoListResult(it)

        }

    }


    override fun initData() {
        super.initData()
        when (mode) {
            0 -> {
                //正常模式 -> 动态获取分类视频

                //加载视频数据
                loadVideos(false, "10")

            }

            1 -> {
                //使用传入的视频列表作为数据源

                mViewModel.page = categoryId

                // Uses the adapter created in initView, and is skipped silently if it is still
                // null.
                adapter?.setData(videoList)

                //定位到传入的选中位置
                val count = adapter?.itemCount ?: 0
                // An out-of-range index is ignored: with 5 items, index 7 leaves the pager on page
                // 0, and false makes the jump without animation.
                if (currentPosition in 0..<count) {
                    mDatabind.videoViewPager.setCurrentItem(currentPosition, false)
                }
            }
        }

        // Re-posts the current value, with null becoming false, so observers such as the
        // fullscreen button receive the state at once.
        appEventViewModel().videoSwitchEvent().setValue(appEventViewModel().videoSwitchEvent().value == true)

        //没有数据时允许下拉刷新
        if ((adapter?.itemCount ?: 0) <= 0) {
            mDatabind.refreshLayout.setEnableRefresh(true)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化沉浸式
        StatusBarHelper.setTransparent(mActivity)
        //开启硬件加速
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        //绑定模型
        mDatabind.setViewModel(mViewModel)

        //绑定点击事件，将ClickProxy注册到dataBind中
        mDatabind.setActions(clickProxy)


        // Paging stays on only in mode 0, and this flag also decides the refresh gesture on page 0
        // and the loadingState set below.
        listParams.isEnabled = mode == 0

        //按系统版本设置允许的类型
        if (Build.VERSION.SDK_INT >= 33) {
            listParams.preloadList =
                arrayOf(
                    1
                )
        } else {
            listParams.preloadList =
                arrayOf(
                    1,
                    2,
                    -1,
                    -2,
                    3
                )
        }

        //设置上拉下拉刷新
        bindRefreshListeners()

        //初始化视频
        initVideoListViewPager()

        // Must run after isEnabled is set above, since the value is derived from it.
        mViewModel.loadingState.setValue(!listParams.isEnabled)
    }

    override fun onPause() {
        super.onPause()
        //取消屏幕常亮
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        //设置全屏
        StatusBarHelper.setFullScreen(mActivity)
        // 设置屏幕常亮
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // The battery level is read only on resume, so it does not update while the page stays
        // open.
        mDatabind.tvBattery.setText(BatteryUtils.getBatteryLevel(mActivity).toString())
    }

    /**
     * 提供/绑定 按钮点击事件
     */
    inner class ClickProxy {

        fun toggleSwitch() {
            if (!ClickUtils.isFastClick()) {
                //重复点击了
                return
            }
            // The expression flips false to true and true to false, and a null value becomes
            // false.
            appEventViewModel().videoSwitchEvent().value = appEventViewModel().videoSwitchEvent().value == false
        }

        fun applyBatteryVideo() {
            if (!ClickUtils.isFastClick()) {
                //重复点击了
                return
            }

            val mVideoPath = listParams.videoPath
            // When no video path has been set on the shared controller, nothing is saved and no
            // toast appears.
            if (TextUtils.isEmpty(mVideoPath)) {
                return
            }

            //关闭循环播放
            KeyValueStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false)

            //动画设置
            KeyValueStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", mVideoPath)

            //总开关设置
            KeyValueStore.putBoolean("BATTERY_VIDEO_MAIN_SWITCH", true)

            //提示设置成功
            showSettingToast(true)
        }

        fun close() {
            if (!ClickUtils.isFastClick()) {
                //重复点击了
                return
            }
            activity?.finish()
        }
    }

    private fun bindRefreshListeners() {
        mDatabind.refreshLayout.apply {
            setOnRefreshListener { refreshLayout ->
                onRefreshVideos(refreshLayout)
            }
            setOnLoadMoreListener { refreshLayout ->
                onLoadMoreVideos(refreshLayout)
            }
        }
    }

    private fun loadVideos(isRefreshing: Boolean, pageSize: String = "20") {
        if(isRefreshing){
            // SmartRefreshLayout closes the indicator as failed after 8 seconds; when a result
            // reaches handleVideoListResult first, its finish call closes the indicator sooner.
            mDatabind.refreshLayout.finishRefresh(8_000,false,null)
        }else{
            mDatabind.refreshLayout.finishLoadMore(8_000,false,false)
        }

        mViewModel.getVideoTypeList(
            id = videoType,
            ps = pageSize,
            isRefresh = isRefreshing
        )
    }

    private fun initVideoListViewPager() {

        // Each page is built from its position, its item and the shared listParams.
        adapter = VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>(this) { position, data ->
            ToolVideoDetailFragment.newInstance(position, data, listParams)
        }.apply {
            mDatabind.videoViewPager.adapter = this
        }


        mDatabind.videoViewPager.let { viewPager ->
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var lastPosition = -1
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (lastPosition != position) {
                        lastPosition = position
                        val listSize = adapter?.itemCount ?: -1

                        // Worked example with targetIndex 3 and 10 items: currentItem 7 gives
                        // 10-7=3, which is ≤3, so more items load, while item 6 gives 4 and does
                        // not. A list of targetIndex items or fewer never triggers this, and a
                        // null adapter gives -1, which also fails.
                        if (listSize > listParams.targetIndex && ((listSize - viewPager.currentItem) <= listParams.targetIndex || viewPager.currentItem == (listSize - 1))) {
                            //接近列表末尾时加载更多
                            loadVideos(false)
                        }
                        // Load-more is allowed only on the last page, and refresh only on the
                        // first page in mode 0.
                        val isLoadMore = position == listSize - 1
                        val isRefresh = position == 0 && listParams.isEnabled
                        //设置允许加载更多
                        mDatabind.refreshLayout.setEnableLoadMore(isLoadMore)
                        //设置允许刷新
                        mDatabind.refreshLayout.setEnableRefresh(isRefresh)
                    }
                }
            })
            // Keeps 7 pages on each side of the current one alive instead of recreating them.
            viewPager.offscreenPageLimit = 3 + 4
        }
    }

    private fun handleVideoListResult(it: PagedResult<VideoTypeListBean.Result.Data.Data_2>?) {
        // A result can arrive after the page is gone, so this returns before mDatabind is touched.
        if (isPageDestroyed())
            return

        it ?: return

        // When loadMore is false the list stays as it is and only the indicator is closed.
        // Otherwise a refresh replaces the list and a load-more appends to it, and null data
        // counts as empty, so a refresh with null clears the list.
        if (it.loadMore) {
            if (it.refresh) {
                adapter?.setData(it.data ?: emptyList())
                mDatabind.refreshLayout.finishRefresh()
            } else {
                adapter?.addData(it.data ?: emptyList())
                mDatabind.refreshLayout.finishLoadMore()
            }

        } else {
            if (it.refresh) {
                mDatabind.refreshLayout.finishRefresh()
            } else {
                mDatabind.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun onRefreshVideos(refreshLayout: RefreshLayoutApi) {
        // Pull-to-refresh reloads 10 items, matching the first load in initData.
        loadVideos(true, "10")
    }

    private fun onLoadMoreVideos(refreshLayout: RefreshLayoutApi) {
        loadVideos(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued handler work and this fragment's videoSwitchEvent observers.
        handler.removeCallbacksAndMessages(null)
        appEventViewModel().videoSwitchEvent().removeObservers(this)
    }

    private fun showSettingToast(success: Boolean) {
        // Inflates the custom toast layout, then sets its text and icon from the success flag.
        val view =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        if (success) {
            view.findViewById<TextView>(R.id.hintTv).text = "设置成功"
            view.findViewById<ImageView>(R.id.hintIv)
                .setImageResource(R.mipmap.icon_setting_success)
        } else {
            view.findViewById<TextView>(R.id.hintTv).text = "设置失败"
            view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
        }
        ToastUtils.showViewToast(mActivity, view)
    }
}
