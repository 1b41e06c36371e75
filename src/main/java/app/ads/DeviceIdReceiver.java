package app.ads;

/**
 * Does nothing by default; subclasses override it to receive the id.
 */
public class DeviceIdReceiver extends g.b.c.h_2 {
    public void onDeviceIdLoaded(String deviceId) {
    }
}
