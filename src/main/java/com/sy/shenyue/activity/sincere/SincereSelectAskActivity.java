/*
 * Shows three requirement choices (gender, a number of people from 1 to 10, and who pays),
 * starting from the values passed in the intent. When the title bar confirm action is pressed, it
 * returns them as string codes with RESULT_OK. Each choice lives both in a string field and in the
 * selected state of its views. selectGender and selectPayType change both together so they stay in
 * step, and the minus and plus handlers clamp the count before writing it to txNum.
 */
package com.sy.shenyue.activity.sincere;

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

public class SincereSelectAskActivity extends BaseActivity {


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
    @InjectView(R.id.tvAA)
    TextView tvAA;
    @InjectView(R.id.tvMePay)
    TextView tvMePay;
    @InjectView(R.id.tvYouPay)
    TextView tvYouPay;

    /**
     * Codes: genderRequirement is 2 for tvUnlimite, 1 for tvMen and 0 for tvWomen; payType is 2
     * for tvAA, 0 for tvMePay and 1 for tvYouPay; peopleNum is a count kept as a string.
     */
    String genderRequirement;
    String peopleNum;
    String payType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sincere_select_ask;
    }

    @Override
    public String getTitleText() {
        return "要求";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addConfirmAction();

        // Read under the same keys that the confirm action writes back, so a caller can pass in
        // the last result to restore the screen.
        genderRequirement = getIntent().getStringExtra("genderRequirements");
        peopleNum = getIntent().getStringExtra("peopleNum");
        payType = getIntent().getStringExtra("payType");

        if("2".equals(genderRequirement)){
            selectGender(R.id.tvUnlimite);
        }else if("1".equals(genderRequirement)){
            selectGender(R.id.tvMen);
        }else if("0".equals(genderRequirement)){
            selectGender(R.id.tvWomen);
        }else{
            // A missing or unknown gender code falls back to 2 with tvUnlimite selected, and the
            // pay type below falls back the same way to 2 with tvAA.
            genderRequirement = "2";
            selectGender(R.id.tvUnlimite);
        }
        if("2".equals(payType)){
            selectPayType(R.id.tvAA);
        }else if("1".equals(payType)){
            selectPayType(R.id.tvYouPay);
        }else if("0".equals(payType)){
            selectPayType(R.id.tvMePay);
        }else{
            payType = "2";
            selectPayType(R.id.tvAA);
        }
        // A missing or empty count starts at 1.
        if(TextUtils.isEmpty(peopleNum))peopleNum = "1";
        txNum.setText(""+peopleNum);
    }

    private void addConfirmAction() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {

            public void action(View v) {
                // Sends the three current codes back under the keys they were read from.
                Intent it = new Intent();
                it.putExtra("genderRequirements",genderRequirement);
                it.putExtra("peopleNum",peopleNum);
                it.putExtra("payType",payType);
                setResult(RESULT_OK,it);
                finish();
            }
        }));
    }

    @OnClick({R.id.tvUnlimite, R.id.tvWomen, R.id.tvMen, R.id.imgNumberMinus, R.id.imgNumberAdd, R.id.tvAA, R.id.tvMePay, R.id.tvYouPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUnlimite:
                selectGender(view.getId());
                break;
            case R.id.tvWomen:
                selectGender(view.getId());
                break;
            case R.id.tvMen:
                selectGender(view.getId());
                break;
            case R.id.imgNumberMinus:
                // peopleNum must hold an integer string here, or Integer.valueOf throws. The count
                // never goes below 1: a count of 1 stays 1, and 4 becomes 3.
                int num1 = Integer.valueOf(peopleNum);
                num1--;
                if(num1>1){

                }else{
                    num1=1;
                }
                peopleNum = ""+num1;
                txNum.setText(""+peopleNum);

                break;
            case R.id.imgNumberAdd:
                int num = Integer.valueOf(peopleNum);
                num++;
                // Caps the count at 10: 9 becomes 10 and 10 stays 10, and a passed-in 15 becomes
                // 10 on the first plus tap.
                if(num<10){

                }else{
                    num = 10;
                }
                peopleNum = ""+num;
                txNum.setText(""+peopleNum);

                break;
            case R.id.tvAA:
                selectPayType(view.getId());
                break;
            case R.id.tvMePay:
                selectPayType(view.getId());
                break;
            case R.id.tvYouPay:
                selectPayType(view.getId());
                break;
        }
    }

    /**
     * Clears all three gender views, then selects the one for id and sets its code; an id outside
     * the three leaves none selected and the code unchanged.
     */
    void selectGender(int id ){

        tvUnlimite.setSelected(false);
        tvWomen.setSelected(false);
        tvMen.setSelected(false);
        switch (id){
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

    /**
     * Same pattern for payment: clear all three views, select the one for id and set payType; an
     * unknown id leaves all three unselected and payType unchanged.
     */
    void selectPayType(int id ){

        tvAA.setSelected(false);
        tvMePay.setSelected(false);
        tvYouPay.setSelected(false);
        switch (id){
            case R.id.tvAA:
                tvAA.setSelected(true);
                payType = "2";
                break;
            case R.id.tvMePay:
                tvMePay.setSelected(true);
                payType = "0";
                break;
            case R.id.tvYouPay:
                tvYouPay.setSelected(true);
                payType = "1";
                break;
        }
    }
}
