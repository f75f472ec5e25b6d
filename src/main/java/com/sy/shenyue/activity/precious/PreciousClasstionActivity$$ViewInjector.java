/*
 * Binds PreciousClasstionActivity's two flow layouts, two section containers and two section
 * titles to fields. It also wires the cancel and confirm icons to ivCancle and ivSure. The icons
 * are looked up only to attach listeners and get no fields, so reset clears just the six fields.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class PreciousClasstionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.precious.PreciousClasstionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xcfLy, "field 'xcfLy'");
    target.xcfLy = (XCFlowLayout) view;
    view = finder.findRequiredView(source, R.id.xcfLy2, "field 'xcfLy2'");
    target.xcfLy2 = (XCFlowLayout) view;
    view = finder.findRequiredView(source, R.id.llLife, "field 'llLife'");
    target.llLife = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llSkill, "field 'llSkill'");
    target.llSkill = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvLife, "field 'tvLife'");
    target.tvLife = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSkill, "field 'tvSkill'");
    target.tvSkill = (TextView) view;
    // The lookup is described as a method binding, so a missing ivCancle or ivSure id still makes
    // inject fail with that description, even though no field keeps the view.
    view = finder.findRequiredView(source, R.id.ivCancle, "method 'ivCancle'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.ivCancle();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSure, "method 'ivSure'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.ivSure();
      }
    });
  }

  public static void reset(com.sy.shenyue.activity.precious.PreciousClasstionActivity target) {
    target.xcfLy = null;
    target.xcfLy2 = null;
    target.llLife = null;
    target.llSkill = null;
    target.tvLife = null;
    target.tvSkill = null;
  }
}
