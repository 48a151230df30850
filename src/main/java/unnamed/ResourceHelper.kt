package unnamed

import androidx.annotation.StringRes
import me.hgj.jetpackmvvm.base.Ktx

/** Resources read through the running application. */
object ResourceHelper {

    /**
     * Needs no context of its own, once Ktx holds the application.
     */
    @JvmStatic
    fun getString(@StringRes id: Int): String = Ktx.app.getString(id)
}
