/*
 * Room access for the battery table: bulk insert and update, single-value queries for the earliest
 * and latest stored time, and an inclusive time-range select. getBatteryList fills a zero start or
 * end with the stored extreme before querying.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BatteryDao {

    /**
     * Returns one row id per inserted entity, in argument order.
     */
    @Insert
    fun insertBatteries(vararg batteries: BatteryEntity): List<Long>

    @Update
    fun update(vararg batteries: BatteryEntity)

    @Query("select time from battery order by time asc limit 1")
    fun getEarliestTime(): Long

    @Query("select time from battery order by time desc limit 1")
    fun getLatestTime(): Long

    /**
     * 按时间段筛选出来的充电电量点集合
     */
    @Query("select * from battery where time>=:startTime and time <=:endTime")
    fun getBatteryBetween(startTime: Long, endTime: Long): List<BatteryEntity>

    /**
     * 充电电量点集合
     */
    fun getBatteryList(startTime: Long = 0, endTime: Long = 0): List<BatteryEntity> {
        // 取数据库中最小的充电时间&&最近的充电时间
        val sTime = if (startTime == 0L) getEarliestTime() else startTime
        // Example: rows timed 100 to 900, getBatteryList(0, 500) gives start 100 from
        // getEarliestTime and end 500, then returns rows with 100 ≤ time ≤ 500.
        val eTime = if (endTime == 0L) getLatestTime() else endTime
        return getBatteryBetween(sTime, eTime)
    }

}
