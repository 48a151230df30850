package unnamed

import com.garrilix.common.bean.AppConfigBean

/**
 * The server's app config as last loaded; an empty config (every switch and cooldown 0) until
 * then.
 */
object AppConfigHolder {

    /**
     * JvmField, so Java reads and sets it as a plain static field.
     */
    @JvmField
    var appConfig: AppConfigBean = AppConfigBean()
}
