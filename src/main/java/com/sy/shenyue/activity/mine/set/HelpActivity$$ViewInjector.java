/*
 * Wires the seven help-menu rows of a HelpActivity to its onMenuClicked handler. inject looks up
 * each row by id in the given source and gives it a click listener that passes the clicked view
 * on, so onMenuClicked tells the rows apart by view id. Each listener captures the target, which
 * is why the parameter is final. No fields are assigned, so reset has nothing to clear.
 */
package com.sy.shenyue.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class HelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout, and the quoted text
    // only labels the binding in that error. Every row below repeats this pattern, so adding a row
    // means adding its id here and a matching case in onMenuClicked.
    view = finder.findRequiredView(source, R.id.rlHowToVip, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlWithdraw, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHowToBuyGold, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHowToEdit, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlInvitationSafe, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAppeal, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlOpinion, "method 'selectClicke'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0) {
        target.onMenuClicked(p0);
      }
    });
  }

  public static void reset(HelpActivity target) {
  }
}
