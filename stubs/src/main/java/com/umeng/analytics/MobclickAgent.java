// Stand-in for Umeng analytics (MobclickAgent): page and event calls are recorded in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    /** One recorded call: its kind ("page_start", "page_end", "resume", "pause", "event"), a name, and event parameters. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final Map<String, Object> params;

        Record(String kind, String name, Map<String, Object> params) {
            this.kind = kind;
            this.name = name;
            this.params = params;
        }
    }

    private static final List<Record> RECORDS = Collections.synchronizedList(new ArrayList<>());
    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    /**
     * The mode is stored but changes nothing here, where page and activity calls are recorded
     * either way; in the real SDK, AUTO collects activity pages by itself.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onPageStart(String pageName) {
        RECORDS.add(new Record("page_start", pageName, null));
    }

    public static void onPageEnd(String pageName) {
        RECORDS.add(new Record("page_end", pageName, null));
    }

    public static void onResume(Context context) {
        RECORDS.add(new Record("resume", context.getClass().getName(), null));
    }

    public static void onPause(Context context) {
        RECORDS.add(new Record("pause", context.getClass().getName(), null));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        RECORDS.add(new Record("event", eventId, params == null ? null : new HashMap<>(params)));
    }

    /** What was recorded so far, oldest first (for tests). */
    public static List<Record> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
