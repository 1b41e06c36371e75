/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.r;

import java.util.LinkedList;
import java.util.List;

/**
 * A user profile: the updates that reportUserProfile sends.
 */
public final class b {
    public final List<? extends c<?>> updates;

    public b(List<? extends c<?>> updates, Object unused) {
        this.updates = updates;
    }

    @Override
    public String toString() {
        return updates.toString();
    }

    public static final class b_2 {
        public final List<c<?>> a = new LinkedList<>();
    }
}
