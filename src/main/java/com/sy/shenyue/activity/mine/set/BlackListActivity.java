/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more. loadBlackList
 * fetches one page and either replaces or appends the adapter data; pageIndex tracks the page,
 * reset to 1 on refresh and rolled back when a load-more fails. Long-pressing a row and confirming
 * removes the user first from the Tencent IM blacklist and, only after that succeeds, from the
 * server list, then drops the row. selectedUserId and selectedPosition carry the chosen row from
 * the long press into those callbacks.
 */
package com.sy.shenyue.activity.mine.set;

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
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.adapter.BlackListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BlackListResponse;
import com.sy.shenyue.vo.BlackUserInfo;
import com.sy.shenyue.vo.UserAccountResponse;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的-设置-黑名单
 */
public class BlackListActivity extends BaseActivity {

    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    BlackListAdapter adapter;
    /**
     * Set on long press and read by both removal callbacks; a later long press overwrites them.
     */
    String selectedUserId;
    private int selectedPosition;

    /**
     * One-based number of the last requested page.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        // The first load goes through the refresh path, so page 1 replaces any existing data.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadBlackList(pageIndex, true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; loadBlackList's failure handler decrements it
                // again.
                pageIndex++;
                loadBlackList(pageIndex, false);
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BlackListActivity.this, UserCenterActivity.class);
                // Opens the blocked user's profile, passing their id as toUid.
                intent.putExtra("toUid", ((BlackUserInfo) BlackListActivity.this.adapter.getData().get(position)).getBlackUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is saved now and used when the server answers; e.g. long-pressing
                // row 2 removes index 2 of the data at that time.
                selectedUserId = ((BlackUserInfo) BlackListActivity.this.adapter.getData().get(position)).getBlackUserInfo().getId();
                selectedPosition = position;
                new AlertDialog.Builder(BlackListActivity.this).setTitle("温馨提示").setMessage("您确定要移除黑名单吗").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeFromImBlackList();
                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    /**
     * The row is removed on any HTTP response, whatever its body code; only a network failure
     * leaves the list as it was, and shows a message.
     */
    void removeBlackUserFromServer() {
        RetrofitHelper.getInstance().getApi().delImBlack(mPrefManager.getUserId(), selectedUserId).enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                adapter.getData().remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<UserAccountResponse> call, Throwable t) {
                ToastUtil.show(BlackListActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    void removeFromImBlackList() {
        // The IM SDK takes a list of identifiers; here it holds just the selected user.
        List<String> identifierList = new ArrayList<>();
        identifierList.add(selectedUserId);
        TIMFriendshipManagerExt.getInstance().delBlackList(identifierList, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The result list is only passed to onRemoved, which ignores it and starts the
                // server removal.
                onRemoved((List<TIMFriendResult>) o);
            }

            // An IM error ends the removal silently; the server is not called and the row stays.
            @Override
            public void onError(int i, String s) {
            }

            public void onRemoved(List<TIMFriendResult> result) {
                LogUtil.debug("mine", "移除黑名单成功");
                removeBlackUserFromServer();
            }
        });
    }

    /**
     * pageIndex here is the parameter; the field is reached as BlackListActivity.this.pageIndex.
     */
    void loadBlackList(int pageIndex, final boolean isRefresh) {
        RetrofitHelper.getInstance().getApi().getImBlackList(mPrefManager.getUserId(), "" + pageIndex).enqueue(new Callback<BlackListResponse>() {
            @Override
            public void onResponse(Call<BlackListResponse> call, Response<BlackListResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<BlackUserInfo> list = response.body().getDatas().getImBlackList();
                    if (isRefresh) {// 下拉刷新需要重置页面
                        // Ends the refresh animation after 100 ms.
                        refreshLayout.finishRefresh(100);
                        adapter.setNewData(list);
                        if (list == null || list.size() == 0) {
                            // layoutEmptyView is shown only when the first page is empty or null.
                            adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        if (list != null) {
                            adapter.addData((Collection) list);
                        }
                        // An empty page marks the end; any non-empty page allows another
                        // load-more, e.g. a page of 3 rows still triggers a request for the next
                        // page.
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();// 显示没有更多数据布局
                        } else {
                            adapter.loadMoreComplete();// 还有更多数据，继续设置为加载更多
                        }
                    }
                } else {
                    // A non-200 code or HTTP error stops paging without rolling pageIndex back, so
                    // the failed page is not retried by scrolling.
                    if (isRefresh) {// 下拉刷新需要重置页面
                        refreshLayout.finishRefresh(100);
                    } else {
                        adapter.loadMoreEnd();// 显示没有更多数据布局
                    }
                }
            }

            @Override
            public void onFailure(Call<BlackListResponse> call, Throwable t) {
                if (isRefresh) {// 下拉刷新需要重置页面
                    refreshLayout.finishRefresh(100);
                } else {
                    // Rolls back the increment, e.g. a failed request for page 3 leaves pageIndex
                    // at 2 so the next load-more asks for page 3 again.
                    BlackListActivity.this.pageIndex--;
                    adapter.loadMoreFail();// 显示加载失败布局
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain rv_list and refreshLayout, since the injector requires both.
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override
    public String getTitleText() {
        return "黑名单";
    }
}
