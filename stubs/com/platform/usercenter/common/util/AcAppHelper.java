// Stand-in for the account SDK's app helper (the SDK is not available here).
package com.platform.usercenter.common.util;

import java.util.UUID;

public final class AcAppHelper {
    private AcAppHelper() {
    }

    public static String getUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getSdkVersionName() {
        return "stand-in";
    }
}
