// Stand-in for the account SDK's token-refresh answer (the SDK is not available here).
package com.platform.usercenter.account.ams.apis.beans;

public class AcRefreshTokenResponse {
    public V3TokenResp v3TokenResp;

    public static class V3TokenResp {
        public String idToken;
        public String accessToken;
        public String refreshToken;
    }
}
