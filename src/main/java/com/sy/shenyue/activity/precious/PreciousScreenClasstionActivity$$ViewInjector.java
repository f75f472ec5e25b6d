package com.sy.shenyue.activity.precious;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PreciousScreenClasstionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreciousScreenClasstionActivity target, Object source) {
    target.rvOnLine = (RecyclerView) finder.a(source, R.id.rvOnLine, "field 'rvOnLine'");
    target.rvSkill = (RecyclerView) finder.a(source, R.id.rvSkill, "field 'rvSkill'");
    target.rvLife = (RecyclerView) finder.a(source, R.id.rvLife, "field 'rvLife'");
    target.llOnLine = (LinearLayout) finder.a(source, R.id.llOnLine, "field 'llOnLine'");
    target.llLife = (LinearLayout) finder.a(source, R.id.llLife, "field 'llLife'");
    target.llSkill = (LinearLayout) finder.a(source, R.id.llSkill, "field 'llSkill'");
    target.tvOnLine = (TextView) finder.a(source, R.id.tvOnLine, "field 'tvOnLine'");
    target.tvLife = (TextView) finder.a(source, R.id.tvLife, "field 'tvLife'");
    target.tvSkill = (TextView) finder.a(source, R.id.tvSkill, "field 'tvSkill'");
  }

  /**
   * After reset, the response callback or any other code that dereferences these fields throws
   * NullPointerException.
   */
  public static void reset(PreciousScreenClasstionActivity target) {
    target.rvOnLine = null;
    target.rvSkill = null;
    target.rvLife = null;
    target.llOnLine = null;
    target.llLife = null;
    target.llSkill = null;
    target.tvOnLine = null;
    target.tvLife = null;
    target.tvSkill = null;
  }
}
