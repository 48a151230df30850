package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.AdLoader
import unnamed.AdRequest
import unnamed.RewardAdCallback

/**
 * The reward video of a request built with AdRequestBuilder: shows it through the single reward
 * presenter, which pays the reward (events, gold) and tells [RewardAdCallback]. One per process.
 */
class BestInterFullRewardAdPresenter private constructor(private var activity: Activity) {

    /**
     * Instances come only through AdLoader, since the constructor is private.
     */
    companion object : AdLoader<BestInterFullRewardAdPresenter, Activity>(::BestInterFullRewardAdPresenter)

    init {
        // The reward presenter is built (and starts loading a video) with this one.
        RewardSinglePresenter.getInstance(activity)
    }

    /** Loads a reward video ahead, when the cached one is gone or stale. */
    fun loadAd() {
        RewardSinglePresenter.getInstance(activity).reloadIfInvalid()
    }

    fun showAd(activity: Activity, request: AdRequest, callback: RewardAdCallback?) {
        // The latest activity replaces the first, so later loadAd calls use it.
        this.activity = activity
        val presenter = RewardSinglePresenter.getInstance(activity)
        // Position, task and did, then the callback, are set on the shared reward presenter before
        // the show, so the show sees this request's values.
        presenter.setPositionAndTask(request.position, request.taskId, request.did)
        presenter.setCallback(callback)
        presenter.showRewardVideo(request.type, 0, activity)
    }
}
