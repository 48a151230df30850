package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.AdLoader
import unnamed.RewardAdCallback

/**
 * A reward video for a place: [setAdParams] names the place, task and reward to double,
 * [loadAndShow] plays it through the single reward presenter, which pays the reward. One per
 * process.
 */
class RewardVideoPresenter private constructor(private var activity: Activity) {

    private var position = 0
    private var taskId = ""
    private var did = ""
    private var listener: RewardAdCallback? = null

    companion object : AdLoader<RewardVideoPresenter, Activity>(::RewardVideoPresenter)

    init {
        // The reward presenter is built (and starts loading a video) with this one.
        RewardSinglePresenter.getInstance(activity)
    }

    fun setAdParams(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    fun setListener(listener: RewardAdCallback?) {
        this.listener = listener
    }

    /** [type] tells what the reward is for (the reward presenter's callback type). */
    fun loadAndShow(type: Int, activity: Activity?) {
        // A null activity falls back to the last host, and the one passed in becomes the host for
        // later calls.
        val host = activity ?: this.activity
        this.activity = host
        val presenter = RewardSinglePresenter.getInstance(host)
        // Place, task and callback are pushed on every show, so the shared presenter plays with
        // this object's values whatever was set on it before.
        presenter.setPositionAndTask(position, taskId, did)
        presenter.setCallback(listener)
        presenter.showRewardVideo(type, 0, host)
    }
}
