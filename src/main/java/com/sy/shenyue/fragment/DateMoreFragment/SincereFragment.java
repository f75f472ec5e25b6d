/*
 * Shows a paged list of sincere tasks fetched from the server. The list reloads from the first
 * page on pull-to-refresh, on a filter message and on an add event from EventBus, and grows
 * through load-more as the user scrolls. pageIndex and the four filter fields are shared state:
 * each path that reloads page 1 sets pageIndex to 1 first, load-more increments it, and a failed
 * load-more request takes the increment back. Scrolling hides or shows the floating button, the
 * bottom tab and the parent DateFragment's top bar, using that fragment's showing, hiding and
 * scrolling flags. The floating button runs login, avatar, location, task-count and identity
 * checks before opening the publish screen.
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
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.sincere.SincerePullActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.adapter.SincereRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.eventbus.SincereAddEven;
import com.sy.shenyue.eventbus.SincereScreenMsg;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.SincereInfo;
import com.sy.shenyue.vo.SincereListInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SincereFragment extends LazyFragment {

    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SincereRVAdapter adapter;
    /**
     * These four filter values go with every list request, and onScreenMsg replaces all four at
     * once; city, ageRange and industry start as null.
     */
    public String sortOrder = "0";
    public String city;
    public String ageRange;
    public String industry;
    /**
     * Holds the next page to request, starting at 1. The parameter of loadSincereList hides this
     * field, so the failure handler there reaches it through SincereFragment.this.
     */
    int pageIndex = 1;
    /**
     * Fetched from the HostActivity on the first scroll callback, because the scroll listener
     * needs it to move the top bar.
     */
    DateFragment dateFragment;
    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;


    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), R.color.app_background_default, PxToDp.dpToPx(getContext(), 10.0F)));
        initList();
    }
    /**
     * Takes the new filter and reloads page 1 with isRefresh true, so the adapter data is replaced
     * rather than appended.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onScreenMsg(SincereScreenMsg msg) {
        sortOrder = msg.getSortOrder();
        city = msg.getCity();
        ageRange = msg.getAgeRange();
        industry = msg.getIndustry();
        pageIndex = 1;
        loadSincereList(pageIndex, true);

    }

    /**
     * Reloads page 1 and replaces the current data.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSincereAdded(SincereAddEven event){
        pageIndex = 1;
        loadSincereList(pageIndex,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initList() {

        floatButton.setVisibility(View.VISIBLE);
        //RecyclerView列表顶部或底部再向上或向下至一定距离时需要隐藏FloatingActionButton
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a vertical move larger than the touch slop counts, so small jitters do not
                // toggle the bars. If the slop were 8, a dy of 5 would do nothing and a dy of 12
                // would act.
                boolean isSignificantDelta = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                // The cast assumes the host is a HomeActivity whose meetFragment is a
                // DateFragment.
                if (dateFragment == null) {
                    dateFragment = (DateFragment) ((HomeActivity) getActivity()).meetFragment;
                }
                if (isSignificantDelta) {
                    if (dy > 0) {//上滑隐藏控件
                        floatButton.hide();
                        // The bars change only while none of the DateFragment's showing, hiding
                        // and scrolling flags is set.
                        if (!dateFragment.showing && !dateFragment.hiding && !dateFragment.scrolling) {
                            hideBottomTab();
                            dateFragment.hideTopBar();
                        }
                    } else {//下滑显示控件
                        floatButton.hide();
                        if (!dateFragment.showing && !dateFragment.hiding && !dateFragment.scrolling) {
                            showBottomTab();
                            dateFragment.showTopBar();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (dateFragment == null) {
                    dateFragment = (DateFragment) ((HomeActivity) getActivity()).meetFragment;
                }
                // The DateFragment's scrolling flag is true only while the list settles after a
                // fling. Idle and dragging clear it, and idle also shows the floating button
                // again.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                        floatButton.show();
                        dateFragment.scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖拽
                        dateFragment.scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://被滑动时候
                        dateFragment.scrolling = true;
                        break;
                }
            }
        });
        adapter = new SincereRVAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        // Tapping a child view of a row opens that row owner's user center. position indexes the
        // adapter's data list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("toUid", ((SincereInfo) SincereFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }

        });
        // Tapping a row opens the details screen with the task id, the owner's id and the whole
        // SincereInfo, which is cast to Serializable.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), SincereDetailsActivity.class);
                intent.putExtra("taskId", ((SincereInfo) SincereFragment.this.adapter.getData().get(position)).getId());
                intent.putExtra("userId",((SincereInfo) SincereFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                intent.putExtra("data", (Serializable) SincereFragment.this.adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline, the header closes after 100 ms and the data and pageIndex stay as
                // they are.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    refreshLayout.finishRefresh(100);
                    return;
                }
                pageIndex = 1;
                loadSincereList(pageIndex, true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    adapter.loadMoreFail();
                    return;
                }
                pageIndex += 1;
                loadSincereList(pageIndex, false);
            }
        }, mRecyclerView);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "sincere_pull_btn");
                // The checks run in order. A user who is not logged in goes to phone login, a
                // missing avatar proof offers the user's own center, and an empty latitude asks
                // for location permission. Only after all of these does publishSincere run.
                if (mPrefManager.isLoggedIn()) {
                    if (mPrefManager.isAvatarProved()) {
                        if (TextUtils.isEmpty(mPrefManager.getLatitude())) {
                            ToastUtil.show(getContext(), "请检查是否开启定位权限");
                        } else {
                            publishSincere();
                        }
                    } else {
                        new MyAlertDialog(getContext(), "温馨提示", "您未进行头像认证，会降低邀约成功率，请头像认证后，再发布邀约", "取消", "头像认证").setListener(new MyAlertDialog.OnListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent1 = new Intent(getContext(), UserCenterActivity.class);
                                intent1.putExtra("toUid", mPrefManager.getUserId());
                                startActivityWithAnimation_FromRightEnter(intent1);
                            }
                        });
                    }
                } else {
                    startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), PhoneLoginActivity.class));
                }
            }
        });

    }


    @Override
    public void onLazyLoad() {
        // autoRefresh triggers the refresh listener set in initList, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Asks the server whether this user may publish, passing the user id and "1". A body code of
     * 200 goes on to the identity check, any other code shows the server's message, and an
     * unsuccessful HTTP response does nothing.
     */
    private void publishSincere() {
        RetrofitHelper.getInstance().getApi().checkTaskCount(mPrefManager.getUserId(),"1").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only a successful HTTP response with a code other than 200 shows the server's
                // message.
                if (response.isSuccessful() && response.body().getCode() != 200) {
                    ToastUtil.show(getContext(), response.body().getMsg());
                } else if (response.isSuccessful()) {
                    startIfCertified(SincerePullActivity.class);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtil.show(getContext(), "网络异常，请稍后重试");
            }
        });
    }
    /**
     * Opens targetClass at once when getIdProve returns "1". Otherwise a dialog offers to continue
     * to targetClass or to go to AuCenterActivity, and both buttons dismiss it first.
     */
    private void startIfCertified(final Class targetClass) {
        if ("1".equals(mPrefManager.getIdProve())) {
            goToWithNoData(targetClass);
        } else {
            final CommonDialog dialog = new CommonDialog(mContext);
            dialog.getContentView().setText("您还未进行身份认证 \n可能会对应邀成功率产生影响 \n 建议您先完善身份认证再发布任务");
            dialog.getTitleView().setVisibility(View.GONE);
            dialog.getCancelButton().setText("继续");
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goToWithNoData(targetClass);
                }
            });
            dialog.getConfirmButton().setText("完善认证");
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goToWithNoData(AuCenterActivity.class);
                }
            });
            dialog.show();

        }
    }


    /**
     * isRefresh selects the mode. True replaces the adapter data and closes the refresh header,
     * while false appends to the list and updates the load-more footer. Location and city code
     * come from preferences, pageSize from the base class and the filters from the fields.
     */
    void loadSincereList(int pageIndex, final Boolean isRefresh) {


        RetrofitHelper.getInstance().getApi().getSincereTaskList(PrefManager.getInstance().getUserId(), PrefManager.getInstance().getLocation(), mPrefManager.getCityCode(), pageIndex + "", String.valueOf(pageSize), sortOrder,city,ageRange,industry).enqueue(new Callback<SincereListInfo>() {
            @Override
            public void onResponse(Call<SincereListInfo> call, Response<SincereListInfo> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<SincereInfo> list = response.body().getDatas().getEngagementSincereTaskList();

                    // The header closes after Constant.REFRESH_DELAY whether or not the page has
                    // rows.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(list);
                        // An empty first page shows layoutEmptyView instead of an empty list.
                        if (list == null || list.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        // An empty later page ends load-more, so the footer stops asking for more
                        // pages.
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            // Non-empty pages are appended and the footer is reset so it can ask
                            // for the next page.
                            adapter.addData((Collection) list);
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // An unsuccessful response or a code other than 200 closes the header on
                    // refresh. On load-more it ends paging and keeps pageIndex as it was advanced.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

            }

            @Override
            public void onFailure(Call<SincereListInfo> call, Throwable t) {

                if (isRefresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    // Undoes the increment from the load-more listener so the retry asks for the
                    // same page. For example, if page 3 fails, pageIndex goes back to 2, and the
                    // next load-more raises it to 3 again.
                    SincereFragment.this.pageIndex -= 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
