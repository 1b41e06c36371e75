/*
 * Turns each click into its own coroutine, launched in GlobalScope with context and scheduled at
 * once, so a click never waits for an earlier one to finish. The anonymous Function2 is the
 * coroutine body; it closes over the final view and passes it on with the scope and continuation
 * that launch supplies.
 */
package app.async.coroutines.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Each click launches a coroutine in context that hands the scope, the clicked view and the
 * coroutine's continuation to handler.
 */
public final class AppClickListener implements View.OnClickListener {
    public final CoroutineContext context;
    public final Function3<CoroutineScope, View, Continuation<? super Unit>, Object> handler;

    public AppClickListener(CoroutineContext context, Function3<CoroutineScope, View, Continuation<? super Unit>, Object> handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onClick(final View view) {
        BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                // Returning handler's value unchanged lets a suspending handler pass back its
                // suspension marker.
                return handler.invoke(scope, view, continuation);
            }
        });
    }
}
