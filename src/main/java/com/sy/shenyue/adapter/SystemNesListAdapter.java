/*
 * Binds system messages into rows, loading the avatar from the image host plus its relative path
 * and taking the message text and creation time from the nested message object. getMessageSystem()
 * is dereferenced twice, so an item without it throws during binding.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.SystemMessageResponseVo;

public class SystemNesListAdapter extends BaseQuickAdapter<SystemMessageResponseVo, BaseViewHolder> {

	public SystemNesListAdapter() {
		super(R.layout.system_news_list_item);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, SystemMessageResponseVo vo) {
		ImageLoaderUtils.loadAvatar(mContext, (ImageView) baseViewHolder.getView(R.id.userIcon), "http://img.app-cdn.example/" + vo.getMessageAvatarUrl());
		baseViewHolder.setText(R.id.tvContent, vo.getMessageSystem().getMessage());
		baseViewHolder.setText(R.id.tvTime, vo.getMessageSystem().getCreateTime());
	}
}
