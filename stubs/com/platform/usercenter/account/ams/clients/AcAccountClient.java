// Stand-in for the account SDK's client (the SDK and its sign-in page are not available here).
// Every client works on AcAccountManager's one sign-in state. login always calls back: -200 when
// already signed in, AcAccountManager.nextLoginCode when a test set a failure, otherwise it signs
// in and answers 200. Signed out, the other calls answer ERROR_NOT_LOGIN with no data.
package com.platform.usercenter.account.ams.clients;

import android.content.Context;

import com.platform.usercenter.account.ams.AcAccountConfig;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcLoginParam;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;

public class AcAccountClient implements IAcAccountClient {
    /** Request settings of a client. */
    public static class ClientConfig {
        private long timeout = AcAccountConfig.DEFAULT_REQ_TIMEOUT;

        public long getTimeout() {
            return timeout;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }
    }

    private final ClientConfig clientConfig = new ClientConfig();

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    private static <T> AcApiResponse<T> answer(T data) {
        if (AcAccountManager.signedIn) {
            return new AcApiResponse<>(200, "success", data);
        }
        return new AcApiResponse<>(ResponseEnum.ERROR_NOT_LOGIN.getCode(), ResponseEnum.ERROR_NOT_LOGIN.getRemark());
    }

    @Override
    public void getAccountInfo(AcCallback<AcApiResponse<AcAccountInfo>> callback) {
        callback.call(answer(new AcAccountInfo("stand-in-user")));
    }

    @Override
    public AcApiResponse<AcAccountToken> getAccountToken() {
        return answer(new AcAccountToken("stand-in-token", "stand-in-device"));
    }

    @Override
    public void getAccountTokenAsync(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        callback.call(getAccountToken());
    }

    @Override
    public void getH5Token(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        callback.call(getAccountToken());
    }

    @Override
    public AcApiResponse<String> getId() {
        return answer("stand-in-user");
    }

    @Override
    public void getSdkToken(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        callback.call(getAccountToken());
    }

    @Override
    public boolean isTokenExist() {
        return AcAccountManager.signedIn;
    }

    @Override
    public void login(Context context, boolean isShowPage, AcCallback<AcApiResponse<AcAccountToken>> callback) {
        AcAccountManager.loginCalls.incrementAndGet();
        if (AcAccountManager.signedIn) {
            callback.call(new AcApiResponse<>(-200, "already signed in", getAccountToken().getData()));
            return;
        }
        int code = AcAccountManager.nextLoginCode;
        if (code != 200) {
            callback.call(new AcApiResponse<>(code, "login failed"));
            return;
        }
        AcAccountManager.signedIn = true;
        callback.call(getAccountToken());
    }

    @Override
    public void loginWithParam(Context context, boolean isShowPage, AcLoginParam loginParam,
            AcCallback<AcApiResponse<AcAccountToken>> callback) {
        login(context, isShowPage, callback);
    }

    @Override
    public void refreshToken(AcCallback<AcApiResponse<AcAccountToken>> callback) {
        callback.call(getAccountToken());
    }

    @Override
    public boolean switchEnv(int env, Boolean isOpOverSea) {
        return AcAccountManager.signedIn;
    }
}
