/*
 * Binds CarBrandListActivity's recyclerView from the layout in inject, and reset clears that
 * reference again.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CarBrandListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CarBrandListActivity target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    }

    public static void reset(CarBrandListActivity target) {
        target.recyclerView = null;
    }
}
