/*
 * Single-choice list of tag names for the gift dialog. The row whose layout position equals
 * selectedPosition gets the c3 background and all other rows get white.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.TagVo;

public class GiftReciveDialogAdapter extends BaseQuickAdapter<TagVo, BaseViewHolder> {
    /**
     * -1 means no row is highlighted. convert only reads this value when a row is bound, so
     * callers must refresh the adapter after changing it.
     */
    public int selectedPosition = -1;

    public GiftReciveDialogAdapter() {
        super(R.layout.gift_recive_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagVo item) {

        helper.setText(R.id.tvMessage, item.getTagName());
        if(selectedPosition == helper.getLayoutPosition()){
            helper.getView(R.id.tvMessage).setBackgroundResource(R.color.c3);
        }else {
            helper.getView(R.id.tvMessage).setBackgroundResource(R.color.white_default);
        }

    }

}
