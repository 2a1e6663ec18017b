package com.tencent.sonic.sdk;

/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not served): the session pre-loading the
 * game detail page sets up. Sessions are kept by URL with their configuration; nothing is fetched
 * ahead, the page loads in its WebView as usual.
 */
public class SonicSessionConfig {
    boolean supportLocalServer;
    SonicSessionConnectionInterceptor connectionInterceptor;

    public static class Builder {
        private final SonicSessionConfig config = new SonicSessionConfig();

        public Builder setSupportLocalServer(boolean support) {
            config.supportLocalServer = support;
            return this;
        }

        public Builder setConnectionInterceptor(SonicSessionConnectionInterceptor interceptor) {
            config.connectionInterceptor = interceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return config;
        }
    }
}
