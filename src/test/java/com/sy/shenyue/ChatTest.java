/*
 * Drives one-to-one chat through the IM SDK under Robolectric, covering these screens: the
 * messages tab, the chat screen with its more, gift, location and order panels, greetings, system
 * messages and friend requests. Users are made on the server. Each switch of user calls actAs
 * before imLogin, because imLogin reads the user signature from the app's preferences. Screens are
 * built from the intents earlier screens started. waitFor polls the main looper until IM or server
 * answers reach the views. Checks read the views and also the IM conversations or the server state
 * directly.
 */
package com.sy.shenyue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.chat.ChatMoreActivity;
import com.sy.shenyue.activity.chat.MeetListActivity;
import com.sy.shenyue.activity.chat.SayHelloActivity;
import com.sy.shenyue.activity.chat.SayHelloListActivity;
import com.sy.shenyue.activity.chat.SayHelloRecommentActivity;
import com.sy.shenyue.activity.chat.SelectLocationActivity;
import com.sy.shenyue.activity.chat.SystemNesListActivity;
import com.sy.shenyue.activity.mine.MyGetGiftListActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.qcloud.timchat.ui.FriendshipHandleActivity;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.DialogInterface;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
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
import static com.sy.shenyue.MineTest.toast;
import static com.sy.shenyue.OrdersTest.call;
import static com.sy.shenyue.OrdersTest.confirmLatestDialog;
import static com.sy.shenyue.OrdersTest.datas;
import static com.sy.shenyue.OrdersTest.order;
import static com.sy.shenyue.OrdersTest.skillOrder;
import static com.sy.shenyue.OrdersTest.waitStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 52, 53, 54, 55, 56, 57, 58, 59, 60, 61: chatting one to one through the IM stand-in, and the chat's screens. */
public class ChatTest extends AppTest {

    /** Logs in to IM as the app's login does: the user id with the signature the login stored. */
    static void imLogin(String uid) {
        // A one-cell flag lets the callback report success. A failed login throws from the
        // callback. If neither callback runs, waitFor fails after 10 s.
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

    /** Jobs 52, 53: the messages tab lists the conversation under the friend's new name; its row opens the chat, titled so, which sends a text and refuses a blank one. */
    @Test
    public void openConversationFromListAndSendText() {
        String me = person("小明", "1");
        String friend = person("小红", "2");
        // The rename happens before any chat, so the list row and chat title must show "红红", not
        // the name given at creation.
        call(friend, "user/updateUserInfo", "nickname", "红红");
        // The friend writes first, so the conversation is on my list.
        actAs(friend);
        imLogin(friend);
        // The friend sends with no callback. The idle that follows runs the posted send before the
        // session switches to me.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).sendMessage(new TextMessage("你好呀").getMessage(), null);
        ShadowLooper.idleMainLooper();
        actAs(me);
        imLogin(me);

        // The "tab" extra 2 opens the home screen on its messages tab. newsFragment is read
        // straight from the activity as the conversation list.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 2)).setup();
        ConversationFragment conversations = (ConversationFragment) home.get().newsFragment;
        final ListView list = (ListView) conversations.getView().findViewById(R.id.list);
        // getView with a null convertView draws a fresh row on each poll. Both the count and the
        // drawn name must match before the test goes on.
        waitFor("the conversation on the list, named", () -> list.getAdapter().getCount() == 1
                && "红红".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString()));
        Shadows.shadowOf(list).performItemClick(0);
        Intent open = Shadows.shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        // The chat is built from the very intent the list row started, with its extras as given.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ArrayList<View> title = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
        // exactly one title view must show the name.
        chat.findViewById(R.id.bar_title).findViewsWithText(title, "红红", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        final ListView messages = (ListView) chat.findViewById(R.id.t_chat_list);
        waitFor("the friend's message", () -> messages.getAdapter().getCount() == 1);
        EditText input = (EditText) chat.findViewById(R.id.t_chat_input);
        // An empty message is not sent.
        input.setText("  ");
        chat.findViewById(R.id.t_chat_send).performClick();
        input.setText("今晚一起吃饭吗");
        chat.findViewById(R.id.t_chat_send).performClick();
        // Waits for the list to hold both messages and for IM to mark my last message to the
        // friend SendSucc. The list alone could update before IM confirms.
        waitFor("the message sent", () -> messages.getAdapter().getCount() == 2
                && TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getLastMsgs(1, null).get(0).status() == TIMMessageStatus.SendSucc);
        // The last message is read back from IM's own store and unwrapped with TextMessage, to
        // compare the sent text with the text shown.
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getLastMsgs(1, null).get(0);
        assertEquals("今晚一起吃饭吗", new TextMessage(sent).getText());
        assertEquals("今晚一起吃饭吗", ((TextMessage) messages.getAdapter().getItem(1)).getText());
        // Pausing and resuming the home screen makes the conversation list show the newest text as
        // the row's last message.
        home.pause().resume();
        TextView last = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.last_message);
        assertEquals("今晚一起吃饭吗", last.getText().toString());
    }

