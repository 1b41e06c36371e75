/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.impl.ob;

public final class wb {
}
