/*
 * Binds the activity's view fields to views found by resource id in a source object, and attaches
 * click listeners that forward taps to the activity's handler methods. inject must run after the
 * layout is in place, because ButterKnife's findRequiredView throws when an id is absent; the
 * quoted text names the field or method in that error. reset later nulls the same fields so the
 * activity stops holding the view tree. Neither method keeps state of its own; every bound value
 * lives in the target passed in.
 */
package com.sy.shenyue.activity.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

/**
 * Holds only static methods; all results are written into the target activity instance passed in.
 */
public class TravelDetailsActivity$$ViewInjector {
    /**
     * Each lookup goes through finder against source, is cast to the field's declared type and is
     * stored on target. A view whose id exists but has another class fails at the cast. target is
     * final so the anonymous listeners below can capture it and call back into this same activity
     * instance.
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.travel.TravelDetailsActivity target, Object source) {
        target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
        target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
        target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
        target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
        target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        target.tvPayStyle = (TextView) finder.findRequiredView(source, R.id.tvPayStyle, "field 'tvPayStyle'");
        target.rlView1 = (RelativeLayout) finder.findRequiredView(source, R.id.rlView1, "field 'rlView1'");
        target.tvDateInfo = (TextView) finder.findRequiredView(source, R.id.tvDateInfo, "field 'tvDateInfo'");
        // Fields typed as plain View take whatever widget the id resolves to, so these casts
        // cannot fail.
        target.view0 = (View) finder.findRequiredView(source, R.id.view0, "field 'view0'");
        target.tvAdress = (TextView) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
        target.view2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.view3 = (View) finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.tvDateGender = (TextView) finder.findRequiredView(source, R.id.tvDateGender, "field 'tvDateGender'");
        target.rlView2 = (RelativeLayout) finder.findRequiredView(source, R.id.rlView2, "field 'rlView2'");
        target.viewLine = (View) finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        // Resource ids and field names need not match, as rv_img feeding rvImg shows; the third
        // argument only feeds the error text.
        target.rvImg = (RecyclerView) finder.findRequiredView(source, R.id.rv_img, "field 'rvImg'");
        target.viewLine2 = (View) finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
        target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
        target.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
        target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
        target.userIcon = (ImageView) finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
        target.tvSelectContent = (TextView) finder.findRequiredView(source, R.id.tv_select_content, "field 'tvSelectContent'");
        target.vwSelectContent = (View) finder.findRequiredView(source, R.id.vw_select_content, "field 'vwSelectContent'");
        // A view that also gets a listener is found once into a local, cast into its field, then
        // given the listener, so one lookup serves both.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ly_seclect_content, "field 'lySeclectContent' and method 'onSelectClicked'");
        target.lySeclectContent = (LinearLayout) view;
        // Both tab headers route to the same onSelectClicked, which tells them apart by the
        // clicked view's id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onSelectClicked(v);
                    }
                });
        target.tvSelectComment = (TextView) finder.findRequiredView(source, R.id.tv_select_comment, "field 'tvSelectComment'");
        target.vwSelectComment = (View) finder.findRequiredView(source, R.id.vw_select_comment, "field 'vwSelectComment'");
        View view1;
        view1 = (View) finder.findRequiredView(source, R.id.ly_seclect_comment, "field 'lySeclectComment' and method 'onSelectClicked'");
        target.lySeclectComment = (LinearLayout) view1;
        // The comment tab header reuses onSelectClicked; the id of v selects the comment branch
        // there.
        view1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onSelectClicked(v);
                    }
                });
        target.lyContent = (LinearLayout) finder.findRequiredView(source, R.id.ly_content, "field 'lyContent'");
        target.xcfLy2 = (XCFlowLayout) finder.findRequiredView(source, R.id.xcfLy2, "field 'xcfLy2'");
        target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.lyComment = (LinearLayout) finder.findRequiredView(source, R.id.ly_comment, "field 'lyComment'");
        target.ivAttention = (TextView) finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        View view2;
        view2 = (View) finder.findRequiredView(source, R.id.btn_guanzhu, "field 'btnGuanzhu' and method 'btn_guanzhu'");
        target.btnGuanzhu = (Button) view2;
        // A tap on the follow button calls onFollowClick, which picks follow or unfollow from the
        // current state.
        view2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onFollowClick();
                    }
                });
        View view3;
        // Tapping this button runs btn_appointment, the 我要赴约 handler that opens
        // SincereInvitedActivity.
        view3 = (View) finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'btn_appointment'");
        target.btnAppointment = (Button) view3;
        view3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btn_appointment is package-private, so this call works only because this
                        // class shares the activity's package.
                        target.btn_appointment();
                    }
                });
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvDescription = (TextView) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.view1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.LyBottom = (LinearLayout) finder.findRequiredView(source, R.id.LyBottom, "field 'LyBottom'");
        View view4;
        // tvMoreComment gets a listener but no field, so reset has nothing to clear for it.
        view4 = (View) finder.findRequiredView(source, R.id.tvMoreComment, "method 'tvMoreComment'");
        view4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped view is passed on, though the handler only uses it as a
                        // parameter.
                        target.tvMoreComment(v);
                    }
                });
    }

    /**
     * Nulls every field that inject assigned, in the same order. The click listeners are not
     * detached; they stay on the views and still point at target.
     */
    public static void reset(com.sy.shenyue.activity.travel.TravelDetailsActivity target) {
        target.userName = null;
        target.ivGender = null;
        target.tvAge = null;
        target.llGender = null;
        target.ivIdentity = null;
        target.ivVideo = null;
        target.ivCar = null;
        target.tvPayStyle = null;
        target.rlView1 = null;
        target.tvDateInfo = null;
        target.view0 = null;
        target.tvAdress = null;
        target.view2 = null;
        target.tvTime = null;
        target.view3 = null;
        target.tvDateGender = null;
        target.rlView2 = null;
        target.viewLine = null;
        target.rvImg = null;
        target.viewLine2 = null;
        target.imgPlay = null;
        target.tvSecond = null;
        target.tvDistance = null;
        target.vipIcon = null;
        target.vipCircle = null;
        target.userIcon = null;
        target.tvSelectContent = null;
        target.vwSelectContent = null;
        target.lySeclectContent = null;
        target.tvSelectComment = null;
        target.vwSelectComment = null;
        target.lySeclectComment = null;
        target.lyContent = null;
        target.xcfLy2 = null;
        target.rvList = null;
        target.lyComment = null;
        target.ivAttention = null;
        target.refreshLayout = null;
        target.btnGuanzhu = null;
        target.btnAppointment = null;
        target.tvAddress = null;
        target.tvDescription = null;
        target.view1 = null;
        // After this, any code touching these fields sees null until inject runs again.
        target.LyBottom = null;
    }
}