    /**
     * Builds the intent ChatActivity is opened with: the other user's id under "identify" and a
     * C2C conversation type.
     */
    private static Intent chat(String with) {
        return new Intent().putExtra("identify", with).putExtra("type", TIMConversationType.C2C);
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** Job 59: the newest order between the two shows in the chat; agreeing there moves it on. */
    @Test
    public void orderInChatAgreed() {
        // skillOrder from OrdersTest creates an order between the two. The coach then opens the
        // chat with the pupil.
        String coach = person("教练三", "1"), pupil = person("学员三", "2");
        String orderId = skillOrder(coach, pupil);
        actAs(coach);
        imLogin(coach);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chat(pupil)).setup().get();
        // Waits for the panel's status and its action button, since the order arrives from the
        // server after the screen is set up.
        waitFor("the order panel", () -> "待确认".equals(text(chat, R.id.tvStatus).getText().toString()) && text(chat, R.id.btnEvaluate).isShown());
        assertEquals("100元", text(chat, R.id.tvPrice).getText().toString());
        assertEquals("同意邀约", text(chat, R.id.btnEvaluate).getText().toString());
        chat.findViewById(R.id.btnEvaluate).performClick();
        // The agree tap asks for confirmation first. waitStatus then polls the server until the
        // order's status is "2".
        confirmLatestDialog();
        waitStatus(coach, orderId, "2");
        // The panel must reload from the server and show the new status "待开始".
        waitFor("the panel refreshed", () -> "待开始".equals(text(chat, R.id.tvStatus).getText().toString()));
    }

