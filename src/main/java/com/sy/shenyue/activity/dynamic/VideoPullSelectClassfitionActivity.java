/*
 * Shows a list of video categories and returns the chosen one to the caller. onCreate sets up the
 * RecyclerView and its adapter, wires the item click, then calls loadProjectList. That method
 * fetches the categories for the stored user id asynchronously and puts them into the adapter. A
 * tap on a row puts that row's id and name into the result Intent, sets RESULT_OK and finishes, so
 * the screen is meant to be started for a result.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.VideoClassfitionListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.VideoClassfitionListResponse;
import com.sy.shenyue.vo.VideoClassfitionVo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择视频类别
 */
public class VideoPullSelectClassfitionActivity extends BaseActivity {
    @InjectView(R.id.rvList)
    RecyclerView mRecyclerView;

    private VideoClassfitionListAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoClassfitionListAdapter();
        videoAdapter.openLoadAnimation();
        // Nested scrolling is off, so the list does not pass its scroll to an enclosing scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the adapter's current data, so both extras come from the row
                // that was tapped; "id" and "name" are the keys the result carries.
                intent.putExtra("id", ((VideoClassfitionVo) videoAdapter.getData().get(position)).getId());
                intent.putExtra("name", ((VideoClassfitionVo) videoAdapter.getData().get(position)).getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Loading starts only after the adapter and click listener exist, so data arriving in the
        // callback always has an adapter to land in.
        loadProjectList();
    }

    void loadProjectList() {
        RetrofitHelper.getInstance().getApi().getCommunityProjectList(mPrefManager.getUserId()).enqueue(new Callback<VideoClassfitionListResponse>() {
            @Override
            public void onResponse(Call<VideoClassfitionListResponse> call, Response<VideoClassfitionListResponse> response) {
                // When HTTP succeeds but the code is not 200, the server's message is shown. HTTP
                // errors show nothing.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    final List<VideoClassfitionVo> communityProjectList = response.body().getDatas().getCommunityProjectList();
                    // A null or empty list leaves the adapter's current data untouched rather than
                    // clearing it.
                    if (communityProjectList != null && !communityProjectList.isEmpty()) {
                        videoAdapter.setNewData(communityProjectList);
                    }
                } else if (response.isSuccessful()) {
                    ToastUtil.show(VideoPullSelectClassfitionActivity.this, response.body().getMsg());
                }
            }

            // A failed request shows a message, and the list stays empty.
            @Override
            public void onFailure(Call<VideoClassfitionListResponse> call, Throwable t) {
                ToastUtil.show(VideoPullSelectClassfitionActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_pull_select_classfition;
    }

    @Override
    public String getTitleText() {
        return "视频类别";
    }
}
