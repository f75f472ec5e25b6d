/*
 * Shows a paged list of offers for one project, chosen by the projectId extra, and lets the user
 * open an offer, its owner's profile or video, or start an invitation. Pull-to-refresh and
 * load-more both go through loadPage, which sends the page number with the last row's update time
 * as a cursor. The pageNumber, lastUpdateTime and lastCreateTime fields are shared between the two
 * listeners and the response callback. A refresh resets the page to 1 and clears the cursor so the
 * rows are replaced, while a load-more advances the page first and appends what comes back.
 * inviteUser runs checks on login, ownership, an existing order, gender and avatars before it
 * opens the invitation screen.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.adapter.SkillRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 这是挑选某一个项目之后
 */
public class PreciousProjectResultActivity extends BaseActivity {

    /**
     * 页面标题
     */
    public String pageTitle = "";

    /**
     * Project whose offers are listed; it is sent unchanged with every page request.
     */
    public String projectId = "";
    public String skillName;
    public String skillCategory;
    public String skillDescription;
    public String skillLevel;
    public String skillPrice;
    public String skillId;
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SkillRVAdapter adapter;
    int pageSize2;
    /**
     * Last page asked for, starting at 1. Load-more raises it before its request, a refresh sets
     * it back to 1, and a failed load-more can lower it again.
     */
    int pageNumber = 1;
    /**
     * Update time of the last row shown when load-more was triggered. It is sent as the paging
     * cursor and is null for the first page.
     */
    private String lastUpdateTime;
    private String lastCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras come from the starting Intent; a missing one leaves the field null, and
        // projectId is passed as is into each request.
        pageTitle = getIntent().getStringExtra("name");
        projectId = getIntent().getStringExtra("projectId");
        getTitleActionBar().setTitle(pageTitle + "");
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * Builds the list: layout, 10dp row spacing, the adapter, row and child
     * click handlers, load-more and pull-to-refresh. It makes no request itself.
     */
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are spaced 10dp apart, with the value converted to pixels for this screen's
        // density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, R.color.app_background_default, PxToDp.dpToPx(this, 10)));
        // The adapter starts with no data; rows arrive only through loadPage.
        adapter = new SkillRVAdapter(this, null);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(PreciousProjectResultActivity.this, PreciousDetailsActivity.class);
                // The detail screen gets the offer id, its owner's id and the whole offer object,
                // all read from the clicked row i.
                intent.putExtra("taskId", adapter.getData().get(i).getId());
                intent.putExtra("userId", adapter.getData().get(i).getUserInfo().getId());
                intent.putExtra("data", (Serializable) adapter.getData().get(i));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Child clicks are routed by view id: the avatar opens the owner's profile, the
                // date button runs the invitation checks, and the video thumbnail plays the
                // owner's video. Other ids do nothing.
                switch (view.getId()) {
                    case R.id.userIcon:
                        Intent intent = new Intent(PreciousProjectResultActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", adapter.getData().get(i).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(intent);
                        break;
                    case R.id.tvGoDate:
                        inviteUser(adapter.getData().get(i), adapter.getData().get(i).getUserInfo().getId());
                        break;
                    case R.id.ivVideo:
                        PlayVideoActivity.startPlay(PreciousProjectResultActivity.this,
                                adapter.getData().get(i).getUserInfo().getVideoUrl(), adapter.getData().get(i).getUserInfo().getVideoPic());
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//加载更多
            @Override
            public void onLoadMoreRequested() {
                // With no network the load-more fails at once, and pageNumber stays unchanged.
                if (NetworkUtil.isNetworkAvailable(PreciousProjectResultActivity.this)) {
                    // The page is advanced before the request, so the first load-more after a
                    // refresh asks for page 2.
                    pageNumber++;
                    if (!adapter.getData().isEmpty()) {
                        // The last row gives the cursor: with 20 rows loaded, row 19's update and
                        // create times are kept. On an empty list the previous values stay.
                        lastUpdateTime = adapter.getData().get(adapter.getData().size() - 1).getUpdateTime();
                        lastCreateTime = adapter.getData().get(adapter.getData().size() - 1).getCreateTime();
                    }
                    loadPage(pageNumber, false);
                } else {
                    adapter.loadMoreFail();
                }
            }
        }, mRecyclerView);
        // The refresh listener and the load-more listener are the only callers of loadPage, so
        // page 1 is fetched through a refresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkAvailable(PreciousProjectResultActivity.this)) {//判断网络的可用性
                    // Without a network the header closes after 100 ms, and the current rows and
                    // paging state are kept.
                    refreshLayout.finishRefresh(100);
                } else {
                    pageNumber = 1;
                    // Clearing the cursor makes the first-page request carry a null update time.
                    lastUpdateTime = null;
                    lastCreateTime = null;
                    loadPage(pageNumber, true);
                }
            }
        });

    }

    /**
     * 邀约
     */
    private void inviteUser(PreciousInfo info, String uid) {
        // The analytics event is sent on every tap, before any of the checks below decide the
        // outcome.
        MobclickAgent.onEvent(this, "precious_invited");
        // Checks run in order and the first match wins: not logged in, own offer, already ordered,
        // then the gender requirement.
        if (!mPrefManager.isLoggedIn()) {
            //拉去登录界面
            goToWithNoData(PhoneLoginActivity.class);
        } else if (mPrefManager.getUserId().equals(uid)) {
            ToastUtil.show(this, "自己不能邀约自己哦");
        } else if (info != null && info.isExistOrder()) {
            ToastUtil.show(this, "您已经应邀过了，请等待对方同意");
        } else if ("0".equals(info.getGenderRequirements()) || "1".equals(info.getGenderRequirements())) {
            if (mPrefManager.getSex().equals(info.getGenderRequirements())) {
                if (info != null && TextUtils.isEmpty(info.getUserInfo().getAvatar())) {
                    ToastUtil.show(this, "对方头像认证不合格，暂时不能邀约~");
                } else {
                    // The other user's avatar is checked first, then whether the current user's
                    // avatar is approved. The invitation screen opens with the offer only when
                    // both pass.
                    if (!mPrefManager.isAvatarProved()) {
                        new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
                    } else {
                        Intent intent = new Intent(this, PreciousInvitedActivity.class);
                        intent.putExtra("preciousInfo", info);
                        startActivityWithAnimation_FromRightEnter(intent);
                    }
                }
            } else {
                ToastUtil.show(this, "性别与要求不符");
            }
        } else {
            if (info != null && TextUtils.isEmpty(info.getUserInfo().getAvatar())) {
                ToastUtil.show(this, "对方头像认证不合格，暂时不能邀约~");
            } else {
                if (!mPrefManager.isAvatarProved()) {
                    new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
                } else {
                    Intent intent = new Intent(this, PreciousInvitedActivity.class);
                    intent.putExtra("preciousInfo", info);
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        }
    }

    /**
     * 请求分页
     *
     * @param page    页码
     * @param refresh 是否刷新
     */
    void loadPage(final int page, final Boolean refresh) {
        // Request arguments, in order: stored location, user id, projectId, null, city code,
        // lastUpdateTime and the page number as a string.
        RetrofitHelper.getInstance().getApi()
                .searchValuableTasks(mPrefManager.getLocation(), mPrefManager.getUserId(),
                        projectId,
                        null,
                        mPrefManager.getCityCode(),
                        lastUpdateTime,
                        page + "")
                .enqueue(new Callback<PreciousListInfo>() {
                    @Override
                    public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {
                        // A result counts only when the HTTP call succeeds and the body code is
                        // 200.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<PreciousInfo> list = response.body().getDatas().getScreenList();
                            // A refresh replaces all rows, and an empty first page shows the empty
                            // view with its icon and text.
                            if (refresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                                adapter.setNewData(list);
                                if (list == null || list.size() == 0) {
                                    adapter.setEmptyView(layoutEmptyView);
                                    ivEmptyIcon.setImageResource(R.drawable.empty_no_data_icon);
                                    tvEmptyText.setText("暂时没有更多内容 \n去首页或圈子逛逛吧~");
                                }
                            } else {
                                // On load-more, an empty page ends loading for good. Otherwise the
                                // rows are appended and the footer is reset for the next request.
                                if (list == null || list.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.addData((Collection) list);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A rejected response closes the refresh header, or it ends load-more
                            // so no further pages are asked for.
                            if (refresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PreciousListInfo> call, Throwable t) {
                        if (refresh) {
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        } else {
                            // A transport failure uses a different adapter call from the
                            // rejected-response case above, and gives the page back so a retry
                            // asks for it again.
                            if (page == pageNumber) {
                                // The counter is lowered only when no later refresh or load-more
                                // has changed it. If page 3 fails while pageNumber is still 3, it
                                // drops to 2 and the next load-more asks for 3 again. If a refresh
                                // has reset it to 1, 3 no longer matches and nothing changes.
                                pageNumber--;
                            }
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

}
