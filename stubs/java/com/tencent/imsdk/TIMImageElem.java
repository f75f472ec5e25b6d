/*
 * Stand-in for the Tencent IM SDK: image element. Its images are kept on this device, so each size points at the local file.
 */
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Compression level of the sent image (0 original, 1 high, 2 low); kept as given.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> list = new ArrayList<>();
        if (path == null || path.isEmpty()) return list;
        for (TIMImageType t : TIMImageType.values()) {
            list.add(new TIMImage(t, path));
        }
        return list;
    }
}
