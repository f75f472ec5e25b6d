/*
 * Binds DemandListFragment's list and floating button fields to the views with matching ids in the
 * source, and reset sets both fields back to null. findRequiredView fails with an error naming the
 * field if either id is absent.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DemandListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.fragment.DateMoreFragment.DemandListFragment target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.floatButton = (FloatingActionButton) finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
  }

  public static void reset(com.sy.shenyue.fragment.DateMoreFragment.DemandListFragment target) {
    target.mRecyclerView = null;
    target.floatButton = null;
  }
}
