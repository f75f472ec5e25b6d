/*
 * Binds the SlidingTabLayout with id stab and the ViewPager with id vp to the activity's fields,
 * and sets both fields back to null on reset.
 */
package com.sy.shenyue.activity.mine;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;

public class MyLatelyVisitorActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MyLatelyVisitorActivity activity, Object source)
  {
    activity.stab = ((SlidingTabLayout)finder.findRequiredView(source, R.id.stab, "field 'stab'"));
    activity.vp = ((ViewPager)finder.findRequiredView(source, R.id.vp, "field 'vp'"));
  }
  
  public static void reset(MyLatelyVisitorActivity activity)
  {
    activity.stab = null;
    activity.vp = null;
  }
}
