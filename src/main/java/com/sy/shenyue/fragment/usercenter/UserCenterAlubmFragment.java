/*
 * Shows a user's videos, public photos and private photos as paged three-column grids, and on the
 * owner's own profile lets them add, delete and upload media. refreshContent reads the host
 * UserCenterActivity's response and builds each pager through setupPhotoPager, getPageCount and
 * createPhotoPage, whose click handlers open the viewer, the player, the picker or the recorder.
 * Picked images are compressed and sent to OSS by uploadImages and uploadFile, whose callbacks
 * post codes to the handler. Once every file is done, submitMediaUpload registers the keys with
 * the server and posts ModifyDataSuccessMsg. A later NoticeChildUpdataData event runs
 * refreshContent again and, after a video change, restores the scroll position saved by the scroll
 * listener.
 */
package com.sy.shenyue.fragment.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.activity.mine.BuyVIPActivity;
import com.sy.shenyue.adapter.PhotoVPAdapter;
import com.sy.shenyue.adapter.UserCenterPhotoNewAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.VideoAuDialog;
import com.sy.shenyue.eventbus.ModifyDataSuccessMsg;
import com.sy.shenyue.eventbus.NoticeChildUpdataData;
import com.sy.shenyue.eventbus.UserCenterVideoEvent;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.OssController;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserPhoto;
import com.sy.shenyue.vo.WatchPrivatePhoto;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.WrapContentHeightViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * Type codes are used the same way throughout: 0 is the public album, 1 the private album and 2
 * videos. The same values, as strings, are sent to the server on upload and come back as a photo's
 * type on delete.
 */
public class UserCenterAlubmFragment extends BaseFragment {
    /**
     * Upload callbacks from uploadFile are turned into messages that are handled here. Message 100
     * means any failed file, 200 one finished album image, and 300 one finished part of a video
     * upload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failure from any single file is enough to hide the loading view and show a
                // retry toast.
                case 100:
                    Log.d("PutObject", "失败");
                    ToastUtil.show(getActivity(), "上传失败，请重试");
                    hideLoading();
                    break;
                case 200:
                    // Completion is counted rather than tracked per file. When the count equals
                    // the number of picked paths, the comma-joined keys go to the server under
                    // type 0 or 1, chosen by isCommonAlbum, which the add-tile click set before it
                    // opened the picker.
                    imageUploadDoneCount++;
                    if (imageUploadDoneCount == selectedImagePaths.size()) {
                        if (isCommonAlbum) {
                            submitMediaUpload("0", uploadedImageKeys, null);

                        } else {
                            submitMediaUpload("1", uploadedImageKeys, null);

                        }

                    }
                    break;
                case 300:
                    // A video upload sends two files, the thumbnail and the video, and each one
                    // reports 300. The server call therefore waits for the count to reach 2; both
                    // keys were chosen in onUserCenterVideoEvent.
                    videoUploadDoneCount++;
                    if (videoUploadDoneCount == 2) {
                        submitMediaUpload("2", imageUploadKey, videoUploadKey);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * RECORD_REQUEST_CODE is passed to the recorder and cropper together with the host activity.
     * This fragment's onActivityResult handles only PICK_IMAGE_REQUEST_CODE.
     */
    public static final int RECORD_REQUEST_CODE = 2001;
    public static final int PICK_IMAGE_REQUEST_CODE = 100;

    /**
     * Album caps for VIP owners and other owners. These caps decide both whether an add tile is
     * shown and how many images the picker may return. PHOTOS_PER_PAGE fills two rows of the
     * three-column grid built in createPhotoPage.
     */
    public static final int MAX_VIP_COMMON_PHOTOS = 24;
    public static final int MAX_COMMON_PHOTOS = 12;
    public static final int PHOTOS_PER_PAGE = 6;
    /**
     * VIP用户最大精选相册数目
     **/
    public static final int MAX_VIP_PRIVATE_PHOTOS = 16;

    /**
     * 普通用户最大精选相册数目
     **/
    public static final int MAX_PRIVATE_PHOTOS = 8;
    /**
     * Video caps; VIP owners and other owners share the same value of 6.
     */
    public static final int MAX_VIP_VIDEOS = 6;
    public static final int MAX_VIDEOS = 6;
    /**
     * State for one upload batch: the two object keys and the done counter for a video, and the
     * done counter and picked paths for images. The handler compares the counters against these,
     * so each new batch resets its counter before it starts.
     */
    String videoUploadKey;
    int videoUploadDoneCount;
    int imageUploadDoneCount;
    String imageUploadKey;
    List<String> selectedImagePaths = new ArrayList<>();
    /**
     * Set by the add-tile click before the picker opens, and read when the batch finishes to
     * choose server type 0 or 1.
     */
    boolean isCommonAlbum = true;//是否是普通相册

