/*
 * Connects the publish-request screen's layout to OneTouchPullActivity. inject looks up each id in
 * source, casts the view into the matching activity field, and for clickable ids attaches a
 * listener that calls an activity method. reset later nulls the same fields. The activity's fields
 * must be declared with the widget types cast here, or the cast in inject fails with a
 * ClassCastException.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds layout ids to fields and wires click handlers. findRequiredView throws if an id is missing
 * from the layout. Handler names differ from their ids: btn_release runs
 * btn_release, which publishes, and rlApplication runs rlApplication, which opens
 * the project picker.
 */
public class OneTouchPullActivity$$ViewInjector {
  /**
   * One local view is reused for every lookup. Each anonymous listener captures target, which is
   * why that parameter is final.
   */
  public static void inject(ButterKnife.Finder finder, final OneTouchPullActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPnum, "field 'tvPnum'");
    target.tvPnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'btn_release'");
    target.btn_release = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.btn_release();
        }
      });
    view = finder.findRequiredView(source, R.id.tvApplication, "field 'tvApplication'");
    target.tvApplication = (TextView) view;
    // The description string names a method rb_duifang, but the listener actually calls
    // toggleDuifang. That method keeps the activity's own checked flag and the "0"/"1" value sent
    // to the server in step.
    view = finder.findRequiredView(source, R.id.rb_duifang, "field 'rb_duifang' and method 'rb_duifang'");
    target.rb_duifang = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.toggleDuifang();
        }
      });
    view = finder.findRequiredView(source, R.id.et_explain, "field 'etExplain'");
    target.etExplain = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_explainnum, "field 'tv_explainnum'");
    target.tv_explainnum = (TextView) view;
    // As with rb_duifang, a click here calls toggleAnonymous rather than a method named after the
    // id.
    view = finder.findRequiredView(source, R.id.rbIsAnyoneMous, "field 'rbIsAnyoneMous' and method 'rbIsAnyoneMous'");
    target.rbIsAnyoneMous = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.toggleAnonymous();
        }
      });
    // rlApplication is bound only as a click target, so it gets no field and reset does not touch
    // it.
    view = finder.findRequiredView(source, R.id.rlApplication, "method 'rlApplication'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.rlApplication();
        }
      });
    // The three row containers for place, time and people open their pickers through
    // chooseAddress, chooseTime and choosePeopleNum, whose names differ from the ids.
    view = finder.findRequiredView(source, R.id.rlAddress, "method 'rlAddress'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.chooseAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.rlTime, "method 'rlTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.chooseTime();
        }
      });
    view = finder.findRequiredView(source, R.id.rlPnum, "method 'rlPnum'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.choosePeopleNum();
        }
      });
  }

  /**
   * Only the nine injected fields are cleared. The click listeners stay attached to their views.
   */
  public static void reset(OneTouchPullActivity target) {
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPnum = null;
    target.btn_release = null;
    target.tvApplication = null;
    target.rb_duifang = null;
    target.etExplain = null;
    target.tv_explainnum = null;
    target.rbIsAnyoneMous = null;
  }
}
