/*
 * Keeps group cache info keyed by group id and updates it from group events once the singleton
 * first subscribes; clear empties the map but keeps the subscription.
 */
package com.tencent.qcloud.timchat.model;

import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.qcloud.presentation.event.GroupEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 群资料缓存，随群组事件更新
 */
public class GroupInfo implements Observer {

    private static GroupInfo instance;
    private final Map<String, TIMGroupCacheInfo> groups = new HashMap<>();

    private GroupInfo() {
        GroupEvent.getInstance().addObserver(this);
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
        if (cmd.type == GroupEvent.NotifyType.DEL) {
            // Removing an id that is not present changes nothing.
            groups.remove((String) cmd.data);
        } else {
            TIMGroupCacheInfo info = (TIMGroupCacheInfo) cmd.data;
            groups.put(info.getGroupInfo().getGroupId(), info);
        }
    }

    public void clear() {
        groups.clear();
    }
}
