/*
 * Binds the nine option text views of TravelPayTypeActivity to its fields and sends their clicks
 * to three handlers, one for each row of three options. reset clears the same fields. Every lookup
 * is required, so the layout behind source must hold all nine ids. The three views of a row share
 * one handler, which tells them apart by view id.
 */
package com.sy.shenyue.activity.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class TravelPayTypeActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted description when the
     * id is absent from source. The single view variable is reused, so each cast and listener must
     * follow its own lookup before the next lookup overwrites it.
     */
    public static void inject(ButterKnife.Finder finder, final TravelPayTypeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvMePay1, "field 'tvMePay1' and method 'tvMePay1'");
        target.tvMePay1 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay1(v);
                    }
                });
        // The Aa and You options of row 1 also call tvMePay1 rather than a handler of their own;
        // tvMePay1 switches on v.getId() to know which option was pressed.
        view = finder.findRequiredView(source, R.id.tvAaPay1, "field 'tvAaPay1' and method 'tvMePay1'");
        target.tvAaPay1 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay1(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvYouPay1, "field 'tvYouPay1' and method 'tvMePay1'");
        target.tvYouPay1 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay1(v);
                    }
                });
        // Row 2 repeats the pattern, and all three of its views call tvMePay2.
        view = finder.findRequiredView(source, R.id.tvMePay2, "field 'tvMePay2' and method 'tvMePay2'");
        target.tvMePay2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay2(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAaPay2, "field 'tvAaPay2' and method 'tvMePay2'");
        target.tvAaPay2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay2(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvYouPay2, "field 'tvYouPay2' and method 'tvMePay2'");
        target.tvYouPay2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay2(v);
                    }
                });
        // Row 3 repeats it again, and all three of its views call tvMePay3.
        view = finder.findRequiredView(source, R.id.tvMePay3, "field 'tvMePay3' and method 'tvMePay3'");
        target.tvMePay3 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay3(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAaPay3, "field 'tvAaPay3' and method 'tvMePay3'");
        target.tvAaPay3 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay3(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvYouPay3, "field 'tvYouPay3' and method 'tvMePay3'");
        target.tvYouPay3 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.tvMePay3(v);
                    }
                });
    }

    /**
     * Nulls all nine fields so the activity keeps no view references after unbinding. The click
     * listeners set in inject are not removed here.
     */
    public static void reset(TravelPayTypeActivity target) {
        target.tvMePay1 = null;
        target.tvAaPay1 = null;
        target.tvYouPay1 = null;
        target.tvMePay2 = null;
        target.tvAaPay2 = null;
        target.tvYouPay2 = null;
        target.tvMePay3 = null;
        target.tvAaPay3 = null;
        target.tvYouPay3 = null;
    }
}
