/*
 * Pairs a checked flag with an in-memory Bitmap, and the constructor sets both.
 */
package com.sy.shenyue.vo;

import android.graphics.Bitmap;

public class SelectImageVo {
    private boolean isCheck;
    /**
     * Despite its name, this field holds a Bitmap object and not a file path, so callers get the
     * image itself back from getImagePath.
     */
    private Bitmap imagePath;

    public SelectImageVo(boolean isCheck, Bitmap imagePath) {
        this.isCheck = isCheck;
        this.imagePath = imagePath;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Bitmap getImagePath() {
        return imagePath;
    }

    public void setImagePath(Bitmap imagePath) {
        this.imagePath = imagePath;
    }
}
