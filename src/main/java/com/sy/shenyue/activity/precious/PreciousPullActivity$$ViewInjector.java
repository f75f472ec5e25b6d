/*
 * Binds the views of PreciousPullActivity's layout to its fields and wires their clicks, then lets
 * the caller undo the field binding. inject looks up each id in source through ButterKnife's
 * Finder, casts the view to the field's declared type and stores it on the target. For clickable
 * ids it also installs an anonymous listener that forwards the tap to a target method. reset sets
 * every field that inject filled back to null but leaves the listeners on the views.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.widget.SquareLinearLayoutView;

/**
 * Holds only static helpers, so no instance is ever needed; the target activity itself carries all
 * state.
 */
public class PreciousPullActivity$$ViewInjector {
  /**
   * Must run after the layout exists in source. A lookup that fails stops the method at that
   * point, so fields bound earlier stay set while later ones stay null.
   */
  public static void inject(ButterKnife.Finder finder, final PreciousPullActivity target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the same found
    // instance is stored and gets the listener.
    View view;
    // findRequiredView raises an error rather than returning null when the id is absent, and the
    // description string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.img_photo1, "field 'imgPhoto1' and method 'onSelectImgClicked'");
    target.imgPhoto1 = (ImageView) view;
    // Each listener captures the final target, so the click runs on the activity that was
    // injected, with the tapped view passed along so one handler can serve all five slots.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onSelectImgClicked(view);
        }
      });
    // Every delete badge shares onDeleteImgClicked, which branches on the view id to know which
    // slot to clear.
    view = finder.findRequiredView(source, R.id.img_delete1, "field 'imgDelete1' and method 'onDeleteImgClicked'");
    target.imgDelete1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onDeleteImgClicked(view);
        }
      });
    // The container is bound only as a field; no listener is attached to it.
    target.lyPhoto1 = (RelativeLayout) finder.findRequiredView(source, R.id.ly_photo1, "field 'lyPhoto1'");
    // Slots 2 to 5 repeat slot 1's pattern: picture view to onSelectImgClicked, delete badge to
    // onDeleteImgClicked, container as a plain field.
    view = finder.findRequiredView(source, R.id.img_photo2, "field 'imgPhoto2' and method 'onSelectImgClicked'");
    target.imgPhoto2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onSelectImgClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete2, "field 'imgDelete2' and method 'onDeleteImgClicked'");
    target.imgDelete2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onDeleteImgClicked(view);
        }
      });
    target.lyPhoto2 = (RelativeLayout) finder.findRequiredView(source, R.id.ly_photo2, "field 'lyPhoto2'");
    view = finder.findRequiredView(source, R.id.img_photo3, "field 'imgPhoto3' and method 'onSelectImgClicked'");
    target.imgPhoto3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onSelectImgClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete3, "field 'imgDelete3' and method 'onDeleteImgClicked'");
    target.imgDelete3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onDeleteImgClicked(view);
        }
      });
    target.lyPhoto3 = (RelativeLayout) finder.findRequiredView(source, R.id.ly_photo3, "field 'lyPhoto3'");
    view = finder.findRequiredView(source, R.id.img_photo4, "field 'imgPhoto4' and method 'onSelectImgClicked'");
    target.imgPhoto4 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onSelectImgClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete4, "field 'imgDelete4' and method 'onDeleteImgClicked'");
    target.imgDelete4 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onDeleteImgClicked(view);
        }
      });
    target.lyPhoto4 = (RelativeLayout) finder.findRequiredView(source, R.id.ly_photo4, "field 'lyPhoto4'");
    // Text fields and labels are bound without listeners; the activity attaches its own watchers
    // and focus listeners to them after injection.
    target.etTheme = (EditText) finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'");
    target.etExplain = (EditText) finder.findRequiredView(source, R.id.et_explain, "field 'etExplain'");
    target.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    // The listener calls openTimeSelect, ignoring the view argument.
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onTimeClicked'");
    target.rlTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.openTimeSelect();
        }
      });
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    // Forwards taps on the address row to openAddressSelect.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onAddressClicked'");
    target.rlAddress = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.openAddressSelect();
        }
      });
    target.tv_explainnum = (TextView) finder.findRequiredView(source, R.id.tv_explainnum, "field 'tv_explainnum'");
    // The release button's listener starts the whole validation and upload sequence in
    // submitRelease.
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onReleaseClicked'");
    target.btnRelease = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.submitRelease();
        }
      });
    // Uses the platform's android.R.id.progress instead of an app id, so the layout must give that
    // view the framework id.
    target.progress = (ImageView) finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.tvRecordTime = (TextView) finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
    target.lyRecord = (LinearLayout) finder.findRequiredView(source, R.id.ly_record, "field 'lyRecord'");
    // The flexbox is the container into which the activity adds one label per chosen project.
    target.xcfLy = (FlexboxLayout) finder.findRequiredView(source, R.id.xcfLy, "field 'xcfLy'");
    // Slot 5 is bound later in the sequence than slots 1 to 4, but it gets the same two listeners
    // as they do.
    view = finder.findRequiredView(source, R.id.img_photo5, "field 'imgPhoto5' and method 'onSelectImgClicked'");
    target.imgPhoto5 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onSelectImgClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete5, "field 'imgDelete5' and method 'onDeleteImgClicked'");
    target.imgDelete5 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onDeleteImgClicked(view);
        }
      });
    target.lyPhoto5 = (RelativeLayout) finder.findRequiredView(source, R.id.ly_photo5, "field 'lyPhoto5'");
    // A tap on the project row opens the project chooser through openProjectChooser.
    view = finder.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'setRlProject'");
    target.rlProject = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.openProjectChooser();
        }
      });
    // The recording widgets are bound only as fields; the activity sets their touch, click and
    // long-press handlers itself in initRecorder.
    target.imgRecording = (ImageView) finder.findRequiredView(source, R.id.imgRecording, "field 'imgRecording'");
    target.tvRecording = (TextView) finder.findRequiredView(source, R.id.tvRecording, "field 'tvRecording'");
    target.lyRecording = (LinearLayout) finder.findRequiredView(source, R.id.lyRecording, "field 'lyRecording'");
    target.imgPlayRecording = (ImageView) finder.findRequiredView(source, R.id.imgPlayRecording, "field 'imgPlayRecording'");
    target.imgVoiceDelete = (ImageView) finder.findRequiredView(source, R.id.imgVoiceDelete, "field 'imgVoiceDelete'");
    target.lyPlayRecording = (RelativeLayout) finder.findRequiredView(source, R.id.lyPlayRecording, "field 'lyPlayRecording'");
    target.imgVideo = (ImageView) finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
    // The square placeholders are shown while a slot is empty and hidden once it holds a picture.
    target.bgPhoto1 = (SquareLinearLayoutView) finder.findRequiredView(source, R.id.bgPhoto1, "field 'bgPhoto1'");
    target.bgPhoto2 = (SquareLinearLayoutView) finder.findRequiredView(source, R.id.bgPhoto2, "field 'bgPhoto2'");
    target.bgPhoto3 = (SquareLinearLayoutView) finder.findRequiredView(source, R.id.bgPhoto3, "field 'bgPhoto3'");
    target.bgPhoto4 = (SquareLinearLayoutView) finder.findRequiredView(source, R.id.bgPhoto4, "field 'bgPhoto4'");
    target.bgPhoto5 = (SquareLinearLayoutView) finder.findRequiredView(source, R.id.bgPhoto5, "field 'bgPhoto5'");
    target.tvProject = (TextView) finder.findRequiredView(source, R.id.tvProject, "field 'tvProject'");
  }

  /**
   * Clears exactly the 42 fields that inject sets. The views themselves, and the click listeners
   * on them, are not touched.
   */
  public static void reset(PreciousPullActivity target) {
    target.imgPhoto1 = null;
    target.imgDelete1 = null;
    target.lyPhoto1 = null;
    target.imgPhoto2 = null;
    target.imgDelete2 = null;
    target.lyPhoto2 = null;
    target.imgPhoto3 = null;
    target.imgDelete3 = null;
    target.lyPhoto3 = null;
    target.imgPhoto4 = null;
    target.imgDelete4 = null;
    target.lyPhoto4 = null;
    target.etTheme = null;
    target.etExplain = null;
    target.tvSecond = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tv_explainnum = null;
    target.btnRelease = null;
    target.progress = null;
    target.tvRecordTime = null;
    target.lyRecord = null;
    target.xcfLy = null;
    target.imgPhoto5 = null;
    target.imgDelete5 = null;
    target.lyPhoto5 = null;
    target.rlProject = null;
    target.imgRecording = null;
    target.tvRecording = null;
    target.lyRecording = null;
    target.imgPlayRecording = null;
    target.imgVoiceDelete = null;
    target.lyPlayRecording = null;
    target.imgVideo = null;
    target.bgPhoto1 = null;
    target.bgPhoto2 = null;
    target.bgPhoto3 = null;
    target.bgPhoto4 = null;
    target.bgPhoto5 = null;
    target.tvProject = null;
  }
}
