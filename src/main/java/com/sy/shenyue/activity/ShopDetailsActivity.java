/*
 * Shows one place passed in the intent as a PlaceVo. On confirm, it hands that place's address and
 * name to whichever screen asked for it, chosen by Constant.addressFrom. onCreate reads the extra
 * and fills the views. btnSure then posts EventBus events, starts the next screen, or does both.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.alone.AlonePullActivity;
import com.sy.shenyue.activity.precious.PreciousInvitedActivity;
import com.sy.shenyue.activity.sincere.SincerePullActivity;
import com.sy.shenyue.eventbus.OneSelectAdressMsg;
import com.sy.shenyue.eventbus.OneTouchChooseAdress;
import com.sy.shenyue.eventbus.PullEven;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.PlaceVo;
import com.taobao.accs.ACCSManager;

import de.greenrobot.event.EventBus;

/**
 * <p><strong>商家名字详情</strong></p>
 *
 */
public class ShopDetailsActivity extends BaseActivity {

    @InjectView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @InjectView(R.id.tvShopName)
    TextView tvShopName;
    @InjectView(R.id.pb)
    RatingBar pb;
    @InjectView(R.id.tvNeedMoney)
    TextView tvNeedMoney;
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.tvShopAdress)
    TextView tvShopAdress;
    @InjectView(R.id.tvShopPhone)
    TextView tvShopPhone;
    PlaceVo place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a PlaceVo under "PlaceVo", because bindPlace and btnSure dereference
        // place without checks.
        place=(PlaceVo)getIntent().getSerializableExtra("PlaceVo");
        bindPlace();
    }

    private void bindPlace() {
        ImageLoaderUtils.loadImage(ACCSManager.mContext,ivShopIcon,place.getPhoto());
        tvShopName.setText(place.getName());
        // The rating arrives as a string. Empty leaves the bar at its default, "4.5" shows four
        // and a half stars, and non-numeric text makes Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(place.getRating())) {
            pb.setRating(Float.valueOf(place.getRating()));
        }
        // The same address fills both tvAdress and tvShopAdress.
        tvAdress.setText(place.getAddress());
        tvDistance.setText(place.getDistance());
        tvShopAdress.setText(place.getAddress());
        tvShopPhone.setText(place.getTel());
    }

    /**
     * Bound to btnSure. PullEven is posted before the branches, so it goes out for every
     * addressFrom value.
     */
    @OnClick(R.id.btnSure)
    void btnSure() {
        EventBus.getDefault().post(new PullEven(""));
        // addressFrom decides where the place goes: 1 sends address and name by event and
        // closes, 2 sends the name by event and opens PreciousInvitedActivity without finishing, 3
        // and 4 pass address and name as extras. Any other value leaves this screen open.
        if (Constant.addressFrom==1){
            EventBus.getDefault().post(new OneTouchChooseAdress(place.getAddress(),place.getName()));
            finish();
        }else if (Constant.addressFrom==2){
            EventBus.getDefault().post(new OneSelectAdressMsg(place.getName()));
            goToWithNoData(PreciousInvitedActivity.class);
        }else if (Constant.addressFrom==3){
            Intent intent=new Intent(this,SincerePullActivity.class);
            intent.putExtra("adress",place.getAddress());
            intent.putExtra("place",place.getName());
            // Finishing after the start takes this screen off the stack, so back from the pull
            // screen does not return here.
            startActivityWithAnimation_FromRightEnter(intent);
            finish();
        }else if (Constant.addressFrom==4){
            Intent intent=new Intent(this,AlonePullActivity.class);
            intent.putExtra("adress",place.getAddress());
            intent.putExtra("place",place.getName());
            startActivityWithAnimation_FromRightEnter(intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public String getTitleText() {
        return "商家详情";
    }
}
