package com.garrilix.common.model.walk

/**
 * content defaults to "选择铃声" until a ringtone is chosen.
 */
data class ToolMainSoundModel(
    //是否播放音频
    var isPlay: Boolean = false,
    //标题
    var title: String = "",
    //副标题
    var subTitle: String = "",
    //选择铃声
    var content: String = "选择铃声",
    //铃声url
    var url: String = "",
    //是否选择
    var isSelect: Boolean = false

)
