/*
 * Edits the current user's profile. onCreate reads a UserInfo extra and fills the rows. Each row
 * handler either opens a text editor activity whose reply returns through onActivityResult, or
 * opens a wheel or date dialog that writes into the row's TextView directly. The avatar path runs
 * from camera or album through cropImage to the crop result, with imageUri holding the picture to
 * upload and croppedUri the last accepted crop. The title-bar confirm action submits at once when
 * imageUri is null; otherwise it compresses and uploads the picture on a worker thread, stores the
 * object key in avatar and then submits.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.PictureDialog;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.DateFormat;
import com.sy.shenyue.utils.DateUtils;
import com.sy.shenyue.utils.FileCache;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PicturePicker;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.utils.Uri2Path;
import com.sy.shenyue.utils.glider.GlideCircleTransform;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.wheel.FiledName;
import com.sy.shenyue.widget.wheel.SelectDataListener;
import com.sy.shenyue.widget.wheel.SingleLineWheelDialog;
import com.sy.shenyue.widget.wheel.ThreeWheelNoLinkDialog;
import com.sy.shenyue.widget.wheel.TimeDialog;
import com.sy.shenyue.widget.wheel.TripleWheelDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * 描述: 修改个人信息
 */
public class EditInfoActivity extends BaseActivity {
    @InjectView(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;
    @InjectView(R.id.tvUserSing)
    TextView tvUserSing;
    @InjectView(R.id.tvSchool)
    TextView tvSchool;
    @InjectView(R.id.tvMeasurements)
    TextView tvMeasurements;
    @InjectView(R.id.tvBirthday)
    TextView tvBirthday;
    @InjectView(R.id.tvHeight)
    TextView tvHeight;
    @InjectView(R.id.tvWeight)
    TextView tvWeight;
    @InjectView(R.id.tvConstellation)
    TextView tvConstellation;
    @InjectView(R.id.tvFeeling)
    TextView tvFeeling;
    @InjectView(R.id.tvResident)
    TextView tvResident;
    @InjectView(R.id.tvOccupation)
    TextView tvOccupation;
    @InjectView(R.id.tvIncome)
    TextView tvIncome;
    /**
     * Request codes for the three text-editor screens start at 1000, which keeps them apart from
     * the 1, 2 and 3 that onActivityResult uses for camera, crop and album results.
     */
    private static final int REQUEST_NICK_NAME = 1000;
    private static final int REQUEST_USER_SING = REQUEST_NICK_NAME + 1;
    private static final int REQUEST_SCHOOL = REQUEST_USER_SING + 1;
    /**
     * Comes from the launching intent; when it is absent the rows stay empty and avatar keeps its
     * empty default.
     */
    UserInfo userInfo;
    private File imageFile;//图片文件
    private Uri imageUri;//图片uri地址
    /**
     * Set only when a crop succeeds, so it names a finished crop output or is null.
     */
    private Uri croppedUri;
    //上传头像至服务器后的地址
    private String avatar = "";
    /**
     * Bare numbers without units, such as 170 for a row showing 170cm; submitUserInfo sends these
     * rather than the row text.
     */
    private String height;
    private String weight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public String getTitleText() {
        return "基本信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        showUserInfo();
        initTitleActionBar();
    }

    private void showUserInfo() {
        if (userInfo != null) {
            // The stored avatar value is an object key that is appended to the resource host to
            // form the image URL. The key itself is kept in avatar, so an unchanged picture is
            // resubmitted as is.
            ImageLoaderUtils.loadAvatar(this, ivUserIcon, "http://resource.app.example/" + userInfo.getAvatar());
            avatar = userInfo.getAvatar();
            tvNickName.setText(userInfo.getNickname());
            tvUserSing.setText(userInfo.getSignature());
            tvBirthday.setText(userInfo.getBirthday());
            // An empty height shows a blank row instead of a bare unit; the same holds for weight
            // below.
            if (TextUtils.isEmpty(userInfo.getHeight()))
                tvHeight.setText("");
            else
                tvHeight.setText(userInfo.getHeight() + "cm");
            height = userInfo.getHeight();

            if (TextUtils.isEmpty(userInfo.getWeight()))
                tvWeight.setText("");
            else
                tvWeight.setText(userInfo.getWeight() + "kg");
            weight = userInfo.getWeight();
            // Age and constellation share one row, joined by the 岁/ separator. The row is display
            // only: submitUserInfo does not send it.
            tvConstellation.setText(userInfo.getAge() + "岁/" + userInfo.getConstellation());
            tvResident.setText(userInfo.getAddress());
            tvFeeling.setText(userInfo.getEmotion());
            tvOccupation.setText(userInfo.getJob());
            tvIncome.setText(userInfo.getIncome());
            tvMeasurements.setText(userInfo.getMeasurements());
            tvSchool.setText(userInfo.getSchool());
        }
    }

    private void initTitleActionBar() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // A null imageUri means no finished crop is pending, so the profile is sent with
                // the current avatar key.
                if (imageUri == null) {
                    submitUserInfo();
                } else {
                    showLoadingView();
                    // Luban's get() compresses synchronously and uploadAvatar starts the network
                    // put, so both run off the UI thread. The loading view stays up until the
                    // upload callbacks hide it.
                    new Thread() {
                        public void run() {
                            super.run();

                            try {
                                File newFile = Luban.with(EditInfoActivity.this).load(new File(imageUri.getPath())).get();
                                uploadAvatar(newFile.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // If Luban fails with an IOException, the upload still goes ahead
                                // with a file compressed by BitmapUtils.
                                uploadAvatar(BitmapUtils.compressImage(imageUri.getPath()));
                            }
                        }
                    }.start();
                }
            }
        }));
    }

    /**
     * 提交个人信息
     */
    void submitUserInfo() {
        showLoadingView();
        // Sends the avatar key, the bare height and weight numbers, and the trimmed text of the
        // other rows; the birthday goes exactly as shown in its row.
        RetrofitHelper.getInstance().getApi().updateUserInfo(mPrefManager.getUserId(),//
                avatar,//
                tvNickName.getText().toString().trim(),//
                tvBirthday.getText().toString().trim(),//
                height, //
                weight,//
                tvUserSing.getText().toString().trim(),//
                tvFeeling.getText().toString().trim(),//
                tvResident.getText().toString().trim(),//
                tvOccupation.getText().toString().trim(),//
                tvIncome.getText().toString().trim(),//
                tvMeasurements.getText().toString().trim(),//
                tvSchool.getText().toString().trim()//
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                // Only HTTP success with body code 200 closes the screen with RESULT_OK and an
                // empty intent. Any other code shows the server message, and an HTTP error or
                // network failure just hides the loading view and leaves the screen open.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response.isSuccessful()) {
                    ToastUtil.show(EditInfoActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    @OnClick(R.id.rlUserIcon)
    void rlUserIcon() {
        PictureDialog pictureDialog = new PictureDialog(this);
        pictureDialog.setPickerListener(new PictureDialog.OnPicturePickerListener() {
            @Override
            public void onTakeAlbum() {
                // An album pick uses request 3 and returns the chosen image as the result's data
                // Uri.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 3);
            }

            @Override
            public void onTakePhoto() {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes to EXTRA_OUTPUT and its returned data is not used, so the
                // target Uri is kept in imageUri for request 1 to crop.
                imageUri = PicturePicker.createImageUri(EditInfoActivity.this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            }
        });
        pictureDialog.show();
    }

    @OnClick(R.id.rlNickName)
    void onNickNameClick() {
        // EditActivity receives the current text as contentStr and a type code (1 nickname, 2
        // signature, 5 school), and returns the edited text in the tag extra.
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "昵称");
        intent.putExtra("contentStr", tvNickName.getText().toString().trim());
        intent.putExtra("type", 1);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_NICK_NAME);
    }

    @OnClick(R.id.rlUserSing)
    void onUserSingClick() {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "个性签名");
        intent.putExtra("contentStr", tvUserSing.getText().toString().trim());
        intent.putExtra("type", 2);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_USER_SING);
    }

    @OnClick(R.id.rlSchool)
    void onSchoolClick() {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("title", "毕业院校");
        intent.putExtra("contentStr", tvSchool.getText().toString().trim());
        intent.putExtra("type", 5);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_SCHOOL);
    }

    @OnClick(R.id.rlMeasurements)
    void onMeasurementsClick() {
        ThreeWheelNoLinkDialog dialog = new ThreeWheelNoLinkDialog(this);
        // The three wheels are independent, and bust and hip share one array. The dialog starts on
        // 80cm, 60cm and 80cm; picking those values writes 80cm/60cm/80cm to the row.
        dialog.setData("三围", R.array.xiongAndTunArray, R.array.yaoArray, R.array.xiongAndTunArray, "80cm", "60cm", "80cm");
        dialog.setSelectListener((xiong, yao, tun) -> {
            tvMeasurements.setText(xiong + "/" + yao + "/" + tun);
            dialog.dismiss();
        });
        dialog.show();
    }

    @OnClick(R.id.rlBirthday)
    void onBirthdayClick() {
        // The picker opens on the current birthday when its row splits into three dash-separated
        // numbers. Otherwise it opens on today's date from DateFormat with the year reduced by
        // eighteen. Non-numeric parts make Integer.valueOf throw.
        String todayStr = DateFormat.formatDate(System.currentTimeMillis());
        String[] today = todayStr.split("-");
        TimeDialog dialog;
        if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
            String str = tvBirthday.getText().toString();
            String[] strs = str.split("-");
            if (strs != null && strs.length == 3)
                dialog = new TimeDialog(this, Integer.valueOf(strs[0]), Integer.valueOf(strs[1]), Integer.valueOf(strs[2]));
            else
                dialog = new TimeDialog(this, Integer.valueOf(today[0]) - 18, Integer.valueOf(today[1]), Integer.valueOf(today[2]));
        } else
            dialog = new TimeDialog(this, Integer.valueOf(today[0]) - 18, Integer.valueOf(today[1]), Integer.valueOf(today[2]));
        dialog.setOnSelectDataListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                // The picked value is parsed as yyyy-MM-dd for the age and split by
                // getConstellation for the sign. An unparsable value leaves date null, which
                // getAge rejects with an exception.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                ParsePosition pos = new ParsePosition(0);
                Date date = format.parse(data, pos);
                tvConstellation.setText(getAge(date) + "岁/" + getConstellation(data));
                // The birthday row takes DateUtils' normalized form of the value, which is what
                // submitUserInfo sends.
                tvBirthday.setText(DateUtils.normalizeDate(data));
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlConstellation)
    void onConstellationClick() {
        // Same body as onBirthdayClick: the sign is derived from the birthday, so this row edits
        // the birthday and refreshes both rows.
        String todayStr = DateFormat.formatDate(System.currentTimeMillis());
        String[] today = todayStr.split("-");
        TimeDialog dialog;
        if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
            String str = tvBirthday.getText().toString();
            String[] strs = str.split("-");
            if (strs != null && strs.length == 3)
                dialog = new TimeDialog(this, Integer.valueOf(strs[0]), Integer.valueOf(strs[1]), Integer.valueOf(strs[2]));
            else
                dialog = new TimeDialog(this, Integer.valueOf(today[0]) - 18, Integer.valueOf(today[1]), Integer.valueOf(today[2]));
        } else
            dialog = new TimeDialog(this, Integer.valueOf(today[0]) - 18, Integer.valueOf(today[1]), Integer.valueOf(today[2]));
        dialog.setOnSelectDataListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                ParsePosition pos = new ParsePosition(0);
                Date date = format.parse(data, pos);
                tvConstellation.setText(getAge(date) + "岁/" + getConstellation(data));
                tvBirthday.setText(DateUtils.normalizeDate(data));
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlHeight)
    void onHeightClick() {
        SingleLineWheelDialog dialog = new SingleLineWheelDialog(this);
        if (!TextUtils.isEmpty(height)) {
            // Preselects the stored height with its unit restored, or 160cm when none is stored.
            dialog.setDataByIndex("身高", R.array.height, height + "cm");
        } else {
            dialog.setDataByIndex("身高", R.array.height, "160cm");
        }
        dialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                tvHeight.setText(data);
                // Drops the last two characters to keep the number, so 175cm becomes 175; every
                // entry must end in a two-character unit.
                height = data.substring(0, data.length() - 2);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlWeight)
    void onWeightClick() {
        SingleLineWheelDialog dialog = new SingleLineWheelDialog(this);
        if (!TextUtils.isEmpty(weight)) {
            dialog.setDataByIndex("体重", R.array.weight, weight + "kg");
        } else {
            dialog.setDataByIndex("体重", R.array.weight, "70kg");
        }
        dialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                tvWeight.setText(data);
                // Uses the same unit stripping as height: 65kg becomes 65.
                weight = data.substring(0, data.length() - 2);

            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlFeeling)
    void onFeelingClick() {
        SingleLineWheelDialog dialog = new SingleLineWheelDialog(this);
        // Preselects the row's current text, or a fixed default entry when the row is empty;
        // occupation and income below do the same.
        if (!TextUtils.isEmpty(tvFeeling.getText().toString())) {
            dialog.setDataByIndex("感情", R.array.feeling, tvFeeling.getText().toString());
        } else {
            dialog.setDataByIndex("感情", R.array.feeling, "单身");
        }

        dialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                tvFeeling.setText(data);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlResident)
    void onResidentClick() {
        TripleWheelDialog dialog = new TripleWheelDialog(this);
        // The two-argument show takes the title and a FiledName naming the city.json data and its
        // keys; the chosen text goes straight to tvResident.
        dialog.show("常驻地", new FiledName("city.json", "citylist", "c", "a", "p", "n", "s"));
        dialog.setOnSelectDataListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                tvResident.setText(data);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlOccupation)
    void onOccupationClick() {
        SingleLineWheelDialog dialog = new SingleLineWheelDialog(this);
        if (!TextUtils.isEmpty(tvOccupation.getText().toString())) {
            dialog.setDataByIndex("职业", R.array.occupation, tvOccupation.getText().toString());
        } else {
            dialog.setDataByIndex("职业", R.array.occupation, "IT/互联网");
        }
        dialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                tvOccupation.setText(data);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlIncome)
    void onIncomeClick() {
        SingleLineWheelDialog dialog = new SingleLineWheelDialog(this);
        if (!TextUtils.isEmpty(tvIncome.getText().toString())) {
            dialog.setDataByIndex("收入", R.array.income, tvIncome.getText().toString());
        } else {
            dialog.setDataByIndex("收入", R.array.income, "3000~5000");
        }
        dialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String data, int selectType) {
                tvIncome.setText(data);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results keep the previous image and text; a cancelled photo or crop also puts
        // imageUri back to the last cropped image, or null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Text-editor results replace their row with the tag extra, but only when data is
                // present.
                case REQUEST_NICK_NAME:
                    if (data != null) {
                        String tag = data.getStringExtra("tag");
                        tvNickName.setText(tag);
                    }
                    break;
                case REQUEST_USER_SING:
                    if (data != null) {
                        String tag = data.getStringExtra("tag");
                        tvUserSing.setText(tag);
                    }
                    break;
                case REQUEST_SCHOOL:
                    if (data != null) {
                        String tag = data.getStringExtra("tag");
                        tvSchool.setText(tag);
                    }
                    break;
                // Camera result: the photo was written to imageUri before launch, so the intent
                // data is not read.
                case 1:
                    //拍照后裁剪
                    cropImage(imageUri);
                    break;
                case 2:
                    // Crop result: imageUri is the crop output set by cropImage, and it becomes
                    // croppedUri and is shown as a circle preview. A null imageUri shows a failure
                    // toast instead.
                    if (imageUri == null) {
                        ToastUtil.show(this, getString(R.string.select_pic_failed));
                        return;
                    }
                    croppedUri = imageUri;
                    //设置圆形图片
                    Glide.with(this)
                            .load(imageUri)
                            .transform(new GlideCircleTransform(this))
                            .into(ivUserIcon);
                    break;
                case 3:
                    //相册选图后裁剪
                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1 || requestCode == 2) {
            imageUri = croppedUri;
        }
    }

    //图片裁剪
    private void cropImage(Uri uri) {
        // Resolves the incoming Uri to a file path and uses that file as the crop input. Uri2Path
        // must yield a path, since new File throws on null.
        imageUri = Uri.fromFile(new File(Uri2Path.getPath(this, uri)));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        // Requests a square crop written to EXTRA_OUTPUT instead of returned in the result, which
        // is why case 2 reads imageUri and not data.
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        // Output goes to a new file in the app cache directory, named by the current milliseconds.
        // If the file cannot be created, no crop starts and imageUri is left on the source file.
        imageFile = new File(FileCache.getInstance(EditInfoActivity.this).getCacheDir(), System.currentTimeMillis() + ".png");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        // From here imageUri names the crop output, which both the crop result and the later
        // upload read.
        imageUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 2);
    }

    private void uploadAvatar(String filePath) {
        // The object key joins image/, the user id and a random UUID with no separator, so user 42
        // gives image/42 followed by the UUID and .jpg. The bucket is sy-public.
        String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest("sy-public", objectKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; nothing in the UI reflects it.
                LogUtil.debug("mine", "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        // Callbacks arrive on an OSS SDK thread, so the view work in them is posted with
        // runOnUiThread.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.debug("mine", "====================UploadSuccess===============================================");
                // The new key replaces avatar before submitUserInfo reads it, so the profile
                // request carries the uploaded picture.
                avatar = objectKey;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidnLoadingView();
                        // Hides the upload loading view before submitUserInfo shows its own.
                        submitUserInfo();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure nothing is submitted. imageUri stays set, so pressing confirm again
                // repeats the compression and upload.
                LogUtil.debug("mine", "====================UploadFailure===============================================");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidnLoadingView();
                    }
                });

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

    /**
     * Row i serves month i+1: it holds the sign before that month's cutoff day, then the sign from
     * the cutoff on.
     */
    String[][] constellationPairs = {
            {"摩羯座", "水瓶座",},
            {"水瓶座", "双鱼座",},
            {"双鱼座", "白羊座",},
            {"白羊座", "金牛座",},
            {"金牛座", "双子座",},
            {"双子座", "巨蟹座",},
            {"巨蟹座", "狮子座",},
            {"狮子座", "处女座",},
            {"处女座", "天秤座",},
            {"天秤座", "天蝎座",},
            {"天蝎座", "射手座",},
            {"射手座", "摩羯座",}
    };

    /**
     * Cutoff day for each month, with index 0 for month 1; a day on or after the cutoff picks the
     * second sign of the row.
     */
    int[] constellationDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public String getConstellation(String birthday) {
        // Expects a dash-separated year, month and day, with the month from 1 to 12. For month 3
        // and day 25, the cutoff is constellationDays[2] = 21, and since 25 ≥ 21 the second sign
        // of row 2 is returned; day 20 would give the first.
        String[] data = birthday.split("-");
        int month = constellationDays[Integer.parseInt(data[1]) - 1];
        String[] values = constellationPairs[Integer.parseInt(data[1]) - 1];
        if (Integer.parseInt(data[2]) >= month) {
            return values[1];
        } else {
            return values[0];
        }
    }

    public int getAge(Date birthDay) {
        if (birthDay == null)
            throw new RuntimeException("出生日期不能为null");

        // Works from years and months only: the difference of the years, minus one when the
        // current month is earlier than the birth month. The day is ignored, so a birthday later
        // this month already counts.
        Date nt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfmm = new SimpleDateFormat("MM");
        String y = sdf.format(birthDay);
        String n = sdf.format(nt);
        String m = sdfmm.format(birthDay);
        String nm = sdfmm.format(nt);

        int age = Integer.parseInt(n) - Integer.parseInt(y);
        // 如果出生月份大于当前月份，则年龄-1
        if (nm.compareTo(m) < 0) {
            age -= 1;
        }
        // A birthday in the future gives a negative difference, which is clamped to 0.
        return age < 0 ? 0 : age;
    }
}
