// Stand-in for the account SDK's client interface (the SDK is not available here).
package com.platform.usercenter.account.ams.clients;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcLoginParam;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

public interface IAcAccountClient {
    void getAccountInfo(AcCallback<AcApiResponse<AcAccountInfo>> callback);

    AcApiResponse<AcAccountToken> getAccountToken();

    void getAccountTokenAsync(AcCallback<AcApiResponse<AcAccountToken>> callback);

    void getH5Token(AcCallback<AcApiResponse<AcAccountToken>> callback);

    AcApiResponse<String> getId();

    void getSdkToken(AcCallback<AcApiResponse<AcAccountToken>> callback);

    boolean isTokenExist();

    void login(Context context, boolean isShowPage, AcCallback<AcApiResponse<AcAccountToken>> callback);

    void loginWithParam(Context context, boolean isShowPage, AcLoginParam loginParam,
            AcCallback<AcApiResponse<AcAccountToken>> callback);

    void refreshToken(AcCallback<AcApiResponse<AcAccountToken>> callback);

    boolean switchEnv(int env, Boolean isOpOverSea);
}
