/*
 * Fills the apps_ll LinearLayout of the activity held by owner with one clickable image per entry
 * of the apps JSON array. LoadOtherAppsAction passes it to AsyncHelper.runOnUiIfAlive, so invoke
 * runs on the main thread. Each image loads the entry's bgUrl through Glide. When tapped, it runs
 * an OpenMarketCoroutine on the main dispatcher, which opens the entry's playMarketUrl.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.async.coroutines.listeners.AppClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.lanladex.biology.MainActivity;

public final class AppsLayoutPopulator extends Lambda<Unit> implements Function1<MainActivity, Unit> {
    public final JSONArray apps;
    public final LoadOtherAppsAction owner;

    public AppsLayoutPopulator(LoadOtherAppsAction owner, JSONArray apps) {
        super(1);
        this.owner = owner;
        this.apps = apps;
    }

    @Override
    public Unit invoke(MainActivity it) {
        try {
            if (it == null) {
                Intrinsics.checkNotNullParameter(it, "it");
                throw null;
            } else {

                // Views are looked up on owner.activity; the it argument is only null-checked.
                LinearLayout appsLayout = (LinearLayout) this.owner.activity.findViewById(ru.lanladex.biology.R.id.apps_ll);
                // Clearing first makes a repeated call replace the earlier images instead of
                // appending to them.
                appsLayout.removeAllViewsInLayout();
                int count = this.apps.length();
                int shownApps = 0;

                for (int i = 0; i < count; ++i) {
                    JSONObject appInfo = this.apps.getJSONObject(i);

                    // Skips the entry whose bundleId names the package that MainActivity and R
                    // come from. A missing bundleId makes getString throw, which ends the whole
                    // pass through the outer catch.
                    if (appInfo.getString("bundleId").equals("ru.lanladex.biology")) continue;
                    // Counts only entries that get an image; the layout padding below depends on
                    // this count.
                    shownApps++;

                    ImageView image = new ImageView(this.owner.activity);

                    // 10 dp of top padding separates each image from the one above it.
                    image.setPadding(0, this.owner.activity.dpToPx(10), 0, 0);

                    OpenMarketCoroutine openMarket = new OpenMarketCoroutine(this, appInfo, null);

                    MainCoroutineDispatcher mainContext = Dispatchers.getMain();
                    if (mainContext == null) {
                        Intrinsics.checkNotNullParameter(mainContext, "context");
                        throw null;
                    }
                    // Each image gets its own listener, bound to that entry's appInfo through its
                    // own OpenMarketCoroutine.
                    image.setOnClickListener(new AppClickListener(mainContext, openMarket));

                    // Image loading failures, a missing bgUrl included, are swallowed, and the
                    // view is still added below without a picture.
                    try {
                        MainActivity activity = this.owner.activity;

                        if (activity == null) {
                            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        }

                        RequestManager rm = Glide.with(activity);

                        String imageUrl = appInfo.getString("bgUrl");

                        RequestBuilder<Drawable> rb = rm.load(imageUrl);
                        rb.fitCenter().into(image);

                    } catch (Exception ignored) {

                    }

                    appsLayout.addView(image);

                }

                // Example: three entries, one of them this app, give shownApps 2, and the layout
                // gets 5 dp on its left, top and right. An empty array, or one holding only this
                // app's entry, leaves the padding unchanged.
                if(shownApps > 0) {
                    appsLayout.setPadding(this.owner.activity.dpToPx(5), this.owner.activity.dpToPx(5), this.owner.activity.dpToPx(5), 0);
                }

                return Unit.INSTANCE;
            }
        } catch (Throwable t) {
            // getJSONObject throws checked JSONException, which invoke cannot declare, so it is
            // rethrown unchecked.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
