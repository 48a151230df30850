package unnamed

import android.content.Context

/**
 * The installed app's own name and version, as the package manager reports them.
 */
object AppInfo {

    @JvmStatic
    fun getAppName(context: Context?): String {
        // A null context gives an empty name instead of failing.
        context ?: return ""
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        // A missing versionName becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
