/*
 * Binds VideoAuActivity's views. inject looks up imgAdd and btn_release in source, casts them into
 * the activity's fields, and routes both clicks to onViewClicked, which tells them apart by view
 * id. reset nulls the same two fields.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.SquareImageView;

public class VideoAuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoAuActivity target, Object source) {
    View view;
    // ButterKnife uses this text in the error it raises when no view with this id is found.
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = (SquareImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views.
   */
  public static void reset(VideoAuActivity target) {
    target.imgAdd = null;
    target.btnRelease = null;
  }
}
