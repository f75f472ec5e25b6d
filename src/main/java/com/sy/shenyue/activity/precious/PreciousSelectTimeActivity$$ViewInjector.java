/*
 * Binds the three wheel views of the time screen into the fields of a PreciousSelectTimeActivity
 * by resource id, with no listeners attached. reset sets the same three fields back to null.
 */
package com.sy.shenyue.activity.precious;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.wheelview.WheelView;

public class PreciousSelectTimeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PreciousSelectTimeActivity target, Object source) {
        target.wheel1 = (WheelView) finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
        target.wheel2 = (WheelView) finder.findRequiredView(source, R.id.wheel2, "field 'wheel2'");
        target.wheel3 = (WheelView) finder.findRequiredView(source, R.id.wheel3, "field 'wheel3'");
    }

    public static void reset(PreciousSelectTimeActivity target) {
        target.wheel1 = null;
        target.wheel2 = null;
        target.wheel3 = null;
    }
}
