package com.garrilix.mvvm.room.manager

import android.content.Context
import androidx.room.Room
import com.garrilix.common.app.CommonApp
import com.garrilix.mvvm.room.database.HomeDatabase

/**
 * Opens the home-cache database (HomeDatabase, file "home_cache.db") once per running app and
 * hands it out; CacheHomeDataUtil keeps the home page's last answer in it, so it outlives a
 * restart of the app.
 */
object DatabaseManager {

    private const val HOME_DATABASE_NAME = "home_cache.db"

    /**
     * The application that opened homeDatabase; a different one means a restart.
     */
    private var context: Context? = null
    private var homeDatabase: HomeDatabase? = null

    /**
     * The cache is read on the caller's thread when the home page starts, so main-thread queries
     * are allowed. A new application (a restart) opens the file again.
     */
    @JvmStatic
    @Synchronized
    fun getDatabase(): HomeDatabase {
        val app = CommonApp.appContext
        val opened = homeDatabase
        // Identity check: the handle is reused only for the very same application object.
        if (opened != null && context === app) {
            return opened
        }
        // @Synchronized keeps two threads from building two handles at once.
        val database = Room.databaseBuilder(app, HomeDatabase::class.java, HOME_DATABASE_NAME)
            .allowMainThreadQueries()
            .build()
        context = app
        homeDatabase = database
        return database
    }
}
