package app.ads;

import android.app.Application;
import android.content.SharedPreferences;

import app.async.AsyncHelper;
import app.async.WeakHolder;

import k.j_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;

import org.json.JSONArray;

import ru.lanladex.biology.MainActivity;

public final class LoadOtherAppsAction extends h_2 implements l_2<WeakHolder<MainActivity>, j_2> {
    public final MainActivity activity;

    public LoadOtherAppsAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object g(Object o) {
        try {
            WeakHolder<MainActivity> receiver = (WeakHolder<MainActivity>) o;
            if (receiver == null) {
                g_2.e("$receiver");
                throw null;
            } else {

                Application application = this.activity.getApplication();

                g_2.b(application, "application");

                if(this.activity == null) {
                    g_2.e("_context");
                    throw null;
                }
                // Mode 0 is MODE_PRIVATE. This is the same "mysettings" file that AppSettings
                // uses.
                SharedPreferences prefs = this.activity.getSharedPreferences("mysettings", 0);
                g_2.b(prefs, "context.getSharedPrefere\u2026ES, Context.MODE_PRIVATE)");

                JSONArray otherapps;

                if (prefs.contains("otherapps")) {
                    // Malformed stored JSON throws JSONException and fails the whole load.
                    otherapps = new JSONArray(prefs.getString("otherapps", ""));
                } else {
                    // A missing key yields an empty array, which clears the layout and shows
                    // nothing.
                    otherapps = new JSONArray();
                }

                // The returned flag is ignored; a collected activity simply gets no update.
                AsyncHelper.runOnUiIfAlive(receiver, new AppsLayoutPopulator(this, otherapps));

                return j_2.a;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
