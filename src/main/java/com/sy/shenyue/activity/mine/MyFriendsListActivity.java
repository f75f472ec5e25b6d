/*
 * Shows the current user's friends as a paged list. Pull-to-refresh loads page 1 and replaces the
 * rows, and scrolling to the end loads the next page and appends it. Both paths share one page
 * counter, which is rolled back when a load-more request fails. Tapping a row opens a one-to-one
 * chat with that user, and tapping the avatar opens their user center. Tapping the type icon asks
 * for confirmation before cancelFollow unfollows the user. selectedPosition carries the tapped row
 * from the click handler to the unfollow callback.
 */
package com.sy.shenyue.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.adapter.MyFriendsListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.FriendsResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFriendsListActivity extends BaseActivity {

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * List type sent both to the adapter and to getUserListByType; the unfollow dialog is only
     * offered while it equals "getFriendList".
     */
    String friendListAction = "getFriendList";
    MyFriendsListAdapter adapter;
    /**
     * One-based page of the last request; refresh sets it to 1 and load-more bumps it before
     * calling loadFriends.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar action opens the add-friends screen for a logged-in user, otherwise the
        // phone login screen sliding up from the bottom.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("添加好友", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                if (mPrefManager.isLoggedIn()) {
                    goToWithNoData(AddFriendsActivity.class);
                }else{
                    startActivityWithAnimation_FromBottomEnter(new Intent(MyFriendsListActivity.this, PhoneLoginActivity.class));
                }
            }
        }));
        adapter = new MyFriendsListAdapter(friendListAction);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpaceItemDecoration(MyFriendsListActivity.this));
        rvList.setAdapter(adapter);

        refreshLayout.autoRefresh();
        //设置 Header
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes every refresh start the list over, whatever pages were
                // loaded before.
                page = 1;
                loadFriends(page, true);
            }
        });
        //设置 Footer
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so loadFriends gets the page being asked for;
                // onFailure undoes this step.
                page++;
                loadFriends(page, false);
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from this activity's adapter field; its id is the peer passed to
                // the chat screen as a C2C (one-to-one) conversation.
                String id = ((UserInfo) MyFriendsListActivity.this.adapter.getData().get(position)).getId();
                //跳转到与好友聊天的界面
                ChatActivity.navToChat(MyFriendsListActivity.this, id, TIMConversationType.C2C);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for cancelFollow, which runs later from the dialog's confirm button and
                // needs to know which row to unfollow and remove.
                selectedPosition = position;
                if (view.getId() == R.id.ivFriendsType) {
                    if ("getFriendList".equals(friendListAction)) {
                        //取消关注
                        new AlertDialog.Builder(MyFriendsListActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("您确定要取消关注吗")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        cancelFollow();
                                    }
                                }).show();
                    }


                } else if (view.getId() == R.id.userIcon) {
                    //用户头像，进入用户中心

                    Intent i = new Intent(MyFriendsListActivity.this,
                            UserCenterActivity.class);
                    i.putExtra("toUid", ((UserInfo) MyFriendsListActivity.this.adapter.getData().get(position)).getId());
                    startActivityWithAnimation_FromRightEnter(i);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_no_margin_layout;
    }

    @Override
    public String getTitleText() {
        return "我的好友";
    }

    /**
     * Fetches one page for friendListAction and the current user id, with the page number sent as
     * a string. refresh selects whether the result replaces the list and ends the pull indicator,
     * or is appended and ends the load-more footer.
     */
    void loadFriends(int page, boolean refresh) {
        RetrofitHelper.getInstance().getApi().getUserListByType(friendListAction, mPrefManager.getUserId(), page + "", null)
                .enqueue(new Callback<FriendsResponse>() {
                    @Override
                    public void onResponse(Call<FriendsResponse> call, Response<FriendsResponse> response) {
                        hidnLoadingView();
                        // Only an HTTP success whose body carries code 200 is used; anything else
                        // just stops the pull indicator or the footer.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<UserInfo> data = response.body().getDatas().getUserInfoList();
                            if (refresh) {
                                // finishRefresh(100) closes the pull indicator after a 100 ms
                                // delay.
                                refreshLayout.finishRefresh(100);
                                adapter.setNewData(data);
                                // An empty or null first page leaves the adapter with no rows, so
                                // the empty view is shown instead.
                                if (data == null || data.size() == 0) {
                                    adapter.setEmptyView(layoutEmptyView);
                                }
                            } else {
                                if (data != null && !data.isEmpty()) {
                                    adapter.addData(data);
                                }
                                // An empty page means the end was reached: loadMoreEnd stops
                                // further requests, while loadMoreComplete lets the next scroll to
                                // the bottom ask for page + 1.
                                if (data == null || data.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            if (refresh) {
                                refreshLayout.finishRefresh(100);
                            } else {
                                // A server-side error on load-more ends paging, and unlike
                                // onFailure it does not roll the page counter back.
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendsResponse> call, Throwable t) {
                        if (refresh) {
                            refreshLayout.finishRefresh(100);
                        } else {
                            // Undoes the increment made before the call: if page 3 failed, the
                            // field returns to 2, so the retry after loadMoreFail asks for page 3
                            // again.
                            MyFriendsListActivity.this.page = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Adapter index of the row last tapped in a child view; it is set by the click handler and
     * read by cancelFollow and its callback.
     */
    private int selectedPosition;

    /**
     * Unfollows the user in the row at selectedPosition. On code 200 that row is removed and a
     * toast confirms; otherwise the server's message is shown. The loading view is hidden on every
     * outcome.
     */
    void cancelFollow() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(),
                ((UserInfo) adapter.getData().get(selectedPosition)).getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                adapter.remove(selectedPosition);
                                ToastUtil.show(MyFriendsListActivity.this, "取消成功");
                            } else {
                                // Prefixing with "" turns a null message into the text "null"
                                // rather than passing null to the toast.
                                ToastUtil.show(MyFriendsListActivity.this, "" + response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }
}
