/*
 * Activity base whose onDeviceIdLoaded hook, called by DeviceIdListener, does nothing unless a
 * subclass overrides it.
 */
package app.ads;

public class DeviceIdReceiver extends androidx.appcompat.app.AppCompatActivity {
    public void onDeviceIdLoaded(String deviceId) {
    }
}
