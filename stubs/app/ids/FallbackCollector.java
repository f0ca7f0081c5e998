// Stand-in for the OS open-id SDK's fallback collector (that SDK and the OS id service are not
// available here): it collects nothing.
package app.ids;

import android.content.Context;

import collector.BaseCollector;

import java.util.List;

public class FallbackCollector extends BaseCollector {
    public static abstract class Holder {
        public static final FallbackCollector instance = new FallbackCollector();
    }

    @Override
    public void collect(Context context, List reqIds, boolean flag) {
    }
}
