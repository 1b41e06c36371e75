package app.ads;

import app.async.AsyncHelper;

import k.j_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;

import ru.lanladex.biology.MainActivity;

public final class MainActivityInitializer extends h_2 implements l_2<MainActivity, j_2> {
    public final OtherAppsFetcher owner;

    @Override
    public Object g(Object it) {
        if ((MainActivity) it == null) {
            g_2.e("it");
            throw null;
        } else {
            MainActivity activity = this.owner.activity;
            int x = MainActivity.x;
            activity.getClass();
            AsyncHelper.runAsync(activity, null, new LoadOtherAppsAction(activity), 1);
            return j_2.a;
        }
    }

    public MainActivityInitializer(OtherAppsFetcher owner) {
        super(1);
        this.owner = owner;
    }
}
