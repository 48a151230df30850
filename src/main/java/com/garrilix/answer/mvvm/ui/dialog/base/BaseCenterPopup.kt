/*
 * Base for Activity-hosted centered popups that show ads, with reward video, banner and bottom ads
 * each loaded through a presenter for the host activity. The banner and bottom methods check
 * CommonApp.isPopupBlocked first and hide their container when it is set; showRewardVideo has no
 * such check. onDestroy unregisters this popup from EventBus if it is registered, so a subclass
 * that registers needs no unregister of its own.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.BottomSmallADParam
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.HomeDataListener

abstract class BaseCenterPopup(mActivity: Activity) : BaseCenterPopupView(mActivity) {

    private val activity: Activity = mActivity
    /**
     * Null until onCreate or the first showRewardVideo call fills it from getInstance.
     */
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun showRewardVideo(param: RewardVideoParam) {
        if (rewardAdPresenter == null) rewardAdPresenter =
            BestInterFullRewardAdPresenter.getInstance(activity)
        val showType: String =
            param.showType
        // The builder gets the type first, then position, task id and did. The same builder feeds
        // build() and AdLoadCallback.
        val mAdRequestBuilder = AdRequestBuilder(activity, param.type)
        mAdRequestBuilder.setParams(param.position,param.taskId, param.did)
        mAdRequestBuilder.setListener(object : HomeDataListener {
            override fun onGoldLoaded(homeBeans: GoldBean?, tip: String?) {

            }

            // A load error dismisses this popup, while onGoldLoaded does nothing.
            override fun onLoadError(tip: String?) {
                dismiss()
            }
        })

        rewardAdPresenter?.showAd(
            activity, mAdRequestBuilder.build(),
            AdLoadCallback(mAdRequestBuilder)
        )
    }


    /**
     * Creates a fresh BannerAdPresenter on each call, passing 1 and did to setSlot before showing
     * into layout.
     */
    fun showBannerAd(layout: FrameLayout?,did:String?) {
        if (CommonApp.isPopupBlocked) {
            layout?.gone()
            return
        }
        BannerAdPresenter(activity).apply {
           setSlot (1,did)
           showInto(layout, activity)
        }
    }

    fun showBottomAd(layout: FrameLayout? , bean: BottomSmallADParam) {
        if (CommonApp.isPopupBlocked) {
            layout?.gone()
            return
        }
        // Uses the presenter from getInstance, calling load with bean's isDialog, module_type and
        // did before show.
        BottomAdPresenter.getInstance(activity).apply {
            load(bean.isDialog,bean.module_type,bean.did)
            show(activity, layout)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, which has already reset CommonApp.isPopupBlocked to false.
        rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
    }


}
