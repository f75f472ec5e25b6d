package com.sy.shenyue.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * iv is bound as a plain View with no cast. The btn click runs btn, which starts the
 * animation chain.
 */
public class ObjectAnimatorDemoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.ObjectAnimatorDemoActivity target, Object source) {
    View view;
    target.iv = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.btn, "method 'btn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.btn();
        }
      });
  }

  public static void reset(com.sy.shenyue.activity.ObjectAnimatorDemoActivity target) {
    target.iv = null;
  }
}
