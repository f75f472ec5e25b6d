/*
 * Binds the fragment's list, refresh layout and floating button from the inflated view by id, and
 * clears them again. findRequiredView fails if a view is missing.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class PreciousFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PreciousFragment target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.floatButton = (FloatingActionButton) finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
    }

    /**
     * Nulls the three bound fields so the fragment keeps no references to a view that is gone.
     */
    public static void reset(PreciousFragment target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.floatButton = null;
    }
}
