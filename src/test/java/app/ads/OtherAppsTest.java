/*
 * Starts a local apps server before the tests and stops it after them, then checks that
 * MainActivity ends up with the list stored in preferences, icons on screen and a store page
 * opened on click.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.lanladex.biology.MainActivity;
import ru.lanladex.biology.R;

/**
 * Runs the apps server in stubs/apps-server as its own process for this class.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Reuses the java binary running the tests, falling back to java on the path.
        String java = ProcessHandle.current().info().command().orElse("java");
        // The source file is run directly; merging stderr means a startup error is what readLine
        // sees.
        server = new ProcessBuilder(java, "stubs/apps-server/AppsServer.java").redirectErrorStream(true).start();
        // The server prints its first line once it listens.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // readLine blocks until the first line and gives null if the server exits first.
        assertTrue("apps server did not start: " + line, line != null && line.startsWith("apps server on"));
    }

    @AfterClass
    public static void stopServer() {
        ProcessHandle.of(server.pid()).ifPresent(ProcessHandle::destroy);
    }

    @Test
    public void mainScreenShowsTheOtherAppsAndOpensTheirStorePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout apps = activity.findViewById(R.id.apps_ll);
        // Polls up to 200 times 50 ms, about 10 s, idling the main looper so posted UI work runs,
        // until two rows appear.
        for (int i = 0; i < 200 && apps.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONArray stored = new JSONArray(activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE).getString("otherapps", ""));
        assertEquals(3, stored.length());
        assertEquals(2, apps.getChildCount());
        assertTrue(apps.getChildAt(0) instanceof ImageView);

        // Clicking the first icon starts a VIEW intent for that app's store page.
        apps.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.chemistry", opened.getDataString());
    }
}
