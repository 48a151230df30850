package unnamed

import androidx.room.Dao

/**
 * WaterDao of the WaterDatabase (nothing calls it for now).
 */
@Dao
interface WaterDao
