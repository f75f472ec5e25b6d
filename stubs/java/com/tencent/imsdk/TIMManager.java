/*
 * Stand-in for the Tencent IM SDK: the IM entry point, with an in-memory service behind it. It keeps each
 * user's conversations (by type and peer) and profiles for the life of the process; a C2C message
 * sent by one user lands, unread, in the peer's conversation with the sender, unless the peer has
 * blocked the sender. Every callback is posted to the main thread, as the SDK does.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final String TAG = "TIMManager";
    private static final TIMManager instance = new TIMManager();

    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** By receiver: the messages that reached a user who was not logged in, for the listeners at login. */
    private final Map<String, List<TIMMessage>> offline = new HashMap<>();
    private Handler handler;
    private TIMSdkConfig sdkConfig = new TIMSdkConfig(0);
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    /**
     * An empty identifier or sig fails with 6017. Otherwise the user is logged in: cb.onSuccess,
     * then the connection listener's onConnected and the refresh listener's onRefresh, then the
     * message listeners get, once, the messages that came while the user was logged out.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            error(cb, 6017, "invalid identifier or user sig");
            return;
        }
        loginUser = identifier;
        log("login " + identifier);
        success(cb);
        final TIMUserConfig config = userConfig;
        post(new Runnable() {
            @Override
            public void run() {
                if (config.getConnectionListener() != null) config.getConnectionListener().onConnected();
                if (config.getRefreshListener() != null) config.getRefreshListener().onRefresh();
                List<TIMMessage> missed = offline.remove(identifier);
                if (missed != null) tell(missed);
            }
        });
    }

    public void logout(TIMCallBack cb) {
        log("logout " + loginUser);
        loginUser = "";
        success(cb);
    }

    /**
     * The identifier of the logged-in user, "" when nobody is.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser, type, peer);
    }

    /**
     * The logged-in user's conversations that hold messages, the latest message first.
     */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversationsOf(loginUser).values()) {
            if (!c.msgs.isEmpty()) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(last(b), last(a)));
        return list;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return conversationsOf(loginUser).remove(type + ":" + peer) != null;
    }

    private static long last(TIMConversation c) {
        return c.msgs.get(c.msgs.size() - 1).timestamp;
    }

    private Map<String, TIMConversation> conversationsOf(String user) {
        Map<String, TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> map = conversationsOf(user);
        TIMConversation c = map.get(type + ":" + peer);
        if (c == null) {
            c = new TIMConversation(type, peer);
            map.put(type + ":" + peer, c);
        }
        return c;
    }

    /**
     * Puts a sent C2C message into the receiver's conversation with the sender, and tells the
     * message listeners when the receiver is the logged-in user, or keeps it for them until the
     * receiver logs in. Answers false, delivering nothing, when the receiver has blocked the sender.
     */
    boolean deliver(TIMMessage sent) {
        TIMConversation from = sent.conversation;
        if (from.getType() != TIMConversationType.C2C || from.getPeer().equals(sent.sender)) return true;
        if (TIMFriendshipManagerExt.getInstance().blocks(from.getPeer(), sent.sender)) return false;
        TIMConversation target = conversationOf(from.getPeer(), TIMConversationType.C2C, sent.sender);
        TIMMessage copy = sent.copyFor(target);
        target.msgs.add(copy);
        if (from.getPeer().equals(loginUser)) {
            tell(Collections.singletonList(copy));
        } else {
            if (!offline.containsKey(from.getPeer())) offline.put(from.getPeer(), new ArrayList<TIMMessage>());
            offline.get(from.getPeer()).add(copy);
        }
        return true;
    }

    private void tell(List<TIMMessage> list) {
        for (TIMMessageListener l : messageListeners) {
            if (l.onNewMessages(list)) break;
        }
    }

    /**
     * Stand-in only, the service's side: sends msg as sender to receiver (both in the sender's
     * conversation and, unless blocked, in the receiver's), as the IM's server API does.
     */
    public void sendAs(final String sender, final String receiver, final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                msg.conversation = conversationOf(sender, TIMConversationType.C2C, receiver);
                msg.sender = sender;
                msg.status = TIMMessageStatus.SendSucc;
                msg.conversation.msgs.add(msg);
                deliver(msg);
            }
        });
    }

    /**
     * Stand-in only, the service's side (any thread): writes a user's nickname and avatar, as a
     * service imports its accounts into its IM.
     */
    public synchronized void setProfile(String identifier, String nickName, String faceUrl) {
        TIMUserProfile p = profile(identifier);
        p.nickName = nickName == null ? "" : nickName;
        p.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    private void log(String text) {
        if (sdkConfig.getLogLevel().compareTo(TIMLogLevel.INFO) >= 0) Log.i(TAG, text);
    }

    /** Stand-in only: runs r on the main thread. */
    public void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    /** Stand-in only: tells cb of success on the main thread. */
    public void success(final TIMCallBack cb) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    /** Stand-in only: gives cb its value on the main thread. */
    public <T> void value(final TIMValueCallBack<T> cb, final T value) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    /** Stand-in only: tells cb of an error on the main thread. */
    public void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    /** Stand-in only: tells cb of an error on the main thread. */
    public void error(final TIMValueCallBack<?> cb, final int code, final String desc) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }
}
