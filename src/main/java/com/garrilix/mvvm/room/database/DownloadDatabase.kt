/*
 * Room database for the download entity table, with its data access generated by Room behind the
 * abstract musicDao method.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.DownloadEntity
import unnamed.MusicDao

@Database(entities = [DownloadEntity::class], version = 1, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao

    private val musicDaoLazy: Lazy<MusicDao> = lazy {
        musicDao()
    }

}
