/*
 * Reads and answers friend requests. getFriendshipLastMessage fetches the pending-friend list and
 * reports its first item to the view, together with a count of incoming requests. The two static
 * helpers send an agree or reject response and leave the result to the caller's callback.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendAddResponse;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendResponseType;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;

import java.util.List;

/**
 * 好友关系链（好友申请）逻辑
 */
public class FriendshipManagerPresenter {

    private FriendshipMessageView friendshipMessageView;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        friendshipMessageView = view;
    }

    /**
     * 获取最后一条好友申请和未处理的申请数；没有申请时不通知界面
     */
    public void getFriendshipLastMessage() {
        TIMFriendshipManagerExt.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            // Errors are dropped, so the view keeps whatever it showed before.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                if (items.isEmpty()) return;
                // Only incoming requests are counted: for items of types IN, OUT, IN the count is
                // 2, while the first item is shown whatever its type.
                long unread = 0;
                for (TIMFriendFutureItem item : items) {
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) unread++;
                }
                friendshipMessageView.onGetFriendshipLastMessage(items.get(0), unread);
            }
        });
    }

    /**
     * 同意好友请求
     */
    public static void acceptFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        // The response targets the requester by identifier; only its type differs between accept
        // and refuse.
        TIMFriendAddResponse response = new TIMFriendAddResponse(identify);
        response.setType(TIMFriendResponseType.AgreeAndAdd);
        TIMFriendshipManagerExt.getInstance().addFriendResponse(response, callBack);
    }

    /**
     * 拒绝好友请求
     */
    public static void refuseFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendAddResponse response = new TIMFriendAddResponse(identify);
        response.setType(TIMFriendResponseType.Reject);
        TIMFriendshipManagerExt.getInstance().addFriendResponse(response, callBack);
    }
}
