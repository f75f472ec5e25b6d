/*
 * Wires MeetScreenActivity's views and click handling. Nine views are stored into fields. Six of
 * those also get click listeners: the gender, type and region rows. Three more ids (tvSearch,
 * rlAge, rlHight) get a listener but no field. Each listener forwards the tap to a handler method
 * on target, which is final so the anonymous classes can capture it. reset clears only the nine
 * stored fields and leaves the listeners attached to the views.
 */
package com.sy.shenyue.activity.meet;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MeetScreenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetScreenActivity target, Object source) {
    // These three text views only display the chosen region, age and height, so they are stored
    // without a listener.
    target.tvRegion = (android.widget.TextView) finder.findRequiredView(source, R.id.tvRegion, "field 'tvRegion'");
    target.tvAge = (android.widget.TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvHight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvHight, "field 'tvHight'");
    // One View variable is reused for every lookup that needs a listener. The quoted text passed
    // to the finder only labels the lookup for its failure message.
    View view;
    view = finder.findRequiredView(source, R.id.tvUnlimite, "field 'tvUnlimite' and method 'tvUnlimite'");
    target.tvUnlimite = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Routes the "any gender" option to the handler that sets gender back to null.
          target.onUnlimitedGenderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvMen, "field 'tvMen' and method 'tvMen'");
    target.tvMen = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The men option leads to gender "1".
          target.onMenClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvWomen, "field 'tvWomen' and method 'tvWomen'");
    target.tvWomen = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The women option leads to gender "0".
          target.onWomenClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvLatelyLogin, "field 'tvLatelyLogin' and method 'tvLatelyLogin'");
    target.tvLatelyLogin = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The recent-login option sets type "0" and shows the region row again.
          target.onLatelyLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvNearly, "field 'tvNearly' and method 'tvNearly'");
    target.tvNearly = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The nearby option sets type "1" and hides the region row.
          target.onNearlyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlRegion, "field 'rlRegion' and method 'rlRegion'");
    target.rlRegion = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The region row opens the city picker, which is built from the cached city tree.
          target.onRegionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // A tap on tvSearch lands in tvSearch, which opens AddFriendsActivity.
          target.tvSearch();
        }
      });
    // The age and height rows get listeners only. With no field stored for them, reset has nothing
    // to clear.
    view = finder.findRequiredView(source, R.id.rlAge, "method 'rlAge'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onAgeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlHight, "method 'rlHight'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onHeightClick();
        }
      });
  }

  /**
   * Nulls exactly the nine fields assigned in inject. Views bound only for clicks are not
   * referenced by the activity.
   */
  public static void reset(MeetScreenActivity target) {
    target.tvRegion = null;
    target.tvAge = null;
    target.tvHight = null;
    target.tvUnlimite = null;
    target.tvMen = null;
    target.tvWomen = null;
    target.tvLatelyLogin = null;
    target.tvNearly = null;
    target.rlRegion = null;
  }
}
