package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of DownloadDatabase's table.
 */
@Entity(tableName = "download")
class DownloadEntity {
    /**
     * Room assigns the id on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
