/*
 * Holds the single pool that runAsync submits background tasks to, created when the class is first
 * loaded.
 */
package app.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = null;
    public static ExecutorService executor;

    static {
        // The core size is twice the processor count, for example 8 threads on a 4-core device.
        ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
        Intrinsics.checkNotNullExpressionValue(threadPool, "Executors.newScheduledTh\u2026().availableProcessors())");
        executor = threadPool;
    }
}
