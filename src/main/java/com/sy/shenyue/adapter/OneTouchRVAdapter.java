/*
 * Binds one-touch order rows: the poster's identity block, then the order's activity, place, time,
 * price, distance and people limit, plus a grab button whose image follows the status. Anonymous
 * orders swap in a fixed icon and name. The badges below still read getUserInfo, though, so every
 * item needs non-null user info. Taps on the avatar and on the video badge reach the adapter's
 * child-click listener.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.OneTouchListItemVo;

public class OneTouchRVAdapter extends BaseQuickAdapter<OneTouchListItemVo, BaseViewHolder> {

    public OneTouchRVAdapter() {
        super(R.layout.item_one_touch_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneTouchListItemVo item) {
        helper.addOnClickListener(R.id.userIcon);
        helper.addOnClickListener(R.id.ivVideo);

        // Glide.clear cancels any image request still pending on this recycled view, which could
        // otherwise finish later and cover the anonymous icon.
        if ("1".equals(item.getAnonymous())) {
            Glide.clear((ImageView) helper.getView(R.id.userIcon));
            helper.setImageResource(R.id.userIcon, R.drawable.anonymous_user_icon);
            helper.setText(R.id.userName,"匿名用户");
        } else {
            ImageLoaderUtils.loadImage(mContext,((ImageView) helper.getView(R.id.userIcon)), "http://resource.example/"+item.getUserInfo().getAvatar());
            helper.setText(R.id.userName, MyUtils.truncate(item.getUserInfo().getNickname()));
        }

        TextView textView = helper.getView(R.id.userName);
        // Caps the name width at the screen width less 130 dp; with a 1080 px screen and dpToPx
        // giving 390, that is 690 px.
        textView.setMaxWidth(MyUtils.getScreenWidth() - PxToDp.dpToPx(mContext, 130));

        // Status "1" shows the active grab image; any other value, null included, shows the
        // inactive one.
        if ("1".equals(item.getStatus())) {
            helper.setImageResource(R.id.ivRob, R.drawable.btn_rob_icon);
        } else {
            helper.setImageResource(R.id.ivRob, R.drawable.btn_rob_icon_nono);
        }

        // Unit "1" prices per hour and "2" per use; other values set no suffix.
        if ("1".equals(item.getUnit())) {
            helper.setText(R.id.tvCostCom, "/小时");
        } else if("2".equals(item.getUnit())) {
            helper.setText(R.id.tvCostCom, "/次");
        }

        // The enterprise, identity, car and video badges each show only when their flag is "1".
        if ("1".equals(item.getUserInfo().getCompanyProve())) {
            helper.getView(R.id.ivEnterPrise).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivEnterPrise).setVisibility(View.GONE);
        }

        if (item.getUserInfo().isVip()) {
            helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
            helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
        }

        if ("1".equals(item.getUserInfo().getGender())) {
            helper.setImageResource(R.id.ivGender,R.drawable.gender_boy_new);
        } else {
            helper.setImageResource(R.id.ivGender,R.drawable.gender_girl_new);
        }

        if ("1".equals(item.getUserInfo().getIdProve())) {
            helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
        }

        if ("1".equals(item.getUserInfo().getCarProve())) {
            helper.getView(R.id.ivCar).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadCarLogo(((ImageView)helper.getView(R.id.ivCar)), "http://resource.example/"+item.getUserInfo().getCarLogo());
        } else {
            helper.getView(R.id.ivCar).setVisibility(View.GONE);
        }
        if ("1".equals(item.getUserInfo().getVideoProve())) {
            helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivVideo).setVisibility(View.GONE);
        }

        // The price uses a full-width yen sign and the integer form from getPriceByInt.
        helper.setText(R.id.tvPayMoney,"￥"+item.getPriceByInt());



        helper.setText(R.id.tvDoWhat, item.getClassificationName() + "," + item.getPlace());

        // Joins the date and duration with a space and follows them with an hours suffix.
        helper.setText(R.id.tvTime, item.getSpecifiedDateFormat()+" "+item.getDurationNew()+ "小时");

        helper.setText(R.id.tvDistance, item.getDistance()+"km");

        // The time string and its divider line are shown or removed together, driven by the user's
        // flag rather than the order's.
        if (item.getUserInfo().isDisplayTimeStr()) {
            helper.setText(R.id.tvDateTime, item.getTimeStr());
            helper.getView(R.id.tvDateTime).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvDateTime).setVisibility(View.GONE);
            helper.getView(R.id.tvLine).setVisibility(View.GONE);
        }

        // Gender requirement "0" means women only, "1" men only and "2" either, each followed by
        // the people count; other values set no text.
        if ("0".equals(item.getGenderRequirements())) {
            helper.setText(R.id.tvRequestMent, "仅限女性  "+item.getPeopleNum()+"人");
        } else if ("1".equals(item.getGenderRequirements())) {
            helper.setText(R.id.tvRequestMent, "仅限男性  "+item.getPeopleNum()+"人");
        } else if ("2".equals(item.getGenderRequirements())) {
            helper.setText(R.id.tvRequestMent, "男女不限  "+item.getPeopleNum()+"人");
        }

    }
}
