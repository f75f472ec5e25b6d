/*
 * Shows a two-column, paged list of video posts with pull-to-refresh and load-more, and publishes
 * one pending local video in the background. Upload state comes either from preferences in
 * initView or from a VideoUploadEven, and refreshUploadView decides whether to start at once or
 * wait for the reload button. Publishing chains requestUploadToken, uploadVideo to the VOD SDK,
 * cover compression and uploadCover to OSS, then publishVideoDynamic; a failing step calls
 * showUploadFailed, which keeps the upload marked pending. Scrolling the list hides or shows the
 * host's bottom tab through flags shared with MeetAndCommunityFragment.
 */
package com.sy.shenyue.fragment.communitychildfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoMoveActivity;
import com.sy.shenyue.adapter.DynamicVideoListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.DeleteVideoMsg;
import com.sy.shenyue.eventbus.PassIsFollowMsg;
import com.sy.shenyue.eventbus.VideoUploadEven;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.DynamicInfoResponse;
import com.sy.shenyue.vo.DynamicListInfo;
import com.sy.shenyue.vo.GetTokenDataResult;
import com.sy.shenyue.vo.GetTokenResponseVo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * description :动态视频列表  MeetAndCommunityFragment 页面child fragment
 */

public class DynamicVideoListFragment extends LazyFragment {

