/*
 * Screen for posting a travel invitation. It collects a place from the launching intent, a time
 * type and time range, a sex requirement, a trip duration, three pay types, a theme, up to four
 * photos and an optional short voice clip, then uploads the media to OSS and starts the posting
 * task. submit checks the fields in a fixed order and launches the uploads. Each OSS callback
 * sends 200 or 100 to uiHandler, which counts successes and starts taskListener's task once every
 * expected upload has succeeded. The time is chosen through chained dialogs: a type dialog, then
 * either the duration wheel or a date picker followed by start and end time wheels.
 */
package com.sy.shenyue.activity.travel;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.ReleaseSuccessActivity;
import com.sy.shenyue.adapter.SelectPictureAdpter;
import com.sy.shenyue.async.ExecuteListener;
import com.sy.shenyue.dialog.DatePickerFragment;
import com.sy.shenyue.dialog.SexDialog;
import com.sy.shenyue.dialog.TraveDateTimeDialog;
import com.sy.shenyue.utils.AudioRecoderUtils;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.XCFlowLayout;
import com.sy.shenyue.widget.wheel.DoubleWheelNoLinkDialog;
import com.sy.shenyue.widget.wheel.SelectDataListener;
import com.sy.shenyue.widget.wheel.SingleLineWheelDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;

