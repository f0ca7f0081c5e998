// Stand-in for the OS open-id SDK's collector base (that SDK is not available here): queryIds runs
// collect on a copy of the requested ids and answers the cached values of those ids.
package collector;

import android.content.Context;

import common.CacheEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseCollector {
    protected final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public abstract void collect(Context context, List reqIds, boolean flag);

    public HashMap<String, String> queryIds(Context context, List<String> ids) {
        collect(context, new ArrayList<>(ids), false);
        HashMap<String, String> result = new HashMap<>();
        for (String id : ids) {
            CacheEntry entry = cache.get(id);
            if (entry != null) {
                result.put(id, entry.value);
            }
        }
        return result;
    }
}
