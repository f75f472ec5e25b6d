// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): a message of a conversation.
package com.alibaba.mobileim.conversation;

public interface YWMessage {
    /** Kind of message; 8 is a location. */
    int getSubType();
}
