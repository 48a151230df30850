package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The home page's last server answer, kept as JSON text (CacheHomeDataUtil).
 */
@Entity(tableName = "home_cache")
class HomeCache(var jsonData: String?) {
    /**
     * Room assigns the id on insert while it is 0. jsonData may be null.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
