package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON text of beans, for logs and copies. */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * Null json gives null; malformed text throws Gson's JsonSyntaxException.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson<T>(json, type)
}
