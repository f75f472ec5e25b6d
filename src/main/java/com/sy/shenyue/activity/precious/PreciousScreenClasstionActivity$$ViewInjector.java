/*
 * Fills the nine view fields of PreciousScreenClasstionActivity from the given source: three
 * RecyclerView grids, the three LinearLayout sections that wrap them, and three TextView section
 * titles, one of each for online, life and skill. Each lookup is required, so a layout lacking any
 * of these ids fails during injection, and the quoted field name shows which one. reset sets all
 * nine fields back to null and drops the activity's references to the views.
 */
package com.sy.shenyue.activity.precious;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PreciousScreenClasstionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreciousScreenClasstionActivity target, Object source) {
    target.rvOnLine = (RecyclerView) finder.findRequiredView(source, R.id.rvOnLine, "field 'rvOnLine'");
    target.rvSkill = (RecyclerView) finder.findRequiredView(source, R.id.rvSkill, "field 'rvSkill'");
    target.rvLife = (RecyclerView) finder.findRequiredView(source, R.id.rvLife, "field 'rvLife'");
    target.llOnLine = (LinearLayout) finder.findRequiredView(source, R.id.llOnLine, "field 'llOnLine'");
    target.llLife = (LinearLayout) finder.findRequiredView(source, R.id.llLife, "field 'llLife'");
    target.llSkill = (LinearLayout) finder.findRequiredView(source, R.id.llSkill, "field 'llSkill'");
    target.tvOnLine = (TextView) finder.findRequiredView(source, R.id.tvOnLine, "field 'tvOnLine'");
    target.tvLife = (TextView) finder.findRequiredView(source, R.id.tvLife, "field 'tvLife'");
    target.tvSkill = (TextView) finder.findRequiredView(source, R.id.tvSkill, "field 'tvSkill'");
  }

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
