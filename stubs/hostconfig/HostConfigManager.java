// Stand-in for the account SDK's host-config fetcher (the SDK and its servers are not available
// here): answers success at once, with no network, and records each URL it was asked for.
package hostconfig;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HostConfigManager {
    private static final HostConfigManager INSTANCE = new HostConfigManager();
    public final List<String> requestedUrls = new CopyOnWriteArrayList<>();

    public static HostConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean requestHostConfig(Context context, String url) {
        requestedUrls.add(url);
        return true;
    }
}
