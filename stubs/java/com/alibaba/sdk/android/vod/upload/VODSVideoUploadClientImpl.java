/*
 * Stand-in for Aliyun VOD short-video upload: Aliyun's video service can't be had here, so the
 * files go to the API server stand-in, whose base URL is the system property "vod.upload.url".
 * When it is unset (as on a device with no server) every upload fails through onUploadFailed.
 * When set, an upload makes two requests, each carrying the session's STS token in the header
 * "X-Security-Token":
 *   POST <url>/video?title=<SvideoInfo title, URL-encoded>, body: the video file's bytes
 *        (application/octet-stream); response body (plain text, UTF-8): the video id.
 *   POST <url>/cover, body: the cover image's bytes; response body: the cover image's URL.
 * A failed request is tried again up to the config's maxRetryCount times. All callbacks run on the
 * main thread: progress while sending, then onUploadSucceed(videoId, coverUrl) or
 * onUploadFailed(code, message). cancel and release stop the upload with no further callback.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private Handler mainHandler;
    private volatile boolean cancelled;
    private long uploaded;
    private long total;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        mainHandler = new Handler(Looper.getMainLooper());
        cancelled = false;
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        final String baseUrl = System.getProperty("vod.upload.url");
        final String problem = baseUrl == null || baseUrl.isEmpty() ? "vod.upload.url is not set"
                : info.getVideoPath() == null || info.getImagePath() == null ? "no video or cover file" : null;
        if (problem != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadFailed("UploadFailed", problem);
                }
            });
            return;
        }
        new Thread() {
            @Override
            public void run() {
                File video = new File(info.getVideoPath());
                File cover = new File(info.getImagePath());
                uploaded = 0;
                total = video.length() + cover.length();
                try {
                    String title = info.getSvideoInfo() == null || info.getSvideoInfo().getTitle() == null
                            ? "" : info.getSvideoInfo().getTitle();
                    final String videoId = send(baseUrl + "/video?title=" + URLEncoder.encode(title, "UTF-8"),
                            video, info, callback);
                    final String coverUrl = send(baseUrl + "/cover", cover, info, callback);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadSucceed(videoId, coverUrl);
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed("UploadFailed", String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }.start();
    }

    /** Sends one file, retrying as configured, and returns the response body. */
    private String send(String url, File file, VodSessionCreateInfo info, final VODSVideoUploadCallback callback)
            throws IOException {
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        int retries = config == null ? 0 : config.getMaxRetryCount();
        long start = uploaded;
        for (int attempt = 0; ; attempt++) {
            try {
                String body = sendOnce(url, file, info, config, callback);
                if (attempt > 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadRetryResume();
                        }
                    });
                }
                return body;
            } catch (final IOException e) {
                if (cancelled || attempt >= retries) {
                    throw e;
                }
                uploaded = start;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadRetry("UploadFailed", String.valueOf(e.getMessage()));
                    }
                });
            }
        }
    }

    private String sendOnce(String url, File file, VodSessionCreateInfo info, VodHttpClientConfig config,
                            final VODSVideoUploadCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (config != null) {
                connection.setConnectTimeout(config.getConnectionTimeout());
                connection.setReadTimeout(config.getSocketTimeout());
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            if (info.getSecurityToken() != null) {
                connection.setRequestProperty("X-Security-Token", info.getSecurityToken());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    uploaded += n;
                    final long done = uploaded;
                    final long all = total;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(done, all);
                        }
                    });
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8").trim();
        } finally {
            connection.disconnect();
        }
    }

    /** Runs on the main thread unless the upload was cancelled meanwhile. */
    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void release() {
        cancelled = true;
    }
}
