package com.aldanor.catfish.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page cache stores, reads back, updates and deletes a JSON value under table/row/column,
 * called the way the pages call it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    private static final String[] TASK_ROW = {"taskPage"};

    @Test
    public void storeReadUpdateDelete() {
        AdCacheManager cache = new AdCacheManager(RuntimeEnvironment.getApplication());
        // TaskTabLayoutFragment / TaskFragment: key row first, then write and read a column
        cache.insertValues("TaskInfo", new String[]{"taskPage"}, TASK_ROW);
        cache.updateValue("TaskInfo", "userAccountJson", "taskPage", new String[]{"{\"balance\":1.5}", "taskPage"});
        assertEquals("{\"balance\":1.5}", cache.queryValue("TaskInfo", "taskPage", "userAccountJson", TASK_ROW));
        cache.updateValue("TaskInfo", "userAccountJson", "taskPage", new String[]{"{\"balance\":2.0}", "taskPage"});
        assertEquals("{\"balance\":2.0}", cache.queryValue("TaskInfo", "taskPage", "userAccountJson", TASK_ROW));

        // NewsFragment: one row per channel, delete then insert
        String[] channel = {"7"};
        cache.insertValues("NewListInfo", new String[]{"channelId", "newsJson"}, new String[]{"7", "[{\"id\":1}]"});
        assertEquals("[{\"id\":1}]", cache.queryValue("NewListInfo", "channelId", "newsJson", channel));
        cache.delete("NewListInfo", "channelId=?", channel);
        assertNull(cache.queryValue("NewListInfo", "channelId", "newsJson", channel));
    }

    @Test
    public void missingRowsAndReinsertAndRelease() {
        AdCacheManager cache = new AdCacheManager(RuntimeEnvironment.getApplication());
        String[] mine = {"minePage"};
        // updating a row that does not exist yet stores nothing
        cache.updateValue("MineInfo", "userInfoJson", "minePage", new String[]{"{}", "minePage"});
        assertNull(cache.queryValue("MineInfo", "minePage", "userInfoJson", mine));

        cache.insertValues("MineInfo", new String[]{"minePage"}, mine);
        cache.updateValue("MineInfo", "userInfoJson", "minePage", new String[]{"{\"name\":\"a\"}", "minePage"});
        // inserting the key row again keeps the stored value
        cache.insertValues("MineInfo", new String[]{"minePage"}, mine);
        // onLowMemory releases the cache; the pages keep using the same instance
        cache.release();
        assertEquals("{\"name\":\"a\"}", cache.queryValue("MineInfo", "minePage", "userInfoJson", mine));
    }
}
