package com.garrilix.mvvm.room.database;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BatteryDao;
import unnamed.BatteryEntity;

/** The battery table: charge points stored through BatteryDao and read back by time range. */
@RunWith(RobolectricTestRunner.class)
public class BatteryDatabaseTest {

    @Test
    public void storedPointsComeBackBetweenTheEarliestAndLatestTime() {
        BatteryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BatteryDatabase.class)
                .allowMainThreadQueries().build();
        BatteryDao dao = db.getBatteryDao();
        // The points are inserted out of time order, so earliest and latest cannot come from
        // insertion order.
        dao.insertBatteries(point(300L), point(100L), point(200L));

        assertEquals(100L, dao.getEarliestTime());
        assertEquals(300L, dao.getLatestTime());
        // With 0, 0, all three points come back.
        assertEquals(3, dao.getBatteryList(0, 0).size());
        // Only 200 lies between 150 and 250.
        List<BatteryEntity> middle = dao.getBatteryBetween(150L, 250L);
        assertEquals(1, middle.size());
        assertEquals(200L, middle.get(0).getTime());
        db.close();
    }

    private static BatteryEntity point(long time) {
        BatteryEntity entity = new BatteryEntity();
        entity.setTime(time);
        return entity;
    }
}
