// Stand-in for the account SDK's JSON helper (the SDK is not available here): Gson.
package com.platform.usercenter.common.util;

import com.google.gson.Gson;

public final class AcJsonUtils {
    private AcJsonUtils() {
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
