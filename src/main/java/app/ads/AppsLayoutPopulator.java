package app.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.async.coroutines.listeners.AppClickListener;

import e.a.m_2;
import e.a.q0;
import e.a.x;

import h.c.a.l.w.c.q;

import k.j_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.lanladex.biology.MainActivity;

/**
 * Fills apps_ll with one ImageView per listed app, except entries with the fixed bundle id.
 */
public final class AppsLayoutPopulator extends h_2 implements l_2<MainActivity, j_2> {
    public final JSONArray apps;
    public final LoadOtherAppsAction owner;

    public AppsLayoutPopulator(LoadOtherAppsAction owner, JSONArray apps) {
        super(1);
        this.owner = owner;
        this.apps = apps;
    }

    @Override
    public Object g(Object it) {
        try {
            if ((MainActivity) it == null) {
                g_2.e("it");
                throw null;
            } else {

                LinearLayout ll_temp = (LinearLayout) this.owner.activity.findViewById(ru.lanladex.biology.R.id.apps_ll);
                // Clearing first keeps repeated calls from duplicating entries; the later addView
                // calls trigger layout.
                ll_temp.removeAllViewsInLayout();
                int count = this.apps.length();
                int shownApps = 0;

                for (int i = 0; i < count; ++i) {
                    JSONObject appInfo = this.apps.getJSONObject(i);

                    // Skipped entries are not counted in shownApps.
                    if (appInfo.getString("bundleId").equals("ru.lanladex.biology")) continue;
                    shownApps++;

                    ImageView image = new ImageView(this.owner.activity);

                    // The 10dp top padding separates consecutive images.
                    image.setPadding(0, this.owner.activity.dpToPx(10), 0, 0);

                    OpenMarketCoroutine temp = new OpenMarketCoroutine(this, appInfo, null);
                    m_2 context = x.a;

                    q0 mainContext = e.a.a.m_2.b;
                    if (mainContext == null) {
                        g_2.e("context");
                        throw null;
                    }
                    image.setOnClickListener(new AppClickListener(mainContext, temp));

                    // Any image-loading failure is swallowed, and the view is still added without
                    // an image.
                    try {
                        MainActivity activity = this.owner.activity;

                        if (activity == null) {
                            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        }

                        h.c.a.h_2 rm = h.c.a.b.b(activity).f.d(activity);

                        // "bgUrl" is the image source. A missing key throws here and is swallowed
                        // by the catch below.
                        String imageUrl = appInfo.getString("bgUrl");
                        rm.getClass();

                        h.c.a.g_2 rb = new h.c.a.g_2(rm.a_5, rm, Drawable.class, rm.b);
                        rb.J = imageUrl;
                        rb.M = true;
                        h.c.a.p.a transformed = rb.n(h.c.a.l.w.c.l_2.a, new q());
                        transformed.C = true;

                        ((h.c.a.g_2) transformed).t(image);

                    } catch (Exception ignored) {

                    }

                    ll_temp.addView(image);

                }

                // Container padding is set only when something was shown, so an empty list leaves
                // no gap.
                if(shownApps > 0) {
                    ll_temp.setPadding(this.owner.activity.dpToPx(5), this.owner.activity.dpToPx(5), this.owner.activity.dpToPx(5), 0);
                }

                return j_2.a;
            }
        } catch (Throwable t) {
            // getJSONObject throws checked JSONException, which g cannot declare, so it is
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
