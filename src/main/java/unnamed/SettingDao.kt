package unnamed

import androidx.room.Dao

/**
 * SettingDao of the SettingDatabase (nothing calls it for now).
 */
@Dao
interface SettingDao
