/*
 * Binds a user's personal comments: avatar, nickname, time, text and a star rating. The two
 * constructors differ only in row layout, and the boolean's value is never read; choosing that
 * overload is what selects the list layout.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.PersonalCommentInfo;

public class UserCenterPersonalCommentAdapter extends BaseQuickAdapter<PersonalCommentInfo, BaseViewHolder> {
    public UserCenterPersonalCommentAdapter() {
        super(R.layout.item_user_center_personal_comment);
    }

    public UserCenterPersonalCommentAdapter(boolean flag) {
        super(R.layout.item_user_center_personal_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonalCommentInfo vo) {
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) baseViewHolder.getView(R.id.img_head), "http://img.app-cdn.example/" + vo.getAvatar());
        baseViewHolder.setText(R.id.tv_name, vo.getNickname());
        baseViewHolder.setText(R.id.tv_time, vo.getCreateTime());
        baseViewHolder.setText(R.id.tv_content, vo.getContent());
        RatingBar pb = (RatingBar) baseViewHolder.getView(R.id.pb);
        // The rating arrives as a string and is parsed as a float. Unparseable text logs the stack
        // trace and shows zero stars.
        try {
            pb.setRating(Float.valueOf(vo.getNumber()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pb.setRating(0);
        }
    }
}
