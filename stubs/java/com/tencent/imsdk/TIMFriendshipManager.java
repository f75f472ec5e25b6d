/*
 * Stand-in for the Tencent IM SDK: profiles of users, answered from the profiles the stand-in service holds.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            if (id != null && !id.isEmpty()) list.add(TIMManager.getInstance().profile(id));
        }
        TIMManager.getInstance().value(cb, list);
    }
}
