/*
 * Binds MyTaskVo items to the edit_tag_list_item layout. convert writes nothing, so each row shows
 * the layout exactly as inflated.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.MyTaskVo;

public class EditTagListAdapter extends BaseQuickAdapter<MyTaskVo, BaseViewHolder> {

    public EditTagListAdapter() {
        super(R.layout.edit_tag_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskVo item) {


    }



}
