/*
 * Fills and clears the pager and dot-container fields of DemeoPhotoActivity in ButterKnife's
 * inject/reset form. Each view is found as required in source and then cast to the field's type.
 */
package com.sy.shenyue.demo.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.WrapContentHeightViewPager;

public class DemeoPhotoActivity$$ViewInjector {
    /**
     * 视图注入
     *
     * @param finder
     * @param target 依赖注入的类
     * @param source 查找控件的来源
     */
    public static void inject(ButterKnife.Finder finder, final DemeoPhotoActivity target, Object source) {
        // The field names differ from the ids: photo_viewpager fills commonVewpager1 and
        // photo_dots_container fills commondotsContainer1.
        View viewById = finder.findRequiredView(source, R.id.photo_viewpager, "field 'commonVewpager1'");
        // 依赖注入的类属性， 调用activity的findViewById
        target.commonVewpager1 = (WrapContentHeightViewPager) viewById;

        View viewById1 = finder.findRequiredView(source, R.id.photo_dots_container, "field 'commondotsContainer1'");

        target.commondotsContainer1 = (LinearLayout) viewById1;

    }

    /**
     * reset clears both fields that inject set.
     */
    public static void reset(DemeoPhotoActivity target) {
        target.commonVewpager1 = null;
        target.commondotsContainer1 = null;

    }
}
