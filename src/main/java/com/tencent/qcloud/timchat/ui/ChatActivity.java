/*
 * Runs one chat. It loads history from the TIM conversation in pages of 20 and keeps the shown
 * messages oldest first. It listens on MessageEvent for incoming and outgoing messages and marks
 * the conversation read. Text and location messages are sent by announcing them on MessageEvent,
 * which shows them here through update and tells other observers. The "identify" and "type" extras
 * passed by navToChat and PushUtil pick the conversation.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.chat.ChatMoreActivity;
import com.sy.shenyue.activity.chat.SelectLocationActivity;
import com.sy.shenyue.widget.TitleActionBar;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.model.CustomMessage;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.model.MyConversationUsersInfo;
import com.tencent.qcloud.timchat.model.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面：显示一个会话的消息，发送文本消息，送礼物（GiftShopActivity）和发送位置（SelectLocationActivity）。
 * 单聊时上方显示与对方的订单（ChatOrderFrament），标题栏“更多”打开ChatMoreActivity（拉黑、举报、清空消息）
 */
public class ChatActivity extends BaseActivity implements Observer {

    /**
     * Number of messages asked for in each history fetch.
     */
    private static final int PAGE = 20;
    private static final int REQUEST_MORE = 1;
    private static final int REQUEST_LOCATION = 2;

    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    /**
     * Shown messages, oldest first; the adapter draws straight from this list.
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    /**
     * True while a history fetch is in flight; loadMessages drops new requests until it clears.
     */
    private boolean loading;

    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks for the title.
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        super.onCreate(savedInstanceState);
        // A chat opened before the conversation list knew this user asks the IM for the name.
        if (MyConversationUsersInfo.getInstance().getUser(identify) == null) {
            // On success each returned profile is cached and the title is refreshed; on error the
            // title keeps showing the identifier.
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> profiles) {
                    for (TIMUserProfile profile : profiles) {
                        MyConversationUsersInfo.getInstance().setUser(profile);
                    }
                    getTitleActionBar().setTitle(getTitleText());
                }
            });
        }
        // Every load, send and read call in this screen goes through this conversation.
        conversation = TIMManager.getInstance().getConversation(type, identify);
        listView = (ListView) findViewById(R.id.t_chat_list);
        input = (EditText) findViewById(R.id.t_chat_input);
        adapter = new ChatAdapter(this, R.layout.t_chat_item_message, messageList);
        listView.setAdapter(adapter);
        // Scrolling to the top loads the earlier messages.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the first row visible and the list holds
                // messages; the oldest shown message is the anchor for the next older page.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && !messageList.isEmpty()) {
                    loadMessages(messageList.get(0).getMessage());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        findViewById(R.id.t_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        findViewById(R.id.t_chat_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, GiftShopActivity.class);
                intent.putExtra("peopleNumInt", 99);
                intent.putExtra("isPull", false);
                intent.putExtra("isChat", true);
                intent.putExtra("toUid", identify);
                startActivity(intent);
            }
        });
        findViewById(R.id.t_chat_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, SelectLocationActivity.class);
                intent.putExtra("toUid", identify);
                startActivityForResult(intent, REQUEST_LOCATION);
            }
        });
        // Only one-to-one chats get the "more" action and the order panel.
        if (type == TIMConversationType.C2C) {
            getTitleActionBar().addAction(new TitleActionBar.ActionItem("更多", new TitleActionBar.Action() {
                @Override
                public void action(View view) {
                    Intent intent = new Intent(ChatActivity.this, ChatMoreActivity.class);
                    intent.putExtra("toUid", identify);
                    startActivityForResult(intent, REQUEST_MORE);
                }
            }));
            ChatOrderFrament orderFragment = new ChatOrderFrament();
            Bundle args = new Bundle();
            args.putString("identify", identify);
            orderFragment.setArguments(args);
            // After a recreation the fragment manager restores the earlier fragment itself, so
            // adding only on first creation keeps a second copy from stacking up.
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.t_chat_order, orderFragment).commit();
        }
        // Registered before the first load and removed in onDestroy.
        MessageEvent.getInstance().addObserver(this);
        // A null anchor asks for the newest page.
        loadMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.t_chat_activity;
    }

    @Override
    public String getTitleText() {
        // Uses only the conversation cache, so the title is the identifier until the profile fetch
        // in onCreate fills it.
        TIMUserProfile profile = MyConversationUsersInfo.getInstance().getUser(identify);
        return profile == null || TextUtils.isEmpty(profile.getNickName()) ? identify : profile.getNickName();
    }

    /**
     * Loads a page of messages older than last (the newest page when last is null) and puts them
     * before the shown ones.
     */
    private void loadMessages(final TIMMessage last) {
        if (loading) return;
        loading = true;
        conversation.getMessage(PAGE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                loading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                loading = false;
                List<Message> page = new ArrayList<>();
                TIMMessage previous = null;
                // The list is newest first.
                for (int i = list.size() - 1; i >= 0; i--) {
                    // Walks from oldest to newest; unsupported messages are skipped and do not
                    // become the previous message for the time check.
                    Message message = MessageFactory.getMessage(list.get(i));
                    if (message == null) continue;
                    message.setHasTime(previous);
                    previous = list.get(i);
                    page.add(message);
                }
                // The old top message now follows this page's newest one, so its time flag is
                // recomputed against it; on an empty page previous is null.
                if (!messageList.isEmpty()) messageList.get(0).setHasTime(previous);
                messageList.addAll(0, page);
                adapter.notifyDataSetChanged();
                // The first load jumps to the bottom. Later loads keep the reader's place: with 20
                // new messages added above, index 20 is the row that was on top before.
                listView.setSelection(last == null ? messageList.size() - 1 : page.size());
                readMessages();
            }
        });
    }

    private void addMessage(Message message) {
        // The time flag compares against the last shown message, or null for the first one.
        message.setHasTime(messageList.isEmpty() ? null : messageList.get(messageList.size() - 1).getMessage());
        messageList.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(messageList.size() - 1);
    }

    private void send() {
        String text = input.getText().toString();
        // Blank or whitespace-only input is not sent, but the text goes out untrimmed.
        if (TextUtils.isEmpty(text.trim())) return;
        input.setText("");
        send(new TextMessage(text));
    }

    private void send(Message message) {
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Both outcomes redraw the list, so the message row can show its new state.
                adapter.notifyDataSetChanged();
                Toast.makeText(ChatActivity.this, "发送失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                adapter.notifyDataSetChanged();
                // Tells the conversation list to redraw.
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // Announced as a new message: this screen shows it (update) and the conversation list takes it as the last one.
        MessageEvent.getInstance().onNewMessage(message.getMessage());
    }

    private void readMessages() {
        // Called after each page load, after each shown message of this chat, and on pause.
        new TIMConversationExt(conversation).setReadMessage(null, null);
    }

    /**
     * New messages of this conversation are shown and marked read.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Notifications without a message, such as the null sent after a successful send or after
        // clearing, do nothing here.
        if (!(data instanceof TIMMessage)) return;
        TIMMessage msg = (TIMMessage) data;
        TIMConversation c = msg.getConversation();
        // Messages of other conversations are ignored; sent messages also arrive here through
        // send's announcement.
        if (c.getType() != type || !c.getPeer().equals(identify)) return;
        Message message = MessageFactory.getMessage(msg);
        if (message == null) return;
        addMessage(message);
        readMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChatMoreActivity answers RESULT_OK after it cleared the messages.
        if (requestCode == REQUEST_MORE && resultCode == RESULT_OK) {
            // Only the local list is emptied; the null event makes other observers refresh.
            messageList.clear();
            adapter.notifyDataSetChanged();
            MessageEvent.getInstance().onNewMessage(null);
        }
        // SelectLocationActivity answers the chosen point, its address and title, and the map snapshot.
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            // Missing coordinates fall back to 0.
            send(new CustomMessage(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                    data.getStringExtra("address"), data.getStringExtra("title"), data.getStringExtra("bitmapStr")));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        readMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops MessageEvent from calling a destroyed screen.
        MessageEvent.getInstance().deleteObserver(this);
    }
}
