/*
 * Runs task with the weak holder and passes any Throwable, Errors included, to onError when one is
 * set; with no onError the failure is dropped. invoke returns Unit in both cases, so the Future
 * from runAsync completes normally even when task failed.
 */
package app.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackgroundTask extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final Function1 task;
    public final WeakHolder weakRef;
    public final Function1 onError;

    @Override
    public final Unit invoke() {
        try {
            task.invoke(weakRef);
        } catch (Throwable throwable) {
            if (onError != null) {
                onError.invoke(throwable);
            }
        }
        return Unit.INSTANCE;
    }

    public BackgroundTask(Function1 task, WeakHolder weakRef, Function1 onError) {
        super(0);
        this.task = task;
        this.weakRef = weakRef;
        this.onError = onError;
    }
}
