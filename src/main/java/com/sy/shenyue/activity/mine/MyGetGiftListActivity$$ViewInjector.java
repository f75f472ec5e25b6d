/*
 * Copies the gift list, its refresh layout, and the image and surface views used for gift
 * animations from the source into the activity's fields, and clears them again.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

/**
 * View binding for {@link MyGetGiftListActivity}.
 */
public class MyGetGiftListActivity$$ViewInjector {
    /**
     * Each view is found by its resource id and cast to the field's type; the quoted name
     * identifies the field if the view is absent.
     */
    public static void inject(ButterKnife.Finder finder, MyGetGiftListActivity target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.ivGiftAnim = (ImageView) finder.findRequiredView(source, R.id.ivGiftAnim, "field 'ivGiftAnim'");
        target.svGiftAnim = (SurfaceView) finder.findRequiredView(source, R.id.svGiftAnim, "field 'svGiftAnim'");
    }

    public static void reset(MyGetGiftListActivity target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivGiftAnim = null;
        target.svGiftAnim = null;
    }
}
