// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): chat page behaviour customisation.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class IMChattingPageOperateion extends BaseAdvice {

    public IMChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    /** The reply bar shows the returned items; by default the SDK's own. */
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> itemList) {
        return itemList;
    }

    /** True when the click was handled here. */
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }
}
