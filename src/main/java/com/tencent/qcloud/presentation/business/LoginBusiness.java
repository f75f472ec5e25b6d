/*
 * Logs the user in and out through the shared IM manager. loginIm wraps the caller's callback so
 * that local state is prepared on success before the caller hears of it, while errors pass
 * straight through with their code and description. logout forwards the caller's callback
 * unchanged.
 */
package com.tencent.qcloud.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.GroupInfo;
import com.tencent.qcloud.timchat.model.UserInfo;

/**
 * 登录IM与登出
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    /**
     * On success the identifier becomes UserInfo's id and the friend and group caches start
     * following their events, before callBack is told.
     */
    public static void loginIm(final String identify, String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                UserInfo.getInstance().setId(identify);
                // Only creating the singletons matters here; the returned instances are discarded.
                FriendshipInfo.getInstance();
                GroupInfo.getInstance();
                callBack.onSuccess();
            }
        });
    }

    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
