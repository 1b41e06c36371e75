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
    public void mainActivityShowsItsSections() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ботаника", ((TextView) activity.findViewById(R.id.botanika_txt)).getText().toString());
        assertEquals("Другое", ((TextView) activity.findViewById(R.id.other_txt)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.billingBTN).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saved_empty_txt).getVisibility());
        assertTrue(activity.findViewById(R.id.theme) instanceof SwitchCompat);
    }
}
