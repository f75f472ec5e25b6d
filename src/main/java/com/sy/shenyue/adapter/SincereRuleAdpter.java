/*
 * Lists rules that can be toggled. Each row shows the description and a checkbox image that
 * matches isSelect(). A tap on ly_top flips that item's select flag in place and redraws all rows,
 * so the selection lives in the SincereRuleInfo objects themselves.
 */
package com.sy.shenyue.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.SincereRuleInfo;

/**
 * 条件管理适配器
 */

public class SincereRuleAdpter extends BaseQuickAdapter<SincereRuleInfo, BaseViewHolder> {
    public SincereRuleAdpter() {
        super(R.layout.item_sincere_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SincereRuleInfo info) {
        helper.setText(R.id.tv_rule, info.getDescr());
        // The image is set in both branches, so a recycled holder never shows an earlier row's
        // state.
        if (info.isSelect()) {
            helper.setImageResource(R.id.img_select, R.drawable.checkbox_selected);
        } else {
            helper.setImageResource(R.id.img_select, R.drawable.checkbox_normal);
        }
        // The listener is rebuilt on every bind and captures this row's info, which is why the
        // parameter is final.
        helper.getView(R.id.ly_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.isSelect()) {
                    info.setSelect(false);
                } else {
                    info.setSelect(true);
                }
                // Redrawing every row makes the checkbox image follow the flipped flag.
                notifyDataSetChanged();
            }
        });
    }
}
