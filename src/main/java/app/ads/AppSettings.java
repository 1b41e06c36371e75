/*
 * Wraps the private "mysettings" preferences file to read an ad-free flag and to read or write a
 * theme value.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    public final Context context;

    public SharedPreferences preferences;

    public AppSettings(Application application, Context context) {
        this.context = context;
        // The application argument is not stored.
        SharedPreferences prefs = this.context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026REFERENCES, MODE_PRIVATE)");

        this.preferences = prefs;
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    public final boolean isAdFree() {
        return this.preferences.contains("ad") ? this.preferences.getBoolean("ad", false) : false;
    }

    /**
     * An absent "theme" key yields 1, not getInt's default of 0, so a fresh install reads as theme
     * 1; setTheme(false) stores 0.
     */
    public final int getTheme() {
        return this.preferences.contains("theme") ? this.preferences.getInt("theme", 0) : 1;
    }

    public final void setTheme(boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("theme", value ? 1 : 0);
        // apply writes to disk in the background, while getTheme sees the new value at once.
        editor.apply();
    }
}
