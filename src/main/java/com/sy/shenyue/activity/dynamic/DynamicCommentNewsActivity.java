package com.sy.shenyue.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.DynamicCommentNewsAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.NotReadedCommentList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未读评论消息：列出未读的动态评论，点一条打开该动态详情；离开时把它们标为已读。
 */
public class DynamicCommentNewsActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    DynamicCommentNewsAdpter adapter;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicCommentNewsAdpter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The notice carries no dynamicInfo; the details screen loads the dynamic by id.
                Intent intent = new Intent(DynamicCommentNewsActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("communityId", ((CommentInfo) adapter.getData().get(position)).getId());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadComments(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                loadComments(false);
            }
        }, recyclerView);
        refreshLayout.autoRefresh();
    }

    /**
     * The page request of this screen; the all-comments screen asks for every notice instead.
     */
    Call<NotReadedCommentList> requestPage(String page) {
        return RetrofitHelper.getInstance().getApi().getNotReadedCommentList(mPrefManager.getUserId(), page, "20");
    }

    List<CommentInfo> listOf(NotReadedCommentList datas) {
        return datas.getNotReadedCommentList();
    }

    void loadComments(final boolean refresh) {
        requestPage("" + page).enqueue(new Callback<NotReadedCommentList>() {
            @Override
            public void onResponse(Call<NotReadedCommentList> call, Response<NotReadedCommentList> response) {
                if (isFinishing()) {
                    return;
                }
                List<CommentInfo> list = null;
                if (response.isSuccessful() && response.body().getCode() == 200 && response.body().getDatas() != null) {
                    list = listOf(response.body().getDatas());
                }
                if (refresh) {
                    refreshLayout.finishRefresh(100);
                    adapter.setNewData(list);
                    if (list == null || list.size() == 0) {
                        adapter.setEmptyView(layoutEmptyView);
                    }
                } else if (list == null || list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<NotReadedCommentList> call, Throwable t) {
                if (refresh) {
                    refreshLayout.finishRefresh(100);
                } else {
                    page -= 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marked read only on leaving, so paging through the unread list still finds every notice.
        // The feed already reset its unread counter (CommentCountEven(0)) when it opened this screen.
        markRead();
    }

    void markRead() {
        RetrofitHelper.getInstance().getApi().updateNotReadedByUid(mPrefManager.getUserId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_comment_news;
    }

    @Override
    public String getTitleText() {
        return "评论消息";
    }
}
