/*
 * Shows a paged list of recent visitors for the signed-in user, one list per type value. It
 * supports pull-to-refresh, scroll-triggered paging, tapping an avatar to open that user's page
 * and, for type "1" when the user is a VIP, long-press deletion of a record. Refresh, load-more
 * and the event-bus handler all funnel into loadData through the shared page counter. A refresh
 * response also passes two counts to a hosting MyLatelyVisitorActivity for its tab titles.
 * EventBus registration lasts from onCreate to onDestroy, and a LatelyVisitorEven with its flag
 * set reloads page one.
 */
package com.sy.shenyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.mine.MyLatelyVisitorActivity;
import com.sy.shenyue.adapter.LatelyVisitorListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.LatelyVisitorEven;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.LatelyVisitorListResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatelyVisitorFragment extends BaseFragment {


    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    LatelyVisitorListAdapter adapter;
    String type;

    /**
     * Last requested page, starting at 1. A refresh resets it, load-more raises it first, and a
     * network failure on load-more lowers it back.
     */
    int page = 1;

    public static LatelyVisitorFragment newInstance(String type) {
        LatelyVisitorFragment f = new LatelyVisitorFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // this throws.
        type = getArguments().getString("type");

        adapter = new LatelyVisitorListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new SpaceItemDecoration(getContext()));
        rvList.setAdapter(adapter);

        // The first page arrives only through this auto refresh reaching the listener set below,
        // since initView never calls loadData directly.
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(page, true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData(page, false);
            }
        }, rvList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the avatar view react; other child clicks in a row are ignored.
                if (view.getId() == R.id.userIcon) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    // The listener's adapter parameter shadows the field, hence the qualified
                    // outer adapter. The item at the tapped position is cast to UserInfo, and its
                    // id goes out as toUid.
                    intent.putExtra("toUid", ((UserInfo) LatelyVisitorFragment.this.adapter.getData().get(position)).getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });


        // The check runs once in initView, so the long-press listener is attached based on the VIP
        // state when the view was built; a later change neither adds nor removes it.
        if ("1".equals(type) && mPrefManager.isVip()) {
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Each long press builds a new dialog into the shared field, and the confirm
                    // handler dismisses whatever that field then holds.
                    dialog = new CommonDialog(getActivity());
                    dialog.getContentView().setText("确定要删除记录吗");
                    dialog.getTitleView().setVisibility(View.GONE);
                    dialog.getCancelButton().setText("取消");
                    dialog.getConfirmButton().setText("确定");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            // position is fixed at long-press time, but the item is read when
                            // confirm is tapped, so whatever then sits at that position is
                            // deleted.
                            UserInfo data = (UserInfo) LatelyVisitorFragment.this.adapter.getItem(position);
                            deleteVisitor(data);
                        }
                    });
                    dialog.show();
                    // Returns false, so the long click is not reported as consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public boolean isLazyLoad() {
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


    void loadData(int pageNo, final Boolean isRefresh) {
        // The user id is sent twice, followed by type and the page as a string; no page size is
        // passed.
        RetrofitHelper.getInstance().getApi().getRecentVisitList(mPrefManager.getUserId(), mPrefManager.getUserId(), type, pageNo + "").enqueue(new Callback<LatelyVisitorListResponse>() {
            @Override
            public void onResponse(Call<LatelyVisitorListResponse> call, Response<LatelyVisitorListResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {

                    LatelyVisitorListResponse datas = response.body().getDatas();

                    List<UserInfo> infos = datas.getUserInfoVOList();
                    if (isRefresh) {
                        // Tab counts change only on refresh and only when the host is
                        // MyLatelyVisitorActivity; other hosts skip the update.
                        if (getActivity() instanceof MyLatelyVisitorActivity) {
                            ((MyLatelyVisitorActivity) getActivity()).updateTabTitles(datas.getCountByToUid(),datas.getCountByUid());
                        }

                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(infos);
                        // A null or empty first page shows layoutEmptyView in place of rows.
                        if (infos == null || infos.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }

                    } else {
                        // An empty or null later page ends paging, so the adapter stops asking for
                        // more.
                        if (infos == null || infos.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData((Collection) infos);
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Unlike onFailure, this path leaves page raised after a load-more that did
                    // not succeed.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<LatelyVisitorListResponse> call, Throwable throwable) {
                if (isRefresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    // Undoes the increment from onLoadMoreRequested so the retry asks for the same
                    // page number.
                    page--;
                    adapter.loadMoreFail();

                }
            }
        });
    }

    /**
     * Most recent delete confirmation; it stays null until the first long press.
     */
    CommonDialog dialog;

    /**
     * Shows the loading indicator, asks the server to delete the visit record for data's id, and
     * hides the indicator in both callbacks. With body code 200 the item is removed locally and a
     * toast confirms it. Any other code shows the server's message, while an HTTP error or network
     * failure only hides the indicator.
     */
    void deleteVisitor(final UserInfo data) {
        showLoading();
        RetrofitHelper.getInstance().getApi().delRecentVisit(mPrefManager.getUserId(), data.getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // The item is removed by object, not by index, and notifyDataSetChanged
                        // then redraws the whole list.
                        adapter.getData().remove(data);
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(getActivity(), "删除成功");
                    } else {
                        ToastUtil.show(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                hideLoading();

            }
        });
    }

    /**
     * Delivered on the main thread, so the handler can start a load that later updates views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVisitorEvent(LatelyVisitorEven even) {
        // Null events and events whose flag is false are ignored; otherwise page one is reloaded
        // just as on pull-to-refresh, replacing the list and the tab counts.
        if (even != null && even.isLatelyVisitor()) {
            page = 1;
            loadData(page, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration pairs with the unregister in onDestroy and covers the fragment's whole
        // life, not just its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
