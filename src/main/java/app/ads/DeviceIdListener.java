/*
 * Receives the outcome of a YandexMetrica device id request: a loaded id goes to the
 * DeviceIdReceiver, and an error is only logged.
 */
package app.ads;

import android.util.Log;

import com.yandex.metrica.AppMetricaDeviceIDListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdListener implements AppMetricaDeviceIDListener {
    public final DeviceIdReceiver target;

    @Override
    public void onError(Reason reason) {
        if (reason == null) {
            Intrinsics.checkNotNullParameter(reason, "p0");
            throw null;
        } else {
            String message;
            // Known reasons are logged by name under the tag APPMETRICA_DEVICE_ID and any other
            // value logs "Idk error"; the receiver is not told of the failure.
            if (reason == Reason.UNKNOWN) {
                message = "UNKNOWN";
            } else if (reason == Reason.INVALID_RESPONSE) {
                message = "INVALID_RESPONSE";
            } else if (reason == Reason.NETWORK) {
                message = "NETWORK";
            } else
                message = "Idk error";
            Log.d("APPMETRICA_DEVICE_ID", message);
        }
    }

    @Override
    public void onLoaded(String deviceId) {
        // A null id is dropped without notice, so the receiver is called with non-null ids only.
        if (deviceId != null) {
            this.target.onDeviceIdLoaded(deviceId);
        }
    }

    public DeviceIdListener(DeviceIdReceiver target) {
        this.target = target;
    }
}
