/*
 * Screen for publishing a short video with a text caption and an optional category. Tapping the
 * thumbnail opens the crop/record flow, but only after bundled resources have been copied in the
 * background. Its result is passed on to SelectCoverActivity. The cover path, video path and frame
 * time are read from Intent extras in onCreate and again in onNewIntent. The publish button saves
 * these values to preferences, posts a VideoUploadEven on the EventBus and moves to HomeActivity;
 * this class never uploads anything itself. The delete icon clears the selection and removes the
 * file.
 */
package com.sy.shenyue.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.demo.util.Utils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.eventbus.VideoUploadEven;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * description 发布视频界面
 */
public class DynamicPullVideoActivity extends BaseActivity {
    /**
     * Request code for the category picker; onActivityResult tells it apart from
     * REQUEST_CROP_VIDEO (2001).
     */
    private final static int REQUEST_CLASSIFICATION = 2000;

    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.imgVideo)
    ImageView imgVideo;
    @InjectView(R.id.ivVideoIcon)
    ImageView ivVideoIcon;
    @InjectView(R.id.video_delete)
    ImageView videoDelete;
    @InjectView(R.id.tvVideoClassfication)
    TextView tvVideoClassfication;

    /**
     * Selection state shared by the handlers. videoPath and coverPath come from Intent extras or
     * crop results and are cleared by video_delete. classificationId and classificationName come
     * from the category picker. content is only filled when publishing.
     */
    private String videoPath, content, classificationId, classificationName, coverPath,
            frameAtTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // etContent is used right away, so the views must already be bound by the time
        // super.onCreate returns.
        setupContentWatcher();
        initFilterPaths();
        // Building the filter paths only creates strings. copyResources starts the background
        // copy, and its resourcesReady flag gates openVideoCamera.
        copyResources();
        coverPath = getIntent().getStringExtra("coverPathBitmap");
        videoPath = getIntent().getStringExtra("videoPath");
        frameAtTime = getIntent().getStringExtra("frameAtTime");
        // Without a cover path, the thumbnail and both icons are left as they are.
        if (!TextUtils.isEmpty(coverPath)) {
            ImageLoaderUtils.loadImage(this, imgVideo, coverPath);
            videoDelete.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fields are overwritten with whatever the new Intent carries, including null. The views
        // are only updated when a cover path is present.
        coverPath = intent.getStringExtra("coverPathBitmap");
        videoPath = intent.getStringExtra("videoPath");
        frameAtTime = intent.getStringExtra("frameAtTime");
        if (!TextUtils.isEmpty(coverPath)) {
            ImageLoaderUtils.loadImage(this, imgVideo, coverPath);
            videoDelete.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.VISIBLE);
        }

    }


    @OnClick(R.id.btnPull)
    void btnPull() {
        // With no network connection the tap is ignored without any message. When
        // getUploadVideoSuccess returns true, a toast asks the user to wait and nothing is saved.
        // Otherwise a video path is required before anything is stored.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (mPrefManager.getUploadVideoSuccess()) {
                ToastUtil.show(this, "目前正在上传视频，请上传完毕后再上传新的作品");
            } else {
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtil.show(this, "您还未选择视频");
                    return;
                }
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    // Whitespace is normalised: runs of spaces become one space and runs of
                    // newlines become one newline. For example, "  hi   there\n\n\nok " trims to
                    // "hi   there\n\n\nok" and then becomes "hi there\nok". A blank caption is
                    // stored as null.
                    content = etContent.getText().toString().trim().replaceAll("[ ]{1,}", " ").replaceAll("[\n]{1,}", "\n");
                } else {
                    content = null;
                }
                // The same values go both to preferences and into the posted event. The from-pull
                // flag set next is the one video_delete later clears.
                mPrefManager.saveUploadVideo(true, content, videoPath, frameAtTime, coverPath, classificationId);
                mPrefManager.setUploadVideoFromPull(true);
                EventBus.getDefault().post(new VideoUploadEven(true, true, content, videoPath, frameAtTime, coverPath, classificationId));
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("tab", 1);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        }
    }

    @OnClick(R.id.llSelectClassfi)
    void llSelectClassfi() {
        // The chosen category's id and name come back in onActivityResult under
        // REQUEST_CLASSIFICATION.
        Intent intent = new Intent(this, VideoPullSelectClassfitionActivity.class);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_CLASSIFICATION);
    }

    @OnClick(R.id.video_delete)
    public void video_delete(View view) {
        // The delete runs on a background thread with the current path. If no video is selected
        // the path is null; the File constructor then throws, and the exception is caught there.
        // Fields and views are reset right away, without waiting for the delete.
        deleteVideoFile(videoPath);
        mPrefManager.setUploadVideoFromPull(false);
        videoPath = null;
        coverPath = null;
        imgVideo.setImageResource(R.drawable.add_video);
        videoDelete.setVisibility(View.GONE);
        ivVideoIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgVideo)
    void openVideoCamera() {
        // Taps before the resource copy finishes do nothing. Min and max durations are re-read
        // from SPUtils on every tap, with defaults of 3 and 30 seconds. onActivityResult later
        // uses maxTime to check the crop length.
        if (resourcesReady) {
            minTime = (int) SPUtils.get(this, "video_min_time", 3);
            maxTime = (int) SPUtils.get(this, "video_max_time", 30);
            LogUtil.debug("mine", "max===" + maxTime + "-----min===" + minTime);
            // Once a cover is chosen, the tap previews the local video as type "1" instead of
            // recording a new one.
            if (!TextUtils.isEmpty(coverPath)) {
                PlayVideoActivity.startPlayWithType(this, videoPath, coverPath, "1");
            } else {
                // Durations are passed in milliseconds, so the defaults 3 and 30 become 3000 and
                // 30000. The source video has no upper limit (Integer.MAX_VALUE), while recording
                // and cropping are bounded by minTime and maxTime.
                AliyunVideoCrop.startCropForResult(this, REQUEST_CROP_VIDEO, new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(2)
                        .setRatioMode(2)
                        .setRecordMode(2)
                        .setFilterList(filterPaths)
                        .setBeautyLevel(80)
                        .setBeautyStatus(true)
                        .setCameraType(CameraType.FRONT)
                        .setFlashType(FlashType.ON)
                        .setNeedClip(true)
                        .setMaxDuration(maxTime * 1000)  //设置拍摄时间
                        .setMinDuration(minTime * 1000)
                        .setVideoQuality(VideoQuality.SD)
                        .setGop(5)
                        .setNeedRecord(true)
                        .setMinVideoDuration(minTime * 1000)
                        .setMaxVideoDuration(Integer.MAX_VALUE)
                        .setMinCropDuration(minTime * 1000)
                        .setFrameRate(25)
                        .setCropMode(ScaleMode.PS)
                        .setSortMode(0)
                        .build());
            }
        }
    }

    /**
     * Set to true in onPostExecute on the main thread once Utils.copyAll has returned. Until then
     * openVideoCamera ignores taps.
     */
    boolean resourcesReady = false;
    /**
     * the copy resource task
     */
    private void copyResources() {
        // Runs on THREAD_POOL_EXECUTOR rather than AsyncTask's default serial executor, so it does
        // not wait behind other AsyncTasks.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                Utils.copyAll(DynamicPullVideoActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                resourcesReady = true;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * init filter data
     */
    String[] filterPaths;
    private void initFilterPaths() {
        // Each entry is a folder under AliyunDemo/filter in the cache directory, and the first
        // entry is null. The whole array is handed to the record/crop builder through
        // setFilterList.
        String filterBasePath = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        filterPaths = new String[]{
                null,
                filterBasePath + "filter/chihuang",
                filterBasePath + "filter/fentao",
                filterBasePath + "filter/hailan",
                filterBasePath + "filter/hongrun",
                filterBasePath + "filter/huibai",
                filterBasePath + "filter/jingdian",
                filterBasePath + "filter/maicha",
                filterBasePath + "filter/nonglie",
                filterBasePath + "filter/rourou",
                filterBasePath + "filter/shanyao",
                filterBasePath + "filter/xianguo",
                filterBasePath + "filter/xueli",
                filterBasePath + "filter/yangguang",
                filterBasePath + "filter/youya",
                filterBasePath + "filter/zhaoyang",
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_pull_video;
    }

    @Override
    public String getTitleText() {
        return "发布视频";
    }


    void setupContentWatcher() {
        // Caps the caption at 55 characters and keeps the counter in tvNum current; for example,
        // 12 characters shows "12/55".
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence userinput;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence reference passed in here, and afterTextChanged reads its
                // length.
                userinput = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // Over the limit, the text beyond 55 characters is removed and the cursor moves
                // to the end. setText fires this watcher again.
                if (userinput.length() > 55) {
                    s.delete(55, s.length());
                    etContent.setText(s);
                    etContent.setSelection(s.length());
                    ToastUtil.show(DynamicPullVideoActivity.this, "只能输入55个字");
                } else {
                    tvNum.setText(String.format("%s/55",userinput.length()));
                }
            }
        });
    }

    /**
     * Request code for the crop/record screen started by openVideoCamera.
     */
    private final static int REQUEST_CROP_VIDEO = 2001;
    /**
     * Values in seconds, replaced from SPUtils each time openVideoCamera runs.
     */
    int minTime = 3;
    int maxTime = 30;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the crop request, only RESULT_OK with non-null data is handled. Result types other
        // than 4001 and 4002 are ignored.
        if (requestCode == REQUEST_CROP_VIDEO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 4001) {
                    // The duration in milliseconds is compared against maxTime seconds. With
                    // maxTime 30, a 31000 ms clip exceeds 30000, so only a toast is shown and
                    // videoPath stays unchanged.
                    long duration = data.getLongExtra("duration", 0);
                    if (duration>maxTime*1000) {
                        ToastUtil.showLong(this, "最长裁剪" + maxTime + "秒");
                    } else {
                        // Both branches hand the new path to SelectCoverActivity. The cover itself
                        // is not set in this method.
                        videoPath = data.getStringExtra("crop_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            Intent intent = new Intent(this,SelectCoverActivity.class);
                            intent.putExtra("videoPath", videoPath);
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                    }
                } else if (resultType == 4002) {
                    videoPath = data.getStringExtra("output_path");
                    if (!TextUtils.isEmpty(videoPath)) {
                        Intent intent = new Intent(this,SelectCoverActivity.class);
                        intent.putExtra("videoPath", videoPath);
                        startActivityWithAnimation_FromRightEnter(intent);
                    }
                }
            }
        } else if (requestCode == REQUEST_CLASSIFICATION && data != null) {
            classificationId = data.getStringExtra("id");
            classificationName = data.getStringExtra("name");
            tvVideoClassfication.setText(classificationName);

        }
    }

    /**
     * Runs off the main thread. Any exception is only printed, and the boolean returned by
     * File.delete is discarded.
     */
    private void deleteVideoFile(final String path) {
        //子线程中删除本地视频文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(path);
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
