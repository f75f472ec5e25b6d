/*
 * Fills and clears the one imageAnim field of AnimationDemoActivity through ButterKnife's
 * inject/reset pair. inject finds the required view in source and casts it to ImageView, and reset
 * sets the field back to null.
 */
package com.sy.shenyue.demo.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AnimationDemoActivity$$ViewInjector {
    /**
     * 视图注入
     *
     * @param finder
     * @param target 依赖注入的类
     * @param source 查找控件的来源
     */
    public static void inject(ButterKnife.Finder finder, final AnimationDemoActivity target, Object source) {
        // The quoted description names the field in the error ButterKnife raises when the id is
        // not found.
        View viewById = finder.findRequiredView(source, R.id.imageAnim, "field 'imageAnim'");
        // 依赖注入的类属性， 调用activity的findViewById
        target.imageAnim = (ImageView) viewById;

    }

    public static void reset(AnimationDemoActivity target) {
        target.imageAnim = null;
    }
}
