// Stand-in for the account SDK's logger (the SDK is not available here): the app's LogUtils.
package util;

import aicall.util.LogUtils;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }
}
