/*
 * Shows a row of candidate cover bitmaps and makes the item whose isCheck() is true larger and
 * framed. Both branches size a square cell from the screen width minus 6dp. The checked cell is
 * slightly larger and gets 1dp padding over a highlight background. The others are smaller and
 * unpadded. Each cell keeps a 1dp left margin and is centered vertically.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.SelectImageVo;

/**
 * 选中视频封面图片列表adapter
 */
public class SelectCoverVideoImageListAdapter extends BaseQuickAdapter<SelectImageVo, BaseViewHolder> {

    public SelectCoverVideoImageListAdapter() {
        super(R.layout.video_image_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImageVo item) {
        ImageView mImageView = helper.getView(R.id.ivVideoImage);
        // A null bitmap only skips setImageBitmap; the sizing below still runs.
        if (item.getImagePath() != null) {
            mImageView.setImageBitmap(item.getImagePath());
        }
        int end = PxToDp.dpToPx(mContext, 1.0f);
        if (item.isCheck()) {
            int deltaWidth = PxToDp.dpToPx(mContext, 6.0f);
            // Worked example: a 1080px screen at density 3 makes deltaWidth 18, so (1080 - 18) /
            // 7.5 + 28 = 169.6, which the int cast truncates to 169. The unchecked branch gives
            // 1062 / 7.6 = 139.7, truncated to 139.
            int w = (int) ((MyUtils.getScreenWidth() - deltaWidth) / 7.5 + 28);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
            params.leftMargin = end;
            params.addRule(RelativeLayout.CENTER_VERTICAL);

            mImageView.setLayoutParams(params);
            // The 1dp padding leaves room for the background drawable to show around the bitmap as
            // a frame.
            mImageView.setPadding(end, end, end, end);
            mImageView.setBackgroundResource(R.drawable.bg_select_video_image);
        } else {
            int deltaWidth = PxToDp.dpToPx(mContext, 6.0f);
            int w = (int) ((MyUtils.getScreenWidth() - deltaWidth) / 7.6);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
            params.leftMargin = end;
            params.addRule(RelativeLayout.CENTER_VERTICAL);

            mImageView.setLayoutParams(params);
            // Padding and background are cleared explicitly because this holder may last have been
            // bound to a checked item.
            mImageView.setPadding(0, 0, 0, 0);
            mImageView.setBackgroundResource(0);
        }
    }
}
