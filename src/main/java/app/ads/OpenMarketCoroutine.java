/*
 * Click body for one app image in AppsLayoutPopulator: it opens the entry's playMarketUrl with an
 * ACTION_VIEW intent started from the populator's activity. invoke does this at once and returns
 * Unit; invokeSuspend does the same after checking the result it is given. Neither one suspends,
 * so each runs to the end in a single call.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

@DebugMetadata(
        c = "ru.lanladex.biology.MainActivity$printApps$1$1$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenMarketCoroutine extends SuspendLambda implements Function3<CoroutineScope, View, Continuation<? super Unit>, Object> {
    public final JSONObject appInfo;
    public final AppsLayoutPopulator owner;

    public OpenMarketCoroutine(AppsLayoutPopulator owner, JSONObject appInfo, Continuation continuation) {
        // Arity 3 matches the scope, view and continuation parameters of Function3;
        // AppsLayoutPopulator passes a null continuation.
        super(3, continuation);
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public final Object invoke(CoroutineScope scope, View view, Continuation<? super Unit> continuation) {
        try {
            Unit result = Unit.INSTANCE;
            if (scope == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$create");
                throw null;
            }
            // continuation must be non-null because getContext is called on it; the returned
            // context is not used.
            continuation.getContext();
            // Unit is not a failure value, so this check passes here.
            ResultKt.throwOnFailure(result);
            Intent in = new Intent(Intent.ACTION_VIEW);
            // A missing playMarketUrl key makes getString throw JSONException, which is rethrown
            // unchecked. A URI that no installed app can view makes startActivity throw
            // ActivityNotFoundException.
            in.setData(Uri.parse(this.appInfo.getString("playMarketUrl")));
            this.owner.owner.activity.startActivity(in);
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // If result carries a failure, its exception is thrown before any intent is built.
            ResultKt.throwOnFailure(result);
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(this.appInfo.getString("playMarketUrl")));
            this.owner.owner.activity.startActivity(in);
            return Unit.INSTANCE;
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
