/*
 * Lets the user pick a front and a back ID photo, compresses each one and uploads it to Alibaba
 * OSS, then sends both object keys to the server. onActivityResult fills frontImagePath and
 * backImagePath. submitAuth needs both paths and starts a worker thread that handles the front
 * photo first. Each upload success callback stores its key and then either starts the back upload
 * or calls submitIdInfo, so the server request goes out only after both keys are set. A title-bar
 * action opens FastIDAuActivity instead, and returning from it closes this screen.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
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

public class IDAuActivity extends BaseActivity {


    /**
     * onActivityResult uses these request codes to tell the front pick, the back pick and the
     * fast-auth return apart; they only need to differ from each other within this activity.
     */
    public static final int requestPickFront = 1001;
    public static final int requestPickBack = 1002;
    public static final int requestFastAuth = 1003;

    @InjectView(R.id.ivPhone1)
    ImageView ivPhone1;
    @InjectView(R.id.ivPhone2)
    ImageView ivPhone2;
    @InjectView(R.id.btn_release)
    Button btnRelease;

    RelativeLayout rootLayout;

    /**
     * Local file paths of the chosen photos. Both stay null until a pick comes back with result
     * code 1004, and submitAuth refuses to start while either is null.
     */
    String frontImagePath;
    String backImagePath;

    /**
     * OSS object keys written by the upload callbacks and read by submitIdInfo. A failed upload
     * leaves any key from an earlier attempt in place.
     */
    String frontUploadKey;
    String backUploadKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configImagePicker();
        setupImageSizes();
        ((TextView) getTitleActionBar().addAction(new TitleActionBar.ActionItem("快速认证", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                Intent intent = new Intent(IDAuActivity.this, FastIDAuActivity.class);
                startActivityForResult(intent, requestFastAuth);
            }
        }))).setTextColor(ContextCompat.getColor(this, R.color.c24));
    }

    private void setupImageSizes() {
        // Each photo is a square whose side is half the screen width minus PxToDp.dpToPx(this,
        // 30). Example: on a 1080 px screen where that call returns 90, each side is (1080 - 90) /
        // 2 = 495 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 30.0F))/2, (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 30.0F))/2);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 30.0F))/2, (MyUtils.getScreenWidth() - PxToDp.dpToPx(this, 30.0F))/2);
        ivPhone1.setLayoutParams(layoutParams);
        ivPhone2.setLayoutParams(layoutParams2);
    }

    //配置照片选择参数
    private void configImagePicker() {
        // These settings are stored on the instance returned by ImagePicker.getInstance(), not on
        // this activity.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    @OnClick(R.id.cardView1)
    void llPhone1() {
        //点击图片进入相册
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestPickFront);
    }

    @OnClick(R.id.cardView2)
    void llPhone2() {
        //点击图片进入相册
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestPickBack);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picks are accepted only when the result code is 1004. Any other code, such as a
        // cancelled pick, leaves the previous photo and path untouched.
        if (resultCode == 1004) {
            if (data != null && requestCode == requestPickFront) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    Glide.with(BaseApplication.getAppContext())
                            .load(images.get(0).path)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPhone1);
                    frontImagePath = images.get(0).path;
                }

            }
            if (data != null && requestCode == requestPickBack) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    Glide.with(BaseApplication.getAppContext())
                            .load(images.get(0).path)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPhone2);

                    backImagePath = images.get(0).path;
                }

            }
        }

        // This check sits outside the 1004 block, so returning from FastIDAuActivity with any
        // result code, a back press included, also closes this screen.
        if(requestCode == requestFastAuth) {
            //从快速认证返回后退出当前界面
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idau;
    }

    @Override
    public String getTitleText() {
        return "身份认证";
    }


    @OnClick(R.id.btn_release)
    public void submitAuth() {
        // Both sides are required before anything is uploaded. If one is missing, only a toast is
        // shown and no loading view appears.
        if(frontImagePath == null  ||  backImagePath == null) {
            ToastUtil.show(this, "请拍摄");
            return;
        }

        showLoadingView();

        // Luban's get() compresses synchronously on the calling thread, so the work runs on a new
        // Thread to keep it off the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    File file = Luban.with(IDAuActivity.this).load(new File(frontImagePath)).get();
                    uploadImage("1", file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    //图片压缩失败，改用BitmapUtils处理后上传
                    uploadImage("1", BitmapUtils.compressImage(frontImagePath));
                }
            }
        }.start();

    }

    /**
     * 上传
     */
    private void uploadImage(final String type, String imagePath) {
        // Keys are unique per attempt: the user id is followed directly by a random UUID with no
        // separator. For example, user id 42 gives image/42, then the 36-character UUID, then
        // .jpg.
        final String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest("sy-public", objectKey, imagePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                logProgress(request, currentSize, totalSize);
            }

            void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            private void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "====================UploadSuccess===============================================");
                // type tells which side just finished: "1" is the front, and any other value is
                // treated as the back and triggers the server report.
                if ("1".equals(type)) {
                    frontUploadKey = objectKey;
                    //正面身份证上传成功，接着上传反面身份证
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                File file = Luban.with(IDAuActivity.this).load(new File(backImagePath)).get();;
                                uploadImage("2",file.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                //图片压缩失败，改用BitmapUtils处理后上传
                                uploadImage("2",BitmapUtils.compressImage(backImagePath));
                            }
                        }
                    }.start();

                } else {
                    backUploadKey = objectKey;
                    //两张照片全部上传服务器成功，告知服务器
                    submitIdInfo();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadError(request, clientExcepion, serviceException);
            }

            private void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any upload failure stops the chain. The loading view is hidden and the error is
                // only logged, so the user must press submit again, which restarts from the front
                // photo.
                hidnLoadingView();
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

    void submitIdInfo() {
        // Sends the user id and the two object keys through updateProve, with null in every other
        // argument slot. Retrofit runs enqueue callbacks on the Android main thread.
        RetrofitHelper.getInstance().getApi().
                updateProve(mPrefManager.getUserId(), frontUploadKey, backUploadKey, null, null,
                        null, null, null, null)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if(response.isSuccessful()) {
                            // Success needs both an HTTP 2xx status and code 200 in the body. It
                            // posts a UserCenterEven on the default EventBus and closes the
                            // screen; other codes show the server's message. A non-2xx response
                            // only hides the loading view.
                            if(response.body().getCode() == 200) {
                                ToastUtil.show(IDAuActivity.this, "上传成功");
                                EventBus.getDefault().post(new UserCenterEven(""));
                                finish();
                            }else{
                                ToastUtil.show(IDAuActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }
}
