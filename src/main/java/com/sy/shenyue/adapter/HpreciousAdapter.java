/*
 * Horizontal strip of offers: the owner's avatar and nickname, plus a line with the first project
 * name and the integer price.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.PreciousInfo;

public class HpreciousAdapter extends BaseQuickAdapter<PreciousInfo, BaseViewHolder> {

    public HpreciousAdapter() {
        super(R.layout.item_rv_horizontal_precious);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreciousInfo item) {
        ImageLoaderUtils.loadAvatar(mContext,helper.getView(R.id.ivUserIcon),"http://resource.example/"+ item.getUserInfo().getAvatar());
        helper.setText(R.id.tvUserName,item.getUserInfo().getNickname());

        // With a project the line reads like "Name￥200", with no separator between the name and
        // the price. Without one it is just "￥200".
        if(item.getProjectList()!=null &&item.getProjectList().size()>0){
            helper.setText(R.id.tvLine3,item.getProjectList().get(0).getProjectName()+ "￥"+ item.getPriceByInt());

        }else {
            helper.setText(R.id.tvLine3, "￥"+item.getPriceByInt());
        }
    }
}
