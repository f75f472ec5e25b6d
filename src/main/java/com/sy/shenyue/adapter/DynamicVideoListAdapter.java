/*
 * Lays out video posts in cells half the screen wide. The cover height follows the cover's aspect
 * ratio and is clamped between 130dp and 230dp. The cover, uploader avatar, watch count and
 * description are then filled in. Items whose cover width is 0 keep the layout's own size.
 */
package com.sy.shenyue.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.DynamicInfo;

public class DynamicVideoListAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {

    public DynamicVideoListAdapter() {
        super(R.layout.dynamic_video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInfo item) {

        // This guard keeps the height/width ratio from dividing by zero.
        if(item.getVideoPicWidth()!=0){
            double vP=(((double) item.getVideoPicHeight() )/((double) item.getVideoPicWidth()));


            // Half the screen wide, height by aspect ratio, kept between 130dp and 230dp
            int imgHeight;
            // Example on a 1080px-wide screen at 3x density: half width is 540px and the bounds
            // are 390px to 690px. A 4:3 cover (ratio 0.75) gives 405px and is kept. A 16:9 cover
            // gives 303px and is raised to 390px.
            if(((int)((MyUtils.getScreenWidth()/2)*vP))> PxToDp.dpToPx(mContext,230)){
                imgHeight=PxToDp.dpToPx(mContext,230);

            }else if(((int)((MyUtils.getScreenWidth()/2)*vP))< PxToDp.dpToPx(mContext,130)){
                imgHeight=PxToDp.dpToPx(mContext,130);
            }else {
                imgHeight=(int)((MyUtils.getScreenWidth()/2)*vP);
            }

            // A fresh params object replaces the inflated one, so rules and margins set in XML on
            // ivPic no longer apply to this row.
            RelativeLayout.LayoutParams linearParams =new RelativeLayout.LayoutParams(MyUtils.getScreenWidth()/2, imgHeight);
            helper.getView(R.id.ivPic).setLayoutParams(linearParams);
        }
        ImageLoaderUtils.loadImage(mContext,helper.getView(R.id.ivPic),"http://resource.example/"+ item.getVideoPic());
        ImageLoaderUtils.loadAvatar(mContext,helper.getView(R.id.ivUserIcon),"http://resource.example/"+ item.getUserInfo().getAvatar());
        helper.setText(R.id.tvSeeNum,item.getWatchNumStr());
        helper.setText(R.id.tvInfo, item.getVideoDesc());


    }
}
