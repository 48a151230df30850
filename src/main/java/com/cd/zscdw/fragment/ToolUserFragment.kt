/*
 * Shows the user page: it binds the view model and a click handler, pads the top under a
 * transparent status bar, and lists entries in a one-column grid. initData asks the view model for
 * the page, and the observers set in createObserver then load the avatar, fill the adapter and
 * react to update results. A tap on "check update" only sends a request, and its answer arrives
 * later through updateInfo.
 */
package com.cd.zscdw.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.cd.zscdw.adapter.ToolUserAdapter
import com.cd.zscdw.databinding.ToolFragmentUserBinding
import com.cd.zscdw.utils.UpdateDialog
import com.cd.zscdw.viewmodel.ToolUserViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import unnamed.ImageLoader
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

//我的Fragment
class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    /**
     * Created on first use and shared by the list setup and the aboutList observer, so both work
     * on the same adapter.
     */
    private val toolUserAdapter: ToolUserAdapter by lazy { ToolUserAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickHandler())
        // 初始化顶部padding
        StatusBarHelper.setTransparent(activity) // 沉浸式状态栏
        // Gives the placeholder view the status bar's height, so content starts below the
        // transparent bar.
        TranslucentLayoutHelper.setHeight(
            mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(activity)
        ) // 状态栏高度
        setupRecyclerView()
    }

    override fun initData() {
        mViewModel.requestToolUserPage()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.userImg.observe(viewLifecycleOwner) {
            //用户头像
            ImageLoader.load(mActivity, it, mDatabind.ivHead)
        }
        mViewModel.aboutList.observe(viewLifecycleOwner) {
            // 关于列表列表数据
            toolUserAdapter.setList(it)
        }
        // A null result shows the up-to-date toast, and so does a version equal to the installed
        // versionCode. Any other version, higher or lower, opens the update dialog.
        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            //版本更新
            if (it == null) {
                ToastHelper.show("当前已是最新版本")
            }
            if (it != null) {
                if (it.version != AppUtils.versionCode()) {
                    UpdateDialog().show(this, it)
                } else {
                    ToastHelper.show("当前已是最新版本")
                }
            }
        }
    }

    /**
     * The transparent status bar is applied again on each resume, not only in initView.
     */
    override fun onResume() {
        super.onResume()
        StatusBarHelper.setTransparent(activity)
    }

    /**
     * 列表配置
     */
    private fun setupRecyclerView() {
        mDatabind.rvUser.setup(
            GridLayoutManager(context, 1),
            toolUserAdapter,
            false
        )
        // Dispatches on the tapped entry's id. Id 1 sends the installed versionCode as a string,
        // and ids 5 and 9 open fragments. Every other id opens WebViewActivity with the entry's
        // url and text.
        toolUserAdapter.setOnItemClickListener { adapter, view, position ->
            when (toolUserAdapter.data[position].id) {
                // 检查更新
                1 -> mViewModel.requestNewVersion(AppUtils.versionCode().toString())
                // 关于我们
                5 -> startFragment(ToolAboutUsFragment())
                // 注销
                9 -> ClickHandler().openLogOut()
                else -> {
                    WebViewActivity.start(
                        mActivity,
                        toolUserAdapter.data[position].url,
                        toolUserAdapter.data[position].text,
                        true
                    )
                }
            }
        }
    }

    /**
     * 点击事件
     */
    inner class ClickHandler {
        // 开启小贴士
        fun openTips() {
            // Without a link the tip page is not opened, and a toast is shown instead.
            if (TextUtils.isEmpty(mViewModel.batterySaveLink)) {
                ToastHelper.show("暂无链接")
                return
            }
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", mViewModel.batterySaveLink)
            bundle.putBoolean("isShowClose", false)
            bundle.putString("Title", "电池保养小贴士")
            bundle.putString("HeaderColor", "#4083FF")
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // 注销
        fun openLogOut() {
            startFragment(LogOutFragment())
        }
    }
}