    /**
     * Views filled by DynamicVideoListFragment$$ViewInjector.inject; they are null until the
     * layout has been injected.
     */
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llProgressBarLayout)
    LinearLayout llProgressBarLayout;
    @InjectView(R.id.ivVideoCover)
    ImageView ivVideoCover;
    @InjectView(R.id.tvProgress)
    TextView tvProgress;
    @InjectView(R.id.videoPB)
    ProgressBar videoPB;
    @InjectView(R.id.ivVideoReload)
    ImageView ivVideoReload;
    private DynamicVideoListAdapter adapter;
    /**
     * True while a video still waits to be published; it drives whether llProgressBarLayout is
     * shown and is read back from the preference that showUploadFailed sets to true.
     */
    private boolean uploadPending;
    /**
     * When true together with uploadPending, refreshUploadView starts the upload immediately
     * instead of showing the reload button.
     */
    private boolean uploadReady;
    private String videoDesc;
    /**
     * Filled from getUploadVideoId and the event's video path, and used as a local file path for
     * the SDK upload and for deletion.
     */
    private String videoPath;
    /**
     * Local first-frame image path until the VOD upload succeeds, after which it holds the image
     * URL returned by the SDK.
     */
    private String imagePath;
    /**
     * Local cover image path until the OSS upload succeeds, after which it holds the OSS object
     * key sent to publishVideoDynamic.
     */
    private String coverPath;
    private String videoTitle;
    /**
     * Set only by onUploadSucceed, so publishVideoDynamic sees the id of the video just uploaded.
     */
    private String videoId;
    /**
     * One-based page last requested; refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more decrements it back.
     */
    int pageIndex = 1;
    MeetAndCommunityFragment communityFragment;
    VODSVideoUploadClient uploadClient;
    private IntentFilter networkFilter;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Percentage from 0 to 100 written by the SDK progress callback and read by progressHandler
     * when it updates the text and bar.
     */
    long uploadProgress;
    /**
     * Complete list sent with a refreshed page and passed to the player screen; separate from the
     * adapter's paged data.
     */
    List<DynamicInfo> fullVideoList;
    /**
     * Last tapped item, kept so a follow event can mark it even if it is a different object from
     * the entries in fullVideoList.
     */
    DynamicInfo selectedVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; without it the three
        // @Subscribe methods receive nothing.
        EventBus.getDefault().register(this);
        networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // The receiver is registered on getContext() and unregistered on the same context in
        // onDestroy, so the two calls must stay paired across the fragment's life.
        getContext().registerReceiver(networkReceiver, networkFilter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releasing the SDK client stops an upload in progress from calling back into a destroyed
        // fragment.
        if (uploadClient!=null)
          uploadClient.release();
        getContext().unregisterReceiver(networkReceiver);
    }

    /**
     * Reacts to connectivity changes: losing the network while the progress bar is visible turns
     * the bar into the failed state; otherwise, if an upload is pending, the bar is shown with the
     * reload button and an unfinished message.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtil.isNetworkAvailable(getContext()) && llProgressBarLayout.getVisibility() == View.VISIBLE) {
                showUploadFailed();
            } else if (uploadPending) {
                llProgressBarLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(getContext(), ivVideoCover, coverPath);
                ivVideoReload.setVisibility(View.VISIBLE);
                tvProgress.setText("视频未上传完毕");
            }
        }
    }

    /**
     * Does nothing while offline; otherwise it fetches a new token, which starts the whole upload
     * again from the VOD step, and shows 1% until real progress arrives.
     */
    @OnClick({R.id.ivVideoReload})
    void onReloadClick() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            requestUploadToken();
            ivVideoReload.setVisibility(View.GONE);
            tvProgress.setText("正在上传中(1%)...");
        }
    }

    /**
     * Asks for confirmation before abandoning the pending upload.
     */
    @OnClick({R.id.ivVideoCancle})
    void onCancelClick() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.getContentView().setText("是否删除该条视频上传进度？");
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getConfirmButton().setText("删除");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancels any upload in progress, hides the bar, clears the persisted pending flag
                // so the bar stays hidden on the next open, and deletes the local video file.
                if (uploadClient!=null)
                    uploadClient.cancel();
                llProgressBarLayout.setVisibility(View.GONE);
                mPrefManager.setUploadVideoSuccess(false);
                uploadPending = false;
                deleteFile(videoPath);
            }
        });
        dialog.getCancelButton().setText("取消");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Restores the upload state saved in preferences so a publish interrupted by leaving the
     * screen reappears; the list must be set up first because refreshUploadView and the network
     * callbacks touch the injected views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView();
        uploadPending = mPrefManager.getUploadVideoSuccess();
        uploadReady = mPrefManager.getUploadVideoFromPull();
        videoDesc = mPrefManager.getUploadVideoContent();
        videoPath = mPrefManager.getUploadVideoId();
        imagePath = mPrefManager.getUploadVideoFirstCover();
        coverPath = mPrefManager.getUploadVideoCover();
        videoTitle = mPrefManager.getUploadVideoClassification();
        refreshUploadView();
    }

    /**
     *  发布视频，通过EventBus通知本页面显示 视频上传图标
     * @param even
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVideoUploadEvent(VideoUploadEven even) {
        uploadPending = even.isUploadPending();
        uploadReady = even.isUploadReady();
        videoDesc = even.getVideoDesc();
        videoPath = even.getVideoPath();
        imagePath = even.getImagePath();
        coverPath = even.getCoverPath();
        videoTitle = even.getVideoTitle();
        refreshUploadView();
        //显示MeetAndCommunityFragment >>>communityFragment第一页
        communityFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity()).communityFragment;
        communityFragment.selectFirstPage();

    }

    /**
     * With uploadPending and uploadReady both true, the pull flag is cleared before the token
     * request, so reopening the screen later shows the reload button rather than starting a second
     * upload. With uploadPending alone, only the reload button and the unfinished message are
     * shown.
     */
    public void refreshUploadView() {
        if (uploadPending) {
            llProgressBarLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(getContext(), ivVideoCover, coverPath);
            if (uploadReady) {
                ivVideoReload.setVisibility(View.GONE);
                mPrefManager.setUploadVideoFromPull(false);
                tvProgress.setText("正在上传中(1%)...");
                requestUploadToken();
            } else {
                ivVideoReload.setVisibility(View.VISIBLE);
                tvProgress.setText("视频未上传完毕");

            }
        } else {
            llProgressBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选择关注用户时，通过eventbus 通知本类相关标识位
     * @param passIsFollowMsg
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPassIsFollowMsg(PassIsFollowMsg passIsFollowMsg){
        LogUtil.debug("devlog","----------------------------------"+passIsFollowMsg.getUserId());
        if (selectedVideo != null && selectedVideo.getUserInfo().getId().equals(passIsFollowMsg.getUserId())){
            selectedVideo.setFollow(true);
        }
        if (fullVideoList!=null){
            for (int i=0;i<fullVideoList.size();i++){
                if (fullVideoList.get(i).getUserInfo().getId().equals(passIsFollowMsg.getUserId()))
                    fullVideoList.get(i).setFollow(true);
            }
        }

    }

    /**
     * 删除视频后，重新获取数据
     * @param deleteVideoMsg
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDeleteVideoMsg(DeleteVideoMsg deleteVideoMsg) {
        pageIndex = 1;
        loadVideoList(pageIndex, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dynamic_video_list_fragment;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    /**
     * Sets up a two-column vertical staggered grid with item prefetch off, the click, refresh and
     * load-more listeners, and the scroll listener that moves the host's bottom tab.
     */
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new DynamicVideoListAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //跳转视频详情页面
                selectedVideo = (DynamicInfo) adapter.getData().get(position);
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), PlayVideoMoveActivity.class);
                    intent.putExtra("list", (Serializable) fullVideoList);
                    intent.putExtra("dynamicInfo", selectedVideo);
                    intent.putExtra("isLoading",true);
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    // Offline refreshes just close the header after 100 ms and leave pageIndex and
                    // the data unchanged.
                    DynamicVideoListFragment.this.refreshLayout.finishRefresh(100);
                } else {
                    pageIndex = 1;
                    loadVideoList(pageIndex, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    // pageIndex is not incremented while offline, so the next load-more asks for
                    // the same page.
                    adapter.loadMoreFail();
                } else {
                    pageIndex++;
                    loadVideoList(pageIndex, false);
                }
            }
        }, mRecyclerView);
        //刷新状态
        refreshLayout.autoRefresh();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only when the host is HomeActivity; communityFragment is fetched lazily from it
                // the first time it is needed.
                if (getActivity() instanceof HomeActivity) {
                    // Movements no larger than the touch slop are ignored, so small jitters do not
                    // toggle the tab.
                    boolean canScroll = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                    if (communityFragment == null) {
                        communityFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity()).communityFragment;
                    }
                    // Scrolling down hides the tab and scrolling up shows it, but only when no
                    // show or hide animation is running and scrollLocked is false.
                    if (canScroll) {
                        if (dy > 0) {
                            //当tab栏不在隐藏或者显示过程中即可隐藏
                            if (!communityFragment.showing && !communityFragment.hiding && !communityFragment.scrollLocked) {
                                hideBottomTab();
                            }
                        } else {
                            //当tab栏不在隐藏或者显示过程中即可显示
                            if (!communityFragment.showing && !communityFragment.hiding && !communityFragment.scrollLocked) {
                                showBottomTab();
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() instanceof HomeActivity) {
                    if (communityFragment == null) {
                        communityFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity()).communityFragment;
                    }
                    // scrollLocked is true only while the list is settling after a fling, so the
                    // tab reacts to finger drags but not to momentum scrolling.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            //普通状态下
                            communityFragment.scrollLocked = false;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            //自动滚动状态下
                            communityFragment.scrollLocked = true;
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            //手指触摸滚动下
                            communityFragment.scrollLocked = false;
                            break;

                    }
                }
            }
        });
    }

    /**
     * 动态视频列表接口
     *
     * @param pageNum
     * @param isRefresh
     */
    void loadVideoList(int pageNum, final Boolean isRefresh) {
        RetrofitHelper.getInstance().getApi().getVideoList(mPrefManager.getUserId(), MyUtils.getDeviceId(getContext()), String.valueOf(pageNum),
                "10").enqueue(new Callback<DynamicListInfo>() {
            @Override
            public void onResponse(Call<DynamicListInfo> call, Response<DynamicListInfo> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    //成功
                    DynamicListInfo data = response.body().getDatas();
                    List<DynamicInfo> newVideoList = data.getVideoList();
                    if (isRefresh) {
                        // The header is closed on every refresh outcome, success or not, so the
                        // spinner never stays on.
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(newVideoList);
                        if (newVideoList == null || newVideoList.size() == 0) {
                            // layoutEmptyView is shown only after a refresh that returns no items;
                            // an empty load-more page ends paging instead.
                            adapter.setEmptyView(layoutEmptyView);
                        }
                        //缓存完整视频列表
                        fullVideoList = data.getFullVideoList();
                        if (fullVideoList==null){
                            // Keeps fullVideoList non-null after any successful refresh, so the
                            // player intent always receives a list.
                            fullVideoList = new ArrayList<>();
                        }

                    } else {
                        if (newVideoList == null || newVideoList.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData((Collection) newVideoList);
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        // A non-200 load-more reply ends paging without restoring pageIndex,
                        // unlike the network failure below.
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicListInfo> call, Throwable t) {
                if (isRefresh) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    // Undoes the increment from onLoadMoreRequested so a retry asks for the same
                    // page; for example, a failed page 3 leaves pageIndex at 2 and the next
                    // load-more requests 3 again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * 获取上传视频所需要的token
     */
    void requestUploadToken() {
        RetrofitHelper.getInstance().getApi().getToken(mPrefManager.getUserId())
                .enqueue(new Callback<GetTokenResponseVo>() {
                    @Override
                    public void onResponse(Call<GetTokenResponseVo> call, Response<GetTokenResponseVo> response) {
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            //成功
                            GetTokenDataResult result = response.body().getDatas().getResult();
                            String accessKeyId = result.getAccessKeyId();
                            String accessKeySecret = result.getAccessKeySecret();
                            String securityToken = result.getSecurityToken();
                            String expiration = result.getExpiration();
                            uploadVideo(accessKeyId, accessKeySecret, securityToken, expiration);
                        } else {
                            showUploadFailed();
                            if (!response.isSuccessful()) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTokenResponseVo> call, Throwable t) {
                        showUploadFailed();
                    }
                });
    }


    /**
     * 上传视频
     *
     * @param accessKeyId
     * @param accessKeySecret
     * @param securityToken
     * @param expiration
     */
    private void uploadVideo(String accessKeyId, String accessKeySecret, String securityToken
            , String expiration) {
        if (uploadClient != null)
            uploadClient.release();
        uploadClient =  new VODSVideoUploadClientImpl(getContext());
        uploadClient.init();
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        VodSessionCreateInfo vodInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setExpriedTime(expiration)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig).build();

        uploadClient.uploadWithVideoAndImg(vodInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imgUrl) {
                LogUtil.debug("devlog", "onUploadSucceed===videoId:" + videoId + "imageUrl" + imgUrl);
                // The returned id is kept for publishVideoDynamic, and imagePath now holds the
                // server image URL instead of the local path.
                DynamicVideoListFragment.this.videoId = videoId;
                imagePath = imgUrl;
                //上传成功 压缩封面图，上传封面图至OSS
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        File oldFile = new File(coverPath);
                        try {
                            //使用鲁班压缩
                            File file = Luban.with(getContext()).load(oldFile).get();
                            String filePath = file.getPath();
                            uploadCover(filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            //若压缩失败，采用system 默认算法压缩
                            String path = BitmapUtils.compressImage(coverPath);
                            uploadCover(path);
                        }
                    }
                }.start();

            }

            @Override
            public void onUploadFailed(String code, String message) {
                // Routed through progressHandler so showUploadFailed changes the views on the
                // handler's thread instead of the SDK callback's thread.
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showUploadFailed();
                    }
                });
                LogUtil.debug("devlog", "onUploadFailed===code" + code + "message" + message);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                LogUtil.debug("devlog", "onUploadProgress进度是======" + uploadedSize * 100 / totalSize);
                // Integer percentage; for example, 3,500,000 of 10,000,000 bytes gives 35, which
                // progressHandler then shows as "35%".
                uploadProgress = uploadedSize * 100 / totalSize;
                // Message 0 makes progressHandler redraw the progress text and bar from
                // uploadProgress.
                progressHandler.sendEmptyMessage(0);
            }

            @Override
            public void onUploadRetry(String s, String s1) {
            }

            @Override
            public void onUploadRetryResume() {
            }

            @Override
            public void onSTSTokenExpried() {
            }

        });
    }

    /**
     * The Handler is bound to the looper of the thread that creates the fragment, so upload
     * callbacks from other threads update the views through it.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideLoading();
                    LogUtil.debug("devlog", "进度是=========" + uploadProgress);
                    tvProgress.setText("正在上传中(" + uploadProgress + "%)...");
                    // uploadProgress never exceeds 100, so narrowing it to int for the ProgressBar
                    // loses nothing.
                    videoPB.setProgress(Long.valueOf(uploadProgress).intValue());
                    break;
            }

        }
    };


    /**
     * 上传封面图到Oss空间
     *
     * @param resultStr 封面图路径
     */
    private void uploadCover(String resultStr) {
        final String imageName = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("media-public", imageName, resultStr);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.debug("devlog", "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.debug("devlog", "====================OSS UploadSuccess===============================================");
                //存储封面图路径到全局
                coverPath = imageName;
                publishVideoDynamic();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtil.debug("devlog", "====================OSS UploadFailure===============================================");
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showUploadFailed();
                    }
                });
                // The client and service exceptions are each checked for null, and the details of
                // each one present are logged.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 步骤三：视频上传成功后，存储视频动态
     */
    void publishVideoDynamic() {
        RetrofitHelper.getInstance().getApi().addCommunity(mPrefManager.getUserId(), videoTitle, videoDesc,
                mPrefManager.getCityCode(), "", "", coverPath, "", imagePath, videoId).enqueue(new Callback<DynamicInfoResponse>() {
            @Override
            public void onResponse(Call<DynamicInfoResponse> call, Response<DynamicInfoResponse> response) {
                // Only a body code of 200 counts as published. A non-200 body shows the failed
                // state, while HTTP errors only dismiss the loading indicator.
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // The local video file is deleted and the pending preference cleared only
                        // after the server accepts the post, so an earlier failure still leaves a
                        // file to retry.
                        deleteFile(videoPath);
                        //清除sp中的状态
                        mPrefManager.setUploadVideoSuccess(false);
                        uploadPending = false;
                        ToastUtil.show(getContext(), "发布成功");
                        llProgressBarLayout.setVisibility(View.GONE);
                        // Resets the text so the next upload starts from 1% when the bar
                        // reappears.
                        tvProgress.setText("正在上传中(1%)...");
                        //发布成功后，立即插入数据到adapter中
                        adapter.getData().add(0, response.body().getDatas().getCommunityId());
                        adapter.notifyDataSetChanged();
                    } else {
                        showUploadFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicInfoResponse> call, Throwable t) {
                hideLoading();
                showUploadFailed();
            }
        });
    }

    /**
     * Persists true so that initView reads the upload back as pending next time and shows the
     * reload button, which restarts from the token request.
     */
    private void showUploadFailed() {
        ToastUtil.show(getContext(), "视频上传失败");
        tvProgress.setText("视频上传失败");
        ivVideoReload.setVisibility(View.VISIBLE);
        mPrefManager.setUploadVideoSuccess(true);
    }

    /**
     * Deletion runs on a new thread, and any exception is only logged; the boolean result of
     * delete is not checked.
     */
    private void deleteFile(final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(filePath);
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
