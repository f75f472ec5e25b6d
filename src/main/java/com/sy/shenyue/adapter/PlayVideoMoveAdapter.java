/*
 * Binds each DynamicInfo video post into a full-screen list item: cover, comment, share and like
 * counts, title, description, like state, and the poster's avatar and VIP marks. Playback is not
 * started here. The video URL is stored as the media_player view's tag for the host to read, and
 * each bound row starts looking not-playing, with the cover shown and the pause icon hidden. Ten
 * child views send taps to the host's child-click listener. Which action buttons appear depends on
 * whether the post belongs to the current user.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.DynamicInfo;

/*
 *详情视频
 * */
public class PlayVideoMoveAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {

    public PlayVideoMoveAdapter() {
        super(R.layout.activity_dynamic_video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicInfo info) {

        // The host tells these taps apart by view id; the adapter handles none of them itself.
        helper.addOnClickListener(R.id.tvRecommend);
        helper.addOnClickListener(R.id.ivZan);
        helper.addOnClickListener(R.id.tvShare);
        helper.addOnClickListener(R.id.tvUserName);
        helper.addOnClickListener(R.id.tvWorksNum);
        helper.addOnClickListener(R.id.tvGift);
        helper.addOnClickListener(R.id.ivAporintment);
        helper.addOnClickListener(R.id.ivMore);
        helper.addOnClickListener(R.id.ivFollow);
        helper.addOnClickListener(R.id.userIconLayout);

        //加载视频封面
        Glide.with(BaseApplication.getAppContext()).load(info.getVideoFirst())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into((ImageView) helper.getView(R.id.videoCover));
        // The cover is loaded with the application context, so the request is not tied to the
        // hosting Activity's lifecycle. DiskCacheStrategy.ALL caches both the source and the
        // transformed image.
        helper.getView(R.id.videoCover).setVisibility(View.VISIBLE);
        helper.getView(R.id.videoPause).setVisibility(View.GONE);
        // The host reads this tag to know which URL to play when the row becomes active.
        helper.getView(R.id.media_player).setTag(info.getVideoUrl());
        //信息展示
        helper.setText(R.id.tvRecommend, info.getCommentNumStr());
        // getUserInfo is dereferenced here and below without a null check, so every post must
        // carry its user info.
        helper.setText(R.id.tvUserName, info.getUserInfo().getNickname());
        helper.setText(R.id.tvShare, info.getShareNumStr());
        // A null or empty video count shows "作品 0"; otherwise the stored string is shown.
        if (TextUtils.isEmpty(info.getUserInfo().getVideoNum())) {
            helper.setText(R.id.tvWorksNum, "作品 " + 0);
        } else {
            helper.setText(R.id.tvWorksNum, "作品 " + info.getUserInfo().getVideoNum());
        }
        // The project name gets a "#" prefix, e.g. "旅行" shows as "#旅行".
        helper.setText(R.id.tvVideoTitle, "#" + info.getProjectName());
        helper.setText(R.id.tvVideoDesc, info.getContent());
        helper.setText(R.id.tvZan, info.getPraiseNumStr());
        //是否点赞
        if (info.isMyPraise()) {
            ((ImageView) helper.getView(R.id.ivZan)).setImageResource(R.drawable.video_list_zan_icon);
        } else {
            ((ImageView) helper.getView(R.id.ivZan)).setImageResource(R.drawable.video_list_unzan_icon);
        }
        //是否自己
        if (PrefManager.getInstance().getUserId().equals(info.getUserInfo().getId())) {
            // On the user's own post, gift, share, appointment and follow are hidden and the more
            // menu is shown. Other users' posts reverse this, and follow appears only if the
            // poster is not yet followed. Every branch sets all five views because recycled rows
            // would otherwise keep stale visibility.
            helper.getView(R.id.tvGift).setVisibility(View.GONE);
            helper.getView(R.id.tvShare).setVisibility(View.GONE);
            helper.getView(R.id.ivAporintment).setVisibility(View.GONE);
            helper.getView(R.id.ivMore).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivFollow).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvGift).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvShare).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivAporintment).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivMore).setVisibility(View.GONE);
            if (info.isFollow()) {
                helper.getView(R.id.ivFollow).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ivFollow).setVisibility(View.VISIBLE);
            }
        }
        //加载用户头像
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.userIcon),
                "http://resource.example/" + info.getUserInfo().getAvatar());
        // The circle and the icon always change together.
        if (info.getUserInfo().isVip()) {
            helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
            helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
        }

    }
}
