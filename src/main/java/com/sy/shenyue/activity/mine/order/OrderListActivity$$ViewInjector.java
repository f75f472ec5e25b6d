/*
 * Binds the order-list screen's views onto an OrderListActivity and clears them again. inject
 * looks up each view by resource id in source through the finder and stores it in the matching
 * activity field. For the five status tabs it also installs a click listener that forwards to
 * target.onViewClicked. reset nulls every field that inject set. The activity's fields stay null
 * until inject has run against a source whose layout holds these ids.
 */
package com.sy.shenyue.activity.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class OrderListActivity$$ViewInjector
{

  /**
   * Each lookup uses findRequiredView, which throws with the given description string in its
   * message if the id is absent. A layout missing any of these seventeen ids therefore stops
   * binding at that view, and fields bound before it stay set.
   */
  public static void inject(final ButterKnife.Finder finder, final OrderListActivity target, Object source)
  {
    View view, listener;

    // The cast below throws a ClassCastException if the layout puts a view of another type under
    // this id.
    listener = view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");

    target.tvConfirm = (TextView) listener;
    // The anonymous listener captures target, so a click always reaches the activity passed to
    // this inject call, even after reset has cleared its fields.
    listener.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        // All five tab listeners call the same method; onViewClicked tells the tabs apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });

    listener = view = finder.findRequiredView(source, R.id.tvWaitStart, "field 'tvWaitStart' and method 'onViewClicked'");

    target.tvWaitStart = (TextView) listener;
    listener.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });

    listener = view = finder.findRequiredView(source, R.id.tvSlreadyStart, "field 'tvSlreadyStart' and method 'onViewClicked'");

    target.tvSlreadyStart = (TextView) listener;
    listener.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });

    listener = view = finder.findRequiredView(source, R.id.tv_noPay, "field 'tvNoPay' and method 'onViewClicked'");

    target.tvNoPay = (TextView) listener;
    listener.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });

    listener = view = finder.findRequiredView(source, R.id.tvWaiteValuate, "field 'tvWaiteValuate' and method 'onViewClicked'");

    target.tvWaiteValuate = (TextView) listener;
    listener.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        target.onViewClicked(v);
      }
    });

    // From here on only fields are bound, with no click handling: the list, its pull-to-refresh
    // container, the five views that onViewClicked shows for the selected tab, and the five count
    // badges.
    listener = view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");


    target.recyclerView = (RecyclerView) listener;

    listener = view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");


    target.refreshLayout = (SmartRefreshLayout) listener;

    listener = view = finder.findRequiredView(source, R.id.vwConfirm, "field 'vwConfirm'");


    target.vwConfirm = (View) listener;

    listener = view = finder.findRequiredView(source, R.id.vwWaitStart, "field 'vwWaitStart'");


    target.vwWaitStart = (View) listener;

    listener = view = finder.findRequiredView(source, R.id.vwSlreadyStart, "field 'vwSlreadyStart'");


    target.vwSlreadyStart = (View) listener;

    listener = view = finder.findRequiredView(source, R.id.vwnoPay, "field 'vwnoPay'");


    target.vwnoPay = (View) listener;

    listener = view = finder.findRequiredView(source, R.id.vwWaiteValuate, "field 'vwWaiteValuate'");


    target.vwWaiteValuate = (View) listener;

    listener = view = finder.findRequiredView(source, R.id.tvStatus1Count, "field 'tvStatus1Count'");


    target.tvStatus1Count = (TextView) listener;

    listener = view = finder.findRequiredView(source, R.id.tvStatus2Count, "field 'tvStatus2Count'");


    target.tvStatus2Count = (TextView) listener;

    listener = view = finder.findRequiredView(source, R.id.tvStatus3Count, "field 'tvStatus3Count'");


    target.tvStatus3Count = (TextView) listener;

    listener = view = finder.findRequiredView(source, R.id.tvStatus4Count, "field 'tvStatus4Count'");


    target.tvStatus4Count = (TextView) listener;

    listener = view = finder.findRequiredView(source, R.id.tvStatus5Count, "field 'tvStatus5Count'");


    target.tvStatus5Count = (TextView) listener;
  }

  /**
   * Nulls the same seventeen fields that inject sets. Click listeners already attached to the
   * views are not removed.
   */
  public static void reset(OrderListActivity target)
  {
    target.tvConfirm = null;
    target.tvWaitStart = null;
    target.tvSlreadyStart = null;
    target.tvNoPay = null;
    target.tvWaiteValuate = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.vwConfirm = null;
    target.vwWaitStart = null;
    target.vwSlreadyStart = null;
    target.vwnoPay = null;
    target.vwWaiteValuate = null;
    target.tvStatus1Count = null;
    target.tvStatus2Count = null;
    target.tvStatus3Count = null;
    target.tvStatus4Count = null;
    target.tvStatus5Count = null;
  }
}
