/*
 * Binds the six views of OneTouchSelectAskActivity from the given source to the activity's fields,
 * and sends clicks on the three gender labels and the two counter images to its single
 * onViewClicked handler. reset clears the same fields, so inject has to run before the activity
 * touches any of them.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class OneTouchSelectAskActivity$$ViewInjector {
	/**
	 * Every lookup uses findRequiredView, so a missing id fails at bind time, and the description
	 * string names the field and handler in that error.
	 */
	public static void inject(ButterKnife.Finder finder, final OneTouchSelectAskActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvUnlimite, "field 'tvUnlimite' and method 'onViewClicked'");
		target.tvUnlimite = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tvWomen, "field 'tvWomen' and method 'onViewClicked'");
		target.tvWomen = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.tvMen, "field 'tvMen' and method 'onViewClicked'");
		target.tvMen = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.imgNumberMinus, "field 'imgNumberMinus' and method 'onViewClicked'");
		target.imgNumberMinus = (ImageView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// txNum gets no listener because it only displays the current count.
		view = finder.findRequiredView(source, R.id.txNum, "field 'txNum'");
		target.txNum = (TextView) view;

		view = finder.findRequiredView(source, R.id.imgNumberAdd, "field 'imgNumberAdd' and method 'onViewClicked'");
		target.imgNumberAdd = (ImageView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Nulls exactly the fields inject set. If onViewClicked or updateGenderSelection ran
	 * afterward, it would hit a NullPointerException.
	 */
	public static void reset(OneTouchSelectAskActivity target) {
		target.tvUnlimite = null;
		target.tvWomen = null;
		target.tvMen = null;
		target.imgNumberMinus = null;
		target.txNum = null;
		target.imgNumberAdd = null;
	}
}
