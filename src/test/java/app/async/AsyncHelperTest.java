/*
 * Checks that runOnUiIfAlive runs the action with the referent and returns true while a
 * WeakHolder's reference is set, and returns false without running it once cleared.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncHelperTest {
    @Test
    public void runsOnlyWhileTheReferentIsAlive() {
        final List<String> seen = new ArrayList<>();
        Function1<String, Unit> action = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String owner) {
                seen.add(owner);
                return Unit.INSTANCE;
            }
        };
        String owner = "owner";
        assertTrue(AsyncHelper.runOnUiIfAlive(new WeakHolder<>(new WeakReference<>(owner)), action));
        // clear() empties the reference at once, so the result does not depend on the garbage
        // collector.
        WeakReference<String> collected = new WeakReference<>(new String("gone"));
        collected.clear();
        assertFalse(AsyncHelper.runOnUiIfAlive(new WeakHolder<>(collected), action));
        // The action ran once, for the live owner only.
        assertEquals(List.of("owner"), seen);
    }
}
