package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of WaterDatabase's table.
 */
@Entity(tableName = "water")
class WaterEntity {
    /**
     * An id of 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
