// Stand-in for the legacy account agent (that SDK is not available here): never a guest,
// registration is ignored.
package com.heytap.usercenter.accountsdk;

import android.content.Context;

public final class AccountAgent {
    private AccountAgent() {
    }

    public static boolean isGuest(Context context) {
        return false;
    }

    public static void register(Context context, AccountAgentInterface agent) {
    }
}
