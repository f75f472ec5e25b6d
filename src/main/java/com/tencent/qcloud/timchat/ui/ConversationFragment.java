/*
 * Builds and keeps the chat conversation list shown in a ListView, acting as the view for three
 * presenters. The conversation presenter feeds the first list through initView and new messages
 * through updateMessage and updateNewMessage, while the friendship and group-management presenters
 * each add or update one summary item. C2C conversations whose last incoming message is a custom
 * element with JSON "type" 6 are kept apart in the static conversationSayhelloList, and one
 * placeholder item with identify "sys_hi" stands for them in the main list while that list is
 * non-empty. Each list change ends in refresh, which sorts, redraws and tells HomeActivity whether
 * the total unread count is zero. Peer profiles are fetched into MyConversationUsersInfo, and
 * incoming foreground messages can ring or vibrate, timed by the static loginTime and soundTime.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.mine.MyFriendsActivity;
import com.sy.shenyue.eventbus.CommentCountEven;
import com.sy.shenyue.eventbus.OneTouchNewEven;
import com.sy.shenyue.eventbus.UserInfoEven;
import com.sy.shenyue.utils.PxToDp;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.qcloud.presentation.presenter.ConversationPresenter;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.Conversation;
import com.tencent.qcloud.timchat.model.CustomMessage;
import com.tencent.qcloud.timchat.model.FriendshipConversation;
import com.tencent.qcloud.timchat.model.GroupManageConversation;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.model.MyConversationUsersInfo;
import com.tencent.qcloud.timchat.model.NomalConversation;
import com.tencent.qcloud.timchat.utils.Foreground;
import com.tencent.qcloud.timchat.utils.PushUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表界面
 */
public class ConversationFragment extends Fragment implements ConversationView, FriendshipMessageView, GroupManageMessageView {

    private final String TAG = "ConversationFragment";
    private View view;
    private ListView listView;
    /**
     * Backing list handed to the adapter. Code below mutates it in place, sorts it by
     * Conversation's natural order and then calls notifyDataSetChanged rather than building a new
     * adapter.
     */
    private List<Conversation> conversationList = new LinkedList<>();
    /**
     * Static, so it outlives this fragment instance. It holds C2C conversations split off by
     * initView and updateMessage, and whether it is empty decides if the "sys_hi" placeholder
     * stays in conversationList.
     */
    public static List<Conversation> conversationSayhelloList = new LinkedList<>();
    private ConversationAdapter adapter;
    /**
     * Created by the first friendship summary callback and updated in place afterwards, so this
     * fragment adds at most one such item to the list.
     */
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;
    /**
     * Rebuilt on each initView with the peer of every kept C2C and group conversation, whichever
     * list the C2C entry went into.
     */
    private List<String> groupList;

    private FriendshipManagerPresenter friendshipManagerPresenter;
    private GroupManagerPresenter groupManagerPresenter;
    private ConversationPresenter presenter;

