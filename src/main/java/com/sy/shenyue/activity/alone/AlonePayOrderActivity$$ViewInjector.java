/*
 * Binds the pay-order screen's views to the activity's fields and routes their clicks back to it.
 * inject looks up each id in source through the finder, assigns the typed view to the matching
 * field, and gives the three payment checkboxes and two action rows a listener that calls the
 * target's handler. reset nulls the same fields afterwards.
 */
package com.sy.shenyue.activity.alone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AlonePayOrderActivity$$ViewInjector {
	/**
	 * Each lookup is required, so the layout behind source must hold every id here, and each cast
	 * assumes the id names the declared TextView or CheckBox.
	 */
	public static void inject(ButterKnife.Finder finder, final AlonePayOrderActivity target, Object source) {
		target.tvCountDownTime = (TextView) finder.findRequiredView(source, R.id.tvCountDownTime, "field 'tvCountDownTime'");
		target.tvOrderPayNum = (TextView) finder.findRequiredView(source, R.id.tvOrderPayNum, "field 'tvOrderPayNum'");
		target.tvNeedPayNum = (TextView) finder.findRequiredView(source, R.id.tvNeedPayNum, "field 'tvNeedPayNum'");
		// One local view is reused: each checkbox is stored in its field and then given a
		// listener, and all three share onFfClicked, which tells them apart by id.
		View view;
		view = (View) finder.findRequiredView(source, R.id.cbBalance, "field 'cbBalance' and method 'onFfClicked'");
		target.cbBalance = (CheckBox) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onFfClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.cbAli, "field 'cbAli' and method 'onFfClicked'");
		target.cbAli = (CheckBox) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onFfClicked(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.cbWX, "field 'cbWX' and method 'onFfClicked'");
		target.cbWX = (CheckBox) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onFfClicked(view);
			}
		});
		target.tvAdress = (TextView) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
		target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
		target.tvRegion = (TextView) finder.findRequiredView(source, R.id.tvRegion, "field 'tvRegion'");
		// The confirm button goes to btnSure, which validates the choice and creates the
		// order.
		view = (View) finder.findRequiredView(source, R.id.btnSure, "method 'btnSure'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.btnSure();
			}
		});
		// The region row is bound for its click only and opens the coupon list.
		view = (View) finder.findRequiredView(source, R.id.rlRegion, "method 'rlRegion'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.openCouponList();
			}
		});
	}

	/**
	 * Nulls the nine fields inject assigned; the two rows bound only for clicks have no field to
	 * clear.
	 */
	public static void reset(AlonePayOrderActivity target) {
		target.tvCountDownTime = null;
		target.tvOrderPayNum = null;
		target.tvNeedPayNum = null;
		target.cbBalance = null;
		target.cbAli = null;
		target.cbWX = null;
		target.tvAdress = null;
		target.tvTime = null;
		target.tvRegion = null;
	}
}
