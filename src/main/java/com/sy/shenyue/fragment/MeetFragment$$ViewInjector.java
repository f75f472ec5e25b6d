/*
 * Binds the MeetFragment's list, refresh layout and floating button from a source that
 * ButterKnife's Finder searches, and clears them again. inject must run before the fragment
 * touches these fields. After reset, all three are null.
 */
package com.sy.shenyue.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class MeetFragment$$ViewInjector {

    public MeetFragment$$ViewInjector() {

    }

    public static void inject(ButterKnife.Finder finder, MeetFragment target, Object source) {
        View view;
        // The quoted text names the target field, so a missing id can be reported against that
        // field.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;

        view = finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
        target.floatButton = (FloatingActionButton) view;


    }

    /**
     * Nulls the same three fields that inject sets, so the fragment stops holding the views once
     * they are torn down.
     */
    public static void reset(MeetFragment target) {

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.floatButton = null;
    }
}
