/*
 * Binds the views of DynamicVideoListFragment's layout to its fields and wires its two click
 * handlers, then clears those fields on reset. inject looks each id up in the given source through
 * ButterKnife's Finder, casts the view to the field's type, and attaches listeners that forward
 * clicks to onReloadClick and onCancelClick on the target.
 */
package com.sy.shenyue.fragment.communitychildfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class DynamicVideoListFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so every id here must exist in the fragment's layout before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.fragment.communitychildfragment.DynamicVideoListFragment target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.llProgressBarLayout = (LinearLayout) finder.findRequiredView(source, R.id.llProgressBarLayout, "field 'llProgressBarLayout'");
    target.ivVideoCover = (ImageView) finder.findRequiredView(source, R.id.ivVideoCover, "field 'ivVideoCover'");
    target.tvProgress = (TextView) finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.videoPB = (ProgressBar) finder.findRequiredView(source, R.id.videoPB, "field 'videoPB'");
    View view;
    view = finder.findRequiredView(source, R.id.ivVideoReload, "field 'ivVideoReload' and method 'ivVideoReload'");
    target.ivVideoReload = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onReloadClick();
        }
      });
    // The cancel icon is only given a click listener; no field holds it, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivVideoCancle, "method 'ivVideoCancle'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onCancelClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to whatever views still exist.
   */
  public static void reset(com.sy.shenyue.fragment.communitychildfragment.DynamicVideoListFragment target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.llProgressBarLayout = null;
    target.ivVideoCover = null;
    target.tvProgress = null;
    target.videoPB = null;
    target.ivVideoReload = null;
  }
}
