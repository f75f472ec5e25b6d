/*
 * A screen for adding friends: it loads recommended users when it opens and can replace them with
 * the results of a keyword search. Both RecyclerViews are backed by one adapter, so every
 * setNewData call changes what both lists show, and a successful search hides the recommendation
 * views. Tapping a row's follow icon follows or unfollows that user, with a confirmation dialog
 * before unfollowing. Tapping the avatar or the row opens that user's profile. Each network call
 * shows the loading view first, and every callback hides it again.
 */
package com.sy.shenyue.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.adapter.SearchFriendsListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.RecommendFriendsListResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendsActivity extends BaseActivity {

    @InjectView(R.id.etAddFriend)
    EditText etAddFriend;

    @InjectView(R.id.tvRecommend)
    TextView tvRecommend;
    @InjectView(R.id.rvRecommend)
    RecyclerView rvRecommend;

    @InjectView(R.id.rvSearch)
    RecyclerView rvSearch;
    /**
     * One instance serves both rvSearch and rvRecommend. Click handlers and the follow calls read
     * rows from its current data.
     */
    SearchFriendsListAdapter adapter;
    /**
     * Row index of the latest child click. followUser and unfollowUser with type 2 read the target
     * user id from the adapter at this index.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friends;
    }

    @Override
    public String getTitleText() {
        return "添加好友";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SearchFriendsListAdapter();

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        rvSearch.addItemDecoration(new SpaceItemDecoration(this));

        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        // This is the same adapter as rvSearch, so both lists render the same rows. Only their
        // visibility decides which one the user sees.
        rvRecommend.setAdapter(adapter);
        rvRecommend.addItemDecoration(new SpaceItemDecoration(this));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {

                // Saved before the dialog opens, so the confirmed unfollow later resolves the same
                // row.
                selectedPosition = position;
                // The follow icon toggles state. A followed user goes through a confirm dialog to
                // unfollowUser, and any other user is followed at once.
                if (view.getId() == R.id.ivFriendsType) {
                    if (((UserInfo) AddFriendsActivity.this.adapter.getData().get(position)).isFollow()) {
                        //unfollow
                        new AlertDialog.Builder(AddFriendsActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("您确定要取消关注吗")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Type 2 makes unfollowUser take the id from
                                        // selectedPosition and, on success, clear the flag on this
                                        // row object in place.
                                        unfollowUser(2, (UserInfo) AddFriendsActivity.this.adapter.getData().get(position));
                                    }
                                }).show();
                    } else {
                        //follow
                        followUser(2, (UserInfo) AddFriendsActivity.this.adapter.getData().get(position));
                    }
                } else if (view.getId() == R.id.userIcon) {
                    //用户中心
                    Intent userCenterIntent = new Intent(AddFriendsActivity.this, UserCenterActivity.class);
                    // The profile screen receives the row user's id under the key "toUid".
                    userCenterIntent.putExtra("toUid", ((UserInfo) AddFriendsActivity.this.adapter.getData().get(position)).getId());
                    startActivityWithAnimation_FromRightEnter(userCenterIntent);
                }
            }
        });
        // A tap anywhere else on a row opens the same profile screen as the avatar does.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent userCenterIntent = new Intent(AddFriendsActivity.this, UserCenterActivity.class);
                String uidTo = ((UserInfo) AddFriendsActivity.this.adapter.getData().get(position)).getId();
                userCenterIntent.putExtra("toUid", uidTo);
                startActivityWithAnimation_FromRightEnter(userCenterIntent);
            }
        });

        // Runs the first load; the recommendations fill the shared adapter.
        loadRecommendFriends();
    }

    @OnClick(R.id.tvSearch)
    void onSearchClick() {
        // The text is trimmed, so input of only spaces counts as empty and shows a hint instead of
        // sending a request.
        if (TextUtils.isEmpty(etAddFriend.getText().toString().trim())) {
            ToastUtil.show(this, "请输入时现ID或用户昵称");
        } else {
            searchFriends();
        }
    }

    /**
     * 搜索好友
     */
    void searchFriends() {
        showLoadingView();
        // The search uses the current user's id and the trimmed keyword.
        RetrofitHelper.getInstance().getApi().searchUserByKeyword(
                mPrefManager.getUserId(),
                etAddFriend.getText().toString().trim()
        ).enqueue(new Callback<RecommendFriendsListResponse>() {
            @Override
            public void onResponse(Call<RecommendFriendsListResponse> call, Response<RecommendFriendsListResponse> response) {
                hidnLoadingView();
                // A response without a success HTTP status only hides the loader; code 200 in the
                // body marks success.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // Only a non-empty result switches to the search list. A null or empty
                        // list keeps the current rows and just shows a toast.
                        if (response.body().getDatas().getUserInfoList() != null && !response.body().getDatas().getUserInfoList().isEmpty()) {
                            rvSearch.setVisibility(View.VISIBLE);
                            // Hiding the recommendation views leaves only rvSearch visible, since
                            // rvRecommend would otherwise show the same search rows.
                            tvRecommend.setVisibility(View.GONE);
                            rvRecommend.setVisibility(View.GONE);
                            adapter.setNewData(response.body().getDatas().getUserInfoList());
                        } else {
                            ToastUtil.show(AddFriendsActivity.this, "没有搜索到好友哦~");
                        }
                    } else {
                        ToastUtil.show(AddFriendsActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            // A network failure hides the loader and shows no message.
            @Override
            public void onFailure(Call<RecommendFriendsListResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * 获取推荐好友列表
     */
    void loadRecommendFriends() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getRecommendedUsers(
                mPrefManager.getUserId()).enqueue(new Callback<RecommendFriendsListResponse>() {
            @Override
            public void onResponse(Call<RecommendFriendsListResponse> call, Response<RecommendFriendsListResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // A null list leaves the adapter's existing rows; an empty list clears
                        // them.
                        if (response.body().getDatas().getUserInfoList() != null)
                            adapter.setNewData(response.body().getDatas().getUserInfoList());
                    } else {
                        ToastUtil.show(AddFriendsActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendFriendsListResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }


    /**
     * 关注用户
     */
    void followUser(final int type, final UserInfo user) {
        showLoadingView();
        String targetUserId = "";
        switch (type) {
            case 1:
                targetUserId = user.getId();
                break;
            case 2:
                targetUserId = ((UserInfo) AddFriendsActivity.this.adapter.getData().get(selectedPosition)).getId();
                break;
        }
        // The first argument is the logged-in user's id; the second is the user to follow.
        RetrofitHelper.getInstance().getApi().followUser(
                PrefManager.getInstance().getUserId(),
                targetUserId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // On success, type 2 marks the passed user as followed and redraws the
                        // list. Every other type, including 1, closes the screen. Every call in
                        // this file passes 2.
                        switch (type) {
                            default:
                                AddFriendsActivity.this.finish();
                                break;
                            case 2:
                                user.setFollow(true);
                                // notifyDataSetChanged redraws every row, so the follow icon of
                                // the changed user updates.
                                AddFriendsActivity.this.adapter.notifyDataSetChanged();
                                break;
                        }
                        ToastUtil.show(AddFriendsActivity.this, "关注成功");
                    } else {
                        ToastUtil.show(AddFriendsActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            // Unlike the HTTP error case, a network failure tells the user to retry.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(AddFriendsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 取消关注用户
     */
    void unfollowUser(final int type, final UserInfo user) {
        showLoadingView();
        String targetUserId = "";
        switch (type) {
            case 1:
                targetUserId = user.getId();
                break;
            case 2:
                targetUserId = ((UserInfo) AddFriendsActivity.this.adapter.getData().get(selectedPosition)).getId();
                break;
        }
        RetrofitHelper.getInstance().getApi().unfollowUser(
                PrefManager.getInstance().getUserId(),
                targetUserId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        switch (type) {
                            default:
                                AddFriendsActivity.this.finish();
                                break;
                            case 2:
                                user.setFollow(false);
                                AddFriendsActivity.this.adapter.notifyDataSetChanged();
                                break;
                        }
                        ToastUtil.show(AddFriendsActivity.this, "取消成功");
                    } else {
                        ToastUtil.show(AddFriendsActivity.this, "" + response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(AddFriendsActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
