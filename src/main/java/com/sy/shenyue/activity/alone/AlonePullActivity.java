/*
 * Builds a one-to-one order toward the user named by the toUid extra, then hands it to
 * AlonePayOrderActivity. The user fills in a project, place, time and price, a note of up to 150
 * characters, up to three photos, a voice clip, a gift and selectable rules. Project, time and
 * gift come back from child screens through onActivityResult into fields, while photos, voice and
 * rules are handled in place. onReleaseClick validates those fields and starts OSS uploads of the
 * voice file and compressed photos; uploadHandler counts their result messages, tagged with the
 * press's round so stale ones are ignored. When every upload of the round has succeeded, or there
 * is nothing to upload, goToPayOrder passes the values and object keys on, and a RESULT_OK from
 * payment finishes this activity.
 */
package com.sy.shenyue.activity.alone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.ChioseAdressActivity;
import com.sy.shenyue.activity.ChoiceClasstionActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.adapter.SelectPictureNewAdpter;
import com.sy.shenyue.adapter.SincereRuleAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.DatePickerFragment;
import com.sy.shenyue.utils.AudioRecoderUtils;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.DateUtils;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.vo.RuleList;
import com.sy.shenyue.vo.SincereRuleInfo;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.wheel.DoubleWheelNoLinkDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

//1V1 下单
public class AlonePullActivity extends BaseActivity {

