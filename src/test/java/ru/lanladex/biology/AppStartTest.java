/*
 * Checks that the App's startup logs push initialisation and AppMetrica activation, and that
 * MainActivity shows the five section captions, the buy button, the empty-favourites text and a
 * SwitchCompat for the theme.
 */
package ru.lanladex.biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appSetsUpAnalyticsAndMainActivityShowsItsSections() {
        // The application is created before the test body runs, so its log lines are already
        // there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(Logs.appMetrica().contains("push init"));
        // Activation must be the first message logged, and it carries the app version.
        assertTrue(Logs.appMetrica().get(0).startsWith("activate {apiKey=YOUR_APPMETRICA_API_KEY, appVersion=1.3.3"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] sections = {R.id.botanika_txt, R.id.anatomy_txt, R.id.organizm_txt, R.id.evolution_txt, R.id.other_txt};
        String[] captions = {"Ботаника", "Анатомия человека", "Внутренняя среда организма", "Эволюция", "Другое"};
        for (int i = 0; i < sections.length; i++) {
            assertEquals(captions[i], ((TextView) activity.findViewById(sections[i])).getText().toString());
        }
        // On a fresh install ads are on, so the buy button shows, and nothing is saved yet.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.billingBTN).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saved_empty_txt).getVisibility());
        assertTrue(activity.findViewById(R.id.theme) instanceof SwitchCompat);
    }
}
