/*
 * Holds one Handler on the main looper, through which AsyncHelper posts work to the UI thread.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final MainHandler INSTANCE = null;
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
