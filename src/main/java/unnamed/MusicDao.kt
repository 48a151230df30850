package unnamed

import androidx.room.Dao

/**
 * MusicDao of the DownloadDatabase (nothing calls it for now).
 */
@Dao
interface MusicDao
