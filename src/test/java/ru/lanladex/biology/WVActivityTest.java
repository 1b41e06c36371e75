/*
 * Opens WVActivity under Robolectric with an int file extra after storing values in the mysettings
 * preferences, then checks the URL loaded into webView1, the banner, the analytics log lines and
 * the save button. Each click of that button adds or removes the page's id in the saved array
 * string. Preferences are committed before opening because the checks show the activity reads them
 * as it starts.
 */
package ru.lanladex.biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WVActivityTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through create, start and resume, so the page is loaded and the
     * button drawn before it returns.
     */
    private static WVActivity open(int file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WVActivity.class).putExtra("file", file);
        return Robolectric.buildActivity(WVActivity.class, intent).setup().get();
    }

    /**
     * Gives the resource id the button's drawable was made from, so icons compare as R.drawable
     * ids.
     */
    private static int icon(WVActivity activity) {
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTheThemePageInTheStoredTheme() {
        WVActivity activity = open(3);
        assertEquals("file:///android_asset/a3.html?light=1", shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertTrue(Logs.appMetrica().contains("event theory {\"file\":\"a3\"}"));
        assertTrue(ListActivityTest.hasBanner(activity));

        // commit writes synchronously, so the next activity reads theme 0 and ad true: light=1
        // becomes light=0, and the banner is gone.
        prefs().edit().putInt("theme", 0).putBoolean("ad", true).commit();
        activity = open(46);
        assertEquals("file:///android_asset/a46.html?light=0", shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertFalse(ListActivityTest.hasBanner(activity));
    }

    @Test
    public void saveButtonAddsAndRemovesTheTheme() {
        WVActivity activity = open(3);
        assertEquals(R.drawable.save, icon(activity));
        activity.findViewById(R.id.fab).performClick();
        assertEquals("[3]", prefs().getString("saved", ""));
        assertEquals(R.drawable.saved, icon(activity));
        assertTrue(Logs.appMetrica().contains("event save_theory {\"id\":3}"));

        activity.findViewById(R.id.fab).performClick();
        assertEquals("[]", prefs().getString("saved", ""));
        assertEquals(R.drawable.save, icon(activity));
        assertTrue(Logs.appMetrica().contains("event unsave_theory {\"id\":3}"));
    }

    @Test
    public void savedThemeShowsSavedAndRemovalDropsEveryCopy() {
        // With 3 stored twice and theme 0, the first click removes both copies, leaving [5], and
        // the unsaved icon is save_white for this theme; the second click appends 3 at the end,
        // giving [5,3].
        prefs().edit().putString("saved", "[3,5,3]").putInt("theme", 0).commit();
        WVActivity activity = open(3);
        assertEquals(R.drawable.saved, icon(activity));
        activity.findViewById(R.id.fab).performClick();
        assertEquals("[5]", prefs().getString("saved", ""));
        assertEquals(R.drawable.save_white, icon(activity));
        activity.findViewById(R.id.fab).performClick();
        assertEquals("[5,3]", prefs().getString("saved", ""));
    }
}
