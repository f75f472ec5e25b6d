/*
 * Shows a paged, pull-to-refresh list of one-touch invitation tasks and a floating button for
 * posting a new one. The lazy first load, pull-down refresh and the OneTouchAddEven event all
 * fetch page 1 and replace the list, while load-more fetches the next page and appends it. Every
 * fetch goes through the listener built by getlistTask, and mCurrentPage is the page counter
 * shared by the listeners and the result callbacks. The floating button runs a chain of account
 * checks before checkTaskCount asks the server whether a new task may be posted.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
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
import com.sy.shenyue.activity.login.BindPhoneActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.UserCenterActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.onetouch.WantDateWhereActivity;
import com.sy.shenyue.adapter.OneTouchRVAdapter;
import com.sy.shenyue.async.ExecuteListener;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OneTouchAddEven;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ResponseStateUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OneTouchListItemVo;
import com.sy.shenyue.vo.OneTouchTaskListResponse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一点
 */

public class OneTouchFragment extends LazyFragment {
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private OneTouchRVAdapter mAnimationAdapter;
    /**
     * Page last requested, starting at 1. Refresh resets it, load-more raises it before sending,
     * and a failed load-more lowers it again.
     */
    int mCurrentPage = 1;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;
    private String sortType;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the adapter and all list, refresh and button listeners. It uses the injected views,
     * so it must run after injection has filled them.
     */
    private void initAdapter() {
        floatButton.setVisibility(View.VISIBLE);
        mAnimationAdapter = new OneTouchRVAdapter();
        //滚动监听 滚动是隐藏floatButton
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only moves larger than the platform touch slop count, so small jitters during a
                // scroll leave the button as it is.
                boolean isSignificantDelta = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                // A significant scroll in either direction hides the button; onScrollStateChanged
                // shows it again once scrolling reaches SCROLL_STATE_IDLE.
                if (isSignificantDelta) {
                    if (dy > 0) {
                        floatButton.hide();
                    } else {
                        floatButton.hide();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        floatButton.show();
                        break;
                }

            }
        });
        mAnimationAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAnimationAdapter);
        //列表点击事件
        mAnimationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's task id and its poster's user id are passed to the details
                // screen under the keys taskId and toUid.
                Intent intent = new Intent(getContext(), OneTouchDetailsActivity.class);
                intent.putExtra("taskId", mAnimationAdapter.getData().get(position).getId());
                intent.putExtra("toUid", mAnimationAdapter.getData().get(position).getUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        mAnimationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the avatar child view is handled; it opens the poster's profile using
                    // the same toUid key as the details screen.
                    case R.id.userIcon:
                        Intent intent = new Intent(getContext(), UserCenterActivity.class);
                        intent.putExtra("toUid", mAnimationAdapter.getData().get(position).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(intent);
                        break;

                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets paging to page 1 and passes isRefresh true, so the result
                // replaces the list instead of being appended to it.
                mCurrentPage = 1;
                startAsyncTask(getlistTask(mCurrentPage, true), null);
            }
        });

        //加载更多
        mAnimationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves forward before the request. If the request fails, onFailure
                // sets it back to page - 1, so after a failed page 3 the counter is 2 and the next
                // load-more asks for page 3 again.
                mCurrentPage += 1;
                startAsyncTask(getlistTask(mCurrentPage, false), null);
            }
        }, mRecyclerView);

        //悬浮按钮点击
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first one that fails: login,
                // avatar approval, a stored latitude, a bound phone number, and only then the
                // server-side task count check.
                if (mPrefManager.isLoggedIn()) { //判断是否登录
                    if (mPrefManager.isAvatarProved()) { //是否头像认证
                        if (TextUtils.isEmpty(mPrefManager.getLatitude())) { //没有定位信息
                            ToastUtil.show(getContext(), "请检查是否开启定位权限");
                        } else if (!mPrefManager.hasMobile()) { //是否绑定手机号
                            startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), BindPhoneActivity.class));
                        } else {
                            checkTaskCount();
                        }
                    } else {
                        // Without avatar approval, a dialog is shown whose positive button opens
                        // the user's own profile, looked up by the stored user id.
                        new AlertDialog.Builder(getContext()).setTitle("温馨提示").
                                setMessage("您未进行头像认证，会降低邀约成功率，请头像认证后，再发布邀约").
                                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).
                                setPositiveButton("头像认证", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(getContext(), UserCenterActivity.class);
                                        intent.putExtra("toUid", mPrefManager.getUserId());
                                        startActivityWithAnimation_FromRightEnter(intent);
                                    }
                                }).show();
                    }
                } else {
                    startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), PhoneLoginActivity.class));
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // autoRefresh plays the refresh animation and fires the OnRefreshListener set in
        // initAdapter, so the first load takes the same page-1 path as a pull-down.
        refreshLayout.autoRefresh();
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


    /**
     * The listener captures page and isRefresh as finals, so each request keeps its own page
     * number and mode even if mCurrentPage changes while it runs. onBackground puts the page data
     * in msgSuccess and the full response in msgError, which is why onSuccess and onFailure cast
     * obj to different types.
     */
    public ExecuteListener getlistTask(final int page, final Boolean isRefresh) {
        ExecuteListener getlistTask = new ExecuteListener() {

            @Override
            public void onStart(Message msg) {

            }

            @Override
            public void onSuccess(Message resultMsg) {
                OneTouchTaskListResponse response = (OneTouchTaskListResponse) resultMsg.obj;
                // A success message with no data still closes the refresh header, or ends
                // load-more so that no further pages are requested.
                if (response != null) {
                    List<OneTouchListItemVo> engagementContactTaskList = response.getEngagementContactTaskList();
                    if (isRefresh) {
                        // On refresh, the header closes after Constant.REFRESH_DELAY and the whole
                        // list is replaced; a null or empty page then shows layoutEmptyView
                        // instead of rows.
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        mAnimationAdapter.setNewData(engagementContactTaskList);
                        if (engagementContactTaskList == null || engagementContactTaskList.size() == 0) {//空页面
                            mAnimationAdapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        // An empty later page marks the end of the list: loadMoreEnd stops further
                        // load-more requests, and the counter stays on that page.
                        if (engagementContactTaskList == null || engagementContactTaskList.size() == 0) {
                            mAnimationAdapter.loadMoreEnd();
                        } else {
                            mAnimationAdapter.addData(engagementContactTaskList);
                            mAnimationAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        mAnimationAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Message resultMsg) {
                BaseResponse response = (BaseResponse) resultMsg.obj;
                // obj can be null here, so the server's message is shown only when a response
                // object exists.
                if (response != null)
                    ToastUtil.show(getContext(), response.getMsg());
                if (isRefresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    // Undoes the increment made before the load-more request; loadMoreFail lets
                    // the user retry the same page.
                    mCurrentPage = page - 1;
                    mAnimationAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinished(Message resultMsg) {

            }

            @Override
            public Message onBackground(Message msgError, Message msgSuccess, Message msg) {
                try {

                    // Location is sent as a single "longitude,latitude" string built from the
                    // stored preferences (120.1 and 30.2 give "120.1,30.2"), and the page number
                    // is sent as a string such as "2".
                    BaseResponse<OneTouchTaskListResponse> response = mTaskCommand.getOneTouchTaskList(PrefManager.getInstance().getLongitude() + "," + PrefManager.getInstance().getLatitude(), mPrefManager.getCityCode(), sortType, page + "");
                    // Both messages are filled before the check, so whichever one is returned
                    // already carries its payload.
                    msgSuccess.obj = response.getDatas();
                    msgError.obj = response;
                    // judgeResponseState decides success and also receives responseHandler; when
                    // it returns false, msgError with the full response is returned.
                    if (ResponseStateUtil.judgeResponseState(response, responseHandler)) {
                        return msgSuccess;
                    }
                } catch (Exception e) {
                    // Any exception sends code 500 to responseHandler and then falls through to
                    // return msgError.
                    responseHandler.sendEmptyMessage(500);
                    e.printStackTrace();
                }
                return msgError;
            }
        };
        return getlistTask;
    }

    /**
     * 检查任务数量，通过后进入发布页面
     */
    private void checkTaskCount() {
        // Asks the server, with the user id and the argument "1", whether another task may be
        // posted. On Android, Retrofit delivers these callbacks on the main thread, so the
        // callbacks can start an activity or show a toast.
        RetrofitHelper.getInstance().getApi().checkTaskCount(mPrefManager.getUserId(), "1").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // Only a body code of 200 opens the posting screen, with fromWhere set to 1.
                    // Any other code shows the server's message, and an unsuccessful HTTP response
                    // shows nothing.
                    if (response.body().getCode() == 200) {
                        Intent intent = new Intent(getContext(), WantDateWhereActivity.class);
                        intent.putExtra("fromWhere", 1);
                        startActivityWithAnimation_FromRightEnter(intent);
                    } else {
                        ToastUtil.show(getContext(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure shows a generic network error toast.
                ToastUtil.show(getContext(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 收到新增邀约事件，重新加载列表
     *
     * @param oneTouchAddEven
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOneTouchAddEven(OneTouchAddEven oneTouchAddEven) {
        // A posted OneTouchAddEven reloads page 1 as a refresh on the main thread, replacing the
        // list so that the new task appears.
        mCurrentPage = 1;
        startAsyncTask(getlistTask(mCurrentPage, true), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }


}
