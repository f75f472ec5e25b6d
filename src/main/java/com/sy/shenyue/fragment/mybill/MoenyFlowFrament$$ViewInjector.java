package com.sy.shenyue.fragment.mybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

/**
 * Binds MoenyFlowFrament's recyclerView and refreshLayout fields to the views with ids rv_list and
 * refreshLayout inside source. reset sets both fields back to null. The quoted field names label
 * the error that findRequiredView raises when a view is absent.
 */
public class MoenyFlowFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.fragment.mybill.MoenyFlowFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(com.sy.shenyue.fragment.mybill.MoenyFlowFrament target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
