/*
 * Receives broadcasts and logs the intent's string payload extra at debug level under the tag
 * TEST.
 */
package ru.lanladex.biology;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// Broadcast Receiver для Silent Push
public final class SilentPushReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String payload = intent.getStringExtra(".extra.payload");
        // An intent without that extra gives null, so nothing is logged.
        if(payload != null)
        {
            Log.d("TEST", payload);
        }
    }
}