public class TravelPullActivity extends BaseActivity {

    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.rl_sex)
    RelativeLayout rlSex;
    @InjectView(R.id.tv_paybill)
    TextView tvPaybill;
    @InjectView(R.id.rl_paybill)
    RelativeLayout rlPaybill;
    @InjectView(R.id.et_theme)
    EditText etTheme;
    @InjectView(R.id.et_explain)
    EditText etExplain;
    @InjectView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @InjectView(R.id.btn_release)
    Button btnRelease;
    @InjectView(R.id.img_record)
    ImageView imgRecord;
    @InjectView(android.R.id.progress)
    ImageView progress;
    @InjectView(R.id.tv_record_time)
    TextView tvRecordTime;
    @InjectView(R.id.ly_record)
    LinearLayout lyRecord;
    @InjectView(R.id.lyCost)
    LinearLayout lyCost;
    @InjectView(R.id.img_play)
    ImageView imgPlay;
    @InjectView(R.id.tv_second)
    TextView tvSecond;
    @InjectView(R.id.tvWhenlong)
    TextView tvWhenlong;
    @InjectView(R.id.tv_delete)
    TextView tvDelete;
    @InjectView(R.id.rl_play)
    RelativeLayout rlPlay;
    @InjectView(R.id.xcfLy)
    XCFlowLayout xcfLy;
    @InjectView(R.id.rlWhenlong)
    RelativeLayout rlWhenlong;
    @InjectView(R.id.tvGoOutCost)
    TextView tvGoOutCost;
    @InjectView(R.id.tvFootCost)
    TextView tvFootCost;
    @InjectView(R.id.tvInnCost)
    TextView tvInnCost;
    /**
     * Raw 'adress' extra from the intent; place is the value shown on screen and checked by
     * submit.
     */
    private String address;
    private String place;
    /**
     * Tags shown in the flow layout. The list starts empty, so only the trailing plus tag is
     * drawn.
     */
    private List<ProjectVo> projects = new ArrayList<>();
    private String date;
    private String startTime;
    private String endTime;
    /**
     * '0' means women, '1' men and '2' no limit, as set by the sex dialog. onCreate presets it to
     * the sex opposite to the user's own.
     */
    private String sexRequirement;
    private String payer;
    private String peopleCount;
    private String note;
    private String remark;
    /**
     * Whole seconds recorded so far, stored as text and updated on each recorder status callback.
     */
    private String recordSeconds;
    /**
     * OSS object key of the uploaded clip, built as voice/ followed by the user id, a random UUID
     * and .amr.
     */
    private String voicePath;
    /**
     * Comma-joined OSS keys of the picked images in pick order, built on the upload thread.
     */
    private String uploadedImagePaths;
    SelectPictureAdpter pictureAdapter;
    //最大图片选择张数
    int maxPictureCount = 4;
    //选中的相册文件
    private ArrayList<String> pickedImagePaths = new ArrayList<>();

    //是否上传音频
    private boolean hasVoice;
    /**
     * Set together with hasVoice in submit; uiHandler reads both to decide how many success
     * messages to wait for.
     */
    private boolean hasImages;
    /**
     * '1' means leave once people are found, '2' weekends and holidays, '3' a chosen date, '4'
     * decide later. Only '3' also needs startTime to pass submit.
     */
    private String timeType;
    private String year;
    private String month;
    private String day;
    /**
     * True when the picked date is today; in that case a start hour of 22 or later is refused.
     */
    private boolean isToday = false;
    private String startHour;
    private String startMinute;
    private String endHour;
    private String endMinute;
    /**
     * Numeric start time, kept so the end-time wheel can reject an end that is not after the
     * start.
     */
    private int startHourNum;
    private int startMinuteNum;
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_travel;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.release);
    }


    private AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configImagePicker();
        initImageList();
        //初始化录音工具
        initVoiceRecorder();
        startLocation();
        if (getIntent() != null) {
            // The extra keys, including the spelling 'adress', must match what the launching
            // screen puts in the intent.
            address = getIntent().getStringExtra("adress");
            place = getIntent().getStringExtra("place");
            tag = getIntent().getStringExtra("tag");
            tvAddress.setText(place);
        }
        // A stored sex of '1' gives the requirement '0' (women); any other value, including none,
        // gives '1' (men).
        if ("1".equals(PrefManager.getInstance().getSex())) {
            sexRequirement = "0";
            tvSex.setText("女");
        } else {
            sexRequirement = "1";
            tvSex.setText("男");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            address = intent.getStringExtra("adress");
            place = intent.getStringExtra("place");
            tag = intent.getStringExtra("tag");
            tvAddress.setText(place);
        }
    }

    /**
     * Requests a single location fix. The first result with error code 0 stores longitude,
     * latitude and, if present, the city code in preferences, then stops the client. Results with
     * errors leave the client running until a later success or onDestroy.
     */
    void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        PrefManager.getInstance().setLongitude(aMapLocation.getLongitude() + "");
                        PrefManager.getInstance().setLatitude(aMapLocation.getLatitude() + "");
                        if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                            mPrefManager.setCityCode(aMapLocation.getCityCode() + "");
                        }
                        locationClient.stopLocation();
                    }
                }
            }
        };
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    private void initVoiceRecorder() {
        // The recorder always writes to the same recoder_demo.amr file in the voice cache
        // directory. Playback and submit read that path too, so each new recording replaces the
        // previous one.
        audioRecorder = new AudioRecoderUtils(new java.io.File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr"));
        audioRecorder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onStatusUpdate(double db) {
                // Elapsed whole seconds since the press began; for example, a callback 3.4 s after
                // ACTION_DOWN gives 3 and shows 3".
                long diffTime = (System.currentTimeMillis() - recordStartTime) / 1000;
                tvRecordTime.setText(diffTime + "\"");
                tvSecond.setText(diffTime + "\"");
                recordSeconds = String.valueOf(diffTime);
                // Recording is stopped automatically when the integer elapsed time equals exactly
                // 10. This needs a status callback to arrive while the value is 10.
                if (diffTime == 10) {
                    audioRecorder.stopRecording();
                    imgRecord.setImageResource(R.drawable.recording_voice_normal);
                    lyRecord.setVisibility(View.GONE);
                    rlPlay.setVisibility(View.VISIBLE);
                }
                int y = (int) db;
                // Maps the loudness to a drawable level between 3000 and 9000 with integer
                // arithmetic. For example, y=0 gives 3000, y=50 gives 6000, and y=33 gives
                // 3000+1980=4980.
                progress.getDrawable().setLevel(3000 + (6000 * y / 100));
            }
        });
        audioRecorder.setOnErrorListener(new AudioRecoderUtils.OnErrorListener() {
            @Override
            public void onError() {
                ToastUtil.show(TravelPullActivity.this, "录制失败");
                rlPlay.setVisibility(View.GONE);

            }
        });
        imgRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking over the gesture, so that UP and CANCEL reach
                // this view and end the recording.
                imgRecord.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing starts recording, resets the timer and the shown seconds, and
                        // hides any earlier play row until the new clip ends.
                        audioRecorder.startRecording();
                        recordStartTime = System.currentTimeMillis();
                        imgRecord.setImageResource(R.drawable.recording_voice_select);
                        tvRecordTime.setText("0\"");
                        recordSeconds = "0";
                        lyRecord.setVisibility(View.VISIBLE);
                        rlPlay.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture stops recording and hides the play row, so submit
                        // will not send the clip.
                        audioRecorder.stopRecording();
                        imgRecord.setImageResource(R.drawable.recording_voice_normal);
                        lyRecord.setVisibility(View.GONE);
                        rlPlay.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_UP:
                        audioRecorder.stopRecording();
                        imgRecord.setImageResource(R.drawable.recording_voice_normal);
                        lyRecord.setVisibility(View.GONE);
                        rlPlay.setVisibility(View.VISIBLE);
                        long currentTime = System.currentTimeMillis();
                        // Presses shorter than 1000 ms are rejected by hiding the play row. The
                        // file stays on disk, but submit only sends it while rlPlay is visible.
                        if (currentTime - recordStartTime < 1000) {
                            ToastUtil.show(TravelPullActivity.this, "录制太短");
                            rlPlay.setVisibility(View.GONE);
                        } else {
                            rlPlay.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // Returning true for the handled actions keeps MOVE and UP coming to this
                        // view; other actions are left unconsumed.
                        return false;
                }
                return true;
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any earlier player is released before a new one is built, and its animation
                    // is stopped, so only one playback runs at a time.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        if (playAnimation != null) {
                            playAnimation.stop();
                            imgPlay.setImageResource(R.drawable.voice_playing_f3);
                        }
                    }
                    imgPlay.setImageResource(R.drawable.voice_from_icon);
                    // The cast relies on voice_from_icon being an animation drawable.
                    playAnimation = (AnimationDrawable) imgPlay.getDrawable();
                    playAnimation.start();

                    mediaPlayer = new MediaPlayer();
                    File file = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
                    mediaPlayer.setDataSource(file.getPath());
                    // prepare runs synchronously and throws IOException when the file is missing
                    // or unreadable; the catch then releases the player and resets the icon.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playAnimation.stop();
                            imgPlay.setImageResource(R.drawable.voice_playing_f3);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (playAnimation != null) {
                        playAnimation.stop();
                    }
                    imgPlay.setImageResource(R.drawable.voice_playing_f3);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only hides the play row. The file remains, but submit skips it because it
                // checks that the row is visible.
                rlPlay.setVisibility(View.GONE);
            }
        });
    }
    private void initImageList() {
        // The cost summary stays hidden until pay types come back from TravelPayTypeActivity.
        lyCost.setVisibility(View.GONE);
        initFlowSpacing();
        pictureAdapter = new SelectPictureAdpter(maxPictureCount);
        // Four-column grid with 7 dp spacing. The adapter is handed pickedImagePaths itself, and
        // each change calls setPictures again to refresh it.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        int spacingInPixels = PxToDp.dpToPx(this, 7.0F);
        recyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        recyclerViewImg.setAdapter(pictureAdapter);
        recyclerViewImg.setNestedScrollingEnabled(false);
        pictureAdapter.setPictures(pickedImagePaths);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_delete:
                        // Deletes by the tapped position, then hands the list back to the adapter
                        // so the grid and the add cell refresh.
                        pickedImagePaths.remove(position);
                        pictureAdapter.setPictures(pickedImagePaths);
                        break;
                    case R.id.img_head:
                        //选择图片
                        if (pictureAdapter.showAddButton && (pictureAdapter.getData().size() - 1 == position)) {
                            ImagePicker.getInstance().setSelectLimit(maxPictureCount - pickedImagePaths.size());
                            Intent intent1 = new Intent(TravelPullActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_PICK_IMAGE);
                        }
                        break;
                }
            }
        });
    }

    private void initFlowSpacing() {
        int hSpacing = PxToDp.dpToPx(this, 15.0F);
        int vSpacing = PxToDp.dpToPx(this, 15.0F);
        xcfLy.setHorizontalSpacing(hSpacing);
        xcfLy.setVerticalSpacing(vSpacing);
        showProjectTags();
    }

    /**
     * Rebuilds the flow layout from a copy of projects plus a trailing '  +  ' tag with an empty
     * id, so the list itself is never changed.
     */
    void showProjectTags() {
        if (projects != null) {
            List<ProjectVo> strArray = new ArrayList<>(projects);
            xcfLy.removeAllViews();
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // Left and top margins are raw pixels, while the right margin, bottom margin and
            // height are converted from dp.
            lp.leftMargin = 5;
            lp.rightMargin = PxToDp.dpToPx(this, 15.0F);
            lp.topMargin = 5;
            lp.bottomMargin = PxToDp.dpToPx(this, 30.0F);
            lp.height = PxToDp.dpToPx(this, 30.0F);
            ProjectVo vo = new ProjectVo();
            vo.setId("");
            vo.setProjectName("  +  ");
            strArray.add(vo);
            for (int i = 0; i < strArray.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(strArray.get(i).getProjectName());
                tv.setTextColor(ContextCompat.getColor(this, R.color.c1));
                tv.setBackgroundResource(R.drawable.float_textview_red_border);
                tv.setPadding(PxToDp.dpToPx(this, 15.0F), 0, PxToDp.dpToPx(this, 15.0F), 0);
                tv.setGravity(Gravity.CENTER);
                // The last index is always the appended plus tag, which gets grey styling and a
                // click listener that does nothing.
                if (i == (strArray.size() - 1)) {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.c2));
                    tv.setBackgroundResource(R.drawable.float_textview_gray_border);
                    tv.setPadding(PxToDp.dpToPx(this, 15.0F), 0, PxToDp.dpToPx(this, 15.0F), 0);
                    tv.setGravity(Gravity.CENTER);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                xcfLy.addView(tv, lp);
            }
        }
    }

    private void configImagePicker() {
        // The picker is a shared singleton. This sets multi-select with the camera shown, no
        // cropping, and the full limit of four; the limit is lowered again before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxPictureCount);                     //选中数量限制
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);         //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    MediaPlayer mediaPlayer;
    AnimationDrawable playAnimation;
    private AudioRecoderUtils audioRecorder;
    //录音开始时间
    private long recordStartTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker reports its picks with result code 1004 and puts the items under
        // 'extra_result_items'.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        // New paths are appended, so repeated picks add up. The lowered select
                        // limit keeps the total at four at most.
                        pickedImagePaths.add(images.get(i).path);
                    }
                    pictureAdapter.setPictures(pickedImagePaths);
                }
            }
        } else if (requestCode == REQUEST_PAY_TYPE) {
            if (data != null) {
                lyCost.setVisibility(View.VISIBLE);
                String payType1 = data.getStringExtra("payType1");
                String payType2 = data.getStringExtra("payType2");
                String payType3 = data.getStringExtra("payType3");
                switch (payType1) {
                    case "1":
                        tvGoOutCost.setText("我请客");
                        break;
                    case "2":
                        tvGoOutCost.setText("AA制");
                        break;
                    case "3":
                        tvGoOutCost.setText("你付款");
                        break;
                }
                switch (payType2) {
                    case "1":
                        tvFootCost.setText("我请客");
                        break;
                    case "2":
                        tvFootCost.setText("AA制");
                        break;
                    case "3":
                        tvFootCost.setText("你付款");
                        break;
                }
                switch (payType3) {
                    case "1":
                        tvInnCost.setText("我请客");
                        break;
                    case "2":
                        tvInnCost.setText("AA制");
                        break;
                    case "3":
                        tvInnCost.setText("你付款");
                        break;
                }
            }
        }
    }

    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_PAY_TYPE = 101;

    @OnClick(R.id.rl_paybill)
    public void onPayTypeClicked() {
        // Opens the pay-type screen; its answer returns through onActivityResult under
        // REQUEST_PAY_TYPE.
        goToWithNoDataForResult(TravelPayTypeActivity.class, REQUEST_PAY_TYPE);
    }

    @OnClick(R.id.rl_sex)
    public void onSexClicked() {
        // Each choice updates both the label and sexRequirement, so the two stay in step.
        SexDialog sexDialog = new SexDialog(this);
        sexDialog.setListener(new SexDialog.OnListener() {
            @Override
            public void onNoLimitSelected() {
                tvSex.setText("不限");
                sexRequirement = "2";
            }

            @Override
            public void onManSelected() {
                tvSex.setText("男");
                sexRequirement = "1";
            }

            @Override
            public void onWomanSelected() {
                tvSex.setText("女");
                sexRequirement = "0";
            }
        });
        sexDialog.show();
    }

    @OnClick(R.id.rl_address)
    public void onAddressClicked() {
        //地址选择已屏蔽
    }

    @OnClick(R.id.rl_time)
    void onTimeClicked() {
        // Types 1, 2 and 4 go straight to the duration wheel; type 3 goes through the date picker
        // and then the start and end time wheels.
        TraveDateTimeDialog timeDialog = new TraveDateTimeDialog(this);
        timeDialog.setListener(new TraveDateTimeDialog.OnListener() {
            @Override
            public void onDaySelected(int type) {
                switch (type) {
                    case 1:
                        timeType = "1";
                        tvTime.setText("找到人就出发");
                        showWhenLongDialog();
                        break;
                    case 2:
                        timeType = "2";
                        tvTime.setText("周末假日");
                        showWhenLongDialog();
                        break;
                    case 3:
                        timeType = "3";
                        tvTime.setText("指定日期");
                        showDatePicker();
                        break;
                    case 4:
                        timeType = "4";
                        tvTime.setText("商议后决定");
                        showWhenLongDialog();
                        break;
                }
            }
        });
        timeDialog.show();
    }

    @OnClick(R.id.rlWhenlong)
    void onWhenLongClicked() {
        showWhenLongDialog();
    }

    void showWhenLongDialog() {
        SingleLineWheelDialog wheelDialog = new SingleLineWheelDialog(this);
        // The wheel opens on '周末两天'. The chosen text is only shown in tvWhenlong and is not stored
        // in any field.
        wheelDialog.setDataByIndex("选择时长", R.array.travel_when_long, "周末两天");
        wheelDialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int position) {
                tvWhenlong.setText(data);
            }
        });
        wheelDialog.show();
    }

    @OnClick(R.id.btn_release)
    void submit() {
        if (TextUtils.isEmpty(place)) {
            ToastUtil.show(this, "请选择地点");
        } else if (TextUtils.isEmpty(peopleCount)) {
            ToastUtil.show(this, "请选择人数");
        } else if (TextUtils.isEmpty(timeType) || ("3".equals(timeType) && TextUtils.isEmpty(startTime))) {
            ToastUtil.show(this, "请选择时间");
        } else if (TextUtils.isEmpty(sexRequirement)) {
            ToastUtil.show(this, "请选择性别要求");
        } else if (TextUtils.isEmpty(payer)) {
            ToastUtil.show(this, "请选择谁来买单");
        } else if (TextUtils.isEmpty(etTheme.getText().toString())) {
            ToastUtil.show(this, "请输入邀约主题");
        } else {
            showLoadingView();
            // The success count is reset so that uiHandler counts only this submission's uploads.
            uploadedCount = 0;
            File file = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
            if (rlPlay.getVisibility() == View.VISIBLE && file.exists()) {
                hasVoice = true;
                voicePath = "voice/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".amr";
                uploadFile(voicePath, file.getPath());
            } else {
                hasVoice = false;
            }

            if (pickedImagePaths != null && pickedImagePaths.size() > 0) {
                uploadImages(pickedImagePaths);
                // hasImages is set after the upload thread starts, but uiHandler processes
                // messages on the main thread only after submit returns, so the flag is in place
                // before any success is counted.
                hasImages = true;
            } else {
                hasImages = false;
            }
            if (pickedImagePaths.size() == 0 && !hasVoice) {
                startAsyncTask(taskListener, null);
            }
        }
    }

    int uploadedCount;

    /**
     * Created on the main thread, so upload results sent from OSS callbacks are handled there.
     * Message 100 means an upload failed and 200 means one succeeded.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.d("PutObject", "失败");
                    ToastUtil.show(TravelPullActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                case 200:
                    // The target is images plus one for voice. For example, voice and 3 images
                    // wait for 4 successes, 3 images alone wait for 3, and voice alone starts on
                    // the first success.
                    uploadedCount++;
                    if (hasVoice && hasImages) {
                        if (uploadedCount == pickedImagePaths.size() + 1) {
                            startAsyncTask(taskListener, null);
                        }
                    } else {
                        if (hasImages) {
                            if (uploadedCount == pickedImagePaths.size()) {
                                startAsyncTask(taskListener, null);
                            }
                        } else if (hasVoice) {
                            startAsyncTask(taskListener, null);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The listener converts the zero-based month and the day into two-digit text. For example,
     * month 8 gives "09", month 11 gives "12" and day 5 gives "05". It then opens the start-time
     * wheel.
     */
    public void showDatePicker() {
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.show(getFragmentManager(), "datePicker");
        datePicker.setListener(new DatePickerFragment.OnListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Compares the picked date with today's date so the start-hour rule below can
                // apply.
                if (currentYear == year && currentMonth == month && currentDay == day) {
                    isToday = true;
                } else {
                    isToday = false;
                }
                TravelPullActivity.this.year = String.valueOf(year);
                if (month < 9) {
                    TravelPullActivity.this.month = "0" + (month + 1);
                } else {
                    TravelPullActivity.this.month = String.valueOf(month + 1);
                }
                if (day < 10) {
                    TravelPullActivity.this.day = "0" + day;
                } else {
                    TravelPullActivity.this.day = String.valueOf(day);
                }
                showStartTimeDialog();
            }
        });
    }

    private void showStartTimeDialog() {
        DoubleWheelNoLinkDialog timeDialog = new DoubleWheelNoLinkDialog(this);
        // Wheel values end with a one-character unit such as '10时'. substring removes it before
        // parsing, so '9时' becomes 9 and then "09".
        timeDialog.setData("开始时间", R.array.hour, R.array.minte, "10时", "30分");
        timeDialog.setSelectListener(new DoubleWheelNoLinkDialog.SelectSecondLevelTimeListener() {
            @Override
            public void onSelected(String hour, String minute) {
                startHourNum = Integer.valueOf(hour.substring(0, hour.length() - 1));
                if (startHourNum < 10) {
                    startHour = "0" + startHourNum;
                } else {
                    startHour = String.valueOf(startHourNum);
                }
                startMinuteNum = Integer.valueOf(minute.substring(0, minute.length() - 1));
                if (startMinuteNum < 10) {
                    startMinute = "0" + startMinuteNum;
                } else {
                    startMinute = String.valueOf(startMinuteNum);
                }
                // A refused start hour leaves the dialog open; only a valid choice dismisses it
                // and opens the end-time wheel.
                if (isToday && startHourNum >= 22) {
                    ToastUtil.show(TravelPullActivity.this, "不能选择当天晚上10点以后哦~");
                } else {
                    timeDialog.dismiss();
                    showEndTimeDialog();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling clears the shown time text, but timeType keeps its value.
                tvTime.setText("");
            }
        });
        timeDialog.show();
    }

    private void showEndTimeDialog() {
        DoubleWheelNoLinkDialog timeDialog = new DoubleWheelNoLinkDialog(this);
        // The end wheel opens on the chosen start time.
        timeDialog.setData("结束时间", R.array.hour, R.array.minte, startHour + "时", startMinute + "分");
        timeDialog.setSelectListener(new DoubleWheelNoLinkDialog.SelectSecondLevelTimeListener() {
            @Override
            public void onSelected(String hour, String minute) {
                int hourNum = Integer.valueOf(hour.substring(0, hour.length() - 1));
                int minuteNum = Integer.valueOf(minute.substring(0, minute.length() - 1));
                if (hourNum < 10) {
                    endHour = "0" + hourNum;
                } else {
                    endHour = String.valueOf(hourNum);
                }
                if (minuteNum < 10) {
                    endMinute = "0" + minuteNum;
                } else {
                    endMinute = String.valueOf(minuteNum);
                }
                // The end must be strictly later than the start: 10:30 to 10:30 is refused, while
                // 10:30 to 10:45 and 10:30 to 11:00 are accepted.
                if (startHourNum > hourNum) {
                    ToastUtil.show(TravelPullActivity.this, "结束时间不能小于开始时间哦");
                } else if (startHourNum == hourNum) {
                    if (startMinuteNum >= minuteNum) {
                        ToastUtil.show(TravelPullActivity.this, "结束时间不能小于开始时间哦");
                    } else {
                        String oldTime = tvTime.getText().toString().trim();
                        String dateText;
                        // If the shown text is one of these labels, the label is kept. Otherwise
                        // the text becomes year-month-day, which is also stored in date. On the
                        // type-3 path the text reads '指定日期', so the date branch runs.
                        if ("工作日".equals(oldTime)) {
                            dateText = "工作日";
                        } else if ("周末假日".equals(oldTime)) {
                            dateText = "周末假日";
                        } else if ("随时可约".equals(oldTime)) {
                            dateText = "随时可约";
                        } else {
                            dateText = year + "-" + month + "-" + day;
                            date = dateText;
                        }
                        // Seconds are fixed at zero, so a choice of 09:05 becomes "09:05:00".
                        startTime = startHour + ":" + startMinute + ":00";
                        endTime = endHour + ":" + endMinute + ":00";
                        tvTime.setText(dateText + " " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
                        timeDialog.dismiss();
                    }
                } else {
                    String oldTime = tvTime.getText().toString().trim();
                    String dateText;
                    if ("工作日".equals(oldTime)) {
                        dateText = "工作日";
                    } else if ("周末假日".equals(oldTime)) {
                        dateText = "周末假日";
                    } else if ("随时可约".equals(oldTime)) {
                        dateText = "随时可约";
                    } else {
                        dateText = year + "-" + month + "-" + day;
                        date = dateText;
                    }
                    startTime = startHour + ":" + startMinute + ":00";
                    endTime = endHour + ":" + endMinute + ":00";
                    tvTime.setText(dateText + " " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
                    timeDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                tvTime.setText("");
            }
        });
        timeDialog.show();
    }

    /**
     * onBackground returns the request unchanged. onSuccess expects an OrderId and moves on to
     * ReleaseSuccessActivity, and onFinished hides the loading view whatever the outcome.
     */
    ExecuteListener taskListener = new ExecuteListener() {

        @Override
        public Message onBackground(Message request, Message response, Message progress) {
            return request;
        }

        @Override
        public void onStart(Message response) {
        }

        @Override
        public void onSuccess(Message response) {
            OrderId data = (OrderId) response.obj;
            if (data != null) {
                Intent intent = new Intent(TravelPullActivity.this, ReleaseSuccessActivity.class);
                intent.putExtra("taskId", data.getTaskId());
                // from=1 tells ReleaseSuccessActivity which kind of post it came from.
                intent.putExtra("from", 1);
                startActivityWithAnimation_FromRightEnter(intent);
                TravelPullActivity.this.finish();
            }
        }

        @Override
        public void onFailure(Message response) {
            BaseResponse data = (BaseResponse) response.obj;
            if (data != null) {
                ToastUtil.show(TravelPullActivity.this, data.getMsg());
            }
        }

        @Override
        public void onFinished(Message response) {
            hidnLoadingView();
        }
    };

    /**
     * 上传文件
     */
    private void uploadImages(final List<String> imagePaths) {
        // Runs on a separate thread because Luban's get() compresses the image before returning.
        new Thread() {
            @Override
            public void run() {
                super.run();
                uploadedImagePaths = "";
                // Each image gets a fresh key and is appended to uploadedImagePaths with commas
                // between keys, so three images give "k1,k2,k3" and one image gives just its key.
                for (int i = 0; i < imagePaths.size(); i++) {
                    final String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    if (imagePaths.size() == 1) {
                        uploadedImagePaths = objectKey;
                    } else {
                        if (i == imagePaths.size() - 1) {
                            uploadedImagePaths = uploadedImagePaths + objectKey;
                        } else {
                            uploadedImagePaths = uploadedImagePaths + objectKey + ",";
                        }
                    }
                    String compressedFilePath;
                    try {
                        File file = Luban.with(TravelPullActivity.this).load(new File(imagePaths.get(i))).get();
                        compressedFilePath = file.getPath();
                        uploadFile(objectKey, compressedFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        compressedFilePath = BitmapUtils.compressImage(imagePaths.get(i));
                        uploadFile(objectKey, compressedFilePath);
                    }
                }
            }
        }.start();
    }

    /**
     * Uploads the file asynchronously to the sy-public bucket under objectKey. Success sends 200
     * and failure sends 100 to uiHandler, which passes the result back to the main thread.
     */
    private void uploadFile(final String objectKey, String filePath) {
        PutObjectRequest put = new PutObjectRequest("sy-public", objectKey, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%currentSize==========: " + currentSize
                        + " totalSize===============:= " + totalSize);
            }
        });
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                uiHandler.sendEmptyMessage(200);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                uiHandler.sendEmptyMessage(100);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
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

    @Override
    protected void onDestroy() {
        // Releases the player and destroys the location client, then clears both references so
        // they are not used again.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
