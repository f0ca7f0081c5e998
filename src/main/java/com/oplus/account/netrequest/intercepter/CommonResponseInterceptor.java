/*
 * For each request not marked to be skipped, the interceptor sends the request down the chain. On
 * HTTP 200 it passes the response to preParseResponse with the CommonResponse type. Parse
 * exceptions are only logged, and every path returns the response that came back from the chain.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import model.CommonResponse;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.google.gson.reflect.TypeToken;
import util.Logger;

public class CommonResponseInterceptor extends BaseInterceptor {

  private Context context;

  private Gson gson;

  public CommonResponseInterceptor(Context context) {
    this.context = context;
    gson = new Gson();
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    Request request = chain.request();

    if (isIgnoreIntercept(request)) {
      Logger.info("AcIntercept.Code301", "ignore intercept!");
      return chain.proceed(request);
    }

    Response response = chain.proceed(request);
    if (response != null && 200 == response.code()) {

      // The anonymous TypeToken subclass captures CommonResponse as a reflective Type for Gson. A
      // new one is built on each 200 response.
      Type commonResponseType = new TypeToken<CommonResponse>() {
      }.getType();

      // Any exception thrown while parsing is caught here, so a body that cannot be parsed does
      // not fail the call.
      try {
        preParseResponse(response, commonResponseType);
      } catch (Exception e) {
        Logger.info("AcIntercept.Code301",
            "parse CommonResponse in 301 error:" + e.getMessage());
      }

      Logger.info("AcIntercept.Code301",
          "response or error, errorData null return response! ");
      return response;
    } else {
      Logger.info("AcIntercept.Code301",
          "response null or code: " + (response != null ? response.code() : "") + " return " +
              "response!");
      return response;
    }
  }

}
