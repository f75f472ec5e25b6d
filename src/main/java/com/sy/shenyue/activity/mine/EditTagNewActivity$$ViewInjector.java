/*
 * Both lookups use findRequiredView. The click listener closes over target, so each click calls
 * btn on the injected activity. reset clears only rvMyInvitationList, the one field this injector
 * writes.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds rvMyInvitationList and routes clicks on R.id.btn to btn.
 */
public class EditTagNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.EditTagNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvMyInvitationList, "field 'rvMyInvitationList'");
    target.rvMyInvitationList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn, "method 'btn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.btn();
        }
      });
  }

  public static void reset(com.sy.shenyue.activity.mine.EditTagNewActivity target) {
    target.rvMyInvitationList = null;
  }
}
