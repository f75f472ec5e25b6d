/*
 * Binds each view field of TravelPullActivity to the view with the matching id, and connects
 * clicks on the address, time, sex, pay, release and duration rows to the activity's handler
 * methods. inject has to run once the activity's layout exists, because every lookup goes through
 * the finder and requires the view to be present. reset nulls the same fields afterwards, so the
 * activity no longer holds its views.
 */
package com.sy.shenyue.activity.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class TravelPullActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, whose string only describes the field in the error raised
     * when the id is missing. When a view is both a field and a click target, the shared local is
     * first cast into the field and then given a listener. That way the field and the listener
     * refer to the same view instance.
     */
    public static void inject(ButterKnife.Finder finder, final TravelPullActivity activity, Object source) {
        View view;
        activity.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onAddressClicked'");
        activity.rlAddress = (RelativeLayout) view;
        // A click on the address row calls onAddressClicked, which has an empty body in the
        // activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onAddressClicked();
            }
        });
        activity.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'rl_time'");
        activity.rlTime = (RelativeLayout) view;
        // Tapping the time row runs onTimeClicked, which opens the time-type dialog that starts
        // the date and time chain.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onTimeClicked();
            }
        });
        activity.tvSex = (TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onSexClicked'");
        activity.rlSex = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onSexClicked();
            }
        });
        activity.tvPaybill = (TextView) finder.findRequiredView(source, R.id.tv_paybill, "field 'tvPaybill'");
        view = finder.findRequiredView(source, R.id.rl_paybill, "field 'rlPaybill' and method 'onAAClicked'");
        activity.rlPaybill = (RelativeLayout) view;
        // The pay row runs onPayTypeClicked, which opens the pay-type screen for a result under
        // REQUEST_PAY_TYPE.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onPayTypeClicked();
            }
        });
        activity.etTheme = (EditText) finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'");
        activity.etExplain = (EditText) finder.findRequiredView(source, R.id.et_explain, "field 'etExplain'");
        activity.recyclerViewImg = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
        view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'release'");
        activity.btnRelease = (Button) view;
        // The release button runs submit, which validates the form and then starts the uploads.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.submit();
            }
        });
        activity.imgRecord = (ImageView) finder.findRequiredView(source, R.id.img_record, "field 'imgRecord'");
        // This view is found by the platform id android.R.id.progress rather than an app id, so
        // the layout must give the level-meter image that id.
        activity.progress = (ImageView) finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
        activity.tvRecordTime = (TextView) finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
        activity.lyRecord = (LinearLayout) finder.findRequiredView(source, R.id.ly_record, "field 'lyRecord'");
        activity.lyCost = (LinearLayout) finder.findRequiredView(source, R.id.lyCost, "field 'lyCost'");
        activity.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
        activity.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        activity.tvWhenlong = (TextView) finder.findRequiredView(source, R.id.tvWhenlong, "field 'tvWhenlong'");
        activity.tvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        activity.rlPlay = (RelativeLayout) finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
        activity.xcfLy = (XCFlowLayout) finder.findRequiredView(source, R.id.xcfLy, "field 'xcfLy'");
        view = finder.findRequiredView(source, R.id.rlWhenlong, "field 'rlWhenlong' and method 'rlWhenlong'");
        activity.rlWhenlong = (RelativeLayout) view;
        // Tapping the duration row reopens the duration wheel through onWhenLongClicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onWhenLongClicked();
            }
        });
        activity.tvGoOutCost = (TextView) finder.findRequiredView(source, R.id.tvGoOutCost, "field 'tvGoOutCost'");
        activity.tvFootCost = (TextView) finder.findRequiredView(source, R.id.tvFootCost, "field 'tvFootCost'");
        activity.tvInnCost = (TextView) finder.findRequiredView(source, R.id.tvInnCost, "field 'tvInnCost'");
    }

    /**
     * Clears every field that inject set, in the same order. The listeners attached to the views
     * are not removed here; only the activity's references to the views are dropped.
     */
    public static void reset(TravelPullActivity activity) {
        activity.tvAddress = null;
        activity.rlAddress = null;
        activity.tvTime = null;
        activity.rlTime = null;
        activity.tvSex = null;
        activity.rlSex = null;
        activity.tvPaybill = null;
        activity.rlPaybill = null;
        activity.etTheme = null;
        activity.etExplain = null;
        activity.recyclerViewImg = null;
        activity.btnRelease = null;
        activity.imgRecord = null;
        activity.progress = null;
        activity.tvRecordTime = null;
        activity.lyRecord = null;
        activity.lyCost = null;
        activity.imgPlay = null;
        activity.tvSecond = null;
        activity.tvWhenlong = null;
        activity.tvDelete = null;
        activity.rlPlay = null;
        activity.xcfLy = null;
        activity.rlWhenlong = null;
        activity.tvGoOutCost = null;
        activity.tvFootCost = null;
        activity.tvInnCost = null;
    }
}
