/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.r;

import java.util.AbstractMap;

/**
 * A string attribute of the user profile.
 */
public final class a {
    public final String key;

    public a(String key) {
        this.key = key;
    }

    public c<?> a(String value) {
        return new c<>(new AbstractMap.SimpleImmutableEntry<>(key, value));
    }
}
