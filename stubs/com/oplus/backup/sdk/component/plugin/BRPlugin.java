// Stand-in for the vendor backup SDK's common plug-in base: keeps what the host passes to
// onCreate and opens the plug-in's files under the engine's root paths.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.Closeable;
import java.io.IOException;

public abstract class BRPlugin {
    private Context context;
    private BRPluginHandler pluginHandler;
    private BREngineConfig config;
    /** The open stream behind the last descriptor handed out; kept so GC does not close it. */
    protected Closeable openStream;

    public void onCreate(Context context, BRPluginHandler pluginHandler, BREngineConfig config) {
        this.context = context;
        this.pluginHandler = pluginHandler;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BRPluginHandler getPluginHandler() {
        return pluginHandler;
    }

    public BREngineConfig getBREngineConfig() {
        return config;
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
