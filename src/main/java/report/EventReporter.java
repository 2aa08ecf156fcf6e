package report;

import android.util.Log;

import java.util.Map;

/**
 * The app's coded event channel (report(code, map)): nothing subscribes to the codes, so each report
 * is logged under its code.
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * data may be null or empty; concatenation then logs it as "null" or "{}".
     */
    public void report(int code, Map<String, ?> data) {
        Log.i("EventReporter", code + " " + data);
    }
}
