/*
 * Binds an advertising task to an icon ImageView and reports when the icon is shown and clicked.
 * When attachAd binds a task, setAdInfo hides the icon if the task's package is not installed.
 * Otherwise it shows the icon, posts a display event, loads the image with Glide and reports
 * exposure. A click posts a click event, opens the task URL, runs an optional extra listener and
 * reports the click.
 */
package com.garrilix.common.widget

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.event.AdTaskEvent
import com.garrilix.common.utils.AppUtils as AppInstallUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebViewActivity

import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus

import unnamed.AdReportModel
import unnamed.ImageLoader
import unnamed.LogUtil
import unnamed.RunnableTask
import unnamed.UserManager

class TuiAAdTaskWrapper(val mContext: Context) : View.OnClickListener {
    private var mIconIv: ImageView? = null
    private var mTAAdModel: AdReportModel? = null
    private var mTAAdBean: MainHeaderTaskBean? = null
    private var mListener: View.OnClickListener? = null

    companion object {
        private const val TAG = "TuiAAdView"
    }

    /**
     * The report type sent in AdTaskEvent; detachAd resets it to 0.
     */
    private var type: Int = 0

    private fun handleActionReport() {
        // 类型 8 按 12 上报
        if (type == 8) type = 12
        // This event is posted with 1 on click, while setAdInfo posts 0 when the icon is shown.
        EventBus.getDefault().post(AdTaskEvent(type, 1))
    }

    /**
     * 打开针对性广告
     */
    private fun openAd() {
        // With no bean or an empty URL, the method returns before posting any event.
        if (null == mTAAdBean || TextUtils.isEmpty(mTAAdBean!!.getUrl())) return
        val url: String = mTAAdBean!!.getUrl()?:return

        // 先上报
        handleActionReport()
        // An alipays: link is opened in an external app through ACTION_VIEW. If starting it
        // throws, a dialog offers to open the install page instead.
        if (url.startsWith("alipays:")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                mContext.startActivity(intent)
            } catch (e: Exception) {
                val builder = AlertDialog.Builder(mContext)
                builder.setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装") { dialog, which ->
                    val alipayIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com"))
                    mContext.startActivity(alipayIntent)
                }.setNegativeButton("取消", null).show()
            }
        } else {
            var newUrl = url
            // Example: a URL ending in ?id=5 becomes ?id=5&device_id=…&userId=… before it is
            // passed to WebViewActivity.
            newUrl += "&device_id=" + ScreenUtils.getDeviceId()
            newUrl += "&userId=" + UserManager.getInstance().userId
            val intent = Intent(mContext, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", newUrl)
            bundle.putString("Title", mTAAdBean?.getTitle())
            bundle.putBoolean("showHead", true)
            bundle.putString("Task", "H5")
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
    }

    private fun setAdInfo() {
        if (null == mIconIv || null == mTAAdBean) return
        val iconIv = mIconIv ?: return
        val taAdBean = mTAAdBean ?: return
        // When the package name is empty, the install check is skipped and the icon is shown.
        if (!TextUtils.isEmpty(taAdBean.getPackageName())) {
            val isInstalled = AppInstallUtils.isAppInstalled(mContext, taAdBean.getPackageName())
            LogUtil.d(
                TAG, "setAdInfo isInstalled = $isInstalled"
            )
            // When the package is not installed, the icon is hidden and neither the display event
            // nor the exposure report is sent.
            if (!isInstalled) {
                iconIv.invisible()
                return
            }
        }
        iconIv.visible()

        // 类型 8 按 12 上报
        if (type == 8) type = 12
        EventBus.getDefault().post(AdTaskEvent(type, 0))
        // runCatching catches exceptions thrown while scheduling the image load or reporting
        // exposure, so they do not propagate out of attachAd.
        runCatching {
            val imageUrl: String = taAdBean.getIcon_url() ?: ""
            LogUtil.d(
                TAG, "gif imageUrl = $imageUrl"
            )
            ImageLoader.submit(object : RunnableTask() {
                override fun run() {
                    // A GIF URL is decoded as an animated GIF in ARGB_8888, with the decoded
                    // resource cached on disk. Any other URL, including the empty fallback, uses a
                    // default load.
                    if (imageUrl.endsWith(".gif")) {
                        Glide.with(CommonApp.appContext).asGif()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .format(DecodeFormat.PREFER_ARGB_8888).load(imageUrl)
                            .into(iconIv)
                    } else {
                        Glide.with(CommonApp.appContext).load(imageUrl).into(iconIv)
                    }
                }
            })

            // Exposure is reported on every setAdInfo run, and therefore on every attachAd call
            // that reaches this point.
            if (mTAAdModel != null) {
                var url: String? = taAdBean.getReportExposureUrl()
                url += "&device_id=" + ScreenUtils.getDeviceId()
                url += "&userId=" + UserManager.getInstance().userId
                mTAAdModel!!.reportExposure(url)
            }
        }
    }

    fun attachAd(imageView: ImageView, taskBean: MainHeaderTaskBean, type: Int) {
        // Binding a different view, bean or type first removes the click listener from the old
        // view. Type 8 is stored as 12 once it has been reported, so a repeat call with 8 also
        // counts as a change.
        if (mIconIv != imageView || mTAAdBean != taskBean || type != this.type) {
            detachAd()
        }
        this.type = type
        mIconIv = imageView
        mTAAdBean = taskBean
        imageView.setOnClickListener(this)

        setAdInfo()
    }

    fun detachAd() {
        mIconIv?.setOnClickListener(null)
        mIconIv = null
        mTAAdBean = null
        type = 0
    }

    override fun onClick(v: View) {
        if (mIconIv == v) {
            openAd()
            // The extra listener runs even when openAd returned early because the URL was empty.
            mListener?.onClick(v)
            if (mTAAdModel != null && mTAAdBean != null) {
                // A click report needs the report model, the bean and a non-empty click URL.
                if (!TextUtils.isEmpty(mTAAdBean!!.getReportClickUrl())) {
                    var url: String = mTAAdBean!!.getReportClickUrl()

                    url += "&device_id=" + ScreenUtils.getDeviceId()
                    url += "&userId=" + UserManager.getInstance().userId
                    mTAAdModel!!.reportClick(url)
                }
            }
        }
    }

    fun setAdClickListener(mListener: View.OnClickListener?) {
        this.mListener = mListener
    }


}
