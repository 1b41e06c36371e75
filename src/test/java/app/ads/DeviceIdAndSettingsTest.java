/*
 * Checks that device-id errors are logged by reason name and that only non-null ids reach the
 * receiver, and that AppSettings reads theme and ad-free state from stored preferences.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.yandex.metrica.AppMetricaDeviceIDListener.Reason;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.lanladex.biology.Logs;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdAndSettingsTest {
    @Test
    public void deviceIdListenerLogsReasonsAndDropsANullId() {
        final List<String> ids = new ArrayList<>();
        DeviceIdListener listener = new DeviceIdListener(new DeviceIdReceiver() {
            @Override
            public void onDeviceIdLoaded(String deviceId) {
                ids.add(deviceId);
            }
        });
        for (Reason reason : Reason.values()) {
            // Reasons are logged in the order values() returns them.
            listener.onError(reason);
        }
        assertEquals(Arrays.asList("UNKNOWN", "INVALID_RESPONSE", "NETWORK"), Logs.messages("APPMETRICA_DEVICE_ID"));
        try {
            // A null reason throws rather than being logged.
            listener.onError(null);
            fail();
        } catch (NullPointerException expected) {
        }
        // A null id is dropped without reaching onDeviceIdLoaded.
        listener.onLoaded(null);
        listener.onLoaded("id");
        assertEquals(Arrays.asList("id"), ids);
    }

    @Test
    public void settingsDefaultToLightWithAds() {
        Context context = RuntimeEnvironment.getApplication();
        // Theme 1 and ads on are the defaults of a fresh preferences file.
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication(), context);
        assertEquals(1, settings.getTheme());
        assertFalse(settings.isAdFree());
        settings.setTheme(false);
        // Writing "ad" directly shows that a new AppSettings rereads storage; setTheme(false)
        // stores theme 0.
        settings.getPreferences().edit().putBoolean("ad", true).commit();
        AppSettings reread = new AppSettings(RuntimeEnvironment.getApplication(), context);
        assertEquals(0, reread.getTheme());
        assertTrue(reread.isAdFree());
    }
}
