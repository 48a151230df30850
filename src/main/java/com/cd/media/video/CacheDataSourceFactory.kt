/*
 * Builds ExoPlayer data sources that read media through an on-disk LRU cache and fetch misses from
 * the network or local storage. The companion opens process-wide SimpleCache instances lazily
 * under a lock and returns the same instance on later calls. Each factory uses the cache passed to
 * its constructor, which is the shared media cache by default. When that is null, it uses a
 * fallback cache held by the companion.
 */
package com.cd.media.video

import android.content.Context
import com.cd.zscdw.R
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * 缓存配置
 *
 * @param maxCacheSize 缓存大小
 * @param maxFileSize 单个文件缓存最大值
 */
class CacheDataSourceFactory constructor(
    private val context: Context,
    private val maxCacheSize: Long = (1024 * 1024 * 1024).toLong(),
    private val maxFileSize: Long = (1024 * 1024 * 120).toLong(),
    private val cache: Cache? = getOrCreateMediaCache(context = context),
    private val userAgentString: String = context.getString(R.string.app_name)
) : DataSource.Factory {

    companion object {
        var mediaCache: Cache? = null
        var downloadCache: Cache? = null

        /** The "media" folder's cache, opened by the first factory that finds no shared cache. */
        private var fallbackCache: Cache? = null

        /**
         * Returns null without opening anything when the exo folder is already locked by another
         * SimpleCache, and the next call tries again. dir only matters for the call that creates
         * the cache; later calls return the existing one whatever dir they pass.
         */
        @Synchronized
        fun getOrCreateMediaCache(context: Context, dir: File? = null): Cache? {
            var dataDirString: String = context.cacheDir.absolutePath
            if (dir != null) {
                dataDirString = dir.absolutePath
            }
            // Caps the cache at 1024 * 1024 * 1024 = 1073741824 bytes, and only when this call
            // creates it.
            val evictor = LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024.toLong())
            if (mediaCache == null) {
                val cacheDir = dataDirString + File.separator + "exo"
                if (!SimpleCache.isCacheFolderLocked(File(cacheDir))) {
                    mediaCache =
                        SimpleCache(File(cacheDir), evictor, ExoDatabaseProvider(context))
                }
            }
            return mediaCache
        }

        /**
         * Follows the same lazy pattern as the media cache, but keeps its files in download_exo
         * under the app's data directory.
         */
        @Synchronized
        fun getOrCreateDownloadCache(context: Context): Cache? {
            val dataDirString: String = context.dataDir.absolutePath
            val evictor = LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024.toLong())
            if (downloadCache == null) {
                val cacheDir = dataDirString + File.separator + "download_exo"
                if (!SimpleCache.isCacheFolderLocked(File(cacheDir))) {
                    downloadCache =
                        SimpleCache(File(cacheDir), evictor, ExoDatabaseProvider(context))
                }
            }
            return downloadCache
        }
    }

    private val dataSourceFactory: DefaultDataSourceFactory

    init {
        val userAgent = Util.getUserAgent(context, userAgentString)
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        // Serves http(s) URIs through httpDataSourceFactory and handles other schemes, such as
        // file or content, itself. Transfers are reported to bandwidthMeter.
        dataSourceFactory = DefaultDataSourceFactory(context,bandwidthMeter, httpDataSourceFactory)
    }

    override fun createDataSource(): DataSource {
        // Only takes effect when this call creates fallbackCache; an existing cache keeps its own
        // evictor.
        val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
        // With no shared cache, the first call in the process opens a SimpleCache on the "media"
        // folder and later calls reuse it, since a second open of the same folder fails while the
        // first is live.
        val simpleCache = cache ?: synchronized(CacheDataSourceFactory) {
            fallbackCache ?: SimpleCache(File(context.cacheDir, "media"), evictor).also { fallbackCache = it }
        }
        // Reads cached spans through FileDataSource and fetches misses from upstream.
        // CacheDataSink stores the fetched data in files of at most maxFileSize, which defaults to
        // 125829120 bytes. The flags make a read wait while another source holds the same span,
        // and skip the cache after a cache error.
        return CacheDataSource(
            simpleCache,
            dataSourceFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(simpleCache, maxFileSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
