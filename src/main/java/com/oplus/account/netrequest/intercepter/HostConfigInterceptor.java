/*
 * Fetches the host configuration before requests go out and makes concurrent requests wait for it.
 * When no fetch is running, the request that wins the compare-and-set on isHostConfigRequesting
 * fetches the configuration synchronously from the root of its own URL, records the result, and
 * notifies the shared listener list. Requests arriving during that fetch register a listener and
 * wait on a latch for up to 20 seconds. Every request then proceeds unchanged, whether the fetch
 * succeeded or failed. The flags and the listener list are static, so all instances share one
 * fetch state.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import hostconfig.HostConfigManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import util.Logger;

public class HostConfigInterceptor extends BaseInterceptor {

  private static final String TAG = "AcIntercept.Init";

  /**
   * A copy-on-write list lets a listener remove itself while notifyListeners iterates over it,
   * because the loop walks a snapshot.
   */
  private static List<HostConfigListener> listeners = new CopyOnWriteArrayList<>();

  private Context context;

  private static volatile AtomicBoolean isHostConfigRequesting = new AtomicBoolean(false);

  /**
   * Holds the outcome of the most recent fetch and stays false until one succeeds.
   */
  private static volatile AtomicBoolean isHostConfigSuccess = new AtomicBoolean(false);

  public HostConfigInterceptor(Context context) {
    this.context = context;
  }

  /**
   * Callback for waiting requests; it receives whether the latest fetch succeeded.
   */
  public interface HostConfigListener {

    void onResult(boolean isSuccess);
  }

  /**
   * Blocks the current request until the host config request finishes or 20 seconds pass.
   */
  private void waitForHostConfig() {
    try {
      Logger.info(TAG, Thread.currentThread() + " prepare to wait");
      // Each waiting request gets its own latch, and its listener opens that latch exactly once.
      final CountDownLatch latch = new CountDownLatch(1);
      HostConfigListener listener = new HostConfigListener() {
        @Override
        public void onResult(boolean isSuccess) {
          Logger.info(TAG, Thread.currentThread() + " other request, in callback to countdown:" +
              isSuccess);
          // The listener removes itself so the shared list does not keep listeners whose requests
          // have already moved on.
          listeners.remove(this);
          latch.countDown();
        }
      };
      // The listener is registered before the flag is checked. A fetch that ends after the check
      // therefore still opens the latch, and a fetch that ended before it leaves the flag false.
      listeners.add(listener);
      // Waits only while a fetch is still running, at most 20 seconds; a fetch that has already
      // finished would never call the listener, so it is dropped. The return value is ignored,
      // so the request proceeds either way.
      if (isHostConfigRequesting.get()) {
        latch.await(20, TimeUnit.SECONDS);
      } else {
        listeners.remove(listener);
      }
    } catch (InterruptedException e) {
      Logger.error(TAG,
          Thread.currentThread() + "get interrupted exception: " + e.getMessage());
      e.printStackTrace();
      // Restores the interrupt status so code further up can still see it; the request continues
      // afterwards.
      Thread.currentThread().interrupt();
    }
  }

  private void notifyListeners(boolean isSuccess) {
    try {
      for (HostConfigListener listener : listeners) {
        listener.onResult(isSuccess);
      }
    } catch (Throwable e) {
      Logger.error(TAG, Thread.currentThread() + " triggerRefreshListener exception " +
          e.getMessage());
    }

  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {

    Request request = chain.request();

    if (isIgnoreIntercept(request)) {
      Logger.info(TAG, "ignore intercept!");
      return chain.proceed(request);
    }

    // Only the first request fetches the host config; the others wait for its result.
    if (isHostConfigRequesting.compareAndSet(false, true)) {
      Logger.info(TAG, Thread.currentThread() + ", isGetHostConfigRequesting:" +
          isHostConfigRequesting.get());
      // resolve("/") keeps the scheme, host and port and replaces the path and query with "/". For
      // example, a request for /a/b?x=1 yields that host's root.
      String strategyUrl = request.url().resolve("/").toString();
      boolean updateRes = HostConfigManager.getInstance().requestHostConfig(context, strategyUrl);
      // The running flag is cleared before listeners are notified, so a later request can start a
      // new fetch. The success flag is set before notifyListeners because waiters read it right
      // after their latch opens.
      isHostConfigRequesting.set(false);
      isHostConfigSuccess.set(updateRes);
      Logger.info(TAG, Thread.currentThread() + ", isGetHostConfigSuccess:" +
          isHostConfigSuccess.get());
      notifyListeners(isHostConfigSuccess.get());
    } else {
      waitForHostConfig();
      Logger.info(TAG, Thread.currentThread() + " other request, after await, wait size:" +
          listeners.size() + ", isGetHostConfigSuccess:" + isHostConfigSuccess.get());
      // Both branches only log. The original request goes on in either case.
      if (isHostConfigSuccess.get()) {
        Logger.info(TAG, Thread.currentThread() + ", other request retry same request");
      } else {
        Logger.info(TAG, Thread.currentThread() + ", other request get host config failed, not retry");
      }
    }
    return chain.proceed(request);
  }
}
