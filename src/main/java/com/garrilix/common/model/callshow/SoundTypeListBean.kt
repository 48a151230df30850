package com.garrilix.common.model.callshow

/**
 * A page of the online prompt sounds (KeXunCaiLing/qcolres). retcode "2000" means no more pages.
 */
class SoundTypeListBean {
    /**
     * Every field has a default, so Kotlin gives the class a no-arg constructor and Gson keeps
     * these values for absent fields.
     */
    data class Result(
        var data: Data = Data()
    ) {
        /**
         * An absent retcode reads as "", never as "2000"; data stays null when the page has no
         * list.
         */
        data class Data(
            var retcode: String = "",
            var data: List<Data_2>? = null
        ) {
            data class Data_2(
                var audiourl: String = "",
                var title: String = "",
                var isPlay: Boolean = false
            )
        }
    }
}
