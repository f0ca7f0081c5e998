// Stand-in for the account SDK's sign-in states (the SDK is not available here).
package com.platform.usercenter.common.constants;

public enum AccountLoginStatus {
    LOGIN,
    LOGOUT
}
