/*
 * Binds WantDateWhereActivity's six tile views by resource id and routes each tile's click to the
 * activity method of the same name. inject needs the activity's layout in place so the ids can be
 * found. reset only drops the field references.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class WantDateWhereActivity$$ViewInjector {
  /**
   * Repeats one pattern for each tile. It looks up the view, which fails with an error carrying
   * the quoted description if the id is absent, casts it to LinearLayout and stores it in the
   * field. It then attaches a listener that ignores the clicked view and calls the matching
   * handler. The listener captures target, so the activity stays reachable for as long as the view
   * holds the listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.onetouch.WantDateWhereActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llEat, "field 'llEat' and method 'llEat'");
    target.llEat = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.llEat();
      }
    });
    view = finder.findRequiredView(source, R.id.llCamer, "field 'llCamer' and method 'llCamer'");
    target.llCamer = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.llCamer();
      }
    });
    view = finder.findRequiredView(source, R.id.llDrink, "field 'llDrink' and method 'llDrink'");
    target.llDrink = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.llDrink();
      }
    });
    view = finder.findRequiredView(source, R.id.llPlay, "field 'llPlay' and method 'llPlay'");
    target.llPlay = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.llPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.llKge, "field 'llKge' and method 'llKge'");
    target.llKge = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.llKge();
      }
    });
    view = finder.findRequiredView(source, R.id.llBabyBuld, "field 'llBabyBuld' and method 'llBabyBuld'");
    target.llBabyBuld = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.llBabyBuld();
      }
    });
  }

  /**
   * Nulls the six field references only. The click listeners attached by inject remain on the
   * views.
   */
  public static void reset(com.sy.shenyue.activity.onetouch.WantDateWhereActivity target) {
    target.llEat = null;
    target.llCamer = null;
    target.llDrink = null;
    target.llPlay = null;
    target.llKge = null;
    target.llBabyBuld = null;
  }
}
