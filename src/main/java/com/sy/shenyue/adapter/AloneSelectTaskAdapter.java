/*
 * Fills task rows with a cover image, a project name, a minimum duration, a price and a price unit
 * taken from each MyTaskListVo.
 */
package com.sy.shenyue.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.vo.ProjectVo;

/**
 * 我的任务 适配器
 */
public class AloneSelectTaskAdapter extends BaseQuickAdapter<MyTaskListVo, BaseViewHolder> {
    public AloneSelectTaskAdapter() {
        super(R.layout.item_alone_select_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskListVo item) {
        // Only the first photo is loaded, with its path appended to the resource host; if the list
        // is null or empty, no image request is made.
        if (item.getPhotoList()!=null&&!item.getPhotoList().isEmpty()){
            ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.imgPic), "http://resource.example/"+item.getPhotoList().get(0));
        }
        // The name comes from the first project, cast to ProjectVo; when there is no project list
        // the text is cleared.
        if (item.getProjectList()!=null&& item.getProjectList().size()>0){
            helper.setText(R.id.tvName, ((ProjectVo) item.getProjectList().get(0)).getProjectName());
        }else {
            helper.setText(R.id.tvName,"");
        }
        // A minimum time of 3 is shown as 3小时起.
        helper.setText(R.id.tvTime,item.getMinTime()+"小时起");
        helper.setText(R.id.tvPrice,item.getPriceByInt());
        // A unit of "2" shows the per-time suffix /次; any other value, null included, shows /时.
        if ("2".equals(item.getUnit())){
            helper.setText(R.id.tvUnit,"/次");
        }else {
            helper.setText(R.id.tvUnit,"/时");
        }
    }

}
