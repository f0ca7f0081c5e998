// Stands in for the AI-unit model downloader. A query answers a_2.queryState; a started download
// is recorded and drives the registered listener to the outcome a_2.downloadOutcome sets.
package download;

import android.content.Context;

import com.oplus.aiunit.core.data.c_2;
import com.oplus.aiunit.toolkits.a_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.DownloadInfo;
import listener.DownloadListener;

public final class AiUnitDownloader {
    /** Every request started, in order. */
    public static final List<DownloadRequest> requests = new CopyOnWriteArrayList<>();
    private static final Map<String, DownloadListener> listeners = new ConcurrentHashMap<>();

    private AiUnitDownloader() {
    }

    public static void reset() {
        requests.clear();
        listeners.clear();
    }

    public static void queryByName(Context context, String scene, DownloadListener listener, int flags, boolean remote) {
        listener.onQueryResult(new DownloadInfo(a_2.queryState));
    }

    public static void registerListener(Context context, String scene, DownloadListener listener) {
        listeners.put(scene, listener);
    }

    public static void removeOnlyListener(String scene) {
        listeners.remove(scene);
    }

    public static void startDownload(Context context, DownloadRequest request) {
        requests.add(request);
        DownloadListener listener = request.scene == null ? null : listeners.get(request.scene);
        if (listener == null) {
            return;
        }
        listener.onStart(100L, 0L);
        listener.onProgress(100L, 50L, 50L);
        int outcome = a_2.downloadOutcome;
        if (outcome == 0) {
            a_2.downloadState = c_2.DOWNLOAD_NONE;
            listener.onSuccess(100L, 100L, true);
        } else if (outcome == -1) {
            listener.onCancel();
        } else {
            listener.onFail(outcome);
        }
    }
}
