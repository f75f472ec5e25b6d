/*
 * Binds the success screen's avatar, counter and button views into OneTouchPullSuccessActivity,
 * and reset clears those three fields.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds the avatar, count and button views. Clicking btnGoDetails runs btnGoDetails, which opens
 * the details screen.
 */
public class OneTouchPullSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OneTouchPullSuccessActivity target, Object source
      ) {
    View view;
    view = finder.findRequiredView(source, R.id.UserIcon, "field 'UserIcon'");
    target.UserIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPushNum, "field 'tvPushNum'");
    target.tvPushNum = (TextView) view;
    // btnGoDetails is both a field and a click target. Its listener captures target, which is why
    // that parameter is final.
    view = finder.findRequiredView(source, R.id.btnGoDetails, "field 'btnGoDetails' and method 'btnGoDetails'");
    target.btnGoDetails = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.btnGoDetails();
        }
      });
  }

  /**
   * Only the three fields are nulled. The click listener stays on the button view.
   */
  public static void reset(OneTouchPullSuccessActivity target) {
    target.UserIcon = null;
    target.tvPushNum = null;
    target.btnGoDetails = null;
  }
}
