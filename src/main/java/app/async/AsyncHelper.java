package app.async;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import k.j_2;
import k.n.b.l_2;

public final class AsyncHelper {
    /**
     * Returns false and skips the action once the referent is collected. It runs inline on the
     * main thread and is posted there otherwise.
     */
    public static final <T> boolean runOnUiIfAlive(final WeakHolder<T> receiver, final l_2<? super T, j_2> action) {
        final T owner = receiver.reference.get();
        if (owner == null) {
            return false;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.g(owner);
        } else {
            // The posted Runnable holds owner strongly until it runs.
            MainHandler.handler.post(new Runnable() {
                @Override
                public final void run() {
                    action.g(owner);
                }
            });
        }
        return true;
    }

    public static Future runAsync(final Object receiver, l_2 onSuccess, l_2 action, int flags) {
        ExceptionPrinter onError = null;
        // Flag bit 1 makes failures print stack traces; without it BackgroundTask drops them
        // silently.
        if ((flags & 1) != 0) {
            onError = ExceptionPrinter.INSTANCE;
        }
        return ExecutorHolder.executor.submit(new CallableAdapter(new BackgroundTask(action, new WeakHolder(new WeakReference(receiver)), onError)));
    }
}
