/*
 * Process-wide singleton that runs submitted Runnables on a LoggingThreadPoolExecutor, so task
 * failures are printed, not silently dropped.
 */
package cn.alrilia.sdk;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskExecutor{
    private static TaskExecutor instance = new TaskExecutor();
    private ThreadPoolExecutor executor;

    private TaskExecutor() {
        executor = new LoggingThreadPoolExecutor(this, 6);
    }
    
    public static TaskExecutor getInstance() {
        return instance;
    }
    
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
