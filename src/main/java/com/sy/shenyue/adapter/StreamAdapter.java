/*
 * Shows each TagVo as a bordered text chip whose colours follow its isSelect flag: white text on a
 * red border when selected, and c10 text on a gray border otherwise. Selection state lives in the
 * TagVo items, so toggling the flag and refreshing the adapter restyles the chip.
 */
package com.sy.shenyue.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.TagVo;

public class StreamAdapter extends BaseQuickAdapter<TagVo, BaseViewHolder> {

    public StreamAdapter() {
        super(R.layout.stream_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TagVo vo) {

        baseViewHolder.setText(R.id.tvName, vo.getTagName());

        TextView tvName = (TextView) baseViewHolder.getView(R.id.tvName);
        // Both branches set the colour and the background, so a recycled chip never carries the
        // other state's styling.
        if (vo.isSelect()) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white_default));
            tvName.setBackgroundResource(R.drawable.float_textview_red_border);
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c10));
            tvName.setBackgroundResource(R.drawable.float_textview_gray_border);
        }
    }

}
