/*
 * Runs an account deactivation screen built around a page loaded into a web view. Each finished
 * page load sets the view model's success flag, and the agreement toggle flips its loading flag.
 * Confirming the tips dialog asks the view model to clear the user. When the view model's result
 * emits, a success dialog appears, and its callback clears the stored user and finishes every
 * activity.
 */
package com.cd.zscdw.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.cd.zscdw.databinding.FragmentLogOutBinding
import com.cd.zscdw.dialog.LogOutSuccessDialog
import com.cd.zscdw.dialog.LogOutTipsDialog
import com.cd.zscdw.viewmodel.LogOutViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppManager
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.UserManager
import unnamed.WebLoadingListener

class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener {

    override fun createObserver() {
        super.createObserver()
        // The observer is bound to the view lifecycle owner, so updates stop after onDestroyView;
        // the emitted value itself is not read.
        mViewModel.result.observe(viewLifecycleOwner, Observer {
            activity?.let {
                LogOutSuccessDialog(it) {
                    UserManager.getInstance().clearUser()
                    AppManager.getInstance().finishAllActivity()
                }.show()
            }
        })
    }

    override fun initData() {
        super.initData()
        // When nothing is stored under the key, the empty default is still passed to loadUrl.
        val url = KeyValueStore.getString("注销", "")
        mDatabind.webView.loadUrl(url)
        mDatabind.webView.setWebLoadingListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        activity?.let {
            it.window.statusBarColor = Color.parseColor("#FFFFFF")
            StatusBarHelper.setLightMode(it)
        }

        mDatabind.titleBar.titleBar.setTitle("注销提醒")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {

    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {

    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {

    }

    /**
     * Each finished load sets success to true; the error callbacks below leave it unchanged.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        mViewModel.success.value = true
    }

    override fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {

    }

    override fun onReceivedHttpError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    ) {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    inner class ProxyClick {
        fun toggleAgreement() {
            // A null loading value counts as false, so the first toggle sets it to true and the
            // next one sets it back to false.
            mViewModel.loading.value = !(mViewModel.loading.value == true)
        }

        fun showLogOutTips() {
            activity?.let {
                LogOutTipsDialog(it) {
                    mViewModel.requestClearUser()
                }.show()
            }
        }
    }

}
