/*
 * Shows a paged list of comments for one user and one comment type, with pull-to-refresh for page
 * one and scroll-triggered loading of later pages. newInstance stores type and toUid as arguments,
 * and initView reads them, wires the adapter and starts an automatic refresh. Both listeners
 * funnel into loadData through the shared page counter. loadData asks for 20 items per page, then
 * either replaces the list (refresh) or appends to it (load more), and ends the refresh animation
 * or the load-more state on every outcome.
 */
package com.sy.shenyue.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.PersonalCommentInfo;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateFragment extends BaseFragment {


    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PersonalCommentAdpter adapter;
    String type;
    String toUid;

    /**
     * Number of the last requested page, starting at 1. A refresh resets it, load-more raises it
     * before the request, and a network failure during load-more lowers it again so the next
     * attempt asks for the same page.
     */
    int page = 1;

    public static EvaluateFragment newInstance(String type, String toUid) {
        EvaluateFragment f = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("toUid", toUid);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        type = getArguments().getString("type");
        toUid = getArguments().getString("toUid");


        adapter = new PersonalCommentAdpter(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        // initView never calls loadData itself, so the first page depends on this auto refresh
        // reaching the listener registered just below.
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
                // Only onFailure rolls this back; an HTTP error or non-200 body just ends
                // load-more. Example: if page 3 fails with a network error, page returns to 2, and
                // the next scroll asks for 3 again.
                page++;
                loadData(page, false);
            }
        }, rvList);

    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_pull_to_refresh_recycle_layout;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    void loadData(int pageNo, final Boolean isRefresh) {
        // Page number and size travel as strings, and the size is always "20"; the first load-more
        // after a refresh sends page "2".
        RetrofitHelper.getInstance().getApi().getEvaluateList(toUid, type, pageNo + "", "20").enqueue(new Callback<EvaluateList>() {
            @Override
            public void onResponse(Call<EvaluateList> call, Response<EvaluateList> response) {
                // A successful HTTP status whose body code is not 200 takes the same else branch
                // as an HTTP error.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<PersonalCommentInfo> evaluateList = response.body().getDatas().getEvaluateList();
                    if (isRefresh) {
                        // The refresh animation is closed after Constant.REFRESH_DELAY on every
                        // refresh outcome, so the header never stays spinning.
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(evaluateList);
                        // A null first page counts the same as an empty one, and layoutEmptyView is
                        // passed to the adapter.
                        if (evaluateList == null || evaluateList.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        // An empty or null later page marks the end of the list, so the adapter
                        // stops requesting more.
                        if (evaluateList == null || evaluateList.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData((Collection) evaluateList);
                            adapter.loadMoreComplete();
                        }
                    }

                } else {
                    // Unlike onFailure, this path leaves page unchanged even though the load-more
                    // request did not succeed.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        adapter.loadMoreEnd();
                    }

                }
            }

            @Override
            public void onFailure(Call<EvaluateList> call, Throwable throwable) {

                if (isRefresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


}
