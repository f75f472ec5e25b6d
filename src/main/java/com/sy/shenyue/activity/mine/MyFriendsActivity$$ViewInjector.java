/*
 * Binds MyFriendsActivity's stab and vp fields to the views with ids stab and vp, failing through
 * findRequiredView if either view is missing; reset sets both fields back to null.
 */
package com.sy.shenyue.activity.mine;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MyFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.MyFriendsActivity target, Object source) {
    target.stab = ((com.flyco.tablayout.SlidingTabLayout) finder.findRequiredView(source, R.id.stab, "field 'stab'"));
    target.vp = ((android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.vp, "field 'vp'"));
  }

  public static void reset(com.sy.shenyue.activity.mine.MyFriendsActivity target) {
    target.stab = null;
    target.vp = null;
  }
}
