/*
 * Stand-in for the Tencent IM SDK: told when friends of the logged-in user are added or removed.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void onAddFriends(List<TIMUserProfile> users);

    void onDelFriends(List<String> identifiers);
}
