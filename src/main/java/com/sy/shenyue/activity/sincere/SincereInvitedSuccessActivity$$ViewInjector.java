/*
 * Connects the success screen's two buttons to their handler methods by view id when the activity
 * is injected. reset has nothing to clear, because no view is kept in a field; the click listeners
 * stay on the views.
 */
package com.sy.shenyue.activity.sincere;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SincereInvitedSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SincereInvitedSuccessActivity target, Object source) {
    View view;
    // Routes btnToBack clicks to btnToBack and btnToDetail clicks to
    // btnToDetail.
    view = finder.findRequiredView(source, R.id.btnToBack, "method 'btnToBack'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.btnToBack();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnToDetail, "method 'btnToDetail'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.btnToDetail();
        }
      }
    );
  }

  public static void reset(SincereInvitedSuccessActivity target) {
  }
}
