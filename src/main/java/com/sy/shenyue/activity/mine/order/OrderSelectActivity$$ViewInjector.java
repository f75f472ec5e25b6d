/*
 * Binds the order filter screen's thirteen TextViews into its fields and routes every click to the
 * screen's handlers. The three tvType1..tvType3 views all call tvType1(View), and the ten status
 * views (tvType11..tvType66, tvType111..tvType444) all call onViewClicked(View). The btn_release
 * button calls the no-argument onViewClicked(). inject must run before the activity touches any of
 * these fields, and reset nulls the same thirteen fields afterwards.
 */
package com.sy.shenyue.activity.mine.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OrderSelectActivity$$ViewInjector {
  /**
   * Each step looks up a required view in source, stores it in the matching field and attaches a
   * listener that forwards to the target, so the handlers see the target's fields already filled.
   * The quoted description only names the field and method for ButterKnife's error when an id is
   * absent from the layout. The cast to TextView assumes the layout declares each of these ids as
   * a TextView or a subclass.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.order.OrderSelectActivity target, Object source) {
    View view;
    // tvType1 is both the field and the handler name, so this binding installs the listener that
    // also serves tvType2 and tvType3.
    view = finder.findRequiredView(source, R.id.tvType1, "field 'tvType1' and method 'tvType1'");
    target.tvType1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.tvType1(v);
        }
      });
    // tvType2 shares the tvType1 handler, which tells the three views apart with view.getId().
    view = finder.findRequiredView(source, R.id.tvType2, "field 'tvType2' and method 'tvType1'");
    target.tvType2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.tvType1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType3, "field 'tvType3' and method 'tvType1'");
    target.tvType3 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.tvType1(v);
        }
      });
    // From here to tvType444, all ten status views forward to the one onViewClicked(View)
    // overload, which switches on the clicked id.
    view = finder.findRequiredView(source, R.id.tvType11, "field 'tvType11' and method 'onViewClicked'");
    target.tvType11 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType22, "field 'tvType22' and method 'onViewClicked'");
    target.tvType22 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType33, "field 'tvType33' and method 'onViewClicked'");
    target.tvType33 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType44, "field 'tvType44' and method 'onViewClicked'");
    target.tvType44 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType55, "field 'tvType55' and method 'onViewClicked'");
    target.tvType55 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType66, "field 'tvType66' and method 'onViewClicked'");
    target.tvType66 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType111, "field 'tvType111' and method 'onViewClicked'");
    target.tvType111 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType222, "field 'tvType222' and method 'onViewClicked'");
    target.tvType222 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType333, "field 'tvType333' and method 'onViewClicked'");
    target.tvType333 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvType444, "field 'tvType444' and method 'onViewClicked'");
    target.tvType444 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The button is not stored in a field. Only its click is wired, and it calls onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_release, "method 'onViewClicked'");
    // The listener ignores v and calls the no-argument overload, so the release handler never
    // learns which view was clicked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears exactly the thirteen fields that inject assigned. The listeners set on the views stay
   * attached, and they still hold the target.
   */
  public static void reset(com.sy.shenyue.activity.mine.order.OrderSelectActivity target) {
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType11 = null;
    target.tvType22 = null;
    target.tvType33 = null;
    target.tvType44 = null;
    target.tvType55 = null;
    target.tvType66 = null;
    target.tvType111 = null;
    target.tvType222 = null;
    target.tvType333 = null;
    target.tvType444 = null;
  }
}
