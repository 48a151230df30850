package com.garrilix.common.utils

import android.content.Context
import java.io.File
import java.util.Locale

/** The app's cache folders (internal and external): their size and clearing them. */
object CacheUtils {

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Recursive. A folder that cannot be listed (listFiles returns null) counts as 0 bytes.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) (file.listFiles() ?: emptyArray()).sumOf { sizeOf(it) } else file.length()

    /** Total size in MB with two decimals, e.g. "1.25". */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf { sizeOf(it) }
        // Bytes to MB: 1,310,720 bytes gives "1.25". Locale.US keeps the dot as the decimal
        // separator.
        return String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0))
    }

    /** Deletes everything inside the cache folders, keeping the folders. */
    @JvmStatic
    fun clearAllCache(context: Context) {
        for (dir in cacheDirs(context)) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
