// Stand-in for the account SDK's auth answer (the SDK is not available here).
package com.platform.usercenter.account.ams.ipc;

public class AuthResponse {
    public String idToken;
    public String accessToken;
    public String refreshToken;
    public String pkgSign;
    public String deviceId;
    public String host;
    public long refreshTokenExp;
    public long refreshTokenRfAdv;
    public long accessTokenExp;
    public long accessTokenRfAdv;
}
