package com.garrilix.common.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.pelletia.app.App;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's last answer, kept in the home-cache database, is there again after the app restarts. */
@RunWith(RobolectricTestRunner.class)
public class CacheHomeDataUtilTest {

    @Test
    public void savedHomeAnswerIsLoadedFromTheCacheAfterARestart() throws Exception {
        // The old list is kept to tell by identity when the parse has put in a new one.
        List<Object> before = CacheHomeDataUtil.INSTANCE.getDataList();
        CacheHomeDataUtil.INSTANCE.saveHomeData("{\"list\":[{\"type\":8,\"data\":{\"text\":\"今日任务\"}}]}");
        // The write and its parse run in the background; the parse starts a new list after the write.
        for (int i = 0; i < 200 && (CacheHomeDataUtil.INSTANCE.getDataList() == before
                || CacheHomeDataUtil.INSTANCE.getDataList().isEmpty()); i++) {
            // This waits at most 200 × 25 ms = 5 s.
            Thread.sleep(25);
        }

        // A new application over the same files, as when the app is started again.
        App restarted = new App();
        // attachBaseContext is protected, so it is reached by reflection. The same base context
        // gives the new App the same database files.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, RuntimeEnvironment.getApplication().getBaseContext());
        // onCreate runs the app's startup as a real restart would.
        restarted.onCreate();

        // This reads the database, not the list the earlier save filled.
        List<Object> cached = CacheHomeDataUtil.INSTANCE.loadFromCache();
        assertEquals(1, cached.size());
        assertEquals("今日任务", ((HomeTaskCategoryTitle) cached.get(0)).getData().getText());
    }
}
