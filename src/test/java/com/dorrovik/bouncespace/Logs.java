/*
 * Counts Robolectric's captured log lines by tag and substring. Tests compare these counts, so a
 * substring must not also match other lines under the same tag.
 */
package com.dorrovik.bouncespace;

import org.robolectric.shadows.ShadowLog;

/**
 * What the app and the stand-ins logged in this test.
 */
public final class Logs {

    private Logs() {
    }

    /**
     * How many lines under this tag contain the text.
     */
    public static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
