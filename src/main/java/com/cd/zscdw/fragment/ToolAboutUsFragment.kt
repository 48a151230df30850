/*
 * Builds the about screen. It fills the view model with the version name prefixed by "v" and with
 * the app name, makes the status bar transparent, and sizes a top view to the bar's height. Click
 * handlers on the data-bound proxy open web pages for the permission description and the SDK list,
 * or push the logout screen. One handler opens this app's system settings page, but only after a
 * confirmation dialog.
 */
package com.cd.zscdw.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.cd.zscdw.databinding.ToolAboutUsFragmentBinding
import com.cd.zscdw.dialog.WithdrawPrivacyDialog
import com.cd.zscdw.viewmodel.ToolAboutUsViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import unnamed.AppInfo
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsViewModel, ToolAboutUsFragmentBinding>() {

    override fun initData() {
        activity?.let {
            // For version name 1.2.0 the title becomes v1.2.0; nothing is set when the fragment
            // has no activity.
            mViewModel.title.value = "v" + AppInfo.getVersionName(it)
            mViewModel.content.value = AppInfo.getAppName(context)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.titleBar.setTitle("关于我们")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        adjustTranslucentLayout()
    }

    private fun adjustTranslucentLayout() {
        // flTranslucent takes the status bar's height once the bar has been made transparent.
        StatusBarHelper.setTransparent(activity)
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity)
        TranslucentLayoutHelper.setHeight(mDatabind.flTranslucent, statusBarHeight)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    inner class ProxyClick {
        fun showPermissionDescription() {
            // Each page's URL is looked up with the same string that is shown as its title.
            WebViewActivity.start(
                mActivity,
                KeyValueStore.getWebUrl("应用权限说明"),
                "应用权限说明",
                true
            )
        }

        fun openLogOut() {
            startFragment(LogOutFragment())
        }

        fun showThirdPartySdkList() {
            WebViewActivity.start(
                mActivity,
                KeyValueStore.getWebUrl("第三方SDK列表"),
                "第三方SDK列表",
                true
            )
        }

        /**
         * Repeated quick taps are dropped by ClickUtils.isFastClick before any dialog is built.
         */
        fun showWithdrawPrivacy() {
            // 防止点击事件连击
            if (!ClickUtils.isFastClick()) return

            // The confirm callback opens the system details page for this app through a package:
            // URI built from its own package name.
            XPopup.Builder(mActivity).asCustom(
                WithdrawPrivacyDialog(mActivity, confirmCallback = {
                    // 打开本应用的系统设置详情页
                    val activity: Activity = mActivity
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data =
                        Uri.parse("package:${mActivity.packageName}")
                    activity.startActivity(intent)
                })
            ).show()
        }
    }

}
