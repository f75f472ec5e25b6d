/*
 * Shows a grid of a user's videos inside UserCenterActivity and opens the Aliyun record-and-crop
 * screen from it. initView registers with EventBus, builds the grid from the activity's
 * UserCenterResponse, computes the filter directories and starts a background resource copy; only
 * when that copy finishes does cropReady become true. On the viewer's own page the list gets an
 * extra "-1" add entry at index 0, so the click and delete handlers shift indices by one between
 * videoList and the response's community video list. Delete events remove an item from both lists
 * and refresh the count label.
 */
package com.sy.shenyue.fragment.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.demo.util.Utils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoMoveActivity;
import com.sy.shenyue.adapter.UserCenterVideoListAdapter;
import com.sy.shenyue.eventbus.DeleteVideoMsg;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.UserCenterResponse;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserCenterVideoFragment extends BaseFragment {
    private UserCenterVideoListAdapter adapter;
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tvCommonPhtotNum)
    TextView tvCommonPhtotNum;
    /**
     * Backs the adapter only on the viewer's own page, where it holds the add placeholder followed
     * by the response's videos.
     */
    List<DynamicInfo> videoList=new ArrayList<>();
    UserCenterResponse userCenterResponse;
    /**
     * Request code handed to AliyunVideoCrop.startCropForResult together with the host activity.
     */
    public static final  int cropRequestCode = 3001;
    String[] filterPaths;
    /**
     * Set only in onPostExecute of copyResources; until then taps on the add entry do nothing.
     */
    boolean cropReady=false;

    /**
     * Recording limits in seconds; startVideoRecord overwrites them from SPUtils before each
     * launch.
     */
    int minTime = 3;
    int maxTime = 30;
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_video_fragment;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without this registration onDeleteVideoMsg never
        // receives events.
        EventBus.getDefault().register(this);
        setupRecyclerView();
        initFilterPaths();
        copyResources();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        // Three columns with vertical scrolling; item prefetch is turned off on the next line.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter=new UserCenterVideoListAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // An entry built with "-1" marks the add-video tile, and only that tile opens the
                // recorder.
                if("-1".equals(((DynamicInfo)adapter.getData().get(i)).getIsAdd())){
                    if(NetworkUtil.isNetworkAvailable(getContext())){
                        // While this stored flag is true, a toast is shown instead of opening the
                        // recorder.
                        if(mPrefManager.getUploadVideoSuccess()){
                            ToastUtil.show(getContext(),"\u76ee\u524d\u6b63\u5728\u4e0a\u4f20\u89c6\u9891\uff0c\u8bf7\u4e0a\u4f20\u5b8c\u6bd5\u540e\u518d\u4e0a\u4f20\u65b0\u7684\u4f5c\u54c1");
                        }else {
                            startVideoRecord();
                        }
                    }

                }else{
                    if(NetworkUtil.isNetworkAvailable(getContext())){
                        int position=i;
                        // On the own page index 0 is the add tile, so tapping grid cell 3 opens
                        // community video 2 in the player.
                        if(mPrefManager.getUserId().equals(userCenterResponse.getUserInfo().getId()))
                            position=i-1;
                        Intent intent=new Intent(getContext(), PlayVideoMoveActivity.class);
                        intent.putExtra("list",(Serializable)userCenterResponse.getCommunityVideoList());
                        intent.putExtra("position",position);
                        startActivityWithAnimation_FromRightEnter(intent);
                    }
                }
            }
        });
        // Requires the host to be UserCenterActivity with its response already loaded; the label
        // shows "(0)" for a null video list and "(n)" otherwise.
        userCenterResponse=((UserCenterActivity)getActivity()).getUserCenterResponse();
        if(userCenterResponse.getCommunityVideoList()!=null)
            videoList.addAll(userCenterResponse.getCommunityVideoList());

        if(userCenterResponse.getCommunityVideoList()==null)
            tvCommonPhtotNum.setText("(0)");
        else
            tvCommonPhtotNum.setText("("+userCenterResponse.getCommunityVideoList().size()+")");

        // 本人主页在首位放置添加视频的入口
        if(mPrefManager.getUserId().equals(userCenterResponse.getUserInfo().getId())){
            // Only the own page gets the placeholder; other users' pages pass the community list
            // straight to the adapter and leave videoList unused.
            DynamicInfo dynamicInfo=new DynamicInfo("-1");
            videoList.add(0,dynamicInfo);
            adapter.setNewData(videoList);
        }else {
            if (userCenterResponse.getCommunityVideoList() != null){
                adapter.setNewData(userCenterResponse.getCommunityVideoList());
            }
        }

    }

    /**
     *删除视频
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDeleteVideoMsg(DeleteVideoMsg msg){
        // Only the own page is edited; msg.getVideoId() is used as a position in the community
        // list, and +1 skips the add tile, so id 0 removes videoList entry 1. The removed object
        // is then dropped from the response list so the count label stays in step.
        if(videoList!=null&&mPrefManager.getUserId().equals(userCenterResponse.getUserInfo().getId())){
            DynamicInfo removed=videoList.remove(msg.getVideoId()+1);
            userCenterResponse.getCommunityVideoList().remove(removed);
            tvCommonPhtotNum.setText("("+userCenterResponse.getCommunityVideoList().size()+")");
            adapter.setNewData(videoList);
        }
    }
    private void copyResources() {
        final Context appContext = getContext().getApplicationContext();
        // Utils.copyAll runs on the thread pool; onPostExecute runs on the main thread and enables
        // recording.
        final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Utils.copyAll(appContext);
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                cropReady = true;
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    private void initFilterPaths() {
        // Filter folders sit under the cache directory's AliyunDemo/filter path; entry 0 of the
        // array is null and is passed to the recorder as is.
        String resDir = StorageUtils.getCacheDirectory(getContext())
                .getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        String filterDir = resDir + "filter" + File.separator;
        filterPaths = new String[] { null,
                filterDir + "chihuang",
                filterDir + "fentao",
                filterDir + "hailan",
                filterDir + "hongrun",
                filterDir + "huibai",
                filterDir + "jingdian",
                filterDir + "maicha",
                filterDir + "nonglie",
                filterDir + "rourou",
                filterDir + "shanyao",
                filterDir + "xianguo",
                filterDir + "xueli",
                filterDir + "yangguang",
                filterDir + "youya",
                filterDir + "zhaoyang"
        };
    }
    /**
     * 资源拷贝完成后打开视频录制与裁剪界面
     */
    private void startVideoRecord() {
        // Taps that arrive before the resource copy finishes are ignored without feedback.
        if(cropReady){
            // Stored limits default to 3 and 30 seconds and are scaled to milliseconds below, e.g.
            // 30 becomes 30000.
            minTime=(Integer)SPUtils.get(getContext(),"video_min_time",3);
            maxTime=(Integer)SPUtils.get(getContext(),"video_max_time",30);
            // The shooting stage has no upper limit (Integer.MAX_VALUE), while the overall
            // maximum, the minimum and the minimum crop length come from maxTime and minTime.
            AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                    .setResolutionMode(2)
                    .setRatioMode(2)
                    .setRecordMode(2)
                    .setFilterList(filterPaths)
                    .setBeautyLevel(80)
                    .setBeautyStatus(true)
                    .setCameraType(CameraType.FRONT)
                    .setFlashType(FlashType.ON)
                    .setNeedClip(true)
                    .setMaxDuration(maxTime*1000)
                    .setMinDuration(minTime*1000)
                    .setVideoQuality(VideoQuality.SD)
                    .setGop(5)
                    .setNeedRecord(true)
                    .setMinVideoDuration(minTime*1000)//拍摄阶段 拍摄最小录制时间
                    .setMaxVideoDuration(Integer.MAX_VALUE)//拍摄阶段 拍摄最大录制时间
                    .setMinCropDuration(minTime*1000)//裁剪阶段 合成最小时间
                    .setFrameRate(25)
                    .setCropMode(ScaleMode.PS)
                    .setSortMode(0)
                    .build();
            AliyunVideoCrop.startCropForResult(getActivity(), cropRequestCode, recordParam);
        }
    }
}
