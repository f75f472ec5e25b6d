/*
 * Shows the search results for one keyword as a pull-to-refresh, load-more list of PreciousInfo
 * items, and routes taps on them. The keyword arrives as the intent extra set by
 * SearchSkillActivity. A refresh resets pageIndex and lastUpdateTime, while a load-more advances
 * pageIndex and takes lastUpdateTime from the last shown item. requestPreciousList sends both
 * fields with the keyword. Its callback either replaces or extends the adapter's data and ends the
 * refresh or load-more state. Item clicks open details; child clicks open the user page, play a
 * video, or go through inviteUser's checks.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousInvitedActivity;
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
import retrofit2.Response;

public class SearchResultActivity extends BaseActivity {
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.etSearch)
    EditText etSearch;
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request: 1 after a refresh, raised by each load-more, and lowered
     * again when that load fails.
     */
    int pageIndex = 1;
    String keyword = null;
    private SkillRVAdapter adapter;
    /**
     * Paging cursor sent with each request. It is null after a refresh; otherwise it is the
     * updateTime of the last item in the list when a load-more starts.
     */
    String lastUpdateTime = null;

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListView();
        // Read after setupListView. requestPreciousList reads the keyword field each time it
        // builds a request, not when the listeners are attached.
        keyword = getIntent().getStringExtra("keyword");
        etSearch.setText(keyword);
        // With focus disabled, the box cannot be edited here. A tap therefore arrives as a click,
        // and the bound etSearch handler returns to the previous screen.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
    }

    private void setupListView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this,R.color.app_background_default, PxToDp.dpToPx(this, 10.0f)));
        // Starts with no data; the first refresh fills it through setNewData.
        adapter = new SkillRVAdapter(this,null);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view, int position) {
                // Each extra is read from the item at the clicked position: its id, its owner's id
                // and the whole item. The cast requires PreciousInfo to be Serializable at
                // runtime.
                Intent intent = new Intent(SearchResultActivity.this, PreciousDetailsActivity.class);
                intent.putExtra("taskId",
                        ((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)).getId());
                intent.putExtra("userId",
                        ((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)).getUserInfo().getId());
                intent.putExtra("data", (Serializable) SearchResultActivity.this.adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only these three child views are handled; clicks on any other registered child
                // do nothing.
                switch (view.getId()) {
                    case R.id.userIcon:
                        Intent intent = new Intent(SearchResultActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", ((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(intent);
                        break;
                    case R.id.ivVideo:
                        PlayVideoActivity.startPlay(SearchResultActivity.this, ((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)).getUserInfo().getVideoUrl(), ((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)).getUserInfo().getVideoPic());
                        break;
                    case R.id.tvGoDate:
                        inviteUser(((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)),((PreciousInfo) SearchResultActivity.this.adapter.getData().get(position)).getUserInfo().getId());
                        break;
                }
            }


        });
        //SmartRefreshLayout
        refreshLayout.autoRefresh();
        // A pull with no network ends the spinner after 100 ms without sending a request, and
        // leaves the list as it is. Otherwise paging restarts from page 1 with no cursor, and the
        // result replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkAvailable(SearchResultActivity.this)) {
                    refreshLayout.finishRefresh(100);
                } else {
                    pageIndex = 1;
                    lastUpdateTime = null;
                    requestPreciousList(pageIndex, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                if (NetworkUtil.isNetworkAvailable(SearchResultActivity.this)) {
                    // The page is raised before the request, so requestPreciousList, which sends
                    // the pageIndex field, asks for the next page. onFailure undoes the increase.
                    pageIndex++;

                    // For an empty list the cursor keeps its previous value, which is null after a
                    // refresh.
                    if (!adapter.getData().isEmpty())
                        lastUpdateTime = ((PreciousInfo) adapter.getData()
                                .get(adapter.getData().size() - 1)).getUpdateTime();
                    requestPreciousList(pageIndex, false);
                }
            }
        }, mRecyclerView);
    }
    /**
     * Sends location, user id, an empty string, the keyword, city code, lastUpdateTime and
     * pageIndex as a string. The page number comes from the pageIndex field, which callers set
     * before calling. isRefresh decides whether the result replaces or extends the list.
     */
    void  requestPreciousList(final int page, final Boolean isRefresh) {
        RetrofitHelper.getInstance().getApi().searchValuableTasks(mPrefManager.getLocation(), mPrefManager.getUserId(), "",keyword,mPrefManager.getCityCode(),lastUpdateTime, String.valueOf(pageIndex))
                .enqueue(new retrofit2.Callback<PreciousListInfo>() {
                    @Override
                    public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {
                        // Only a successful HTTP response whose body reports code 200 counts as
                        // data. Anything else ends the refresh, or, for a load-more, marks the end
                        // of loading without rolling back pageIndex.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<PreciousInfo> dataList = response.body().getDatas().getScreenList();
                            // Example: a refresh that returns zero items clears the list and shows
                            // the inherited empty-state view with its icon and a prompt to try
                            // another keyword.
                            if (isRefresh) {
                                adapter.setNewData(dataList);
                                if (dataList == null|| dataList.size() == 0) {
                                    adapter.setEmptyView(layoutEmptyView);
                                    ivEmptyIcon.setImageResource(R.drawable.empty_layout_icon);
                                    tvEmptyText.setText("没有符合条件的结果 \n换个关键词再搜索吧~");
                                }
                            } else {
                                // A load-more appends whatever came back. A null or empty page
                                // tells the adapter there is nothing more, so it stops requesting.
                                // A non-empty page re-arms loading for the next scroll.
                                if (dataList != null)
                                    adapter.addData((Collection) dataList);
                                if (dataList == null || dataList.size()==0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                            // Ends the pull-to-refresh spinner after Constant.REFRESH_DELAY on
                            // both the refresh and load-more paths.
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        } else {
                            if (isRefresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PreciousListInfo> call, Throwable t) {
                        // On network failure, a load-more rolls back its page so a retry asks
                        // for it again, and a refresh stops its spinner.
                        if (!isRefresh) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        } else {
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        }
                    }
                });
    }
    /**
     * Checks run in order, and the first that applies wins. Not being logged in opens login.
     * Inviting oneself, or an item that already has an order, shows a toast. Then come the gender
     * rule and the avatar checks. Only when all pass does the invite screen open with the item.
     * The analytics event is counted before any check, so blocked attempts are counted too.
     */
    private void inviteUser(PreciousInfo data,String targetUserId) {
        MobclickAgent.onEvent(SearchResultActivity.this, "precious_invited");
        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else if (mPrefManager.getUserId().equals(targetUserId)) {
            ToastUtil.show(SearchResultActivity.this, "自己不能邀约自己哦");
        } else if (data != null && data.isExistOrder()) {
            ToastUtil.show(SearchResultActivity.this, "您已经应邀过了，请等待对方同意");
        } else if (!"0".equals(data.getGenderRequirements()) && !"1".equals(data.getGenderRequirements())
                || mPrefManager.getSex().equals(data.getGenderRequirements())) {
            // The invited user's avatar must be set, and the current user's avatar must be
            // approved. Otherwise a toast or a notice dialog is shown instead of the invite
            // screen.
            if (data != null && TextUtils.isEmpty(data.getUserInfo().getAvatar())) {
                ToastUtil.show(SearchResultActivity.this, "对方头像认证不合格，暂时不能邀约~");
            } else if (!mPrefManager.isAvatarProved()) {
                new MyAlertDialog(this, "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
            } else {
                Intent intent = new Intent(SearchResultActivity.this, PreciousInvitedActivity.class);
                intent.putExtra("preciousInfo",(Serializable) data);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        } else {
            ToastUtil.show(SearchResultActivity.this, "性别与要求不符");
        }
    }
    /**
     * Both the back icon and the search box return to the screen that started this one.
     */
    @OnClick(R.id.ivBack)
    void ivBack() {
        onBackPressed();
    }

    @OnClick(R.id.etSearch)
    void etSearch() {
        onBackPressed();
    }
}
