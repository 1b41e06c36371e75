package app.async;

import k.j_2;
import k.n.b.l_2;
import k.n.c.h_2;

public final class BackgroundTask extends h_2 implements k.n.b.a<j_2> {
    public final l_2 task;
    public final WeakHolder weakRef;
    public final l_2 onError;

    @Override
    public final Object invoke() {
        try {
            j_2 result = (j_2) task.g(weakRef);
        } catch (Throwable throwable) {
            l_2 errorHandler = onError;
            if (errorHandler != null) {
                j_2 result = (j_2) errorHandler.g(throwable);
            }
        }
        return j_2.a;
    }

    public BackgroundTask(l_2 task, WeakHolder weakRef, l_2 onError) {
        super(0);
        this.task = task;
        this.weakRef = weakRef;
        this.onError = onError;
    }
}
