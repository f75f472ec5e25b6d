// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): who a conversation is with.
package com.alibaba.mobileim.conversation;

public interface YWConversationBody {
}
