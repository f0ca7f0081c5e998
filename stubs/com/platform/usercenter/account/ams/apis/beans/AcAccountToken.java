// Stand-in for the account SDK's token bean (the SDK is not available here).
package com.platform.usercenter.account.ams.apis.beans;

public class AcAccountToken {
    public String accessToken;
    public String deviceId;

    public AcAccountToken(String accessToken, String deviceId) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
    }
}