    /**
     * Request code for the project picker. Its result replaces projectList, whose first entry
     * supplies the shown project name and the taskTypeId sent to payment.
     */
    public static final int REQUEST_PROJECT = 2005;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.tv_address)
    TextView tvAddress;

    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;

    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;
    @InjectView(R.id.et_explain)
    EditText etExplain;
    @InjectView(R.id.tv_second)
    TextView tvSecond;
    @InjectView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @InjectView(R.id.recyclerView_rule)
    RecyclerView recyclerViewRule;
    @InjectView(R.id.ivSendGift)
    ImageView ivSendGift;
    @InjectView(R.id.tvGiftNum)
    TextView tvGiftNum;
    /**
     * While recording, the level of this image's drawable follows the recorder's amplitude;
     * onStatusUpdate does the mapping.
     */
    @InjectView(android.R.id.progress)
    ImageView progress;

    @InjectView(R.id.tv_record_time)
    TextView tvRecordTime;

    @InjectView(R.id.ly_record)
    LinearLayout lyRecord;
    /**
     * btnRelease and btn_release are bound to the same button, and the time result writes the
     * total through btn_release.
     */
    @InjectView(R.id.btn_release)
    Button btnRelease;
    @InjectView(R.id.btn_release)
    Button btn_release;
    @InjectView(R.id.tv_explainnum)
    TextView tv_explainnum;
    @InjectView(R.id.lyRecording)
    LinearLayout lyRecording;
    @InjectView(R.id.imgPlayRecording)
    ImageView imgPlayRecording;

    @InjectView(R.id.imgVoiceDelete)
    ImageView imgVoiceDelete;
    @InjectView(R.id.lyPlayRecording)
    RelativeLayout lyPlayRecording;
    @InjectView(R.id.tvGiftHint)
    TextView tvGiftHint;
    @InjectView(R.id.lySendGift)
    LinearLayout lySendGift;
    @InjectView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @InjectView(R.id.rlProject)
    RelativeLayout rlProject;
    @InjectView(R.id.tvProject)
    TextView tvProject;

    /**
     * Photo cap shared by the picture adapter, the picker's select limit and the grid sizing in
     * refreshImageGrid.
     */
    int maxImageCount = 3;

    /**
     * Both come from the "adress" and "place" extras in onCreate and onNewIntent. place is shown
     * in tvAddress and must be non-empty before release.
     */
    private String address;
    private String place;


    public static final int REQUEST_IMAGE_PICK = 100; // 请求码，图片选择
    public static final int REQUEST_GIFT = 101; // 请求码，礼物选择用于接收回调
    public static final int REQUEST_IMAGE_PREVIEW = 102; // 请求码，图片预览（不选择图片）
    public static final int REQUEST_TIME = 104; // 请求码，时间选择后的返回
    /**
     * Request code for AlonePayOrderActivity. A RESULT_OK from it finishes this screen too.
     */
    public static final int REQUEST_PAY = 222;

    /**
     * Filled either from the time screen's result, normalized by DateUtils, or by showTimeWheel.
     * Release is refused while it is empty.
     */
    private String engagementTime; //活动时间
    /**
     * Local paths of the chosen photos, in grid order. The adapter is handed this same list, and
     * uploadImages derives imageKeys from it in that order.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    SelectPictureNewAdpter pictureAdapter;
    private String giftNum;//礼物数量
    private String price; //价钱
    /**
     * Rebuilt on every release press as the selected rule ids joined with commas. It is empty when
     * no rule is selected.
     */
    private String ruleIds; //规则id集合
    private boolean isToday = false;//是否当天
    private String yearText;//年
    private String monthText;//月
    private String dayText;//日
    private String startHourText;//开始小时
    private String startMinuteText;//开始分钟
    private String giftId; //礼物id
    /**
     * A new key is made on each press that uploads voice, so every such press writes a fresh
     * object.
     */
    private String voiceKey;//语音Bucket objectKey
    private AMapLocationClient locationClient = null;
    AnimationDrawable voiceAnimation;
    MediaPlayer mediaPlayer;
    private String poiCode;
    SincereRuleAdpter ruleAdapter;
    /**
     * Rules from the last successful loadRules. The poiId filter there may remove entries from
     * this list in place.
     */
    List<SincereRuleInfo> ruleList;
    private String specifiedDate;  //选择的日期
    private int startHourValue; //开始小时时间
    private int startMinuteValue; //开始分钟时间

    /**
     * Duration text returned by the time screen. It is passed back on the next open and sent to
     * payment as "duration".
     */
    private String timeNum;  //时长




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImagePicker();
        initViews();
        loadRules();
        initRecorder();
        initLocation();
        poiCode = mPrefManager.getPoiCode();

        if (getIntent() != null) {
            address = getIntent().getStringExtra("adress");
            place = getIntent().getStringExtra("place");
            // toUid has to be set before loadUserInfo, which sends it in its request.
            toUid = getIntent().getStringExtra("toUid");
            tvAddress.setText(place);
            loadUserInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the place fields are replaced; toUid and everything else entered so far keep their
        // values.
        if (intent != null) {
            address = intent.getStringExtra("adress");
            place = intent.getStringExtra("place");
            tvAddress.setText(place);
        }
    }

    /**
     * 选择项目
     */
    @OnClick(R.id.rlProject)
    void onProjectClick() {
        // Passes the current projectList under "SelectdateItems", the same key the REQUEST_PROJECT
        // branch reads the new choice back from. jumpType is fixed at "1".
        Intent intent = new Intent(this, ChoiceClasstionActivity.class);
        intent.putExtra("SelectdateItems", (Serializable) projectList);
        intent.putExtra("jumpType", "1");
        startActivityForResultWithAnimation_FromRightEnter(intent,
                REQUEST_PROJECT);
    }

    /**
     * 送礼物
     */
    @OnClick(R.id.llSendGift)
    void onGiftClick() {
        // The extras are fixed: peopleNumInt 99 and isPull false. The chosen gift comes back in
        // the REQUEST_GIFT branch of onActivityResult.
        Intent intent = new Intent(this, GiftShopActivity.class);
        intent.putExtra("peopleNumInt", 99);
        intent.putExtra("isPull", false);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_GIFT);
    }


    @OnClick(R.id.rl_time)
    void onTimeClick() {
        // Sends the current choices back so the time screen can start from them; each is null
        // until a first result arrives. The minute key is spelled "startMinte" both here and where
        // the result is read, so the two must change together.
        Intent intent = new Intent(this, AloneSelectTimeActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("specifiedDate", specifiedDate);
        intent.putExtra("startHour", startHourText);
        intent.putExtra("startMinte", startMinuteText);
        intent.putExtra("timeNum", timeNum);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_TIME);
    }

    private void goToPayOrder() {
        // Runs on the main thread in two cases. onReleaseClick calls it directly when nothing
        // needs uploading, and uploadHandler calls it once the round's uploads have all succeeded.
        // The price is sent under both orderPrice and etPrice.
        Intent intent = new Intent(this, AlonePayOrderActivity.class);
        intent.putExtra("orderPrice", price);
        intent.putExtra("toUid", toUid);
        intent.putExtra("engagementTime", engagementTime);
        intent.putExtra("place", place);
        intent.putExtra("address", address);
        intent.putExtra("etExplain", etExplain.getText().toString().trim());
        intent.putExtra("giftId", giftId);
        intent.putExtra("giftNum", giftNum);
        intent.putExtra("etPrice", price);
        intent.putExtra("duration", timeNum);
        // Keys of this press's uploads only: an earlier press may have left keys behind.
        intent.putExtra("photos", hasImages ? imageKeys : null);
        intent.putExtra("voiceUrl", hasVoice ? voiceKey : null);
        intent.putExtra("voiceDuration", hasVoice ? voiceDuration : null);
        intent.putExtra("ruleIds", ruleIds);
        // Only the first project is sent. onReleaseClick never reaches this point with a null or
        // empty projectList.
        intent.putExtra("taskTypeId",projectList.get(0).getId());
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_PAY);
        // Hides the loading view shown by onReleaseClick, after the pay screen has been started.
        hidnLoadingView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_alone_pull;
    }

    @Override
    public String getTitleText() {
        return "下单";
    }

    void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());

        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Keeps one good fix. On error code 0 the coordinates are stored in PrefManager as
                // strings and location stops. A fix with any other code leaves the client running
                // until onDestroy.
                if (null != aMapLocation) {
                    //可在其中解析amapLocation获取相应内容。
                    if (aMapLocation.getErrorCode() == 0) {

                        PrefManager.getInstance().setLongitude(aMapLocation.getLongitude() + "");
                        PrefManager.getInstance().setLatitude(aMapLocation.getLatitude() + "");
                        // The city code is stored only when the fix has one, so an empty value
                        // never overwrites one stored earlier.
                        if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                            mPrefManager.setCityCode(aMapLocation.getCityCode() + "");
                        }
                        locationClient.stopLocation();
                    }
                }
            }
        });
        locationClient.startLocation();
    }

    private long recordStartTime;
    private AudioRecoderUtils recorder;

    private String voiceDuration;

    private void initRecorder() {
        // All voice code uses this one path: recording writes it, playback reads it and
        // onReleaseClick uploads it. The three strings must stay identical.
        recorder = new AudioRecoderUtils(new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr"));
        recorder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onStatusUpdate(double maxAmplitude) {
                // Whole seconds since ACTION_DOWN, by integer division: 2500 ms gives 2.
                long recordTime = (System.currentTimeMillis() - recordStartTime) / 1000;
                tvRecordTime.setText(recordTime + "\"");
                tvSecond.setText(recordTime + "\"");
                voiceDuration = recordTime + "";
                // Recording is cut off when the elapsed count reads 10 seconds. The playback tile
                // then replaces the record button, as after a normal release.
                if (recordTime == 10) {
                    recorder.stopRecording();
                    lyRecord.setVisibility(View.GONE);
                    lyPlayRecording.setVisibility(View.VISIBLE);
                    lyRecording.setVisibility(View.GONE);
                }
                // Maps amplitude onto the drawable level as amplitude*60+3000: 0 gives 3000, 50
                // gives 6000, 100 gives 9000. Multiplying before dividing keeps small values: 33
                // gives 4980 instead of 3000.
                int progressInt = (int) maxAmplitude;
                int a = 100;
                int b = 6000;
                int level = ((progressInt * b / a) + 3000);
                progress.getDrawable().setLevel(level);

            }
        });
        recorder.setOnErrorListener(new AudioRecoderUtils.OnErrorListener() {
            @Override
            public void onError() {
                // A recorder error puts the record button back and hides the playback tile, so
                // release will not count the voice.
                ToastUtil.show(AlonePullActivity.this, "录制失败");
                lyPlayRecording.setVisibility(View.GONE);
                lyRecording.setVisibility(View.VISIBLE);
            }
        });
        lyRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over the gesture. If it did, it would end a
                // press-and-hold recording early with ACTION_CANCEL.
                lyRecording.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recorder.startRecording();
                        // onStatusUpdate and ACTION_UP both measure elapsed time from
                        // recordStartTime.
                        recordStartTime = System.currentTimeMillis();
                        tvRecordTime.setText("0\"");
                        voiceDuration = 0 + "";
                        lyRecord.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        recorder.stopRecording();
                        lyRecord.setVisibility(View.GONE);
                        // Holds shorter than 1000 ms are dropped by keeping the playback tile
                        // hidden. onReleaseClick uploads voice only when that tile is visible,
                        // even though the file exists.
                        if (System.currentTimeMillis() - recordStartTime < 1000) {
                            ToastUtil.show(AlonePullActivity.this, "录制太短");
                            lyPlayRecording.setVisibility(View.GONE);
                            lyRecording.setVisibility(View.VISIBLE);
                        } else {
                            lyPlayRecording.setVisibility(View.VISIBLE);
                            lyRecording.setVisibility(View.GONE);
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        recorder.stopRecording();
                        lyRecord.setVisibility(View.GONE);
                        lyPlayRecording.setVisibility(View.GONE);
                        lyRecording.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Actions other than these four are not handled, so false is returned for
                        // them.
                        return false;
                }
                return true;
            }
        });
        lyPlayRecording.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press only reveals the delete button; the clip is kept.
                imgVoiceDelete.setVisibility(View.VISIBLE);
                return true;
            }
        });
        lyPlayRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A tap while playing stops playback and returns, leaving the stopped player
                    // unreleased. The next tap takes the other branch, which releases that player
                    // before a new one is made.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {//点击播放跟换动画
                            mediaPlayer.stop();

                            if (voiceAnimation != null) {
                                voiceAnimation.stop();
                                imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                            }

                            return;
                        } else {
                            mediaPlayer.release();

                            if (voiceAnimation != null) {
                                voiceAnimation.stop();
                                imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                            }
                        }
                    }
                    imgPlayRecording.setImageResource(R.drawable.voice_from_new_icon);
                    // The cast requires voice_from_new_icon to be an animation-list drawable.
                    voiceAnimation = (AnimationDrawable) imgPlayRecording.getDrawable();
                    voiceAnimation.start();

                    mediaPlayer = new MediaPlayer();
                    File file = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
                    mediaPlayer.setDataSource(file.getPath());
                    // prepare runs synchronously on the main thread. If it throws, the IOException
                    // branch releases the player and restores the idle icon.
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                    // On completion the animation stops and the icon returns to its idle frame.
                    // The player is kept for the next tap to release.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceAnimation.stop();
                            imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (voiceAnimation != null) {
                        voiceAnimation.stop();
                    }
                    imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                }
            }
        });

        imgVoiceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting only swaps the tiles back. The file stays on disk, but release skips it
                // because the playback tile is hidden, and any playback in progress is stopped.
                lyRecording.setVisibility(View.VISIBLE);
                lyPlayRecording.setVisibility(View.GONE);
                imgVoiceDelete.setVisibility(View.GONE);

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    if (voiceAnimation != null) {
                        voiceAnimation.stop();
                    }
                }
            }
        });

    }

    private void initViews() {
        // The playback tile starts hidden. Its visibility is what marks a recording as ready for
        // release.
        lyPlayRecording.setVisibility(View.GONE);
        etExplain.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                editStart = etExplain.getSelectionStart();
                editEnd = etExplain.getSelectionEnd();

                // Over 150 characters, the text from one before the selection start up to the
                // selection end is deleted. For example, a 151st character typed at the end with
                // the cursor at 151 removes range 150 to 151. setText then puts the trimmed text
                // back, and the counter only changes on a pass within the limit.
                if (temp.length() > 150) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etExplain.setText(s);
                    etExplain.setSelection(tempSelection);
                } else {
                    tv_explainnum.setText(temp.length() + "/150");
                }

            }
        });

        // The grid starts at four columns, but refreshImageGrid replaces the layout manager with
        // one sized to the photo count.
        pictureAdapter = new SelectPictureNewAdpter(maxImageCount);
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewImg.setAdapter(pictureAdapter);
        recyclerViewImg.setNestedScrollingEnabled(false);
        refreshImageGrid();
        pictureAdapter.setPictures(imagePaths);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.ly_head:  //可能是添加按钮，和隐藏
                        // The picker's limit is set to the remaining slots: with one photo chosen
                        // and a cap of 3, two more may be picked.
                        ImagePicker.getInstance().setSelectLimit(maxImageCount - imagePaths.size());
                        Intent intent = new Intent(AlonePullActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_IMAGE_PICK);
                        break;
                    case R.id.img_head:    //点击图片
                        // When the adapter shows its add tile, that tile is the last item, so a
                        // tap there opens the picker. A tap on any other photo opens the preview.
                        if (pictureAdapter.showAddButton && pictureAdapter.getData().size() - 1 == position) {
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - imagePaths.size());
                            Intent intent1 = new Intent(AlonePullActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_IMAGE_PICK);
                        } else {
                            // The preview gets ImageItems rebuilt from the paths, plus the tapped
                            // position. Its result, with result code 1005, replaces imagePaths
                            // entirely.
                            Intent intent2 = new Intent(AlonePullActivity.this, ImagePreviewDelActivity.class);
                            ArrayList<ImageItem> images = new ArrayList<>();
                            for (int i = 0; i < imagePaths.size(); i++) {
                                ImageItem image = new ImageItem();
                                image.path = imagePaths.get(i);
                                images.add(image);
                            }
                            intent2.putExtra("extra_image_items", images);
                            intent2.putExtra("selected_image_position", position);
                            intent2.putExtra("extra_from_items", true);

                            startActivityForResult(intent2, REQUEST_IMAGE_PREVIEW);
                        }
                        break;
                    case R.id.img_delete: //关闭按钮
                        // Removal by position relies on adapter positions matching imagePaths
                        // indexes. The grid is resized before the adapter gets the list.
                        imagePaths.remove(position);
                        refreshImageGrid();
                        pictureAdapter.setPictures(imagePaths);
                        break;
                }
            }
        });
        ruleAdapter = new SincereRuleAdpter();

        // Rules sit in a two-column grid with 15 dp spacing.
        recyclerViewRule.setLayoutManager(new GridLayoutManager(this, 2));
        int spacing = PxToDp.dpToPx(this, 15);
        recyclerViewRule.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));

        recyclerViewRule.setAdapter(ruleAdapter);
        recyclerViewRule.setNestedScrollingEnabled(false);
    }

    void loadRules() {
        RetrofitHelper.getInstance().getApi().getRuleList().enqueue(new Callback<RuleList>() {
            @Override
            public void onResponse(Call<RuleList> call, Response<RuleList> response) {
                // Ignores responses that arrive after the activity starts finishing, so views are
                // not touched once it closes.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    RuleList dataList = response.body().getDatas();
                    if (dataList.getRuleList() != null) {

                        ruleList = dataList.getRuleList();
                        // The full list is shown first, then replaced by one of the filtered lists
                        // below.
                        ruleAdapter.setNewData(ruleList);

                        // Unless poiId is "1", rules with id "8" or "10" are removed from ruleList
                        // in place.
                        if (!"1".equals(mPrefManager.getPoiId()) && ruleList != null) {
                            Iterator<SincereRuleInfo> iter = ruleList.iterator();
                            while (iter.hasNext()) {
                                SincereRuleInfo rule = iter.next();
                                if ("8".equals(rule.getId()) || "10".equals(rule.getId())) {
                                    iter.remove();
                                }
                            }
                        }

                        // The "alone_sex" preference picks the filter: "0" drops rules whose
                        // gender is "1", and "1" drops those whose gender is "0". Any other value,
                        // including the empty default, shows every rule. Rules with other gender
                        // values survive both filters.
                        String sex = (String) SPUtils.get(AlonePullActivity.this, "alone_sex", "");
                        if ("0".equals(sex)) {
                            List<SincereRuleInfo> maleList = new ArrayList<>();
                            for (int i = 0; i < ruleList.size(); i++) {
                                if (!"1".equals(ruleList.get(i).getGender())) {
                                    maleList.add(ruleList.get(i));
                                }
                            }
                            ruleAdapter.setNewData(maleList);
                        } else if ("1".equals(sex)) {
                            List<SincereRuleInfo> femaleList = new ArrayList<>();
                            for (int i = 0; i < ruleList.size(); i++) {
                                if (!"0".equals(ruleList.get(i).getGender())) {
                                    femaleList.add(ruleList.get(i));
                                }
                            }
                            ruleAdapter.setNewData(femaleList);
                        } else {
                            ruleAdapter.setNewData(ruleList);
                        }
                    }
                } else if (response.isSuccessful()) {
                    // A reply with a non-200 code shows its message. Network failures in onFailure
                    // are ignored, so a first load that fails leaves the rule grid empty.
                    ToastUtil.show(AlonePullActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<RuleList> call, Throwable t) {
            }
        });
    }

    void bindUserInfo(UserInfo userInfo) {
        // Gender "1" gets the boy drawables; any other value, including null, gets the girl ones.
        // The identity, car and video badges show only when their flag is the string "1".
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.app.example/" + userInfo.getAvatar());
        if ("1".equals(userInfo.getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        if (userInfo.isVip()) {
            vipCircle.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipCircle.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        userName.setText(userInfo.getNickname());
        tvAge.setText(userInfo.getAge());

        if ("1".equals(userInfo.getIdProve())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }

        if ("1".equals(userInfo.getCarProve())) {
            ivCar.setVisibility(View.VISIBLE);
            // The car logo is loaded only when the car badge is shown.
            ImageLoaderUtils.loadImage(ivCar, "http://resource.app.example/" + userInfo.getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }

        if ("1".equals(userInfo.getVideoProve())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings stay in force for later picker
        // launches. The select limit is overwritten with the remaining slots before each launch
        // from the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Photo results are matched on both result code and request code. The gift, time and
        // project branches below check only the request code and data, and the pay branch checks
        // RESULT_OK.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_IMAGE_PICK) {
                // Picked images are appended to the existing list, so earlier photos stay.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        imagePaths.add(images.get(i).path);
                    }
                    refreshImageGrid();
                    pictureAdapter.setPictures(imagePaths);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_IMAGE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the surviving list, so it replaces imagePaths instead of
                    // appending to it.
                    imagePaths.clear();
                    for (int i = 0; i < images.size(); i++) {
                        imagePaths.add(images.get(i).path);
                    }
                    refreshImageGrid();
                    pictureAdapter.setPictures(imagePaths);
                }

            }
        }

        if (requestCode == REQUEST_GIFT) {
            if (data != null) {

                giftMessage = data.getStringExtra("etMessage");
                giftNum = data.getStringExtra("giftNum");
                goldNum = data.getIntExtra("goldNum", 0);
                giftIcon = data.getStringExtra("giftIcon");
                giftId = data.getStringExtra("giftId");
                // giftId and giftNum are stored either way, but the gift display changes only when
                // the count parses to at least 1. For example, "3" shows "x 3", while "0" leaves
                // the hint in place.
                if (Double.valueOf(giftNum) >= 1) {
                    ImageLoaderUtils.loadImage(this, ivSendGift, giftIcon);
                    lySendGift.setVisibility(View.VISIBLE);
                    tvGiftHint.setVisibility(View.GONE);
                    tvGiftNum.setText("x " + giftNum);
                }
            }
        } else if (requestCode == REQUEST_TIME) {
            if (data != null) {
                specifiedDate = data.getStringExtra("specifiedDate");
                startHourText = data.getStringExtra("startHour");
                startMinuteText = data.getStringExtra("startMinte");
                // engagementTime is built as "date hour:minute" and normalized by DateUtils;
                // release requires it.
                engagementTime = DateUtils.normalizeDateMinute(specifiedDate + " " + startHourText + ":" + startMinuteText);
                price = data.getStringExtra("price");
                timeNum = data.getStringExtra("timeNum");
                // Dashes become dots and the first five characters are dropped, so a date shaped
                // yyyy-MM-dd shows as MM.dd. The start time and the hour count follow it.
                tvTime.setText(specifiedDate.replace("-", ".").substring(5)+
                 "  " + startHourText + ":" + startMinuteText+"  "+timeNum+"小时");
                // The price also goes onto the release button and the payment label.
                btn_release.setText("共计￥" + price + ",确定支付");
                tvPayMoney.setText(price);
            }
        }else if(requestCode==REQUEST_PROJECT){
            if (data != null) {
                if(projectList!=null){
                    // The old list is cleared, then replaced by the returned one. A result without
                    // the extra leaves projectList null, which onReleaseClick treats as no project
                    // chosen.
                    projectList.clear();
                }
                if(data!=null){
                    projectList= (List<ProjectVo>) data.getSerializableExtra("SelectdateItems");
                }
                if(projectList!=null&&projectList.size()>0){
                    tvProject.setText(projectList.get(0).getProjectName());
                }
            }

        }else if(requestCode==REQUEST_PAY){
            // Only a successful payment closes this screen; any other result leaves the form open
            // for another try.
            if(resultCode== Activity.RESULT_OK){
                finish();
            }
        }
    }

    /**
     * 根据如上个数重新设置grid的参数
     */
    void refreshImageGrid() {
        // Item side is a quarter of the screen width minus 60 dp. sum adds one slot for the add
        // tile while below the cap. With 2 photos, sum is 3 and the grid is 3 items plus 2 gaps of
        // 10 dp wide. With 3 photos the add tile is gone and sum stays 3.
        int screenWidigt = MyUtils.getScreenWidth();
        int itemWidth = (screenWidigt - PxToDp.dpToPx(this, 60)) / 4;

        int sum;
        if (imagePaths.size() < maxImageCount) {
            sum = imagePaths.size() + 1;
        } else {
            sum = imagePaths.size();
        }
        int gridWidth = itemWidth * sum + PxToDp.dpToPx(this, 10) * (sum - 1);

        // The record and playback tiles take the same square size as a photo.
        lyRecording.getLayoutParams().width = itemWidth;
        lyRecording.getLayoutParams().height = itemWidth;

        lyPlayRecording.getLayoutParams().width = itemWidth;
        lyPlayRecording.getLayoutParams().height = itemWidth;

        recyclerViewImg.getLayoutParams().width = gridWidth;
        // The column count equals sum, so every item sits in a single row.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, sum));

        int spacing = PxToDp.dpToPx(this, 10);

        // The previous decoration is removed first because RecyclerView stacks decorations, and
        // the spacing would otherwise grow with each refresh.
        if (imageDecoration != null)
            recyclerViewImg.removeItemDecoration(imageDecoration);
        imageDecoration = new GridSpacingItemDecoration(sum, spacing, false);
        recyclerViewImg.addItemDecoration(imageDecoration);

    }

    /**
     * Kept so the next refresh can remove it.
     */
    RecyclerView.ItemDecoration imageDecoration;

    private String giftMessage;
    private String giftIcon;
    private double goldNum;//礼物价格
    private String toUid;
    /**
     * Starts empty, so the first picker launch and the release check have a list. A project result
     * can later set it to null.
     */
    private List<ProjectVo> projectList=new ArrayList<>();//选择的项目

    /**
     * 选择地址
     */
    @OnClick(R.id.rl_address)
    public void onAddressClick() {
        // Sets the shared static addressFrom to 4, then opens the address screen. No request code
        // is used, so its choice does not come back through onActivityResult.
        Constant.addressFrom = 4;
        goToWithNoData(ChioseAdressActivity.class);
    }

    /**
     * 发布
     */
    @OnClick(R.id.btn_release)
    void onReleaseClick() {

        // Checks run in the order project, place, time. The first failure shows a toast and stops
        // before any upload.
        if(projectList==null||projectList.size()==0){
            ToastUtil.show(this,"请选择项目");
            return ;
        }
        if(TextUtils.isEmpty(place)){
            ToastUtil.show(this,"请选择地点");
            return ;
        }

        if (TextUtils.isEmpty(engagementTime)) {
            ToastUtil.show(this, "请选择活动时间及费用");
            return;
        }

        // ruleIds is rebuilt from the adapter's current selection. For example, chosen ids "2",
        // "5" and "7" give "2,5,7", one id gives "2", and none leaves it empty.
        ruleIds = "";
        if (ruleAdapter.getData() != null && ruleAdapter.getData().size() > 0) {
            List<SincereRuleInfo> choosedList = new ArrayList<>();
            for (int i = 0; i < ruleAdapter.getData().size(); i++) {
                if (((SincereRuleInfo) ruleAdapter.getData().get(i)).isSelect()) {
                    choosedList.add((SincereRuleInfo) ruleAdapter.getData().get(i));
                }
            }

            if (choosedList.size() > 0) {
                if (choosedList.size() == 1) {
                    ruleIds = choosedList.get(0).getId();
                } else {
                    for (int i = 0; i < choosedList.size(); i++) {
                        if (i == choosedList.size() - 1) {
                            ruleIds += choosedList.get(i).getId();

                        } else {
                            ruleIds += choosedList.get(i).getId() + ",";
                        }
                    }

                }
            }
        }
        showLoadingView();
        // A new round starts: the count is reset and uploadRound is bumped. Messages still
        // arriving from an earlier press carry an old round, so uploadHandler drops them.
        uploadCount = 0;
        uploadRound++;
        File file = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
        // Voice counts only when the playback tile is visible and the file exists. Each such press
        // uploads under a fresh key.
        if (lyPlayRecording.getVisibility() == View.VISIBLE && file.exists()) {//有声音的情况
            hasVoice = true;
            voiceKey = "voice/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".amr";
            uploadToOss(voiceKey, file.getPath(), uploadRound);
        } else {
            hasVoice = false;
        }

        if (imagePaths != null && imagePaths.size() > 0) {
            // hasImages is set after the thread starts. uploadHandler runs on this same main
            // thread and handles no message before this method returns, so it sees the final
            // value.
            uploadImages(imagePaths);
            hasImages = true;
        } else {
            hasImages = false;
        }

        // With neither voice nor photos, nothing will post to uploadHandler, so payment opens
        // directly.
        if (imagePaths.size() == 0 && !hasVoice) { //如果没有语音和图片也直接支付下单
            goToPayOrder();
        }


    }

    //弹出时间选择框
    public void showDatePicker() {
        DatePickerFragment datefragment = new DatePickerFragment();
        datefragment.show(getFragmentManager(), "datePicker");
        datefragment.setListener(new DatePickerFragment.OnListener() {
            @Override
            public void onDateSet(int year, int month, int date) {
                // The picked month is compared with Calendar.MONTH, which is zero-based, and
                // month+1 is what gets padded. For example, month 0 becomes "01" and day 7 becomes
                // "07".
                Calendar calendar = Calendar.getInstance();
                int yearNow = calendar.get(Calendar.YEAR);
                int monthNow = calendar.get(Calendar.MONTH);
                int dateNow = calendar.get(Calendar.DATE);

                if (yearNow == year && monthNow == month && dateNow == date) {
                    isToday = true;
                } else {
                    isToday = false;
                }


                yearText = String.valueOf(year);
                if (month + 1 < 10) {
                    monthText = "0" + (month + 1);
                } else {
                    monthText = String.valueOf(month + 1);
                }

                if (date < 10) {
                    dayText = "0" + date;
                } else {
                    dayText = String.valueOf(date);
                }
                // The time wheel opens only after a date is set, because its range check uses
                // isToday.
                showTimeWheel();
            }
        });

    }

    /*弹出 选择小时滚轮弹出框*/
    private void showTimeWheel() {
        final DoubleWheelNoLinkDialog wheelDialog = new DoubleWheelNoLinkDialog(this);
        wheelDialog.setData("开始时间", R.array.hour, R.array.minte, "10时", "30分");
        wheelDialog.setSelectListener(new DoubleWheelNoLinkDialog.SelectSecondLevelTimeListener() {
            @Override
            public void onSelected(final String startTime, final String endTime) {
                // Each wheel value ends in one unit character, which is stripped before parsing:
                // the defaults "10时" and "30分" give 10 and 30, and a minute of 5 becomes "05".
                startHourValue = Integer.valueOf(startTime.substring(0, startTime.length() - 1));

                if (startHourValue < 10) {
                    startHourText = "0" + startHourValue;
                } else {
                    startHourText = String.valueOf(startHourValue);
                }

                startMinuteValue = Integer.valueOf(endTime.substring(0, endTime.length() - 1));

                if (startMinuteValue < 10) {
                    startMinuteText = "0" + startMinuteValue;
                } else {
                    startMinuteText = String.valueOf(startMinuteValue);
                }

                // A start at 22:00 or later on the same day is refused with a toast. The dialog
                // stays open because dismiss is skipped.
                if (isToday && startHourValue >= 22) {
                    ToastUtil.show(AlonePullActivity.this, "不能选择当天晚上10点以后哦~");
                    return;
                }
                tvTime.setText(yearText + "-" + monthText + "-" + dayText + " " + startHourText + ":" + startMinuteText);
                // engagementTime is read back from tvTime, so it has the yyyy-MM-dd HH:mm shape
                // built just above.
                engagementTime = tvTime.getText().toString().trim();
                wheelDialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancelling clears both the label and engagementTime, so release will ask for a
                // time again.
                tvTime.setText("");
                engagementTime = null;
            }
        });
        wheelDialog.show();

    }

    /**
     * Set on each release press. uploadHandler uses them to decide how many successes complete the
     * round.
     */
    private boolean hasVoice;
    private boolean hasImages;
    int uploadCount;//上传图片语音完成数量
    int uploadRound;//当前发布的轮次
    /**
     * Photo keys joined with commas in imagePaths order. The upload thread writes it, and it is
     * sent only when hasImages is true.
     */
    private String imageKeys;
    /**
     * Created with no looper argument while the activity is constructed, so it runs on the main
     * thread. Upload results are therefore handled in turn with UI code.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the round in which each upload was started; results from an earlier
            // press are ignored.
            if (msg.arg1 != uploadRound) {
                return;
            }

            switch (msg.what) {
                case 100:
                    Log.d("PutObject", "失败");
                    // A failure hides the loading view. This round's count can then never reach
                    // its target, so payment does not open until release is pressed again.
                    ToastUtil.show(AlonePullActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                case 200:
                    uploadCount++;
                    if (hasVoice && hasImages) {
                        // The target is the photo count plus one with voice, or the photo count
                        // alone without it: 2 photos and a clip finish on the third success. Voice
                        // alone finishes on its single success.
                        if (uploadCount == imagePaths.size() + 1) {
                            goToPayOrder();
                        }
                    } else if (hasImages) {
                        if (uploadCount == imagePaths.size()) {
                            goToPayOrder();
                        }
                    } else if (hasVoice) {
                        goToPayOrder();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void uploadImages(final List<String> imagePaths) {
        // The round is captured before the thread starts, so later presses cannot relabel these
        // uploads.
        final int round = uploadRound;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Each photo gets a key of "image/" plus the user id plus a random UUID. The keys
                // are joined with commas in list order, and a single photo gives just its key.
                imageKeys = "";
                for (int i = 0; i < imagePaths.size(); i++) {
                    final String key = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    if (imagePaths.size() == 1) {
                        imageKeys = key;
                    } else {

                        if (i == imagePaths.size() - 1) {
                            imageKeys = imageKeys + key;
                        } else {
                            imageKeys = imageKeys + key + ",";
                        }
                    }
                    try {
                        File oldFile = new File(imagePaths.get(i));
                        // Luban compression blocks, which is why this loop runs off the main
                        // thread. If it throws IOException, BitmapUtils compresses the file
                        // instead and that copy is uploaded under the same key.
                        File newFile = Luban.with(AlonePullActivity.this).load(oldFile).get();
                        uploadToOss(key, newFile.getPath(), round);
                    } catch (IOException e) {
                        e.printStackTrace();
                        String sourcePath = BitmapUtils.compressImage(imagePaths.get(i));
                        uploadToOss(key, sourcePath, round);
                    }
                }
            }
        }.start();

    }

    /**
     * Puts one file into the "sy-public" bucket under objectKey. Each call posts exactly one
     * message to uploadHandler, tagged with the press's round: 200 on success, 100 on failure.
     */
    private void uploadToOss(final String objectKey, final String sourcePath, final int round) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("sy-public", objectKey, sourcePath);

        //如果有ProgressCallback，可以获取上传进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                logProgress(request, currentSize, totalSize);
            }

            public void logProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%" + "currentSize==========: " + currentSize
                        + " totalSize===============:= " + totalSize);
            }
        });
        // The put is asynchronous: this method returns at once and the SDK calls back later. The
        // callbacks only forward the outcome to uploadHandler as messages.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFailure(request, clientExcepion, serviceException);
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");

                // obtainMessage puts the round in arg1, where uploadHandler compares it with the
                // current round.
                uploadHandler.sendMessage(uploadHandler.obtainMessage(200, round, 0));

            }

            public void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                uploadHandler.sendMessage(uploadHandler.obtainMessage(100, round, 0));
                // The failure message is posted before the details are logged. Client exceptions
                // cover local errors, and service exceptions carry the server's codes.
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

    void loadUserInfo() {
        // Requests the profile of toUid as seen by the current user. Only a 200 reply with data
        // fills the header; failures leave it blank.
        RetrofitHelper.getInstance().getApi().getUserCenter(mPrefManager.getUserId(),toUid).enqueue(new Callback<UserCenterResponse>() {
            @Override
            public void onResponse(Call<UserCenterResponse> call, Response<UserCenterResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    UserCenterResponse userInfoResponse = response.body().getDatas();
                    if (userInfoResponse != null) {
                        bindUserInfo(userInfoResponse.getUserInfo());
                    }

                }
            }

            @Override
            public void onFailure(Call<UserCenterResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and destroys the location client, which may still be running if it
        // never got a good fix.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
