/*
 * Shows the red envelope rain home screen: it asks the view model for home info, shows the
 * remaining chances, task text and start button state, and opens the falling-rain screen for a
 * result. The result launcher is registered in initView, and the start button and the delayed
 * dialog both force-unwrap it. When the rain screen returns, the home info is requested again, so
 * bindInfo runs again and refreshes the count. A bottom banner is shown unless the app is ad-free,
 * and on destroy a back-ad flag may be posted, depending on a config value.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.event.AdConstants
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedHomeBinding
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.redenveloprain.viewmodel.RedHomeViewModel
import com.lxj.xpopup.XPopup
import unnamed.BackAdLiveData
import unnamed.AppConfigHolder
import unnamed.ImageLoader
import unnamed.RunnableTask
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

/**
 * 首页红包雨模块
 */
class RedHomeFragment : BaseDbFragment<RedHomeViewModel, FragmentRedHomeBinding>() {
    /**
     * Null until initView registers it. The start button and the dialog callback both force-unwrap
     * it, so neither may run before initView.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    // 标记是否应该显示弹窗
    private var shouldShowDialog = true

    override fun layoutId(): Int = R.layout.fragment_red_home

    /**
     * registerForActivityResult has to run before the fragment is started, which is why the
     * launcher is created here and not in a click handler.
     */
    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            StatusBarHelper.setTransparent(it)
            StatusBarHelper.setLightMode(it)
            // The status bar height is set on flStatusBar so content below it is not covered by
            // the transparent status bar.
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity)
            TranslucentLayoutHelper.setHeight(mDatabind.flStatusBar, statusBarHeight)
        }
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRainActivityResult(it)
        }
    }

    @SuppressLint("SetTextI18n", "FragmentLiveDataObserve")
    override fun createObserver() {
        // 观察首页数据
        mViewModel.redHomeInfoLiveData.observe(this) {
            bindInfo(it)
        }
        // 按钮监听
        mDatabind.backIv.setOnClickListener {
            onCloseClick(it)
        }
        mDatabind.playTv.setOnClickListener {
            onRewardClick(it)
        }
        mDatabind.redStartIv.setOnClickListener {
            onStartRainClick(it)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.requestRedHomeInfo()
        showBottomAd()
    }

    /**
     * Runs on every home info update: once at start and again after each rain result. shengYuNum
     * is force-unwrapped, so a null count throws. Example: a count of 3 shows "剩余3次机会" with the
     * colored, enabled button and may open the dialog; a count of 0 shows the gray, disabled
     * button.
     */
    private fun bindInfo(bean: RedHomeInfoBean) {
        mDatabind.leftTimesTv.text = "剩余${bean.shengYuNum}次机会"
        // 按钮状态
        if (bean.shengYuNum!! > 0) {
            mDatabind.redStartIv.setImageResource(R.mipmap.icon_red_start)
        } else {
            mDatabind.redStartIv.setImageResource(R.mipmap.icon_red_start_gray)
        }
        mDatabind.redStartIv.isEnabled = bean.shengYuNum!! > 0
        // 机会赠送
        mDatabind.taskLayout.visibility = if (bean.taskList != null) View.VISIBLE else View.INVISIBLE
        bean.taskList?.apply {
            // textOne is parsed as HTML, so markup inside it is shown styled rather than as raw
            // tags.
            mDatabind.itemTaskNameTv.text = Html.fromHtml(textOne)
            mDatabind.itemTaskChanceTv.text = textTwo
        }
        // 有剩余次数时只弹一次窗
        if (bean.shengYuNum!! > 0 && shouldShowDialog) {
            shouldShowDialog = false
            showRedHomeDialog()
        }
    }

    private fun showRedHomeDialog() {
        // Runs 200 ms later. By then the page may be gone, hence the isPageDestroyed check before
        // building the popup.
        ImageLoader.postDelayed(object : RunnableTask() {
            override fun run() {
                activity?.apply {
                    if (this@RedHomeFragment.isPageDestroyed()) {
                        return
                    }
                    XPopup.Builder(this).asCustom(RedHomeDialog(this@apply) {
                        // Confirming the dialog opens the rain screen through the same launcher,
                        // so its result also triggers a refresh.
                        BaseReplaceFragmentActivity.startForResult(RedEnvelopRainFallingFragment(), activity, activityLauncher!!)
                    }).apply {
                        show()
                    }
                }
            }
        }, 200)
    }

    private fun onStartRainClick(v: View) {
        // Continues only when ClickUtils.isFastClick() returns true, which throttles repeated
        // taps.
        if (!ClickUtils.isFastClick()) return
        BaseReplaceFragmentActivity.startForResult(RedEnvelopRainFallingFragment(), activity, activityLauncher!!)
    }

    private fun onCloseClick(v: View) {
        activity?.finish()
    }

    private fun onRewardClick(v: View) {
        if (!ClickUtils.isFastClick()) return
        // The reward video is tagged TYPE_RED_HOME_CHANCE so the view model can tell this reward
        // apart from other ad placements.
        mViewModel.showRewardVideo(requireActivity(), AdConstants.TYPE_RED_HOME_CHANCE)
    }

    /**
     * The result code and data are ignored: any return from the rain screen re-requests the home
     * info.
     */
    private fun onRainActivityResult(result: ActivityResult) {
        mViewModel.requestRedHomeInfo()
    }

    /**
     * 底部Banner广告
     */
    private fun showBottomAd() {
        if (CommonApp.isAdFree()) {
            return
        }
        BannerAdPresenter(requireActivity()).apply {
            setSlot(1, "红包雨首页底部")
            showInto(mDatabind.smallAdLayout, requireActivity())
        }
    }

    /**
     * destroyAdShown lives in the companion object, so the "once" limit holds across every
     * instance of this fragment for the life of the process.
     */
    companion object {
        // 如果用户多次进入，该弹窗最多只会显示一次
        private var destroyAdShown = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A missing ad_cddn_list gives 0. 1 posts the back flag only on the first destroy in the
        // process, 2 posts it on every destroy, and any other value posts nothing.
        val value = AppConfigHolder.appConfig.ad_cddn_list?.cddn_ad_cxshbyymfhsy ?: 0
        when (value) {
            1 -> {
                // 退出页面返回时展示弹窗,最多展示一次
                if (destroyAdShown.not()) {
                    destroyAdShown = true
                    BackAdLiveData.getHbyBack().value = true
                }
            }
            2 -> {
                // 退出页面返回时展示弹窗
                BackAdLiveData.getHbyBack().value = true
            }
        }
    }
}
