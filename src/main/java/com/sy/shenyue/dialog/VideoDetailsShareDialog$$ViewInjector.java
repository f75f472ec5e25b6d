/*
 * Binds VideoDetailsShareDialog's views. The delete and report rows are stored in fields so the
 * dialog can toggle their visibility, and the five share rows plus the cancel text get click
 * listeners that call the dialog's handlers. ButterKnife.inject(this) in the dialog's constructor
 * reaches this class with the dialog itself as source, so the lookups search the dialog's content
 * view.
 */
package com.sy.shenyue.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class VideoDetailsShareDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VideoDetailsShareDialog target, Object source) {
        View view;
        // Both rows are only stored here, with no listener attached, and these lookups fail if the
        // content view lacks them.
        view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
        target.llDelete = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llReport, "field 'llReport'");
        target.llReport = (LinearLayout) view;
        // Each share row maps to one handler: llWXFriend to onWeixinClick, llWXCircle to
        // onWeixinCircleClick, llWeiBo to onWeiboClick, llqqFriend to onQqClick and llqqZone to
        // onQqZoneClick.
        view = finder.findRequiredView(source, R.id.llWXFriend, "method 'llWXFriend'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onWeixinClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llWXCircle, "method 'llWXCircle'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onWeixinCircleClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llWeiBo, "method 'llWeiBo'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onWeiboClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llqqFriend, "method 'llqqFriend'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onQqClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llqqZone, "method 'llqqZone'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onQqZoneClick();
                    }
                }
        );
        // tvCancle, spelled as in the layout id, routes to onCancelClick, which only dismisses.
        view = finder.findRequiredView(source, R.id.tvCancle, "method 'tvCancle'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onCancelClick();
                    }
                }
        );
    }

    /**
     * Clears only the two stored rows; the click listeners stay attached to their views.
     */
    public static void reset(VideoDetailsShareDialog target) {
        target.llDelete = null;
        target.llReport = null;
    }
}
