/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.impl.ob;

import java.util.AbstractMap;

/**
 * A boolean attribute's new value: reads as key=value.
 */
public final class vp extends AbstractMap.SimpleImmutableEntry<String, Boolean> {
    public vp(String key, boolean value, Object saver, vq validator) {
        super(key, value);
    }
}
