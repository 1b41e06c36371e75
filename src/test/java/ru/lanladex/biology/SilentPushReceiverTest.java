/*
 * Sends two silent-push broadcasts to the app, one carrying a JSON payload in the .extra.payload
 * extra and one with no extra, then checks that the messages logged under tag TEST are exactly
 * that one payload.
 */
package ru.lanladex.biology;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SilentPushReceiverTest {
    @Test
    public void logsThePayloadAndIgnoresABroadcastWithout() {
        String action = "ru.lanladex.biology.action.ymp.SILENT_PUSH_RECEIVE";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(".extra.payload", "{\"a\":1}"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        // Broadcasts are queued on the main looper, so idling it delivers both before the log is
        // read; without this the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("{\"a\":1}"), Logs.messages("TEST"));
    }
}
