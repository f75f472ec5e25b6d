/*
 * Renders each ProjectVo as a tag chip: a selected item gets white text on a red-bordered
 * background, and an unselected one gets c10 text on a gray border.
 */
package com.sy.shenyue.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.ProjectVo;

/**首页税有列表标签适配器
 * 
 */
public class PreciousClasstionListAdapter extends BaseQuickAdapter<ProjectVo,BaseViewHolder> {
    public PreciousClasstionListAdapter() {
        super(R.layout.precious_classtion_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectVo projectVo) {
        holder.setText(R.id.tvName,projectVo.getProjectName());
        TextView name = (TextView) holder.getView(R.id.tvName);
        // Selection lives in the ProjectVo, so a click handler must change isSelect and rebind the
        // row before the look changes. Both branches set colour and background because rows are
        // recycled.
        if (projectVo.isSelect()){
            name.setTextColor(ContextCompat.getColor(mContext, R.color.white_default));
            holder.getView(R.id.llLayout).setBackgroundResource(R.drawable.float_textview_red_border);
        }else{
            name.setTextColor(ContextCompat.getColor(mContext,R.color.c10));
            holder.getView(R.id.llLayout).setBackgroundResource(R.drawable.float_textview_gray_border);
        }
    }
}
