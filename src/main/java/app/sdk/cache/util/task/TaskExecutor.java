/*
 * Lazily creates one process-wide pool of two scheduled threads, which runs background work either
 * at once or after a delay.
 */
package app.sdk.cache.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * SDK 后台任务线程池
 */
public final class TaskExecutor {
    private static TaskExecutor sInstance;
    /**
     * With two threads at most two tasks run at a time; the rest wait in the queue.
     */
    private final ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(2);

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new TaskExecutor();
        }
        return sInstance;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }

    public void execute(Runnable task, long delayMillis) {
        // The delay counts from this call, and the task runs once.
        mExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
