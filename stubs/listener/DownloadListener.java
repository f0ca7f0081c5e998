// Stands in for the AI-unit downloader's listener.
package listener;

public interface DownloadListener {
    default void onQueryResult(DownloadInfo downloadInfo) {
    }

    void onProgress(long total, long downloadSize, long progress);

    void onSuccess(long total, long current, boolean immediately);

    void onFail(int error);

    void onPrepare(long total, long current);

    void onStart(long total, long current);

    void onCancel();

    void onInstall();
}
