/*
 * Generated view binding for SelectTagActivity: inject looks up the required flow layout by id and
 * stores it in xcfLy, and reset clears that field.
 */
package com.sy.shenyue.activity.mine;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class SelectTagActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SelectTagActivity target, Object source)
    {
        target.xcfLy = (XCFlowLayout) finder.findRequiredView(source, R.id.xcfLy, "field 'xcfLy'");
    }

    public static void reset(SelectTagActivity target)
    {
        target.xcfLy = null;
    }
}
