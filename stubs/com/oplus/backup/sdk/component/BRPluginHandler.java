// Stand-in for the vendor backup SDK's progress channel from a plug-in back to the backup host.
package com.oplus.backup.sdk.component;

import android.os.Bundle;

public interface BRPluginHandler {
    /** Receives the plug-in's progress bundle (keys of ProgressHelper); plug-ins may reuse it. */
    void updateProgress(Bundle bundle);
}
