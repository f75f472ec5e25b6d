/*
 * Binds five views of the cancel-apply screen to CancelApplyActivity's fields; only btnLeft and
 * btnRight get click listeners, and both pass the clicked View to onViewClicked. The layout ids
 * et_content and tv_num fill the fields etContent and tvNum, and reset later nulls all five
 * fields.
 */
package com.sy.shenyue.activity.mine.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class CancelApplyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.order.CancelApplyActivity target, Object source) {
        // tvScheme gets no listener here; CancelApplyActivity sets its click handler itself in
        // onCreate.
        target.tvScheme = (TextView) finder.findRequiredView(source, R.id.tvScheme, "field 'tvScheme'");
        target.etContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        View view;
        view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                }
        );
        view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                }
        );
    }

    /**
     * Clears the five field references only; the listeners on the two buttons stay attached.
     */
    public static void reset(com.sy.shenyue.activity.mine.order.CancelApplyActivity target) {
        target.tvScheme = null;
        target.etContent = null;
        target.tvNum = null;
        target.btnLeft = null;
        target.btnRight = null;
    }
}
