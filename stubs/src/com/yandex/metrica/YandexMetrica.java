/*
 * Stand-in for the AppMetrica SDK (analytics), which is not served: it reports nothing to a
 * server and writes each event and profile update to the log under tag AppMetrica instead.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class YandexMetrica {
    static final String TAG = "AppMetrica";
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking");
    }

    public static void sendEventsBuffer() {
        Log.i(TAG, "send events buffer");
    }

    public static void setStatisticsSending(Context context, boolean enabled) {
        Log.i(TAG, "statistics sending " + enabled);
    }

    public static void reportEvent(String name, String json) {
        Log.i(TAG, "event " + name + " " + json);
    }

    public static void setUserProfileID(String id) {
        Log.i(TAG, "profile id " + id);
    }

    public static void reportUserProfile(com.yandex.metrica.r.b profile) {
        Log.i(TAG, "profile " + profile);
    }

    /**
     * Answers on the main thread with an id made once per process.
     */
    public static void requestAppMetricaDeviceID(final AppMetricaDeviceIDListener listener) {
        // Always answers through onLoaded and never calls onError, unlike the SDK, which calls
        // onError with a Reason when it cannot get the id.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(DEVICE_ID);
            }
        });
    }
}
