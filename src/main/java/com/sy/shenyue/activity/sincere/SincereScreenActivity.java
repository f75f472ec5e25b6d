/*
 * A filter screen where the user picks a sort order, a gender, a payment style and an activity
 * category, then sends those choices out on the default EventBus. onCreate reads the current
 * choices from the launching intent, and initView paints each option group: the stored value's
 * option gets c1 or its select drawable, and the rest get c10 or c3. Each click handler then
 * repaints its own group and overwrites one of four String fields. btnSure closes the screen and
 * posts all four in a SincereScreenMsg, and null in gender, payType or taskTypeId stands for no
 * restriction.
 */
package com.sy.shenyue.activity.sincere;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.mine.AddFriendsActivity;
import com.sy.shenyue.eventbus.SincereScreenMsg;

import de.greenrobot.event.EventBus;

/**
 * 真诚筛选页
 *
 */

public class SincereScreenActivity extends BaseActivity {
    /**
     * The layout returned here must contain every id the view injector looks up, or binding fails
     * at the first missing one.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sincere_screen_includ_layout;
    }

    /**
     * Fixed title text handed to BaseActivity, which decides where it is shown.
     */
    @Override
    public String getTitleText() {
        return "筛选";
    }

    /**
     * 用户性别 不限
     */
    @InjectView(R.id.tvUnlimite)
    TextView tvUnlimite;

    /**
     * 用户性别 男
     */
    @InjectView(R.id.tvMen)
    TextView tvMen;

    /**
     * 用户性别 女
     */
    @InjectView(R.id.tvWomen)
    TextView tvWomen;

    /**
     * 最近登录
     */
    @InjectView(R.id.tvLatelyPull)
    TextView tvLatelyPull;

    /**
     * 离我最近
     */
    @InjectView(R.id.tvNearly)
    TextView tvNearly;
    /**
     * 用户支付 不限
     */
    @InjectView(R.id.tvUnlimitePay)
    TextView tvUnlimitePay;

    /**
     * 用户支付 AA
     */
    @InjectView(R.id.tvAAPay)
    TextView tvAAPay;

    /**
     * 用户支付 我请客
     */
    @InjectView(R.id.tvIPay)
    TextView tvIPay;
    /**
     * 用户支付 你请客
     */
    @InjectView(R.id.tvYouPay)
    TextView tvYouPay;

    /**
     * 全部
     */
    @InjectView(R.id.ivAll)
    ImageView ivAll;
    /**
     * 自拍
     */
    @InjectView(R.id.ivCamer)
    ImageView ivCamer;
    /**
     * 美食
     */
    @InjectView(R.id.ivFood)
    ImageView ivFood;
    /**
     * 唱歌
     */
    @InjectView(R.id.ivKge)
    ImageView ivKge;
    /**
     * 健身
     */
    @InjectView(R.id.ivBuild)
    ImageView ivBuild;
    /**
     * 更多
     */
    @InjectView(R.id.ivMore)
    ImageView ivMore;

    /**
     * 休闲娱乐
     */
    @InjectView(R.id.ivXiuXianYuLe)
    ImageView ivXiuXianYuLe;

    /**
     * 全部
     */
    @InjectView(R.id.tvAll)
    TextView tvAll;
    /**
     * 自拍
     */
    @InjectView(R.id.tvCamer)
    TextView tvCamer;
    /**
     * 美食
     */
    @InjectView(R.id.tvFood)
    TextView tvFood;
    /**
     * 唱歌
     */
    @InjectView(R.id.tvKge)
    TextView tvKge;
    /**
     * 健身
     */
    @InjectView(R.id.tvBuild)
    TextView tvBuild;
    /**
     * 更多
     */
    @InjectView(R.id.tvMore)
    TextView tvMore;
    /**
     * 休闲娱乐
     */
    @InjectView(R.id.tvXiuXianYuLe)
    TextView tvXiuXianYuLe;

    /**
     * 排序选项 最新登录 0；离我最近 1
     */
    String sortType = "0";
    /**
     * 用户筛选性别 1: 男 0: 女 null: 不限
     */
    String gender = null;
    /**
     * 用户筛选支付 0我请客，1你请客，2AA
     */
    String payType = null;
    /**
     * 分类类型id，为空表示全部
     */
    String taskTypeId = null;

