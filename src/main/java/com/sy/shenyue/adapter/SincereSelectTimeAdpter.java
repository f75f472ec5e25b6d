/*
 * Draws a row of day cells. The text colour follows isSelect(), a circle with white text marks the
 * cell at selectedPosition, and today's cell gets its own circle when it is not selected. The
 * owner sets selectedPosition and refreshes the list; this adapter never changes it.
 */
package com.sy.shenyue.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.SincereTimeVo;

public class SincereSelectTimeAdpter extends BaseQuickAdapter<SincereTimeVo, BaseViewHolder> {
    /**
     * -1 highlights no cell. The value is matched against the layout position.
     */
    public int selectedPosition = -1;

    public SincereSelectTimeAdpter() {
        super(R.layout.item_select_sincere_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, SincereTimeVo item) {
        if (item.isSelect()) {
            helper.setTextColor(R.id.tvTime,ContextCompat.getColor(mContext, R.color.c16));
        } else {
            helper.setTextColor(R.id.tvTime,ContextCompat.getColor(mContext, R.color.c10));
        }
        // The selected style comes after the isSelect() colour, so a selected cell always shows
        // white text on circle_bg2.
        if(selectedPosition==helper.getLayoutPosition()){
            helper.getView(R.id.tvTime).setBackgroundResource(R.drawable.circle_bg2);
            helper.setTextColor(R.id.tvTime,ContextCompat.getColor(mContext, R.color.white_default));
        }else {
            // A plain white background first clears any circle left on a recycled holder. Today's
            // cell then swaps it for circle_bg1.
            helper.getView(R.id.tvTime).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_default));
            if(item.isToday()){
                helper.getView(R.id.tvTime).setBackgroundResource(R.drawable.circle_bg1);
            }
        }
        helper.setText(R.id.tvTime, item.getDay());
    }

}
