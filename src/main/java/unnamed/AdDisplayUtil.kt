package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.InterstitialAdListener
import com.garrilix.ad.msdk.presenter.InterstitialAdPresenter
import com.garrilix.common.bean.RewardVideoParam

/**
 * Shows an ad from a place ([adId]) and continues when it is over: an interstitial, a full-screen
 * video, or a reward video whose reward is posted by the reward presenter for its type and
 * position.
 */
object AdDisplayUtil {

    /** An interstitial; [success] runs when it is closed, [error] when none could be shown. */
    fun showInterstitialAd(activity: Activity?, adId: Int, success: () -> Unit = {}, error: () -> Unit = {}) {
        // A dead activity gets error at once, so the caller still goes on. This is the only path
        // that calls error.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            error()
            return
        }
        val presenter = InterstitialAdPresenter(activity)
        presenter.setAdListener(object : InterstitialAdListener {
            override fun onAdClose() {
                success()
            }
        })
        presenter.show(activity, adId)
    }

    /** A full-screen video; [success] runs when it is closed or could not be shown. */
    fun showVideoAd(activity: Activity?, adId: Int, success: () -> Unit = {}) {
        // Unlike the interstitial, a dead activity returns here without calling success.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        InterFullSinglePresenter.getInstance(activity).showAd(adId, object : FullScreenAdListener {
            override fun onAdClose() {
                success()
            }

            // A failed video goes on just as a closed one does.
            override fun onAdFail() {
                success()
            }
        }, activity)
    }

    /** A reward video for [param]'s type, position, task and did. */
    fun showRewardVideo(activity: Activity?, param: RewardVideoParam) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // The type picks the kind of reward. Null task and did ids become empty strings.
        val builder = AdRequestBuilder(activity, param.type)
        builder.setParams(param.position, param.taskId, param.did)
        BestInterFullRewardAdPresenter.getInstance(activity)
            .showAd(activity, builder.build(), AdLoadCallback(builder))
    }
}
