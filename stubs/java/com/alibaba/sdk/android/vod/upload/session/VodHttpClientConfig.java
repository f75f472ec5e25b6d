// Stand-in for Aliyun VOD short-video upload: retries and timeouts (ms) of the upload requests.
package com.alibaba.sdk.android.vod.upload.session;

/**
 * Upload retry count and timeouts, each 0 unless set; build() returns the builder's one shared
 * instance.
 */
public class VodHttpClientConfig {
    int maxRetryCount;
    int connectionTimeout;
    int socketTimeout;

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int maxRetryCount) {
            config.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            config.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            config.socketTimeout = socketTimeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
