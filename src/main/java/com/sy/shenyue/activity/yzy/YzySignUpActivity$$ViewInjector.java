/*
 * Looks up the sign-up form's views by id in source, stores them in the activity's fields, and
 * attaches a click listener to the submit view that calls the activity's tvSubmit method; reset
 * nulls the same fields.
 */
package com.sy.shenyue.activity.yzy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.flowlayout.NestedRecyclerView;

public class YzySignUpActivity$$ViewInjector {
  /**
   * All fourteen ids must exist in source, because each findRequiredView raises an error naming
   * the quoted field when one is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.yzy.YzySignUpActivity target, Object source) {
    target.ivUserIcon = (ImageView) finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserOccupation = (TextView) finder.findRequiredView(source, R.id.tvUserOccupation, "field 'tvUserOccupation'");
    target.rvDemand = (NestedRecyclerView) finder.findRequiredView(source, R.id.rvDemand, "field 'rvDemand'");
    target.etInfo = (EditText) finder.findRequiredView(source, R.id.etInfo, "field 'etInfo'");
    target.etTime = (EditText) finder.findRequiredView(source, R.id.etTime, "field 'etTime'");
    target.etBudgetStart = (EditText) finder.findRequiredView(source, R.id.etBudgetStart, "field 'etBudgetStart'");
    target.etBudgetEnd = (EditText) finder.findRequiredView(source, R.id.etBudgetEnd, "field 'etBudgetEnd'");
    target.etCorporateName = (EditText) finder.findRequiredView(source, R.id.etCorporateName, "field 'etCorporateName'");
    target.etProduct = (EditText) finder.findRequiredView(source, R.id.etProduct, "field 'etProduct'");
    target.etContacts = (EditText) finder.findRequiredView(source, R.id.etContacts, "field 'etContacts'");
    target.etPhoneNum = (EditText) finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etWachat = (EditText) finder.findRequiredView(source, R.id.etWachat, "field 'etWachat'");
    View view;
    // The submit view is fetched once into a local, so the same instance is both stored and given
    // the listener; its description names both uses.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'tvSubmit'");
    target.tvSubmit = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each click runs the activity's validation and, when that passes, its network request.
        target.tvSubmit();
      }
    });
  }

  /**
   * Only the field references are cleared; the listener set in inject stays attached to the submit
   * view.
   */
  public static void reset(com.sy.shenyue.activity.yzy.YzySignUpActivity target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserOccupation = null;
    target.rvDemand = null;
    target.etInfo = null;
    target.etTime = null;
    target.etBudgetStart = null;
    target.etBudgetEnd = null;
    target.etCorporateName = null;
    target.etProduct = null;
    target.etContacts = null;
    target.etPhoneNum = null;
    target.etWachat = null;
    target.tvSubmit = null;
  }
}
