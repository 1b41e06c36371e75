/*
 * Lets an ExecutorService run a Function0 by returning its invoke result from call.
 */
package app.async;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final kotlin.jvm.functions.Function0 task;

    public CallableAdapter(kotlin.jvm.functions.Function0 task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        return task.invoke();
    }
}
