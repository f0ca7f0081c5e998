package com.oplus.account.netrequest.intercepter;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stream.BufferedDataSink;
import stream.GzipDataSink;
import stream.Sinks;
import util.Logger;

public class GzipRequestInterceptor extends BaseInterceptor {

  private RequestBody gzipBody(final RequestBody body) {
    return new RequestBody() {
      @Override
      public MediaType b() {
        return body.b();
      }

      // The compressed length is unknown in advance.
      @Override
      public long a() {
        return -1;
      }

      @Override
      public void writeTo(BufferedDataSink sink) {
        BufferedDataSink gzipSink = Sinks.buffer(new GzipDataSink(sink));
        body.writeTo(gzipSink);
        // Closing finishes the gzip stream; without it the compressed output is incomplete.
        gzipSink.close();
      }
    };
  }


  @Override
  public Response intercept(Interceptor.Chain chain) {

    Request request = chain.a();

    if (isIgnoreIntercept(request)) {
      Logger.info("AcIntercept.Gzip", "ignore intercept!");
      return chain.proceed(request);
    }

    // Skips requests with no body or an existing Content-Encoding, so a body is never compressed
    // twice.
    if (request.a() == null || request.d("Content-Encoding") != null) {
      Logger.info("AcIntercept.Gzip", "not interceptor!");
      return chain.proceed(request);
    }

    // Read before wrapping, since the gzip body reports -1.
    long originSize = request.a().a();
    // The method and content type are kept; only the encoding header and body change.
    Request newRequest = request.h()
        .d("Content-Encoding", "gzip")
        .method(request.g(), gzipBody(request.a())).b();

    Logger.info("AcIntercept.Gzip", "compressed, body size from " + originSize + " to " + newRequest
        .a().a());

    return chain.proceed(newRequest);

  }

}
