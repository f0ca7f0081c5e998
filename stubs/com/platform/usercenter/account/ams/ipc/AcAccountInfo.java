// Stand-in for the account SDK's account-info bean (the SDK is not available here).
package com.platform.usercenter.account.ams.ipc;

public class AcAccountInfo {
    public String id;

    public AcAccountInfo(String id) {
        this.id = id;
    }
}
