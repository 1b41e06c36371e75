package app.async;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final k.n.b.a task;

    /**
     * This adapts the task to Callable so ExecutorService.submit accepts it.
     */
    public CallableAdapter(k.n.b.a task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        return task.invoke();
    }
}
