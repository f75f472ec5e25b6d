/*
 * Collects a feedback entry with a type, text, an optional phone number and up to four pictures,
 * and submits it to the server. Pictures picked with ImagePicker go into selectedPicturePaths,
 * which the grid adapter displays. On submit, pictures are uploaded one at a time: uploadImage
 * compresses each on a background thread and uploadToOss sends it to OSS. The OSS success callback
 * either starts the next picture or, after the last one, calls submitFeedback with the
 * comma-joined keys in uploadedUrls. With no pictures, submitFeedback is called directly, and any
 * upload failure ends the chain.
 */
package com.sy.shenyue.activity.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.SelectPictureAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class OpinionActivity extends BaseActivity {

    @InjectView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @InjectView(R.id.cbJianYi)
    CheckBox cbJianYi;
    @InjectView(R.id.cbBUG)
    CheckBox cbBUG;
    @InjectView(R.id.etYiJian)
    EditText etYiJian;
    @InjectView(R.id.edPhone)
    EditText edPhone;
    @InjectView(R.id.btnSure)
    Button btnSure;

    /**
     * Upper limit on attached pictures, given to the adapter and to the picker. Each later pick is
     * allowed only the slots that remain.
     */
    int maxPictureCount = 4;
    SelectPictureAdpter pictureAdapter;
    /**
     * Local file paths of the chosen pictures in display order. The upload chain walks this list
     * by index and uses its size to find the last picture, so the list must not change while
     * uploads run.
     */
    private ArrayList<String> selectedPicturePaths = new ArrayList<>();

    public static final int REQUEST_CODE_PICK_IMAGE = 100;
    String feedbackType = "1";//1建议，2异常

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in suggestion mode, matching the default feedbackType of "1".
        cbBUG.setChecked(false);
        cbJianYi.setChecked(true);

        initImagePicker();
        pictureAdapter = new SelectPictureAdpter(maxPictureCount);
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        int spanCount = 4;
        // 7 dp of spacing between the 4 columns, converted to pixels for this screen's density,
        // with no spacing on the outer edges.
        int spacing = PxToDp.dpToPx(this, 7f);
        boolean includeEdge = false;
        recyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerViewImg.setAdapter(pictureAdapter);
        recyclerViewImg.setNestedScrollingEnabled(false);
        pictureAdapter.setPictures(selectedPicturePaths);
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_delete:
                        // Removing a picture frees a slot, so the next pick's limit grows by one.
                        // The list is handed to the adapter again so the grid shows the change.
                        selectedPicturePaths.remove(position);
                        pictureAdapter.setPictures(selectedPicturePaths);
                        break;
                    case R.id.img_head:
                        // only the trailing "add" cell opens the picker
                        if (pictureAdapter.showAddButton) {
                            if (pictureAdapter.getData().size() - 1 == position) {

                                // The picker limit becomes the free slots. For example, with 2
                                // pictures chosen the limit is 4 - 2 = 2, so one pick can fill the
                                // list but not exceed maxPictureCount.
                                ImagePicker.getInstance().setSelectLimit(maxPictureCount - selectedPicturePaths.size());
                                Intent intent = new Intent(OpinionActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            }


                        }
                        break;

                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 for REQUEST_CODE_PICK_IMAGE is read. Picked items arrive as
        // ImageItem entries under "extra_result_items", and their paths are appended after the
        // pictures already chosen.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // A missing list returns early and leaves the current selection untouched.
                if (images == null) {
                    return;
                }
                for (int i = 0; i < images.size(); i++) {
                    selectedPicturePaths.add(images.get(i).path);
                }

                pictureAdapter.setPictures(selectedPicturePaths);
            }
        }
    }


    /**
     * Configures the shared ImagePicker singleton for multi-select with camera and no cropping.
     * Its selection limit of maxPictureCount is later lowered to the free slots each time the add
     * cell is tapped.
     */
    private void initImagePicker() {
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
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public String getTitleText() {
        return "反馈";
    }

    @OnClick({R.id.btnSure, R.id.cbJianYi, R.id.cbBUG})
    public void onViewClicked(View view) {
        // The two check boxes act as a radio pair: clicking either one forces it on and the other
        // off. Tapping the checked box again leaves it checked.
        switch (view.getId()) {
            case R.id.cbJianYi:
                cbBUG.setChecked(false);
                cbJianYi.setChecked(true);
                feedbackType = "1";
                break;
            case R.id.cbBUG:
                cbBUG.setChecked(true);
                cbJianYi.setChecked(false);
                feedbackType = "2";
                break;
            case R.id.btnSure:
                // Text is required. The phone is optional, but a non-empty value shorter than 11
                // characters is rejected: "12345" fails, while an empty field passes.
                if (TextUtils.isEmpty(etYiJian.getText().toString())) {
                    ToastUtil.show(this, "请输入建议");
                } else if (!TextUtils.isEmpty(edPhone.getText().toString()) && edPhone.getText().toString().length() < 11) {
                    ToastUtil.show(this, "请输入正确的手机号");
                } else {
                    showLoadingView();
                    // uploadedUrls is cleared before each attempt, so keys from an earlier failed
                    // or repeated submit are not sent again.
                    uploadedUrls = "";
                    if (selectedPicturePaths != null && selectedPicturePaths.size() > 0) {
                        // Starts the upload chain at index 0. submitFeedback is then called from
                        // the last upload's success callback.
                        uploadImage(0, selectedPicturePaths.get(0));
                    } else {
                        submitFeedback();
                    }
                }
                break;
        }
    }

    /**
     * Comma-joined OSS object keys of uploaded pictures, for example "k0,k1,k2" for three
     * pictures. It stays empty when no pictures are attached.
     */
    String uploadedUrls;

    /**
     * Compresses one picture off the main thread with Luban and hands the result to uploadToOss.
     * If Luban throws IOException, BitmapUtils.compressImage is used on the original path instead.
     */
    void uploadImage(final int index, final String url) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String mOssFile = null;
                    // 压缩图片
                    mOssFile = Luban.with(OpinionActivity.this)
                            .load(new File(url))
                            .get().getPath();
                    uploadToOss(index, mOssFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    String tempImg = BitmapUtils.compressImage(url);
                    uploadToOss(index, tempImg);
                }
            }
        }.start();
    }

    private void uploadToOss(
            final int index, final String uploadFilePath) {
        // A random UUID follows the user id, so repeated uploads of the same file get distinct
        // keys. This same key is appended to uploadedUrls on success.
        final String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest("app-public",
                objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                Log.d("PutObject", "currentSize==========: " + currentSize
                        + " totalSize===============:= " + totalSize);
            }
        });
        OssController.getOssClient().asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "====================UploadSuccess===============================================");
                        // Only the final picture's index equals the last list position. With 3
                        // pictures, indexes 0 and 1 add their key plus a comma and start index +
                        // 1, while index 2 adds its key alone and submits.
                        if (index == selectedPicturePaths.size() - 1) {
                            uploadedUrls = uploadedUrls + objectKey;
                            submitFeedback();
                        } else {
                            uploadedUrls = uploadedUrls + objectKey
                                    + ",";
                            uploadImage(index + 1, selectedPicturePaths.get(index + 1));
                        }

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        // Any failed upload stops the chain: the loading view is hidden on the
                        // main thread, a message is shown and no feedback is submitted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hidnLoadingView();
                                ToastUtil.show(OpinionActivity.this, "网络异常，请稍后重试");
                            }
                        });
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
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
     * Sends the user id, a fixed "1", the type, the text, the picture keys and the phone text, and
     * hides the loading view on every outcome. Only an HTTP success whose body code is 200 shows
     * success and closes the screen. Any other code shows response.message(), and an unsuccessful
     * HTTP status only hides the loading view.
     */
    void submitFeedback() {
        RetrofitHelper.getInstance().getApi().submitFeedback(mPrefManager.getUserId(), "1", feedbackType, etYiJian.getText().toString(), uploadedUrls, edPhone.getText().toString()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(OpinionActivity.this, "提交成功");
                        OpinionActivity.this.finish();
                    } else {
                        ToastUtil.show(OpinionActivity.this, response.message());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OpinionActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
