/*
 * Room access to home_cache. These blocking calls must run off the main thread. Inserts return the
 * new row ids in argument order, and update and delete match rows by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HomeCacheDao {

    @Query("SELECT * FROM home_cache")
    fun getAll(): List<HomeCache>

    @Insert
    fun insertAll(vararg caches: HomeCache): List<Long>

    @Update
    fun update(vararg caches: HomeCache)

    @Delete
    fun delete(vararg caches: HomeCache)
}
