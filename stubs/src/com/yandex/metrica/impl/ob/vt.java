/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.impl.ob;

/**
 * An attribute's key with the checks that go with it.
 */
public final class vt {
    private final String key;
    private final Object validator;
    private final Object saver;

    public vt(String key, Object validator, Object saver) {
        this.key = key;
        this.validator = validator;
        this.saver = saver;
    }

    public String a() {
        return key;
    }

    public Object b() {
        return validator;
    }

    public Object c() {
        return saver;
    }
}
