/*
 * A Kotlin one-argument function that ignores its argument and returns null. The two shared
 * instances differ only in the stored arity tag, which invoke checks before returning.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Лямбда над Throwable, которая ничего не делает с полученной ошибкой
public final class ThrowableHandler extends Lambda implements Function1 {
    public static final ThrowableHandler zeroArity = new ThrowableHandler(0);
    public static final ThrowableHandler oneArity = new ThrowableHandler(1);
    public final int arity;

    @Override
    public final Object invoke(Object p1) {
        int i = arity;
        if (i == 0){
            return null;
        } else if (i == 1) {
            return null;
        }
        throw null;
    }

    public ThrowableHandler(int arity) {
        // The Lambda base always gets arity 1 to match Function1, whatever value the field holds.
        super(1);
        this.arity = arity;
    }
}
