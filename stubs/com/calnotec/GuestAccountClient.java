// Stand-in for the account SDK's guest client (the SDK is not available here): the shared stand-in client.
package com.calnotec;

import com.platform.usercenter.account.ams.clients.AcAccountClient;

public class GuestAccountClient extends AcAccountClient {
}