    @InjectView(R.id.viewpagerCommonVideo)
    WrapContentHeightViewPager viewpagerCommonVideo;
    @InjectView(R.id.lyDotsCommonVideo)
    LinearLayout lyDotsCommonVideo;
    @InjectView(R.id.lyCommonVideo)
    LinearLayout lyCommonVideo;
    @InjectView(R.id.viewpagerCommonPhtot)
    WrapContentHeightViewPager viewpagerCommonPhtot;
    @InjectView(R.id.lyDotsCommonPhtot)
    LinearLayout lyDotsCommonPhtot;
    @InjectView(R.id.lyCommonPhtot)
    LinearLayout lyCommonPhtot;
    @InjectView(R.id.viewpagerPrivatePhtot)
    WrapContentHeightViewPager viewpagerPrivatePhtot;
    @InjectView(R.id.lyDotsPrivatePhtot)
    LinearLayout lyDotsPrivatePhtot;
    @InjectView(R.id.lyPrivatePhtot)
    LinearLayout lyPrivatePhtot;
    @InjectView(R.id.lyNoData)
    LinearLayout lyNoData;
    @InjectView(R.id.tvVideoNum)
    TextView tvVideoNum;
    @InjectView(R.id.tvCommonPhtotNum)
    TextView tvCommonPhtotNum;
    @InjectView(R.id.tvPrivatePhtotNum)
    TextView tvPrivatePhtotNum;
    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Latest snapshot from the host activity, read again in refreshContent and
     * onNoticeChildUpdata. Its user id also serves as the owner id in the private-album access
     * check and in the purchase call.
     */
    UserCenterResponse userCenterData;

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_alubm_fragment;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription taken in initView, so no refresh event or video event
        // reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Order matters here: filterPaths must exist before any record dialog reads it, and the asset
     * copy starts early so that isCopyFinished can turn true before a video add tile can open the
     * recorder.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initFilterPaths();
        copyDemoAssets();
        refreshContent();
        EventBus.getDefault().register(this);
        // Records the previous scroll offsets on every change; onNoticeChildUpdata reads them to
        // put the view back after a refresh.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                UserCenterAlubmFragment.this.scrollX = oldScrollX;
                UserCenterAlubmFragment.this.scrollY = oldScrollY;
            }
        });
    }

    /**
     * isCopyFinished blocks the video add tile until copyDemoAssets ends. lastActionType holds the
     * server type ("0", "1" or "2") of the last successful upload or delete, and stays empty until
     * one succeeds.
     */
    boolean isCopyFinished = false;
    String lastActionType = "";
    public int scrollX;
    public int scrollY;

    /**
     * Copies the scroll offsets before rebuilding, because refreshContent replaces the pager pages
     * and the scroll listener keeps overwriting scrollX and scrollY while the content changes.
     * Only a video change ("2") restores the position, and it does so 100 ms later rather than at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNoticeChildUpdata(NoticeChildUpdataData noticeChildUpdataData) {
        userCenterData = ((UserCenterActivity) getActivity()).getUserCenterResponse();
        final int savedScrollX = scrollX;
        final int savedScrollY = scrollY;
        refreshContent();
        if (!TextUtils.isEmpty(lastActionType)) {
            //视频有变动时，需要恢复滚动位置
            if (lastActionType.equals("2")) {
                // A Handler created here binds to the main looper, because this subscriber runs in
                // ThreadMode.MainThread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(savedScrollX, savedScrollY);
                    }
                }, 100);
            }
        }
    }

    /**
     * Does nothing until the host activity has a response. The owner test compares the stored
     * login id with the profile's id; a null stored id counts as a visitor.
     */
    void refreshContent() {
        userCenterData = ((UserCenterActivity) getActivity()).getUserCenterResponse();
        if (userCenterData != null) {
            int hideKongjian = 0;
            // On the owner's own profile, the two photo pagers are built with add tiles and every
            // section stays visible, even an empty one.
            if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(userCenterData.getUserInfo().getId())) {
                setupPhotoPager(viewpagerCommonPhtot, lyDotsCommonPhtot, userCenterData.getUserPublicPhotoList(), userCenterData.getUserInfo().isVip(), 0, true);
                setupPhotoPager(viewpagerPrivatePhtot, lyDotsPrivatePhtot, userCenterData.getUserPrivatePhotoList(), userCenterData.getUserInfo().isVip(), 1, true);

            } else {
                // Visitors get every pager without an add tile, and each section with no items is
                // hidden. hideKongjian counts the hidden sections, so the no-data view appears
                // only when all three are empty.
                setupPhotoPager(viewpagerCommonVideo, lyDotsCommonVideo, userCenterData.getUserVideoList(), userCenterData.getUserInfo().isVip(), 2, false);
                setupPhotoPager(viewpagerCommonPhtot, lyDotsCommonPhtot, userCenterData.getUserPublicPhotoList(), userCenterData.getUserInfo().isVip(), 0, false);
                setupPhotoPager(viewpagerPrivatePhtot, lyDotsPrivatePhtot, userCenterData.getUserPrivatePhotoList(), userCenterData.getUserInfo().isVip(), 1, false);

                if (userCenterData.getUserPublicPhotoList() == null || userCenterData.getUserPublicPhotoList().size() == 0) {
                    lyCommonPhtot.setVisibility(View.GONE);
                    hideKongjian++;
                }
                if (userCenterData.getUserPrivatePhotoList() == null || userCenterData.getUserPrivatePhotoList().size() == 0) {
                    lyPrivatePhtot.setVisibility(View.GONE);
                    hideKongjian++;
                }
                if (userCenterData.getUserVideoList() == null || userCenterData.getUserVideoList().size() == 0) {
                    lyCommonVideo.setVisibility(View.GONE);
                    hideKongjian++;
                }
                if (hideKongjian == 3) {
                    lyNoData.setVisibility(View.VISIBLE);
                }
            }

            // The headers count real items only, for example "(5)" for five photos; the add tile
            // is never counted, and a null list shows "(0)".
            if (userCenterData.getUserVideoList() == null) {
                tvVideoNum.setText("(0)");
            } else {
                tvVideoNum.setText("(" + userCenterData.getUserVideoList().size() + ")");

            }
            if (userCenterData.getUserPublicPhotoList() == null) {
                tvCommonPhtotNum.setText("(0)");

            } else {
                tvCommonPhtotNum.setText("(" + userCenterData.getUserPublicPhotoList().size() + ")");

            }

            if (userCenterData.getUserPrivatePhotoList() == null) {
                tvPrivatePhtotNum.setText("(0)");

            } else {
                tvPrivatePhtotNum.setText("(" + userCenterData.getUserPrivatePhotoList().size() + ")");

            }

        }

    }

    /**
     * Builds one grid page per page count, plus a matching row of dots. For a visitor with a null
     * or empty list nothing is built, so the earlier adapter stays in place. Whenever the body
     * runs, the page count is at least 1: a non-empty list fills at least one page, and an owner's
     * empty list gains an add tile.
     */
    private void setupPhotoPager(final WrapContentHeightViewPager vp, final LinearLayout lyDots, final List<UserPhoto> list, boolean isVip, final int type, boolean isMy) {
        if (isMy || (list != null && list.size() != 0)) {
            //点
            lyDots.removeAllViews();
            List<View> pageViews = new ArrayList<>();
            int pageCount = getPageCount(list, isVip, type, isMy);
            //list长度为11 ,一页6个 ,有两页
            for (int i = 0; i < pageCount; i++) {
                // Every page is built from the full list, and createPhotoPage cuts out the slice
                // for page i.
                pageViews.add(createPhotoPage(list, i, isVip, type, isMy));
                // The 7 dp dot size and the 10 dp right margin are converted to pixels for the
                // current screen density.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(PxToDp.dpToPx(getActivity(), 7), PxToDp.dpToPx(getActivity(), 7));
                layoutParams1.setMargins(0, 0, PxToDp.dpToPx(getActivity(), 10), 0);

                lyDots.addView(createDotView(i), layoutParams1);
            }
            // A single page needs no indicator, so the dots are hidden. They are still created, so
            // getChildAt(0) below and the page listener always find a child.
            if (pageCount > 1) {
                lyDots.setVisibility(View.VISIBLE);
            } else {
                lyDots.setVisibility(View.GONE);

            }
            vp.setAdapter(new PhotoVPAdapter(pageViews));
            lyDots.getChildAt(0).setSelected(true);
            // Keeps exactly one dot selected: the one whose index equals the page shown. This
            // depends on there being one dot per page, in the same order.
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < lyDots.getChildCount(); i++) {
                        lyDots.getChildAt(i).setSelected(false);
                    }
                    lyDots.getChildAt(position).setSelected(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Counts the items the grid will hold, then rounds up to whole pages of PHOTOS_PER_PAGE. For
     * the owner, an add tile is counted when the album is below its cap, by the same rules
     * createPhotoPage uses, so page counts and page contents agree. For example, a non-VIP owner
     * with 7 private photos gets 8 items and 2 pages. With 8 photos, the cap, no tile is added and
     * it is still 2 pages. With 0 photos there is 1 page that holds only the tile.
     */
    private int getPageCount(List<UserPhoto> list, boolean isVip, int type, boolean isMy) {
        int pageCount = 0;
        int currentPhotoCount = list == null ? 0 : list.size();

        if (isMy) {
            //最前面添加一个图标的
            if (type == 1) {
                if (isVip) {

                    if (currentPhotoCount < MAX_VIP_PRIVATE_PHOTOS) {
                        ++currentPhotoCount;
                    }
                } else {
                    if (currentPhotoCount < MAX_PRIVATE_PHOTOS) {
                        ++currentPhotoCount;
                    }
                }
            } else if (type == 0) {
                if (isVip) {
                    if (currentPhotoCount < MAX_VIP_COMMON_PHOTOS) {
                        ++currentPhotoCount;
                    }
                } else {
                    if (currentPhotoCount < MAX_COMMON_PHOTOS) {
                        ++currentPhotoCount;
                    }
                }
            } else if (type == 2) {
                if (isVip) {
                    if (currentPhotoCount < MAX_VIP_VIDEOS) {
                        ++currentPhotoCount;
                    }
                } else {
                    if (currentPhotoCount < MAX_VIDEOS) {
                        ++currentPhotoCount;
                    }
                }
            }

        }
        // Ceiling division: 12 items give exactly 2 pages, and 13 items give 3.
        if (currentPhotoCount % PHOTOS_PER_PAGE == 0) {
            pageCount = currentPhotoCount / PHOTOS_PER_PAGE;
        } else {
            pageCount = (currentPhotoCount / PHOTOS_PER_PAGE) + 1;
        }
        return pageCount;
    }

    /**
     * Inflates a fresh RecyclerView page that shows one slice of the album. The list is copied, so
     * the add tile, a UserPhoto built with "-1", can go in at index 0 without changing the
     * caller's list. While the tile is there, every index in the copy is one more than the same
     * photo's index in the real list.
     */
    private View createPhotoPage(final List<UserPhoto> list, final int page, final boolean isVip, final int type, final boolean isMy) {
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.include_user_center_photo_recyclerview, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        // Turns off the inner list's own nested scrolling, so vertical drags scroll the outer
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        final List<UserPhoto> subList = list == null ? new ArrayList<UserPhoto>() : new ArrayList<UserPhoto>(list);
        //最前面添加一个图标的
        if (isMy) {
            if (type == 1) {
                if (isVip) {
                    if (subList.size() < MAX_VIP_PRIVATE_PHOTOS) {
                        subList.add(0, new UserPhoto("-1"));
                    }
                } else {
                    if (subList.size() < MAX_PRIVATE_PHOTOS) {
                        subList.add(0, new UserPhoto("-1"));
                    }
                }
            } else if (type == 0) {
                if (isVip) {
                    if (subList.size() < MAX_VIP_COMMON_PHOTOS) {
                        subList.add(0, new UserPhoto("-1"));
                    }
                } else {
                    if (subList.size() < MAX_COMMON_PHOTOS) {
                        subList.add(0, new UserPhoto("-1"));
                    }
                }
            } else if (type == 2) {
                if (isVip) {
                    if (subList.size() < MAX_VIP_VIDEOS) {
                        subList.add(0, new UserPhoto("-1"));
                    }
                } else {
                    if (subList.size() < MAX_VIDEOS) {
                        subList.add(0, new UserPhoto("-1"));
                    }
                }
            }

        }
        List<UserPhoto> pageData = new ArrayList<>();
        // This page's slice of the copy, clamped at the end: with 8 items, page 0 covers indices 0
        // to 5 and page 1 covers 6 and 7. subList is a view of the copy, so its items are copied
        // again into pageData before they go to the adapter.
        List<UserPhoto> sublist = subList.subList(page * PHOTOS_PER_PAGE, (page + 1) * PHOTOS_PER_PAGE > subList.size() ? subList.size() : (page + 1) * PHOTOS_PER_PAGE);
        pageData.addAll(sublist);
        // Each page gets its own adapter, built with the type and the owner flag, so the
        // selectedPosition used for deletion applies to one page only.
        final UserCenterPhotoNewAdpter photoAdapter = new UserCenterPhotoNewAdpter(type, isMy);
        // Three columns with 10 dp spacing, so one full page of six is two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int spacing = PxToDp.dpToPx(getActivity(), 10);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setNewData(pageData);
        // Owner pages handle three gestures: a tap adds, opens, or clears a delete mark; a long
        // press marks a tile; and a tap on its delete icon removes the item.
        if (isMy) {
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int canPickCount = 0;
                    // The add tile is recognised by its "-1" marker, not by its position.
                    if ("-1".equals(((UserPhoto) photoAdapter.getData().get(position)).getIsAdd())) {
                        //可以添加
                        if (type == 1) {
                            if (isVip) {
                                // Free slots are the cap minus the real photo count, then capped
                                // at 9 per pick. For example, a VIP with 5 public photos has 19
                                // free slots, cut to 9, and a non-VIP with 6 private photos may
                                // pick 2.
                                canPickCount = MAX_VIP_PRIVATE_PHOTOS - (list == null ? 0 : list.size());
                            } else {
                                canPickCount = MAX_PRIVATE_PHOTOS - (list == null ? 0 : list.size());
                            }
                            if (canPickCount > 9) {
                                canPickCount = 9;
                            }
                            //弹出选择照片的dialog
                            canPickImages = false;
                            // isCommonAlbum is set before the picker opens because the handler
                            // reads it only after all uploads finish. It is false here, giving
                            // server type 1, and true in the public branch, giving type 0.
                            isCommonAlbum = false;
                            // The shared ImagePicker is configured again on each launch, and the
                            // computed limit is set just before the intent starts.
                            setupImagePicker(true);
                            ImagePicker.getInstance().setSelectLimit(canPickCount);
                            Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                            // The result comes back to this fragment's onActivityResult under
                            // PICK_IMAGE_REQUEST_CODE.
                            startActivityForResult(intent1, PICK_IMAGE_REQUEST_CODE);

                        } else if (type == 0) {
                            if (isVip) {
                                canPickCount = MAX_VIP_COMMON_PHOTOS - (list == null ? 0 : list.size());
                            } else {
                                canPickCount = MAX_COMMON_PHOTOS - (list == null ? 0 : list.size());
                            }
                            if (canPickCount > 9) {
                                canPickCount = 9;
                            }
                            //弹出选择照片的dialog
                            canPickImages = false;
                            isCommonAlbum = true;
                            setupImagePicker(true);
                            ImagePicker.getInstance().setSelectLimit(canPickCount);
                            Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                            startActivityForResult(intent1, PICK_IMAGE_REQUEST_CODE);
                        } else if (type == 2) {
                            // Until copyDemoAssets has finished, a tap on the video add tile does
                            // nothing.
                            if (isCopyFinished) {
                                VideoAuDialog dialog = new VideoAuDialog(getActivity());
                                dialog.setListener(new VideoAuDialog.OnPicturePickerListener() {
                                    @Override
                                    public void onTakePhotoSelected() {
                                        // Recording and cropping share the same settings.
                                        // Durations are in milliseconds: 5000 to 30000 for the
                                        // clip, 5000 to 60000 for the source video, and at least
                                        // 5000 for a crop. Both use SD quality at 25 fps, the
                                        // front camera, beauty level 80, and the filter folders
                                        // from initFilterPaths.
                                        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                                .setResolutionMode(2)
                                                .setRatioMode(2)
                                                .setRecordMode(2)
                                                .setFilterList(filterPaths)
                                                .setBeautyLevel(80)
                                                .setBeautyStatus(true)
                                                .setCameraType(CameraType.FRONT)
                                                .setFlashType(FlashType.ON)
                                                .setNeedClip( true)
                                                .setMaxDuration(30 * 1000)
                                                .setMinDuration(5000)
                                                .setVideoQuality(VideoQuality.SD)
                                                .setGop(5)
                                                .setMinVideoDuration(5000)
                                                .setMaxVideoDuration(60 * 1000)
                                                .setMinCropDuration(5000)
                                                .setFrameRate(25)
                                                .setCropMode(ScaleMode.PS)
                                                .setSortMode(0)
                                                .build();
                                        //实际录制
                                        AliyunVideoRecorder.startRecordForResult(getActivity(), RECORD_REQUEST_CODE, recordParam);
                                    }

                                    @Override
                                    public void onTakeLocalVideoSelected() {
                                        // Uses the same settings as recording plus
                                        // setNeedRecord(false), and starts through
                                        // AliyunVideoCrop, which works on an existing video
                                        // instead of recording a new one.
                                        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                                .setResolutionMode(2)
                                                .setRatioMode(2)
                                                .setRecordMode(2)
                                                .setFilterList(filterPaths)
                                                .setBeautyLevel(80)
                                                .setBeautyStatus(true)
                                                .setCameraType(CameraType.FRONT)
                                                .setFlashType(FlashType.ON)
                                                .setNeedClip( true)
                                                .setMaxDuration(30 * 1000)
                                                .setMinDuration(5000)
                                                .setVideoQuality(VideoQuality.SD)
                                                .setGop(5)
                                                .setNeedRecord(false)
                                                .setMinVideoDuration(5000)
                                                .setMaxVideoDuration(60 * 1000)
                                                .setMinCropDuration(5000)
                                                .setFrameRate(25)
                                                .setCropMode(ScaleMode.PS)
                                                .setSortMode(0)
                                                .build();
                                        // Both launches pass the host activity, so their results
                                        // go there. The upload in this fragment starts only when a
                                        // UserCenterVideoEvent is posted.
                                        AliyunVideoCrop.startCropForResult(getActivity(), RECORD_REQUEST_CODE, recordParam);
                                    }
                                });
                                dialog.show();
                            }

                        }

                    } else {
                        //是否点开了底部删除图标
                        if (photoAdapter.selectedPosition == position) {
                            // A tap on the tile already marked by a long press clears the mark
                            // instead of opening the tile, which hides its delete icon again.
                            photoAdapter.selectedPosition = -1;
                            photoAdapter.notifyDataSetChanged();
                        } else {

                            // Videos open the player with their video and cover URLs. Photos open
                            // the viewer over the whole real list, not only this page, so the
                            // index is made global with page * PHOTOS_PER_PAGE.
                            if (type == 2) {
                                UserPhoto userPhoto = (UserPhoto) photoAdapter.getData().get(position);
                                PlayVideoActivity.startPlay(getActivity(), userPhoto.getVideoUrl(), userPhoto.getPhotoUrl());
                            } else {
                                //大图浏览页面
                                List<String> imgdatas = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    imgdatas.add(list.get(i).getPhotoUrl());
                                }
                                Bundle bundle = new Bundle();
                                // The add tile takes slot 0 of the album, so while it is shown
                                // every position shifts down by one. For example, position 3 on
                                // page 0 opens image 2 of the list.
                                if ("-1".equals(subList.get(0).getIsAdd())) {
                                    bundle.putInt("position", page * PHOTOS_PER_PAGE + position - 1);
                                } else {
                                    bundle.putInt("position", page * PHOTOS_PER_PAGE + position);
                                }
                                bundle.putStringArrayList("imgdatas", (ArrayList<String>) imgdatas);
                                goToWithData(BigPhotoActivity.class, bundle);
                            }

                        }
                    }
                }

            });
            photoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Marks the long-pressed position so that the adapter can show its delete icon
                    // after notifyDataSetChanged, with a 50 ms vibration as feedback.
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                    photoAdapter.selectedPosition = position;
                    photoAdapter.notifyDataSetChanged();
                    return false;
                }
            });

            photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // The position indexes the adapter's own data for this page, which can
                        // include the add tile, so the item is taken from there and not from the
                        // real list.
                        case R.id.img_delete:
                            deletePhoto((UserPhoto) photoAdapter.getData().get(position));
                            break;
                    }
                }
            });
        } else {
            // Visitors may open videos and public photos freely. Private photos open directly only
            // when the viewer's own stored VIP flag is set; otherwise a logged-in viewer must
            // first be cleared by the server.
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    if (type == 2) {
                        UserPhoto userPhoto = (UserPhoto) photoAdapter.getData().get(position);
                        PlayVideoActivity.startPlay(getActivity(), userPhoto.getVideoUrl(), userPhoto.getPhotoUrl());

                    } else if (mPrefManager.isVip() || type == 0) {
                        //大图浏览页面
                        List<String> imgdatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            imgdatas.add(list.get(i).getPhotoUrl());
                        }
                        Bundle bundle = new Bundle();
                        if ("-1".equals(((UserPhoto) photoAdapter.getData().get(0)).getIsAdd())) {
                            bundle.putInt("position", page * PHOTOS_PER_PAGE + position - 1);
                        } else {
                            bundle.putInt("position", page * PHOTOS_PER_PAGE + position);
                        }
                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) imgdatas);
                        goToWithData(BigPhotoActivity.class, bundle);
                    } else {
                        //是否已登录
                        if (!mPrefManager.isLoggedIn()) {
                            // Login comes first because the access check needs the viewer's user
                            // id.
                            goToWithNoData(PhoneLoginActivity.class);
                        } else {
                            //查询是否可以查看精选相册
                            RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(mPrefManager.getUserId(), userCenterData.getUserInfo().getId())
                                    .enqueue(new Callback<WatchPrivatePhoto>() {
                                        // The server is asked, by viewer id and owner id, whether
                                        // this viewer may see this owner's private album. Only a
                                        // successful HTTP response with code 200 leads to any
                                        // action; any other code, an HTTP error or a network
                                        // failure leaves the tap with no visible result.
                                        @Override
                                        public void onResponse(Call<WatchPrivatePhoto> call, Response<WatchPrivatePhoto> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().getCode() == 200) {
                                                    if (response.body().getDatas().isWatchPrivatePhoto()) {
                                                        //大图浏览页面
                                                        List<String> imgdatas = new ArrayList<>();
                                                        for (int i = 0; i < list.size(); i++) {
                                                            imgdatas.add(list.get(i).getPhotoUrl());
                                                        }
                                                        Bundle bundle = new Bundle();
                                                        // Visitor pages carry no add tile, so the page
                                                        // offset plus the position is the real index; for
                                                        // example, position 2 on page 1 opens photo 8.
                                                        bundle.putInt("position", page * PHOTOS_PER_PAGE + position);
                                                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) imgdatas);
                                                        goToWithData(BigPhotoActivity.class, bundle);
                                                    } else {
                                                        // Denied access offers two ways forward: the confirm
                                                        // button opens BuyVIPActivity, and the cancel
                                                        // button, relabelled as buy, asks for confirmation
                                                        // before it calls buyPrivateAlbum.
                                                        final CommonDialog dialog = new CommonDialog(getActivity());
                                                        dialog.getTitleView().setText("您不是VIP不能查看精选相册");
                                                        dialog.getContentView().setText("可通过以下方式进行查看：\n1普通用户升级为VIP\n2支付800金币/人/天");
                                                        dialog.getCancelButton().setText("购买");
                                                        dialog.getConfirmButton().setText("成为VIP");
                                                        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                                Intent intent = new Intent(getActivity(), BuyVIPActivity.class);
                                                                startActivityWithAnimation_FromRightEnter(intent);
                                                            }
                                                        });

                                                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                                // A second dialog asks for confirmation; only its
                                                                // positive button calls buyPrivateAlbum, and the
                                                                // negative button just closes it.
                                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                                builder.setMessage("确定要购买吗？");
                                                                builder.setPositiveButton("确定",
                                                                        new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                                buyPrivateAlbum();
                                                                            }
                                                                        });
                                                                builder.setNegativeButton("取消",
                                                                        new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                builder.create().show();


                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                } else {
                                                }
                                            } else {
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<WatchPrivatePhoto> call, Throwable t) {

                                        }
                                    });
                        }
                    }

                }

            });
        }

        return view;
    }

    /**
     * Inflates one indicator dot and gives it the page index as its view id. It is selected while
     * its page is shown.
     */
    private ImageView createDotView(int i) {
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dot_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.face_dot);
        imageView.setId(i);
        return imageView;
    }

    /**
     * Configures the shared ImagePicker before each launch. Only the multi-select flag depends on
     * the argument, and the add-tile click always passes true.
     */
    private void setupImagePicker(boolean isMulti) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);   //设置是否显示拍照按钮
        imagePicker.setCrop(true);   //设置是否裁剪图片 当ImagePicker#Multi为true时无裁剪
        imagePicker.setSaveRectangle(true);  //是否按矩形区域保存
        if (isMulti) {
            imagePicker.setMultiMode(isMulti);
        } else {
            imagePicker.setMultiMode(isMulti);

        }
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);  //裁剪框宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);   //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);  //保存文件的高度。单位像素

    }

    /**
     * Handles only picker results: result code 1004 with PICK_IMAGE_REQUEST_CODE and a non-null
     * list under "extra_result_items". The paths replace selectedImagePaths, whose size the
     * handler later compares against the done count, so the list must be filled before the uploads
     * start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == PICK_IMAGE_REQUEST_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImagePaths.clear();
                    for (int i = 0; i < images.size(); i++) {
                        selectedImagePaths.add(images.get(i).path);
                    }
                    // The loading view stays up until a failure message or submitMediaUpload's
                    // response hides it.
                    showLoading();
                    uploadImages(selectedImagePaths);
                }
            }
        }
    }

    /**
     * Starts a two-file video upload from the paths carried by the event. Each key is the folder,
     * the user id and a random UUID followed by an extension, so repeated uploads get distinct
     * keys. The counter is reset first because the handler submits when it reaches 2.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserCenterVideoEvent(UserCenterVideoEvent userCenterVideoEvent) {
        if (userCenterVideoEvent != null) {
            videoUploadDoneCount = 0;
            String videoPath = userCenterVideoEvent.getVideoPath();
            String thumbPath = userCenterVideoEvent.getThumbPath();
            imageUploadKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
            videoUploadKey = "video/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".mp4";

            // The loading view stays up across both uploads and is hidden by a failure message or
            // by submitMediaUpload's response.
            showLoading();
            uploadFile(imageUploadKey, thumbPath, 2);
            uploadFile(videoUploadKey, videoPath, 2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canPickImages = true;
    }

    boolean canPickImages = true;

    /**
     * Runs on a plain background thread because each image is compressed synchronously with
     * Luban's get() inside the loop. Keys are appended in path order and joined with commas, so
     * three images give "k1,k2,k3". The string is complete before the last upload starts, so it is
     * whole by the time the handler sees the final 200.
     */
    private void uploadImages(final List<String> paths) {
        // The counter is reset on the calling thread before the worker starts, so every 200 from
        // this batch counts up from zero.
        imageUploadDoneCount = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                uploadedImageKeys = "";
                for (int i = 0; i < paths.size(); ++i) {
                    final String objectKey = "image/" + PrefManager.getInstance().getUserId() + UUID.randomUUID().toString() + ".jpg";
                    if (paths.size() == 1) {
                        uploadedImageKeys = objectKey;
                    } else {
                        if (i == paths.size() - 1) {
                            uploadedImageKeys += objectKey;

                        } else {
                            uploadedImageKeys += (objectKey + ",");

                        }
                    }
                    // If Luban fails with an IOException, the path returned by
                    // BitmapUtils.compressImage is uploaded instead under the same key, so each
                    // path still yields exactly one upload and one key.
                    try {
                        //压缩图片
                        final File file = Luban.with(getActivity()).load(new File(paths.get(i))).get();
                        uploadFile(objectKey, file.getPath(), 0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        uploadFile(objectKey, BitmapUtils.compressImage(paths.get(i)), 0);
                    }
                }
            }
        }.start();

    }

    /**
     * Comma-joined object keys of the current image batch, sent as the img argument of
     * submitMediaUpload.
     */
    String uploadedImageKeys;

    //上传
    private void uploadFile(final String objectKey, String filePath, final int type) {
        // Starts an asynchronous OSS put of one local file under objectKey in the fixed bucket.
        // type selects the success message: 0 sends 200 for album images, 2 sends 300 for video
        // parts, and any other value sends none. Any failure sends 100, whatever the type.
        PutObjectRequest putObjectRequest = new PutObjectRequest(
                "sy-public", objectKey, filePath);
        // 异步上传时可以设置进度回调
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "位置" + objectKey + "%%%%%currentSize==========: " + currentSize
                        + " totalSize===============:= " + totalSize);

            }

        });

        OssController.getOssClient().asyncPutObject(putObjectRequest,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", result.getETag() + "====================UploadSuccess===============================================");
                        if (type == 0) {
                            handler.sendEmptyMessage(200);
                        } else if (type == 2) {
                            handler.sendEmptyMessage(300);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        handler.sendEmptyMessage(100);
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
     * Registers uploaded object keys with the server. Type "0" or "1" sends the comma-joined image
     * keys with a null video, and "2" sends the thumbnail key and the video key. Both callbacks
     * hide the loading view first. On code 200 it posts ModifyDataSuccessMsg and stores the type
     * in lastActionType, which the next NoticeChildUpdataData handler uses to decide whether to
     * restore the scroll position; any other code shows the server's message.
     */
    void submitMediaUpload(final String type, String img, String video) {
        showLoading();
        RetrofitHelper.getInstance().getApi().addUserPhoto(type, mPrefManager.getUserId(), img, video)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(getActivity(), "上传成功");
                                EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
                                lastActionType = type;

                            } else {
                                ToastUtil.show(getActivity(), response.body().getMsg());

                            }
                        } else {

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(getActivity(), "上传失败");
                    }
                });

    }

    /**
     * Asks the server to buy this viewer access to the owner's private album. Code 200 only shows
     * a toast, code -203 offers a recharge dialog that leads to BuyGoldActivity, and any other
     * code shows the server's message. A network failure only hides the loading view.
     */
    void buyPrivateAlbum() {
        showLoading();
        RetrofitHelper.getInstance().getApi().buyWatchPrivatePhoto(mPrefManager.getUserId(), userCenterData.getUserInfo().getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(getActivity(), "购买成功");
                            } else if (response.body().getCode() == -203) {
                                final CommonDialog dialog = new CommonDialog(getActivity());
                                dialog.getTitleView().setText("账户金额不足，是否充值？");
                                dialog.getContentView().setVisibility(View.GONE);
                                dialog.getCancelButton().setText("取消");
                                dialog.getConfirmButton().setText("确定");
                                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        goToWithNoData(BuyGoldActivity.class);

                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.show(getActivity(), response.body().getMsg());
                            }
                        } else {

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes one item by its id and its type. On success it posts ModifyDataSuccessMsg and stores
     * the item's type in lastActionType, so deleting a video ("2") also restores the scroll
     * position after the refresh.
     */
    void deletePhoto(final UserPhoto userPhoto) {
        showLoading();
        RetrofitHelper.getInstance().getApi().deleteUserPhoto(mPrefManager.getUserId(), userPhoto.getId(), userPhoto.getType())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(getActivity(), "删除成功");
                                EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
                                lastActionType = userPhoto.getType();

                            } else {
                                ToastUtil.show(getActivity(), "" + response.body().getMsg());

                            }
                        } else {

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(getContext(), "删除失败");
                    }
                });
    }

    /**
     * Filter folders passed to the recorder and the cropper. initFilterPaths fills this in
     * initView before any dialog can read it.
     */
    String[] filterPaths;

    /**
     * 后台复制短视频所需资源，完成后才允许录制视频
     */
    private void copyDemoAssets() {
        // Runs on THREAD_POOL_EXECUTOR instead of the default serial executor, so the copy does
        // not wait behind other AsyncTasks. onPostExecute runs on the main thread, which is also
        // where the video click reads the flag.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Utils.copyAll(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                isCopyFinished = true;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void initFilterPaths() {
        // All folders sit under the app cache directory returned by StorageUtils, in
        // AliyunDemo/filter, and the first slot of the array is null.
        String sdDir = StorageUtils.getCacheDirectory(getActivity()).getAbsolutePath();
        String filterBasePath = sdDir + File.separator + "AliyunDemo" + File.separator;
        filterPaths = new String[]{
                null,
                filterBasePath + "filter/chihuang",
                filterBasePath + "filter/fentao",
                filterBasePath + "filter/hailan",
                filterBasePath + "filter/hongrun",
                filterBasePath + "filter/huibai",
                filterBasePath + "filter/jingdian",
                filterBasePath + "filter/maicha",
                filterBasePath + "filter/nonglie",
                filterBasePath + "filter/rourou",
                filterBasePath + "filter/shanyao",
                filterBasePath + "filter/xianguo",
                filterBasePath + "filter/xueli",
                filterBasePath + "filter/yangguang",
                filterBasePath + "filter/youya",
                filterBasePath + "filter/zhaoyang"
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown, matching the inject in
        // onCreateView.
        ButterKnife.reset(this);
    }
}
