// Stand-in for the account SDK's OAuth result bean (the SDK is not available here).
package com.platform.usercenter.account.oauth.beans;

public class AcOAuthResult {
    public String authCode;
}
