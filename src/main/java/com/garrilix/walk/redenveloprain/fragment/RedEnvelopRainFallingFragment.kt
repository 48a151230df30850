/*
 * Runs a red-packet rain screen: after a short delay it hides the intro layout, plays a two-step
 * scale countdown on ivCountdown, then asks the view model for the rain info. When that info
 * arrives, the rain view starts and the view model's timer drives the on-screen countdown, while
 * each tapped packet adds one to totalRedNum. When the timer reports -1, the total shows for two
 * seconds and then a result dialog appears, which either closes the activity or starts a reward
 * ad. Package, gold, ad-failure and ad-skip results from the view model then lead to a gold dialog
 * or to finishing the activity.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallBinding
import com.garrilix.walk.dialog.RedFallResultDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView
import com.garrilix.walk.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.lxj.xpopup.XPopup
import unnamed.ImageLoader
import unnamed.JsonUtil
import unnamed.RunnableTask
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper

class RedEnvelopRainFallingFragment : BaseDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallBinding>() {
    /**
     * Used only for the 2-second delay before the result dialog; its pending posts are removed in
     * onDestroy, unlike the ImageLoader posts.
     */
    private val handler = Handler()
    /**
     * Loaded once per startCountdownAnimation call and replayed for every countdown step, so the
     * listener set below fires on each pass.
     */
    private var countdownAnim: Animation? = null
    var countdownValue = 2 // 倒计时从 2 到 0

    /**
     * Read by the listener and delayed tasks below to cancel or restart the same animation
     * instance.
     */
    fun getCountdownAnim(): Animation? {
        return countdownAnim
    }

    /**
     * 启动开场倒计时动画
     */
    private fun startCountdownAnimation() {
        countdownAnim = AnimationUtils.loadAnimation(activity, R.anim.number_scale_anim)
        mDatabind.ivCountdown.startAnimation(countdownAnim)

        countdownAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            
            override fun onAnimationRepeat(animation: Animation) {}
            
            override fun onAnimationEnd(animation: Animation) {
                // Trace from the start value 2: the first end lowers it to 1, so the else branch
                // shows the GO image at 266dp and replays the animation; the second end lowers it
                // to 0 and the rain info is requested, so the animation plays twice in all.
                countdownValue--
                
                if (countdownValue == 0) {
                    // 倒计时结束，延迟300ms后开始红包雨
                    getCountdownAnim()?.cancel()
                    getCountdownAnim()?.setAnimationListener(null)
                    mDatabind.ivCountdown.clearAnimation()
                    
                    // These ImageLoader posts are not cleared in onDestroy, so each task checks
                    // isPageDestroyed before touching the view or view model.
                    ImageLoader.postDelayed(object : RunnableTask() {
                        public override fun run() {
                            // The result comes back through redFallInfoLiveData, whose observer in
                            // createObserver starts the rain.
                            if (!isPageDestroyed() && mViewModel != null) {
                                mViewModel.requestRedFallInfo()
                            }
                        }
                    }, 300)
                } else {
                    // 切换到下一张倒计时图片
                    ImageLoader.postDelayed(object : RunnableTask() {    
                        public override fun run() {
                            if (isPageDestroyed()) {
                                return
                            }
                            // 切换倒计时图片
                            val imageResId = if (countdownValue == 2) R.mipmap.icon_red_fall_ready else R.mipmap.icon_red_fall_go
                            mDatabind.ivCountdown.setImageResource(imageResId)
                            
                            // GO 图片使用固定宽度
                            if (countdownValue < 2) {
                                // The width change is written back through layoutParams so the
                                // view is laid out again at 266dp.
                                val layoutParams = mDatabind.ivCountdown.layoutParams
                                val baseWidth = ScreenUtils.dp2px(getContext(), 266f)
                                layoutParams.width = baseWidth
                                mDatabind.ivCountdown.layoutParams = layoutParams
                            }
                            
                            getCountdownAnim()?.let { anim ->
                                mDatabind.ivCountdown.startAnimation(anim)
                            }
                        }
                    }, 500)
                }
            }
        })
    }

    /**
     * 展示红包雨结果弹窗
     */
    private fun showAdResultDialog() {
        // Set by the observer that started the rain, so the !! below relies on this dialog
        // appearing only after that LiveData holds a value; ad_type must also be non-null for the
        // reward branch.
        val redFallBean = mViewModel.redFallInfoLiveData.value
        getActivity()?.let { act ->
            val builder = XPopup.Builder(act)
            builder.dismissOnTouchOutside(false)
            builder.dismissOnBackPressed(false)
            // btnOp 0 closes the page; any other value starts the reward ad with the ad_type from
            // the rain info.
            val dialog = RedFallResultDialog(act, redFallBean!!, mViewModel.totalRedNum
            ) { btnOp ->
                if (btnOp == 0) {    // 关闭页面
                    activity?.finish()
                } else {             // 观看激励广告
                    mViewModel.showRewardAd(requireActivity(), AdConstants.RED_FALL_REWARD, redFallBean.ad_type!!)
                }
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    private val tag = "RedEnvelopRainFallingFragment"

    /**
     * 金币奖励弹窗
     */
    fun showGoldDialog(gold: String?, did: String) {
        if (isPageDestroyed()) {
            return
        }
        // The dialog appears only when ClickUtils.isFastClick returns true; otherwise this call
        // does nothing.
        val on = ClickUtils.isFastClick()
        if (on) {
            val dialogFragment =
                ShowGoldDialogFragment.newInstance()
            dialogFragment.setParams(
                gold,
                RefreshHomeEvent.POSITION_RED_FALL,
                false,
                "红包雨结果弹窗",
                did
            )
            // Dismissing with btnOp 0 finishes the activity; other values leave the page open.
            dialogFragment.setOnDismissCallback { btnOp ->
                if (btnOp == 0) {
                    activity?.finish()
                }
            }
            // Uses the fixed tag declared above as the child fragment manager tag.
            dialogFragment.show(childFragmentManager, tag)
        }
    }

    private fun initListeners() {
        mDatabind.btnBack.setOnClickListener { activity?.finish() }
        mDatabind.btnClose.setOnClickListener { v: View? -> activity?.finish() }
        // The countdown starts 100ms after the view is set up; this task checks
        // isPageDestroyed first.
        ImageLoader.postDelayed(object : RunnableTask() {    // 延迟展示倒计时
            public override fun run() {
                if (isPageDestroyed()) {
                    return
                }
                // Swaps the intro layout for the countdown: header, top bar, bottom bar, back
                // button and title hide while the countdown image and rules show.
                mDatabind.layoutTop.visibility = View.GONE
                mDatabind.btnBack.visibility = View.GONE
                mDatabind.layoutHeader.visibility = View.GONE
                mDatabind.layoutBottom.visibility = View.GONE
                mDatabind.ivCountdown.visibility = View.VISIBLE
                mDatabind.ivTitle.visibility = View.GONE
                mDatabind.layoutRules.visibility = View.VISIBLE

                // 先显示静态图片，再启动倒计时动画
                mDatabind.rainView.drawStaticFrame()
                
                // 启动倒计时动画
                startCountdownAnimation()
            }
        }, 100)

        // 点击红包
        mDatabind.rainView.setOnRedPacketClickListener(object : RedPacketFallingView.OnRedPacketClickListener {
            override fun onRedPacketClick(item: RedPacketFallingView.FallingItem, clickX: Int, clickY: Int) {
                // Counts every tap before the fly animation starts; the count is reset to 0 when
                // rain info arrives and shown as "+N" when the timer ends.
                mViewModel.totalRedNum++
                mDatabind.flyView.startFly(item.x, item.y, clickX, clickY, "1", true)
            }
        })
    }

    override fun createObserver() {
        // Runs each time rain info is posted: it switches to the rain layout, zeroes the tap
        // count, then starts both the view model timer and the falling view.
        mViewModel.redFallInfoLiveData.observe(this, Observer {
            mDatabind.layoutHeader.visibility = View.GONE
            mDatabind.ivCountdown.visibility = View.GONE
            mDatabind.rainView.visibility = View.VISIBLE
            mDatabind.btnBack.visibility = View.GONE
            mDatabind.ivTip.visibility = View.GONE
            mDatabind.layoutTip.visibility = View.GONE
            mDatabind.layoutRain.visibility = View.VISIBLE
            mViewModel.totalRedNum = 0
            mViewModel.startCountDown()
            mDatabind.rainView.start2()
        })

        mViewModel.countDownValueLiveData.observe(this, Observer { countDownValue: Long? ->
            if (countDownValue != null && countDownValue == -1L) {
                mDatabind.rainView.reset()
                mDatabind.layoutReward.visibility = View.VISIBLE
                mDatabind.tvReward.text = "+" + mViewModel.totalRedNum
                handler.postDelayed({
                    mDatabind.layoutReward.visibility = View.GONE
                    showAdResultDialog()
                }, 2000)
            } else {
                // Any other value, including null, is written as text to tvCountdown.
                mDatabind.tvCountdown.text = countDownValue.toString()
            }
        })

        // A claimed package first requests the daily task result, whose observer may show a toast,
        // then shows the gold dialog with the package's did.
        mViewModel.redFallPackageLiveData.observe(this, Observer { bean: RedFallPackageBean ->
            Log.e("zhangsan", "领取金币:" + JsonUtil.toJson(bean))
            mViewModel.requestFinishDailyTaskResult()
            showGoldDialog(bean.gold.toString(), bean.did)
        })

        // Shows the same gold dialog, but with an empty did.
        mViewModel.goldLiveData.observe(this, Observer { bean: GoldBean ->
            showGoldDialog(bean.gold.toString(), "")
        })

        mViewModel.dailyTaskResultLiveData.observe(this, Observer { dailyTaskResult: DailyTaskResultBean.Result? ->
            if (isPageDestroyed() || dailyTaskResult == null) {
                return@Observer
            }
            val hbyrwtx = dailyTaskResult.hbyrwtx
            if (hbyrwtx != null) {
                // The toast shows only when the withdrawal task count is positive, fully met and
                // not yet withdrawn; for example, finish_num 3, need_num 3 and is_tx false shows
                // it, while finish_num 2 of 3 does not.
                if (hbyrwtx.finish_num > 0 && hbyrwtx.finish_num == hbyrwtx.need_num && !hbyrwtx.is_tx) {
                    // 完成提现任务未领取奖励
                    mDatabind.root.postDelayed(Runnable {
                        ToastHelper.showToast(
                            """恭喜完成提现任务！
返回每日任务列表可领取提现奖励"""
                        )
                    }, 500)
                }
            }
        })

        // 广告加载失败
        mViewModel.adLoadFailLiveData.observe(this) {
            activity?.finish()
        }
        // A skipped ad also closes the page, with no gold dialog.
        mViewModel.adSkipLiveData.observe(this) {
            activity?.finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with light mode and sizes flStatusBar to the status bar
        // height, so the layout starts below it.
        getActivity()?.let { act ->
            StatusBarHelper.setTransparent(act)
            StatusBarHelper.setLightMode(act)
            TranslucentLayoutHelper.setHeight(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(getActivity()))
        }

        // Sets up the buttons and tap handling, and schedules the countdown 100ms later.
        initListeners()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_fall
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending 2-second result-dialog task so it cannot open a dialog after
        // destruction; the ImageLoader tasks instead check isPageDestroyed themselves.
        handler.removeCallbacksAndMessages(null)
    }
}
