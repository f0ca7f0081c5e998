/*
 * Handles HTTP 222 replies that carry a new server key. The response body is read without
 * consuming it, Base64-decoded, turned into a key by ServerKeyDecoder, and saved with
 * ServerKeyStore. The same request is then sent once more down the rest of the chain, and that
 * second response is returned. Any other code, a null body, or an empty decoded key returns the
 * first response as it came.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import util.Logger;
import util.ServerKeyDecoder;
import util.ServerKeyStore;

public class ServerKeyInterceptor extends BaseInterceptor {

  private Context context;

  public ServerKeyInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    Request request = chain.request();

    if (isIgnoreIntercept(request)) {
      Logger.info("AcIntercept.Code222", "ignore intercept!");
      return chain.proceed(request);
    }

    Response response = chain.proceed(request);
    // HTTP 222: the server sends a new key in the body, store it and resend the request.
    if (response != null && 222 == response.code()) {
      if (response.body() == null) {
        Logger.info("AcIntercept.Code222", "Server Code 222 but body null return.");
        return response;
      }

      // peekBody copies the whole body, at most Long.MAX_VALUE bytes, so the original response
      // stays readable if it is returned below.
      String encodedKey = response.peekBody(Long.MAX_VALUE).string();
      byte[] keyBytes = Base64.decode(encodedKey, Base64.NO_WRAP);

      String serverKey = ServerKeyDecoder.decode(keyBytes);
      if (TextUtils.isEmpty(serverKey)) {
        Logger.info("AcIntercept.Code222", "decode key failed then return");
        return response;
      }
      // The key is stored before the resend, so anything reading ServerKeyStore while the retry
      // runs sees the new key.
      ServerKeyStore.save(context, serverKey);

      Logger.info("AcIntercept.Code222", "Server Code 222 create newRequest proceed request.");
      // The rebuilt request has the same URL, headers and body. If the retry answers 222 again,
      // that response is returned as it is, because this method resends only once.
      return chain.proceed(request.newBuilder().build());
    }

    Logger.info("AcIntercept.Code222", "not intercept!, response http code is: " + (response != null ?
        response.code() :
        "null"));

    return response;
  }

}
