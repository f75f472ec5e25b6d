/*
 * Attaches the details screen's views to the fields of a `PreciousDetailsActivity` and routes five
 * clicks to its methods. `inject` looks up each id in `source` through the `Finder`, casts the
 * view to the field's widget type and stores it on `target`. It also sets listeners that forward
 * clicks to the activity's avatar, follow, invite, chat and more-comments handlers. `reset` nulls
 * the same fields that `inject` assigns, but it leaves the listeners on the views.
 */
package com.sy.shenyue.activity.precious;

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
import com.sy.shenyue.widget.recyleview.ImageCycleView;

public class PreciousDetailsActivity$$ViewInjector {
    /**
     * `findRequiredView` fails instead of returning null when an id is absent from `source`, and
     * its error message includes the text in the third argument. A layout that lacks any of these
     * ids therefore stops injection at that line, and the fields after it stay unassigned. The
     * casts assume each id belongs to a widget of the field's type, so a type mismatch throws
     * `ClassCastException`.
     */
    public static void inject(ButterKnife.Finder finder, final PreciousDetailsActivity target, Object source) {
        target.icvAd = (ImageCycleView) finder.findRequiredView(source, R.id.icv_ad, "field 'icvAd'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
        target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
        target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
        target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
        target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        // One lookup serves two purposes: the view is stored in the field, and the same view gets
        // the click listener. The local `view` variable is reused for the later views that need
        // both.
        View view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
        target.userIcon = (ImageView) view;
        // The anonymous listener keeps the final `target` reference, so a tap on the avatar calls
        // `openUserCenter` on that same activity instance.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.openUserCenter();
            }
        });
        target.tvTheme = (TextView) finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
        target.imgPlay = (ImageView) finder.findRequiredView(source, R.id.img_play, "field 'imgPlay'");
        target.lyPlay = (LinearLayout) finder.findRequiredView(source, R.id.lyPlay, "field 'lyPlay'");
        target.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.rlPlay = (RelativeLayout) finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
        target.tvTtem = (TextView) finder.findRequiredView(source, R.id.tvTtem, "field 'tvTtem'");
        target.xcfLy2 = (XCFlowLayout) finder.findRequiredView(source, R.id.xcfLy2, "field 'xcfLy2'");
        target.rvList = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.lyComment = (LinearLayout) finder.findRequiredView(source, R.id.ly_comment, "field 'lyComment'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // The follow icon is an `ImageView`, and its taps go to `toggleFollow`.
        view = finder.findRequiredView(source, R.id.btn_guanzhu, "field 'btnGuanzhu' and method 'btn_guanzhu'");
        target.btnGuanzhu = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.toggleFollow();
            }
        });
        // The invite button's taps go to `invite`.
        view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'btnAppintment'");
        target.btnAppointment = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.invite();
            }
        });
        target.lyBottom = (LinearLayout) finder.findRequiredView(source, R.id.lyBottom, "field 'lyBottom'");
        // The talk row is a plain `LinearLayout` made clickable by this listener, and its taps go
        // to `startChat`.
        view = finder.findRequiredView(source, R.id.llTalk, "field 'llTalk' and method 'llTalk'");
        target.llTalk = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.startChat();
            }
        });
        target.tvDate = (TextView) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvCostType = (TextView) finder.findRequiredView(source, R.id.tvCostType, "field 'tvCostType'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvDescription = (TextView) finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        target.tvBadCancelNum = (TextView) finder.findRequiredView(source, R.id.tvBadCancelNum, "field 'tvBadCancelNum'");
        target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
        target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
        target.ivEnterPrise = (ImageView) finder.findRequiredView(source, R.id.ivEnterPrise, "field 'ivEnterPrise'");
        // The more-comments view has no field. It is looked up only to attach a listener, which
        // passes the tapped view on to the handler.
        finder.<View>findRequiredView(source, R.id.tvMoreComment, "method 'tvMoreComment'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.tvMoreComment(p0);
                    }
                });
    }

    /**
     * `reset` clears only the field references, so the views keep the listeners that `inject` set.
     */
    public static void reset(PreciousDetailsActivity target) {
        target.icvAd = null;
        target.tvName = null;
        target.ivGender = null;
        target.tvAge = null;
        target.llGender = null;
        target.ivIdentity = null;
        target.ivVideo = null;
        target.ivCar = null;
        target.tvPrice = null;
        target.userIcon = null;
        target.tvTheme = null;
        target.imgPlay = null;
        target.lyPlay = null;
        target.tvSecond = null;
        target.tvDistance = null;
        target.rlPlay = null;
        target.tvTtem = null;
        target.xcfLy2 = null;
        target.rvList = null;
        target.lyComment = null;
        target.refreshLayout = null;
        target.btnGuanzhu = null;
        target.btnAppointment = null;
        target.lyBottom = null;
        target.llTalk = null;
        target.tvDate = null;
        target.tvCostType = null;
        target.tvAddress = null;
        target.tvDescription = null;
        target.tvBadCancelNum = null;
        target.vipIcon = null;
        target.vipCircle = null;
        target.ivEnterPrise = null;
    }
}
