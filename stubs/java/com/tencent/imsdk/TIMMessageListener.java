/*
 * Stand-in for the Tencent IM SDK: told of messages that arrive for the logged-in user.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
