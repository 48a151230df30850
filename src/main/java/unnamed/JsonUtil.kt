package unnamed

import com.google.gson.Gson

/** JSON text of beans, for logs and copies. */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}
