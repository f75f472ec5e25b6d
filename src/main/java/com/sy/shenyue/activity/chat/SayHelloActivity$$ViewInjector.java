/*
 * Binds the say-hello screen's views to SayHelloActivity fields and sends taps on the send button
 * to its btnSend method. inject needs the activity's content view to exist already. reset clears
 * the same eleven view fields so the activity no longer holds them.
 */
package com.sy.shenyue.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SayHelloActivity$$ViewInjector {
  /**
   * source is where the views are looked up. findRequiredView reports the quoted description in
   * its error when an id is absent, so a layout missing any of these ids stops the screen here.
   */
  public static void inject(ButterKnife.Finder finder, final SayHelloActivity target, Object source) {
    target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
    target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
    target.etText = (EditText) finder.findRequiredView(source, R.id.etText, "field 'etText'");
    // The button is not kept in a field. Only its listener holds on, capturing the final target
    // and calling back into the activity.
    View view = finder.findRequiredView(source, R.id.btnSend, "method 'btnSend'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.btnSend();
      }
    });
  }

  public static void reset(SayHelloActivity target) {
    target.vipIcon = null;
    target.vipCircle = null;
    target.userIcon = null;
    target.userName = null;
    target.llGender = null;
    target.ivGender = null;
    target.tvAge = null;
    target.ivIdentity = null;
    target.ivVideo = null;
    target.ivCar = null;
    target.etText = null;
  }
}
