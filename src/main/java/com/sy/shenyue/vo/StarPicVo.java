/*
 * One photo URL with its width and height as strings, so sizing math needs parsing first.
 */
package com.sy.shenyue.vo;

public class StarPicVo {
    private String height;
    private String photoUrl;
    private String width;

    public String getHeight() {
        return height;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getWidth() {
        return width;
    }
}
