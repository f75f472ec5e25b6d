/*
 * Lists the greeting conversations held in the static
 * ConversationFragment.conversationSayhelloList and opens one on tap. The screen closes itself
 * when that list is null at creation, or null or empty on any resume. As an observer of
 * MessageEvent it redraws the adapter on each notification. A long-press menu can delete an
 * ordinary conversation both through TIMManagerExt and from the static list.
 */
package com.sy.shenyue.activity.chat;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat.model.Conversation;
import com.tencent.qcloud.timchat.model.NomalConversation;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * 打招呼列表
 */
public class SayHelloListActivity extends BaseActivity implements Observer {

    /**
     * Built from the static list. The click and menu handlers index that same list by row
     * position.
     */
    private ConversationAdapter adapter;

    @InjectView(R.id.list)
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before the observer is registered means no MessageEvent notification reaches
        // an activity whose adapter was never created.
        if(ConversationFragment.conversationSayhelloList == null){
            finish();
            return;
        }

        MessageEvent.getInstance().addObserver(this);
        adapter = new ConversationAdapter(this, R.layout.item_conversation, ConversationFragment.conversationSayhelloList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConversationFragment.conversationSayhelloList.get(position).navToDetail(SayHelloListActivity.this);
            }
        });
        registerForContextMenu(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning here after the last conversation is gone closes
        // the screen.
        if(ConversationFragment.conversationSayhelloList == null || ConversationFragment.conversationSayhelloList.size() == 0){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sayhello;
    }

    @Override
    public String getTitleText() {
        return "打招呼";
    }

    @Override
    public void update(Observable observable, Object data) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Conversation conversation = ConversationFragment.conversationSayhelloList.get(info.position);
        //只有正常的会话才显示删除
        if (conversation instanceof NomalConversation && !"sys_hi".equals(conversation.getIdentify())) {
            // Item id 1, added here, is the one onContextItemSelected handles. Conversations whose
            // identify is "sys_hi" get no menu entry.
            menu.add(0, 1, 0, getString(R.string.conversation_del));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Rows reach here only through item 1, which onCreateContextMenu adds just for
        // NomalConversation rows.
        NomalConversation conversation = (NomalConversation) ConversationFragment.conversationSayhelloList.get(info.position);
        switch (item.getItemId()) {
            case 1://删除会话
                if (conversation != null) {
                    // The conversation leaves the static list only when the delete call returns
                    // true. On false, neither the list nor the view changes.
                    if (TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(conversation.getType(), conversation.getIdentify())){
                        ConversationFragment.conversationSayhelloList.remove(conversation);
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops MessageEvent from calling update on a destroyed activity. It
        // also runs when onCreate finished early, where java.util.Observable ignores an observer
        // it never held.
        MessageEvent.getInstance().deleteObserver(this);
    }
}
