// Stand-in for the account SDK's client registry (the SDK is not available here): one shared client.
package com.calnotec;

import android.content.Context;

import com.platform.usercenter.account.ams.clients.AcAccountClient;

public final class AccountClientRegistry {
    private static final AcAccountClient CLIENT = new AcAccountClient();

    private AccountClientRegistry() {
    }

    public static AcAccountClient getClient(Context context) {
        return CLIENT;
    }
}
