// Stand-in for the account SDK's logger (the SDK is not available here): writes to android.util.Log.
package com.platform.usercenter.common.util;

import android.util.Log;

public final class AcLogUtil {
    private AcLogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
