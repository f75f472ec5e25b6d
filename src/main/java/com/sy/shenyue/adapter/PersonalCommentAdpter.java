/*
 * Binds each PersonalCommentInfo review into a row with the reviewer's avatar, name, time, text
 * and a star rating. The no-argument constructor uses item_personal_comment, and the boolean
 * constructor uses item_personal_comment_list.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.PersonalCommentInfo;

/**
 * 他人主页 用户评价列表 适配器
 */
public class PersonalCommentAdpter extends BaseQuickAdapter<PersonalCommentInfo, BaseViewHolder> {

    public PersonalCommentAdpter() {
        super(R.layout.item_personal_comment);
    }

    public PersonalCommentAdpter(boolean listLayout) {
        super(R.layout.item_personal_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCommentInfo item) {
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.img_head), "http://resource.example/" + item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());
        RatingBar pb = (RatingBar) helper.getView(R.id.pb);
        try {
            // getNumber is parsed as a float, e.g. "4.5" gives four and a half stars. A
            // non-numeric string throws NumberFormatException, which is caught here and resets the
            // rating to 0, so a recycled row does not keep the previous review's stars.
            pb.setRating(Float.valueOf(item.getNumber()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pb.setRating(0);
        }
    }
}
