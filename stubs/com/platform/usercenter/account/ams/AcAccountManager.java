// Stand-in for the account SDK's entry point (the SDK and the account app are not available here).
// One in-process sign-in state: signed out until a client's login, which signs in and calls back 200.
// Test hooks: signedIn, loginCalls, nextLoginCode (a code other than 200 makes login fail with it)
// and traceUploader; reset() puts all of them back.
package com.platform.usercenter.account.ams;

import android.content.Context;

import com.platform.usercenter.account.ams.clients.AcAccountClient;
import com.platform.usercenter.common.constants.AccountLoginStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AcAccountManager {
    /** Receives trace events. */
    public interface TraceUploader {
        void upload(String systemId, String logTag, String eventId, Map<String, String> map);
    }

    public static volatile boolean signedIn;
    public static final AtomicInteger loginCalls = new AtomicInteger();
    public static volatile int nextLoginCode = 200;
    public static volatile TraceUploader traceUploader;

    private static final Map<String, AcAccountConfig> configs = new ConcurrentHashMap<>();

    private AcAccountManager() {
    }

    public static void reset() {
        signedIn = false;
        loginCalls.set(0);
        nextLoginCode = 200;
        traceUploader = null;
    }

    public static void init(Context context, AcAccountConfig config) {
        if (config != null && config.getAppId() != null) {
            configs.put(config.getAppId(), config);
        }
    }

    public static AccountLoginStatus getAccountLoginStatus() {
        return signedIn ? AccountLoginStatus.LOGIN : AccountLoginStatus.LOGOUT;
    }

    public static AcAccountClient getClient(String appId) {
        return new AcAccountClient();
    }

    public static boolean isGuest() {
        return false;
    }

    public static AcAccountConfig getConfig(String appId) {
        return appId == null ? null : configs.get(appId);
    }

    public static TraceUploader getTraceUploader() {
        return traceUploader;
    }
}
