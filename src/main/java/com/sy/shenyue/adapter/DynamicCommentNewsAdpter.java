/*
 * Fills one comment-notification row from a CommentInfo: sender name, comment text, time and
 * avatar, then a preview of the commented post. BaseQuickAdapter calls convert each time a
 * recycled row is bound to an item. Because of that reuse, every view whose state varies between
 * items is set on each branch or reset before use.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.CommentInfo;

public class DynamicCommentNewsAdpter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public DynamicCommentNewsAdpter() {
        super(R.layout.item_dynamic_comment_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {


        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_message, item.getContent());
        helper.setText(R.id.tv_time, item.getTimeStr());

        // Type "2" comments show the imgMessage marker instead of text, so the message text set
        // above is cleared.
        if ("2".equals(item.getType())){
            helper.setText(R.id.tv_message, "");
            helper.getView(R.id.imgMessage).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.imgMessage).setVisibility(View.GONE);
        }

        ImageLoaderUtils.loadAvatar(mContext,helper.getView(R.id.img_head),"http://resource.example/" + item.getAvatar());

        // Reset the preview views first, because a recycled holder may still show the thumbnail or
        // text of a previous item.
        helper.setText(R.id.tv, "");
        helper.getView(R.id.img).setVisibility(View.GONE);
        helper.getView(R.id.imgVideo).setVisibility(View.GONE);

        //判断是否有视频 是否有图片  给评论加标识
        if (!TextUtils.isEmpty(item.getVideo_pic())){
            // The video cover takes priority over the photo: when both are present, the video
            // marker and the video cover are shown and the photo is ignored.
            helper.getView(R.id.imgVideo).setVisibility(View.VISIBLE);
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(mContext,helper.getView(R.id.img),"http://resource.example/" + item.getVideo_pic());
        }else if (!TextUtils.isEmpty(item.getPhoto_pic())) {
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(mContext,helper.getView(R.id.img),"http://resource.example/" + item.getPhoto_pic());
        }else {
            // With neither picture set, the post's own text is shown as the preview. Null and
            // empty strings both fall through to here.
            helper.setText(R.id.tv, item.getCommunityContent());
        }

    }
}
