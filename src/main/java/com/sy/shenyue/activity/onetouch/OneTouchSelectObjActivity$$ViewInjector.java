/*
 * Binds four views of OneTouchSelectObjActivity to its fields and attaches a click listener to the
 * pay button. reset nulls the same four fields.
 */
package com.sy.shenyue.activity.onetouch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OneTouchSelectObjActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final OneTouchSelectObjActivity target, Object source) {
		View view;
		// The two labels and the list get no listeners; they are only written to by the activity.
		view = finder.findRequiredView(source, R.id.tvNeedPeople, "field 'tvNeedPeople'");
		target.tvNeedPeople = (TextView) view;

		view = finder.findRequiredView(source, R.id.tvPeoples, "field 'tvPeoples'");
		target.tvPeoples = (TextView) view;

		// Pay button clicks are forwarded to onSurePayClick.
		view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'btnSurePay'");
		target.btnSurePay = (Button) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onSurePayClick();
			}
		});

		view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) view;
	}

	public static void reset(OneTouchSelectObjActivity target) {
		target.tvNeedPeople = null;
		target.tvPeoples = null;
		target.btnSurePay = null;
		target.mRecyclerView = null;
	}
}
