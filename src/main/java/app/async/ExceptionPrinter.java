package app.async;

import k.j_2;
import k.n.b.l_2;
import k.n.c.g_2;
import k.n.c.h_2;

public final class ExceptionPrinter extends h_2 implements l_2<Throwable, j_2> {
    public static final ExceptionPrinter INSTANCE = new ExceptionPrinter();

    public ExceptionPrinter() {
        super(1);
    }

    @Override
    public Object g(Object arg) {
        Throwable throwable = (Throwable) arg;
        // A null argument never reaches printStackTrace; the method throws instead.
        if (throwable == null) {
            g_2.e("throwable");
            throw null;
        }
        throwable.printStackTrace();
        return j_2.a;
    }
}
