/*
 * Room database for the battery table; getBatteryDao builds the DAO through a lazy on the first
 * call and returns that same instance afterwards.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BatteryDao
import unnamed.BatteryEntity

@Database(entities = [BatteryEntity::class], version = 1, exportSchema = false)
abstract class BatteryDatabase : RoomDatabase() {

    abstract fun batteryDao(): BatteryDao

    private val batteryDaoLazy: Lazy<BatteryDao> = lazy {
        batteryDao()
    }

    fun getBatteryDao(): BatteryDao {
        return batteryDaoLazy.value
    }
}
