/*
 * Lists the tasks a user has published, showing project text, price with unit, a time line, a
 * video mark and a thumbnail. Type "1" takes its project text from line3 and type "2" from its
 * classification name. Type "2" shows a fixed icon instead of a photo.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.MyTaskListVo;

public class UserCenterPullTaskListAdapter extends BaseQuickAdapter<MyTaskListVo, BaseViewHolder> {
    public UserCenterPullTaskListAdapter() {
        super(R.layout.user_center_pull_task_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyTaskListVo vo) {
        // Other types leave the project text unchanged.
        if("1".equals(vo.getType())){
            baseViewHolder.setText(R.id.tvProject, vo.getLine3());
        }else if("2".equals(vo.getType())){
            baseViewHolder.setText(R.id.tvProject, vo.getClassificationName());
        }
        baseViewHolder.setText(R.id.tvInvitationMoney, vo.getPriceByInt());
        baseViewHolder.setText(R.id.tvInvitationTime, vo.getLine2());
        // Unit "2" is shown per time; anything else, including null, is shown per hour.
        if("2".equals(vo.getUnit())){
            baseViewHolder.setText(R.id.tvCostType, "/次");
        }else{
            baseViewHolder.setText(R.id.tvCostType, "/小时");
        }

        // The video mark shows when the task has a non-empty videoUrl and is hidden otherwise.
        if (!TextUtils.isEmpty(vo.getVideoUrl())) {
            baseViewHolder.getView(R.id.ivIsHaveVideo).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.ivIsHaveVideo).setVisibility(View.GONE);
        }
        if("2".equals(vo.getType())){
            ((ImageView) baseViewHolder.getView(R.id.ivPic)).setImageResource(R.drawable.user_center_qiang_icon);
        }else{
            // Only the first photo is loaded; with a null or empty list the image view is left
            // unchanged.
            if (vo.getPhotoList() != null && !vo.getPhotoList().isEmpty()) {
                ImageLoaderUtils.loadImage(mContext, (ImageView) baseViewHolder.getView(R.id.ivPic), "http://img.app-cdn.example/" + vo.getPhotoList().get(0));
            }
        }
    }
}
