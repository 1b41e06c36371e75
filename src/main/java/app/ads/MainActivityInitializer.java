/*
 * Called with a MainActivity, it starts LoadOtherAppsAction on the shared executor for the
 * activity held by owner. It passes no success callback, and flag 1 so that failures are printed
 * by ExceptionPrinter. The it argument is only null-checked.
 */
package app.ads;

import app.async.AsyncHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.lanladex.biology.MainActivity;

public final class MainActivityInitializer extends Lambda<Unit> implements Function1<MainActivity, Unit> {
    public final OtherAppsFetcher owner;

    @Override
    public Unit invoke(MainActivity it) {
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        } else {
            MainActivity activity = this.owner.activity;
            AsyncHelper.runAsync(activity, null, new LoadOtherAppsAction(activity), 1);
            return Unit.INSTANCE;
        }
    }

    public MainActivityInitializer(OtherAppsFetcher owner) {
        super(1);
        this.owner = owner;
    }
}
