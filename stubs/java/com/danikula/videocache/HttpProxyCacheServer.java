// Stand-in for AndroidVideoCache 2.7.x (com.danikula.videocache.HttpProxyCacheServer): there is
// no local proxy. getProxyUrl hands back the cached file when a video is fully cached, otherwise
// the URL on the picture host (ImgUtil.onImageHost, the setting "image.base.url") while a
// background download from there fills the cache; the cache keeps the most recently used files
// up to maxCacheSize bytes.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.sy.shenyue.utils.ImgUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final long maxCacheSize;
    private final Set<String> downloading = new HashSet<>();

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        url = ImgUtil.onImageHost(url);
        // The cache name is the URL's MD5 alone, while the library's default name generator also
        // appends the URL's file extension.
        File file = new File(cacheRoot, md5(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        startCaching(url, file);
        return url;
    }

    private void startCaching(final String url, final File file) {
        synchronized (downloading) {
            if (!downloading.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = new File(file.getPath() + ".download");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    temp.delete();
                }
                if (temp.exists() && temp.renameTo(file)) {
                    trim();
                }
                synchronized (downloading) {
                    downloading.remove(url);
                }
            }
        }, "video-cache").start();
    }

    /** Deletes the least recently used cached files until the cache fits maxCacheSize. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            if (!files[i].getName().endsWith(".download")) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            File external = context.getExternalCacheDir();
            cacheRoot = new File(external != null ? external : context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
