/*
 * Binds OneTouchFragment's list, refresh layout and floating button from its inflated layout by
 * view id, and clears those fields again.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

// Generated code from Butter Knife. Do not modify!
public class OneTouchFragment$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView fails, naming the quoted field, if the id is not
   * found, and only then is the view cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final OneTouchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
    target.floatButton = (FloatingActionButton) view;
  }

  /**
   * Drops all three view references so the fragment no longer holds the old views.
   */
  public static void reset(OneTouchFragment target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.floatButton = null;
  }
}
