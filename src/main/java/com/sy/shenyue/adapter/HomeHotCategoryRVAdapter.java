/*
 * Hot-category grid: each icon is sized so three fit per row, then the icon and name are loaded.
 */
package com.sy.shenyue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.HotCategoryVo;

public class HomeHotCategoryRVAdapter extends BaseQuickAdapter<HotCategoryVo, BaseViewHolder> {

    public HomeHotCategoryRVAdapter() {
        super(R.layout.item_home_hot_category_layout);
    }

    int itemWidth;
    int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, HotCategoryVo item) {
        // Three items per row, 200:162 aspect ratio
        if (itemWidth == 0) {
            // Computed once on the first bind and cached in the fields. Example on a 1080px screen
            // at 3x density: (1080 - 225) / 3 = 285px wide, and 285 * 162 / 200 = 230px high after
            // integer truncation. The cached values are not recomputed if the screen width later
            // changes.
            itemWidth = (MyUtils.getScreenWidth() - PxToDp.dpToPx(mContext, 75)) / 3;
            itemHeight = itemWidth * 162 / 200;
        }
        helper.getView(R.id.img).getLayoutParams().width = itemWidth;
        helper.getView(R.id.img).getLayoutParams().height = itemHeight;

        ImageLoaderUtils.loadImage(mContext, helper.getView(R.id.img), "http://resource.example/"+item.getIcon());
        helper.setText(R.id.name, item.getName());
    }

}
