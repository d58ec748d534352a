/*
 * Scheduled pool used by TaskExecutor that prints the stack trace of any task that failed. For
 * tasks submitted as futures, afterExecute receives no throwable, so it reads the result of
 * finished futures to expose a cancellation or the cause of an execution failure.
 */
package cn.alrilia.sdk;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

final class LoggingThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    LoggingThreadPoolExecutor(TaskExecutor taskExecutor, int corePoolSize) {
        // The pool is created with six core threads.
        super(6);
    }

    @Override
    protected final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (throwable == null && (runnable instanceof Future)) {
            try {
                Future future = (Future) runnable;
                if (future.isDone()) {
                    future.get();
                }
            } catch (CancellationException cancellationException) {
                throwable = cancellationException;
            } catch (ExecutionException executionException) {
                throwable = executionException.getCause();
            } catch (InterruptedException interruptedException) {
                // Restores the interrupt flag that get cleared, so the worker still sees the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
