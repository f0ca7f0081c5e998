// Stand-in for the vendor backup SDK's common plug-in base: keeps the host's progress handler
// and the stream behind the file descriptor last handed to the plug-in.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.Closeable;
import java.io.IOException;

public abstract class BRPlugin {
    private BRPluginHandler pluginHandler;
    /** The open stream behind the last descriptor handed out; kept so GC does not close it. */
    private Closeable openStream;

    public void onCreate(Context context, BRPluginHandler pluginHandler, BREngineConfig config) {
        this.pluginHandler = pluginHandler;
    }

    public BRPluginHandler getPluginHandler() {
        return pluginHandler;
    }

    protected void keep(Closeable stream) {
        if (openStream != null) {
            try {
                openStream.close();
            } catch (IOException ignored) {
            }
        }
        openStream = stream;
    }

    public abstract Bundle onPreview(Bundle params);

    public abstract Bundle onPrepare(Bundle params);

    public abstract void onPause(Bundle params);

    public abstract void onContinue(Bundle params);

    public abstract void onCancel(Bundle params);

    public abstract Bundle onDestroy(Bundle params);
}
