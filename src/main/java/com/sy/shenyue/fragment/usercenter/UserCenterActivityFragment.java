/*
 * Shows a user's three activity videos as thumbnails, using the UserCenterResponse that the host
 * UserCenterActivity holds. Tapping a thumbnail plays its video. When the first video is missing,
 * tapping it instead opens a dialog to record a video or crop a local one with the Aliyun SDK. A
 * UserCenterActivityVideoEvent arriving on EventBus triggers an upload to OSS under a new random
 * key, then the key is submitted to the server through Retrofit, and a ModifyDataSuccessMsg is
 * posted on success. A NoticeChildUpdataData event re-reads the host's data. EventBus registration
 * starts in initView and ends in onDestroy.
 */
package com.sy.shenyue.fragment.usercenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.demo.util.Utils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.VideoAuDialog;
import com.sy.shenyue.eventbus.ModifyDataSuccessMsg;
import com.sy.shenyue.eventbus.NoticeChildUpdataData;
import com.sy.shenyue.eventbus.UserCenterActivityVideoEvent;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心-活动
 */
public class UserCenterActivityFragment extends BaseFragment {

    /**
     * These view fields are filled by the generated $$ViewInjector and set back to null by its
     * reset.
     */
    @InjectView(R.id.llPreliminaries)
    LinearLayout llPreliminaries;
    @InjectView(R.id.llRematch)
    LinearLayout llRematch;
    @InjectView(R.id.llFinals)
    LinearLayout llFinals;
    @InjectView(R.id.ivPreliminaries)
    ImageView ivPreliminaries;
    @InjectView(R.id.ivRematch)
    ImageView ivRematch;
    @InjectView(R.id.ivFinals)
    ImageView ivFinals;
    @InjectView(R.id.ivPreIcon)
    ImageView ivPreIcon;
    UserInfo userInfo;
    /**
     * A snapshot taken from the host activity in refreshActivityViews. The click handlers
     * dereference it without a null check, so they rely on initView having run.
     */
    UserCenterResponse userCenter;

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // This must run before any dialog opens, because both parameter builders pass filterPaths.
        initFilterPaths();
        // Until this background copy finishes, filesCopied stays false and a tap on an empty
        // preliminaries slot does nothing.
        copyDemoAssetsAsync();
        // Each side is a third of the screen width minus 20dp. For example, on a 1080px screen at
        // density 3 this gives 360 - 60 = 300px. A single params instance is shared by all three
        // thumbnails, so a later change to it affects all of them.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((MyUtils.getScreenWidth() / 3 - PxToDp.dpToPx(getContext(), 20.0F)), (MyUtils.getScreenWidth() / 3 - PxToDp.dpToPx(getContext(), 20.0F)));
        layoutParams.leftMargin = PxToDp.dpToPx(getContext(), 5.0F);
        ivPreliminaries.setLayoutParams(layoutParams);
        ivRematch.setLayoutParams(layoutParams);
        ivFinals.setLayoutParams(layoutParams);
        // Runs last, after the thumbnails are sized, and fills them from the host's current
        // response.
        refreshActivityViews();
    }

    @OnClick(R.id.llRematch)
    void playSecondVideo() {
        // Plays the second video URL with the shared activity photo as its cover.
        // refreshActivityViews makes this row visible only when that URL is non-empty.
        PlayVideoActivity.startPlay(getActivity(), userCenter.getActivityOneVideo2Url(), userCenter.getActivityOnePhoto());
    }

    @OnClick(R.id.llFinals)
    void playThirdVideo() {
        PlayVideoActivity.startPlay(getActivity(), userCenter.getActivityOneVideo3Url(), userCenter.getActivityOnePhoto());
    }

    @OnClick(R.id.ivPreliminaries)
    void onPreliminaryClicked() {
        // If the first URL is non-empty, the video plays. If it is empty, the capture dialog
        // opens, but only after the assets copy has finished; before that the tap is ignored.
        if (!TextUtils.isEmpty(userCenter.getActivityOneVideo1Url())) {
            PlayVideoActivity.startPlay(getActivity(), userCenter.getActivityOneVideo1Url(), userCenter.getActivityOnePhoto());
        } else {
            if (filesCopied) {
                //如果没有参加第一次比赛,需要自己拍摄视频参加活动
                final VideoAuDialog videoAuDialog = new VideoAuDialog(getActivity());
                // There are two paths, recording in-app or cropping an existing video. Both use
                // the same request code, and both limit the video to 60000–300000 ms, which is one
                // to five minutes.
                videoAuDialog.setListener(new VideoAuDialog.OnPicturePickerListener() {
                    @Override
                    public void onTakePhotoSelected() {
                        // Record settings: front camera, beauty level 80 switched on, SD quality,
                        // 25 fps, GOP 5. The min and max durations match the clip limits of 60 s
                        // and 300 s.
                        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder().
                                setResolutionMode(2).
                                setRatioMode(2).
                                setRecordMode(2).
                                setFilterList(filterPaths).
                                setBeautyLevel(80).
                                setBeautyStatus(true).
                                setCameraType(CameraType.FRONT).
                                setFlashType(FlashType.ON).
                                setNeedClip(true).
                                setMaxDuration(300000).
                                setMinDuration(60000).
                                setVideoQuality(VideoQuality.SD).
                                setGop(5).
                                setMinVideoDuration(60000).
                                setMaxVideoDuration(300000).
                                setMinCropDuration(60000).
                                setFrameRate(25).
                                setCropMode(ScaleMode.PS).
                                setSortMode(0).
                                build();
                        // The result is delivered to the host activity, not to this fragment,
                        // because getActivity() is passed as the caller.
                        AliyunVideoRecorder.startRecordForResult(getActivity(), REQUEST_VIDEO_CODE, recordParam);
                    }

                    @Override
                    public void onTakeLocalVideoSelected() {
                        // Same values as the record parameters, plus setNeedRecord(false), so this
                        // path works on an existing video instead of recording one.
                        AliyunSnapVideoParam clipParam = new AliyunSnapVideoParam.Builder().
                                setResolutionMode(2).
                                setRatioMode(2).
                                setRecordMode(2).
                                setFilterList(filterPaths).
                                setBeautyLevel(80).
                                setBeautyStatus(true).
                                setCameraType(CameraType.FRONT).
                                setFlashType(FlashType.ON).
                                setNeedClip(true).
                                setMaxDuration(300000).
                                setMinDuration(60000).
                                setVideoQuality(VideoQuality.SD).
                                setGop(5).
                                setNeedRecord(false).
                                setMinVideoDuration(60000).
                                setMaxVideoDuration(300000).
                                setMinCropDuration(60000).
                                setFrameRate(25).
                                setCropMode(ScaleMode.PS).
                                setSortMode(0).
                                build();
                        AliyunVideoCrop.startCropForResult(getActivity(), REQUEST_VIDEO_CODE, clipParam);
                    }
                });
                videoAuDialog.show();
            }
        }
    }

    /**
     * Written in onPostExecute and read in the click handler, and both run on the main thread.
     */
    boolean filesCopied = false;

    /**
     * 异步拷贝文件
     */
    private void copyDemoAssetsAsync() {
        // Runs on the thread-pool executor rather than AsyncTask's default serial executor, so the
        // copy does not queue behind other tasks.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                Utils.copyAll(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Set on the main thread only after Utils.copyAll has returned.
                filesCopied = true;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 滤镜路径
     */
    String[] filterPaths;

    /**
     * Builds 16 entries. Entry 0 is null, and it is followed by fifteen directories named
     * cacheDir/AliyunDemo/filter/<name>, where the cache directory comes from StorageUtils.
     */
    private void initFilterPaths() {
        String rootPath = StorageUtils.getCacheDirectory(getActivity()).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        filterPaths = new String[]{null, rootPath + "filter/chihuang", rootPath + "filter/fentao", rootPath + "filter/hailan", rootPath + "filter/hongrun", rootPath + "filter/huibai", rootPath + "filter/jingdian", rootPath + "filter/maicha", rootPath + "filter/nonglie", rootPath + "filter/rourou", rootPath + "filter/shanyao", rootPath + "filter/xianguo", rootPath + "filter/xueli", rootPath + "filter/yangguang", rootPath + "filter/youya", rootPath + "filter/zhaoyang"};
    }

    /**
     * The request code shared by the recorder launch and the crop launch.
     */
    public static final int REQUEST_VIDEO_CODE = 2005;
    /**
     * Holds the most recently generated object key.
     */
    String videoObjectKey;
    int uploadState;

    /**
     * 收到录制视频成功的事件,可以上传视频
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVideoEvent(UserCenterActivityVideoEvent userCenterActivityVideoEvent) {
        // A null event is ignored, so no loading indicator or upload starts.
        if (userCenterActivityVideoEvent != null) {
            uploadState = 0;
            String videoPath = userCenterActivityVideoEvent.getFilePath();
            // The key is "video/" + userId + UUID + ".mp4", with no separator between the id and
            // the UUID. For example, user 42 gives "video/42<uuid>.mp4". The random UUID gives
            // each upload its own object instead of overwriting an earlier one.
            videoObjectKey = "video/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".mp4";
            // This loading indicator is hidden either by the OSS failure callback or by
            // submitVideo's callbacks.
            showLoading();
            uploadVideo(videoObjectKey, videoPath, 2);
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo(final String objectKey, final String path, final int num) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                logProgress(request, currentSize, totalSize);
            }

            // Only logs the byte counts for each progress tick. No UI is updated.
            public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });
        // The call returns immediately, and the outcome arrives in the callback. On success the
        // same key is passed on to the server.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                // Chains the server submission using the key under which the file was just stored.
                submitVideo(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // A server-side error exposes its code, request id, host id and raw message, and
                // each one is logged separately.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Runs for either kind of failure, so the spinner ends, but no toast is shown to
                // the user.
                hideLoading();
            }
        });
    }

    /**
     * 提交作品
     */
    void submitVideo(String objectKey) {
        showLoading();
        // Reads the user id through mPrefManager, whereas the key in onVideoEvent was built with
        // PrefManager.getInstance().
        RetrofitHelper.getInstance().getApi().uploadOneActivityVideo(mPrefManager.getUserId(), objectKey).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoading();
                // Success needs both an HTTP 2xx response and a body code of 200. In that case a
                // toast is shown and ModifyDataSuccessMsg is posted with an empty string.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(getActivity(), "上传成功");
                    EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
                } else if (response.isSuccessful()) {
                    // The HTTP call succeeded but the body code is not 200, so the server's
                    // message is shown. A non-2xx response only hides the loading indicator.
                    ToastUtil.show(getActivity(), response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                // Reached on a transport failure, where there is no response at all.
                ToastUtil.show(getActivity(), "上传失败");
            }
        });
    }

    /**
     * Delivered on the main thread, so views can be touched directly when the host signals new
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onChildDataUpdated(NoticeChildUpdataData noticeChildUpdataData) {
        refreshActivityViews();
    }

    private void refreshActivityViews() {
        // The cast requires this fragment to be hosted by UserCenterActivity. Its response must be
        // non-null, because it is dereferenced on the next line.
        userCenter = ((UserCenterActivity) getActivity()).getUserCenterResponse();
        userInfo = userCenter.getUserInfo();
        // With a first video, the photo is loaded from the fixed resource base URL and the play
        // icon is shown. Without one, an add placeholder is shown, the icon is hidden, and a tap
        // opens the capture dialog.
        if (!TextUtils.isEmpty(userCenter.getActivityOneVideo1Url())) {
            ImageLoaderUtils.loadImage(getContext(), ivPreliminaries, "http://resource.example/" + userCenter.getActivityOnePhoto());
            ivPreIcon.setVisibility(View.VISIBLE);
        } else {
            ivPreliminaries.setImageResource(R.drawable.add_picture_new_user);
            ivPreIcon.setVisibility(View.GONE);
        }
        //第二次比赛
        if (!TextUtils.isEmpty(userCenter.getActivityOneVideo2Url())) {
            // All three thumbnails load the same getActivityOnePhoto image.
            llRematch.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(getContext(), ivRematch, "http://resource.example/" + userCenter.getActivityOnePhoto());
        } else {
            // INVISIBLE rather than GONE, so the row still takes its space and the layout does not
            // shift.
            llRematch.setVisibility(View.INVISIBLE);
        }
        //第三次比赛
        if (!TextUtils.isEmpty(userCenter.getActivityOneVideo3Url())) {
            llFinals.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(getContext(), ivFinals, "http://resource.example/" + userCenter.getActivityOnePhoto());
        } else {
            llFinals.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_activity_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
