// Stand-in for the account SDK's interceptor base class (the SDK is not available here).
// A request opts out through the @AcIgnoreIntercept of the java.lang.reflect.Method it is tagged
// with; the response pre-parse reads a peeked copy, so the caller can still read the body.
package com.oplus.account.netrequest.intercepter;

import com.google.gson.Gson;
import com.oplus.account.netrequest.annotation.AcIgnoreIntercept;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseInterceptor implements Interceptor {
    private static final Gson GSON = new Gson();

    protected boolean isIgnoreIntercept(Request request) {
        Method method = request.tag(Method.class);
        AcIgnoreIntercept ignore = method == null ? null : method.getAnnotation(AcIgnoreIntercept.class);
        if (ignore == null) {
            return false;
        }
        if (ignore.value().length == 0) {
            return true;
        }
        for (Class<? extends Interceptor> skipped : ignore.value()) {
            if (skipped == getClass()) {
                return true;
            }
        }
        return false;
    }

    protected Object preParseResponse(Response response, Type type) throws IOException {
        return GSON.fromJson(response.peekBody(Long.MAX_VALUE).string(), type);
    }
}
