// Stand-in for the account SDK's environment helper (the SDK is not available here).
package com.platform.usercenter.common.util;

import android.content.Context;

public final class AcEnvUtil {
    private AcEnvUtil() {
    }

    public static String getPkgName(Context context) {
        return context.getPackageName();
    }

    public static String getPkgVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
