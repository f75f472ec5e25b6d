// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): kinds of conversation.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, Tribe
}
