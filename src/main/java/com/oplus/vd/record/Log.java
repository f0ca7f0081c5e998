/*
 * Wraps android.util.Log so every message is tagged "VDM." followed by the caller's tag, for
 * example tag "Foo" logs as "VDM.Foo"; debug and verbose output can be switched off at runtime
 * through setDebugLevel, while info, warning and error always go out.
 */
package com.oplus.vd.record;

public class Log {
    public static final String TAG = "VDM";
    private static final String DOT = ".";
    /**
     * Starts true, so d and v log until setDebugLevel(false) is called.
     */
    private static boolean sLogDebug = true;

    public static void d(String tag, String msg) {
        if (sLogDebug) {
            android.util.Log.d(TAG + DOT + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(TAG + DOT + tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(TAG + DOT + tag, msg);
    }

    public static void setDebugLevel(boolean isDebug) {
        Log.i("Log", "setDebugLevel " + isDebug);
        Log.sLogDebug = isDebug;
    }

    public static void v(String tag, String msg) {
        if (sLogDebug) {
            android.util.Log.v(TAG + DOT + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(TAG + DOT + tag, msg);
    }
}
