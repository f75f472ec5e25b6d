/*
 * Wires IDAuActivity's layout by hand: findRequiredView looks up each id in the source view tree
 * and fails if it is absent. The two previews and the submit button are stored in fields. Clicks
 * on the submit button and on both cards are routed to submitAuth, llPhone1 and llPhone2.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class IDAuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IDAuActivity target, Object source) {
    target.ivPhone1 = (ImageView) finder.findRequiredView(source, R.id.ivPhone1, "field 'ivPhone1'");
    target.ivPhone2 = (ImageView) finder.findRequiredView(source, R.id.ivPhone2, "field 'ivPhone2'");
    View view =finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.submitAuth();
      }
    });
    // The two cards get click listeners but no field, which is why reset clears only three fields.
    view = finder.findRequiredView(source, R.id.cardView1, "method 'llPhone1'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.llPhone1();
      }
    });
    view = finder.findRequiredView(source, R.id.cardView2, "method 'llPhone2'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.llPhone2();
      }
    });
  }

  public static void reset(IDAuActivity target) {
    target.ivPhone1 = null;
    target.ivPhone2 = null;
    target.btnRelease = null;

  }
}
