/*
 * Connects CarAuActivity to its inflated layout. inject stores the ivCar view on the target and
 * makes taps on cardView1 and btnSure call pickImage and onSureClick. reset drops the stored view
 * reference.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CarAuActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CarAuActivity target, Object source) {
        // findRequiredView does not return null: if the layout lacks ivCar, cardView1 or btnSure,
        // injection fails.
        target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        finder.<View>findRequiredView(source, R.id.cardView1, "method 'llCar'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.pickImage();
                    }
                });
        finder.<View>findRequiredView(source, R.id.btnSure, "method 'btnSure'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onSureClick();
                    }
                });
    }

    public static void reset(CarAuActivity target) {
        target.ivCar = null;
    }
}
