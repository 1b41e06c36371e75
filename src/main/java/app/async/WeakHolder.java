/*
 * Wraps a weak reference so that queued work does not keep its receiver, such as an activity,
 * alive.
 */
package app.async;

import java.lang.ref.WeakReference;

public final class WeakHolder<T> {
    public final WeakReference<T> reference;

    public WeakHolder(WeakReference<T> reference) {
        this.reference = reference;
    }
}
