/*
 * Binds SplashActivity's ivBg to the iv_bg view on inject and clears it on reset.
 */
package com.sy.shenyue.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SplashActivity activity, Object source) {
    activity.ivBg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
  }

  public static void reset(SplashActivity activity) {
    activity.ivBg = null;
  }
}
