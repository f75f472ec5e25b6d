/*
 * Serializable pair of avatar and uid, used as the items of DynamicInfo's recent-visit list.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class FavortInfo implements Serializable {
    private String avatar;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }
}
