// Stand-in for the account SDK's result callback (the SDK is not available here).
package com.platform.usercenter.account.ams.apis;

public interface AcCallback<T> {
    void call(T t);
}
