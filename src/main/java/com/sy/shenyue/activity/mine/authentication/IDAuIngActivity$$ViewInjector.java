/*
 * Binds IDAuIngActivity's status text, release button and both photo views with findRequiredView,
 * which fails if any id is missing from the source view tree. reset nulls all five fields but
 * leaves the click listener on the view.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds IDAuIngActivity's views. The single btn_release view is assigned to both button fields,
 * and its click goes to onViewClicked.
 */
public class IDAuIngActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IDAuIngActivity target, Object source) {
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    // One lookup feeds both button fields, so a label set through either field changes the same
    // Button.
    View view =finder.findRequiredView(source, R.id.btn_release, "field 'btn_release', field 'btnRelease', and method 'onViewClicked'");
    target.btn_release =
        (Button) view;
    target.btnRelease = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgidPicFront = (ImageView) finder.findRequiredView(source, R.id.imgidPicFront, "field 'imgidPicFront'");
    // The back photo is found by the id idPicBack, not by an id matching the field name
    // imgidPicBack.
    target.imgidPicBack = (ImageView) finder.findRequiredView(source, R.id.idPicBack, "field 'imgidPicBack'");
  }

  public static void reset(IDAuIngActivity target) {
    target.tvType = null;
    target.btn_release = null;
    target.btnRelease = null;
    target.imgidPicFront = null;
    target.imgidPicBack = null;

  }
}
