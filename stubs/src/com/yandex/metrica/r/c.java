/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.r;

/**
 * One update of the user profile; part carries the attribute's key and value.
 */
public final class c<T> {
    public final T part;

    public c(T part) {
        this.part = part;
    }

    @Override
    public String toString() {
        return String.valueOf(part);
    }
}
