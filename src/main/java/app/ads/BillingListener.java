/*
 * Receives a result object and calls MainActivity.startPurchase when its a field is 0; any other
 * value shows a short toast reading "Error " followed by its b field. The no-argument callback a
 * does nothing.
 */
package app.ads;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import ru.lanladex.biology.MainActivity;

public final class BillingListener implements h.b.a.a.e_2 {
    public final MainActivity activity;

    @Override
    public void a() {

    }

    @Override
    public void b(h.b.a.a.g_2 billingResult) {
        if (billingResult == null) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            throw null;
        } else {
            if (billingResult.a == 0) {
                this.activity.startPurchase();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public BillingListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
