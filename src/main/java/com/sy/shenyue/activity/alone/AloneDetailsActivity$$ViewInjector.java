/*
 * Binds the detail screen's views to the fields of an AloneDetailsActivity and wires its two
 * action buttons. inject looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. tvLife and tvRight also get click listeners that
 * forward to the target's onViewClicked. reset clears every field that inject set, so inject must
 * run before the fields are read, and reset undoes it.
 */
package com.sy.shenyue.activity.alone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class AloneDetailsActivity$$ViewInjector {
    /**
     * The finder resolves ids against source, which is the activity or view that holds the
     * inflated layout. The quoted text names the field in the error raised when an id is absent
     * from the layout. A cast fails if the layout uses a different widget type than the field
     * declares.
     */
    public static void inject(ButterKnife.Finder finder, final AloneDetailsActivity target, Object source) {
        target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
        target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
        target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
        target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
        target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvDescription = (TextView) finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        target.imgGift = (ImageView) finder.findRequiredView(source, R.id.imgGift, "field 'imgGift'");
        target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
        target.rlGift = (RelativeLayout) finder.findRequiredView(source, R.id.rlGift, "field 'rlGift'");
        // This view is both stored as a field and given a click handler, so the description names
        // the field and the method. The listener captures the final target and passes the clicked
        // view through unchanged, so onViewClicked can tell the buttons apart by id.
        View view = finder.findRequiredView(source, R.id.tvLife, "field 'tvLife' and method 'onViewClicked'");
        target.tvLife = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Same wiring as tvLife: both buttons share one handler, and the handler's switch on the
        // view id decides which request to send.
        View view2 = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = (TextView) view2;
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining lookups are plain field bindings with no listeners.
        target.bb = (LinearLayout) finder.findRequiredView(source, R.id.bb, "field 'bb'");
        target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
        target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
    }

    /**
     * Sets to null each of the twenty fields that inject assigned, so the target stops holding
     * references to the views. The click listeners set in inject stay attached to the views
     * themselves, and reset does not remove them.
     */
    public static void reset(AloneDetailsActivity target) {
        target.userName = null;
        target.ivGender = null;
        target.tvAge = null;
        target.llGender = null;
        target.ivIdentity = null;
        target.ivVideo = null;
        target.ivCar = null;
        target.userIcon = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvPrice = null;
        target.tvDescription = null;
        target.imgGift = null;
        target.tvGiftNum = null;
        target.rlGift = null;
        target.tvLife = null;
        target.tvRight = null;
        target.bb = null;
        target.vipIcon = null;
        target.vipCircle = null;
    }
}
