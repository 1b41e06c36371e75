/*
 * Background step that reads the stored list of other apps and hands it to the UI.
 * MainActivityInitializer submits it through AsyncHelper.runAsync, which calls invoke on a pool
 * thread with a WeakHolder of the activity. invoke parses the "otherapps" string from the
 * "mysettings" preferences into a JSONArray. It then passes an AppsLayoutPopulator to
 * runOnUiIfAlive, which runs it on the main thread only while the activity is still reachable.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.async.AsyncHelper;
import app.async.WeakHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

import ru.lanladex.biology.MainActivity;

public final class LoadOtherAppsAction extends Lambda<Unit> implements Function1<WeakHolder<MainActivity>, Unit> {
    public final MainActivity activity;

    public LoadOtherAppsAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(WeakHolder<MainActivity> receiver) {
        try {
            if (receiver == null) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                throw null;
            } else {

                Application application = this.activity.getApplication();

                Intrinsics.checkNotNullExpressionValue(application, "application");

                if(this.activity == null) {
                    Intrinsics.checkNotNullParameter(this.activity, "_context");
                    throw null;
                }
                // This is the same "mysettings" file that AppSettings uses.
                SharedPreferences prefs = this.activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026ES, Context.MODE_PRIVATE)");

                JSONArray otherapps;

                // With no stored list the array is empty, so the populator still runs and leaves
                // apps_ll cleared. A stored string that is not a JSON array makes the constructor
                // throw JSONException, which is rethrown to the task's error handler.
                if (prefs.contains("otherapps")) {
                    otherapps = new JSONArray(prefs.getString("otherapps", ""));
                } else {
                    otherapps = new JSONArray();
                }

                // The boolean result is ignored; if the activity has been collected, nothing is
                // drawn.
                AsyncHelper.runOnUiIfAlive(receiver, new AppsLayoutPopulator(this, otherapps));

                return Unit.INSTANCE;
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
