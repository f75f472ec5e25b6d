/*
 * Binds the activity's list view by its id into mRecyclerView through the finder, which fails if
 * the view is absent, and clears the field again on reset.
 */
package com.sy.shenyue.activity.dynamic;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class VideoPullSelectClassfitionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VideoPullSelectClassfitionActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, (R.id.rvList), "field \'mRecyclerView\'");
  }

  public static void reset(VideoPullSelectClassfitionActivity target) {
    target.mRecyclerView = null;
  }
}