    /**
     * Zero means no login window is active. While it is non-zero, updateNewMessage stays silent
     * for 10 seconds after it, and getUsersProfile(TIMMessage) adds "sys_hi" to requests only once
     * 5 seconds have passed.
     */
    public static long loginTime = 0;//登陆的时间
    /**
     * Time of the last sound or vibration attempt; soundAndVibrator does nothing within 1000 ms of
     * it.
     */
    public static long soundTime = 0;//声音震动的时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when the fragment's view is recreated. Listeners,
        // presenters and the first conversation load therefore happen only on the first call, and
        // later calls only redraw.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_conversation, container, false);
            if (Build.VERSION.SDK_INT >= 23) {//沉浸式状态栏的高度适配
                View viewStatus=view.findViewById(R.id.status_bar);
                viewStatus.getLayoutParams().height = PxToDp.getStatusBarHeight(getActivity());
            }
            view.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), MyFriendsActivity.class);
                    startActivity(intent);
                }
            });
            listView = (ListView) view.findViewById(R.id.list);
            listView.setEmptyView(view.findViewById(R.id.layout_empty));
            ImageView iv_Icon= (ImageView) view.findViewById(R.id.iv_icon);
            iv_Icon.setImageResource(com.sy.shenyue.R.drawable.empty_news_icon);
            // The adapter is given conversationList itself. Every later change mutates that same
            // list and calls notifyDataSetChanged.
            adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click position is used directly as an index into conversationList.
                    Conversation conversation = conversationList.get(i);
                    conversation.navToDetail(getActivity());
                }
            });
            // The friendship and group presenters exist before getConversation starts the load.
            // updateMessage and updateFriendshipMessage call into them.
            friendshipManagerPresenter = new FriendshipManagerPresenter(this);
            groupManagerPresenter = new GroupManagerPresenter(this);
            presenter = new ConversationPresenter(this);//加载消息
            presenter.getConversation();
            // Long presses lead to onCreateContextMenu and onContextItemSelected below.
            registerForContextMenu(listView);//注册listview的长按事件
        }
        adapter.notifyDataSetChanged();
        return view;
    }
    /**
     * Reloads conversations only when the list is empty and the presenter exists, which is only
     * after onCreateView has run once.
     */
    public void judge(){
        if (conversationList!=null&&conversationList.size()==0) {
            if (presenter!=null) {
                presenter.getConversation();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // When conversationSayhelloList is empty but the main list is not, any leftover "sys_hi"
        // placeholder is removed before the redraw, so it never shows with nothing behind it. Both
        // branches then refresh and reset the push notification state.
        if (conversationSayhelloList.size()==0&&conversationList.size()>0) {
            Iterator<Conversation> iterator = conversationList.iterator();
            while (iterator.hasNext()) {
                Conversation conversation = iterator.next();
                if ("sys_hi".equals(conversation.getIdentify())) {
                    iterator.remove();
                    break;
                }
            }
            refresh();//刷新会话列表
            PushUtil.getInstance().reset();//重置通知的申请位
        }else{
            refresh();//刷新会话列表
            PushUtil.getInstance().reset();//重置通知的申请位
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null) {
            presenter.stop();
        }
    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        // Rebuilds both lists from scratch out of the SDK's list. Only C2C and Group conversations
        // are kept, and any other type falls to default and is skipped.
        this.conversationList.clear();
        conversationSayhelloList.clear();
        groupList = new ArrayList<>();
        for (TIMConversation conversation : conversationList) {
            switch(conversation.getType()){
                case C2C:
                    // The peer "custom" is never listed; updateMessage likewise drops messages
                    // from that sender.
                    if ("custom".equals(conversation.getPeer())) {
                        continue;
                    }
                    NomalConversation conversation1 = new NomalConversation(conversation);
                    TIMConversationExt conversationExt = new TIMConversationExt(conversation);
                    // Only the newest local message is read. When there is none, no last message
                    // is set and the conversation goes to the main list.
                    List<TIMMessage> timMessages = conversationExt.getLastMsgs(1);
                    TIMMessage timMessage = null;
                    if (timMessages != null && timMessages.size() > 0) {
                        timMessage = timMessages.get(0);
                        conversation1.setLastMessage(MessageFactory.getMessage(timMessage));
                    }
                    // Only incoming messages are classified, and only by their last element.
                    // Outgoing messages, and incoming ones whose last element is not custom, go to
                    // the main list.
                    if (timMessage!=null&&!timMessage.isSelf()){
                        // getElementCount returns a long, so it is narrowed to an int before the
                        // last index, count minus one, is taken.
                        TIMElem elem = timMessage.getElement(Long.valueOf(timMessage.getElementCount()).intValue() - 1);
                        if (elem.getType() == TIMElemType.Custom) {
                            TIMCustomElem custom_elem=(TIMCustomElem)elem;
                            try {
                                // The custom payload is decoded as UTF-8 JSON. A "type" of 6 sends
                                // the conversation to conversationSayhelloList and any other
                                // integer to the main list; for example {"type":6} goes to the
                                // hello list and {"type":3} to the main one.
                                String data= new String(custom_elem.getData(),"UTF-8");
                                JSONObject jsonObject = new JSONObject(data);
                                int type=jsonObject.getInt("type");
                                if (type==6) {
                                    conversationSayhelloList.add(conversation1);
                                }else{
                                    this.conversationList.add(conversation1);
                                }

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // A payload that is not JSON, or has no integer "type", is treated
                                // as an ordinary conversation.
                                e.printStackTrace();
                                this.conversationList.add(conversation1);
                            }
                        }else {
                            this.conversationList.add(conversation1);//顺序按最新消息的时间排序
                        }
                    }else {
                        this.conversationList.add(conversation1);//顺序按最新消息的时间排序
                    }
                    groupList.add(conversation.getPeer());
                    break;
                case Group:
                    // Group conversations are listed without looking at their last message.
                    this.conversationList.add(new NomalConversation(conversation));
                    groupList.add(conversation.getPeer());
                    break;
                default:
                        break;
            }
        }

       // A single "sys_hi" placeholder, stamped with the current time, stands for every hello
       // conversation. None is added when there are none.
       if (conversationSayhelloList.size()>0) {
           NomalConversation conversation = new NomalConversation("sys_hi",System.currentTimeMillis());
           this.conversationList.add(conversation);
       }

        // 把以上条目的资料请求，请求到资料（头像、nickname）后如果有监听会收到消息
        refresh();
        // Profiles are requested for both lists. Each success callback caches them and calls
        // refresh again, so names and avatars appear after a second redraw.
        getUsersProfile(this.conversationList);
        getUsersProfile(conversationSayhelloList);
    }

    @Override
    public void updateMessage(TIMMessage message) {//有新的消息
        // The profile lookup runs before the checks below, so it also runs for skipped messages;
        // it fetches only a peer not yet cached.
        getUsersProfile(message);

        // A null message only redraws the current list.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Messages in a System conversation do not add a list item. They only reload the
        // group-management summary through groupManagerPresenter.
        if (message.getConversation().getType() == TIMConversationType.System) {
            groupManagerPresenter.getGroupManageLastMessage();
            return;
        }
        if ("custom".equals(message.getSender())) { // 小助手消息不做展示
            return;
        }
        // A fresh wrapper used as a lookup key. equals finds the existing item for the same
        // conversation so its state is kept, and the fresh wrapper is used only when no item
        // matches.
        NomalConversation conversation = new NomalConversation(message.getConversation());
        // Routing uses the last element, as in initView.
        TIMElem elem = message.getElement(Long.valueOf(message.getElementCount()).intValue() - 1);
        if (!message.isSelf() && elem.getType() == TIMElemType.Custom) {
            TIMCustomElem custom_elem=(TIMCustomElem)elem;
            try {
                String data= new String(custom_elem.getData(),"UTF-8");
                JSONObject jsonObject = new JSONObject(data);
                int type=jsonObject.getInt("type");
                // Type 6: the conversation is moved into conversationSayhelloList or added to it,
                // given the new last message, and taken out of the main list. The placeholder is
                // then replaced by a new one stamped with the current time, so it sorts as recent.
                if (type==6) {

                    Iterator<Conversation> iterator = conversationSayhelloList.iterator();
                    while (iterator.hasNext()) {
                        Conversation _conversation = iterator.next();
                        if (conversation.equals(_conversation)) {
                            conversation = (NomalConversation) _conversation;
                            iterator.remove();
                            break;
                        }
                    }

                    conversation.setLastMessage(MessageFactory.getMessage(message));
                    conversationSayhelloList.add(conversation);
                    Collections.sort(conversationSayhelloList);
                    // remove(Object) also matches by equals, so a copy of this conversation still
                    // in the main list is dropped.
                    conversationList.remove(conversation);


                    conversation = new NomalConversation("sys_hi",System.currentTimeMillis());
                    // The old placeholder is removed before the new one is added, so the main list
                    // keeps at most one "sys_hi" item.
                    Iterator<Conversation> iterator1 = conversationList.iterator();
                    while (iterator1.hasNext()) {
                        Conversation _conversation1 = iterator1.next();
                        if ("sys_hi".equals(_conversation1.getIdentify())) {
                           iterator1.remove();
                            break;
                        }
                    }

                    conversationList.add(conversation);
                    refresh();
                }else{
                    // Any other type: the existing main-list item is reused, given the new last
                    // message and re-added. The same conversation is then dropped from the hello
                    // list.
                    Iterator<Conversation> iterator = conversationList.iterator();
                    while (iterator.hasNext()) {
                        Conversation _conversation = iterator.next();
                        if (conversation.equals(_conversation)) {
                            conversation = (NomalConversation) _conversation;
                            iterator.remove();
                            break;
                        }
                    }
                    conversation.setLastMessage(MessageFactory.getMessage(message));
                    conversationList.add(conversation);

                    Iterator<Conversation> iterator3 = conversationSayhelloList.iterator();
                    while (iterator3.hasNext()) {
                        Conversation _conversation = iterator3.next();
                        if (conversation.equals(_conversation)) {
                            iterator3.remove();
                            break;
                        }
                    }



                    // Once the hello list is empty the placeholder stands for nothing, so it is
                    // removed.
                    if (conversationSayhelloList.size()==0) {
                        Iterator<Conversation> iterator1 = conversationList.iterator();
                        while (iterator1.hasNext()) {
                            Conversation _conversation1 = iterator1.next();
                            if ("sys_hi".equals(_conversation1.getIdentify())) {
                                iterator1.remove();
                                break;
                            }
                        }
                    }
//                  遍历会话列表，相同会话把 之前的移除 重新添加一份这样时间是最新的其他不发生变化（is.Conversation都是一样的）

                    Collections.sort(conversationList);
                    refresh();
                }
            }catch ( UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
                // A custom payload that is not JSON is handled like an ordinary message, reusing
                // the item found by indexOf, which also relies on equals. The hello list and
                // placeholder are left as they are.
                int index = conversationList.indexOf(conversation);
                if (index >= 0) {
                    conversation = (NomalConversation) conversationList.remove(index);
                }
                conversation.setLastMessage(MessageFactory.getMessage(message));
                conversationList.add(conversation);
                refresh();
            }
        }else{
            // Outgoing messages and incoming non-custom ones follow the same path as a custom type
            // other than 6: reuse, update, re-add, remove from the hello list, drop the
            // placeholder if that list became empty, then sort.
            Iterator<Conversation> iterator = conversationList.iterator();
            while (iterator.hasNext()) {
                Conversation _conversation = iterator.next();
                if (conversation.equals(_conversation)) {
                    conversation = (NomalConversation) _conversation;
                    iterator.remove();
                    break;
                }
            }
            conversation.setLastMessage(MessageFactory.getMessage(message));
            conversationList.add(conversation);

            Iterator<Conversation> iterator3 = conversationSayhelloList.iterator();
            while (iterator3.hasNext()) {
                Conversation _conversation = iterator3.next();
                if (conversation.equals(_conversation)) {
                    iterator3.remove();
                    break;
                }
            }



            if (conversationSayhelloList.size()==0) {
                Iterator<Conversation> iterator1 = conversationList.iterator();
                while (iterator1.hasNext()) {
                    Conversation _conversation1 = iterator1.next();
                    if ("sys_hi".equals(_conversation1.getIdentify())) {
                        iterator1.remove();
                        break;
                    }
                }
            }
//                  遍历会话列表，相同会话把 之前的移除 重新添加一份这样时间是最新的其他不发生变化（is.Conversation都是一样的）

            Collections.sort(conversationList);
            refresh();
        }
    }

    @Override
    public void updateFriendshipMessage() {
        // The result arrives later in onGetFriendshipLastMessage.
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void removeConversation(String identify) {
        // Only the first item whose identify matches is removed. Items with a null identify are
        // skipped because equals is called on the identify.
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getIdentify() == null) continue;
            if (conversation.getIdentify().equals(identify)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        // List data is not changed. A redraw happens only when the updated group is listed, and at
        // most once per call.
        for (Conversation conversation : conversationList) {
            if (conversation.getIdentify() == null) continue;
            if (conversation.getIdentify().equals(info.getGroupInfo().getGroupId())) {
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 刷新会话列表
     */
    @Override
    public void refresh() {
        // Sorts in place and then redraws. Inside HomeActivity the status bar is set translucent
        // exactly when the total unread count is zero; for example items with 0, 2 and 1 unread
        // give 3, so false is passed.
        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();
        if(getActivity() instanceof HomeActivity)
            ((HomeActivity)getActivity()).setStatusBarTranslucent(getTotalUnreadNum() == 0);
    }

    /**
     * 好友关系链消息，增加或更新会话item
     */
    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadNum) {
        // The first call creates the summary item and appends it, and later calls update that same
        // object. The unread count is overwritten on every call.
        if (friendshipConversation == null) {
            friendshipConversation = new FriendshipConversation(message);
            conversationList.add(friendshipConversation);
        } else {
            friendshipConversation.setLastMessage(message);
        }
        friendshipConversation.setUnreadCount(unreadNum);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> futureItems) {
        // Any change to pending friend items just reloads the single summary item.
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    /**
     * 群系统消息，增加或更新会话item
     */
    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount) {
        // Same pattern as the friendship summary: one group-management item is created once and
        // then updated, with its unread count replaced each time.
        if (groupManageConversation == null) {
            groupManageConversation = new GroupManageConversation(message);
            conversationList.add(groupManageConversation);
        } else {
            groupManageConversation.setLastMessage(message);
        }
        groupManageConversation.setUnreadCount(unreadCount);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> pendencies) {

    }

    /**
     * 长按点击事件
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo menuInfo1 =  (AdapterView.AdapterContextMenuInfo)menuInfo;
        Conversation conversation = conversationList.get(menuInfo1.position);
        // The delete entry is offered only for NomalConversation items other than the "sys_hi"
        // placeholder and "sys_app". The friendship and group summary items get no entry.
        if (conversation instanceof NomalConversation && !(("sys_hi").equals(conversation.getIdentify()))&& !("sys_app").equals(conversation.getIdentify()) ) {
            menu.add(0, 1, 0, getString(R.string.conversation_del));
        }
    }

    /**
     * 长按点击响应
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        NomalConversation conversation = (NomalConversation) conversationList.get(menuInfo.position);
        // Only item id 1, which onCreateContextMenu adds just for NomalConversation entries, is
        // handled.
        switch (item.getItemId()) {
            case 1:
                if (conversation != null) {
                    // The item is removed locally only when the presenter reports that the delete
                    // succeeded.
                    if (presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
                        conversationList.remove(conversation);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * 获取总的未读消息
     * @return 未读数
     */
    private long getTotalUnreadNum() {
        // Sums every item's unread count, including the summary items and the placeholder; an
        // empty list gives 0.
        long unreadNum = 0;
        for (Conversation conversation:conversationList)
            unreadNum += conversation.getUnreadNum();
        return unreadNum;
    }

    /**
     * Sends "sys_hi" first, then every identify in the given list; for example peers "a" and "b"
     * give ["sys_hi","a","b"]. On success each profile is cached in MyConversationUsersInfo and
     * the list is redrawn. Errors are ignored, and a null list sends nothing.
     */
    void getUsersProfile(List<Conversation> conversationList) {
        if (conversationList != null) {
            List<String> ids = new ArrayList<String>();
            ids.add("sys_hi");
            for (int i = 0; i < conversationList.size(); i++) {
                ids.add(conversationList.get(i).getIdentify());
            }
            TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(final List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles != null) {
                        for (int i=0;i<timUserProfiles.size();i++){
                            MyConversationUsersInfo.getInstance().setUser(timUserProfiles.get(i));
                        }
                    }
                    refresh();
                }
            });
        }
    }


    /**
     * Fetches only this message's peer, and only when it is not cached yet. Example: with
     * loginTime 3 s ago only the peer is sent, with 7 s ago "sys_hi" is sent too, and with
     * loginTime 0 only the peer.
     */
    void getUsersProfile(TIMMessage message) {
        if (message != null && message.getConversation() != null) {
            String id = message.getConversation().getPeer();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if (!MyConversationUsersInfo.getInstance().getFriends().containsKey(id)) {
                List<String> ids = new ArrayList<String>();
                ids.add(id);
                if (!MyConversationUsersInfo.getInstance().getFriends().containsKey("sys_hi")
                        &&loginTime!=0
                        &&System.currentTimeMillis() - loginTime > 5000) {//登陆5s之后才一并请求
                    ids.add("sys_hi");
                }
                TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(final List<TIMUserProfile> timUserProfiles) {
                        if (timUserProfiles!=null) {
                            for (int i=0;i<timUserProfiles.size();i++){
                                MyConversationUsersInfo.getInstance().setUser(timUserProfiles.get(i));
                            }
                        }
                        refresh();
                    }
                });
            }
        }
    }

    @Override
    public void updateNewMessage(TIMMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.getConversation().getType() == TIMConversationType.C2C) {

            if (MessageFactory.getMessage(msg) instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage)MessageFactory.getMessage(msg);
                if (customMessage.getType() == CustomMessage.Type.DYNAMIC) {
                    int commentCount=0;
                    if (customMessage.getData() != null) {
                        // A missing data object or a missing "commentCount" key both give 0.
                        commentCount =  customMessage.getData().optInt("commentCount",0);
                    }

                    // Kept where feed lists created later read it, before any is subscribed.
                    HomeActivity.unreadCommentCount = commentCount;
                    EventBus.getDefault().post(new CommentCountEven(commentCount));
                } else if (customMessage.getType() == CustomMessage.Type.HEAD) {
                    // HEAD and ONETOUCHNEW post events with an empty string, and any other custom
                    // type posts nothing.
                    EventBus.getDefault().post(new UserInfoEven(""));
                } else if (customMessage.getType() == CustomMessage.Type.ONETOUCHNEW) {
                    EventBus.getDefault().post(new OneTouchNewEven(""));
                }
            }

            // 收到消息时如果不在app内则会使用push，如果在app内则自行处理
            if (!"custom".equals(msg.getSender())&&Foreground.get().isForeground() && !msg.isSelf()) {

                if (loginTime != 0) {  //登陆10s之内的消息不提醒
                    if (System.currentTimeMillis() - loginTime>10*1000) {
                        // The first message after the 10-second window clears loginTime, so later
                        // messages sound without the time check; this also stops getUsersProfile
                        // adding "sys_hi". Example: a message 4 s after login is silent, and one
                        // 12 s after sounds and sets loginTime to 0.
                        loginTime = 0;
                        soundAndVibrator();
                    }
                } else {
                    soundAndVibrator();
                }
            }
        }
    }
    /**
     * soundTime is updated before the settings are read, so a call silenced by do-not-disturb
     * still starts a new window. Example: calls at 0, 400 and 1000 ms let the first and third
     * through.
     */
    void soundAndVibrator(){
        if (System.currentTimeMillis()-soundTime>=1*1000) {//铃声和震动一秒内只走一次
            soundTime = System.currentTimeMillis();
            Boolean disturb=PrefManager.getInstance().getNotDisturb();
            if (!disturb) {
                // With both settings on, the ringtone plays and then a 500 ms vibration follows,
                // but only when a default notification URI exists. Voice alone or vibration alone
                // does just its part. Exceptions are caught and printed, so a failing ringtone or
                // vibrator does not stop message handling.
                if (PrefManager.getInstance().getVoice() && PrefManager.getInstance().getVibration()) {
                    try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        if (notification!=null){
                            Ringtone r = RingtoneManager.getRingtone(BaseApplication.getAppContext(), notification);
                            if (r!=null) {
                                r.play();
                            }
                            Vibrator vibrator = (Vibrator) BaseApplication.getAppContext().getSystemService(BaseApplication.getAppContext().VIBRATOR_SERVICE);
                            if (vibrator!=null) {
                                vibrator.vibrate(500);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (PrefManager.getInstance().getVoice()) {
                    try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        if (notification!=null){
                            Ringtone r = RingtoneManager.getRingtone(BaseApplication.getAppContext(), notification);
                            if (r!=null) {
                                r.play();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (PrefManager.getInstance().getVibration()) {
                    try {
                        Vibrator vibrator = (Vibrator) BaseApplication.getAppContext().getSystemService(BaseApplication.getAppContext().VIBRATOR_SERVICE);
                        if (vibrator!=null) {
                            vibrator.vibrate(500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
