/*
 * Binds the feedback screen's views to an OpinionActivity. It assigns the image list, both type
 * check boxes, both text fields and the submit button. The two check boxes and the button also get
 * click listeners that pass the view to onViewClicked. reset clears every assigned field back to
 * null.
 */
package com.sy.shenyue.activity.mine.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OpinionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpinionActivity target, Object source) {
    View view;
    target.recyclerViewImg = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
    // The same view instance serves as the field and as the click source, so it is looked up once,
    // cast, and given the listener. onViewClicked then tells the three clickable views apart by
    // id.
    view = finder.findRequiredView(source, R.id.cbJianYi, "field 'cbJianYi' and method 'onViewClicked'");
    target.cbJianYi = (CheckBox) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbBUG, "field 'cbBUG' and method 'onViewClicked'");
    target.cbBUG = (CheckBox) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYiJian = (EditText) finder.findRequiredView(source, R.id.etYiJian, "field 'etYiJian'");
    target.edPhone = (EditText) finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (Button) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(OpinionActivity target) {
    target.recyclerViewImg = null;
    target.cbJianYi = null;
    target.cbBUG = null;
    target.etYiJian = null;
    target.edPhone = null;
    target.btnSure = null;
  }
}
