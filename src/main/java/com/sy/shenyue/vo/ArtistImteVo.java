/*
 * Read-only pair of a cover string and an id.
 */
package com.sy.shenyue.vo;

public class ArtistImteVo {
    private String cover;
    private String id;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }
}
