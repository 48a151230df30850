package com.garrilix.common.model.callshow

/**
 * A page of the videos of one type (KeXunShiPing/qcolresvr). retcode "2000" means no more pages.
 */
class VideoTypeListBean {
    data class Result(
        var data: Data = Data()
    ) {
        data class Data(
            var retcode: String = "",
            var data: List<Data_2>? = null
        ) {
            data class Data_2(
                var pvurl: String? = null,
                var nm: String = "",
                var store_num: String = "",
                var url: String = ""
            ) : java.io.Serializable
        }
    }
}
