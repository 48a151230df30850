/*
 * Builds a settings screen with cache clearing, a log-out entry and a privacy-withdrawal dialog.
 * initView binds the model and a ClickProxy, sets the title and makes the status bar transparent,
 * and initData then shows the current cache size. The ClickProxy methods are handed to the
 * binding; they show the dialog, open LogOutFragment or clear the cache. The dialog's callback
 * leads to openAppDetailSettings, which opens this app's page in system settings.
 */
package com.cd.zscdw.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.cd.zscdw.R
import com.cd.zscdw.databinding.FragmentToolSettingNewBinding
import com.cd.zscdw.dialog.WithdrawPrivacyDialog
import com.cd.zscdw.viewmodel.UserMeSettingModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup

import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

/**
 * 设置页面
 *
 */
class ToolSettingFragment : BaseDbFragment<UserMeSettingModel, FragmentToolSettingNewBinding>() {

    /** 页面视图初始化 */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setModel(mViewModel)
        mDatabind.setClickProxy(ClickProxy())
        //初始化标题
        mDatabind.titleBar.setTitle("设置")
        mDatabind.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }
            })
        setupStatusBar()
    }

    /**
     * Following the data-binding naming rule, this layout is the one whose generated class is
     * FragmentToolSettingNewBinding.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_tool_setting_new
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 设置状态栏的相关配置
     */
    private fun setupStatusBar() {
        StatusBarHelper.setTransparent(activity)
        // The spacer takes the status bar's height, so content starts below the transparent bar.
        TranslucentLayoutHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(activity))
    }

    /**
     * 打开应用详情设置页面
     * @param activity 所在的Activity
     */
    private fun openAppDetailSettings(activity: Activity) {
        // This string has the same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        val ACTION_APPLICATION_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // fromParts builds a URI of the form package:<this app's package name>, which selects the
        // app whose details page opens.
        val uri: Uri = Uri.fromParts("package", activity.getPackageName(), null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        // If no activity handles the intent, startActivity throws; the error is only printed, so
        // nothing visible happens.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击代理类，处理UI交互
     */
    inner class ClickProxy {
        /**
         * 处理用户点击事件
         */
        fun onAgreementClick() {
            if (mActivity != null) {
                showUserAgreementDialog()
            }
        }

        fun onLogOutClick() {
            if (mActivity != null) {
                 startFragment(LogOutFragment())
            }
        }

        fun onClearCacheClick(view: View) {
            try {
                // After clearing, the size is computed again and written into the tapped view; if
                // that view is not a TextView, the cast throws and the same catch handles it.
                CacheUtils.clearAllCache(mActivity)
                ToastUtils.showShortToast("清除成功")
                (view as TextView).text = CacheUtils.getTotalCacheSize(mActivity) + "MB"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 页面初始化数据
     */
    override fun initData() {
        super.initData()
        try {
            // If reading the cache size throws, the label shows 0MB instead.
            mDatabind.tvRight1.text = CacheUtils.getTotalCacheSize(mActivity) + "MB"
        } catch (e: Exception) {
            mDatabind.tvRight1.text = "0MB"
            e.printStackTrace()
        }
    }

    // ================== 对话框相关方法 ==================
    fun showUserAgreementDialog() {
        //点击节流
        if (!ClickUtils.isFastClick()) {
            // The method returns when isFastClick() is false, so the dialog is built only on calls
            // where it returns true.
            return
        }
        // The dialog is given a callback that opens this app's system details page through
        // openAppDetailSettings.
        val simpleModeAgreeDialog = WithdrawPrivacyDialog(mActivity) { openAppDetailSettings(mActivity) }
        XPopup.Builder(mActivity)
            .asCustom(simpleModeAgreeDialog)
        simpleModeAgreeDialog.show()
    }

}
