/*
 * Shows car brands grouped under an initial letter. Each outer row prints its group's initial and
 * fills a nested four-column grid of brand logos through SelectCarInsideAdpter. Tapping a logo
 * starts CarModeActivity for a result with request code 100 and passes the brand's id and image as
 * extras, so the choice comes back in the host Activity's onActivityResult.
 */
package com.sy.shenyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.mine.authentication.CarModeActivity;
import com.sy.shenyue.vo.CarBrand;
import com.sy.shenyue.vo.CarBrandList;

/**
 * 车型品牌分组adapter
 */

public class SelectCarAdapter extends BaseQuickAdapter<CarBrandList, BaseViewHolder> {
    public SelectCarAdapter() {
        super(R.layout.item_select_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandList item) {
        helper.setText(R.id.tv_typename, item.initial);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new inner adapter is built on every bind, so a recycled row never keeps an earlier
        // group's brands or click listener.
        SelectCarInsideAdpter selectCarInsideAdpter = new SelectCarInsideAdpter();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(selectCarInsideAdpter);

        // With nested scrolling off, the inner grid does not take scroll gestures, and the outer
        // list does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);//关闭嵌套滚动

        selectCarInsideAdpter.setNewData(item.list);
        selectCarInsideAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the inner adapter's data, which holds only this group's
                // brands.
                CarBrand carBrand = selectCarInsideAdpter.getData().get(position);
                // mContext must be an Activity, because the launch below casts it to call
                // startActivityForResult and overridePendingTransition.
                Intent intent = new Intent(mContext, CarModeActivity.class);
                intent.putExtra("brandId", carBrand.id);
                intent.putExtra("img", carBrand.img);
                ((Activity) mContext).startActivityForResult(intent,100);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
            }
        });

    }
}
