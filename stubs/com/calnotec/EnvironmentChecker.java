// Stand-in for the account SDK's internal-environment check (the SDK is not available here): never internal.
package com.calnotec;

import android.content.Context;

public final class EnvironmentChecker {
    private EnvironmentChecker() {
    }

    public static boolean isInternalEnvironment(Context context) {
        return false;
    }
}
