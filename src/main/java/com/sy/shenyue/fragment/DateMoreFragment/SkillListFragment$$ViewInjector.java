/*
 * Assigns the fragment's list and floating button from the source by resource id, and nulls both
 * fields again; inject must run before the fragment uses them.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SkillListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SkillListFragment target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is absent.
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.floatButton = (FloatingActionButton) finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
  }

  public static void reset(SkillListFragment target) {
    target.mRecyclerView = null;
    target.floatButton = null;
  }
}
