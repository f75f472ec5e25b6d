package com.sy.shenyue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.shenyue.activity.HomeActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.timchat.model.TextMessage;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static org.junit.Assert.assertEquals;

/** Job 53: chatting one to one through the IM stand-in. */
public class ChatTest extends AppTest {

    /** Logs in to IM as the app's login does: the user id with the signature the login stored. */
    private static void imLogin(String uid) {
        final boolean[] done = new boolean[1];
        LoginBusiness.loginIm(uid, PrefManager.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor("the IM login", () -> done[0]);
    }

    @Test
    public void openConversationFromListAndSendText() {
        String me = person("小明", "1");
        String friend = person("小红", "2");
        // The friend writes first, so the conversation is on my list.
        actAs(friend);
        imLogin(friend);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).sendMessage(new TextMessage("你好呀").getMessage(), null);
        ShadowLooper.idleMainLooper();
        actAs(me);
        imLogin(me);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 2)).setup();
        ConversationFragment conversations = (ConversationFragment) home.get().newsFragment;
        final ListView list = (ListView) conversations.getView().findViewById(R.id.list);
        waitFor("the conversation on the list", () -> list.getAdapter().getCount() == 1);
        Shadows.shadowOf(list).performItemClick(0);
        Intent open = Shadows.shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        final ListView messages = (ListView) chat.findViewById(R.id.t_chat_list);
        waitFor("the friend's message", () -> messages.getAdapter().getCount() == 1);
        EditText input = (EditText) chat.findViewById(R.id.t_chat_input);
        // An empty message is not sent.
        input.setText("  ");
        chat.findViewById(R.id.t_chat_send).performClick();
        input.setText("今晚一起吃饭吗");
        chat.findViewById(R.id.t_chat_send).performClick();
        waitFor("the message sent", () -> messages.getAdapter().getCount() == 2
                && TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getLastMsgs(1, null).get(0).status() == TIMMessageStatus.SendSucc);
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getLastMsgs(1, null).get(0);
        assertEquals("今晚一起吃饭吗", new TextMessage(sent).getText());
        assertEquals("今晚一起吃饭吗", ((TextMessage) messages.getAdapter().getItem(1)).getText());
        home.pause().resume();
        TextView last = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.last_message);
        assertEquals("今晚一起吃饭吗", last.getText().toString());
    }
}
