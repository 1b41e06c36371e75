package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import k.j_2;
import k.n.b.q;

import org.json.JSONObject;

@k.l.j.a.e_2(
        c = "ru.lanladex.biology.MainActivity$printApps$1$1$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenMarketCoroutine extends k.l.j.a.h_2 implements q<e.a.q, View, k.l.d<? super j_2>, Object> {
    public final JSONObject appInfo;
    public final AppsLayoutPopulator owner;

    public OpenMarketCoroutine(AppsLayoutPopulator owner, JSONObject appInfo, k.l.d continuation) {
        super(3, continuation);
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public final Object c(Object scope, Object view, Object continuation) {
        try {
            j_2 result = j_2.a;
            e.a.q coroutineScope = (e.a.q) scope;
            k.l.d cont = (k.l.d) continuation;
            if (coroutineScope == null) {
                k.n.c.g_2.e("$this$create");
                throw null;
            }
            cont.d();
            h.d.a.e.a.o0(result);
            Intent in = new Intent("android.intent.action.VIEW");
            // A missing "playMarketUrl" key throws JSONException, and startActivity throws if no
            // app handles the URI. Both propagate unchecked.
            in.setData(Uri.parse(this.appInfo.getString("playMarketUrl")));
            this.owner.owner.activity.startActivity(in);
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object i(Object result) {
        try {
            h.d.a.e.a.o0(result);
            Intent in = new Intent("android.intent.action.VIEW");
            in.setData(Uri.parse(this.appInfo.getString("playMarketUrl")));
            this.owner.owner.activity.startActivity(in);
            return j_2.a;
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
