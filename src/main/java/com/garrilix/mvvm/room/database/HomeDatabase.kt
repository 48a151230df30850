/*
 * Room database for the home cache table; getHomeDao creates the DAO through a lazy on the first
 * call and returns that same instance afterwards.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.HomeCache
import unnamed.HomeCacheDao

@Database(entities = [HomeCache::class], version = 1, exportSchema = false)
abstract class HomeDatabase : RoomDatabase() {

    abstract fun homeDao(): HomeCacheDao
    private val homeDaoLazy: Lazy<HomeCacheDao> = lazy {
        homeDao()
    }

    fun getHomeDao(): HomeCacheDao {
        return homeDaoLazy.value
    }
}
