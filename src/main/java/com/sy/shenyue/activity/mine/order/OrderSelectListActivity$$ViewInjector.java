/*
 * Binds the result list, its pull-to-refresh container and the condition label into
 * OrderSelectListActivity's fields, without any click wiring. reset nulls the same three fields.
 */
package com.sy.shenyue.activity.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class OrderSelectListActivity$$ViewInjector {
  /**
   * The rv_list id goes to the recyclerView field. A missing id makes ButterKnife fail here,
   * before initViews runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.order.OrderSelectListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
  }

  public static void reset(com.sy.shenyue.activity.mine.order.OrderSelectListActivity target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.text = null;
  }
}