    /**
     * Reads the four filter values from the intent before painting them. getStringExtra returns
     * null for an absent extra, so a missing sortType replaces the "0" default with null. initView
     * dereferences every option view, so it can only run once the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra keys must match the ones the launching screen puts; any other key reads as
        // null.
        sortType = getIntent().getStringExtra("sortType");
        gender = getIntent().getStringExtra("gender");
        payType = getIntent().getStringExtra("payType");
        taskTypeId = getIntent().getStringExtra("taskTypeId");
        initView();
    }

    /**
     * Maps each stored value to its option's highlighted state and writes recognised values back
     * unchanged. For gender and taskTypeId, a null or unrecognised value falls to the else branch,
     * which highlights 不限 or 全部 and sets the field to null. sortType and payType have no else, so
     * an unknown value leaves that group in its layout colors. The field then keeps the raw extra,
     * which btnSure posts as is.
     */
    private void initView() {

        // Example: sortType "1" skips this branch and takes the next, lighting tvNearly in c1 and
        // dimming tvLatelyPull to c10.
        if ("0".equals(sortType)) {
            tvLatelyPull.setTextColor(getResources().getColor(R.color.c1));
            tvNearly.setTextColor(getResources().getColor(R.color.c10));
            sortType = "0";
        } else if ("1".equals(sortType)) {
            tvLatelyPull.setTextColor(getResources().getColor(R.color.c10));
            tvNearly.setTextColor(getResources().getColor(R.color.c1));
            sortType = "1";
        }
        // gender "0" is women and "1" is men, the same codes tvWomen and tvMen assign. For
        // example, gender "1" lights tvMen and dims tvWomen and tvUnlimite.
        if ("0".equals(gender)) {
            tvWomen.setTextColor(getResources().getColor(R.color.c1));
            tvMen.setTextColor(getResources().getColor(R.color.c10));
            tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
            gender = "0";
        } else if ("1".equals(gender)) {
            tvWomen.setTextColor(getResources().getColor(R.color.c10));
            tvMen.setTextColor(getResources().getColor(R.color.c1));
            tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
            gender = "1";
        } else {
            tvUnlimite.setTextColor(getResources().getColor(R.color.c1));
            tvMen.setTextColor(getResources().getColor(R.color.c10));
            tvWomen.setTextColor(getResources().getColor(R.color.c10));
            gender = null;
        }
        // payType "0" maps to tvIPay, "1" to tvYouPay and "2" to tvAAPay, the codes the pay click
        // handlers assign. tvUnlimitePay is set to c10 in every branch here, so a null payType
        // leaves all four pay labels in their layout colors.
        if ("0".equals(payType)) {
            tvUnlimitePay.setTextColor(getResources().getColor(R.color.c10));
            tvAAPay.setTextColor(getResources().getColor(R.color.c10));
            tvIPay.setTextColor(getResources().getColor(R.color.c1));
            tvYouPay.setTextColor(getResources().getColor(R.color.c10));
            payType = "0";
        } else if ("1".equals(payType)) {
            tvUnlimitePay.setTextColor(getResources().getColor(R.color.c10));
            tvAAPay.setTextColor(getResources().getColor(R.color.c10));
            tvIPay.setTextColor(getResources().getColor(R.color.c10));
            tvYouPay.setTextColor(getResources().getColor(R.color.c1));
            payType = "1";
        } else if ("2".equals(payType)) {
            tvUnlimitePay.setTextColor(getResources().getColor(R.color.c10));
            tvAAPay.setTextColor(getResources().getColor(R.color.c1));
            tvIPay.setTextColor(getResources().getColor(R.color.c10));
            tvYouPay.setTextColor(getResources().getColor(R.color.c10));
            payType = "2";
        }
        // Category ids handled here, each tied to one tile: "33" ivCamer, "1" ivFood, "38" ivKge,
        // "84" ivBuild, "0" ivMore, "46" ivXiuXianYuLe. The category click handlers assign the
        // same ids, so a new category needs both a branch here and a handler below. Each branch
        // repaints all seven tiles itself rather than calling clearCategory, so its drawables and
        // c1/c3 colors must be kept in step with that method by hand.
        if ("33".equals(taskTypeId)) {
            ivAll.setImageResource(R.drawable.ss_all_unselect);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivCamer.setImageResource(R.drawable.ss_camer_select);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            ivFood.setImageResource(R.drawable.ss_food_unselect);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivKge.setImageResource(R.drawable.ss_kge_unselect);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivBuild.setImageResource(R.drawable.ss_build_unselect);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivMore.setImageResource(R.drawable.ss_more_unselect);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            taskTypeId = "33";
        } else if ("1".equals(taskTypeId)) {
            ivAll.setImageResource(R.drawable.ss_all_unselect);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivCamer.setImageResource(R.drawable.ss_camer_unselect);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivFood.setImageResource(R.drawable.ss_food_select);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            ivKge.setImageResource(R.drawable.ss_kge_unselect);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivBuild.setImageResource(R.drawable.ss_build_unselect);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivMore.setImageResource(R.drawable.ss_more_unselect);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            taskTypeId = "1";
        } else if ("38".equals(taskTypeId)) {
            ivAll.setImageResource(R.drawable.ss_all_unselect);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivCamer.setImageResource(R.drawable.ss_camer_unselect);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivFood.setImageResource(R.drawable.ss_food_unselect);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivKge.setImageResource(R.drawable.ss_kge_select);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            ivBuild.setImageResource(R.drawable.ss_build_unselect);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivMore.setImageResource(R.drawable.ss_more_unselect);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            taskTypeId = "38";
        } else if ("84".equals(taskTypeId)) {
            ivAll.setImageResource(R.drawable.ss_all_unselect);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivCamer.setImageResource(R.drawable.ss_camer_unselect);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivFood.setImageResource(R.drawable.ss_food_unselect);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivKge.setImageResource(R.drawable.ss_kge_unselect);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivBuild.setImageResource(R.drawable.ss_build_select);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            ivMore.setImageResource(R.drawable.ss_more_unselect);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            taskTypeId = "84";
        } else if ("0".equals(taskTypeId)) {
            ivAll.setImageResource(R.drawable.ss_all_unselect);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivCamer.setImageResource(R.drawable.ss_camer_unselect);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivFood.setImageResource(R.drawable.ss_food_unselect);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivKge.setImageResource(R.drawable.ss_kge_unselect);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivBuild.setImageResource(R.drawable.ss_build_unselect);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivMore.setImageResource(R.drawable.ss_more_select);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            taskTypeId = "0";
        } else if ("46".equals(taskTypeId)) {
            ivAll.setImageResource(R.drawable.ss_all_unselect);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivCamer.setImageResource(R.drawable.ss_camer_unselect);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivFood.setImageResource(R.drawable.ss_food_unselect);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivKge.setImageResource(R.drawable.ss_kge_unselect);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivBuild.setImageResource(R.drawable.ss_build_unselect);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivMore.setImageResource(R.drawable.ss_more_unselect);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_select);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            taskTypeId = "46";
        } else {
            ivAll.setImageResource(R.drawable.ss_all_select);
            tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
            ivCamer.setImageResource(R.drawable.ss_camer_unselect);
            tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivFood.setImageResource(R.drawable.ss_food_unselect);
            tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivKge.setImageResource(R.drawable.ss_kge_unselect);
            tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivBuild.setImageResource(R.drawable.ss_build_unselect);
            tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivMore.setImageResource(R.drawable.ss_more_unselect);
            tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
            tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
            taskTypeId = null;
        }
    }

    //最新登录
    @OnClick(R.id.tvLatelyPull)
    void tvLatelyLogin() {
        // The two sort options are exclusive: the tapped one takes c1, the other c10. sortType
        // gets "0", the code initView reads back as latest login.
        tvLatelyPull.setTextColor(getResources().getColor(R.color.c1));
        tvNearly.setTextColor(getResources().getColor(R.color.c10));
        sortType = "0";
    }

    //离我最近
    @OnClick(R.id.tvNearly)
    void tvNearly() {
        // Stores "1", the code initView maps to tvNearly.
        tvLatelyPull.setTextColor(getResources().getColor(R.color.c10));
        tvNearly.setTextColor(getResources().getColor(R.color.c1));
        sortType = "1";
    }

    //性别不限
    @OnClick(R.id.tvUnlimite)
    void tvUnlimite() {
        // 不限 is expressed as a null gender, not as a code. All three labels are repainted so only
        // this one stays in c1.
        tvUnlimite.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c10));
        tvWomen.setTextColor(getResources().getColor(R.color.c10));
        gender = null;
    }

    //性别女
    @OnClick(R.id.tvWomen)
    void tvWomen() {
        // Women is code "0", matching the first gender branch of initView.
        tvWomen.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c10));
        tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        gender = "0";
    }

    //性别男
    @OnClick(R.id.tvMen)
    void tvMen() {
        // Men is code "1", matching initView's second gender branch.
        tvWomen.setTextColor(getResources().getColor(R.color.c10));
        tvMen.setTextColor(getResources().getColor(R.color.c1));
        tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        gender = "1";
    }

    //支付不限
    @OnClick(R.id.tvUnlimitePay)
    void tvUnlimitePay() {
        // A null payType means no payment restriction, the same as an absent extra in initView.
        tvUnlimitePay.setTextColor(getResources().getColor(R.color.c1));
        tvAAPay.setTextColor(getResources().getColor(R.color.c10));
        tvIPay.setTextColor(getResources().getColor(R.color.c10));
        tvYouPay.setTextColor(getResources().getColor(R.color.c10));
        payType = null;
    }

    //支付AA
    @OnClick(R.id.tvAAPay)
    void tvAAPay() {
        // AA is code "2". All four pay labels are repainted because the group is exclusive.
        tvUnlimitePay.setTextColor(getResources().getColor(R.color.c10));
        tvAAPay.setTextColor(getResources().getColor(R.color.c1));
        tvIPay.setTextColor(getResources().getColor(R.color.c10));
        tvYouPay.setTextColor(getResources().getColor(R.color.c10));
        payType = "2";
    }

    //支付 我请客
    @OnClick(R.id.tvIPay)
    void tvIPay() {
        // 我请客 is code "0".
        tvUnlimitePay.setTextColor(getResources().getColor(R.color.c10));
        tvAAPay.setTextColor(getResources().getColor(R.color.c10));
        tvIPay.setTextColor(getResources().getColor(R.color.c1));
        tvYouPay.setTextColor(getResources().getColor(R.color.c10));
        payType = "0";
    }

    //支付 你请客
    @OnClick(R.id.tvYouPay)
    void tvYouPay() {
        // 你请客 is code "1".
        tvUnlimitePay.setTextColor(getResources().getColor(R.color.c10));
        tvAAPay.setTextColor(getResources().getColor(R.color.c10));
        tvIPay.setTextColor(getResources().getColor(R.color.c10));
        tvYouPay.setTextColor(getResources().getColor(R.color.c1));
        payType = "1";
    }

    /**
     * 清除分类选中状态
     */
    private void clearCategory() {
        // Puts all seven category tiles into their unselect drawable and c3 color. Each category
        // handler calls this first and then lights one tile, so exactly one tile is highlighted
        // after any tap.
        ivAll.setImageResource(R.drawable.ss_all_unselect);
        tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
        ivCamer.setImageResource(R.drawable.ss_camer_unselect);
        tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
        ivFood.setImageResource(R.drawable.ss_food_unselect);
        tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
        ivKge.setImageResource(R.drawable.ss_kge_unselect);
        tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
        ivBuild.setImageResource(R.drawable.ss_build_unselect);
        tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
        ivMore.setImageResource(R.drawable.ss_more_unselect);
        tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
        ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_unselect);
        tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c3));
    }

    //全部
    @OnClick(R.id.llAll)
    void ivAll() {
        // 全部 clears the category filter by storing null, the value initView also shows as 全部.
        clearCategory();
        ivAll.setImageResource(R.drawable.ss_all_select);
        tvAll.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        taskTypeId = null;
    }

    //自拍
    @OnClick(R.id.llCamer)
    void ivCamer() {
        // clearCategory has to run before the tile is lit; in the other order it would undo the
        // selection just made.
        clearCategory();
        ivCamer.setImageResource(R.drawable.ss_camer_select);
        tvCamer.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        // "33" is the id initView maps back to this tile on the next launch.
        taskTypeId = "33";
    }

    //美食
    @OnClick(R.id.llFood)
    void ivFood() {
        clearCategory();
        ivFood.setImageResource(R.drawable.ss_food_select);
        tvFood.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        // "1" is the food tile's id in initView.
        taskTypeId = "1";
    }

    //唱歌
    @OnClick(R.id.llKge)
    void ivKge() {
        clearCategory();
        ivKge.setImageResource(R.drawable.ss_kge_select);
        tvKge.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        // "38" is the id initView pairs with ivKge.
        taskTypeId = "38";
    }

    //健身
    @OnClick(R.id.llBuild)
    void ivBuild() {
        clearCategory();
        ivBuild.setImageResource(R.drawable.ss_build_select);
        tvBuild.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        // "84" is the id initView pairs with ivBuild.
        taskTypeId = "84";
    }

    //更多
    @OnClick(R.id.llMore)
    void ivMore() {
        clearCategory();
        ivMore.setImageResource(R.drawable.ss_more_select);
        tvMore.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        // "0" is the 更多 id, distinct from null, which means 全部.
        taskTypeId = "0";
    }

    //休闲娱乐
    @OnClick(R.id.llXiuXianYuLe)
    void llXiuXian() {
        // Same clear-then-select pattern; "46" matches initView's ivXiuXianYuLe branch.
        clearCategory();
        ivXiuXianYuLe.setImageResource(R.drawable.ss_xiuxianyule_select);
        tvXiuXianYuLe.setTextColor(ContextCompat.getColor(SincereScreenActivity.this, R.color.c1));
        taskTypeId = "46";
    }

    @OnClick(R.id.btnSure)
    void btnSure() {
        // finish only schedules the teardown, so the fields are still readable when the message is
        // built on the next line. The four current values reach whichever subscribers take
        // SincereScreenMsg on the default EventBus. No result is set on the intent.
        finish();
        EventBus.getDefault().post(new SincereScreenMsg(sortType, gender, payType, taskTypeId));
    }

    @OnClick(R.id.tvSearch)
    void tvSearch() {
        // Hands AddFriendsActivity to goToWithNoData. No SincereScreenMsg is posted on this path,
        // so choices made on this screen are not sent.
        goToWithNoData(AddFriendsActivity.class);
    }
}
