/*
 * Binds the publish-video screen's layout views to its fields and wires its click handlers. inject
 * looks up each view by id and stores six of them in the activity's fields. It also attaches four
 * anonymous listeners that forward to the activity's methods. reset clears those six fields.
 */
package com.sy.shenyue.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DynamicPullVideoActivity$$ViewInjector {
  /**
   * findRequiredView throws an exception naming the field or method from its last argument when
   * the id is missing from source, so every id used here must exist in the layout. Each listener
   * captures target and calls back into that same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final DynamicPullVideoActivity target, Object source) {
    target.etContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    View view;
    view = finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo' and method 'imgVideo'");
    target.imgVideo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.openVideoCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.video_delete, "field 'videoDelete' and method 'video_delete'");
    target.videoDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.video_delete(
            v
          );
        }
      });
    target.tvVideoClassfication = (TextView) finder.findRequiredView(source, R.id.tvVideoClassfication, "field 'tvVideoClassfication'");
    target.ivVideoIcon = (ImageView) finder.findRequiredView(source, R.id.ivVideoIcon, "field 'ivVideoIcon'");
    // The publish button and the category row only get a click listener, and the activity keeps no
    // field for either.
    view = finder.findRequiredView(source, R.id.btnPull, "method 'btnPull'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.btnPull();
        }
      });
    view = finder.findRequiredView(source, R.id.llSelectClassfi, "method 'llSelectClassfi'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.llSelectClassfi();
        }
      });
  }

  /**
   * Only the six view fields are nulled here; the click listeners stay attached to their views.
   */
  public static void reset(DynamicPullVideoActivity target) {
    target.etContent = null;
    target.tvNum = null;
    target.imgVideo = null;
    target.videoDelete = null;
    target.tvVideoClassfication = null;
    target.ivVideoIcon = null;
  }
}
