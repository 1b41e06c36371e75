/*
 * Gathers the messages Robolectric's ShadowLog captured under one tag; appMetrica reads the
 * AppMetrica tag.
 */
package ru.lanladex.biology;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What the app reported to analytics in this test, in order.
 */
public final class Logs {
    public static List<String> appMetrica() {
        return messages("AppMetrica");
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept; level and throwable are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
