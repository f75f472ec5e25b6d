/*
 * Lists comment tags with their counts, each row showing the tag name and the count in
 * parentheses; a tag counted 3 times shows "(3)".
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.UserComment;

public class UserCenterCommentForTagAdapter extends BaseQuickAdapter<UserComment, BaseViewHolder> {

	public UserCenterCommentForTagAdapter() {
		super(R.layout.user_center_comment_for_tag_list_item);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, UserComment vo) {
		baseViewHolder.setText(R.id.tvTagName, vo.getTagName());
		baseViewHolder.setText(R.id.tvTagNum, "(" + vo.getNum() + ")");
	}
}
