/*
 * Shared error callback that prints a throwable's stack trace to standard error.
 * AsyncHelper.runAsync installs INSTANCE when bit 1 of its flags is set.
 */
package app.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExceptionPrinter extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ExceptionPrinter INSTANCE = new ExceptionPrinter();

    public ExceptionPrinter() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
        throwable.printStackTrace();
        return Unit.INSTANCE;
    }
}
