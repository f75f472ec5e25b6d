/*
 * Binds SplashAdActivity's ivBg and routes skip taps. reset clears only ivBg, so the lySkipAd
 * listener stays attached.
 */
package com.sy.shenyue.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SplashAdActivity$$ViewInjector {
  /**
   * Binds ivBg and sends lySkipAd clicks to lySkipAd(), the skip handler.
   */
  public static void inject(ButterKnife.Finder finder, final SplashAdActivity activity, Object source) {
    activity.ivBg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    finder.<View>findRequiredView(source, R.id.lySkipAd, "method 'lySkipAd'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          activity.lySkipAd();
        }
      });
  }

  public static void reset(SplashAdActivity activity) {
    activity.ivBg = null;
  }
}
