// Stand-in for the account SDK's runtime flags (the SDK is not available here): not an export build.
package com.platform.usercenter.tools.os;

import android.content.Context;

public final class UCRuntimeEnvironment {
    public static boolean sIsExp = false;

    private UCRuntimeEnvironment() {
    }

    public static void init(Context context) {
    }
}
