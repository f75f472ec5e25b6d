/*
 * Shows a paged list of invitation system messages fetched from the server, and opens a screen for
 * a tapped item according to its linkType. On creation it marks the "sys_meet" C2C conversation as
 * read, sets up the list and adapter, and starts a refresh. Pull-to-refresh reloads page 1 and
 * replaces the list, and reaching the end of the list fetches the next page and appends it. The
 * shared pageIndex field is reset by refresh, raised by load-more and lowered again when a
 * load-more request fails.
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
import com.sy.shenyue.adapter.MeetListAdapter;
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
 * 说明：邀约消息列表
 */

public class MeetListActivity extends BaseActivity{

  @InjectView(R.id.rv_list) RecyclerView mRecyclerView;
  @InjectView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  MeetListAdapter adapter;
  /**
   * 1-based number of the last page requested. Example: after a refresh it is 1, so the first
   * load-more asks for page 2.
   */
  int pageIndex = 1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 将邀约系统会话标记为已读
    TIMConversation conversation =
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "sys_meet");
    TIMConversationExt ext = new TIMConversationExt(conversation);
    ext.setReadMessage(null, null);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MeetListAdapter();
    adapter.openLoadAnimation();
    mRecyclerView.setAdapter(adapter);

    refreshLayout.autoRefresh();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again from page 1 lets a later load-more continue at page 2 after the list has
        // been replaced.
        pageIndex = 1;
        loadMessages(pageIndex, true);
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // The increment is undone when the request fails, so a retry asks for the same page
        // again.
        pageIndex++;
        loadMessages(pageIndex, false);
      }
    }, mRecyclerView);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // intent stays null for linkType "1", which opens the chat itself through
        // ChatActivity.navToChat, and for any value not matched below, such as "21". The null
        // check at the end then skips starting a screen. Several values share a target: "8" and
        // "12" both open MoreEvaluationActivity, and "13" to "16" all open AuCenterActivity.
        Intent intent = null;
        // The clicked item is read from the adapter's data by the click position and cast to
        // SystemMessageResponseVo; each branch reads it again in the same way.
        String linkType = ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem()
            .getLinkType();

        if ("1".equals(linkType)) {
          String toUid = ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getOppositeUser()
              .getId();
          ChatActivity.navToChat(MeetListActivity.this, toUid, TIMConversationType.C2C);
        } else if ("2".equals(linkType)) {
          intent = new Intent(MeetListActivity.this, OrderDetailsActivity.class);
          intent.putExtra("orderId", ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem()
              .getOrderId());
        } else if ("3".equals(linkType)) {
          intent = new Intent(MeetListActivity.this, MyAccountActivity.class);
        } else if ("4".equals(linkType)) {//账单明细
          intent = new Intent(MeetListActivity.this, MyBillActivity.class);
        } else if ("5".equals(linkType)) {//h5网页链接
          intent = new Intent(MeetListActivity.this, WebViewActivity.class);
          intent.putExtra("webUrl", ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem()
              .getLinkUrl());
        } else if ("6".equals(linkType)) {//我的礼品列表
          intent = new Intent(MeetListActivity.this, MyGetGiftListActivity.class);
          intent.putExtra("toUid", mPrefManager.getUserId());
        } else if ("7".equals(linkType)) {//首页
          intent = new Intent(MeetListActivity.this, HomeActivity.class);
        } else if ("9".equals(linkType)) {
          intent = new Intent(MeetListActivity.this, OneTouchDetailsActivity.class);
          intent.putExtra("taskId", ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem()
              .getOrderId());
          intent.putExtra("toUid", "");
        } else if ("10".equals(linkType)) {//个人中心
          intent = new Intent(MeetListActivity.this, UserCenterActivity.class);
          intent.putExtra("toUid", ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem().getFromUid());
        } else if ("11".equals(linkType)) {//优惠券
          intent = new Intent(MeetListActivity.this, MyCouponActivity.class);
          intent.putExtra("couponType", 2);
        } else if ("12".equals(linkType) || "8".equals(linkType)) {//服务评价
          intent = new Intent(MeetListActivity.this, MoreEvaluationActivity.class);
          intent.putExtra("toUid", mPrefManager.getUserId());
        } else if ("13".equals(linkType) || "14".equals(linkType) || "15".equals(linkType) || "16".equals(linkType)) {
          intent = new Intent(MeetListActivity.this, AuCenterActivity.class);
        } else if ("17".equals(linkType)) {//我的好友
          intent = new Intent(MeetListActivity.this, MyFriendsActivity.class);
        } else if ("18".equals(linkType)) {//我的账单
          intent = new Intent(MeetListActivity.this, MyBillActivity.class);
        }else if ("19".equals(linkType)) {
          intent = new Intent(MeetListActivity.this, SincereDetailsActivity.class);
          intent.putExtra("taskId", ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem()
              .getOrderId());
        }else if ("20".equals(linkType)) {
          intent = new Intent(MeetListActivity.this, PreciousDetailsActivity.class);
          intent.putExtra("taskId", ((SystemMessageResponseVo) MeetListActivity.this.adapter.getData().get(position)).getMessageSystem()
              .getOrderId());
        }

        if (intent!=null){
          startActivityWithAnimation_FromRightEnter(intent);
        }
      }
    });
  }

  /**
   * isLoadFromServer true means a refresh, which replaces the data, and false means a load-more,
   * which appends. The parameter pageIndex hides the field of the same name, so the request sends
   * the value passed in, as a string, together with the fixed "3" and the current user's id.
   */
  void loadMessages(final int pageIndex, final boolean isLoadFromServer) {
    Call<SystemMessageResponseListVo> systemMessageResponseListCall =
        RetrofitHelper.getInstance().getApi().getMessageList("3",mPrefManager.getUserId(), pageIndex+"");
    systemMessageResponseListCall.enqueue(new Callback<SystemMessageResponseListVo>() {
      @Override public void onResponse(Call<SystemMessageResponseListVo> call, Response<SystemMessageResponseListVo> response) {
        // The loading view is hidden on every HTTP response but not in onFailure.
        hidnLoadingView();
        // A page counts as loaded only when the HTTP call succeeded and the body's code is 200.
        if (response.isSuccessful() && response.body().getCode() == 200) {
          List<SystemMessageResponseVo> list = response.body().getDatas().getSystemMessageVOList();
          if (isLoadFromServer) {
            // finishRefresh(100) ends the refresh indicator after a 100 ms delay.
            refreshLayout.finishRefresh(100);
            adapter.setNewData(list);
            // An empty first page leaves the adapter with no items, so the shared empty layout
            // from BaseActivity is shown instead.
            if (list == null || list.size() == 0) {
              adapter.setEmptyView(layoutEmptyView);
            }
          } else {
            // An empty later page means there is nothing more to fetch. Example: if page 3 comes
            // back empty, loadMoreEnd stops further load-more requests.
            if (list == null || list.size() == 0) {
              adapter.loadMoreEnd();
            }else{
              adapter.addData((Collection) list);
              adapter.loadMoreComplete();
            }
          }
        }else{
          // On a bad status or a non-200 code, a refresh just stops, and a load-more is ended
          // without lowering pageIndex, unlike the failure path below.
          if (isLoadFromServer) {
            refreshLayout.finishRefresh(100);
          }else{
            adapter.loadMoreEnd();
          }
        }
      }

      @Override public void onFailure(Call<SystemMessageResponseListVo> call, Throwable t) {
        if (isLoadFromServer) {
          refreshLayout.finishRefresh(100);
        }else{
          // This names the field explicitly because the parameter hides it. Example: if page 2
          // fails, the field goes back to 1, and the next load-more asks for page 2 again.
          MeetListActivity.this.pageIndex--;
          adapter.loadMoreFail();
        }
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.pull_to_refresh_recycle_no_margin_layout;
  }

  @Override public String getTitleText() {
    return "邀约消息";
  }
}
