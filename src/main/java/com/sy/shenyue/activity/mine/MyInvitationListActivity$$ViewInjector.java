/*
 * Binds the RecyclerView with id recyclerView to the activity's rvList field when views are
 * injected, and clears that reference on reset so the view is no longer held.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MyInvitationListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MyInvitationListActivity activity, Object source)
  {
    activity.rvList = ((RecyclerView)finder.findRequiredView(source, R.id.recyclerView, "field 'rvList'"));
  }
  
  public static void reset(MyInvitationListActivity activity)
  {
    activity.rvList = null;
  }
}
