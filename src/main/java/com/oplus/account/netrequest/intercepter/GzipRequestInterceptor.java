/*
 * Gzip-compresses outgoing request bodies. Requests marked to be ignored, requests with no body,
 * and requests that already carry Content-Encoding go through untouched. Every other request gets
 * a Content-Encoding: gzip header and a wrapped body that compresses its bytes at the moment
 * OkHttp writes them.
 */
package com.oplus.account.netrequest.intercepter;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import util.Logger;

public class GzipRequestInterceptor extends BaseInterceptor {

  /**
   * The wrapper compresses nothing up front; the original body is read only when writeTo runs, so
   * that body must still be writable then.
   */
  private RequestBody gzipBody(final RequestBody body) {
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return body.contentType();
      }

      // The compressed length is unknown in advance.
      @Override
      public long contentLength() {
        return -1;
      }

      @Override
      public void writeTo(BufferedSink sink) throws java.io.IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing the gzip sink writes the remaining compressed data and the gzip trailer. Without
        // it the server would receive a truncated stream.
        gzipSink.close();
      }
    };
  }


  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {

    Request request = chain.request();

    if (isIgnoreIntercept(request)) {
      Logger.info("AcIntercept.Gzip", "ignore intercept!");
      return chain.proceed(request);
    }

    // The Content-Encoding check keeps a body that is already encoded from being compressed a
    // second time.
    if (request.body() == null || request.header("Content-Encoding") != null) {
      Logger.info("AcIntercept.Gzip", "not interceptor!");
      return chain.proceed(request);
    }

    // This can be -1 when the original body does not know its own length.
    long originSize = request.body().contentLength();
    Request newRequest = request.newBuilder()
        .header("Content-Encoding", "gzip")
        .method(request.method(), gzipBody(request.body())).build();

    // The new size logged here is always -1, because the wrapper reports an unknown length.
    Logger.info("AcIntercept.Gzip", "compressed, body size from " + originSize + " to " + newRequest
        .body().contentLength());

    return chain.proceed(newRequest);

  }

}
