/*
 * Holds one shared executor for background tasks, a work-stealing pool by default, which
 * setThreadPool can replace.
 */
package com.ixmerex.csdk.framework.context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadContext {

    private ExecutorService pool = Executors.newWorkStealingPool();

    public static ThreadContext getInstance() {
        return ThreadContext.ThreadContextInstance.INSTANCE;
    }

    /**
     * The previous pool is not shut down, so tasks already handed to it keep running there.
     */
    public void setThreadPool(ExecutorService pool) {
        this.pool = pool;
    }

    public void submit(Runnable task) {
        pool.execute(task);
    }

    private ThreadContext() { }
    /**
     * The holder class loads on the first getInstance call, and JVM class initialization makes the
     * single creation thread-safe.
     */
    private static class ThreadContextInstance {
        private static final ThreadContext INSTANCE = new ThreadContext();
    }
}
