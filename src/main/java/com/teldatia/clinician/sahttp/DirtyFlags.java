package com.teldatia.clinician.sahttp;

/**
 * Tells a feed that the local store changed under it (a sync brought logs or comments), so that
 * it rebuilds its list instead of appending. The feed clears its flag once rebuilt.
 */
public class DirtyFlags {
    private static boolean sLogsWithNewCommentsFeedDirty;

    public static synchronized boolean isLogsWithNewCommentsFeedDirty() {
        return sLogsWithNewCommentsFeedDirty;
    }

    public static synchronized void setLogsWithNewCommentsFeedDirty(boolean dirty) {
        sLogsWithNewCommentsFeedDirty = dirty;
    }
}
