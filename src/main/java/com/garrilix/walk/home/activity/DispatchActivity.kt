package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.GoldBean
import unnamed.AdLoadCallback
import unnamed.AdRequestBuilder
import unnamed.HomeDataListener

/**
 * A task whose link names no page of its own: plays the task's reward video (place, task key and
 * the reward it pays), then closes.
 */
class DispatchActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_KEY = "dispatch_key"
        private const val EXTRA_REWARD_GOLD = "dispatch_reward_gold"
        private const val EXTRA_AD_ID = "dispatch_ad_id"
        /** The reward presenter's callback type of a task's reward video. */
        private const val TASK_VIDEO_TYPE = 9000

        @JvmStatic
        fun start(context: Context, key: String?, rewardGold: String?, adId: Int) {
            val intent = Intent(context, DispatchActivity::class.java)
            intent.putExtra(EXTRA_KEY, key)
            intent.putExtra(EXTRA_REWARD_GOLD, rewardGold)
            intent.putExtra(EXTRA_AD_ID, adId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank transparent screen, so only the video is seen.
        setContentView(FrameLayout(this).apply { setBackgroundColor(Color.TRANSPARENT) })
        // A recreated activity does not request the video again.
        if (savedInstanceState != null) return
        val builder = AdRequestBuilder(this, TASK_VIDEO_TYPE)
        // Missing extras arrive as ad id 0 and null key and gold.
        builder.setParams(intent.getIntExtra(EXTRA_AD_ID, 0), intent.getStringExtra(EXTRA_KEY),
            intent.getStringExtra(EXTRA_REWARD_GOLD))
        builder.setListener(object : HomeDataListener {
            // Reward paid or not, the activity closes.
            override fun onGoldLoaded(goldBean: GoldBean?, token: String?) {
                finish()
            }

            override fun onLoadError(errMsg: String?) {
                finish()
            }
        })
        BestInterFullRewardAdPresenter.getInstance(this).showAd(this, builder.build(), AdLoadCallback(builder))
    }

    /**
     * The first onResume comes before any pause, so the launch itself does not finish the
     * activity.
     */
    private var leftForAd = false

    override fun onPause() {
        super.onPause()
        // Any pause, such as the video's own screen covering this one, marks the next resume as
        // the return.
        leftForAd = true
    }

    /** Back from the video's screen: the task is done here. */
    override fun onResume() {
        super.onResume()
        if (leftForAd) finish()
    }
}