    /**
     * Reads IM's blacklist through its callback. The list of lists carries the answer out of the
     * anonymous class, and waitFor spins until it arrives.
     */
    private static List<String> imBlackList() {
        final List<List<String>> got = new ArrayList<>();
        TIMFriendshipManagerExt.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(List<String> list) {
                got.add(list);
            }
        });
        waitFor("the IM blacklist", () -> !got.isEmpty());
        return got.get(0);
    }

    /**
     * Counts the entries under imBlackList in the server's answer to my/getImBlackList for uid.
     */
    private static int serverBlackList(String uid) {
        return ((List<?>) datas(call(uid, "my/getImBlackList")).get("imBlackList")).size();
    }

    /** Jobs 60, 72: from the chat's more screen block and unblock (IM and server), report the user (the only report of a user the app reaches), and clear the chat back to it. */
    @Test
    public void chatSettingsBlockReportClear() {
        String me = person("阿强", "1"), him = person("路人", "1");
        actAs(me);
        imLogin(me);
        // A message is sent first, so the conversation has content for the clear step at the end
        // to remove.
        ActivityController<ChatActivity> chatting = Robolectric.buildActivity(ChatActivity.class, chat(him)).setup();
        ((EditText) chatting.get().findViewById(R.id.t_chat_input)).setText("在吗");
        chatting.get().findViewById(R.id.t_chat_send).performClick();
        ListView messages = (ListView) chatting.get().findViewById(R.id.t_chat_list);
        waitFor("the message", () -> messages.getAdapter().getCount() == 1);
        ArrayList<View> action = new ArrayList<>();
        // The "更多" action is found by its text anywhere in the window and tapped. The more screen
        // is then built from the intent it started.
        chatting.get().getWindow().getDecorView().findViewsWithText(action, "更多", View.FIND_VIEWS_WITH_TEXT);
        action.get(0).performClick();
        Intent more = Shadows.shadowOf(chatting.get()).getNextStartedActivity();
        assertEquals(him, more.getStringExtra("toUid"));
        ChatMoreActivity screen = Robolectric.buildActivity(ChatMoreActivity.class, more).setup().get();
        SwitchButton black = (SwitchButton) screen.findViewById(R.id.sbAddBlack);
        // Moves the looper clock 1.1 s so the more screen's delayed posts run before the switch's
        // state is read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse(black.isChecked());
        // Each toggle must reach both sides: the server list is polled, and then IM's blacklist is
        // checked. Blocking adds him, and the second toggle empties both.
        black.toggle();
        waitFor("blocked on the server", () -> serverBlackList(me) == 1);
        assertEquals(him, imBlackList().get(0));
        black.toggle();
        waitFor("unblocked on the server", () -> serverBlackList(me) == 0);
        assertTrue(imBlackList().isEmpty());

        screen.findViewById(R.id.rlReport).performClick();
        // The report dialog's first option is tapped. The report is then checked on the server:
        // uid me, accusationId him, type "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message1).performClick();
        toast("举报成功");
        assertTrue(server.community.reports().stream().anyMatch(r -> me.equals(r.get("uid")) && him.equals(r.get("accusationId")) && "2".equals(r.get("type"))));

        // In this clear dialog the negative button is the confirming one. The screen then finishes
        // with RESULT_OK, and IM holds no messages with him.
        screen.findViewById(R.id.rlClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the chat cleared", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(TIMManager.getInstance().getConversation(TIMConversationType.C2C, him).getLastMsgs(1, null).isEmpty());
        // The more screen's result is fed back to the chat by hand. The chat's message list must
        // then be empty.
        Shadows.shadowOf(chatting.get()).receiveResult(more, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
        assertEquals(0, messages.getAdapter().getCount());
    }

    /** Job 58: the chat's gift button opens the shop in chat mode; the gift is paid from gold, the shop closes, and the gift shows in her chat, opening her gifts. */
    @Test
    public void giftInChat() {
        String me = person("送花人", "1"), her = person("收花人", "2");
        // 5 gold is credited. Sending one of the first gift leaves 4, as checked below.
        server.tasks.addGold(me, 5, "充值");
        actAs(me);
        imLogin(me);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chat(her)).setup().get();
        chat.findViewById(R.id.t_chat_gift).performClick();
        Intent intent = Shadows.shadowOf(chat).getNextStartedActivity();
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        RecyclerView gifts = (RecyclerView) shop.findViewById(R.id.recyclerView);
        // Waits for the gift data and for a drawn first child at adapter position 0, so the tap
        // hits gift 0. It also waits for the balance label to show "5".
        waitFor("the gifts and the gold", () -> !((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().isEmpty() && gifts.getChildCount() > 0
                && gifts.getChildAdapterPosition(gifts.getChildAt(0)) == 0 && "5".equals(text(shop, R.id.tvGoldNum).getText().toString()));
        gifts.getChildAt(0).performClick();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) content.findViewById(R.id.etNum)).setText("1");
        content.findViewById(R.id.btnSend).performClick();
        waitFor("the gift sent", shop::isFinishing);
        assertEquals("礼物赠送成功", ShadowToast.getTextOfLatestToast());
        // The shop finishes with RESULT_CANCELED. Gold drops 5 - 1 = 4, and her gift box on the
        // server gains one entry.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(shop).getResultCode());
        assertEquals(4, server.tasks.gold(me));
        assertEquals(1, server.tasks.giftBox(her).size());

        actAs(her);
        imLogin(her);
        ChatActivity hers = Robolectric.buildActivity(ChatActivity.class, chat(me)).setup().get();
        ChatAdapter.ViewHolder gift = bubble(hers);
        // In her chat the gift arrives as a left-side bubble. Its label must equal the name of the
        // gift the server recorded.
        assertEquals(server.tasks.giftBox(her).get(0).get("name"), label(gift.leftMessage, R.id.tvGift));
        gift.leftMessage.performClick();
        assertEquals(MyGetGiftListActivity.class.getName(), Shadows.shadowOf(hers).getNextStartedActivity().getComponent().getClassName());
    }

    /** The one message of the chat, drawn. */
    private static ChatAdapter.ViewHolder bubble(ChatActivity chat) {
        // Waits until the chat holds exactly one message. It then draws row 0 fresh and returns
        // the ChatAdapter holder kept in the row's tag.
        ListView messages = (ListView) chat.findViewById(R.id.t_chat_list);
        waitFor("the message", () -> messages.getAdapter().getCount() == 1);
        return (ChatAdapter.ViewHolder) messages.getAdapter().getView(0, null, messages).getTag();
    }

    private static String label(View bubble, int id) {
        return ((TextView) bubble.findViewById(id)).getText().toString();
    }

    /** Job 57 (and 53's title when the chat is opened first): the chat's location button opens the map picker; the place it answers is sent and shows in her chat. */
    @Test
    public void locationInChat() {
        String me = person("定位人", "1"), her = person("看位置", "2");
        // Sets her server nickname, which the chat title must show after loading.
        call(her, "user/updateUserInfo", "nickname", "看位置");
        actAs(me);
        imLogin(me);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chat(her)).setup().get();
        ArrayList<View> title = new ArrayList<>();
        // The search runs again on each poll, because the title is filled in after the screen is
        // set up.
        waitFor("her name in the title", () -> {
            chat.findViewById(R.id.bar_title).findViewsWithText(title, "看位置", View.FIND_VIEWS_WITH_TEXT);
            return !title.isEmpty();
        });
        chat.findViewById(R.id.t_chat_location).performClick();
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(her, pick.getStringExtra("toUid"));
        // Stands in for the map picker's answer by handing the chat its result directly, with
        // coordinates, address, title and a bitmap path.
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("latitude", 31.23).putExtra("longitude", 121.47)
                .putExtra("address", "中山东一路").putExtra("title", "外滩").putExtra("bitmapStr", "/none.jpg"));
        // Waits for the location message to appear in my chat before switching to her side.
        bubble(chat);

        actAs(her);
        imLogin(her);
        ChatAdapter.ViewHolder place = bubble(Robolectric.buildActivity(ChatActivity.class, chat(me)).setup().get());
        // The received bubble shows the "address" extra in tvTitle and the "title" extra in
        // tvAddress.
        assertEquals("中山东一路", label(place.leftMessage, R.id.tvTitle));
        assertEquals("外滩", label(place.leftMessage, R.id.tvAddress));
    }

    /** Job 60: once she blocks him in the chat settings, his messages to her fail and don't reach her. */
    @Test
    public void blockedSenderRefused() {
        // She opens the more screen for him directly from an intent with his id under "toUid".
        String she = person("拉黑人", "2"), he = person("被拉黑", "1");
        actAs(she);
        imLogin(she);
        ChatMoreActivity more = Robolectric.buildActivity(ChatMoreActivity.class, new Intent().putExtra("toUid", he)).setup().get();
        // Same 1.1 s move of the clock as above, so the switch is settled before the toggle.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        ((SwitchButton) more.findViewById(R.id.sbAddBlack)).toggle();
        waitFor("blocked on the server", () -> serverBlackList(she) == 1);

        actAs(he);
        imLogin(he);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chat(she)).setup().get();
        ((EditText) chat.findViewById(R.id.t_chat_input)).setText("在吗");
        chat.findViewById(R.id.t_chat_send).performClick();
        // His send fails, and the toast carries IM's error text after the app's prefix.
        toast("发送失败：blocked by the receiver");
        actAs(she);
        imLogin(she);
        // After switching back to her, IM holds no message from him.
        assertTrue(TIMManager.getInstance().getConversation(TIMConversationType.C2C, he).getLastMsgs(1, null).isEmpty());
    }

    /**
     * Waits until the adapter holds exactly count items and at least one row is drawn, then
     * returns the first drawn row.
     */
    private static View row(RecyclerView list, int count) {
        waitFor("the rows", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** Taps the messages tab's row shown with that name, once it is listed; answers the screen it opens. */
    static Intent tapRow(HomeActivity home, String name) {
        // Each poll scans every row and draws it fresh to read its name. With duplicate names the
        // last match wins. The index stays -1 until a match is found.
        ListView list = (ListView) home.newsFragment.getView().findViewById(R.id.list);
        int[] row = {-1};
        waitFor("the row " + name, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString())) row[0] = i;
            }
            return row[0] >= 0;
        });
        // After clicking the row, returns the intent that click queued on the home screen.
        Shadows.shadowOf(list).performItemClick(row[0]);
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** Jobs 54, 55, 56: a greeting (an empty one refused) reaches the other's messages tab as a greeting and an invitation message, each opening the chat; the reply; a payment reminder reaches the system messages and opens its order. */
    @Test
    public void greetingsAndSystemMessages() {
        String he = person("大伟", "1"), she = person("小雅", "2");
        actAs(he);
        // The greeting screen gets her user info from the server's accounts and must show her
        // name.
        SayHelloActivity hello = Robolectric.buildActivity(SayHelloActivity.class,
                new Intent().putExtra("userInfo", server.accounts.info(she))).setup().get();
        assertEquals("小雅", text(hello, R.id.userName).getText().toString());
        // Sending with an empty text shows a "请输入内容" toast and does not finish the screen.
        hello.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) hello.findViewById(R.id.etText)).setText("你好，交个朋友");
        hello.findViewById(R.id.btnSend).performClick();
        waitFor("the greeting sent", hello::isFinishing);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());

        actAs(she);
        imLogin(she);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 2)).setup().get();
        // The greeting row's name holds the count of greeters, here one. Its screen's first row
        // opens a chat with him.
        SayHelloListActivity hellos = Robolectric.buildActivity(SayHelloListActivity.class, tapRow(home, "有1人给你打招呼")).setup().get();
        Shadows.shadowOf((ListView) hellos.findViewById(R.id.list)).performItemClick(0);
        assertEquals(he, Shadows.shadowOf(hellos).getNextStartedActivity().getStringExtra("identify"));
        // The "邀约消息" row lists one invitation message. Tapping it opens the chat with him.
        MeetListActivity meets = Robolectric.buildActivity(MeetListActivity.class, tapRow(home, "邀约消息")).setup().get();
        row((RecyclerView) meets.findViewById(R.id.rv_list), 1).performClick();
        Intent open = Shadows.shadowOf(meets).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(he, open.getStringExtra("identify"));

        // The reply screen gets his info and his greeting text, which it shows after the "对方："
        // prefix.
        SayHelloRecommentActivity reply = Robolectric.buildActivity(SayHelloRecommentActivity.class,
                new Intent().putExtra("userInfo", server.accounts.info(he)).putExtra("message", "你好，交个朋友")).setup().get();
        assertEquals("对方：你好，交个朋友", text(reply, R.id.tvSay).getText().toString());
        ((EditText) reply.findViewById(R.id.etText)).setText("你好呀");
        reply.findViewById(R.id.btnRecommend).performClick();
        waitFor("the reply sent", reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // His message list of type "3" holds exactly the one reply.
        assertEquals(1, ((List<?>) datas(call(he, "my/getMessageList", "type", "3")).get("messageVOList")).size());

        String orderId = skillOrder(he, she);
        call(he, "order/confirmOrder", "orderId", orderId);
        // Takes the order from creation through confirm, start with the code read from her copy,
        // and finish. The dun call then sends her the payment reminder.
        call(he, "order/startOrder", "orderId", orderId, "confirmCode", (String) order(she, orderId).get("confirmCode"));
        call(he, "order/finishOrder", "orderId", orderId);
        call(he, "order/dun", "orderId", orderId);
        SystemNesListActivity system = Robolectric.buildActivity(SystemNesListActivity.class, tapRow(home, "系统消息")).setup().get();
        // The system messages screen lists one row. Tapping it opens the order's details with its
        // id.
        row((RecyclerView) system.findViewById(R.id.rv_list), 1).performClick();
        open = Shadows.shadowOf(system).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(orderId, open.getStringExtra("orderId"));
    }

    /** Job 61: a friend request opens showing who asks and their words; agreeing to a request the IM no longer holds fails. */
    @Test
    public void friendRequestScreen() {
        String me = person("阿明", "1");
        actAs(me);
        imLogin(me);
        // The requester's id and words come only from the intent, so the screen shows them before
        // any IM lookup.
        FriendshipHandleActivity handle = Robolectric.buildActivity(FriendshipHandleActivity.class,
                new Intent().putExtra("id", "10086").putExtra("word", "加个好友吧")).setup().get();
        assertEquals("10086", text(handle, R.id.name).getText().toString());
        assertEquals("加个好友吧", text(handle, R.id.word).getText().toString());
        handle.findViewById(R.id.btnAgree).performClick();
        // Agreeing fails with the app's operate_fail text, and the screen stays open.
        toast(handle.getString(R.string.operate_fail));
        assertFalse(handle.isFinishing());
    }
}
