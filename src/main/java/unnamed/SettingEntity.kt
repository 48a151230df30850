/*
 * Room row in setting_table, keyed by settingKey: a string value with int type, long timestamp and
 * int flag, defaulting to empty or zero.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @ClassName   SettingEntity
 */
@Entity(tableName = "setting_table")
class SettingEntity {
    @PrimaryKey
    var settingKey: String = ""

    var value: String = ""

    var type: Int = 0

    var timestamp: Long = 0

    var flag: Int = 0
}
