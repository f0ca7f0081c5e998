// Stand-in for the account SDK's client over the internal account service (the SDK is not available
// here): the shared stand-in client.
package com.calnotec;

import android.content.Context;

import com.platform.usercenter.account.ams.clients.AcAccountClient;

public class ServiceAccountClient extends AcAccountClient {
    public ServiceAccountClient(String appId, Context context) {
    }
}
