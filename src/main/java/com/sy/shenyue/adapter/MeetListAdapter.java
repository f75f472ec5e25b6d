/*
 * System-message rows: the sender avatar loaded from the resource host plus the message avatar
 * path, with the message text and its creation time read from the nested object returned by
 * getMessageSystem.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.SystemMessageResponseVo;

public class MeetListAdapter extends BaseQuickAdapter<SystemMessageResponseVo, BaseViewHolder> {

    public MeetListAdapter() {
        super(R.layout.system_news_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResponseVo item) {

        ImageLoaderUtils.loadAvatar(mContext,helper.getView(R.id.userIcon), "http://resource.example/"+item.getMessageAvatarUrl());
        helper.setText(R.id.tvContent, item.getMessageSystem().getMessage());
        helper.setText(R.id.tvTime, item.getMessageSystem().getCreateTime());

    }
}
