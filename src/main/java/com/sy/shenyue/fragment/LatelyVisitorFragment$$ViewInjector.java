/*
 * Binds the visitor fragment's list and refresh-layout fields to views in an inflated layout and
 * clears them again; inject must run before any code uses rvList or refreshLayout.
 */
package com.sy.shenyue.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class LatelyVisitorFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, LatelyVisitorFragment fragment, Object source) {
        // A missing id makes findRequiredView fail with a message naming the quoted field instead
        // of leaving the field null.
        fragment.rvList = ((RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"));
        fragment.refreshLayout = ((SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"));
    }

    public static void reset(LatelyVisitorFragment fragment) {
        // Both fields stay null after reset until inject runs again.
        fragment.rvList = null;
        fragment.refreshLayout = null;
    }
}
