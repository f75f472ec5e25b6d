/*
 * Collects a nickname, a gender, a square cropped avatar and an optional invitation code for a
 * registering user, then moves on to HomeActivity. The avatar picker goes from camera or album
 * through a crop step and leaves imageUri on the cropped file. complete then picks one of two
 * orders by registerType: for REGISTER_TYPE_PERFECT_INFO the avatar is compressed and uploaded to
 * OSS first, and its key is sent with initUser; otherwise initThirdUserInfo registers first, and
 * the avatar is uploaded and sent with updateAvatar afterwards. Both register replies pass through
 * saveUserData, which stores the user and settings in mPrefManager, starts IM login and calls
 * BaseAppManager.finishAll before opening HomeActivity.
 */
package com.sy.shenyue.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.PictureDialog;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.FileCache;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PicturePicker;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.utils.Uri2Path;
import com.sy.shenyue.utils.glider.GlideCircleTransform;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.RegisterResVo;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.UserSetting;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * 补全自己的信息
 */

public class PerfectDataActivity extends BaseActivity {
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.etUserName)
    EditText etUserName;
    @InjectView(R.id.tvWoman)
    TextView tvWoman;
    @InjectView(R.id.tvMan)
    TextView tvMan;
    @InjectView(R.id.ivMan)
    ImageView ivMan; // 男图标
    @InjectView(R.id.ivWowan)
    ImageView ivWowan;// 女图标
    @InjectView(R.id.etInvitationCode)
    EditText etInvitationCode; // 邀请码

    private String userId;
    /**
     * Chooses the submit order in complete and saveUserData; it defaults to 0 when the intent has
     * no such extra.
     */
    private int registerType;
    private String phone;
    private String msgVerify;
    private String openid;
    private String unionid;
    private String platform;
    private String password;
    private String confirm;
    /**
     * Stays empty until a gender row is tapped, then holds "0" for woman or "1" for man; complete
     * will not submit while it is empty.
     */
    private String gender;
    /**
     * Reassigned along the pick chain: first the camera target, then the source file, then
     * cropFile. complete only checks that it is non-null.
     */
    private Uri imageUri;
    /**
     * Starts empty and receives the OSS object key once an upload succeeds; submitRegister and
     * submitAvatar send this value.
     */
    private String avatarKey = "";
    private String nickname;
    private File cropFile;
    /**
     * The name limit in weighted units: 8 double-width characters or 16 single-width ones,
     * enforced by setupNameWatcher.
     */
    private int maxNameLength = 8;
    /**
     * complete stores blank input here as null before it is sent to either register call.
     */
    String invitationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read once here. Which ones are present depends on the registration route,
        // and missing strings stay null and are passed on to the API calls as null.
        userId = getIntent().getStringExtra("userId");
        registerType = getIntent().getIntExtra("registerType", 0);
        phone = getIntent().getStringExtra("phone");
        msgVerify = getIntent().getStringExtra("msgVerify");
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");
        platform = getIntent().getStringExtra("platform");
        password = getIntent().getStringExtra("password");
        confirm = getIntent().getStringExtra("confirm");
        // This has to come after super.onCreate, because it attaches a watcher to etUserName,
        // which must already be bound by then.
        setupNameWatcher();
    }

    /**
     * 选择性别，女生
     */
    @OnClick(R.id.llGenderOfWoman)
    void onWomanClick() {
        MobclickAgent.onEvent(this, "perfect_activity_gender_woman");
        // This is the gender value sent to the server; the next lines swap colours and icons so
        // that the woman row shows as selected.
        gender = "0";
        tvWoman.setTextColor(getResources().getColor(R.color.c24));
        tvMan.setTextColor(getResources().getColor(R.color.c10));
        ivMan.setImageResource(R.drawable.gender_of_man_unselect);
        ivWowan.setImageResource(R.drawable.gender_of_woman_select);
        ToastUtil.show(this,"性别确定后不\uf967能更\uf901改，请谨慎操作");
    }


    /**
     * 选择性别，男生
     */
    @OnClick(R.id.llGenderOfMan)
    void onManClick() {
        MobclickAgent.onEvent(this, "perfect_activity_gender_man");
        // Mirrors onWomanClick with "1", moving the selected styling to the man row; tapping the
        // same row again just reapplies it.
        gender = "1";
        tvWoman.setTextColor(getResources().getColor(R.color.c10));
        tvMan.setTextColor(getResources().getColor(R.color.c24));
        ivMan.setImageResource(R.drawable.gender_of_man_select);
        ivWowan.setImageResource(R.drawable.gender_of_woman_unselect);
        ToastUtil.show(this,"性别确定后不\uf967能更\uf901改，请谨慎操作");
    }


    /**
     * 完成按钮
     */
    @OnClick(R.id.btnComplete)
    void complete() {
        // Without a network nothing happens at all, not even a toast.
        if (NetworkUtil.isNetworkAvailable(this)) {
            MobclickAgent.onEvent(this, "perfect_activity_complete");
            // The name is trimmed first so that an all-space name counts as empty; only a
            // non-empty name goes on to normalizeWhitespace.
            nickname = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.show(this, getString(R.string.input_name_nick));
                return;
            } else {
                nickname = MyUtils.normalizeWhitespace(nickname);
            }

            // An avatar is required on both routes, and a gender must be chosen, before any
            // request goes out.
            if (imageUri == null) {
                ToastUtil.show(this, "您还没上传靓丽帅气的照片哦~");
                return;
            }
            if (TextUtils.isEmpty(gender)) {
               ToastUtil.show(this,"请选择性别");
                return;
            }


                invitationCode = etInvitationCode.getText().toString().trim();
                if(TextUtils.isEmpty(invitationCode)){
                    invitationCode = null;

                }
                // For REGISTER_TYPE_PERFECT_INFO the avatar goes first, because initUser needs
                // avatarKey. The other route registers first and uploads the avatar later from
                // saveUserData.
                if (registerType == Constant.REGISTER_TYPE_PERFECT_INFO) {
                    if (imageUri == null) {
                        submitRegister();
                    } else {
                        showLoadingView();
                        // Compression runs off the UI thread because Luban's get() blocks, and the
                        // same thread then starts the upload.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // 使用第三方工具压缩图片
                                try {
                                    File file = Luban.with(PerfectDataActivity.this)
                                            .load(new File(imageUri.getPath())).get();
                                    String path = file.getPath();
                                    uploadAvatar(path);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    String compressImage = BitmapUtils.compressImage(imageUri.getPath());
                                    uploadAvatar(compressImage);
                                }
                            }

                        }.start();

                    }
                } else {
                    registerWithPhone();
                }

            }
    }

    /**
     * Sends the profile with avatarKey to initUser for the userId from the intent. It is called
     * from the upload-success handler on the UI thread, after avatarKey has been set.
     */
    void submitRegister() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().initUser(userId, nickname, gender, avatarKey,invitationCode)
                .enqueue(new retrofit2.Callback<RegisterResVo>() {
                    @Override
                    public void onResponse(Call<RegisterResVo> call, Response<RegisterResVo> response) {
                        // UI work is skipped if the activity is already closing when the reply
                        // arrives.
                        if (!PerfectDataActivity.this.isFinishing()) {
                            hidnLoadingView();
                            // Only body code 200 counts as success and other codes show the server
                            // message. An HTTP error just hides the loader; a network failure
                            // also shows a network error.
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                RegisterResVo resVo = response.body();
                                UserInfo userInfo = resVo.getDatas().getUserInfo();
                                UserSetting userSetting = resVo.getDatas().getUserSetting();
                                saveUserData(userInfo, userSetting);
                            } else if (response.isSuccessful()) {
                                ToastUtil.show(PerfectDataActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResVo> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(PerfectDataActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Creates the account in one call from the phone, code, passwords and third-party ids, plus
     * the location, city code and weibo reason stored in mPrefManager.
     */
    void registerWithPhone() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().
                initThirdUserInfo(phone, msgVerify, password, confirm, nickname, gender, platform,
                        openid, unionid, mPrefManager.getLocation(),invitationCode,mPrefManager.getCityCode()
                ,mPrefManager.getWeiboReason()).
                enqueue(new retrofit2.Callback<RegisterResVo>() {
                    @Override
                    public void onResponse(Call<RegisterResVo> call, Response<RegisterResVo> response) {
                        if (!PerfectDataActivity.this.isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                RegisterResVo resVo = response.body();
                                UserInfo userInfo = resVo.getDatas().getUserInfo();
                                UserSetting userSetting = resVo.getDatas().getUserSetting();
                                // Token, user id and sig are stored before saveUserData because
                                // loginIm reads getUserSig, and the later upload and submitAvatar
                                // read getUserId.
                                mPrefManager.setToken(resVo.getDatas().getToken());
                                mPrefManager.setUserId(resVo.getDatas().getUserInfo().getId());
                                mPrefManager.setUserSig(resVo.getDatas().getSign());
                                saveUserData(userInfo, userSetting);
                            } else if (response.isSuccessful()) {
                                // The outcomes are handled the same way as in submitRegister.
                                ToastUtil.show(PerfectDataActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResVo> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(PerfectDataActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Persists the profile and settings and starts IM login. It then either goes home or, on the
     * phone route with an avatar, begins the upload.
     */
    private void saveUserData(UserInfo userInfo, UserSetting userSetting) {
        mPrefManager.saveUserInfo(userInfo.getId(), userInfo.getSyid(),
                userInfo.getAvatar(), userInfo.getNickname(), userInfo.getGender(),
                userInfo.getMobile(), userInfo.getAge(), userInfo.getSignature(),
                userInfo.isVip(), userInfo.getAvatarProve(), userInfo.getIdProve(),
                userInfo.getVideoProve(), userInfo.getCarProve(), userInfo.getIdProveTime(),
                userInfo.getCarProveTime(), userInfo.getVideoProveTime(), userInfo.getVipValidPeriod(),
                userInfo.getBackImageUrl(),userInfo.getMobileBind(),userInfo.getCarLogo(), userInfo.getVerifiedReason(),userInfo.getCompanyProve());
        // Any setting other than the exact string "0" becomes true, so null or "1" turns a setting
        // on and "0" turns it off.
        mPrefManager.saveSettings(!"0".equals(userSetting.getNotDisturb()),
                !"0".equals(userSetting.getVoice()),
                !"0".equals(userSetting.getVibration()),
                !"0".equals(userSetting.getMessage()),
                !"0".equals(userSetting.getGift()),
                !"0".equals(userSetting.getEngagement()),
                !"0".equals(userSetting.getPrivacy()));
        // IM login is asynchronous and is not awaited; the navigation below goes ahead whether the
        // login succeeds or not.
        loginIm(userInfo);

        // On this route the avatar was already uploaded before initUser, so nothing is left to
        // send.
        if (registerType == Constant.REGISTER_TYPE_PERFECT_INFO) {
            BaseAppManager.getInstance().finishAll();
            goToWithNoData(HomeActivity.class);

        } else {
            if (imageUri == null) {
                BaseAppManager.getInstance().finishAll();
                goToWithNoData(HomeActivity.class);
            } else {
                // The account exists at this point, so the avatar is compressed and uploaded, and
                // uploadAvatar's handlers take over the move to HomeActivity.
                showLoadingView();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // 使用第三方工具压缩图片
                        try {


                            File file = Luban.with(PerfectDataActivity.this)
                                    .load(new File(imageUri.getPath())).get();
                            String path = file.getPath();
                            uploadAvatar(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            String compressImage = BitmapUtils.compressImage(imageUri.getPath());
                            uploadAvatar(compressImage);
                        }
                    }

                }.start();
            }
        }
    }

    /**
     * Logs into the IM service with the new user id and the sig held in mPrefManager; a failure is
     * only logged.
     */
    private void loginIm(UserInfo userInfo) {
        LoginBusiness.loginIm(userInfo.getId(), mPrefManager.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.info("dev", "腾讯登录界面聊天登录失败" + i + ":" + s);
            }

            @Override
            public void onSuccess() {

                //初始化程序后台后消息推送
                LogUtil.info("dev", "腾讯登录界面聊天登录成功:");
                // On success, the app is marked as logged in to IM, and the PushUtil and
                // MessageEvent singletons are created at this point.
                BaseApplication.getInstance().imLoggedIn = true;
                PushUtil.getInstance();
                //初始化消息监听
                MessageEvent.getInstance();
            }
        });

    }

    /**
     * Offers album or camera: request code 3 is the album pick and 1 is the camera capture, and
     * onActivityResult sends both to cropping.
     */
    @OnClick(R.id.userIcon)
    void pickUserIcon() {
        MobclickAgent.onEvent(this, "perfect_activity_user_icon_press");
        PictureDialog dialog = new PictureDialog(this);
        dialog.setPickerListener(new PictureDialog.OnPicturePickerListener() {
            @Override
            public void onTakeAlbum() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, 3);
            }

            @Override
            public void onTakePhoto() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture target is kept in imageUri before launching, because with
                // EXTRA_OUTPUT the camera writes to that file and returns no uri for it.
                imageUri = PicturePicker.createImageUri(PerfectDataActivity.this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            MobclickAgent.onEvent(this, "perfect_activity_user_icon_success");
            switch (requestCode) {
                case 1:
                    cropImage(imageUri);
                    break;
                // Code 2 is the crop result. By now cropImage has pointed imageUri at cropFile, so
                // that file is what Glide shows, clipped to a circle.
                case 2:
                    if (imageUri == null) {
                        ToastUtil.show(this, getString(R.string.select_pic_failed));
                    } else {
                        Glide.with(this).load(imageUri)
                                .transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).into(userIcon);
                    }
                    break;
                case 3:
                    // The album result carries the picked content uri in data, and that uri is
                    // cropped.
                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Turns the source uri into a file uri through Uri2Path, then launches the system crop
     * activity for a 1:1 image written to a new cache file.
     */
    private void cropImage(Uri uri) {
        imageUri = Uri.fromFile(new File(Uri2Path.getPath(this, uri)));

        Intent intent = new Intent("com.android.camera.action.CROP");
        // The intent takes the source uri here; imageUri is only replaced by the output file
        // further down.
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data set to false, the crop writes to EXTRA_OUTPUT instead of returning a
        // bitmap in the result.
        intent.putExtra("return-data", false);

        // The file is named by the current time in milliseconds, e.g. 1234567.png, in the
        // FileCache directory.
        cropFile = new File(FileCache.getInstance(this).getCacheDir(),
                System.currentTimeMillis() + ".png");
        if (!cropFile.exists()) {
            try {
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // If the file can't be created, the crop is not started and imageUri stays on the
                // source file.
                return;
            }
        }
        imageUri = Uri.fromFile(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 2);
    }

    /**
     * These hooks are read by BaseActivity: no action bar, the perfect-data layout and a null
     * title.
     */
    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_data;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Uploads the compressed file to the sy-public OSS bucket under a new key. It is called on the
     * compression thread, and the result handlers post their view work through runOnUiThread.
     */
    private void uploadAvatar(String avatarPath) {

        String USER_AVATAR_FILE = "";
        // The key prefix is the stored user id, else the pic token, else nothing. For example,
        // user id 42 gives image/42 followed directly by a UUID and .jpg.
        if (!TextUtils.isEmpty(PrefManager.getInstance().getUserId())) {
            USER_AVATAR_FILE = PrefManager.getInstance().getUserId();
        } else {
            if (!TextUtils.isEmpty(mPrefManager.getPicToken())) {
                USER_AVATAR_FILE = mPrefManager.getPicToken();
            }
        }
        final String key = "image/" + USER_AVATAR_FILE + UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest("sy-public", key, avatarPath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Upload progress is only logged.
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.debug("mine", "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleUploadFailure(request, clientExcepion, serviceException);

            }

            public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.debug("mine", "====================UploadSuccess===============================================");
                // avatarKey is set before the switch to the UI thread so that submitRegister and
                // submitAvatar read the new key.
                avatarKey = key;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the perfect-info route the upload was the first step, so initUser
                        // runs now. On the phone route the account already exists, so the key is
                        // saved locally and sent with updateAvatar.
                        if (registerType == Constant.REGISTER_TYPE_PERFECT_INFO) {
                            submitRegister();
                        } else {
                            mPrefManager.setHeadIcon(key);
                            submitAvatar();
                        }
                    }
                });
            }

            public void handleUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtil.debug("mine", "====================UploadFailure===============================================");
                // 请求失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the phone route the account already exists, so a failed upload still
                        // moves on to HomeActivity without an avatar. On the perfect-info route
                        // the user stays on this screen and can tap complete again.
                        hidnLoadingView();
                        if (registerType != Constant.REGISTER_TYPE_PERFECT_INFO) {
                            BaseAppManager.getInstance().finishAll();
                            goToWithNoData(HomeActivity.class);
                        }

                    }
                });

                // Either exception may be null, and each one is only logged.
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
     * Sends avatarKey for the stored user id. The reply is not inspected, and both outcomes go to
     * HomeActivity.
     */
    void submitAvatar() {
        RetrofitHelper.getInstance().getApi().updateAvatar
                (mPrefManager.getUserId(), avatarKey, "2").enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseAppManager.getInstance().finishAll();
                goToWithNoData(HomeActivity.class);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                BaseAppManager.getInstance().finishAll();
                goToWithNoData(HomeActivity.class);
            }
        });
    }

    /**
     * Enforces the weighted name limit as the user types, cutting the text at the first character
     * that would push the total past maxNameLength * 2 units.
     */
    void setupNameWatcher() {
        etUserName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself rather than s, and trims it, so text that gets cut also
                // loses its leading and trailing spaces.
                Editable editable = etUserName.getText();
                String content = editable.toString().trim();
                int selEndIndex = Selection.getSelectionEnd(editable);
                // 半角字符（空格到 'z'）计 1，其余计 2
                int charCount = 0;
                for (int i = 0; i < content.length(); i++) {
                    char c = content.charAt(i);
                    // The range 0x20 to 0x7a covers space through 'z', so '{', '~' and any
                    // non-ASCII character weigh 2.
                    if ((c >= 0x0020) && (c <= 0x007a)) {
                        charCount += 1;
                    } else {
                        charCount += 2;
                    }
                    // With the limit of 16: nine Chinese characters reach 18 at index 8, so the
                    // text is cut to the first eight; 17 letters reach 17 at index 16, so 16 are
                    // kept.
                    if (charCount > maxNameLength * 2) {
                        String newStr = content.substring(0, i);
                        // setText triggers this watcher again, but the shortened text fits, so it
                        // is not cut a second time.
                        etUserName.setText(newStr);
                        editable = etUserName.getText();
                        int newLen = editable.length();
                        // The old cursor position is clamped to the new length so that
                        // setSelection stays in range.
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        Selection.setSelection(editable, selEndIndex);
                        Toast.makeText(PerfectDataActivity.this, "最大长度为" + maxNameLength * 2 + "个字符或" + maxNameLength + "个汉字", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

}
