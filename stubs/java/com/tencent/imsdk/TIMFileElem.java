/*
 * Stand-in for the Tencent IM SDK: file element. The file stays on this device; getToFile copies it.
 */
package com.tencent.imsdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds only the local path and name, with no server copy to fetch.
 */
public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void getToFile(final String dest, final TIMCallBack cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copies from the path set on this device; the SDK downloads the file from its
                // server instead.
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    TIMManager.getInstance().success(cb);
                } catch (IOException e) {
                    new File(dest).delete();
                    TIMManager.getInstance().error(cb, 6004, e.toString());
                }
            }
        }).start();
    }
}
