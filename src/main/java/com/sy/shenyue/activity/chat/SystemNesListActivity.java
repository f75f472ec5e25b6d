/*
 * Shows a paged list of system messages from the message-list API and opens a screen chosen by
 * each message's link type when a row is tapped. onCreate marks the "sys_app" IM conversation as
 * read, wires the RecyclerView to a SystemNesListAdapter and starts a refresh. Pull-to-refresh and
 * load-more both call loadMessages and share the page field: refresh resets it to 1, load-more
 * increments it first, and a failed load-more rolls it back. The response callback replaces the
 * adapter's data or appends to it, depending on the refresh flag passed in.
 */
package com.sy.shenyue.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.mine.MoreEvaluationActivity;
import com.sy.shenyue.activity.mine.MyAccountActivity;
import com.sy.shenyue.activity.mine.MyBillActivity;
import com.sy.shenyue.activity.mine.MyCouponActivity;
import com.sy.shenyue.activity.mine.MyFriendsActivity;
import com.sy.shenyue.activity.mine.MyGetGiftListActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.adapter.SystemNesListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.SystemMessageResponseListVo;
import com.sy.shenyue.vo.SystemMessageResponseVo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 系统消息列表
 */

public class SystemNesListActivity extends BaseActivity {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Holds the rows on screen; item clicks read SystemMessageResponseVo entries from its data by
     * position.
     */
    SystemNesListAdapter adapter;
    /**
     * Last page requested, starting at 1; loadMessages receives it as a parameter, but its failure
     * path changes this field directly.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_no_margin_layout;
    }

    @Override
    public String getTitleText() {
        return "系统消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the one-to-one conversation with peer "sys_app" as read, so opening this screen
        // reports the system messages as read.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "sys_app");
        TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.setReadMessage(null, null);

        // Fixed size lets RecyclerView skip resizing itself when the adapter contents change; rows
        // are laid out as a vertical list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemNesListAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and replaces the list, so earlier load-more
                // progress is dropped.
                page = 1;
                loadMessages(page, true);
            }
        });
        // Passing mRecyclerView lets the adapter watch its scrolling and call this when the end of
        // the list is reached.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and loadMessages' failure path undoes
                // it. For example, if page 2 fails, page goes back to 1, and the next scroll asks
                // for page 2 again.
                page++;
                loadMessages(page, false);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the screen that matches the message's link type
                String linkType = ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getLinkType();
                // intent stays null for link type "1", which opens the chat directly. It also
                // stays null for any value not listed, such as "0" or null, and then nothing is
                // started.
                Intent intent = null;
                if ("1".equals(linkType)) {
                    String toUid = ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getOppositeUser().getId();
                    // Chats with the message's opposite user, not the fromUid that type "10" uses.
                    ChatActivity.navToChat(SystemNesListActivity.this, toUid, TIMConversationType.C2C);
                } else if ("2".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, OrderDetailsActivity.class);
                    // The message's orderId field is reused as the id for types "2", "9", "19" and
                    // "20": here it is the order id, and for the three details screens it is the
                    // taskId.
                    intent.putExtra("orderId", ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getOrderId());
                } else if ("3".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, MyAccountActivity.class);
                } else if ("4".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, MyBillActivity.class);
                } else if ("5".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl", ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getLinkUrl());
                } else if ("6".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, MyGetGiftListActivity.class);
                    // Types "6", "8" and "12" show the logged-in user from preferences, not a user
                    // taken from the message.
                    intent.putExtra("toUid", mPrefManager.getUserId());
                } else if ("7".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, HomeActivity.class);
                } else if ("9".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getOrderId());
                    // The task details screen gets an empty toUid along with the task id.
                    intent.putExtra("toUid", "");
                } else if ("10".equals(linkType)) {

                    intent = new Intent(SystemNesListActivity.this, UserCenterActivity.class);
                    intent.putExtra("toUid", ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getFromUid());
                } else if ("11".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, MyCouponActivity.class);
                    // Opens the coupon screen with couponType fixed at 2.
                    intent.putExtra("couponType", 2);
                } else if ("12".equals(linkType) || "8".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, MoreEvaluationActivity.class);
                    intent.putExtra("toUid", mPrefManager.getUserId());
                } else if ("13".equals(linkType) || "14".equals(linkType) || "15".equals(linkType) || "16".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, AuCenterActivity.class);
                } else if ("17".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, MyFriendsActivity.class);
                } else if ("18".equals(linkType)) {
                    // "18" opens the same bill screen as "4".
                    intent = new Intent(SystemNesListActivity.this, MyBillActivity.class);
                } else if ("19".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, SincereDetailsActivity.class);
                    intent.putExtra("taskId", ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getOrderId());
                } else if ("20".equals(linkType)) {
                    intent = new Intent(SystemNesListActivity.this, PreciousDetailsActivity.class);
                    intent.putExtra("taskId", ((SystemMessageResponseVo) SystemNesListActivity.this.adapter.getData().get(position)).getMessageSystem().getOrderId());
                }

                // Only the branches that built an intent start a screen here; type "1" has already
                // navigated.
                if (intent != null) {
                    startActivityWithAnimation_FromRightEnter(intent);
                }

            }
        });
    }

    void loadMessages(int page, final boolean refresh) {

        // Requests the given page for the stored user id, with the page sent as text (3 becomes
        // "3"); the leading "1" is passed unchanged on every call.
        RetrofitHelper.getInstance().getApi().getMessageList("1", mPrefManager.getUserId(), page + "")
                .enqueue(new Callback<SystemMessageResponseListVo>() {
                    @Override
                    public void onResponse(Call<SystemMessageResponseListVo> call, Response<SystemMessageResponseListVo> response) {
                        // The loading view is hidden on every response, whether it succeeded or
                        // not.
                        hidnLoadingView();
                        // Success needs both an HTTP 2xx status and a body code of 200; the body
                        // is read only after isSuccessful passes.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<SystemMessageResponseVo> systemMessageVOList = response.body().getDatas().getSystemMessageVOList();
                            if (refresh) {
                                // Ends the pull-to-refresh indicator after a 100 ms delay.
                                refreshLayout.finishRefresh(100);
                                // Replaces all rows, so a refresh that returns an empty page
                                // clears the list and then shows the inherited empty view.
                                adapter.setNewData(systemMessageVOList);
                                if (systemMessageVOList == null || systemMessageVOList.size() == 0) {
                                    adapter.setEmptyView(layoutEmptyView);
                                }
                            } else {
                                if (systemMessageVOList == null || systemMessageVOList.size() == 0) {
                                    // An empty later page means there is no more data: load-more
                                    // is switched off, and page stays at the number just asked
                                    // for.
                                    adapter.loadMoreEnd();
                                } else {
                                    // Appends the page's rows and re-arms load-more for the next
                                    // scroll.
                                    adapter.addData((Collection) systemMessageVOList);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // If the status or code check fails, a refresh just ends its spinner,
                            // while a load-more stops further loading instead of offering a retry.
                            if (refresh) {
                                refreshLayout.finishRefresh(100);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SystemMessageResponseListVo> call, Throwable t) {
                        if (refresh) {
                            refreshLayout.finishRefresh(100);
                        } else {
                            // Rolls back the increment made in onLoadMoreRequested so a retry asks
                            // for the same page; the field is qualified because the parameter page
                            // shadows it.
                            SystemNesListActivity.this.page--;
                            // Shows the adapter's load-failed state, from which load-more can be
                            // retried.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
