/*
 * Requests the video category list for the given px and ps and posts the response into the result
 * LiveData.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.RequestHelper

class VideoTypeViewModel : BaseViewModel() {

    val result: MutableLiveData<VideoTypeBean.Result> = MutableLiveData()

    /**
     * 视频分类列表
     */
    fun requestVideoType(px: String, ps: String) {
        RequestHelper.create(this).requestVideoType(
            px, ps,
            CallbackObserver(
                onSuccess = { body ->
                    body?.let {
                        // A null body is skipped, so result keeps its previous value instead of
                        // being cleared.
                        result.value = it
                    }
                })
        )
    }
}
