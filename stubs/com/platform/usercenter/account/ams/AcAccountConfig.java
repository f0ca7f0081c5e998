// Stand-in for the account SDK's client configuration (the SDK is not available here).
// It only holds the values it is built with.
package com.platform.usercenter.account.ams;

public class AcAccountConfig {
    public static final long DEFAULT_REQ_TIMEOUT = 10_000L;

    private String appId;
    private String appKey;
    private long timeout = DEFAULT_REQ_TIMEOUT;

    public String getAppId() {
        return appId;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isOpHeytap() {
        return false;
    }

    public static class Builder {
        private final AcAccountConfig config = new AcAccountConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public AcAccountConfig create() {
            return config;
        }
    }
}
