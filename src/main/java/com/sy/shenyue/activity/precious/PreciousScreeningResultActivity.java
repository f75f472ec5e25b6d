/*
 * Shows a paged list of listings that match filter values passed in the launching Intent, with
 * pull-to-refresh for the first page and load-more for later ones. onCreate reads the filters and
 * builds the list. The refresh listener resets page and the two time cursors; the load-more
 * listener advances page and takes the cursors from the last loaded item. Both then call loadData,
 * which sends filters, page and cursors to the server and either replaces the list or appends to
 * it. Taps open detail, profile or video screens, and the invite button runs goDate's checks
 * before opening the invite screen.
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
import com.sy.shenyue.PrefManager;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreciousScreeningResultActivity extends BaseActivity {
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int unusedIndex;
    private SkillRVAdapter adapter;
    /**
     * 1-based page number: set to 1 on refresh, incremented before each load-more request, and
     * stepped back when that request fails.
     */
    int page = 1;


    /**
     * Filter values copied from the launching Intent; a missing extra leaves its field null, and
     * it is passed to the request as null.
     */
    public String sortType, gender, minPrice, maxPrice, projectName = "", projectId = "", valueType, region;
    /**
     * Update and create time of the last item shown, sent with each load-more request and cleared
     * to null on refresh so the first page has no cursor.
     */
    private String lastUpdateTime;
    private String lastCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sortType = getIntent().getStringExtra("sortType");
        gender = getIntent().getStringExtra("gender");
        minPrice = getIntent().getStringExtra("minPrice");
        maxPrice = getIntent().getStringExtra("maxPrice");
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        valueType = getIntent().getStringExtra("valueType");
        region = getIntent().getStringExtra("region");

        getTitleActionBar().setTitle("筛选结果");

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

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp gap in the default background color between items.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, R.color.app_background_default, PxToDp.dpToPx(this,10F)));
        // Starts with no data; the first refresh fills it.
        adapter = new SkillRVAdapter(this, null);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item 点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PreciousScreeningResultActivity.this, PreciousDetailsActivity.class);
                // The detail screen gets the item id, the owner's id and the whole item, which
                // must be Serializable for the cast to work.
                intent.putExtra("taskId", ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)).getId());
                intent.putExtra("userId", ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)).getUserInfo().getId());
                intent.putExtra("data", (Serializable) PreciousScreeningResultActivity.this.adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//item 子view 点击
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the tapped child: the avatar opens the owner's profile, the video
                // view plays the owner's video, and the invite button goes through goDate.
                switch (view.getId()) {
                    case R.id.userIcon:
                        Intent intent = new Intent(PreciousScreeningResultActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(intent);
                        break;
                    case R.id.ivVideo:
                        PlayVideoActivity.startPlay(PreciousScreeningResultActivity.this, ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)).getUserInfo().getVideoUrl(), ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)).getUserInfo().getVideoPic());
                        break;
                    case R.id.tvGoDate:
                        goDate(((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)), ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(position)).getUserInfo().getId());

                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//上加载
            @Override
            public void onLoadMoreRequested() {
                // Without a network the request is skipped and page is left unchanged.
                if (NetworkUtil.isNetworkAvailable(PreciousScreeningResultActivity.this)) {
                    page++;
                    // The cursors come from the last loaded item; on an empty list the previous
                    // cursors are kept.
                    if (!PreciousScreeningResultActivity.this.adapter.getData().isEmpty()) {
                        lastUpdateTime = ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(PreciousScreeningResultActivity.this.adapter.getData().size() - 1)).getUpdateTime();
                        lastCreateTime = ((PreciousInfo) PreciousScreeningResultActivity.this.adapter.getData().get(PreciousScreeningResultActivity.this.adapter.getData().size() - 1)).getCreateTime();
                    }
                    PreciousScreeningResultActivity.this.loadData(page, false);
                }
            }
        }, mRecyclerView);

        // Starts the first load through the refresh listener set below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtil.isNetworkAvailable(PreciousScreeningResultActivity.this)) {
                    page = 1;
                    lastUpdateTime = null;
                    lastCreateTime = null;
                    loadData(page, true);

                } else {
                    // An offline refresh only closes the spinner after 100 ms and keeps the
                    // current list.
                    refreshLayout.finishRefresh(100);
                }
            }
        });
    }

    private void goDate(PreciousInfo preciousInfo, String userId) {
        // The event is logged before any check, so it counts taps, not invitations sent.
        MobclickAgent.onEvent(PreciousScreeningResultActivity.this, "precious_invited");
        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else {
            if (mPrefManager.getUserId().equals(userId)) {
                ToastUtil.show(PreciousScreeningResultActivity.this, "自己不能邀约自己哦");
            } else {

                // A listing that already has an order from this user cannot be invited again.
                if (preciousInfo != null && preciousInfo.isExistOrder()) {
                    ToastUtil.show(PreciousScreeningResultActivity.this, "您已经应邀过了，请等待对方同意");
                    return;
                }

                // Passes when the requirement is neither "0" nor "1", or when it equals the user's
                // stored sex. Example: requirement "1" and sex "0" fails and shows the mismatch
                // toast; requirement "" passes for anyone.
                if (!("0".equals(preciousInfo.getGenderRequirements()) || "1".equals(preciousInfo.getGenderRequirements())) || mPrefManager.getSex().equals(preciousInfo.getGenderRequirements())) {
                    // After the gender check, the listing owner must have an avatar and the
                    // current user's avatar must be approved before the invite screen opens.
                    if (preciousInfo != null && TextUtils.isEmpty(preciousInfo.getUserInfo().getAvatar())) {
                        ToastUtil.show(PreciousScreeningResultActivity.this, "对方头像认证不合格，暂时不能邀约~");

                    } else if (!mPrefManager.isAvatarProved()) {
                        new MyAlertDialog(PreciousScreeningResultActivity.this, "温馨提示",
                                "您的头像审核中,通过后即可下单", "知道了", "");
                    } else {
                        Intent intent = new Intent(PreciousScreeningResultActivity.this, PreciousInvitedActivity.class);
                        intent.putExtra("preciousInfo", preciousInfo);
                        startActivityWithAnimation_FromRightEnter(intent);
                    }

                } else {
                    ToastUtil.show(PreciousScreeningResultActivity.this, "性别与要求不符");
                }
            }
        }
    }


    void loadData(int pageNumber, Boolean isRefresh) {

        // Asks for 20 items per page. The user id, location and city code come from preferences,
        // followed by the filters, page number and both cursors.
        RetrofitHelper.getInstance().getApi().getValuableIndexData(null, String.valueOf(20), mPrefManager.getUserId(), PrefManager.getInstance().getLocation(),
                mPrefManager.getCityCode(), sortType, gender, minPrice, maxPrice, projectId, String.valueOf(pageNumber), lastUpdateTime, lastCreateTime, region, valueType).enqueue(new Callback<PreciousListInfo>() {
            @Override
            public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {
                // Success needs both an HTTP 2xx and a body code of 200; anything else takes the
                // error branch below.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<PreciousInfo> list = response.body().getDatas().getScreenList();
                    // A refresh replaces the data and closes the spinner; a null or empty list
                    // then shows the empty view with its icon and text.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(list);
                        if (list == null || list.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                            ivEmptyIcon.setImageResource(R.drawable.empty_no_data_icon);
                            tvEmptyText.setText("暂时没有更多内容 \n去首页或圈子逛逛吧~");
                        }

                    } else {
                        // Load-more appends. A null or empty page ends loading so no further pages
                        // are requested; otherwise the footer is reset for the next page.
                        if (list != null)
                            adapter.addData(list);
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // On an error body a refresh only closes the spinner and keeps the old list,
                    // while load-more is ended rather than marked failed.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<PreciousListInfo> call, Throwable t) {
                if (isRefresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    // Rolls page back only if no later request has moved it. Example: the request
                    // for page 3 fails while page is still 3, so page becomes 2 and the next
                    // load-more asks for 3 again.
                    if (page == pageNumber) {
                        page--;
                    }
                    // Marks the load-more footer as failed instead of ended.
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
