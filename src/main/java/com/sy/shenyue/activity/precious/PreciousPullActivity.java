/*
 * Runs the form for publishing a skill offer: five picture slots, the first holding the cover of a
 * recorded or cropped video, an optional voice clip, chosen projects, regions, time and price, a
 * theme and a description. Sub-screens for picking, previewing, time, address, projects and video
 * send their results to onActivityResult, which fills the slot fields and labels. On release,
 * submitRelease checks the form, starts the voice upload and a thread that compresses and uploads
 * the images; every upload callback posts to uploadHandler on the main thread. The handler counts
 * successes, uploads the video last when there is one, and then submitPrecious sends all object
 * keys and fields to the server.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.android.flexbox.FlexboxLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.ChoiceClasstionActivity;
import com.sy.shenyue.activity.ReleaseSuccessActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.PreciousExampleDialog;
import com.sy.shenyue.dialog.VideoAuDialog;
import com.sy.shenyue.eventbus.PreciousAddEven;
import com.sy.shenyue.utils.AudioRecoderUtils;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MaxLengthWatcher;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.SquareLinearLayoutView;
import com.sy.shenyue.widget.TitleActionBar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class PreciousPullActivity extends BaseActivity {
    /**
     * Each of slots 1 to 5 has a picture view, a delete badge and a container. Slot 1 shows the
     * video cover, while slots 2 to 5 show photos.
     */
    @InjectView(R.id.img_photo1)
    ImageView imgPhoto1;
    @InjectView(R.id.img_delete1)
    ImageView imgDelete1;
    @InjectView(R.id.ly_photo1)
    RelativeLayout lyPhoto1;
    @InjectView(R.id.img_photo2)
    ImageView imgPhoto2;
    @InjectView(R.id.img_delete2)
    ImageView imgDelete2;
    @InjectView(R.id.ly_photo2)
    RelativeLayout lyPhoto2;
    @InjectView(R.id.img_photo3)
    ImageView imgPhoto3;
    @InjectView(R.id.img_delete3)
    ImageView imgDelete3;
    @InjectView(R.id.ly_photo3)
    RelativeLayout lyPhoto3;
    @InjectView(R.id.img_photo4)
    ImageView imgPhoto4;
    @InjectView(R.id.img_delete4)
    ImageView imgDelete4;
    @InjectView(R.id.ly_photo4)
    RelativeLayout lyPhoto4;
    @InjectView(R.id.img_photo5)
    ImageView imgPhoto5;
    @InjectView(R.id.img_delete5)
    ImageView imgDelete5;
    @InjectView(R.id.ly_photo5)
    RelativeLayout lyPhoto5;
    @InjectView(R.id.et_theme)
    EditText etTheme;
    @InjectView(R.id.et_explain)
    EditText etExplain;
    @InjectView(R.id.tv_second)
    TextView tvSecond;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_explainnum)
    TextView tv_explainnum;
    @InjectView(R.id.btn_release)
    Button btnRelease;
    /**
     * Bound to the framework id; initRecorder sets its drawable level from the recorder's volume
     * reading.
     */
    @InjectView(android.R.id.progress)
    ImageView progress;
    /**
     * tvRecordTime and lyRecord form the overlay shown while the record button is held, with the
     * running seconds.
     */
    @InjectView(R.id.tv_record_time)
    TextView tvRecordTime;
    @InjectView(R.id.ly_record)
    LinearLayout lyRecord;

    /**
     * These request codes are matched in onActivityResult. The pick and preview codes are only
     * checked when the result code is 1004 or 1005, not RESULT_OK.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_SELECT_ASK = 101;
    public static final int REQUEST_SELECT_ADDRESS = 102;
    public static final int REQUEST_PREVIEW_IMAGE = 10033;
    public static final int REQUEST_SELECT_PROJECT = 2005;

    /**
     * Set just before the picker is launched and read when its result returns, to decide which
     * slot receives the first picked image.
     */
    private int selectedImageSlot;
    /**
     * Local file paths for each slot. Null or empty means the slot is empty, and every check uses
     * TextUtils.isEmpty, so both cases are handled alike.
     */
    private String photoPath1, photoPath2, photoPath3, photoPath4,photoPath5;
    /**
     * pictureOssKeys is filled on the upload thread as comma-joined object keys. videoOssKey is
     * set only when a video is uploaded. projectIds holds comma-joined project ids built in
     * submitRelease.
     */
    private String pictureOssKeys, videoOssKey,projectIds;
    /**
     * onCreate sets a default from the user's stored sex, and the time screen's result replaces
     * it.
     */
    private String genderRequirements;
    /**
     * Holds "1", "2" or "3" from the time screen and labels the time row. While it is empty,
     * release is refused.
     */
    private String dateType;
    private String maxTime;
    private String minTime;

    /**
     * A value of "2" labels the price as per time; any other value labels it per hour.
     */
    private String priceUnit;
    private String price;
    /**
     * Chosen regions. They are passed to the address screen so it can show the current picks, and
     * replaced by what it returns. An empty list blocks release.
     */
    private ArrayList<String> addresses = new ArrayList<>();

    /**
     * Comma-joined form of addresses for the server, rebuilt on every release; the label on screen
     * uses "/" instead.
     */
    private String addressText;

    /**
     * Compared against "1" to choose which example picture the title-bar dialog shows.
     */
    private String userGender;
    private String extraInfo;
    @InjectView(R.id.xcfLy)
    FlexboxLayout xcfLy;
    /**
     * May be replaced by null from a returned extra, so refreshProjectTags and submitRelease both
     * test for null before using it.
     */
    private List<ProjectVo> selectedProjects = new ArrayList<>();


    /**
     * Created in startLocation and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient = null;



    // 100: 上传失败；200: 图片或语音上传成功；300: 视频上传成功
    Handler uploadHandler = new Handler() {
        // The Handler is built as a field while the activity is constructed on the main thread, so
        // messages from OSS callbacks run here on that thread. That makes uploadedCount and the UI
        // safe to touch. Codes: 100 failure, 200 image or voice done, 300 video done.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.d("PutObject", "失败");
                    ToastUtil.show(PreciousPullActivity.this, "上传失败，请重试");
                    // Only the loading view is hidden. Uploads still in flight keep running, and
                    // uploadedCount is reset only when submitRelease runs again.
                    hidnLoadingView();
                    break;
                case 200:
                    // Counts each finished image or voice upload. Video success arrives as 300, so
                    // it never adds to this count.
                    uploadedCount++;
                    // A voice clip adds one expected success. For example, three images plus voice
                    // move on at the fourth 200; without voice they move on at the third.
                    if (hasVoice) {
                        if (uploadedCount == imagePaths.size() + 1) {
                            if (!TextUtils.isEmpty(videoPath)) {
                                // Object key is "video/" + user id + a random UUID + ".mp4".
                                // Uploading with type 1 makes its success arrive as 300, so the
                                // video always goes after the images and voice.
                                videoOssKey = "video/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".mp4";
                                uploadToOss(videoOssKey, videoPath, 1);
                            } else {
                                submitPrecious();
                            }
                        }
                    } else {
                        if (uploadedCount == imagePaths.size()) {
                            if (!TextUtils.isEmpty(videoPath)) {
                                videoOssKey = "video/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".mp4";
                                uploadToOss(videoOssKey, videoPath, 1);
                            } else {
                                submitPrecious();
                            }
                        }
                    }
                    break;
                // Only the video upload sends 300, and it is only started by the 200 branch above,
                // so this submits after every other upload has finished.
                case 300:
                    submitPrecious();
                    break;
            }
        }
    };
    /**
     * Both the recorder and the crop screen return under this code; the result_type extra tells
     * them apart.
     */
    private static final int REQUEST_RECORD_VIDEO = 2001;


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_precious;
    }

    @Override
    public String getTitleText() {
        return "发技能";
    }

    /**
     * The picker is first set up without cropping; each slot tap configures it again before
     * opening it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
        initRecorder();
        setStatusBarTranslucent(false);
        initData();
        startLocation();
        initProjectTags();
        addExampleActions();
        initFilterPaths();
        copyAssets();

        // A stored sex of "1" gives "0" as the default gender requirement; anything else,
        // including null, gives "1".
        if ("1".equals(PrefManager.getInstance().getSex())) {
            genderRequirements = "0";
        } else {
            genderRequirements = "1";
        }
        // The analytics event fires only when the theme field gains focus.
        etTheme.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    MobclickAgent.onEvent(PreciousPullActivity.this, "precious_pull_input_theme");
                }
            }
        });

        // Unlike the theme field, this fires on both gaining and losing focus, because the flag is
        // not checked.
        etExplain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                MobclickAgent.onEvent(PreciousPullActivity.this, "precious_pull_input_details");
            }
        });

    }

    /**
     * A new intent can carry a fresh project list under "SelectdateItems", which replaces the
     * current one before the labels are rebuilt.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (selectedProjects != null) {
            selectedProjects.clear();
        }
        if (getIntent() != null) {
            // A missing extra yields null here, which refreshProjectTags handles by showing the
            // placeholder.
            selectedProjects = (List<ProjectVo>) intent.getSerializableExtra("SelectdateItems");
            refreshProjectTags();
        }
        initProjectTags();
    }

    /**
     * Adds a text action and an icon action to the title bar; both open the same example dialog.
     */
    void addExampleActions() {
        TextView textView = (TextView) getTitleActionBar().addAction(new TitleActionBar.ActionItem("示意", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                PreciousExampleDialog dialog = new PreciousExampleDialog(PreciousPullActivity.this);
                if ("1".equals(userGender)) {
                    dialog.getImageView().setImageResource(R.drawable.precious_example2);
                } else {
                    dialog.getImageView().setImageResource(R.drawable.precious_example1);
                }
                dialog.show();
            }
        }));
        // The text action gets a 2 dp left margin. The icon below gets a 15 dp right margin and a
        // fixed 20 dp width.
        textView.setTextColor(ContextCompat.getColor(this, R.color.c32));
        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMargins(
                PxToDp.dpToPx(this, 2), 0, 0, 0);

        View view = getTitleActionBar().addAction(new TitleActionBar.ActionItem(R.drawable.precious_example_top, new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                PreciousExampleDialog dialog = new PreciousExampleDialog(PreciousPullActivity.this);
                if ("1".equals(userGender)) {
                    dialog.getImageView().setImageResource(R.drawable.precious_example2);
                } else {
                    dialog.getImageView().setImageResource(R.drawable.precious_example1);
                }
                dialog.show();
            }
        }));
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(
                0, 0, PxToDp.dpToPx(this, 15), 0);

        view.getLayoutParams().width = PxToDp.dpToPx(this, 20);
    }

    /**
     * Asks for the device location and stores longitude and latitude as strings in the
     * preferences. The city code is stored only when it is non-empty.
     */
    void startLocation() {

        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    PrefManager.getInstance().setLongitude("" + aMapLocation.getLongitude());
                    PrefManager.getInstance().setLatitude("" + aMapLocation.getLatitude());
                    if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                        mPrefManager.setCityCode("" + aMapLocation.getCityCode());
                    }
                    // Stops after the first fix without error, so the client gives one good
                    // reading. Failed fixes leave it running.
                    locationClient.stopLocation();
                }
            }
        });
        locationClient.startLocation();

    }

    private void initData() {
        refreshProjectTags();

    }

    /**
     * Shows the placeholder when no project is chosen, otherwise hides it and rebuilds one rounded
     * label per project in the flexbox.
     */
    void refreshProjectTags() {
        if (selectedProjects == null) {
            tvProject.setVisibility(View.VISIBLE);
            return;
        }
        if (selectedProjects.size() == 0) {
            tvProject.setVisibility(View.VISIBLE);
        } else {
            tvProject.setVisibility(View.GONE);
        }
        // The loop reads from a copy, so it walks a snapshot of the project list.
        ArrayList myList = new ArrayList(selectedProjects);

        // Old labels are removed first, so repeated calls replace the labels rather than adding
        // more.
        xcfLy.removeAllViews();
        for (int i = 0; i < myList.size(); i++) {
            TextView textSpace = new TextView(this);
            textSpace.setText(((ProjectVo) myList.get(i)).getProjectName());
            textSpace.setTextColor(ContextCompat.getColor(this, R.color.white_default));
            textSpace.setBackgroundResource(R.drawable.float_textview_red_border);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each label gets 10 dp margins on left, top and bottom, 10 by 5 dp padding and a
            // fixed 30 dp height.
            lp.setMargins(PxToDp.dpToPx(this, 10), PxToDp.dpToPx(this, 10), 0, PxToDp.dpToPx(this, 10));
            textSpace.setLayoutParams(lp);
            textSpace.setPadding(PxToDp.dpToPx(this, 10), PxToDp.dpToPx(this, 5), PxToDp.dpToPx(this, 10), PxToDp.dpToPx(this, 5));
            textSpace.getLayoutParams().height = PxToDp.dpToPx(this, 30);
            textSpace.setGravity(Gravity.CENTER);
            xcfLy.addView(textSpace);
        }
    }

    @InjectView(R.id.rlProject)
    RelativeLayout rlProject;
    @InjectView(R.id.tvProject)
    TextView tvProject;


    /**
     * Passes the current list so the chooser can show existing picks; the result returns under
     * REQUEST_SELECT_PROJECT.
     */
    @OnClick(R.id.rlProject)
    void openProjectChooser() {
        Intent intent = new Intent(this, ChoiceClasstionActivity.class);
        intent.putExtra("SelectdateItems", (Serializable) selectedProjects);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_SELECT_PROJECT);
    }

    void initProjectTags() {

    }

    @InjectView(R.id.imgRecording)
    ImageView imgRecording;
    @InjectView(R.id.tvRecording)
    TextView tvRecording;
    @InjectView(R.id.lyRecording)
    LinearLayout lyRecording;
    @InjectView(R.id.imgPlayRecording)
    ImageView imgPlayRecording;
    @InjectView(R.id.imgVoiceDelete)
    ImageView imgVoiceDelete;
    @InjectView(R.id.lyPlayRecording)
    RelativeLayout lyPlayRecording;

    @InjectView(R.id.imgVideo)
    ImageView imgVideo;
    @InjectView(R.id.bgPhoto1)
    SquareLinearLayoutView bgPhoto1;
    @InjectView(R.id.bgPhoto2)
    SquareLinearLayoutView bgPhoto2;
    @InjectView(R.id.bgPhoto3)
    SquareLinearLayoutView bgPhoto3;
    @InjectView(R.id.bgPhoto4)
    SquareLinearLayoutView bgPhoto4;
    @InjectView(R.id.bgPhoto5)
    SquareLinearLayoutView bgPhoto5;

    /**
     * Sets up touch and text handling on the two text fields and long-press handling on the five
     * picture slots.
     */
    void initListeners() {
        lyPlayRecording.setVisibility(View.GONE);
        etExplain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the description can scroll, the parent is kept from stealing the gesture,
                // and control is handed back on finger up. Returning false still lets the EditText
                // handle the touch itself.
                if (isEditTextScrollable(etExplain)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The theme field gets a MaxLengthWatcher with 32 as its limit.
        etTheme.addTextChangedListener(new MaxLengthWatcher(32, etTheme, this));

        etExplain.addTextChangedListener(new TextWatcher() {
            private int selectionStart, selectionEnd;
            // Description limit of 150 characters, shown in the counter.
            private int maxLength = 150;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = etExplain.getSelectionStart();
                selectionEnd = etExplain.getSelectionEnd();
                // Once over the limit, the character just before the cursor is deleted and the
                // cursor moved back one, capped at the new length.
                if (temp.length() > maxLength) {
                    //超过maxLength时删除光标前的字符
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    etExplain.setText(editable);
                    etExplain.setSelection(Math.min(tempSelection, etExplain.length()));
                } else {
                    // Counter text, for example "42/150" after 42 characters.
                    tv_explainnum.setText(temp.length() + "/" + maxLength);
                }
            }
        });
        // Slot 1 reacts to a long press only when it holds a video; otherwise the press is
        // consumed and nothing happens.
        imgPhoto1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(TextUtils.isEmpty(videoPath)){
                    return true;
                }
                // A 50 ms vibration confirms the long press, and then delete badges appear on
                // every filled slot, not just the pressed one.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                showDeleteButtons();
                return true;
            }
        });

        imgPhoto2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Slots 2 to 5 react only when they hold a photo, and in the same way as slot 1.
                if(TextUtils.isEmpty(photoPath2))return true;
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                showDeleteButtons();
                return true;
            }
        });

        imgPhoto3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(TextUtils.isEmpty(photoPath3))return true;

                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                showDeleteButtons();
                return true;
            }
        });

        imgPhoto4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(TextUtils.isEmpty(photoPath4))return true;
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);

                showDeleteButtons();
                return true;
            }
        });
        imgPhoto5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(TextUtils.isEmpty(photoPath5))return true;
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                showDeleteButtons();
                return true;
            }
        });
    }

    /**
     * Slot 1 is keyed on videoPath and slots 2 to 5 on their photo paths; empty slots keep their
     * badge hidden.
     */
    void showDeleteButtons() {
            if(!TextUtils.isEmpty(videoPath)){
                imgDelete1.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(photoPath2)){
                imgDelete2.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(photoPath3)){
                imgDelete3.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(photoPath4)){
                imgDelete4.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(photoPath5)){
                imgDelete5.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Compares the text layout height with the visible height. For example, a layout of 100 px in
     * a 300 px box gives -200, and scrollY 0 is not below -201, so it returns false; a layout of
     * 500 px in 300 px with scrollY 0 returns true.
     */
    private boolean isEditTextScrollable(EditText etSignature1) {
        int scrollY = etSignature1.getScrollY();
        int scrollRange = etSignature1.getLayout().getHeight();
        int scrollExtent = etSignature1.getHeight() - etSignature1.getCompoundPaddingTop() - etSignature1.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0)
            return false;
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Configures the shared ImagePicker singleton; the flag turns cropping on or off. Settings
     * carry over to every later picker launch until this runs again.
     */
    private void setStatusBarTranslucent(boolean selectToppic) {
        // 配置图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(selectToppic);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(8);
        // Single-select mode, with the crop focus at 800 by 800 and output scaled to 1000 by 1000
        // as a rectangle.
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private AudioRecoderUtils recorder;
    private long recordStartTime;

    /**
     * Records to one fixed file in the voice cache. The same path is read back by playback and by
     * submitRelease.
     */
    private void initRecorder() {
        recorder = new AudioRecoderUtils(new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr"));
        recorder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onStatusUpdate(double db) {
                // Whole seconds since the button went down. The value is shown in both labels and
                // kept in recordSeconds for the submit call.
                long time = (System.currentTimeMillis() - recordStartTime) / 1000;
                tvRecordTime.setText(time + "\"");
                tvSecond.setText(time + "\"");
                recordSeconds = time + "";
                // Caps recording at 10 seconds by stopping and switching to the playback panel, as
                // a normal release would.
                if (time == 10) {
                    recorder.stopRecording();
                    lyRecord.setVisibility(View.GONE);
                    lyPlayRecording.setVisibility(View.VISIBLE);
                    lyRecording.setVisibility(View.GONE);
                }
                int progressIdx = (int) db;
                // The volume reading is truncated to int and mapped to a level from 3000 upward.
                // For example, 50 gives 3000 + 6000 * 50 / 100 = 6000, and 0 gives 3000.
                progress.getDrawable().setLevel(3000 + 6000 * progressIdx / 100);
            }
        });
        // A recorder error returns the UI to the record button and hides the playback panel.
        recorder.setOnErrorListener(new AudioRecoderUtils.OnErrorListener() {
            @Override
            public void onError() {
                ToastUtil.show(PreciousPullActivity.this, "录制失败");
                lyPlayRecording.setVisibility(View.GONE);
                lyRecording.setVisibility(View.VISIBLE);
            }
        });
        // Press and hold records: down starts, up stops, and cancel discards.
        lyRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the parent from taking over the gesture, so a slight drag does not turn
                // into a cancel mid-recording.
                lyRecording.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recorder.startRecording();
                        recordStartTime = System.currentTimeMillis();
                        tvRecordTime.setText("0\"");
                        recordSeconds = 0 + "";
                        lyRecord.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        recorder.stopRecording();
                        lyRecord.setVisibility(View.GONE);
                        // A hold under 1000 ms is rejected as too short and the record button
                        // comes back. A longer hold reveals the playback panel.
                        if ((System.currentTimeMillis() - recordStartTime) < 1000) {
                            ToastUtil.show(PreciousPullActivity.this, "录制太短");
                            lyPlayRecording.setVisibility(View.GONE);
                            lyRecording.setVisibility(View.VISIBLE);
                        } else {
                            lyPlayRecording.setVisibility(View.VISIBLE);
                            lyRecording.setVisibility(View.GONE);
                        }

                        break;
                    // On cancel the clip is always treated as discarded, whatever its length.
                    case MotionEvent.ACTION_CANCEL:
                        recorder.stopRecording();
                        lyRecord.setVisibility(View.GONE);
                        lyPlayRecording.setVisibility(View.GONE);
                        lyRecording.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Other actions are left unhandled so they can pass on.
                        return false;
                }
                return true;
            }
        });
        // A long press shows the delete icon for the recorded clip.
        lyPlayRecording.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                imgVoiceDelete.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // Toggles playback. A tap while playing stops it; otherwise any old player is released and
        // a new one plays the recorded file.
        lyPlayRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            // The stopped player is kept, so the next tap goes to the release
                            // branch before a new player is built.
                            mediaPlayer.stop();
                            if (playingAnimation != null) {
                                playingAnimation.stop();
                                imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                            }
                            return;
                        } else {
                            mediaPlayer.release();
                            if (playingAnimation != null) {
                                playingAnimation.stop();
                                imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                            }
                        }
                    }
                    // Switching the image to the animated drawable before reading it back makes
                    // the cast to AnimationDrawable valid.
                    imgPlayRecording.setImageResource(R.drawable.voice_from_new_icon);
                    playingAnimation = (AnimationDrawable) imgPlayRecording.getDrawable();
                    playingAnimation.start();
                    mediaPlayer = new MediaPlayer();
                    File voiceFile = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
                    mediaPlayer.setDataSource(voiceFile.getPath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // When the clip ends, the animation stops and the static icon returns.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            playingAnimation.stop();
                            imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (playingAnimation != null) {
                        playingAnimation.stop();
                    }
                    imgPlayRecording.setImageResource(R.drawable.voice_playing_new_f3);
                }
            }
        });
        // Hiding the playback panel drops the clip from the offer, because submitRelease uploads
        // voice only while that panel is visible.
        imgVoiceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lyRecording.setVisibility(View.VISIBLE);
                lyPlayRecording.setVisibility(View.GONE);
                imgVoiceDelete.setVisibility(View.GONE);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    if (playingAnimation != null) {
                        playingAnimation.stop();
                    }
                }
            }
        });
    }

    /**
     * mediaPlayer and playingAnimation are shared between the playback and delete handlers and
     * released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    AnimationDrawable playingAnimation;


    /**
     * Results are sorted first by result code: 1004 from the picker, 1005 from the preview,
     * RESULT_OK from the form screens. A separate check then handles video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1004) {
            // Both the pick request code and non-null data are required; a picker result with any
            // other code is ignored.
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null) {
                    // Only the first picked item is used, placed in the slot recorded in
                    // selectedImageSlot; the slot's background is cleared and its placeholder
                    // hidden.
                    switch (selectedImageSlot) {
                        case 1:
                            ImageLoaderUtils.loadImage(this, imgPhoto1, images.get(0).path);
                            photoPath1 = images.get(0).path;
                            imgPhoto1.setBackgroundResource(0);
                            bgPhoto1.setVisibility(View.GONE);
                            break;
                        case 2:
                            ImageLoaderUtils.loadImage(this, imgPhoto2, images.get(0).path);
                            photoPath2 = images.get(0).path;
                            imgPhoto2.setBackgroundResource(0);
                            bgPhoto2.setVisibility(View.GONE);
                            break;
                        case 3:
                            ImageLoaderUtils.loadImage(this, imgPhoto3, images.get(0).path);
                            photoPath3 = images.get(0).path;
                            imgPhoto3.setBackgroundResource(0);
                            bgPhoto3.setVisibility(View.GONE);
                            break;
                        case 4:
                            ImageLoaderUtils.loadImage(this, imgPhoto4, images.get(0).path);
                            photoPath4 = images.get(0).path;
                            imgPhoto4.setBackgroundResource(0);
                            bgPhoto4.setVisibility(View.GONE);
                            break;
                        case 5:
                            ImageLoaderUtils.loadImage(this, imgPhoto5, images.get(0).path);
                            photoPath5 = images.get(0).path;
                            imgPhoto5.setBackgroundResource(0);
                            bgPhoto5.setVisibility(View.GONE);
                            break;
                    }
                }

            }
        }
        else if(resultCode == 1005){
            // The preview screen returns the items still kept, and each item's name holds its slot
            // number as set in previewImages.
            if (data != null && requestCode == REQUEST_PREVIEW_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    List<String> selectedPaths = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        selectedPaths.add(images.get(i).name);
                    }

                    // Any filled slot missing from the returned names is cleared. For example,
                    // previewing slots 2, 3 and 5 and deleting 3 returns "2" and "5", so only slot
                    // 3 is emptied.
                    if (!TextUtils.isEmpty(photoPath1) && !selectedPaths.contains("1")) {
                        photoPath1 = null;
                        imgPhoto1.setImageBitmap(null);
                        bgPhoto1.setVisibility(View.VISIBLE);
                        imgDelete1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(photoPath2) && !selectedPaths.contains("2")) {
                        photoPath2 = null;
                        imgPhoto2.setImageBitmap(null);
                        bgPhoto2.setVisibility(View.VISIBLE);
                        imgDelete2.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(photoPath3) && !selectedPaths.contains("3")) {
                        photoPath3 = null;
                        imgPhoto3.setImageBitmap(null);
                        bgPhoto3.setVisibility(View.VISIBLE);
                        imgDelete3.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(photoPath4) && !selectedPaths.contains("4")) {
                        photoPath4 = null;
                        imgPhoto4.setImageBitmap(null);
                        bgPhoto4.setVisibility(View.VISIBLE);
                        imgDelete4.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(photoPath5) && !selectedPaths.contains("5")) {
                        photoPath5 = null;
                        imgPhoto5.setImageBitmap(null);
                        bgPhoto5.setVisibility(View.VISIBLE);
                        imgDelete5.setVisibility(View.GONE);
                    }
                }
            }
        }else if (resultCode == RESULT_OK) {
            // Handles the time, address and project screens; REQUEST_RECORD_VIDEO has no case here
            // and is handled below.
            switch (requestCode) {
                case REQUEST_SELECT_ASK:
                    if (data != null) {
                        genderRequirements = data.getStringExtra("genderRequirements");
                        dateType = data.getStringExtra("dateType");
                        minTime = data.getStringExtra("minTime");
                        maxTime = data.getStringExtra("maxTime");
                        priceUnit = data.getStringExtra("unit");
                        price = data.getStringExtra("price");

                        // Builds the time label from the date type and price unit. For example,
                        // dateType "2", min 1, max 3, price 200 and unit "1" read as weekend, 1 to
                        // 3 hours, 200 yuan per hour.
                        String date = "";
                        if ("1".equals(dateType)) {
                            date = date + "工作日，";
                        } else if ("2".equals(dateType)) {
                            date = date + "周末假日，";
                        } else if ("3".equals(dateType)) {
                            date = date + "随时可约，";
                        }
                        String time = "";
                        if ("2".equals(priceUnit)) {
                            time += "可约" + minTime + "-" + maxTime + "小时，" + price + "元/次 ";
                        } else {
                            time += "可约" + minTime + "-" + maxTime + "小时，" + price + "元/小时 ";
                        }


                        tvTime.setText(date + "" + time);
                    }

                    break;
                case REQUEST_SELECT_ADDRESS:
                    if (data != null) {
                        // The new list replaces the old one, and the label joins regions with "/",
                        // so ["A", "B"] shows as "A/B".
                        addresses = data.getStringArrayListExtra("address");
                        String addressText = "";
                        for (int i = 0; i < addresses.size(); i++) {
                            if (i == addresses.size() - 1) {
                                addressText += addresses.get(i);
                            } else {
                                addressText += addresses.get(i) + "/";
                            }
                        }

                        tvAddress.setText(addressText);
                    }

                    break;

                case REQUEST_SELECT_PROJECT:
                    // The old list is cleared, then replaced by the returned extra.
                    if (selectedProjects != null) {
                        selectedProjects.clear();
                    }
                    if (getIntent() != null) {
                        selectedProjects = (List<ProjectVo>) data.getSerializableExtra("SelectdateItems");
                    }
                    refreshProjectTags();
                    break;
            }
        }

        // Checked apart from the result-code branches above, so a RESULT_OK video result also runs
        // the RESULT_OK switch, where it matches no case.
        if (requestCode == REQUEST_RECORD_VIDEO) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int type = data.getIntExtra("result_type", 0);
                    // 4001 is the crop screen's result and 4002 the recorder's; any other type
                    // changes nothing.
                    if (type == 4001) {

                        long duration = data.getLongExtra("duration", 0);
                        // Crops longer than 30000 ms are refused with a toast. For example, 31000
                        // ms leaves videoPath and the cover unchanged.
                        if (duration > 30 * 1000) {
                            ToastUtil.showLong(this, "最长裁剪30秒");
                        } else {
                            videoPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(videoPath)) {
                                // Takes the nearest sync frame at time 0 as the cover; the
                                // retriever is released whether or not a frame came back.
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(videoPath);
                                Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (bitmap != null) {
                                    // The cover file is named from the current time in
                                    // milliseconds and shown in slot 1 together with the video
                                    // badge.
                                    coverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                                    ImageLoaderUtils.loadImage(this, imgPhoto1, coverPath);
                                    imgVideo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (type == 4002) {
                        // A recorded video arrives under "output_path" with no length check here
                        // and gets its cover in the same way.
                        videoPath = data.getStringExtra("output_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(videoPath);
                            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            try {
                                retriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                coverPath = BitmapUtils.saveBitmap(System.currentTimeMillis() + ".jpg", bitmap);
                                ImageLoaderUtils.loadImage(this, imgPhoto1, coverPath);
                                imgVideo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Slot 1's video and its cover image. Both are cleared together by the slot 1 delete badge.
     */
    private String videoPath;
    private String coverPath;

    /**
     * Set by copyAssets when its background copy finishes. Until then, slot 1 taps do nothing.
     */
    private boolean resourcesCopied = false;

    /**
     * Opens the matching action for the tapped slot: slot 1 handles video, slots 2 to 5 preview a
     * filled photo or pick a new one.
     */
    @OnClick({R.id.img_photo1, R.id.img_photo2, R.id.img_photo3, R.id.img_photo4, R.id.img_photo5})
    public void onSelectImgClicked(View view) {
        Intent intent = new Intent(PreciousPullActivity.this, ImageGridActivity.class);
        switch (view.getId()) {
            case R.id.img_photo1:
                MobclickAgent.onEvent(this, "precious_pull_cover_pic");
                // With a video present, tapping slot 1 plays it instead of replacing it.
                if(!TextUtils.isEmpty(videoPath)){
                    PlayVideoActivity.startPlayWithType(this,videoPath,coverPath,"1");
                    return;
                }
                // While the assets are still being copied, the tap is ignored without any message.
                if (!resourcesCopied) {
                    return;
                }
                VideoAuDialog dialog = new VideoAuDialog(this);
                dialog.setListener(new VideoAuDialog.OnPicturePickerListener() {
                    @Override
                    public void onTakePhotoSelected() {
                        // Recording settings with durations in milliseconds: 5 to 30 s recording,
                        // 5 to 60 s video length, 5 s minimum crop, 25 fps, and the front camera
                        // with beauty level 80.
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
                                .setMaxDuration(30 * 1000) // 设置拍摄最大时长, ms
                                .setMinDuration(5 * 1000) // 设置拍摄最小时长, ms
                                .setVideoQuality(VideoQuality.SD) // 视频质量
                                .setGop(5)
                                .setMinVideoDuration(5 * 1000)   //设置视频最小时长
                                .setMaxVideoDuration(60 * 1000)       // 设置视频最大时长
                                .setMinCropDuration(5 * 1000)    // 最小裁剪时长
                                .setFrameRate(25)// 设置帧率帧/秒
                                .setCropMode(ScaleMode.PS)
                                .setSortMode(0)
                                .build();
                        AliyunVideoRecorder.startRecordForResult(PreciousPullActivity.this, REQUEST_RECORD_VIDEO, recordParam);
                    }

                    @Override
                    public void onTakeLocalVideoSelected() {
                        // Same settings as recording but with setNeedRecord(false), and started
                        // through the crop screen so the user picks an existing video.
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
                                .setMaxDuration(30 * 1000) // 设置拍摄最大时长, ms
                                .setMinDuration(5 * 1000) // 设置拍摄最小时长, ms
                                .setVideoQuality(VideoQuality.SD) // 视频质量
                                .setGop(5)
                                .setNeedRecord(false)
                                .setMinVideoDuration(5 * 1000)   //设置视频最小时长
                                .setMaxVideoDuration(60 * 1000)       // 设置视频最大时长
                                .setMinCropDuration(5 * 1000)    // 最小裁剪时长
                                .setFrameRate(25)// 设置帧率帧/秒
                                .setCropMode(ScaleMode.PS)
                                .setSortMode(0)
                                .build();
                        AliyunVideoCrop.startCropForResult(PreciousPullActivity.this, REQUEST_RECORD_VIDEO, recordParam);
                    }
                });

                dialog.show();

                break;
            case R.id.img_photo2:
                MobclickAgent.onEvent(this, "presious_pull_upload_pic_one");
                // A filled slot opens the preview at that slot instead of the picker.
                if(!TextUtils.isEmpty(photoPath2)){
                    previewImages("2");
                    return;
                }
                // Slot 2 turns cropping on in the picker, while slots 3 to 5 turn it off, so the
                // shared picker must be set up again on every tap.
                setStatusBarTranslucent(true);
                selectedImageSlot = 2;
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.img_photo3:
                MobclickAgent.onEvent(this, "presious_pull_upload_pic_two");
                if(!TextUtils.isEmpty(photoPath3)){
                    previewImages("3");
                    return;
                }
                setStatusBarTranslucent(false);
                selectedImageSlot = 3;
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.img_photo4:
                MobclickAgent.onEvent(this, "presious_pull_upload_pic_three");
                if(!TextUtils.isEmpty(photoPath4)){
                    previewImages("4");
                    return;
                }
                setStatusBarTranslucent(false);
                selectedImageSlot = 4;
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.img_photo5:
                MobclickAgent.onEvent(this, "presious_pull_upload_pic_four");
                if(!TextUtils.isEmpty(photoPath5)){
                    previewImages("5");
                    return;
                }
                setStatusBarTranslucent(false);
                selectedImageSlot = 5;
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
        }
    }
    /**
     * Builds a preview list of the filled slots, naming each item by its slot number, and opens it
     * at the tapped slot. For example, slots 2 and 4 filled with id "4" give position 1.
     */
    void previewImages(String id){
        if(TextUtils.isEmpty(id)){
            return;
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        if(!TextUtils.isEmpty(photoPath1)){
            ImageItem itm = new ImageItem();
            itm.path = photoPath1;
            itm.name = "1";
            images.add(itm);
        }

        if(!TextUtils.isEmpty(photoPath2)){
            ImageItem itm = new ImageItem();
            itm.path = photoPath2;
            itm.name = "2";
            images.add(itm);
        }

        if(!TextUtils.isEmpty(photoPath3)){
            ImageItem itm = new ImageItem();
            itm.path = photoPath3;
            itm.name = "3";
            images.add(itm);
        }
        if(!TextUtils.isEmpty(photoPath4)){
            ImageItem itm = new ImageItem();
            itm.path = photoPath4;
            itm.name = "4";
            images.add(itm);
        }
        if(!TextUtils.isEmpty(photoPath5)){
            ImageItem itm = new ImageItem();
            itm.path = photoPath5;
            itm.name = "5";
            images.add(itm);
        }
        // Stays 0 if the id matches no filled slot.
        int currentPostion = 0;
        for(int i = 0 ; i < images.size();i++){
            if(id.equals(images.get(i).name)){
                currentPostion = i;
            }
        }
        Intent intent = new Intent(this,ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", currentPostion);
        intent.putExtra("extra_from_items",true);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }

    /**
     * Empties one slot and shows its placeholder again.
     */
    @OnClick({R.id.img_delete1, R.id.img_delete2, R.id.img_delete3, R.id.img_delete4, R.id.img_delete5})
    public void onDeleteImgClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete1:
                // Slot 1 clears both the video and its cover, and hides the video badge.
                coverPath = null;
                videoPath = null;
                imgPhoto1.setImageBitmap(null);
                bgPhoto1.setVisibility(View.VISIBLE);
                imgDelete1.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
                break;
            case R.id.img_delete2:
                photoPath2 = null;
                imgPhoto2.setImageBitmap(null);
                bgPhoto2.setVisibility(View.VISIBLE);
                imgDelete2.setVisibility(View.GONE);
                break;
            case R.id.img_delete3:
                photoPath3 = null;
                imgPhoto3.setImageBitmap(null);
                bgPhoto3.setVisibility(View.VISIBLE);
                imgDelete3.setVisibility(View.GONE);
                break;
            case R.id.img_delete4:
                photoPath4 = null;
                imgPhoto4.setImageBitmap(null);
                bgPhoto4.setVisibility(View.VISIBLE);
                imgDelete4.setVisibility(View.GONE);
                break;
            case R.id.img_delete5:
                photoPath5 = null;
                imgPhoto5.setImageBitmap(null);
                bgPhoto5.setVisibility(View.VISIBLE);
                imgDelete5.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the current gender, date type, price and unit so the time screen can prefill them; its
     * result returns under REQUEST_SELECT_ASK.
     */
    @OnClick(R.id.rl_time)
    public void openTimeSelect() {
        MobclickAgent.onEvent(this, "precious_pull_choose_time_gender");
        Intent intent = new Intent(PreciousPullActivity.this, PreciousSelectAskActivity.class);
        intent.putExtra("genderRequirements", genderRequirements);
        intent.putExtra("dateType", dateType);
        intent.putExtra("price", price);
        intent.putExtra("unit", priceUnit);

        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_SELECT_ASK);
    }

    /**
     * Sends the current regions; the screen returns a replacement list under
     * REQUEST_SELECT_ADDRESS.
     */
    @OnClick(R.id.rl_address)
    public void openAddressSelect() {
        MobclickAgent.onEvent(this, "precious_pull_can_go_region");
        Intent intent = new Intent(PreciousPullActivity.this, PreciousSelectAddressActivity.class);
        intent.putStringArrayListExtra("address", addresses);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_SELECT_ADDRESS);
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast: slot 2 photo,
     * any photo, projects, regions, date type, theme. After that it builds the joined fields and
     * starts the uploads.
     */
    @OnClick(R.id.btn_release)
    public void submitRelease() {
        MobclickAgent.onEvent(this, "presious_pull_send");
        // Slot 2 must hold a photo; because this check comes first, a form without it never
        // reaches the later checks.
        if (TextUtils.isEmpty(photoPath2)) {
            ToastUtil.show(this, "请上传封面照片");
            return;
        } else if (TextUtils.isEmpty(photoPath1) &&
                TextUtils.isEmpty(photoPath2) &&
                TextUtils.isEmpty(photoPath3) &&
                TextUtils.isEmpty(photoPath4) && TextUtils.isEmpty(photoPath5)) {
            ToastUtil.show(this, "最少发布本人一张图片");
            return;
        }  else if (selectedProjects == null || selectedProjects.size() == 0) {
            ToastUtil.show(this, "请选择约会项目");
            return;
        } else if (addresses.size() == 0) {
            ToastUtil.show(this, "请选可赴地区");
            return;
        } else if (TextUtils.isEmpty(dateType)) {
            ToastUtil.show(this, "请选邀约时间及费用");
            return;
        } else if (TextUtils.isEmpty(etTheme.getText().toString())) {
            ToastUtil.show(this, "请输入邀约主题");
            return;
        }


        // Regions are joined with commas for the server, so ["A", "B"] becomes "A,B".
        addressText = "";
        for (int i = 0; i < addresses.size(); i++) {
            if (i == addresses.size() - 1) {
                addressText += addresses.get(i);
            } else {
                addressText += addresses.get(i) + ",";
            }
        }


        // Project ids are joined the same way, for example "3,7".
        projectIds = "";
        for (int i = 0; i < selectedProjects.size(); i++) {
            if (i == selectedProjects.size() - 1) {
                projectIds += selectedProjects.get(i).getId();
            } else {
                projectIds += selectedProjects.get(i).getId() + ",";
            }
        }
        showLoadingView();
        // Reset before any upload starts, so callbacks from this release count from zero.
        uploadedCount = 0;
        videoOssKey = null;

        File voiceFile = new File(FileUtils.getVoiceCacheDir() + "/recoder_demo.amr");
        // Voice is sent only when the playback panel is showing and the file exists; otherwise the
        // voice key and length are cleared so the server gets null.
        if (lyPlayRecording.getVisibility() == View.VISIBLE && voiceFile.exists()) {
            hasVoice = true;
            // Voice key is "voice/" + user id + a random UUID + ".amr". Uploading with type 2
            // makes its success count as a 200.
            voiceOssKey = "voice/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".amr";
            uploadToOss(voiceOssKey, voiceFile.getPath(), 2);
        } else {
            hasVoice = false;
            voiceOssKey = null;
            recordSeconds = null;
        }

        // imagePaths is assigned inside this call before the handler can run, so a voice success
        // always finds the list ready.
        uploadImages();
    }

    /**
     * Read by uploadHandler to decide how many 200 messages to wait for.
     */
    boolean hasVoice = false;
    private String voiceOssKey;
    private String recordSeconds;

    /**
     * Replaced on each release and read by uploadHandler for the expected success count.
     */
    List<String> imagePaths;

    /**
     * Gathers the filled slots in order 1 to 5, then compresses and uploads each one on a new
     * thread.
     */
    private void uploadImages() {
        imagePaths = new ArrayList<>();
        if (!TextUtils.isEmpty(photoPath1)) {
            imagePaths.add(photoPath1);
        }
        if (!TextUtils.isEmpty(photoPath2)) {
            imagePaths.add(photoPath2);
        }
        if (!TextUtils.isEmpty(photoPath3)) {
            imagePaths.add(photoPath3);
        }
        if (!TextUtils.isEmpty(photoPath4)) {
            imagePaths.add(photoPath4);
        }
        if (!TextUtils.isEmpty(photoPath5)) {
            imagePaths.add(photoPath5);
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                pictureOssKeys = "";
                for (int i = 0; i < imagePaths.size(); i++) {
                    String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    // Builds pictureOssKeys as it goes. For example, three images give "k1,k2,k3"
                    // and a single image gives just "k1".
                    if (imagePaths.size() == 1) {
                        pictureOssKeys = objectKey;
                    } else if (i == imagePaths.size() - 1) {
                        pictureOssKeys += objectKey;
                    } else {
                        pictureOssKeys += objectKey + ",";
                    }
                    try {
                        // Luban compresses each image first; if that throws IOException,
                        // BitmapUtils compresses it instead, and the upload still goes ahead.
                        String compressPath = Luban.with(PreciousPullActivity.this).load(new File(imagePaths.get(i))).get().getPath();
                        uploadToOss(objectKey, compressPath,0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        String compressPath = BitmapUtils.compressImage(
                                imagePaths.get(i));
                        uploadToOss(objectKey, compressPath,0);
                    }
                }
            }
        }.start();
    }

    /**
     * Uploads one file to the "sy-public" bucket under objectKey. Type 1 marks the video and
     * changes the success message sent to uploadHandler.
     */
    private void uploadToOss(final String objectKey, String compressPath, final int type) {
        PutObjectRequest putObjectRequest = new PutObjectRequest("sy-public", objectKey, compressPath);
        putObjectRequest.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                logProgress((PutObjectRequest) request, currentSize, totalSize);
            }

            public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%" + "currentSize==========: " + currentSize
                        + " totalSize===============:= "
                        + totalSize);
            }
        });
        // Callbacks arrive off the main thread, so results are only posted to uploadHandler, which
        // updates state and UI on the main thread.
        OssController.getOssClient().asyncPutObject(putObjectRequest, new OSSCompletedCallback() {
            @Override
            public void onFailure(OSSRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                logFailure((PutObjectRequest) request, clientException, serviceException);
            }

            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                logSuccess((PutObjectRequest) request, (PutObjectResult)result);
            }

            public void logSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                // Video success sends 300; image and voice success send 200.
                if(type == 1){
                    uploadHandler.sendEmptyMessage(300);
                }else {
                    uploadHandler.sendEmptyMessage(200);
                }
            }
            public void logFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Every failure posts 100 before logging, so the loading view is hidden even if
                // logging throws.
                uploadHandler.sendEmptyMessage(100);
                if (clientException != null) {
                    clientException.printStackTrace();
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
     * Sends every form value with the uploaded object keys to the server. It runs only from
     * uploadHandler, after all uploads have finished.
     */
    void submitPrecious() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addValuableTask(PrefManager.getInstance().getUserId(),
                PrefManager.getInstance().getLocation(), dateType,
                maxTime, minTime,
                null, MyUtils.normalizeWhitespace(etTheme.getText().toString()),
                MyUtils.normalizeWhitespace(etExplain.getText().toString()), voiceOssKey,
                recordSeconds, price, extraInfo, pictureOssKeys, projectIds, addressText, userGender, null, videoOssKey, priceUnit).enqueue(
                new retrofit2.Callback<OrderId>() {
                    @Override
                    public void onResponse(Call<OrderId> call, Response<OrderId> response) {
                        // A response that arrives after the activity started finishing is ignored.
                        if (isFinishing()) return;
                        hidnLoadingView();
                        // Server code 200 posts the added event, opens the success screen with the
                        // task id and from = 2, and closes this form.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            OrderId birefVo = response.body().getDatas();
                            EventBus.getDefault().post(new PreciousAddEven(""));
                            Intent intent = new Intent(PreciousPullActivity.this, ReleaseSuccessActivity.class);
                            intent.putExtra("taskId", birefVo.getTaskId());
                            intent.putExtra("from", 2);
                            startActivityWithAnimation_FromRightEnter(intent);
                            finish();
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(PreciousPullActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderId> call, Throwable t) {
                        hidnLoadingView();

                    }
                });
    }

    /**
     * Releases the voice player and destroys the location client, nulling both references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Copies the assets on the thread pool; resourcesCopied gates the slot 1 video actions.
     */
    private void copyAssets() {
        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Utils.copyAll(PreciousPullActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the main thread once the copy is done, so the flag is read on the same
                // thread by onSelectImgClicked.
                resourcesCopied = true;
            }
        };

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds filter directory paths under the cache directory's AliyunDemo folder, with a null
     * first entry.
     */
    private void initFilterPaths() {
        String dir = StorageUtils.getCacheDirectory(PreciousPullActivity.this).getAbsolutePath()
                + File.separator + "AliyunDemo" + File.separator;
        filterPaths = new String[]{
                null,
                dir + "filter/chihuang",
                dir + "filter/fentao",
                dir + "filter/hailan",
                dir + "filter/hongrun",
                dir + "filter/huibai",
                dir + "filter/jingdian",
                dir + "filter/maicha",
                dir + "filter/nonglie",
                dir + "filter/rourou",
                dir + "filter/shanyao",
                dir + "filter/xianguo",
                dir + "filter/xueli",
                dir + "filter/yangguang",
                dir + "filter/youya",
                dir + "filter/zhaoyang",
        };
    }

    /**
     * Passed as the filter list to both the recorder and the crop screen.
     */
    String[] filterPaths;
    /**
     * Count of finished image and voice uploads, reset in submitRelease and raised only in
     * uploadHandler.
     */
    int uploadedCount;
}
