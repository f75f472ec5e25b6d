/*
 * Collects the fields of a task posted through addSincereTask: a place, a people count with gender
 * and pay rules, a time slot, skills picked from a server-loaded list, up to three photos, an
 * optional voice clip and an optional gift. Place, people, time and gift come back from other
 * screens through onNewIntent or onActivityResult into plain string fields. The people result also
 * clears the chosen time and refilters the skill grid by gender. On release, the voice file and
 * each photo are uploaded to OSS under random object keys, and every upload result is posted to
 * uploadHandler. That handler counts successes and calls submitRelease once all expected uploads
 * are done. submitRelease sends everything in one Retrofit call and, on a 200 code, opens the
 * success screen and finishes.
 */
package com.sy.shenyue.activity.sincere;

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
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.ReleaseSuccessActivity;
import com.sy.shenyue.adapter.SelectPictureNewAdpter;
import com.sy.shenyue.adapter.SincereRuleAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.SincereAddEven;
import com.sy.shenyue.utils.AudioRecoderUtils;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MaxLengthWatcher;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.RuleList;
import com.sy.shenyue.vo.SincereRuleInfo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * Description: 号召令页面
 */

public class SincerePullActivity extends BaseActivity {


    /**
     * Fields marked InjectView are written by SincerePullActivity$$ViewInjector.inject and nulled
     * by its reset. They must not be private, because that class assigns them directly.
     */
    @InjectView(R.id.tv_address)
    TextView tvAddress;//地点
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_time)
    TextView tvTime;//时间
    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;
    @InjectView(R.id.tv_num)
    TextView tvNum;//人数
    @InjectView(R.id.rl_num)
    RelativeLayout rlNum;
    @InjectView(R.id.et_theme)
    EditText etTheme;//邀约内容
    @InjectView(R.id.et_explain)
    EditText etExplain;//技能说明
    @InjectView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;//照片
    @InjectView(R.id.btn_release)
    Button btnRelease;//发布
    /**
     * Shows imagePaths, and its data list is replaced whole by setPictures after every change. The
     * last data item counts as the add button only while showAddButton is set.
     */
    SelectPictureNewAdpter imageAdapter;
    /*******************************语音＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊*/
    @InjectView(android.R.id.progress)
    ImageView progress;//语音分贝
    @InjectView(R.id.tv_record_time)
    TextView tvRecordTime;//语音时间
    private AudioRecoderUtils recorder;

    /**
     * Wall-clock millis set on ACTION_DOWN. Both the elapsed-seconds display and the
     * under-one-second check measure from it.
     */
    private long recordStartTime;//开始录制时间
    /**
     * voiceObjectKey and imageObjectKeys hold the OSS keys sent to the server, with image keys
     * comma-joined. ruleIds holds the comma-joined ids of the checked skills. All three are
     * recomputed on every release tap.
     */
    private String voiceObjectKey, ruleIds, imageObjectKeys;//语音、技能、照片、objectKey
    /**
     * These flags tell uploadHandler how many successes to wait for. Both are set inside
     * onReleaseClick on the main thread, and the handler runs on that same thread. So the handler
     * reads them only after that method returns, even though uploads have already begun.
     */
    private boolean imagesUploading, voiceUploading;//上传照片、语音
    /**
     * A new player is made on each tap that starts playback, and the old one is released first.
     * onDestroy releases the last one.
     */
    MediaPlayer mediaPlayer;

    /**
     * Frame animation taken from imgPlayRecording's drawable while the clip plays. It is stopped
     * on pause, completion, error or delete.
     */
    AnimationDrawable voiceAnimation;
    @InjectView(R.id.ly_record)//　正在录制语音布局
            LinearLayout lyRecord;


    @InjectView(R.id.tv_second)
    TextView tvSecond;//数字记录
    @InjectView(R.id.recyclerView_rule)
    RecyclerView recyclerViewRule;//技能说明
    SincereRuleAdpter ruleAdapter;
    /**
     * Skill list kept after the poi filter so a later people result can refilter it by gender
     * without reloading. It is null until loadRules succeeds.
     */
    List<SincereRuleInfo> rules;
    @InjectView(R.id.ivSendGift)
    ImageView ivSendGift;//右侧
    @InjectView(R.id.tvGiftNum)
    TextView tvGiftNum;//右侧
    @InjectView(R.id.tv_explainnum)
    TextView tv_explainnum;//　技能说明字数
    @InjectView(R.id.tvGiftHint)
    TextView tvGiftHint;//右侧礼物图片消失时显示
    @InjectView(R.id.lySendGift)
    LinearLayout lySendGift;
    /**
     * genderRequirements is "0" or "1", shown as 女 or 男, and payType is "0", "1" or "2" as listed
     * in submitRelease. peopleNum is parsed as an int before opening the gift shop, and giftNum is
     * parsed as a double.
     */
    private String peopleNum, payType, genderRequirements, message, giftId, giftNum, giftIcon;//赠送礼物数量 、性别要求、付款方式、留言和ID
    private double goldNum;
    /**
     * address, place and tag arrive from the address screens by intent. dateType, specifiedDate,
     * beginTime and endTime come from the time screen, and the two times are stored with an added
     * seconds part.
     */
    private String address, place, tag,  dateType, specifiedDate, beginTime, endTime;//地址、页面地点、地点标签、


    /**
     * Request codes routed in onActivityResult. The pick and preview codes are matched only
     * together with result codes 1004 and 1005 respectively.
     */
    public final static int REQUEST_PICK_IMAGE = 100;
    public final static int REQUEST_GIFT = 101;
    public final static int REQUEST_PREVIEW_IMAGE = 102;
    public final static int REQUEST_ASK_RULES = 103;
    public final static int REQUEST_TIME = 104;
    /**
     * Caps the form at three photos. Both the picker's select limit and the grid's column count
     * derive from it.
     */
    int maxImageCount = 3;   //图片选择的最大数
    private ArrayList<String> imagePaths = new ArrayList<>();// 照片地址

    private boolean isPrompont = false;
    /**
     * Successful uploads for the current release tap. It is zeroed before uploads start and
     * compared with the expected total in uploadHandler.
     */
    int uploadedCount;
    /**
     * Kept so updateImageGrid can remove the old spacing before adding one for the new column
     * count. Without the removal, the offsets of each decoration would add up.
     */
    RecyclerView.ItemDecoration imageSpacingDecoration;

    /**
     * Created in startLocation and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient = null;//定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initImagePicker();
        initViews();
        initRecorder();
        // The time row stays disabled until a people result arrives, because that result clears
        // any chosen time anyway.
        rlTime.setEnabled(false);
        // Starts a one-shot location request.
        startLocation();
        // The initial place comes from the launching intent, and later picks arrive through
        // onNewIntent. The extra keys must match what the sender puts, including "adress" as
        // spelled.
        if (getIntent() != null) {
            address = getIntent().getStringExtra("adress");
            place = getIntent().getStringExtra("place");
            tag = getIntent().getStringExtra("tag");
            tvAddress.setText(place);//显示地点
        }
        // The default gender requirement is derived from the stored sex: sex "1" gives "0", and
        // any other value, including unset, gives "1".
        if ("1".equals(PrefManager.getInstance().getSex())) {
            genderRequirements = "0";
        } else {
            genderRequirements = "1";
        }
        payType = "2";  //默认“aa制”
    }


    //地图传值使用onNewIntent
    @Override
    protected void onNewIntent(Intent intent) {
        // All three values are replaced even when an extra is absent. getStringExtra then yields
        // null, so place becomes null and the address text shows empty.
        super.onNewIntent(intent);
        if (intent != null) {
            address = intent.getStringExtra("adress");
            place = intent.getStringExtra("place");
            tag=  intent.getStringExtra("tag");
            tvAddress.setText(place);
        }
    }

    @OnClick(R.id.llSendGift)
    void ivSendGift() {
        // peopleNum must be chosen first, because it is passed to the gift shop through
        // Integer.valueOf, which needs digit text.
        if (TextUtils.isEmpty(peopleNum)) {

            ToastUtil.show(this, "请选择人数");
        } else {
            Intent giftIntent = new Intent(this, GiftShopActivity.class);
            giftIntent.putExtra("peopleNumInt", Integer.valueOf(peopleNum));//传递给提交页面
            giftIntent.putExtra("isPull", true);
            startActivityForResultWithAnimation_FromRightEnter(giftIntent, REQUEST_GIFT);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_date;
    }

    @Override
    public String getTitleText() {
        return "技能展示";
    }

    /**
     * 定位
     */
    void startLocation() {

        /****************定位**************/
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // Stops after the first fix with error code 0, saving longitude, latitude and, when
        // present, the city code in preferences. A fix with an error does not stop the client.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    PrefManager.getInstance().setLongitude(aMapLocation.getLongitude() + "");
                    PrefManager.getInstance().setLatitude(aMapLocation.getLatitude() + "");
                    if(!TextUtils.isEmpty(aMapLocation.getCityCode()))
                        mPrefManager.setCityCode(aMapLocation.getCityCode() + "");
                    locationClient.stopLocation();
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * 初始化录音
     */
    private void initRecorder() {
        // Every recording overwrites this one cache file. Playback and upload later open the same
        // path.
        recorder = new AudioRecoderUtils(new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr"));
        recorder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onStatusUpdate(double db) {
                // Whole elapsed seconds, truncated; e.g. 2750 ms gives 2.
                long seconds = (System.currentTimeMillis() - recordStartTime) / 1000;
                tvRecordTime.setText(seconds + "\"");
                tvSecond.setText(seconds + "\""); //正在录制
                // recordSeconds is sent as the clip length, so it holds the value from the last
                // status update rather than the exact stop time.
                recordSeconds = seconds + "";
                // Ends the clip when an update reports ten whole seconds, switching to the
                // playback tile as ACTION_UP would.
                if (seconds == 10) {
                    recorder.stopRecording();
                    lyRecord.setVisibility(View.GONE);
                    lyPlayRecording.setVisibility(View.VISIBLE);
                    lyRecording.setVisibility(View.GONE);
                }
                int progress = (int) db;
                // Maps db onto drawable levels 3000 to 9000: db 0 gives 3000, 50 gives 6000, and
                // 100 gives 9000. The multiplication comes before the integer division, so db 1
                // gives 3060.
                int mdb = (progress * (9000 - 3000) / 100) + 3000;///满刻度：6000/100
                // The qualified name is needed because the local int progress hides the ImageView
                // field.
                SincerePullActivity.this.progress.getDrawable().setLevel(mdb);
            }
        });
        recorder.setOnErrorListener(new AudioRecoderUtils.OnErrorListener() {
            @Override
            public void onError() {
                // A failed recording returns to the record tile so the user can try again.
                ToastUtil.show(SincerePullActivity.this, "录制失败");
                lyPlayRecording.setVisibility(View.GONE);
                lyRecording.setVisibility(View.VISIBLE);

            }
        });


        // Press-and-hold recording: pressing down starts recording and lifting stops it.
        lyRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops a scrolling parent from taking over the gesture in the middle of a
                // recording.
                lyRecording.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recorder.startRecording();
                        recordStartTime = System.currentTimeMillis();
                        tvRecordTime.setText("0\"");
                        recordSeconds = "0";
                        lyRecord.setVisibility(View.VISIBLE);
                        // Returning true on down is what makes the later MOVE, UP and CANCEL
                        // events come to this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return true;
                    case MotionEvent.ACTION_UP:
                        recorder.stopRecording();
                        lyRecord.setVisibility(View.GONE);
                        // A hold under 1000 ms goes back to the record tile. The file from that
                        // take stays on disk, but release uploads voice only while the playback
                        // tile is visible, so it is not sent.
                        if ((System.currentTimeMillis() - recordStartTime) < 1000) {
                            ToastUtil.show(SincerePullActivity.this, "录制太短");
                            lyPlayRecording.setVisibility(View.GONE);
                            lyRecording.setVisibility(View.VISIBLE);
                        } else {
                            lyPlayRecording.setVisibility(View.VISIBLE);
                            lyRecording.setVisibility(View.GONE);
                        }

                        return true;
                    // A cancelled gesture discards the take the same way a too-short one does.
                    case MotionEvent.ACTION_CANCEL:
                        recorder.stopRecording();
                        lyRecord.setVisibility(View.GONE);
                        lyPlayRecording.setVisibility(View.GONE);
                        lyRecording.setVisibility(View.VISIBLE);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // A long press only reveals the delete icon; the clip is removed by tapping that icon.
        lyPlayRecording.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                imgVoiceDelete.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // Tap toggles playback. While playing, it stops and keeps the player for the next tap.
        // Otherwise it releases any old player and starts a fresh one from the cache file.
        lyPlayRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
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
                    // The cast requires voice_from_new_icon to resolve to an AnimationDrawable.
                    voiceAnimation = (AnimationDrawable) imgPlayRecording.getDrawable();
                    voiceAnimation.start();

                    mediaPlayer = new MediaPlayer();
                    File targetFile = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
                    mediaPlayer.setDataSource(targetFile.getPath());
                    // prepare is synchronous here, so an unreadable file raises IOException. The
                    // catch then releases the player, stops the animation and restores the still
                    // icon.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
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
                // Delete only swaps the tiles and stops playback. The file remains, but release
                // skips it because the playback tile is hidden.
                lyRecording.setVisibility(View.VISIBLE);
                lyPlayRecording.setVisibility(View.GONE);
                imgVoiceDelete.setVisibility(View.GONE);

                // 语音置空
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    if (voiceAnimation != null) {
                        voiceAnimation.stop();
                    }
                }
            }
        });
    }

    @InjectView(R.id.imgRecording)
    ImageView imgRecording;
    @InjectView(R.id.tvRecording)
    TextView tvRecording;
    @InjectView(R.id.lyRecording)
    LinearLayout lyRecording;

    /*******************************语音＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊*/
    @InjectView(R.id.imgPlayRecording)
    ImageView imgPlayRecording;
    @InjectView(R.id.imgVoiceDelete)
    ImageView imgVoiceDelete;
    @InjectView(R.id.lyPlayRecording)
    RelativeLayout lyPlayRecording;

    /**
     * Clip length sent with the release. It is set to null when no voice is uploaded.
     */
    private String recordSeconds;


    private void initViews() {
        // The playback tile starts hidden, so release sends no voice until a take of at least a
        // second exists.
        lyPlayRecording.setVisibility(View.GONE);


        // While etExplain has overflow, its parent may not intercept the gesture until the finger
        // lifts, so the field scrolls its own text. Returning false keeps the EditText's normal
        // touch handling.
        etExplain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isEditTextScrollable(etExplain)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        etTheme.addTextChangedListener(new MaxLengthWatcher(32, etTheme, this));

        etExplain.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // For an EditText, s here is the Editable itself. By afterTextChanged, temp
                // already reflects the edit, so its length is the new length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etExplain.getSelectionStart();
                selectionEnd = etExplain.getSelectionEnd();
                // Over 150 characters, the character before the cursor is deleted and the cursor
                // moved back one. For example, a 151st character typed at the end is removed at
                // once.
                if (temp.length() > 150) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    etExplain.setText(s);
                    etExplain.setSelection(tempSelection);
                } else {
                    // Shows a counter such as 42/150.
                    tv_explainnum.setText(temp.length() + "/" + 150);
                }
            }
        });
        imageAdapter = new SelectPictureNewAdpter(maxImageCount);
        recyclerViewImg.setAdapter(imageAdapter);
        recyclerViewImg.setNestedScrollingEnabled(false);

        // Sizes the grid for the empty list, one column for the add item, before the first
        // setPictures.
        updateImageGrid();
        imageAdapter.setPictures(imagePaths);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.img_delete:
                        // Removing a photo changes the column count, so the grid is resized before
                        // the list is pushed.
                        imagePaths.remove(position);
                        updateImageGrid();
                        imageAdapter.setPictures(imagePaths);
                        break;
                    case R.id.img_head: {
                        // Only the last data index counts as the add button, and only while
                        // showAddButton is set. Any other position opens the preview.
                        if (imageAdapter.showAddButton && imageAdapter.getData().size() - 1 == position) { //添加图片
                            // Narrows the picker to the free slots; e.g. one photo leaves a limit
                            // of 2.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount - imagePaths.size());   //返回图片选择多数
                            Intent intent = new Intent(SincerePullActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            break;
                        } else {// 点击照片查看大图
                            // The preview gets every path and the tapped position. Its 1005 result
                            // then replaces imagePaths with whatever it kept.
                            Intent intent = new Intent(SincerePullActivity.this, ImagePreviewDelActivity.class);
                            ArrayList<ImageItem> images = new ArrayList<>();
                            for (int i = 0; i < imagePaths.size(); i++) {
                                ImageItem item = new ImageItem();
                                item.path = imagePaths.get(i);
                                images.add(item);
                            }
                            intent.putExtra("extra_image_items", images);
                            intent.putExtra("selected_image_position", position);
                            intent.putExtra("extra_from_items", true);
                            startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
                            break;
                        }
                    }
                    // Tapping the item's container opens the picker the same way the add button
                    // does.
                    case R.id.ly_head: {
                        ImagePicker.getInstance().setSelectLimit(maxImageCount - imagePaths.size());   //返回图片选择多数
                        Intent intent = new Intent(SincerePullActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                        break;
                    }
                }
            }
        });

        // 技能说明配置
        ruleAdapter = new SincereRuleAdpter();
        // The column count given to the layout manager and to the spacing decoration must match;
        // both are 2 here.
        recyclerViewRule.setLayoutManager(new GridLayoutManager(this, 2));
        // 指定间距
        int spacing = PxToDp.dpToPx(this, 15);
        // 指定列数
        int spanCount = 2;
        recyclerViewRule.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        recyclerViewRule.setAdapter(ruleAdapter);
        recyclerViewRule.setNestedScrollingEnabled(false);
        // Rules load asynchronously, and the skill grid stays empty until the response arrives.
        loadRules();
    }

    /**
     * scrollHeight is the text height minus the visible text area. For example, 300 px of text in
     * a 100 px area gives 200, and at scrollY 0 the check is true. Text shorter than the area
     * gives a negative value, and scrollY 0 then fails both tests. Exactly 0 means the text fits
     * and returns false.
     */
    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollHeight = editText.getLayout().getHeight() - (editText.getHeight()
                - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollHeight == 0) {
            return false;
        } else {
            return (scrollY > 0 || scrollY < scrollHeight - 1);
        }
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings, and the limit narrowed later from
        // the image grid, stay set on it for other screens.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //当前图片加载器 glide
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);  //图片选择的最大数
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框形状 矩形
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results are matched by both result code and request code. The other three results
        // are matched by request code alone and ignored when data is null.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Picked photos are appended, staying within three because the picker limit
                    // was set to the free slots.
                    for (int i = 0; i < images.size(); i++) {
                        imagePaths.add(images.get(i).path);
                    }
                    updateImageGrid();
                    imageAdapter.setPictures(imagePaths);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the list it kept, so imagePaths is replaced rather than
                    // appended to.
                    imagePaths.clear();
                    for (int i = 0; i < images.size(); i++) {
                        imagePaths.add(images.get(i).path);
                    }
                    updateImageGrid();
                    imageAdapter.setPictures(imagePaths);
                }
            }
        }


        if (requestCode == REQUEST_GIFT) { //礼物
            if (data != null) {
                message = data.getStringExtra("etMessage");
                giftNum = data.getStringExtra("giftNum");
                goldNum = data.getIntExtra("goldNum", 0);
                giftIcon = data.getStringExtra("giftIcon");
                giftId = data.getStringExtra("giftId");

                // A missing giftNum makes Double.valueOf throw. The gift tile changes only for a
                // count of 1 or more, e.g. "2".
                if (Double.valueOf(giftNum) >= 1) {
                    ImageLoaderUtils.loadImage(this, ivSendGift, giftIcon);
                    lySendGift.setVisibility(View.VISIBLE);
                    tvGiftHint.setVisibility(View.GONE);//点击后不存在
                    tvGiftNum.setText("x " + giftNum);
                }
            }

        } else if (requestCode == REQUEST_ASK_RULES) {
            if (data != null) {
                peopleNum = data.getStringExtra("peopleNum");
                genderRequirements = data.getStringExtra("genderRequirements");
                payType = data.getStringExtra("payType");

                // A new people choice enables the time row and clears the time, so release stays
                // blocked until a time is picked again.
                rlTime.setEnabled(true);
                tvTime.setText("");
                specifiedDate = null;
                beginTime = null;
                endTime = null;
                dateType = null;
                //技能列表过滤性别
                String strGender = "";
                // Gender filter: "0" drops skills whose gender is "1", and "1" drops those whose
                // gender is "0". Any other value uses the same filter as "0".
                if ("0".equals(genderRequirements)) {
                    strGender = "女";
                    // rules is null until loadRules succeeds, and in that case the grid is left as
                    // it is.
                    if(rules != null) {
                        List<SincereRuleInfo> newRules = new ArrayList<SincereRuleInfo>();
                        for (int i = 0; i < rules.size(); i++) {
                            if (!"1".equals(rules.get(i).getGender())) {
                                newRules.add(rules.get(i));
                            }
                        }
                        ruleAdapter.setNewData(newRules);
                    }
                } else if ("1".equals(genderRequirements)) {
                    if(rules != null){
                        List<SincereRuleInfo> newRules = new ArrayList<SincereRuleInfo>();
                        for(int i = 0; i < rules.size(); i++){
                            if(!"0".equals(rules.get(i).getGender())){
                                newRules.add(rules.get(i));
                            }
                        }
                        ruleAdapter.setNewData(newRules);
                    }
                    strGender = "男";
                } else {
                    if(rules != null){
                        List<SincereRuleInfo> newRules = new ArrayList<SincereRuleInfo>();
                        for(int i = 0; i < rules.size(); i++){
                            if(!"1".equals(rules.get(i).getGender())){
                                newRules.add(rules.get(i));
                            }
                        }
                        ruleAdapter.setNewData(newRules);
                    }
                    strGender = "不限";
                }
                // For example, gender "1", peopleNum "3" and payType "2" give 男 3人 AA制.
                String strNum = strGender + " " + peopleNum + "人 ";
                if ("0".equals(payType)) {
                    strNum = strNum + "我买单";
                } else if ("1".equals(payType)) {
                    strNum = strNum + "你买单";
                } else if ("2".equals(payType)) {
                    strNum = strNum + "AA制";
                }
                tvNum.setText(strNum);
            }

        } else if (requestCode == REQUEST_TIME) {
            if (data != null) {
                dateType = data.getStringExtra("dateType");
                // specifiedDate is read only for type "4". Other types leave its current value
                // unchanged.
                if ("4".equals(dateType)) {
                    specifiedDate = data.getStringExtra("specifiedDate");
                }
                beginTime = data.getStringExtra("beginTime");
                endTime = data.getStringExtra("endTime");

                String strTime = "";
                // For example, type "2" with 09:00 and 18:00 shows 周末假日 09:00-18:00.
                if ("1".equals(dateType)) {
                    strTime = "工作日 " + beginTime + "-" + endTime;
                } else if ("2".equals(dateType)) {
                    strTime = "周末假日 " + beginTime + "-" + endTime;
                } else if ("3".equals(dateType)) {
                    strTime = "随时可约 " + beginTime + "-" + endTime;
                } else if ("4".equals(dateType)) {
                    strTime = specifiedDate + " " + beginTime + "-" + endTime;
                }
                tvTime.setText(strTime);
                // Seconds are appended after display to give HH:mm:ss, e.g. 09:00 becomes
                // 09:00:00. onTimeClick passes these suffixed values back to the time screen.
                beginTime = beginTime + ":00";
                endTime = endTime + ":00";
            }
        }
    }

    /**
     * 按照片数量调整照片列表和语音布局的尺寸
     */
    void updateImageGrid() {
        // A quarter of the screen width after 60dp is subtracted. The voice tiles get the same
        // square size as a photo.
        int itemWidth = (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 60)) / 4;
        int spanCount ;

        // One column per photo plus one for the add item until the cap: 0 photos give 1 column, 2
        // give 3, and 3 give 3.
        if (imagePaths.size() < maxImageCount) {
            spanCount = imagePaths.size() + 1;
        } else {
            spanCount = imagePaths.size();
        }
        //照片布局使用grid布局  列数等于 图片集合数
        int width = itemWidth * spanCount + (PxToDp.dpToPx(this, 10) * (spanCount - 1));

        lyRecording.getLayoutParams().width = itemWidth;
        lyRecording.getLayoutParams().height = itemWidth;


        // 添加录音：语音时长
        lyPlayRecording.getLayoutParams().width = itemWidth;
        lyPlayRecording.getLayoutParams().height = itemWidth;


        recyclerViewImg.getLayoutParams().width = width;

        // A new layout manager is set each time because the span count changes.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, spanCount));
        int spacing = PxToDp.dpToPx(this, 10);
        if (imageSpacingDecoration != null) {
            recyclerViewImg.removeItemDecoration(imageSpacingDecoration);
        }
        imageSpacingDecoration = new GridSpacingItemDecoration(spanCount, spacing, false);
        recyclerViewImg.addItemDecoration(imageSpacingDecoration);
    }


    @OnClick(R.id.rl_address)
    public void onAddressClick() {   //选择地址

        // Set before either screen opens. Neither screen is started for a result, so a chosen
        // place comes back through onNewIntent.
        Constant.addressFrom = 3;
        if ("0".equals(mPrefManager.getPoiCode())) {
            Intent intent = new Intent(this, SincereSelectAddressActivity.class);
            intent.putExtra("tag", tag);
            startActivityWithAnimation_FromRightEnter(intent);
        } else {
            goToWithNoData(ChioseAdressActivity.class);
        }
    }

    @OnClick(R.id.rl_num)
    void onPeopleNumClick() {
        // Sends the current gender, count and pay type; the result lands in the REQUEST_ASK_RULES
        // branch.
        Intent intent = new Intent(this, SincereSelectAskActivity.class);
        intent.putExtra("genderRequirements", genderRequirements);//性别
        intent.putExtra("peopleNum", peopleNum);//数量
        intent.putExtra("payType", payType);//买单
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_ASK_RULES);
    }

    @OnClick(R.id.rl_time)
    void onTimeClick() {
        // The result lands in the REQUEST_TIME branch.
        Intent intent = new Intent(this, SincereSelectTimeActivity.class);
        intent.putExtra("peopleNum", peopleNum);//数量
        intent.putExtra("dateType", dateType);//时间类型
        intent.putExtra("specifiedDate", specifiedDate);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("endTime", endTime);

        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_TIME);
    }


    @OnClick(R.id.btn_release)
    void onReleaseClick() {   //发布号召令
        // Validation stops at the first missing value, in this order: place, people, time, gender,
        // pay type, theme. Only beginTime stands for the time check.
        if (TextUtils.isEmpty(place)) {
            ToastUtil.show(this, "请选择地点");
            return;
        }
        if (TextUtils.isEmpty(peopleNum)) {
            ToastUtil.show(this, "请选择人数");
            return;
        }
        if (TextUtils.isEmpty(beginTime)) {
            ToastUtil.show(this, "请选择时间");
            return;
        }
        if (TextUtils.isEmpty(genderRequirements)) {
            ToastUtil.show(this, "请选择性别要求");
            return;
        }
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.show(this, "请选择谁来买单");
            return;
        }
        if (TextUtils.isEmpty(etTheme.getText().toString())) {
            ToastUtil.show(this, "请输入邀约主题");
            return;
        }

        // Joins the checked skill ids in grid order with commas, e.g. ids 3 and 7 give "3,7". With
        // none checked, it stays an empty string, not null.
        ruleIds = "";
        if (ruleAdapter.getData() != null && ruleAdapter.getData().size() > 0) {
            List<SincereRuleInfo> rulesTemp = new ArrayList<SincereRuleInfo>();
            for (int i = 0; i < ruleAdapter.getData().size(); i++) {
                if (((SincereRuleInfo) ruleAdapter.getData().get(i)).isSelect()) {
                    rulesTemp.add((SincereRuleInfo) ruleAdapter.getData().get(i));
                }
            }

            if (rulesTemp.size() > 0) {  //-》0、 1,2



                if (rulesTemp.size() == 1) {
                    ruleIds = rulesTemp.get(0).getId();
                } else {
                    for (int i = 0; i < rulesTemp.size(); i++) {
                        if (i == rulesTemp.size() - 1) {
                            ruleIds += rulesTemp.get(i).getId();
                        } else {
                            ruleIds += rulesTemp.get(i).getId() + ",";
                        }
                    }
                }
            }
        }

        showLoadingView();

        uploadedCount = 0;
        //上传录音文件
        File targetFile = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
        // Voice is uploaded only when the playback tile is visible and the file exists. Otherwise
        // the key and length are sent as null.
        if (lyPlayRecording.getVisibility() == View.VISIBLE && targetFile.exists()) {
            voiceUploading = true;
            // The key joins the user id and a random UUID with no separator, under voice/.
            voiceObjectKey = "voice/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".amr";
            uploadFile(voiceObjectKey, targetFile.getPath());
        } else {
            voiceUploading = false;
            voiceObjectKey = null;
            recordSeconds = null;
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            uploadImages(imagePaths);
            imagesUploading = true;
        } else {
            imagesUploading = false;
            imageObjectKeys = null;
        }
        // With nothing to upload, the task is submitted at once. Otherwise uploadHandler submits
        // after the last expected success.
        if (imagePaths.size() == 0 && !voiceUploading) {
            submitRelease();
        }
    }

    /**
     * 多线程执行上传
     *
     * @param imagePaths
     */
    private void uploadImages(final List<String> imagePaths) {
        // Runs on a worker thread because Luban's get compresses synchronously. Keys are joined in
        // path order, e.g. two paths give key1,key2. Each key is appended before its upload
        // starts, so every key is in place by the time the last success reaches the handler. On
        // IOException, the upload falls back to BitmapUtils.compressImage on the original path.
        new Thread() {
            @Override
            public void run() {
                super.run();
                imageObjectKeys = "";
                for (int i = 0; i < imagePaths.size(); i++) {
                    final String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    if (imagePaths.size() == 1) {
                        imageObjectKeys = objectKey;
                    } else {
                        if (i == imagePaths.size() - 1) {
                            imageObjectKeys += objectKey;
                        } else {
                            imageObjectKeys += objectKey + ",";
                        }
                    }
                    //压缩像素
                    try {
                        String targetPath = Luban.with(SincerePullActivity.this).load(new File(imagePaths.get(i))).get().getPath();
                        uploadFile(objectKey, targetPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadFile(objectKey, BitmapUtils.compressImage(imagePaths.get(i)));
                    }
                }
            }
        }.start();
    }

    /**
     * Created during activity construction on the main thread, so messages are handled there. 200
     * counts a success and submits when the total is reached: photos plus one if voice is also
     * uploading, e.g. 2 photos and a voice submit on the 3rd. Voice alone submits on its first
     * success. 100 shows a toast and hides loading but cancels nothing. After one failure, the
     * total is never reached and nothing is submitted.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.d("PutObject", "失败");
                    ToastUtil.show(SincerePullActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                case 200:
                    uploadedCount++;
                    if (voiceUploading && imagesUploading) {
                        if (uploadedCount == imagePaths.size() + 1) {
                            submitRelease();
                        }
                    } else if (imagesUploading) {
                        if (uploadedCount == imagePaths.size()) {
                            submitRelease();
                        }
                    } else if (voiceUploading) {
                        submitRelease();
                    }
                    break;
            }
        }
    };

    private void uploadFile(final String objectKey, String path) {
        // Uploads to the "sy-public" bucket under objectKey, asynchronously. Results reach the UI
        // only through uploadHandler, as 200 for success or 100 for failure.
        PutObjectRequest put = new PutObjectRequest("sy-public", objectKey, path);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%" +
                        "currentSize==========: " +
                        currentSize
                        + " totalSize===============:= " +
                        totalSize);
            }
        });

        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                uploadHandler.sendEmptyMessage(200);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                uploadHandler.sendEmptyMessage(100);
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

    void submitRelease() {
        // Shows loading again so the no-upload path, which calls this directly, also shows it.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addSincereTask(PrefManager.getInstance().getUserId(), mPrefManager.getLocation()
                , place //地点
                , address//地址
                , dateType//1工作日2周末假日3随时可约4特定日
                , specifiedDate//特定日日期
                , beginTime//开始时间格式 HH:mm:ss
                , endTime//结束时间
                , genderRequirements//性别要求
                , payType//付款方式 0 我买单 1 你买单 2 AA制
                , peopleNum//人数
                , MyUtils.normalizeWhitespace(etTheme.getText().toString())//邀约主题
                , MyUtils.normalizeWhitespace(etExplain.getText().toString())//技能说明
                , voiceObjectKey//语音文件
                , recordSeconds//语音时长
                , giftId//礼物编号
                , giftNum//礼物数量
                , imageObjectKeys//照片文件
                , ruleIds//所需技能
                , mPrefManager.getPoiId(),
                tag//地点标签
        ).enqueue(new Callback<OrderId>() {
            @Override
            public void onResponse(Call<OrderId> call, Response<OrderId> response) {
                // Ignores replies that arrive once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                hidnLoadingView();
                // A 200 body code posts SincereAddEven on EventBus, opens the success screen with
                // the task id and closes this one. Another code shows the server's message. An
                // unsuccessful HTTP response or a network failure only hides the loading view.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    OrderId orderId = response.body().getDatas();
                    EventBus.getDefault().post(new SincereAddEven(""));//刷新列表
                    Intent intent = new Intent(SincerePullActivity.this, ReleaseSuccessActivity.class);
                    intent.putExtra("taskId", orderId.getTaskId());
                    intent.putExtra("from", 1);
                    startActivityWithAnimation_FromRightEnter(intent);//完成页面
                    finish();
                } else if (response.isSuccessful()){
                    ToastUtil.show(SincerePullActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<OrderId> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    /**
     * 加载技能说明
     */
    void loadRules() {
        // Called once from initViews. If it fails, the skill grid stays empty and release sends an
        // empty ruleIds.
        RetrofitHelper.getInstance().getApi().getRuleList().enqueue(new Callback<RuleList>() {
            @Override
            public void onResponse(Call<RuleList> call, Response<RuleList> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    RuleList datas = response.body().getDatas();
                    if (datas.getRuleList() != null) {
                        rules = datas.getRuleList();
                        // 非 "1" 时过滤 id 为 8、10 的技能
                        if (!"1".equals(mPrefManager.getPoiId()) && rules != null) {
                            // Removal goes through the iterator so the list can be changed while
                            // walking it.
                            Iterator<SincereRuleInfo> iterator = rules.iterator();
                            while (iterator.hasNext()) {
                                SincereRuleInfo sincereRuleInfo = iterator.next();
                                if ("8".equals(sincereRuleInfo.getId()) || "10".equals(sincereRuleInfo.getId())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // For example, with genderRequirements "1", a skill whose gender is "0" is
                        // hidden, while "1" and other values stay.
                        if ("0".equals(genderRequirements)) { //女
                            List<SincereRuleInfo> newRules = new ArrayList<SincereRuleInfo>();
                            for (int i = 0; i < rules.size(); i++) {
                                if (!"1".equals(rules.get(i).getGender())) {
                                    newRules.add(rules.get(i));
                                }
                            }
                            ruleAdapter.setNewData(newRules);
                        } else if ("1".equals(genderRequirements)) {  //男

                            List<SincereRuleInfo> newRules = new ArrayList<SincereRuleInfo>();
                            for (int i = 0; i < rules.size(); i++) {
                                if (!"0".equals(rules.get(i).getGender())) {
                                    newRules.add(rules.get(i));
                                }
                            }
                            ruleAdapter.setNewData(newRules);

                        } else {
                            // Here the adapter is given rules itself rather than a filtered copy.
                            ruleAdapter.setNewData(rules);
                        }
                    }
                } else if (response.isSuccessful()) {
                    ToastUtil.show(SincerePullActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<RuleList> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and destroys the location client, which is still running if no fix
        // without an error has stopped it.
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
