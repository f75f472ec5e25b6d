/*
 * Binds ShareDialog's six fields: the delete, report and collection rows, the share area, the
 * divider and the collection label. It also attaches click listeners to the llWXFriend,
 * llWXCircle, llWeiBo, llqqZone, llqqFriend and tvCancle views. ShareDialog calls
 * ButterKnife.inject(this) right after setContentView in its constructor, so its row-visibility
 * logic can read these fields straight away. Each lookup is required, so the layout must contain
 * every one of these ids.
 */
package com.sy.shenyue.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class ShareDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShareDialog target, Object source) {
        target.llDelete = (LinearLayout) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
        target.llReport = (LinearLayout) finder.findRequiredView(source, R.id.llReport, "field 'llReport'");
        target.llConlletion = (LinearLayout) finder.findRequiredView(source, R.id.llConlletion, "field 'llConlletion'");
        target.lyShare = (LinearLayout) finder.findRequiredView(source, R.id.lyShare, "field 'lyShare'");
        // viewLine is used as a plain View, so no cast is needed.
        target.viewLine = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.tvConlletion = (TextView) finder.findRequiredView(source, R.id.tvConlletion, "field 'tvConlletion'");
        // Every share-row listener calls a dialog method, and that method chooses what to do from
        // the dialog's shareType.
        finder.<View>findRequiredView(source, R.id.llWXFriend, "method 'llWXFriend'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onWeixinClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.llWXCircle, "method 'llWXCircle'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onWeixinCircleClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.llWeiBo, "method 'llWeiBo'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onWeiboClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.llqqZone, "method 'llqqZone'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onQzoneClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.llqqFriend, "method 'llqqFriend'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onQqClick();
            }
        });
        // This view only closes the dialog.
        finder.<View>findRequiredView(source, R.id.tvCancle, "method 'tvCancle'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onCancelClick();
            }
        });
    }

    /**
     * Nulls the six bound fields; the click listeners stay on their views.
     */
    public static void reset(ShareDialog target) {
        target.llDelete = null;
        target.llReport = null;
        target.llConlletion = null;
        target.lyShare = null;
        target.viewLine = null;
        target.tvConlletion = null;
    }
}
