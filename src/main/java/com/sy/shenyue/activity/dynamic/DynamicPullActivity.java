/*
 * Lets the user write a post of up to 1000 characters, attach pictures (at most nine) or a video,
 * pick an address and publish. The confirm action in the title bar uploads each picture, or the
 * video plus a cover frame, through the asynchronous OSS client. Each upload posts a success or
 * failure message to uiHandler, which counts successes and calls submitDynamic once every expected
 * upload has arrived. submitDynamic sends the text, stored coordinates, address and upload keys
 * through Retrofit and closes the page on success. The picker, preview, video and address screens
 * report back through onActivityResult, which updates pictureList, videoPath/coverPath or
 * poiAddress.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.util.Utils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.SelectPictureAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.DynanicAddEven;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.DynamicInfoResponse;
import com.sy.shenyue.vo.PoiAddressVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

//发布动态页面
public class DynamicPullActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell which screen answered. The video and address codes
     * are matched on requestCode alone, while the picker and preview codes are matched together
     * with result codes 1004 and 1005.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    private static final int REQUEST_VIDEO_CROP = 2001;
    private static final int REQUEST_POI_ADDRESS = 1001;
    private static final int REQUEST_PREVIEW_IMAGES = 1003;

    @InjectView(R.id.et_content)
    EditText etContent;

    @InjectView(R.id.tv_num)
    TextView tvNum;

    @InjectView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;

    /**
     * Shares pictureList with the grid. Every change to the list is followed by setPictures so the
     * grid redraws.
     */
    SelectPictureAdpter pictureAdapter;

    @InjectView(R.id.tv_address)
    TextView tvAddress;

    @InjectView(R.id.img_weibo)
    ImageView imgWeibo;

    @InjectView(R.id.img_weixin)
    ImageView imgWeixin;

    @InjectView(R.id.img_qq)
    ImageView imgQq;

    @InjectView(R.id.imgVideo)
    ImageView imgVideo;

    @InjectView(R.id.lyVideo)
    LinearLayout lyVideo;

    @InjectView(R.id.video_delete)
    ImageView video_delete;

    /**
     * videoPath and coverPath come from a video result and are cleared by video_delete. videoKey
     * and coverKey are the OSS keys built on confirm and sent with the post; both are null when no
     * video is uploaded.
     */
    private String videoPath;
    private String poiAddress;
    private String videoKey;
    private String coverKey;
    private String coverPath;
    /**
     * Comma-separated OSS keys of the uploaded pictures, built by uploadImages in pictureList
     * order. It is set to empty when the post has no media.
     */
    private String imageKeys;
    private String currentAddress;
    /**
     * Local paths of the chosen pictures. Its size is the number of upload successes a picture
     * post waits for before submitting.
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    boolean weiboSelected;
    boolean weixinSelected;
    boolean qqSelected;
    /**
     * Filled by initFilterPaths with 16 entries: the first is null and the rest are folders under
     * the cache directory.
     */
    String[] filterPaths;
    /**
     * Also passed to the adapter at construction and used as the picker's starting limit.
     */
    int maxPictureCount = 9; //最多能选择的图片张数
    /**
     * Created in startLocation and released in onDestroy.
     */
    private AMapLocationClient locationClient = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    public String getTitleText() {
        return "晒动态";
    }

    /**
     * Created with the activity, so messages sent from upload callbacks and worker threads are
     * handled one at a time on that thread. What 100 marks a failed upload; what 200 marks one
     * success.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failure stops uploadImages from starting further pictures and hides the
                // loading view. Uploads already started still report.
                case 100://失败
                    uploadCancelled = true;
                    Log.d("PutObject", "失败");
                    ToastUtil.show(DynamicPullActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;

                case 200://成功
                    // A non-empty videoKey marks this submission as a video post, which expects
                    // exactly two successes: the video and its cover.
                    if (!TextUtils.isEmpty(videoKey)) {
                        uploadedCount++;
                        if (uploadedCount == 2) {
                            submitDynamic();
                        }
                    } else {
                        // Picture posts submit once the count equals pictureList.size(). For
                        // example, with three pictures the third success calls submitDynamic,
                        // while the first two only count.
                        uploadedCount++;
                        if (uploadedCount == pictureList.size()) {
                            submitDynamic();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Set by a failure message and cleared at the start of uploadImages. Only the picture loop
     * reads it.
     */
    boolean uploadCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(); //初始化输入框和图片列表
        initImagePicker();
        initTitleBar(); //初始化整个头部
        // Location starts at creation so a result can be stored in PrefManager, where
        // submitDynamic reads the coordinates.
        startLocation(); //开始定位
        initFilterPaths(); //初始化滤镜路径
        copyAssets();
    }

    private void copyAssets() {
        // Utils.copyAll runs on the shared thread-pool executor rather than the main thread.
        // Nothing happens when it finishes.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Utils.copyAll(DynamicPullActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initFilterPaths() {
        // The filter folders sit in a fixed subfolder of the cache directory returned by
        // StorageUtils.
        String filterRootPath = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator
                + "AliyunDemo" + File.separator;
        filterPaths = new String[]{
                null,
                filterRootPath + "filter/chihuang",
                filterRootPath + "filter/fentao",
                filterRootPath + "filter/hailan",
                filterRootPath + "filter/hongrun",
                filterRootPath + "filter/huibai",
                filterRootPath + "filter/jingdian",
                filterRootPath + "filter/maicha",
                filterRootPath + "filter/nonglie",
                filterRootPath + "filter/rourou",
                filterRootPath + "filter/shanyao",
                filterRootPath + "filter/xianguo",
                filterRootPath + "filter/xueli",
                filterRootPath + "filter/yangguang",
                filterRootPath + "filter/youya",
                filterRootPath + "filter/zhaoyang"
        };
    }

    /**
     * Builds a four-column picture grid with 7 dp gaps converted to pixels, after attaching the
     * 1000-character text limit.
     */
    void initViews() {
        addTextWatcher();
        // 显示adapter
        pictureAdapter = new SelectPictureAdpter(maxPictureCount);
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        int spanCount = 4;
        int spacing = PxToDp.dpToPx(this, 7.0F);
        recyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        recyclerViewImg.setAdapter(pictureAdapter);
        recyclerViewImg.setNestedScrollingEnabled(false);
        pictureAdapter.setPictures(pictureList);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child clicks are told apart by view ID: the delete icon removes that picture,
                // and the image either opens the picker or the preview.
                switch (view.getId()) {
                    case R.id.img_delete:
                        // The add tile, when shown, is the last adapter item, so the positions of
                        // real pictures match pictureList indices.
                        pictureList.remove(position);
                        pictureAdapter.setPictures(pictureList);
                        break;
                    case R.id.img_head:
                        if (pictureAdapter.showAddButton) {
                            // While showAddButton is true, only the last position is the add tile.
                            // Any other position is a picture and falls through to the preview.
                            if (position == (pictureAdapter.getData().size() - 1)) {
                                if (pictureList != null && pictureList.size() > 0) {
                                    //数量限制
                                    ImagePicker.getInstance().setSelectLimit(maxPictureCount - pictureList.size());
                                    final Intent intent = new Intent(DynamicPullActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                } else {
                                    //数量限制
                                    ImagePicker.getInstance().setSelectLimit(maxPictureCount - pictureList.size());
                                    final Intent intent = new Intent(DynamicPullActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                }
                                return;
                            }
                        }
                        Intent intent = new Intent(DynamicPullActivity.this, ImagePreviewDelActivity.class);

                        // The preview screen takes ImageItem objects, so each path is wrapped. Its
                        // result (code 1005) replaces pictureList wholesale, which is how
                        // deletions made there come back.
                        ArrayList<ImageItem> items = new ArrayList<>();
                        for (int i = 0; i < pictureList.size(); i++) {
                            ImageItem item = new ImageItem();
                            item.path = pictureList.get(i);
                            items.add(item);
                        }
                        intent.putExtra("extra_image_items", items);
                        intent.putExtra("selected_image_position", position);
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, REQUEST_PREVIEW_IMAGES);
                        return;
                }
            }
        });
    }

    /**
     * Starts a location request. The first successful fix stores longitude and latitude in
     * PrefManager, keeps the address, and stops further updates.
     */
    void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLoc) {
                // Only results with error code 0 are stored. A failed attempt leaves the earlier
                // coordinates in PrefManager and keeps the client running.
                if (amapLoc != null && amapLoc.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    PrefManager.getInstance().setLongitude(amapLoc.getLongitude() + "");
                    PrefManager.getInstance().setLatitude(amapLoc.getLatitude() + "");
                    if (!TextUtils.isEmpty(amapLoc.getCityCode()))
                        mPrefManager.setCityCode(amapLoc.getCityCode() + "");
                    currentAddress = amapLoc.getAddress();
                    // Updates stop after the first good result, so later movement is not tracked
                    // while the page is open.
                    locationClient.stopLocation();
                }
            }
        });
        locationClient.startLocation();
    }

    //-----------------------------头部-----------------------------
    private void initTitleBar() {
        getTitleActionBar().setBackViewShow(false);
        TextView tvLeft = (TextView) getTitleActionBar().addLeftAction(new TitleActionBar.ActionItem("取消", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                finish();
            }
        }));
        tvLeft.setTextColor(ContextCompat.getColor(this, R.color.c10));

        TextView tvRight = (TextView) getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // Text is required even when pictures or a video are attached, so media alone
                // never starts an upload.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show(DynamicPullActivity.this, "请输入内容");
                    return;
                }
                showLoadingView();
                // Per-submission state is reset first. A retry after a failure therefore counts
                // from zero, and a video key left from an earlier attempt cannot make a picture
                // post wait for two successes.
                uploadedCount = 0;
                videoKey = null;
                coverKey = null;
                // Pictures take precedence: when pictureList is non-empty, any chosen video is not
                // uploaded.
                if (pictureList != null && pictureList.size() > 0) { //有选择图片
                    uploadImages();
                } else if (!TextUtils.isEmpty(videoPath)) { //有选择视频
                    //上传视频
                    videoKey = "video/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".mp4";
                    uploadToOss(videoKey, videoPath);
                    //上传封面
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            if (coverPath == null) {
                                uiHandler.sendEmptyMessage(100);
                                return;
                            }
                            coverKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                            try {
                                File cover = Luban.with(DynamicPullActivity.this)
                                        .load(new File(coverPath))
                                        .get();
                                uploadToOss(coverKey, cover.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // If Luban throws IOException, BitmapUtils.compressImage supplies
                                // the file to upload instead.
                                uploadToOss(coverKey, BitmapUtils.compressImage(coverPath));
                            }
                        }
                    }.start();

                } else { //没有任何图片和视频
                    // With no media, imageKeys is emptied and the post goes straight to
                    // submitDynamic, with videoKey and coverKey already null.
                    imageKeys = "";
                    submitDynamic();
                }
            }
        }));
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.c10));
    }
    //-----------------------------头部-----------------------------

    void addTextWatcher() {
        // Caps the text at 1000 characters. When the limit is exceeded, as many characters as are
        // over the limit are removed before the cursor (the end of the typed or pasted text), the
        // cursor jumps to the end, and a toast is shown.
        etContent.addTextChangedListener(new TextWatcher() {
            // Captured in beforeTextChanged; its length decides whether afterTextChanged trims.
            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                if (previousText.length() > 1000) {
                    // Worked example: 1005 characters with the cursor at 300 gives an excess of 5,
                    // and characters 295 to 299 are removed. With the cursor at 3, which is below
                    // the excess, the last five characters go instead.
                    int excess = s.length() - 1000;
                    int end = selectionEnd >= excess ? selectionEnd : s.length();
                    s.delete(end - excess, end);
                    int tempSelection = selectionStart;
                    // setText fires this watcher again and moves the cursor, hence the
                    // setSelection right after it.
                    etContent.setText(s);
                    etContent.setSelection(s.length());
                    ToastUtil.show(DynamicPullActivity.this, "只能输入1000个字");
                }
            }
        });
    }

    private void initImagePicker() {
        // The singleton keeps this setup for every picker launch from this page: multi-select with
        // the camera shown and cropping off.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxPictureCount);
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //------------------------------------------------
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<ImageItem> picimages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (picimages != null) {
                    LogUtil.debug("mine", "=========================================" + picimages.get(0).path);
                    for (int i = 0; i < picimages.size(); i++) {
                        // Picked paths are appended after those already chosen.
                        pictureList.add(picimages.get(i).path);
                    }
                    pictureAdapter.setPictures(pictureList);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGES) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (imageItems != null) {
                    // The preview returns the surviving list, so the old list is cleared and
                    // rebuilt in the returned order.
                    pictureList.clear();
                    for (int i = 0; i < imageItems.size(); i++) {
                        pictureList.add(imageItems.get(i).path);
                    }
                    pictureAdapter.setPictures(pictureList);
                }
            }
        } else if (requestCode == REQUEST_VIDEO_CROP) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int resultType = data.getIntExtra("result_type", 0);
                    // Result type 4001 carries a cropped clip with its duration in milliseconds.
                    // Clips over 15000 are rejected with a toast and leave videoPath unchanged.
                    if (resultType == 4001) {
                        long duration = data.getLongExtra("duration", 0);
                        if (duration > 15000) {
                            ToastUtil.showLong(DynamicPullActivity.this, "最长裁剪15秒");
                        } else {
                            videoPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(videoPath)) {
                                // Showing the video hides the picture grid.
                                lyVideo.setVisibility(View.VISIBLE);
                                recyclerViewImg.setVisibility(View.GONE);
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(videoPath);
                                // The sync frame closest to time zero becomes the cover. It is
                                // saved as a JPEG named by the current time in milliseconds, and
                                // the confirm action later compresses and uploads it from
                                // coverPath.
                                final Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                try {
                                    media.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If no frame is read, coverPath keeps its earlier value and the
                                // preview gets no click handler.
                                if (bitmap != null) {
                                    coverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                                    imgVideo.setImageBitmap(bitmap);
                                    imgVideo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PlayVideoActivity.startPlayWithType(DynamicPullActivity.this, videoPath, coverPath, "1");

                                        }
                                    });
                                }
                            }
                        }
                    } else if (resultType == 4002) {
                        // Result type 4002 reads its path from output_path and has no duration
                        // check. Otherwise it matches the 4001 branch.
                        videoPath = data.getStringExtra("output_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            lyVideo.setVisibility(View.VISIBLE);
                            recyclerViewImg.setVisibility(View.GONE);
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(videoPath);
                            final Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            try {
                                media.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                coverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                                imgVideo.setImageBitmap(bitmap);
                                imgVideo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PlayVideoActivity.startPlayWithType(DynamicPullActivity.this, videoPath, coverPath, "1");
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_POI_ADDRESS) {
            if (data != null) {
                PoiAddressVo poiAddressVo = (PoiAddressVo) data.getSerializableExtra("poiAddressVo");
                if (poiAddressVo != null) {
                    // An empty district counts as no address: poiAddress returns to null and the
                    // label to its default text.
                    if (TextUtils.isEmpty(poiAddressVo.district)) {
                        poiAddress = null;
                        tvAddress.setText("所在地址");
                    } else {
                        poiAddress = poiAddressVo.getDetailAddress();
                        tvAddress.setText(poiAddress);
                    }
                }
            }
        }
    }

    @OnClick(R.id.video_delete)
    public void video_delete(View view) {
        // Clearing videoPath makes the next confirm skip the video branch. coverPath is cleared
        // with it.
        lyVideo.setVisibility(View.GONE);
        recyclerViewImg.setVisibility(View.VISIBLE);
        videoPath = null;
        coverPath = null;
    }

    @OnClick({R.id.img_weibo, R.id.img_weixin, R.id.img_qq})
    public void onImgClicked(View v) {
        // Each share icon toggles its own flag and swaps between its two drawables.
        switch (v.getId()) {
            case R.id.img_weibo:
                if (weiboSelected) {
                    weiboSelected = false;
                    imgWeibo.setImageResource(R.drawable.dynamic_weibo_icon1);
                } else {
                    weiboSelected = true;
                    imgWeibo.setImageResource(R.drawable.dynamic_weibo_icon2);
                }
                break;
            case R.id.img_weixin:
                if (weixinSelected) {
                    weixinSelected = false;
                    imgWeixin.setImageResource(R.drawable.dynamic_weixin_icon1);
                } else {
                    weixinSelected = true;
                    imgWeixin.setImageResource(R.drawable.dynamic_weixin_icon2);
                }
                break;
            case R.id.img_qq:
                if (qqSelected) {
                    qqSelected = false;
                    imgQq.setImageResource(R.drawable.dynamic_qq_icon1);
                } else {
                    qqSelected = true;
                    imgQq.setImageResource(R.drawable.dynamic_qq_icon2);
                }
                break;
        }
    }

    @OnClick(R.id.lyAddress)
    public void tv_address(View v) {
        Intent intent = new Intent(this, SelectDynamicAddressActivity.class);
        // The chosen address comes back through onActivityResult under REQUEST_POI_ADDRESS.
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_POI_ADDRESS);
    }

    /**
     * Upload successes counted for the current submission. It is reset by the confirm action and
     * compared against 2 or pictureList.size().
     */
    int uploadedCount;

    //上传图片
    private void uploadImages() {
        // Cleared before the thread starts, so a failure from an earlier attempt does not stop
        // this one.
        uploadCancelled = false;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs on a worker thread and starts one asynchronous put per picture, in list
                // order, until a failure sets uploadCancelled.
                imageKeys = "";
                for (int i = 0; i < pictureList.size(); i++) {
                    if (uploadCancelled)
                        break;
                    String fileName = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";

                    // Keys are comma-joined with no trailing comma: three pictures give
                    // "k1,k2,k3", and a single picture gives just its key.
                    if (pictureList.size() == 1) {
                        imageKeys = fileName;
                    } else if (i == (pictureList.size() - 1)) {
                        imageKeys += fileName;
                    } else {
                        imageKeys += fileName + ",";
                    }
                    try {
                        // Each picture is compressed by Luban first. On IOException,
                        // BitmapUtils.compressImage produces the file to upload.
                        File cover = Luban.with(DynamicPullActivity.this)
                                .load(new File(pictureList.get(i)))
                                .get();
                        uploadToOss(fileName, cover.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadToOss(fileName, BitmapUtils.compressImage(pictureList.get(i)));
                    }

                }
            }
        }.start();
    }

    private void uploadToOss(final String key, String fileName) {
        // Every upload goes to the same bucket under the given key. The progress callback only
        // logs.
        PutObjectRequest put = new PutObjectRequest("sy-public", key, fileName);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                logProgress(request, currentSize, totalSize);
            }

            public void logProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {

                Log.d("PutObject", "位置" + key + "%%%%%currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        // asyncPutObject returns at once. Its callback posts 200 or 100 to uiHandler, so counting
        // and UI updates happen on the handler's thread.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSucceeded(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFailed(request, clientExcepion, serviceException);
            }

            public void onUploadSucceeded(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                uiHandler.sendEmptyMessage(200);
            }

            public void onUploadFailed(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                uiHandler.sendEmptyMessage(100);
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    //提交动态到服务器
    void submitDynamic() {
        // Runs of spaces collapse to one space and runs of newlines to one newline; "a   b\n\n\nc"
        // becomes "a b\nc".
        String content = etContent.getText().toString().replaceAll("[ ]{1,}", " ");
        String content2 = content.replaceAll("[\n]{1,}", "\n");
        // Location is sent as "longitude,latitude", read from the last values stored in
        // PrefManager. poiAddress, videoKey, coverKey and imageKeys may each be null or empty
        // here.
        RetrofitHelper.getInstance().getApi().addCommunity(mPrefManager.getUserId(), "", content2,
                PrefManager.getInstance().getLongitude()
                        + "," + PrefManager.getInstance().getLatitude(),
                poiAddress, videoKey, coverKey, imageKeys, "", "").enqueue(new Callback<DynamicInfoResponse>() {
            @Override
            public void onResponse(Call<DynamicInfoResponse> call, Response<DynamicInfoResponse> response) {
                //发送post数据已经发送并且对方服务器返回了数据
                hidnLoadingView();
                if (response.isSuccessful()) {
                    // Only body code 200 counts as published: a DynanicAddEven is posted on the
                    // default EventBus and the page closes. Any other code shows the server's
                    // message and keeps the page open for another try.
                    if (response.body().getCode() == 200) {
                        EventBus.getDefault().post(new DynanicAddEven(""));
                        ToastUtil.show(DynamicPullActivity.this, "发布成功");
                        finish();
                    } else {
                        ToastUtil.show(DynamicPullActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicInfoResponse> call, Throwable t) {
                // A network failure only hides the loading view, leaving the page open.
                hidnLoadingView();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The client is destroyed here even if no good result ever arrived and stopLocation was
        // never reached.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
