/*
 * Fetches the group join-request list and reports its first item and total size to the view;
 * errors and empty lists leave the view untouched.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;

import java.util.List;

/**
 * 群管理（入群申请）逻辑
 */
public class GroupManagerPresenter {

    private GroupManageMessageView view;

    public GroupManagerPresenter(GroupManageMessageView view) {
        this.view = view;
    }

    /**
     * 获取最后一条入群申请和申请数；没有申请时不通知界面
     */
    public void getGroupManageLastMessage() {
        TIMGroupManagerExt.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                if (items.isEmpty()) return;
                // Unlike the friend request count, every item is counted whatever its kind; the
                // int size widens to the long parameter.
                view.onGetGroupManageLastMessage(items.get(0), items.size());
            }
        });
    }
}
