/*
 * Lets the user photograph a car and submit it together with the car id and image handed in
 * through the launching intent. pickImage opens the image grid, and onActivityResult stores the
 * chosen path in imagePath and previews it. onSureClick compresses that file on a worker thread,
 * and uploadImage puts it into OSS. On success, the object key lands in uploadedImageUrl and
 * submitAuthentication sends it with carId and carImage. A 200 reply posts a UserCenterEven and
 * closes the screen.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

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
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class CarAuActivity extends BaseActivity {
    @InjectView(R.id.ivCar)
    ImageView ivCar;

    /**
     * Path of the picked image. onActivityResult writes it, and the onSureClick worker thread
     * reads it; it is empty until a pick succeeds.
     */
    String imagePath;

    /**
     * Key of the last successful upload, written by the OSS success callback just before
     * submitAuthentication reads it.
     */
    private String uploadedImageUrl;

    /**
     * Request code that pairs pickImage with onActivityResult.
     */
    public static final int pickImageRequestCode = 100;

    private String carId;
    private String carImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // carId and carImage come from the "id" and "img" extras and may be null if the launcher
        // omits them; they are sent as-is in submitAuthentication.
        carId = getIntent().getStringExtra("id");
        carImage = getIntent().getStringExtra("img");
        // Runs before any pick can be launched, so the grid opens with these settings.
        initImagePicker();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        // Single selection with cropping off, so onActivityResult reads only the first result
        // item.
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @OnClick(R.id.cardView1) void pickImage(){
        Intent intent = new Intent(this,ImageGridActivity.class);
        startActivityForResult(intent,pickImageRequestCode);
    }

    @OnClick(R.id.btnSure)  void onSureClick(){
        // Without a picked image, only a toast is shown and no upload begins.
        if(TextUtils.isEmpty(imagePath)){
            ToastUtil.show(this,"请拍摄");
        } else {
            // The loading view stays up until the upload fails or a submission callback runs.
            showLoadingView();
            // Luban's get() does blocking file work, so compression and the call to uploadImage
            // run off the main thread.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        String compressedPath = Luban.with(CarAuActivity.this).load(new File(imagePath)).get().getPath();
                        uploadImage(compressedPath);
                    }catch (IOException e1){
                        e1.printStackTrace();
                        uploadImage(BitmapUtils.compressImage(imagePath));
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for result code 1004, this request code and non-null data; otherwise the
        // previous pick stays in place.
        if(resultCode == 1004){
            if(data != null
                    && requestCode == pickImageRequestCode){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(images != null){
                    Glide.with(BaseApplication.getAppContext()).load(images.get(0).path).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCar);
                    // The original file path is kept; the compressed copy is made only when Sure
                    // is tapped.
                    imagePath = images.get(0).path;
                }
            }
        }
    }

    private void uploadImage(String imagePath){
        // The key joins "image/", the user id, a random UUID and ".jpg" with no separator, so user
        // "7" yields "image/7<uuid>.jpg".
        final String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() +".jpg";
        // The parameter shadows the imagePath field, so the compressed file is uploaded, not the
        // picked one.
        PutObjectRequest put = new PutObjectRequest("sy-public",objectKey,imagePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                logProgress(request,currentSize,totalSize);
            }

            public void logProgress(PutObjectRequest request, long currentSize, long totalSize){
                Log.d("PutObject", "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        // The put runs asynchronously, and its outcome comes back through the callbacks below.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onUploadFailure(request, clientException, serviceException);
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result){
                Log.d("PutObject", "====================UploadSuccess===============================================");
                // Only the object key is kept, and the server receives that key rather than a URL.
                uploadedImageUrl = objectKey;
                // The server call is chained directly after a successful upload.
                submitAuthentication();
            }

            // On failure the loading view is hidden on the main thread, a message is shown and
            // details are logged. Nothing is submitted.
            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException){
                // UI work is posted with runOnUiThread because this callback is not assumed to be
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidnLoadingView();
                        ToastUtil.show(CarAuActivity.this, "网络异常，请稍后重试");
                    }
                });
                if(clientException!=null){
                    clientException.printStackTrace();
                }
                if(serviceException!=null)
                {
                    Log.e("ErrorCode",serviceException.getErrorCode());
                    Log.e("RequestId",serviceException.getRequestId());
                    Log.e("HostId",serviceException.getHostId());
                    Log.e("RawMessage",serviceException.getRawMessage());
                }
            }
        });
    }

    void submitAuthentication(){
        // The user id goes first, the uploaded key fourth, carId fifth and carImage sixth; all
        // other arguments are null.
        RetrofitHelper.getInstance().getApi().updateProve(mPrefManager.getUserId(),null,null,uploadedImageUrl,
                carId,carImage,null,null,null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                // A non-successful HTTP status shows nothing further; the loading view has already
                // been hidden.
                if(response.isSuccessful()){
                    if(response.body().getCode() == 200){
                        ToastUtil.show(CarAuActivity.this,"上传成功");
                        // Notifies UserCenterEven subscribers on the default EventBus before the
                        // screen finishes.
                        EventBus.getDefault().post(new UserCenterEven(""));
                        finish();
                    } else {
                        // Any other body code shows the server's message; the screen stays open,
                        // and a retry uploads the image again.
                        ToastUtil.show(CarAuActivity.this,response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failed request clears the loading view, and a new tap on Sure repeats both
                // upload and submission.
                hidnLoadingView();
                ToastUtil.show(CarAuActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_au;
    }

    @Override
    public String getTitleText() {
        return "车辆认证";
    }
}
