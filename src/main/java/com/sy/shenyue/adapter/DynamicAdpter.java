/*
 * Binds a feed of activity entries into a multi-type list. Each item's view type picks a layout,
 * and convert dispatches to one binder per type. Most binders start from a shared base that fills
 * the header line, counters, praise/reward/comment icons, address and user badges. They then
 * overwrite the header line with their own suffix, so the base call must come first. The
 * useCreateTime flag is fixed at construction and chooses between a timeline form (clock time from
 * the create time, a day/month block, no avatar or user row) and a feed form that uses the server
 * time string. Static helpers parse date strings for the timeline labels.
 */
package com.sy.shenyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.widget.ExpandableTextView;
import com.sy.shenyue.widget.MultiImageView;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DynamicAdpter extends BaseMultiItemQuickAdapter<DynamicInfo, BaseViewHolder> {

    /**
     * When true, header times come from formatTime(createTime) and rows show a day/month block
     * instead of the avatar. Only the two-argument constructor sets it; otherwise it stays false.
     */
    boolean useCreateTime;
    /**
     * Cached video thumbnail width in pixels; zero means it has not been computed yet (see
     * convertVideo).
     */
    int imageWidth;
    public DynamicAdpter(List<DynamicInfo> data) {
        super(data);
        registerItemTypes();
    }

    public DynamicAdpter(List<DynamicInfo> data, boolean useCreateTime) {
        super(data);
        registerItemTypes();
        this.useCreateTime = useCreateTime;
    }

    /**
     * Maps each view type number to a layout. Types 0 to 2 share one layout, and several proof,
     * photo and video types reuse layouts with different binders. A type not registered here has
     * no layout to inflate.
     */
    void registerItemTypes() {
        addItemType(0, R.layout.item_dynamic_date);
        addItemType(1, R.layout.item_dynamic_date);
        addItemType(2, R.layout.item_dynamic_date);
        addItemType(4, R.layout.item_dynamic_text);
        addItemType(5, R.layout.item_dynamic_img);
        addItemType(6, R.layout.item_dynamic_video);
        addItemType(7, R.layout.item_dynamic_prove);
        addItemType(8, R.layout.item_dynamic_prove);
        addItemType(9, R.layout.item_dynamic_video);
        addItemType(14, R.layout.item_dynamic_prove);
        addItemType(10, R.layout.item_dynamic_img);
        addItemType(11, R.layout.item_dynamic_img);
        addItemType(12, R.layout.item_dynamic_img);
        addItemType(13, R.layout.item_dynamic_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInfo item) {
        // Adding a view type means adding it both here and in registerItemTypes; a registered type
        // without a case would be inflated but left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                convertOrderPosted(helper, item);
                break;
            case 1:
                convertOrderPostedByTao(helper, item);
                break;
            case 2:
                convertOrderPostedByMiaodan(helper, item);
                break;
            case 4:
                convertText(helper, item);
                break;
            case 6:
                convertVideo(helper, item);
                break;
            case 5:
                convertImage(helper, item);
                break;
            case 7:
                convertIdentityProve(helper, item);
                break;
            case 8:
                convertCarProve(helper, item);
                break;
            case 9:
                convertVideoProve(helper, item);
                break;
            case 14:
                convertBusinessProve(helper, item);
                break;
            case 10:
                convertNewAvatar(helper, item);
                break;
            case 11:
                convertNewPhoto(helper, item);
                break;
            case 12:
                convertMultiPhoto(helper, item);
                break;
            case 13:
                convertNewVideo(helper, item);
                break;
        }
    }

    void convertText(BaseViewHolder helper, DynamicInfo item) {
        convertDynamicBase(helper, item);
    }

    void convertImage(BaseViewHolder helper, DynamicInfo info) {
        convertDynamicBase(helper, info);
        MultiImageView mImageView = helper.getView(R.id.multiImagView);
        final List<String> photos = info.getCommunityPhotoList();
        // The grid is shown only when there are photos and set GONE otherwise, so a recycled row
        // never keeps a previous item's grid.
        if (photos != null && photos.size() > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImages(photos,false);
            //set a listener
            mImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping a photo opens the full-screen viewer with the tapped index and the
                    // whole path list, so the viewer can page between photos.
                    Intent intent = new Intent(mContext, BigPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArrayList("imgdatas", (ArrayList<String>) photos);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                }
            });
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    void convertIdentityProve(BaseViewHolder helper, DynamicInfo info) {
        convertDynamicBase(helper, info);
        // Like every proof and upload binder, this replaces the header text that
        // convertDynamicBase just wrote, so the base call has to stay before it.
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 已通过了身份认证");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 已通过了身份认证");
        }
        helper.setImageResource(R.id.imgProve, R.drawable.identity_at_bg_big);
    }

    void convertCarProve(BaseViewHolder helper, DynamicInfo info) {
        convertDynamicBase(helper, info);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 已通过了车辆认证");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 已通过了车辆认证");
        }

        // The first photo path, prefixed with the media host, is used as the car proof image; with
        // no photos a bundled default logo is shown.
        if (info.getCommunityPhotoList() != null && info.getCommunityPhotoList().size() > 0) {
            ImageLoaderUtils.loadImage(helper.getView(R.id.imgProve), "http://media.example/" + info.getCommunityPhotoList().get(0));
        } else {
            helper.setImageResource(R.id.imgProve, R.drawable.default_car_logo);
        }
    }

    void convertVideoProve(BaseViewHolder helper, DynamicInfo info) {
        // Builds the video thumbnail first, then hides the text body, so a proof entry shows only
        // the clip and the replaced header.
        convertVideo(helper, info);
        helper.getView(R.id.contentTv).setVisibility(View.GONE);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 已通过了视频认证");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 已通过了视频认证");
        }
    }

    void convertBusinessProve(BaseViewHolder helper, DynamicInfo info) {
        convertDynamicBase(helper, info);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 已通过了企业认证");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 已通过了企业认证");
        }
        helper.setImageResource(R.id.imgProve, R.drawable.business_icon_big);
    }

    void convertNewVideo(BaseViewHolder helper, DynamicInfo info) {
        convertVideo(helper, info);
        helper.getView(R.id.contentTv).setVisibility(View.GONE);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 上传了新视频");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 上传了新视频");
        }
    }

    void convertNewAvatar(BaseViewHolder helper, DynamicInfo info) {
        // Reuses the photo grid binder for the new avatar, then hides the text body and replaces
        // the header text.
        convertImage(helper, info);
        helper.getView(R.id.contentTv).setVisibility(View.GONE);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 上传了新头像");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 上传了新头像");
        }
    }

    void convertNewPhoto(BaseViewHolder helper, DynamicInfo info) {
        convertImage(helper, info);
        helper.getView(R.id.contentTv).setVisibility(View.GONE);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 上传了新照片");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 上传了新照片");
        }
    }

    void convertMultiPhoto(BaseViewHolder helper, final DynamicInfo info) {
        convertDynamicBase(helper, info);
        helper.getView(R.id.contentTv).setVisibility(View.GONE);
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 上传了新照片");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 上传了新照片");
        }

        // Same grid as convertImage, but taps go to the OnClickPrivate callback with the poster's
        // user id instead of opening the viewer; with no callback set, taps do nothing.
        MultiImageView mImageView = helper.getView(R.id.multiImagView);
        final List<String> photos = info.getCommunityPhotoList();
        if (photos != null && photos.size() > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImages(photos,true);
            //set a listener
            mImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (onClickPrivate != null) {
                        onClickPrivate.onClick(info.getUserInfo().getId(), position, (ArrayList<String>) photos);
                    }
                }
            });
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Receiver for photo taps in multi-photo rows; it may stay null.
     */
    OnClickPrivate onClickPrivate;
    public void setOnClickPrivate(OnClickPrivate onClickPrivate) {
        this.onClickPrivate = onClickPrivate;
    }

    /**
     * Receives the poster's user id, the tapped index and all photo paths of that row.
     */
    public interface OnClickPrivate {
        void onClick(String uId, int position, ArrayList<String> list);
    }

    void convertVideo(BaseViewHolder helper, final DynamicInfo info) {
        convertDynamicBase(helper, info);
        // Computed once on the first video bind: the screen width minus 94dp of margins, split
        // into three columns. For example, a 1080px screen where 94dp is 282px gives (1080-282)/3
        // = 266.
        if (imageWidth == 0) {
            imageWidth = (MyUtils.getScreenWidth() - PxToDp.dpToPx(mContext, 94.0F)) / 3;
        }
        // Integer division runs before the multiply, so 266 gives 266/9 = 29, times 16 = 464
        // pixels: a portrait frame slightly shorter than an exact 9:16.
        helper.getView(R.id.video_img).getLayoutParams().height = imageWidth / 9 * 16;
        helper.getView(R.id.video_img).getLayoutParams().width = imageWidth;
        ImageLoaderUtils.loadImage(mContext, helper.getView(R.id.video_img), "http://media.example/" + info.getVideoPic());
        helper.getView(R.id.video_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayVideoActivity.startPlay((Activity) mContext, info.getVideoUrl(), info.getVideoPic());
            }
        });
    }

    /**
     * Binds the shared parts of an order row: first the user badges, then the subject (its block
     * is hidden when empty) and three text lines. Unlike the moment binders, it ignores
     * useCreateTime.
     */
    void convertOrderInfo(BaseViewHolder helper, final DynamicInfo info) {
        convertUserInfo(helper, info);
        if (TextUtils.isEmpty(info.getSubject())) {
            helper.getView(R.id.lYSubject).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lYSubject).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvSubject, info.getSubject());
        helper.setText(R.id.tvAddress, info.getLine1());
        helper.setText(R.id.tvTime, info.getLine2());
        helper.setText(R.id.tvAsk, info.getLine3());
    }

    void convertOrderPosted(BaseViewHolder helper, final DynamicInfo info) {
        convertOrderInfo(helper, info);
        // The order binders always use the server time string, followed by a fixed suffix naming
        // where the order was posted.
        helper.setText(R.id.tvTimeType, info.getTimeStr() + " 在友趣发布了新订单");
    }

    void convertOrderPostedByTao(BaseViewHolder helper, final DynamicInfo info) {
        convertOrderInfo(helper, info);
        helper.setText(R.id.tvTimeType, info.getTimeStr() + " 在淘达人发布了新订单");
    }

    void convertOrderPostedByMiaodan(BaseViewHolder helper, final DynamicInfo info) {
        convertOrderInfo(helper, info);
        helper.setText(R.id.tvTimeType, info.getTimeStr() + " 在秒单发布了新订单");
    }

    /**
     * Fills everything common to moment-style rows, including a default header text that the
     * specialised binders replace afterwards. Child click listeners are registered on praise,
     * reward and the praise icon, so the list's item-child click handler can react to them.
     */
    void convertDynamicBase(BaseViewHolder helper, final DynamicInfo info) {
        if (useCreateTime) {
            helper.setText(R.id.tvTimeType, formatTime(info.getCreateTime()) + " 发布了心情");
        } else {
            helper.setText(R.id.tvTimeType, info.getTimeStr() + " 发布了心情");
        }
        helper.addOnClickListener(R.id.llPraise);
        helper.addOnClickListener(R.id.llReward);
        convertUserInfo(helper, info);

        ((ExpandableTextView) helper.getView(R.id.contentTv)).setText(info.getContent());
        helper.setText(R.id.tv_look, info.getWatchNum() + "人看过");
        helper.setText(R.id.tv_praise, info.getPraiseNum());
        helper.setText(R.id.tv_comment, info.getCommentNum());
        helper.setText(R.id.tvReward, info.getRewardNum());
        helper.addOnClickListener(R.id.po_image0);
        // Each icon is set in both states because rows are recycled; setting only the selected
        // state would leak into other items.
        if (info.isMyPraise()) {
            helper.setImageResource(R.id.po_image0, R.drawable.dynamic_parise_select);
        } else {
            helper.setImageResource(R.id.po_image0, R.drawable.dynamic_parise);
        }
        if (info.isMyReward()) {
            helper.setImageResource(R.id.imgReward, R.drawable.dynamic_reward_select);
        } else {
            helper.setImageResource(R.id.imgReward, R.drawable.dynamic_reward);
        }
        if (info.isMyComment()) {
            helper.setImageResource(R.id.imgComment, R.drawable.dynamic_comment_select);
        } else {
            helper.setImageResource(R.id.imgComment, R.drawable.dynamic_comment);
        }
        if (TextUtils.isEmpty(info.getAddress())) {
            helper.getView(R.id.lyAddress).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lyAddress).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_address, info.getAddress());
        // Timeline form hides the avatar and user row and fills a date block. Today or yesterday
        // shows a word with an empty month. Any other date shows the two-digit day and month; for
        // example, day 07 of month 03 gives "07" and "03" plus the month suffix.
        if (useCreateTime) {
            helper.getView(R.id.rlUserIcon).setVisibility(View.GONE);
            helper.getView(R.id.lyUserInfo).setVisibility(View.GONE);
            if (isToday(info.getCreateTime())) {
                helper.setText(R.id.tvTimeDay, "今天");
                helper.setText(R.id.tvTimeMonth, "");
            } else if (isYesterday(info.getCreateTime())) {
                helper.setText(R.id.tvTimeDay, "昨天");
                helper.setText(R.id.tvTimeMonth, "");
            } else {
                helper.setText(R.id.tvTimeDay, formatDay(info.getCreateTime()) + "");
                helper.setText(R.id.tvTimeMonth, formatMonth(info.getCreateTime()) + "月");
            }
        } else {
            helper.getView(R.id.rlUserIcon).setVisibility(View.VISIBLE);
            helper.getView(R.id.lyUserInfo).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the poster's avatar, name, age, gender style and proof badges from the nested user
     * info. Each proof flag counts only when it equals the string "1"; any other value, including
     * null, hides that badge.
     */
    void convertUserInfo(BaseViewHolder helper, DynamicInfo info) {
        helper.addOnClickListener(R.id.ivVideo);
        ImageLoaderUtils.loadAvatar(mContext, helper.getView(R.id.img_head), "http://media.example/" + info.getUserInfo().getAvatar());
        helper.addOnClickListener(R.id.img_head);
        if (info.getUserInfo().isVip()) {
            helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
            helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, info.getUserInfo().getNickname() + "");
        helper.setText(R.id.tvAge, info.getUserInfo().getAge());
        // "1" selects the boy style; any other value, including null, falls through to the girl
        // style.
        if ("1".equals(info.getUserInfo().getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }
        if ("1".equals(info.getUserInfo().getCompanyProve())) {
            helper.getView(R.id.ivEnterPrise).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivEnterPrise).setVisibility(View.GONE);
        }
        if ("1".equals(info.getUserInfo().getIdProve())) {
            helper.getView(R.id.img_identity).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_identity).setVisibility(View.GONE);
        }

        if ("1".equals(info.getUserInfo().getCarProve())) {
            helper.getView(R.id.img_car).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(helper.getView(R.id.img_car), "http://media.example/" + info.getUserInfo().getCarLogo());
        } else {
            helper.getView(R.id.img_car).setVisibility(View.GONE);
        }
        if ("1".equals(info.getUserInfo().getVideoProve())) {
            helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivVideo).setVisibility(View.GONE);
        }


        // Reset to hidden first so a recycled row does not keep another item's count. It is shown
        // again only in feed form with a non-empty count other than "0".
        helper.getView(R.id.tvTaskCount).setVisibility(View.GONE);
        if (!useCreateTime && !TextUtils.isEmpty(info.getTaskCount()) && !"0".equals(info.getTaskCount())) {
            helper.getView(R.id.tvTaskCount).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tvTaskCount);
            helper.setText(R.id.tvTaskCount, "发布了" + info.getTaskCount() + "条邀约");
        }

    }


    /**
     * Parses a "yyyy-MM-dd HH:mm" string and returns only its HH:mm part. Null input gives an
     * empty string. If parsing fails, parse returns null, formatting that throws, and the catch
     * leaves the empty string.
     */
    public static String formatTime(String time) {
        String str = "";
        if (time != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sdf.parse(time, new ParsePosition(0));
                str = new SimpleDateFormat("HH:mm").format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Same parsing as formatTime, but returns the two-digit month; formatDay below returns the
     * two-digit day of the month.
     */
    public static String formatMonth(String time) {
        String str = "";
        if (time != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sdf.parse(time, new ParsePosition(0));
                str = new SimpleDateFormat("MM").format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static String formatDay(String time) {
        String str = "";
        if (time != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sdf.parse(time, new ParsePosition(0));
                str = new SimpleDateFormat("dd").format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }


    /**
     * Parses only the leading yyyy-MM-dd part, so a trailing time is ignored, then compares year
     * and day of year with the current date in the default time zone. An unparseable string gives
     * false.
     */
    public static boolean isToday(String date) {
        boolean b = false;
        try {

            Calendar c = Calendar.getInstance();
            c.setTime(new Date(System.currentTimeMillis()));//当前日期

            Calendar dateC = Calendar.getInstance();
            dateC.setTime(getDateFormat().parse(date));

            if (dateC.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                    dateC.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0) {
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }


    /**
     * True when the date falls on the day before today, also across a new year. An unparseable
     * string gives false.
     */
    public static boolean isYesterday(String date) {
        boolean b = false;
        try {

            Calendar c = Calendar.getInstance();
            c.setTime(new Date(System.currentTimeMillis()));//当前日期
            c.add(Calendar.DAY_OF_YEAR, -1);

            Calendar dateC = Calendar.getInstance();
            dateC.setTime(getDateFormat().parse(date));

            if (dateC.get(Calendar.YEAR) == c.get(Calendar.YEAR) &&
                    dateC.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }


    /**
     * Keeps one SimpleDateFormat per thread, created lazily, because that class holds mutable
     * parse state and must not be shared between threads.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();
    public static SimpleDateFormat getDateFormat() {
        if (dateFormatCache.get() == null) {
            dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatCache.get();
    }

}
