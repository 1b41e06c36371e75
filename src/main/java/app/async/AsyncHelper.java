/*
 * Helpers that move work between the shared thread pool and the main thread.
 */
package app.async;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncHelper {
    /**
     * Returns false without running action once the referent is gone. Otherwise it runs action
     * inline on the main thread, or posts it there and returns true before the posted action runs.
     */
    public static final <T> boolean runOnUiIfAlive(final WeakHolder<T> receiver, final Function1<? super T, Unit> action) {
        final T owner = receiver.reference.get();
        if (owner == null) {
            return false;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.invoke(owner);
        } else {
            MainHandler.handler.post(new Runnable() {
                @Override
                public final void run() {
                    action.invoke(owner);
                }
            });
        }
        return true;
    }

    /**
     * Bit 1 of flags attaches ExceptionPrinter, so flags 1 prints failures and flags 0 drops them.
     * The receiver is held only weakly while the task waits and runs.
     */
    public static Future runAsync(final Object receiver, Function1 onSuccess, Function1 action, int flags) {
        ExceptionPrinter onError = null;
        if ((flags & 1) != 0) {
            onError = ExceptionPrinter.INSTANCE;
        }
        return ExecutorHolder.executor.submit(new CallableAdapter(new BackgroundTask(action, new WeakHolder(new WeakReference(receiver)), onError)));
    }
}
