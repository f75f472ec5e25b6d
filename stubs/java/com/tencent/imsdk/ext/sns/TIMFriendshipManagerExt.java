/*
 * Stand-in for the Tencent IM SDK: friendship calls, answered from what the stand-in service holds for the
 * logged-in user: its blacklist (which the IM's delivery keeps to), friends and friend requests. The app makes no friend requests, so
 * the request list only holds what addFriendResponse has decided.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt instance = new TIMFriendshipManagerExt();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, List<TIMFriendFutureItem>> futures = new HashMap<>();

    public static TIMFriendshipManagerExt getInstance() {
        return instance;
    }

    private static <V> V of(Map<String, V> map, V empty) {
        String user = TIMManager.getInstance().getLoginUser();
        if (!map.containsKey(user)) map.put(user, empty);
        return map.get(user);
    }

    /**
     * Stand-in only: whether user has blocked identifier (the IM then refuses identifier's messages to user).
     */
    public boolean blocks(String user, String identifier) {
        return blackLists.containsKey(user) && blackLists.get(user).contains(identifier);
    }

    public void getBlackList(TIMValueCallBack<List<String>> cb) {
        TIMManager.getInstance().value(cb, new ArrayList<>(of(blackLists, new LinkedHashSet<String>())));
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        Set<String> set = of(blackLists, new LinkedHashSet<String>());
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            set.add(id);
            results.add(new TIMFriendResult(id));
        }
        TIMManager.getInstance().value(cb, results);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        Set<String> set = of(blackLists, new LinkedHashSet<String>());
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            set.remove(id);
            results.add(new TIMFriendResult(id));
        }
        TIMManager.getInstance().value(cb, results);
    }

    /**
     * The friend requests of the logged-in user, newest first.
     */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        List<TIMFriendFutureItem> list = new ArrayList<>(of(futures, new ArrayList<TIMFriendFutureItem>()));
        Collections.reverse(list);
        TIMManager.getInstance().value(cb, list);
    }

    /**
     * Answers the received request of response's user: agreeing makes the two friends and tells
     * the friendship listener; refusing drops the request. Without such a request it fails with
     * 30001.
     */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        List<TIMFriendFutureItem> list = of(futures, new ArrayList<TIMFriendFutureItem>());
        TIMFriendFutureItem item = null;
        for (TIMFriendFutureItem i : list) {
            if (i.getIdentifier().equals(response.identifier) && i.type == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) item = i;
        }
        if (item == null) {
            TIMManager.getInstance().error(cb, 30001, "no friend request from " + response.identifier);
            return;
        }
        if (response.type == TIMFriendResponseType.Reject) {
            list.remove(item);
        } else {
            item.type = TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
            of(friends, new LinkedHashSet<String>()).add(response.identifier);
            final TIMFriendshipProxyListener l = TIMManager.getInstance().getUserConfig().getFriendshipProxyListener();
            if (l != null) {
                TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(response.identifier), new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> users) {
                        l.onAddFriends(users);
                    }
                });
            }
        }
        TIMManager.getInstance().value(cb, new TIMFriendResult(response.identifier));
    }
}
