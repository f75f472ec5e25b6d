/*
 * Lets the user record or pick a clip, takes a cover frame from it, and submits both for video
 * verification. onCreate builds the filter list and starts copying assets in the background, and
 * the add image opens a picker only after that copy has finished. onActivityResult stores
 * videoPath and coverPath and adds a preview action. Release compresses the cover on a worker
 * thread, then uploadFile chains: the image upload, then on success the video upload, then on
 * success submitVideoAuth. imageKey and videoKey carry the object names between these steps.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.VideoAuDialog;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.SquareImageView;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class VideoAuActivity extends BaseActivity {

    /**
     * The recorder and the crop screen are both launched with this code, so onActivityResult tells
     * their results apart only by the "result_type" extra.
     */
    private static final int REQUEST_CODE = 2001;
    @InjectView(R.id.imgAdd)
    SquareImageView imgAdd;
    @InjectView(R.id.btn_release)
    Button btnRelease;

    /**
     * Local path of the accepted clip. It is set only in onActivityResult and read by release, by
     * preview and by the second upload.
     */
    private String videoPath;
    /**
     * Path of the JPEG saved from the clip's first sync frame. Release compresses this file and
     * uploads it first.
     */
    private String coverPath;

    /**
     * Becomes true on the main thread in onPostExecute once the asset copy ends; until then, taps
     * on imgAdd do nothing.
     */
    boolean assetsReady = false;
    /**
     * Filter directories passed to both the recorder params and the crop params. The array is
     * built once in onCreate, before any picker can open.
     */
    String[] filterPaths;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_au;
    }

    @Override
    public String getTitleText() {
        return "视频认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilterPaths();
        copyAssets();
    }

    /**
     * 拷贝资源文件
     */
    private void copyAssets() {
        // Uses the shared thread pool instead of the default serial executor, so the copy does not
        // queue behind other AsyncTasks.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Utils.copyAll(VideoAuActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                assetsReady = true;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initFilterPaths() {
        File externalFilesDir = StorageUtils.getCacheDirectory(this);
        // Every filter path has the form <cache dir>/AliyunDemo/filter/<name>, for example <cache
        // dir>/AliyunDemo/filter/fentao.
        String androidDataDir = externalFilesDir.getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;

        String built = androidDataDir + "filter/chihuang";
        String fentao = androidDataDir + "filter/fentao";
        String hailan = androidDataDir + "filter/hailan";
        String hongrun = androidDataDir + "filter/hongrun";
        String huibai = androidDataDir + "filter/huibai";
        String jingdian = androidDataDir + "filter/jingdian";
        String maicha = androidDataDir + "filter/maicha";
        String nonglie = androidDataDir + "filter/nonglie";
        String rourou = androidDataDir + "filter/rourou";
        String shanyao = androidDataDir + "filter/shanyao";
        String xianguo = androidDataDir + "filter/xianguo";
        String xueli = androidDataDir + "filter/xueli";
        String yangguang = androidDataDir + "filter/yangguang";
        String youya = androidDataDir + "filter/youya";
        String zhaoyang = androidDataDir + "filter/zhaoyang";

        // Holds 16 entries: null at index 0, then the 15 paths in the order above. setFilterList
        // receives them in this order.
        filterPaths = new String[]{null, built, fentao, hailan, hongrun, huibai, jingdian, maicha, nonglie, rourou, shanyao, xianguo, xueli,
                yangguang, youya, zhaoyang};
    }

    @OnClick({R.id.btn_release, R.id.imgAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                // videoPath is only set in onActivityResult, so an empty value means no clip has
                // been accepted yet; an empty coverPath means no frame of it could be read.
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(coverPath)) {
                    ToastUtil.show(this, "请录制");
                } else {
                    // The loading view is hidden only on an upload failure or once submitVideoAuth
                    // gets a reply, so it stays up across both uploads.
                    showLoadingView();
                    // Luban's get() compresses synchronously, so the compression and the start of
                    // the upload chain run off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // The path of the compressed copy is uploaded as type "1", not
                                // coverPath itself.
                                File outPutCoverPath = Luban.with(VideoAuActivity.this).load(new File(coverPath)).get();
                                uploadFile("1", outPutCoverPath.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // On IOException, falls back to BitmapUtils.compressImage on the
                                // original cover; either way the chain starts with the image.
                                uploadFile("1", BitmapUtils.compressImage(coverPath));
                            }
                        }
                    }.start();
                }
                break;
            case R.id.imgAdd:
                // Taps that arrive before the asset copy finishes are dropped without any message.
                if (assetsReady) {
                    VideoAuDialog pickerDialog = new VideoAuDialog(this);
                    pickerDialog.setListener(new VideoAuDialog.OnPicturePickerListener() {

                        @Override
                        public void onTakePhotoSelected() {
                            // Uses the same builder values as the crop branch below, except that
                            // setNeedRecord(false) is absent here.
                            AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder().setResolutionMode(2)
                                    .setRatioMode(2)
                                    .setRecordMode(2)
                                    .setFilterList(filterPaths)
                                    .setBeautyLevel(80)
                                    .setBeautyStatus(true)
                                    .setCameraType(CameraType.FRONT)
                                    .setFlashType(FlashType.ON)
                                    .setNeedClip(true)
                                    .setMaxDuration(30000)
                                    .setMinDuration(5000)
                                    .setVideoQuality(VideoQuality.SD)
                                    .setGop(5)
                                    .setMinVideoDuration(5000)
                                    .setMaxVideoDuration(60000)
                                    .setMinCropDuration(5000)
                                    .setFrameRate(25)
                                    .setCropMode(ScaleMode.PS)
                                    .setSortMode(0)
                                    .build();
                            // The result returns through onActivityResult with REQUEST_CODE.
                            AliyunVideoRecorder.startRecordForResult(VideoAuActivity.this, REQUEST_CODE, recordParam);
                        }

                        @Override
                        public void onTakeLocalVideoSelected() {
                            // 只裁剪
                            AliyunSnapVideoParam cropParam = new AliyunSnapVideoParam.Builder()
                                    .setResolutionMode(2)
                                    .setRatioMode(2)
                                    .setRecordMode(2)
                                    .setFilterList(filterPaths)
                                    .setBeautyLevel(80)
                                    .setBeautyStatus(true)
                                    .setCameraType(CameraType.FRONT)
                                    .setFlashType(FlashType.ON)
                                    .setNeedClip(true)
                                    .setMaxDuration(30000)
                                    .setMinDuration(5000)
                                    .setVideoQuality(VideoQuality.SD)
                                    .setGop(5)
                                    .setNeedRecord(false)
                                    .setMinVideoDuration(5000) // 设置crop要求的最小分段时长
                                    .setMaxVideoDuration(60000)    // 设置获取视频的最大时长
                                    .setMinCropDuration(5000)
                                    .setFrameRate(25)
                                    .setCropMode(ScaleMode.PS)
                                    .setSortMode(0)
                                    .build();
                            // Shares REQUEST_CODE with the recorder, so both flows land in the
                            // same onActivityResult branch.
                            AliyunVideoCrop.startCropForResult(VideoAuActivity.this, REQUEST_CODE, cropParam);
                        }
                    });
                    // A new dialog is created on each accepted tap.
                    pickerDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code, a non-OK result or null data are ignored, which
        // leaves the previous videoPath and coverPath in place.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra reads as 0, which matches neither branch, so nothing changes.
                int type = data.getIntExtra("result_type", 0);
                if (type == 4001) {
                    final long duration = data.getLongExtra("duration", 0);
                    // The limit is 30 * 1000 = 30000 ms: a duration of 30000 is accepted, while
                    // 30001 shows the toast and keeps the previous clip. A missing "duration"
                    // extra reads as 0 and passes.
                    if (duration > 30 * 1000) {
                        ToastUtil.showLong(this, "最长裁剪30秒");
                    } else {
                        // videoPath is overwritten before the emptiness check, so an empty
                        // crop_path also clears the previous clip and release then refuses.
                        videoPath = data.getStringExtra("crop_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(videoPath);
                            // The sync frame closest to time 0 serves as both the upload cover and
                            // the thumbnail on imgAdd.
                            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            try {
                                // The retriever is released before the bitmap is used; an
                                // IOException from release is only printed.
                                media.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                // The file is named by the current time in milliseconds, so each
                                // accepted result writes a new cover file.
                                coverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);

                                imgAdd.setImageBitmap(bitmap);
                            }
                            // The preview action is added even when no frame was read.
                            setupPreviewAction();
                        }
                    }
                } else if (type == 4002) {
                    // This branch reads "output_path" and has no duration check, unlike the crop
                    // branch.
                    videoPath = data.getStringExtra("output_path");
                    if (!TextUtils.isEmpty(videoPath)) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(videoPath);
                        Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        try {
                            media.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            coverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);

                            imgAdd.setImageBitmap(bitmap);
                        }
                        setupPreviewAction();
                    }
                }
            }
        }
    }

    private void setupPreviewAction() {
        // Clears the bar first, so repeated results leave exactly one preview action.
        getTitleActionBar().removeAllActions();
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("预览", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // The fields are read at tap time, so preview always plays the most recently
                // accepted clip and cover, with "1" as the play type.
                PlayVideoActivity.startPlayWithType(
                        VideoAuActivity.this,
                        videoPath,
                        coverPath,
                        "1");
            }
        }));
    }

    /**
     * Object names of finished uploads. They are written from the OSS callbacks and read by
     * submitVideoAuth.
     */
    String imageKey;
    String videoKey;

    /**
     * @param type 1为图片 2为视频
     * @param file 本地文件路径
     */
    private void uploadFile(final String type, String file) {
        // object的名称，请保证同一个bucket下该object名称的唯一性
        String object;
        // The key is prefix + user id + random UUID + extension, with no separator between id and
        // UUID. For example, user 42 gives "image/42<uuid>.jpg".
        if ("1".equals(type)) {//图片
            object = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
        } else { //小视频
            object = "video/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".mp4";
        }
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest("sy-public", object, file);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; nothing on screen changes.
                logProgress(request, currentSize, totalSize);
            }
        });
        // A final copy is needed for the anonymous callback to capture it. Each uploadFile call
        // builds its own callback, so the image key and the video key never mix.
        final String finalObject = object;
        // asyncPutObject returns at once, and the result arrives later through one of the two
        // callbacks.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                handleUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleUploadFailure(request, clientExcepion, serviceException);
            }

            public void handleUploadSuccess(final PutObjectRequest request, PutObjectResult result) {

                Log.d("PutObject", "====================UploadSuccess===============================================");

                // The type decides the next step: after the image, the video at videoPath is
                // uploaded; after the video, the proof is submitted. A failed image upload
                // therefore stops the chain before the video.
                if ("1".equals(type)) {
                    imageKey = finalObject;
                    uploadFile("2", videoPath);
                } else {
                    videoKey = finalObject;
                    submitVideoAuth();
                }
            }

            public void handleUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure at either step only hides the loading view and logs the details. No
                // key is cleared and no toast is shown, so the user can press release again.
                hidnLoadingView();
                if (clientExcepion != null) clientExcepion.printStackTrace();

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
     * Logs byte counts only; for example, currentSize 524288 with totalSize 1048576 means half the
     * file has been sent.
     */
    public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
        Log.d("PutObject", "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);

    }

    /* 修改个人资料 */
    void submitVideoAuth() {
        // Sends the user id with videoKey and imageKey in their positions and null in every other
        // slot, so only the two keys come from this screen.
        Call<BaseResponse> call = RetrofitHelper.getInstance().getApi()
                .updateProve(mPrefManager.getUserId(), null, null, null, null, null,
                        videoKey, imageKey, null);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Hides the loading view on every reply, before the status is checked.
                hidnLoadingView();
                if (response.isSuccessful()) {
                    // Only a body code of 200 counts as success. It shows a toast, posts
                    // UserCenterEven with an empty string so listeners can refresh, and closes the
                    // screen. Any other code shows the server message and keeps the screen open.
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(VideoAuActivity.this, "上传成功");
                        EventBus.getDefault().post(new UserCenterEven(""));
                        finish();
                    } else {
                        ToastUtil.show(VideoAuActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only hides the loading view; the uploaded keys stay set.
                hidnLoadingView();
            }
        });
    }


}
