package com.garrilix.common.model.callshow

/**
 * The video types (KeXunShiPing/lanMuZiYuan); each column with a targetid becomes a tab.
 */
class VideoTypeBean {
    data class Result(
        var data: Data = Data()
    ) {
        data class Data(
            var data: Cols = Cols()
        )

        data class Cols(
            var cols: List<Col> = emptyList()
        )

        /**
         * An absent targetid or name reads as the empty string, never null.
         */
        data class Col(
            var targetid: String = "",
            var name: String = ""
        )
    }
}
