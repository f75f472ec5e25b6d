/*
 * Turns group-assistant callbacks from the SDK into Observable notifications. init makes this
 * singleton the group assistant listener on the user config. Each add, delete or update arrives as
 * a NotifyCmd whose type tells observers how to read its data. The group cache and the
 * conversation presenter both branch on DEL versus the other two types.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;

import java.util.Observable;

/**
 * 群组变化通知
 */
public class GroupEvent extends Observable implements TIMGroupAssistantListener {

    private static volatile GroupEvent instance;

    public enum NotifyType {
        ADD, DEL, UPDATE
    }

    /**
     * data is the TIMGroupCacheInfo (ADD, UPDATE) or the group id (DEL).
     */
    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // The listener is set on a group-extension wrapper around config, and the result of that
        // call is what is returned.
        return new TIMUserConfigGroupExt(config).setGroupAssistantListener(this);
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo info) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.ADD, info));
    }

    @Override
    public void onGroupDelete(String groupId) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, groupId));
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo info) {
        // UPDATE carries the same payload type as ADD, which lets observers handle both in one
        // branch.
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.UPDATE, info));
    }
}
