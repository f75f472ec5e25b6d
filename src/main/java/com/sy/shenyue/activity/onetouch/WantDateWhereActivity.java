/*
 * Shows six equal square tiles, one per kind of outing, and turns a tap into a saved choice before
 * opening ChioseAdressActivity. onCreate reads the caller's fromWhere and sizes the tiles. Each
 * click handler writes the tile's type code to the static Constant fields, and the same id plus a
 * POI code to mPrefManager, then opens the address screen and closes this one. The static fields
 * are shared global state, so the last writer's values are the ones left in place.
 */
package com.sy.shenyue.activity.onetouch;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.ChioseAdressActivity;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.Utils;

public class WantDateWhereActivity extends BaseActivity {
    @InjectView(R.id.llEat)
    LinearLayout llEat;
    @InjectView(R.id.llCamer)
    LinearLayout llCamer;
    @InjectView(R.id.llDrink)
    LinearLayout llDrink;
    @InjectView(R.id.llPlay)
    LinearLayout llPlay;
    @InjectView(R.id.llKge)
    LinearLayout llKge;
    @InjectView(R.id.llBabyBuld)
    LinearLayout llBabyBuld;

    @Override
    public int getLayoutId() {
        return R.layout.activity_want_date_where;
    }

    @Override
    public String getTitleText() {
        return "想约哪里";
    }

    /**
     * Caller-supplied origin marker, copied into Constant.FROM_WHICH_ACTIVITY on every tap. It is
     * 0 when the intent has no fromWhere extra.
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        // initView dereferences the injected tile fields, so it has to run after super.onCreate,
        // once they are bound.
        initView();
    }

    private void initView() {
        // The side length is half the screen width left after subtracting 20 dp. For example, if
        // dpToPx returns 60 for 20 dp on a screen Utils reports as 1080 px wide, each tile is
        // (1080 - 60) / 2 = 510 px square. One params object is shared by all six tiles, so
        // changing it changes every tile.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((Utils.getPhoneWidth() - PxToDp.dpToPx(this, 20)) / 2, (Utils.getPhoneWidth() - PxToDp.dpToPx(this, 20)) / 2);
        llEat.setLayoutParams(lp);
        llCamer.setLayoutParams(lp);
        llDrink.setLayoutParams(lp);
        llPlay.setLayoutParams(lp);
        llKge.setLayoutParams(lp);
        llBabyBuld.setLayoutParams(lp);
    }

    @OnClick(R.id.llEat)
    void llEat() {
        // Every handler follows the same order. It writes the type code to the static fields, then
        // the matching poi id and code to preferences, then navigates, then calls finish so this
        // picker is not left behind the next screen. The handlers differ only in their literal
        // pairs, so a new tile needs its own layout id, field and handler with its own pair.
        Constant.SELECT_DATE_TYPE = "1";
        Constant.FROM_WHICH_ACTIVITY = fromWhere;
        mPrefManager.setPoiId("1");
        mPrefManager.setPoiCode("050000");
        goToWithNoData(ChioseAdressActivity.class);
        finish();
    }

    @OnClick(R.id.llCamer)
    void llCamer() {
        Constant.SELECT_DATE_TYPE = "34";
        Constant.FROM_WHICH_ACTIVITY = fromWhere;
        mPrefManager.setPoiId("34");
        mPrefManager.setPoiCode("80601");
        goToWithNoData(ChioseAdressActivity.class);
        finish();
    }

    @OnClick(R.id.llDrink)
    void llDrink() {
        Constant.SELECT_DATE_TYPE = "41";
        Constant.FROM_WHICH_ACTIVITY = fromWhere;
        mPrefManager.setPoiId("41");
        mPrefManager.setPoiCode("80304");
        goToWithNoData(ChioseAdressActivity.class);
        finish();
    }

    @OnClick(R.id.llPlay)
    void llPlay() {
        Constant.SELECT_DATE_TYPE = "52";
        Constant.FROM_WHICH_ACTIVITY = fromWhere;
        mPrefManager.setPoiId("52");
        mPrefManager.setPoiCode("110000");
        goToWithNoData(ChioseAdressActivity.class);
        finish();
    }

    @OnClick(R.id.llKge)
    void llKge() {
        Constant.SELECT_DATE_TYPE = "39";
        Constant.FROM_WHICH_ACTIVITY = fromWhere;
        mPrefManager.setPoiId("39");
        mPrefManager.setPoiCode("80302");
        goToWithNoData(ChioseAdressActivity.class);
        finish();
    }

    @OnClick(R.id.llBabyBuld)
    void llBabyBuld() {
        Constant.SELECT_DATE_TYPE = "27";
        Constant.FROM_WHICH_ACTIVITY = fromWhere;
        mPrefManager.setPoiId("27");
        mPrefManager.setPoiCode("080100");
        goToWithNoData(ChioseAdressActivity.class);
        finish();
    }

}
