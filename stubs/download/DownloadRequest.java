// Stands in for the AI-unit downloader's request. It declares no getSceneName(): inside the
// caller's apply block such a getter would shadow the caller's own getSceneName().
package download;

public class DownloadRequest {
    String scene;
    boolean showDialog;
    boolean showNotification;
    DownloadDialogInfo dialogInfo;

    public void setSceneName(String sceneName) {
        this.scene = sceneName;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setDialogInfo(DownloadDialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public String scene() {
        return scene;
    }

    public DownloadDialogInfo dialogInfo() {
        return dialogInfo;
    }
}
