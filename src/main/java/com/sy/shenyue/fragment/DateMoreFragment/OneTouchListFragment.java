/*
 * Lists contact tasks with pull-to-refresh, paged load-more and a floating button for posting a
 * new task. initView configures the RecyclerView and calls setupViews, which builds the adapter
 * and wires the scroll, click, refresh and load-more listeners; the fragment then stays registered
 * on the default EventBus until onDestroy. Every data path goes through loadData: the refresh
 * listener and both event handlers reset pageIndex to 1 and replace the list, while load-more
 * raises pageIndex and appends. Scrolling also drives the top bar and the bottom tab through the
 * DateFragment held by HomeActivity, using flags on that fragment that this class both reads and
 * writes.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchPullActivity;
import com.sy.shenyue.adapter.OneTouchRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.eventbus.OneTouchAddEven;
import com.sy.shenyue.eventbus.OneTouchNewEven;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OneTouchListItemVo;
import com.sy.shenyue.vo.OneTouchTaskListResponse;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneTouchListFragment extends LazyFragment {
    /**
     * All three view fields are bound by OneTouchListFragment$$ViewInjector.inject and nulled by
     * its reset.
     */
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;

    private OneTouchRVAdapter adapter;
    private String filter;
    /**
     * Last page requested; the refresh path sets it to 1 and load-more raises it.
     */
    int pageIndex = 1;
    /**
     * Looked up from HomeActivity.meetFragment by whichever scroll callback runs first, and kept
     * after that.
     */
    DateFragment dateFragment;

    @Override
    public void initView(Bundle args) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a 10 dp gap in the default background colour, converted to pixels
        // for the screen.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), R.color.app_background_default, PxToDp.dpToPx(getContext(), 10f)));

        setupViews();
        // Registered after setupViews because both event handlers call loadData, which uses the
        // adapter and refreshLayout.
        EventBus.getDefault().register(this);
    }

    private void setupViews() {
        //创建并设置Adapter
        floatButton.setVisibility(View.VISIBLE);
        adapter = new OneTouchRVAdapter();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A move counts only when the absolute dy exceeds the touch slop. If the slop were
                // 8 px, a 5 px step would be ignored and a 12 px step would count, so small
                // jitters don't toggle the bars.
                boolean visibleItem = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                if (dateFragment == null) {
                    // The cast expects the host to be HomeActivity and its meetFragment to be a
                    // DateFragment; the same lookup is repeated in onScrollStateChanged because
                    // either callback may run first.
                    dateFragment = (DateFragment) ((HomeActivity) getActivity()).meetFragment;
                }
                if (visibleItem) {
                    // A positive dy means the content moves up, which hides the bottom tab and the
                    // top bar; a negative dy shows them again. The floating button hides in both
                    // directions.
                    if (dy > 0) {
                        floatButton.hide();
                        // The bars are toggled only while DateFragment is neither showing, hiding
                        // nor flinging them, so one toggle doesn't start while another is running.
                        if (!dateFragment.showing && !dateFragment.hiding && !dateFragment.scrolling) {
                            hideBottomTab();
                            dateFragment.hideTopBar();
                        }

                    } else {
                        floatButton.hide();
                        if (!dateFragment.showing && !dateFragment.hiding && !dateFragment.scrolling) {
                            showBottomTab();
                            dateFragment.showTopBar();
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);

                if (dateFragment == null) {
                    dateFragment = (DateFragment) ((HomeActivity) getActivity()).meetFragment;
                }

                // scrolling is true only during SETTLING, after the finger lifts in a fling, so
                // onScrolled leaves the bars alone then; DRAGGING and IDLE clear it. The button
                // comes back only at IDLE.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //空闲
                        floatButton.show();
                        dateFragment.scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动
                        dateFragment.scrolling = false;

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动
                        dateFragment.scrolling = true;
                        break;

                }

            }
        });


        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Same rule as the demand list: details open only for status "1" or for the user's
                // own task, passing the task id and the poster id.
                if ("1".equals(((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getStatus()) || mPrefManager.getUserId().equals(((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getUserInfo().getId())) {
                    Intent intent = new Intent(getContext(), OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", ((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getId());
                    intent.putExtra("toUid", ((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Profile and video taps are ignored for items whose anonymous flag is "1".
                switch (view.getId()) {
                    case R.id.userIcon:
                        if (!"1".equals(((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getAnonymous())) {
                            Intent intent = new Intent(getContext(), UserCenterActivity.class);
                            intent.putExtra("toUid", ((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                        break;
                    case R.id.ivVideo:
                        if (!"1".equals(((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getAnonymous())) {
                            PlayVideoActivity.startPlay(getActivity(), ((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getUserInfo().getVideoUrl(),
                                    ((OneTouchListItemVo) OneTouchListFragment.this.adapter.getData().get(position)).getUserInfo().getVideoPic());
                        }
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without network the refresh header closes after 100 ms, and neither pageIndex
                // nor the list changes.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    refreshLayout.finishRefresh(100);
                } else {
                    // A refresh starts over from page 1, and loadData replaces the list with the
                    // reply.
                    pageIndex = 1;
                    loadData(pageIndex, true);
                }

            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no network the footer shows failure and pageIndex is not raised, so a retry
                // asks for the same page.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    adapter.loadMoreFail();
                } else {
                    // The page is raised before sending: 2 becomes 3 and page "3" is requested,
                    // and onFailure may roll it back.
                    pageIndex++;
                    loadData(pageIndex, false);
                }
            }
        }, mRecyclerView);

        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded on every tap, before any check.
                MobclickAgent.onEvent(getContext(),"one_touch_pull_btn");
                // The checks run in order and the first failing one wins: no login opens the login
                // screen, an unapproved avatar shows an alert dialog, and no saved latitude shows
                // a location-permission toast. Only a user who passes all three reaches
                // startPullTask.
                if (!mPrefManager.isLoggedIn()) {
                    startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), PhoneLoginActivity.class));
                }else if (!mPrefManager.isAvatarProved()) {
                    new MyAlertDialog(getContext(), "温馨提示", "发布秒单需头像认证审核通过后才可进行发单,系统会推送给接单达人！", "知道了", "");
                } else if (TextUtils.isEmpty(mPrefManager.getLatitude())) {
                    ToastUtil.show(getContext(), "请检查是否开启定位权限");
                } else {
                    startPullTask();
                }
            }
        });
    }

    /**
     * Asks the server whether the user may post another task before opening the posting screen.
     * The loading indicator is shown first and hidden in both callbacks. Code 200 opens
     * OneTouchPullActivity and any other code shows the server's message. An HTTP error only
     * closes the indicator, and a network failure shows a generic error toast.
     */
    private void startPullTask() {
        showLoading();
        RetrofitHelper.getInstance().getApi()
                .checkTaskCount(mPrefManager.getUserId(), "1")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                goToWithNoData(OneTouchPullActivity.class);

                            } else {
                                ToastUtil.show(getContext(), response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(getContext(), "网络异常，请稍后重试");
                    }
                });

    }


    /**
     * 自动触发下拉刷新
     */
    @Override
    public void onLazyLoad() {
        // autoRefresh fires the refresh listener set in setupViews, so the first load also goes
        // through loadData(1, true).
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches one page for the user, location and city code. isRefresh true closes the refresh
     * header and replaces the list; false appends and updates the load-more footer. The Boolean is
     * unboxed in the callbacks, so callers must pass a non-null value.
     */
    void loadData(final int page, final Boolean isRefresh) {
        RetrofitHelper.getInstance().getApi().getContactTaskList(mPrefManager.getUserId(),
                PrefManager.getInstance().getLocation(), mPrefManager.getCityCode(), filter, "" + page)
                .enqueue(new Callback<OneTouchTaskListResponse>() {
                    @Override
                    public void onResponse(Call<OneTouchTaskListResponse> call,
                                           Response<OneTouchTaskListResponse> response) {
                        // A reply counts only with HTTP success and a body code of 200, so the
                        // body is expected to be present.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<OneTouchListItemVo> data = response.body().getDatas().getEngagementContactTaskList();
                            if (isRefresh) {
                                // Closed after Constant.REFRESH_DELAY whether or not any
                                // data came back.
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                                adapter.setNewData(data);
                                if (data == null || data.size() == 0) {
                                    // A null or empty first page shows the shared empty view.
                                    adapter.setEmptyView(layoutEmptyView);
                                }
                            } else {
                                // Load-more first appends whatever came back. Then a null or empty
                                // page ends load-more, while a non-empty one frees the footer for
                                // the next page.
                                if (data != null) {
                                    adapter.addData(data);
                                }
                                if (data == null || data.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // Other replies close the refresh header, or end load-more without
                            // rolling pageIndex back.
                            if (isRefresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                            } else {
                                adapter.loadMoreEnd();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OneTouchTaskListResponse> call, Throwable t) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        } else {
                            // Rolls back only if pageIndex still equals this request's page. If a
                            // refresh reset it to 1 while page 3 was in flight, it stays at 1
                            // instead of dropping to 0.
                            if (pageIndex == page) {
                                pageIndex--;
                            }
                            adapter.loadMoreFail();
                        }


                    }
                });
    }


    /**
     * 是否懒加载
     */
    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // This layout contains refreshLayout, rv_list and float_button.
        return R.layout.pull_to_refresh_recycle_layout;
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOneTouchAdd(OneTouchAddEven even) {
        // Reloads from page 1 whenever the event arrives, replacing the whole list.
        pageIndex = 1;
        loadData(pageIndex, true);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOneTouchNew(OneTouchNewEven even) {
        // Same reload as onOneTouchAdd, except that a null event is ignored.
        if (even != null) {
            pageIndex = 1;
            loadData(pageIndex, true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so neither event reaches the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
