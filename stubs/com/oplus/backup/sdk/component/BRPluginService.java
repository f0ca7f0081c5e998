// Stand-in for the vendor backup SDK's plug-in service base. On a device the SDK's base service
// creates the plug-ins by reflection and relays the host's calls; here the host (a test or the
// backup example) creates the plug-ins directly, so nothing is bound.
package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BRPluginService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
