/*
 * Holds one id and name pair, both read-only strings.
 */
package com.sy.shenyue.vo;

public class VideoClassfitionVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
