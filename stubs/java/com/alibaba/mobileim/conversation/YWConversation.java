// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): a stored conversation.
package com.alibaba.mobileim.conversation;

/**
 * Pairs a conversation type with its body, both fixed.
 */
public class YWConversation {
    private final YWConversationType type;
    private final YWConversationBody body;

    public YWConversation(YWConversationType type, YWConversationBody body) {
        this.type = type;
        this.body = body;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }
}
