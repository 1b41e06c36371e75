package app.ads;

import android.util.Log;

import com.yandex.metrica.AppMetricaDeviceIDListener;

public final class DeviceIdListener implements AppMetricaDeviceIDListener {
    public final DeviceIdReceiver target;

    @Override
    public void onError(com.yandex.metrica.AppMetricaDeviceIDListener.Reason reason) {
        // A null reason throws. Reasons outside the three listed fall through to a generic log
        // text.
        if (reason == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "p0");
            throw null;
        } else {
            String message;
            if (reason == com.yandex.metrica.AppMetricaDeviceIDListener.Reason.UNKNOWN) {
                message = "UNKNOWN";
            } else if (reason == com.yandex.metrica.AppMetricaDeviceIDListener.Reason.INVALID_RESPONSE) {
                message = "INVALID_RESPONSE";
            } else if (reason == com.yandex.metrica.AppMetricaDeviceIDListener.Reason.NETWORK) {
                message = "NETWORK";
            } else
                message = "Idk error";
            Log.d("APPMETRICA_DEVICE_ID", message);
        }
    }

    @Override
    public void onLoaded(String deviceId) {
        // A null id is dropped without notifying target.
        if (deviceId != null) {
            this.target.onDeviceIdLoaded(deviceId);
        }
    }

    public DeviceIdListener(DeviceIdReceiver target) {
        this.target = target;
    }
}
