/*
 * Lists the rules attached to a listing. Each row shows the rule's description and a checkbox
 * picture loaded from the rule's picUrl. The content block is hidden when the description is
 * empty.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.SincereRuleInfo;

/**
 * 条件详情适配器
 */

public class SincereDetailsRuleAdpter extends BaseQuickAdapter<SincereRuleInfo, BaseViewHolder> {
    public SincereDetailsRuleAdpter() {
        super(R.layout.item_sincere_details_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, SincereRuleInfo item) {
        helper.setText(R.id.tv_rule, item.getDescr());

        // INVISIBLE rather than GONE keeps the row's space when the description is null or empty.
        if (TextUtils.isEmpty(item.getDescr())) {
            helper.getView(R.id.ly_content).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ly_content).setVisibility(View.VISIBLE);
        }
        // The picture path is appended to the resource base URL, and checkbox_normal is passed as
        // both default images.
        ImageLoaderUtils.loadImageWithDefaults(mContext, (ImageView) helper.getView(R.id.img_select), "http://resource.example/" + item.getPicUrl(), R.drawable.checkbox_normal, R.drawable.checkbox_normal);
    }
}
