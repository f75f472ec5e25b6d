/*
 * Stand-in for the Tencent IM SDK: group calls. The stand-in service has no groups (the app creates or joins
 * none), so there is no join request to list.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> cb) {
        TIMManager.getInstance().value(cb, new ArrayList<TIMGroupPendencyItem>());
    }
}
