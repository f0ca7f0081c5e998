/*
 * Static gate for identifier lookups: callers check availability and the current thread, then
 * fetchIds validates the flags and passes the matching names to the shared OuidCollector. All
 * state sits in public static fields that other code sets.
 */
package app.ids;

import common.IdConfig;
import common.IdUtils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public abstract class IdHelper {

    public static Context appContext;
    public static boolean enabled;
    public static boolean forceEnabled;
    public static boolean sdkReady;

    /**
     * Throws a RuntimeException whose message is the check code when the flags fail; otherwise it
     * returns whatever queryIds gives for the names.
     */
    public static HashMap fetchIds(int flags) {
        int code = IdUtils.checkFlags(flags);
        // any code other than 10000 is reported as an error
        if (code == 10000) {
            List idNames = IdUtils.getIdNames(flags);
            return OuidCollector.Holder.instance.queryIds(appContext, idNames);
        }
        throw new RuntimeException("" + code);
    }

    public static boolean isAvailable() {
        if (!sdkReady) {
            Log.e("IDHelper", "1001");
            return false;
        }
        // When forceEnabled is set, enabled decides alone and the config flags are never read.
        if (forceEnabled) {
            return enabled;
        }
        if (!IdConfig.initialized) {
            Log.e("IDHelper", "1001");
        }
        if (IdConfig.primarySupported || IdConfig.secondarySupported) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when enabled and off the main looper; each false path logs its own code.
     */
    public static boolean canQueryOnThread() {
        if (!enabled) {
            Log.e("IDHelper", "1002");
            return false;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return true;
        }
        Log.e("IDHelper", "1003");
        return false;
    }
}
