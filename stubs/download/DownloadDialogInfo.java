// Stands in for the AI-unit downloader's dialog texts.
package download;

public class DownloadDialogInfo {
    String title;
    String summary;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String title() {
        return title;
    }
}
