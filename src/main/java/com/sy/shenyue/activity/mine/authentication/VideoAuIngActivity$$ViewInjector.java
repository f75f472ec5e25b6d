/*
 * Wires the cover image, status text and release button of VideoAuIngActivity into its fields with
 * findRequiredView, which fails if the source view tree lacks any of the three ids.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.SquareImageView;

/**
 * Binds VideoAuIngActivity's views. The cover image is stored in imgAdd and plays the video on
 * click; the release button calls onViewClicked.
 */
public class VideoAuIngActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoAuIngActivity target, Object source) {
    // One lookup provides both the imgAdd field and its click target, so the field and the
    // clickable view are the same object.
    View view =finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'imgAdd'");
    target.imgAdd = (SquareImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.imgAdd();
      }
    });
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    view =finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay attached to the views.
   */
  public static void reset(VideoAuIngActivity target) {
    target.imgAdd = null;
    target.tvType = null;
    target.btnRelease = null;

  }
}
