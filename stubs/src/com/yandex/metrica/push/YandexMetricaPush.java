/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica.push;

import android.content.Context;
import android.util.Log;

public final class YandexMetricaPush {
    public static void init(Context context) {
        // Only logs; the SDK's init sets up push.
        Log.i("AppMetrica", "push init");
    }
}
