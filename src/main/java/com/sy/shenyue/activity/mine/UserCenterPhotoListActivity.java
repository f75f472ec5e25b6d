/*
 * Shows one user's photo album in a three-column grid, lets the owner add and delete photos, and
 * makes other users pass a server check before opening a private album. onCreate reads the intent
 * extras to fix the album type, the owner and the photo limit, and loadPhotos fills photos and the
 * adapter on each refresh. Adding goes from the add cell through the image picker to
 * onActivityResult; uploadImages then compresses each file on a worker thread and uploadToOss
 * sends it, and each result is posted to uploadHandler on the UI thread. When uploadedCount
 * reaches the number of picked paths, savePhotos registers the comma-joined keys with the server
 * and triggers a refresh. Deletion and the long-press selection both work on the adapter's data
 * list and its selectedPosition.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.adapter.UserPhotoAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.UserCenterEven;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserPhoto;
import com.sy.shenyue.vo.UserPhotoList;
import com.sy.shenyue.vo.WatchPrivatePhoto;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class UserCenterPhotoListActivity extends BaseActivity {

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Photos of the album as last loaded from the server, or the remaining photos after a delete.
     * Its size decides how many more photos may be picked.
     */
    List<UserPhoto> photos = new ArrayList<>();

    /**
     * Its data list holds the photos plus, while showAddButton is set, one trailing add cell; the
     * positions in the click, drag and delete handlers index this list.
     */
    UserPhotoAdpter adapter;

    /**
     * Local file paths from the last pick; its size is the number of upload successes
     * uploadHandler waits for before saving.
     */
    List<String> selectedPaths = new ArrayList<>();

    public static final int REQUEST_PICK_IMAGE = 100;

    /**
     * Upper bound on the album size, set in onCreate from the album type and the VIP flag; the
     * adapter receives it, and the pick limit is derived from it.
     */
    private int maxCount;

    /**
     * Sent unchanged with the list, delete and save requests.
     */
    String photoListType;
    // 相册类型："0" 为个人相册，其他为私密相册

    private boolean isSelf;
    private boolean isVip;

    private boolean watchPrivate;   //是否为私密相册

    /**
     * Owner of the album shown; the list load and the private-photo check use it, while delete and
     * save use the signed-in user's id.
     */
    private String targetUid;

    /**
     * Comma-separated object keys of the current upload batch, built on the upload thread and sent
     * by savePhotos; for three files it reads key1,key2,key3.
     */
    String uploadPaths;
    /**
     * Successful uploads counted in uploadHandler; it is reset to 0 before each batch.
     */
    int uploadedCount;


    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_no_margin_layout;
    }

    /**
     * Drag-to-reorder handler; its callback allows drags but returns no swipe flags.
     */
    ItemTouchHelper itemTouchHelper;


    @Override
    public String getTitleText() {
        return "相册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a type extra the album can't be chosen, so the screen closes; the return keeps
        // the rest of onCreate from running on a finishing activity.
        if (!getIntent().hasExtra("type")) {
            finish();
            return;
        }
        photoListType = getIntent().getStringExtra("type");
        targetUid = getIntent().getStringExtra("toUid");
        isVip = getIntent().getBooleanExtra("vip", false);

        // isSelf stays false when toUid is missing, so only an id that matches the stored user
        // turns on the owner's actions.
        if (null != targetUid && targetUid.equals(mPrefManager.getUserId())) {
            isSelf = true;
        }

        // Type "0" allows 24 photos for VIP users and 12 for others; any other type marks the
        // album private and allows 16 or 8.
        if ("0".equals(photoListType)) {
            watchPrivate = false;
            if (isVip) {
                maxCount = 24;
            } else {
                maxCount = 12;
            }

        } else {
            if (isVip) {
                maxCount = 16;
            } else {
                maxCount = 8;
            }
            watchPrivate = true;
        }

        // The picker must be set up before the first add click, which only changes its select
        // limit.
        configImagePicker();
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        int spacingInPixels = PxToDp.dpToPx(this, 0);
        rvList.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts allow dragging in all four directions and turn off pull-to-refresh
                // so that a drag doesn't start a refresh; clearView turns it back on when the drag
                // ends.
                int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    refreshLayout.setEnableRefresh(false);

                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                }
                // 最后一个item 不能拖动
                return makeMovementFlags(viewHolder.getLayoutPosition() == adapter.getData().size() - 1 ? 0 : dragFlags, 0);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                refreshLayout.setEnableRefresh(true);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adjacent swaps shift each item between the two positions by one step: a move
                // from 1 to 4 swaps 1-2, 2-3 and 3-4, leaving the dragged photo at 4 and the
                // others one place earlier. When the target is the last cell the list is left
                // unchanged, and true is still returned.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // 最后一个item 不能替换
                if (toPosition != adapter.getData().size() - 1) {
                    // 每移动一个item 就需要交换位置
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(adapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(adapter.getData(), i, i - 1);
                        }
                    }
                    // Announced only after the list already matches the move, so the adapter
                    // animates from consistent data.
                    adapter.notifyItemMoved(fromPosition, toPosition);

                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        // The adapter is built only after maxCount, watchPrivate and isSelf have their final
        // values, since it takes them at construction.
        adapter = new UserPhotoAdpter(maxCount, watchPrivate, isSelf);
        rvList.setAdapter(adapter);
        refreshLayout.autoRefresh();

        // Pull-to-refresh and the autoRefresh after savePhotos both reload the list through
        // loadPhotos.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPhotos();
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the delete icon is handled: the photo at that position is passed with its
                // index, so the list can drop it once the server confirms.
                switch (view.getId()) {
                    case R.id.img_delete: {
                        deletePhoto((UserPhoto) UserCenterPhotoListActivity.this.adapter.getData().get(position), position);
                        break;
                    }

                }

            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While showAddButton is set, the last position is the add cell and opens the
                // picker instead of the viewer.
                if (UserCenterPhotoListActivity.this.adapter.showAddButton && UserCenterPhotoListActivity.this.adapter.getData().size() - 1 == position) {
                    // The pick limit is the free room capped at 9: a non-VIP personal album (12)
                    // holding 5 photos allows 7, and a VIP one (24) holding 5 allows 9.
                    int count = maxCount - photos.size();
                    int max = 9;
                    if (count <= 9) {
                        max = count;
                    }
                    // ImagePicker is a shared instance, so this limit replaces the one set in
                    // configImagePicker.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setSelectLimit(max);
                    Intent intent = new Intent(UserCenterPhotoListActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);

                } else {
                    // Builds the viewer's URL list without the add cell; because that cell is
                    // last, position still points at the same photo inside imgUrls.
                    ArrayList<String> imgUrls = new ArrayList<>();
                    List<UserPhoto> ids = UserCenterPhotoListActivity.this.adapter.getData();
                    for (int i = 0;i < ids.size(); i ++) {
                        // 跳过末尾的添加按钮
                        if (UserCenterPhotoListActivity.this.adapter.showAddButton && i == UserCenterPhotoListActivity.this.adapter.getData().size() - 1) {
                            continue;
                        }
                        UserPhoto tmp = ids.get(i);
                        imgUrls.add(tmp.getPhotoUrl());
                    }

                    final Intent intent = new Intent(UserCenterPhotoListActivity.this, BigPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArrayList("imgdatas", imgUrls);
                    intent.putExtras(bundle);
                    if (isSelf) {   //自己查看自己直接看
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                    } else {    //其他人 不是私密相册能直接看
                        if (!watchPrivate) {
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                        } else {

                            // For another user's private album the server decides from the
                            // viewer's and the owner's ids: if allowed the viewer opens, if
                            // refused the server's message is shown, and a network failure does
                            // nothing.
                            RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(mPrefManager.getUserId(), targetUid).enqueue(new Callback<WatchPrivatePhoto>() {
                                @Override
                                public void onResponse(Call<WatchPrivatePhoto> call, Response<WatchPrivatePhoto> response) {
                                    if (response.isSuccessful() && response.body().getCode() == 200) {
                                        if (response.body().getDatas().isWatchPrivatePhoto()) {
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);

                                        } else {
                                            ToastUtil.show(UserCenterPhotoListActivity.this, response.body().getMsg());
                                        }
                                    } else {
                                        // A non-200 code with a body shows its message; an HTTP
                                        // error shows nothing.
                                        if (response.isSuccessful()) {
                                            ToastUtil.show(UserCenterPhotoListActivity.this, response.body().getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<WatchPrivatePhoto> call, Throwable t) {

                                }
                            });

                        }

                    }

                }
            }
        });


        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the owner can select a photo; a 50 ms vibration confirms the long press,
                // and the adapter is redrawn with the new selectedPosition.
                if (isSelf) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                    UserCenterPhotoListActivity.this.adapter.selectedPosition = position;
                    UserCenterPhotoListActivity.this.adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    private void configImagePicker() {
        // Sets up the shared picker for multi-select with the camera shown and no cropping; the
        // select limit here is the whole album size and is narrowed on each add click.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxCount);
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 图片选择器返回的结果
        if (resultCode == 1004 && intent != null) {
            if (requestCode == REQUEST_PICK_IMAGE) {

                // The picker returns its selection as a serializable ImageItem list; if the list
                // is missing, no state changes.
                ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (null != imageList) {
                    // Cleared before refilling, so uploadHandler compares its count with this
                    // batch only.
                    selectedPaths.clear();
                    for (int i = 0; i < imageList.size(); i++) {
                        ImageItem imageItem = imageList.get(i);
                        selectedPaths.add(imageItem.path);
                    }
                    showLoadingView();
                    // Must be reset before any upload starts, because success messages raise it as
                    // they arrive.
                    uploadedCount = 0;
                    uploadImages(selectedPaths);
                }
            }
        }
    }

    private void uploadImages(final List<String> paths) {
        // Compression does file I/O and runs off the UI thread; the OSS puts are asynchronous, so
        // the loop only starts them and the thread ends once all have been queued.
        new Thread() {
            @Override
            public void run() {
                super.run();
                uploadPaths = "";
                // 构造上传请求
                for (int i = 0; i < paths.size(); i++) {
                    // Each key is the image/ prefix, the user id and a random UUID, so each file
                    // gets its own key even when the same image is picked again.
                    String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    // Keys are joined with commas and the last one has none after it: paths a and
                    // b give keyA,keyB, and a single path gives just its key.
                    if (paths.size() == 1) {
                        uploadPaths = objectKey;
                    } else {
                        if (i == paths.size() - 1) {
                            uploadPaths = uploadPaths + objectKey;
                        } else {
                            uploadPaths = uploadPaths + objectKey + ",";
                        }
                    }


                    try {
                        // Luban writes a compressed copy and its path is uploaded; on IOException
                        // the original path goes through BitmapUtils.compressImage instead, so the
                        // file is still sent.
                        String tmpPath = Luban.with(UserCenterPhotoListActivity.this)
                                .load(new File(paths.get(i))).get()
                                .getPath();
                        uploadToOss(objectKey, tmpPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadToOss(objectKey, BitmapUtils.compressImage(paths.get(i)));
                    }

                }

            }
        }.start();
    }


    /**
     * Created on the thread that builds the activity, so upload callbacks from worker threads
     * reach UI code and the counter through it.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: { //上传失败
                    Log.d("PutObject", "失败");
                    ToastUtil.show(UserCenterPhotoListActivity.this, "上传失败，请重试");
                    hidnLoadingView();
                    break;
                }

                case 200: { //上传成功
                    uploadedCount++;
                    // The batch is saved only when the successes equal the number of picked files;
                    // for 3 files, savePhotos runs on the third success message.
                    if (uploadedCount == selectedPaths.size()) {
                        savePhotos();
                    }
                    break;
                }

            }

        }
    };

    /**
     * Each file is a separate put request under its objectKey; the progress callback only logs the
     * byte counts.
     */
    private void uploadToOss(final String objectKey, String path) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("sy-public",
                objectKey, path);
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                logProgress((PutObjectRequest) request, currentSize, totalSize);
            }

            public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%" + "currentSize==========: " + currentSize + " totalSize===============:= " + totalSize);
            }
        });

        // Results arrive on OSS worker threads, so both outcomes just post a code to
        // uploadHandler: 200 for success, 100 for failure.
        OssController.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                uploadHandler.sendEmptyMessage(200);


            }

            public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure message is sent first; client errors, such as network faults, and
                // the service's error details are then only logged.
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


    /**
     * Deletes on the server first and edits the local list only after a 200 code; position must
     * still point at the same item when the response arrives.
     */
    void deletePhoto(UserPhoto selectPhoto, final int position) {

        showLoadingView();
        RetrofitHelper.getInstance().getApi().deleteUserPhoto(mPrefManager.getUserId(), selectPhoto.getId(), photoListType).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ToastUtil.show(UserCenterPhotoListActivity.this, "删除成功");
                    // The removal is applied in place to the adapter's list, and the selection is
                    // cleared so that no cell stays selected.
                    adapter.getData().remove(position);
                    adapter.selectedPosition = -1;
                    // Copies the adapter's list without the add button, so the pick limit counts
                    // the remaining photos.
                    photos = new ArrayList<>(adapter.getData());
                    if (adapter.showAddButton && !photos.isEmpty()) {
                        photos.remove(photos.size() - 1);
                    }
                    adapter.notifyDataSetChanged();

                    // Listeners on the default EventBus are told that a photo was removed.
                    EventBus.getDefault().post(new UserCenterEven("删除"));

                } else {
                    if (response.isSuccessful()) {
                        ToastUtil.show(UserCenterPhotoListActivity.this, response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(UserCenterPhotoListActivity.this, "上传失败");
            }
        });


    }

    /**
     * Registers the uploaded keys with the server under this album type; on success it clears the
     * selection, refreshes so that loadPhotos fetches the new list, and notifies EventBus
     * listeners.
     */
    void savePhotos() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().addUserPhoto(photoListType, mPrefManager.getUserId(), uploadPaths, null)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            adapter.selectedPosition = -1;
                            ToastUtil.show(UserCenterPhotoListActivity.this, "上传成功");
                            refreshLayout.autoRefresh();

                            EventBus.getDefault().post(new UserCenterEven("添加"));



                        } else {
                            if (response.isSuccessful()) {
                                ToastUtil.show(UserCenterPhotoListActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(UserCenterPhotoListActivity.this, "上传失败");
                    }
                });
    }

    /**
     * Fetches the owner's album; finishRefresh is called with a 100 ms delay on both outcomes, so
     * the spinner stops even on failure. On a 200 code, photos is replaced by the server's list
     * and handed to the adapter; otherwise the old list stays.
     */
    void loadPhotos() {
        RetrofitHelper.getInstance().getApi().getUserPhotoList(targetUid, photoListType).enqueue(new Callback<UserPhotoList>() {
            @Override
            public void onResponse(Call<UserPhotoList> call, Response<UserPhotoList> response) {
                refreshLayout.finishRefresh(100);
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    photos = response.body().getDatas().getUserPhotoList();
                    adapter.setPhotoList(photos);
                }
            }

            @Override
            public void onFailure(Call<UserPhotoList> call, Throwable t) {
                refreshLayout.finishRefresh(100);
            }
        });
    }


    /**
     * Back first clears a long-press selection, with a short vibration, and skips the default
     * handling so the screen stays open; with no selection it falls through to the normal back
     * behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter.selectedPosition != -1) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
