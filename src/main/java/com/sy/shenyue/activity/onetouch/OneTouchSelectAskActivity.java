/*
 * Lets the user pick a gender requirement and a head count, then hands both back to the calling
 * screen as an activity result. onCreate reads the "genderRequirements" and "peopleNum" extras,
 * falls back to "2" and "1", and reflects them in the views. Clicks then rewrite the two String
 * fields. The title-bar confirm action packs the current field values into an Intent with
 * RESULT_OK and finishes. Gender codes are "2" for unlimited, "1" for men and "0" for women, and
 * the minus and plus buttons keep the count between 1 and 20.
 */
package com.sy.shenyue.activity.onetouch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.widget.TitleActionBar;

public class OneTouchSelectAskActivity extends BaseActivity {
    @InjectView(R.id.tvUnlimite)
    TextView tvUnlimite;
    @InjectView(R.id.tvWomen)
    TextView tvWomen;
    @InjectView(R.id.tvMen)
    TextView tvMen;
    @InjectView(R.id.imgNumberMinus)
    ImageView imgNumberMinus;
    @InjectView(R.id.txNum)
    TextView txNum;
    @InjectView(R.id.imgNumberAdd)
    ImageView imgNumberAdd;

    /**
     * Both strings are exactly what the confirm action returns, so any change here must go through
     * these fields.
     */
    String peopleNum;
    String genderRequirement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_touch_select_ask;
    }

    @Override
    public String getTitleText() {
        return "要求";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The confirm action reads the fields only when tapped, so it sees every later edit made
        // on this screen.
        setupTitleAction();

        genderRequirement = getIntent().getStringExtra("genderRequirements");
        peopleNum = getIntent().getStringExtra("peopleNum");

        // Each known code selects its label. A missing or unknown code, for example null or "3",
        // falls to the unlimited label with the field set to "2".
        if ("2".equals(genderRequirement)) {
            updateGenderSelection(R.id.tvUnlimite);
        } else if ("1".equals(genderRequirement)) {
            updateGenderSelection(R.id.tvMen);
        } else if ("0".equals(genderRequirement)) {
            updateGenderSelection(R.id.tvWomen);
        } else {
            genderRequirement = "2";
            updateGenderSelection(R.id.tvUnlimite);
        }

        // A null or empty count becomes "1"; any other value is shown as received.
        if (TextUtils.isEmpty(peopleNum))
            peopleNum = "1";
        txNum.setText("" + peopleNum);
    }

    private void setupTitleAction() {
        // The result keys match the ones read in onCreate, so the caller can feed the returned
        // Intent straight back in to reopen this screen with the same choice.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                Intent intent = new Intent();
                intent.putExtra("genderRequirements", genderRequirement);
                intent.putExtra("peopleNum", peopleNum);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }

    /**
     * One handler serves all five clickable views. The gender clicks pass the clicked view id on
     * to updateGenderSelection.
     */
    @OnClick({R.id.tvUnlimite, R.id.tvWomen, R.id.tvMen, R.id.imgNumberMinus, R.id.imgNumberAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUnlimite:
                updateGenderSelection(view.getId());
                break;
            case R.id.tvWomen:
                updateGenderSelection(view.getId());
                break;
            case R.id.tvMen:
                updateGenderSelection(view.getId());
                break;
            case R.id.imgNumberMinus:
                // The decrement floors at 1: from "1" the value 0 is raised back to 1, so the
                // count never reaches zero.
                int num = Integer.valueOf(peopleNum) - 1;
                if (num <= 1)
                    num = 1;
                peopleNum = "" + num;
                txNum.setText("" + peopleNum);
                break;
            case R.id.imgNumberAdd:
                // The increment caps at 20: "19" becomes 20, "20" stays 20, and an incoming "25"
                // drops to 20 on the first tap.
                num = Integer.valueOf(peopleNum) + 1;
                if (num >= 20)
                    num = 20;
                peopleNum = "" + num;
                txNum.setText("" + peopleNum);
                break;
        }
    }

    /**
     * The argument is a view id, not a position. All three labels are cleared first so that at
     * most one stays selected; an id outside the three cases leaves none selected and
     * genderRequirement unchanged.
     */
    void updateGenderSelection(int index) {
        tvUnlimite.setSelected(false);
        tvWomen.setSelected(false);
        tvMen.setSelected(false);

        switch (index) {
            case R.id.tvUnlimite:
                tvUnlimite.setSelected(true);
                genderRequirement = "2";
                break;
            case R.id.tvWomen:
                tvWomen.setSelected(true);
                genderRequirement = "0";
                break;
            case R.id.tvMen:
                tvMen.setSelected(true);
                genderRequirement = "1";
                break;
        }

    }
}
