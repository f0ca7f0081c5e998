// Stand-in for the statistics SDK: logs each event and records it (tests read events, reset()).
package track;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventTracker {
    /** Each recorded event as "category/name/value". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private EventTracker() {
    }

    public static void reset() {
        events.clear();
    }

    public static void trackEvent(Context context, String category, String name, String value) {
        String event = category + "/" + name + "/" + value;
        Log.d("ai_call_EventTracker", event);
        events.add(event);
    }
}
