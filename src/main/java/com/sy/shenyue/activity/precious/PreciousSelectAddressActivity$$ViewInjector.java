/*
 * Binds the address screen's tag layout, city label and refresh label, and routes refresh-label
 * clicks to onViewClicked; reset clears the three fields.
 */
package com.sy.shenyue.activity.precious;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class PreciousSelectAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreciousSelectAddressActivity target, Object source) {
    target.xcfLy = (XCFlowLayout) finder.findRequiredView(source, R.id.xcfLy, "field 'xcfLy'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_refurbish, "field 'tvRefurbish' and method 'onViewClicked'");
    target.tvRefurbish = (TextView) view;
    // The listener keeps its own reference to target, so reset does not detach it from the view.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(PreciousSelectAddressActivity target) {
    target.xcfLy = null;
    target.tvAddress = null;
    target.tvRefurbish = null;
  }
}
