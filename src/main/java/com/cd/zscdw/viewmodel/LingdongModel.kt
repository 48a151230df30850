/*
 * Holds four observable encoding settings for the UI, seeded in init with 540, 100, 80 and 35.
 */
package com.cd.zscdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LingdongModel : BaseViewModel(){
    var resolution = MutableLiveData<Int>()
    var bitrate = MutableLiveData<Int>()
    var quality = MutableLiveData<Int>()
    var frameRate = MutableLiveData<Int>()

    init {
        resolution.value = 540
        bitrate.value = 100
        quality.value = 80
        frameRate.value = 35
    }
}
