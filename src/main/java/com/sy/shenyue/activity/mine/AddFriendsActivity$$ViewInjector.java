/*
 * Binds the views of AddFriendsActivity's layout to its fields and hooks the search button to the
 * activity's search handler. reset later clears the fields that inject filled.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AddFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddFriendsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAddFriend, "field 'etAddFriend'");
    target.etAddFriend = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend'");
    target.tvRecommend = (TextView) view;
    view = finder.findRequiredView(source, R.id.rvRecommend, "field 'rvRecommend'");
    target.rvRecommend = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rvSearch, "field 'rvSearch'");
    target.rvSearch = (RecyclerView) view;
    // tvSearch gets only a click listener. It is not kept in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearch'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Each tap runs onSearchClick, which checks the keyword before any request is sent.
          target.onSearchClick();
        }
      });
  }

  /**
   * This nulls only the four bound fields. The click listener set in inject stays on the tvSearch
   * view.
   */
  public static void reset(AddFriendsActivity target) {
    target.etAddFriend = null;
    target.tvRecommend = null;
    target.rvRecommend = null;
    target.rvSearch = null;
  }
}
