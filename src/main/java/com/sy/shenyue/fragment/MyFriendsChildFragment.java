/*
 * Shows one paged list of users for the current user, with pull-to-refresh, load-more and actions
 * on each row. The type argument picks which list is shown. newInstance stores the type in the
 * fragment arguments. initView reads it back, builds the adapter and wires the listeners, and
 * loadFriends fetches pages into the adapter. The page counter is shared by the refresh and
 * load-more listeners and by the failure handler, which steps it back. A tap on a row button
 * records selectedPosition, which followUser and unfollowUser read to pick the user and to remove
 * that row once the server answers with code 200.
 */
package com.sy.shenyue.fragment;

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
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.mine.MyFriendsActivity;
import com.sy.shenyue.adapter.MyFriendsListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.FriendsResponse;
import com.sy.shenyue.vo.UserInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFriendsChildFragment extends BaseFragment {

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyFriendsListAdapter adapter;
    // List kind: "getFriendList", "getFollowList" or "getFansList"
    String type;
    /**
     * Next page number for loadFriends: it starts at 1, refresh resets it to 1 and each load-more
     * request raises it by one.
     */
    int page = 1;
    /**
     * Adapter index of the row whose child view was last tapped. It is read when followUser or
     * unfollowUser builds its request and read again when the response arrives, so the row removed
     * is the one at this index at that moment.
     */
    private int selectedPosition;

    /**
     * Passes the list kind through the fragment arguments so that initView can read it back,
     * including after the system recreates the fragment.
     */
    public static MyFriendsChildFragment newInstance(String type) {

        MyFriendsChildFragment fragment = new MyFriendsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The type has to be read before the adapter is built, because the adapter's constructor
        // takes it.
        type = getArguments().getString("type");
        adapter = new MyFriendsListAdapter(type);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again at page 1 and passes refresh=true, so the response
                // replaces the rows instead of being appended to them.
                page = 1;
                loadFriends(page, true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request is sent, and a network failure lowers
                // it again. For example, with page 2 loaded, load-more asks for page 3; if that
                // fails, page goes back to 2 and a retry asks for 3 again.
                page++;
                loadFriends(page, false);
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only rows in the friend list open a one-to-one chat, using that row's user id; a
                // tap on a row in any other list kind does nothing.
                if ("getFriendList".equals(type)) {
                    String userId = MyFriendsChildFragment.this.adapter.getData().get(position).getId();
                    ChatActivity.navToChat(getActivity(), userId, TIMConversationType.C2C);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Recorded on every child click, including a tap on the avatar, before the action
                // for the list kind runs.
                selectedPosition = position;
                if (view.getId() == R.id.ivFriendsType) {

                    // The friend and follow lists both show a confirmation dialog before
                    // unfollowing, while the fans list follows the user back at once with no
                    // dialog.
                    if ("getFriendList".equals(type)) {
                        new AlertDialog.Builder(getContext()).setTitle("温馨提示")
                                .setMessage("您确定要取消关注吗")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unfollowUser();
                            }
                        }).show();
                    } else if ("getFollowList".equals(type)) {
                        new AlertDialog.Builder(getContext()).setTitle("温馨提示")
                                .setMessage("您确定要取消关注吗")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unfollowUser();
                            }
                        }).show();
                    } else if ("getFansList".equals(type)) {
                        followUser();
                    }
                } else if (view.getId() == R.id.userIcon) {
                    // A tap on the avatar opens that user's profile for every list kind, passing
                    // the row's id as toUid.
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("toUid", MyFriendsChildFragment.this.adapter.getData().get(position).getId());
                    startActivityWithAnimation_FromRightEnter(intent);

                }
            }
        });
    }

    /**
     * Requests one page of users of the current type for the stored user id, sending the page
     * number as a string. Each path through both callbacks ends either the refresh header or the
     * load-more footer, so neither is left spinning.
     */
    void loadFriends(int page, final boolean refresh) {
        RetrofitHelper.getInstance().getApi().getUserListByType(type, mPrefManager.getUserId(), page + "", null)
                .enqueue(new Callback<FriendsResponse>() {
                    @Override
                    public void onResponse(Call<FriendsResponse> call, Response<FriendsResponse> response) {
                        hideLoading();
                        // Success means an HTTP success and a body code of 200. Any other result
                        // ends the refresh, or ends load-more so that no more pages are asked for.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<UserInfo> list = response.body().getDatas().getUserInfoList();
                            if (refresh) {
                                // Closes the refresh header after a delay of 100 ms.
                                refreshLayout.finishRefresh(100);
                                // setNewData replaces every row, so the rows from earlier pages
                                // are dropped on refresh.
                                adapter.setNewData(list);
                                // An empty or null first page shows layoutEmptyView instead of rows.
                                if (list == null || list.size() == 0) {
                                    adapter.setEmptyView(layoutEmptyView);
                                }

                            } else {
                                if (null != list && !list.isEmpty()) {
                                    adapter.addData((Collection) list);
                                }
                                // A null or empty page is taken as the end of the list, and
                                // loadMoreEnd stops further load-more calls. A page that has rows
                                // calls loadMoreComplete, which lets the next scroll to the bottom
                                // ask for page+1.
                                if (list == null || list.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            if (refresh) {
                                refreshLayout.finishRefresh(100);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendsResponse> call, Throwable t) {
                        if (refresh) {
                            refreshLayout.finishRefresh(100);
                        } else {
                            // Undoes the increment made in onLoadMoreRequested, and loadMoreFail
                            // lets the user retry the same page.
                            MyFriendsChildFragment.this.page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Follows the user in the row at selectedPosition. On code 200 the row leaves this list, and
     * if the host activity is MyFriendsActivity it reloads its counts. Any other code shows the
     * server's message, while an HTTP error or a network failure only hides the loading indicator.
     */
    void followUser() {
        showLoading();
        RetrofitHelper.getInstance().getApi().followUser(PrefManager.getInstance().getUserId(), adapter.getData().get(selectedPosition).getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                // Removes the row at the stored index as it stands when the
                                // response arrives.
                                adapter.remove(selectedPosition);
                                ToastUtil.show(getContext(), "关注成功");

                                if (getActivity() instanceof MyFriendsActivity) {

                                    ((MyFriendsActivity) getActivity()).loadFriendCounts();
                                }
                            } else {
                                ToastUtil.show(getContext(), "" + response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    /**
     * Works the same way as followUser but calls the unfollow endpoint. It runs after the user
     * confirms the dialog in the friend or follow list.
     */
    void unfollowUser() {
        showLoading();
        RetrofitHelper.getInstance().getApi().unfollowUser(PrefManager.getInstance().getUserId(), adapter.getData().get(selectedPosition).getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                adapter.remove(selectedPosition);
                                ToastUtil.show(getContext(), "取消成功");
                                if (getActivity() instanceof MyFriendsActivity) {
                                    ((MyFriendsActivity) getActivity()).loadFriendCounts();
                                }
                            } else {
                                ToastUtil.show(getContext(), "" + response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

}
