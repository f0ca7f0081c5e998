// Stand-in for the account SDK's date helper (the SDK is not available here).
package com.platform.usercenter.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AcDateUtils {
    private AcDateUtils() {
    }

    public static String toDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
