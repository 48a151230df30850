package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 充电电量点 (a row of the battery table), read by BatteryDao by its time.
 */
@Entity(tableName = "battery")
class BatteryEntity {
    /**
     * Room assigns the id on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var time: Long = 0
}
