/*
 * Binds comment items into rows showing avatar, name, text, time, praise state and count, author
 * badges, and an optional quoted reply. Taps on the avatar, the comment text and the praise icon
 * go through the adapter's child-click callback, so the host decides what each one does.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.CommentInfo;

public class VideoCommendListAadapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

	 public VideoCommendListAadapter() {
		super(R.layout.video_recommend_list_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, CommentInfo item) {
		helper.addOnClickListener(R.id.ivUserIcon);
		helper.addOnClickListener(R.id.tvCommend);
		helper.addOnClickListener(R.id.ivZan);
    		ImageLoaderUtils.loadAvatar(mContext, (ImageView)helper.getView(R.id.ivUserIcon), "http://images.example/"+item.getAvatar());
    		helper.setText(R.id.tvUserName, item.getNickname());
    		helper.setText(R.id.tvCommend, item.getContent());
    		helper.setText(R.id.tvTime,item.getTimeStr());
    		
    		// The reply block appears only when the comment points to another comment; otherwise
    		// it is hidden.
    		if(null!=item.getToCommunityComment()){
    			helper.getView(R.id.rlReplyLayout).setVisibility(View.VISIBLE);
    			helper.setText(R.id.tvReply,item.getToCommunityComment().getContent());
    		}else{
    			helper.getView(R.id.rlReplyLayout).setVisibility(View.GONE);
    		}
    		// The reply name is set on every row, even when its block is hidden.
    		helper.setText(R.id.tvReplyName, "@"+item.getToNickname());
    		helper.setText(R.id.tvZan, item.getPraiseNumStr());
    		// Each branch sets its state explicitly, so a recycled row never keeps the previous
    		// item's praise icon.
    		if(item.isPraised()){
    			((ImageView)helper.getView(R.id.ivZan)).setImageResource(R.drawable.commend_list_item_zan);
    		}else{
    			((ImageView)helper.getView(R.id.ivZan)).setImageResource(R.drawable.commend_list_item_unzan);
    		}
    		// Both badges are set in both directions for the same recycling reason.
    		if(item.isAuthor()){
    			helper.getView(R.id.tvAuthor).setVisibility(View.VISIBLE);
    		}else{
    			helper.getView(R.id.tvAuthor).setVisibility(View.GONE);
    		}
    		
    		if(item.isToAuthor()){
    			helper.getView(R.id.tvToAuthor).setVisibility(View.VISIBLE);
    		}else{
    			helper.getView(R.id.tvToAuthor).setVisibility(View.GONE);
    		}
    		
	}

}
