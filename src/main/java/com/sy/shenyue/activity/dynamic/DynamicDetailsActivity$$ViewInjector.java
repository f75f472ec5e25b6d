/*
 * Wires the detail activity's layout views into its fields and routes taps on two of them to one
 * handler. inject looks up each view by id, stores it on the target, and attaches click listeners.
 * reset clears the same fields again.
 */
package com.sy.shenyue.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DynamicDetailsActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView. The description string names the field so that a
   * missing id can be reported. The casts assume each id points to a view of the declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.dynamic.DynamicDetailsActivity target, Object source) {
    target.rvList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_expression, "field 'ivExpression' and method 'onViewClicked'");
    target.ivExpression = (android.widget.ImageView) view;
    // The expression icon and the send text both forward to the same onViewClicked. That method
    // tells them apart by view id, so each view needs its own distinct id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etComment = (android.widget.EditText) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_send, "field 'tvCommentSend' and method 'onViewClicked'");
    target.tvCommentSend = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlComment = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.mPanelLayout = (cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout) finder.findRequiredView(source, R.id.panel_root, "field 'mPanelLayout'");
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer holds references to these
   * views.
   */
  public static void reset(com.sy.shenyue.activity.dynamic.DynamicDetailsActivity target) {
    target.rvList = null;
    target.refreshLayout = null;
    target.ivExpression = null;
    target.etComment = null;
    target.tvCommentSend = null;
    target.rlComment = null;
    target.mPanelLayout = null;
  }
}
