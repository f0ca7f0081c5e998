// Stands in for the AI-unit downloader's query answer.
package listener;

public class DownloadInfo {
    /** 4 = downloading. */
    public int state;

    public DownloadInfo(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
