/*
 * Shows each BaseInfoVo as a base_info_list_item row, putting its description and its value into
 * two TextViews.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.BaseInfoVo;

public class BaseInfoAdapter extends BaseQuickAdapter<BaseInfoVo, BaseViewHolder> {

    public BaseInfoAdapter() {
        super(R.layout.base_info_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseInfoVo item) {
        helper.setText(R.id.tvBaseDescribe, item.getBaseDescribe());
        helper.setText(R.id.tvBaseValue, item.getBaseValue());
    }


}
