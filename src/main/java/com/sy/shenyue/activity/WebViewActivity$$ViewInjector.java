/*
 * Binds WebViewActivity's views through a Butter Knife finder. inject looks up the web view,
 * top-title layout, back image and share text by id, stores them in the activity's fields, and
 * routes clicks on the back and share views to the activity's ivBack and tvShare methods. reset
 * nulls the same four fields.
 */
package com.sy.shenyue.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.llTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.llTopTitle, "field 'llTopTitle'");
    View view;
    // A single lookup serves both the field and the click listener. findRequiredView fails instead
    // of returning null when the id is absent, and the description string names what was being
    // bound.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.ivBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'tvShare'");
    target.tvShare = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.tvShare();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(WebViewActivity target) {
    target.webView = null;
    target.llTopTitle = null;
    target.ivBack = null;
    target.tvShare = null;
  }
}
