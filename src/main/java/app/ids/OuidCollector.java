/*
 * Writes fixed defaults for two identifiers into the inherited cache, then forwards the rest of
 * the request to FallbackCollector.
 */
package app.ids;

import common.CacheEntry;
import common.IdUtils;

import collector.BaseCollector;

import android.content.Context;

import java.util.List;

public class OuidCollector extends BaseCollector {
    public static abstract class Holder {

        public static final OuidCollector instance = new OuidCollector();
    }

    /**
     * Removing the id from the caller's list keeps later collectors from handling it again; an id
     * not in the list changes nothing.
     */
    public final void putDefault(List ids, String id, String defaultValue) {
        if (ids.contains(id)) {
            this.cache.put(id, new CacheEntry(defaultValue, System.currentTimeMillis() + IdUtils.getValidDuration(id)));
            ids.remove(id);
        }
    }

    @Override
    public void collect(Context context, List reqIds, boolean flag) {
        putDefault(reqIds, "OUID", "");
        putDefault(reqIds, "OUID_STATUS", "FALSE");
        FallbackCollector.Holder.instance.collect(context, reqIds, flag);
    }
}
