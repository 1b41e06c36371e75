/*
 * Opens ListActivity with the same intent extras the main screen sends and checks its rows per
 * section, its search box, row clicks, the stored theme colours and whether a banner shows.
 */
package ru.lanladex.biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.yandex.mobile.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    private static ListActivity open(String section) {
        // razdel picks the section and razdel_caption is shown as its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("razdel", section).putExtra("razdel_caption", "Раздел");
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    private static String row(ListActivity activity, int index) {
        // Each child of linearlayout is a TextView holding one theme title.
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.linearlayout)).getChildAt(index)).getText().toString();
    }

    private static int rows(ListActivity activity) {
        return ((LinearLayout) activity.findViewById(R.id.linearlayout)).getChildCount();
    }

    @Test
    public void eachSectionListsItsRangeOfThemes() {
        String[] themes = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.list_of_themes);
        // The themes array is shared by all sections, which each take a slice of it.
        assertEquals(47, themes.length);
        // Each entry is section, first index, last index, inclusive; an unknown section gets the
        // same slice as other, 37 to 46.
        Object[][] sections = {{"botanika", 0, 12}, {"anatomy", 13, 23}, {"organizm", 24, 29},
                {"evolution", 30, 36}, {"other", 37, 46}, {"unknown", 37, 46}};
        for (Object[] section : sections) {
            ListActivity activity = open((String) section[0]);
            int first = (Integer) section[1];
            int last = (Integer) section[2];
            // The row count is last - first + 1, e.g. botanika 0 to 12 gives 13.
            assertEquals(section[0].toString(), last - first + 1, rows(activity));
            assertEquals(themes[first], row(activity, 0));
            // Row last - first is the section's final row, e.g. row 12 showing themes[12] for
            // botanika.
            assertEquals(themes[last], row(activity, last - first));
        }
        assertEquals("Раздел", ((TextView) open("other").findViewById(R.id.razdel_caption)).getText().toString());
    }

    @Test
    public void searchNarrowsTheSectionAndClearingRestoresIt() {
        ListActivity activity = open("botanika");
        SearchView search = activity.findViewById(R.id.searchView);
        // Matching ignores surrounding spaces and case, so the padded upper-case query finds
        // Корень.
        search.setQuery("  КОРЕНЬ ", false);
        assertEquals(1, rows(activity));
        assertEquals("Корень", row(activity, 0));
        // "Кожа" is a theme of another section.
        search.setQuery("кожа", false);
        // Search covers only the open section, so no row matches.
        assertEquals(0, rows(activity));
        search.setQuery("", false);
        // An empty query brings back all 13 botanika rows.
        assertEquals(13, rows(activity));
    }

    @Test
    public void aRowOpensItsTheme() {
        ListActivity activity = open("anatomy");
        ((LinearLayout) activity.findViewById(R.id.linearlayout)).getChildAt(2).performClick();
        // The third anatomy row is theme 13 + 2 = 15, passed as the file extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WVActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(15, opened.getIntExtra("file", -1));
    }

    @Test
    public void followsTheStoredThemeAndShowsTheBannerUnlessAdsAreOff() {
        Context context = RuntimeEnvironment.getApplication();
        // Theme 0 is the dark theme, so text uses dark_textcolor.
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putInt("theme", 0).commit();
        ListActivity activity = open("other");
        assertEquals(context.getResources().getColor(R.color.dark_textcolor), ((TextView) activity.findViewById(R.id.razdel_caption)).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.dark_textcolor), ((TextView) ((LinearLayout) activity.findViewById(R.id.linearlayout)).getChildAt(0)).getCurrentTextColor());
        // Ads are on by default, so the banner is present.
        assertTrue(hasBanner(activity));

        // ad set to true marks the app ad-free, and the list then has no banner.
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putBoolean("ad", true).commit();
        ListActivity noAds = open("other");
        assertFalse(hasBanner(noAds));
    }

    static boolean hasBanner(android.app.Activity activity) {
        // Only direct children of activityLayout are searched.
        RelativeLayout layout = activity.findViewById(R.id.activityLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AdView) return true;
        }
        return false;
    }
}
