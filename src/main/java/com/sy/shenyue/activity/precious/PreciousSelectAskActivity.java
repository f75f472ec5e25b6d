/*
 * Lets the user set a gender requirement, a date type, an hour range and a price with its unit,
 * then returns all of them to the calling screen as result extras. onCreate reads the incoming
 * extras, fills in defaults and marks the matching views as selected. Each group of views works as
 * a single choice: the handler clears every view in the group, selects the clicked one and stores
 * its string code. A text watcher and the unit handler both rebuild the price hint from the shared
 * price and unit fields. btn_release validates the state and only then calls setResult and finish.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.wheelview.WheelView;

import java.util.ArrayList;

public class PreciousSelectAskActivity extends BaseActivity {

    @InjectView(R.id.tvUnlimite)
    TextView tvUnlimite;
    @InjectView(R.id.tvWomen)
    TextView tvWomen;
    @InjectView(R.id.tvMen)
    TextView tvMen;
    @InjectView(R.id.tvWorking)
    TextView tvWorking;
    @InjectView(R.id.tvAnyTime)
    TextView tvAnyTime;
    @InjectView(R.id.tvWeekDay)
    TextView tvWeekDay;
    @InjectView(R.id.lyDateType)
    LinearLayout lyDateType;
    @InjectView(R.id.wheel0)
    WheelView wheel0;
    @InjectView(R.id.wheel1)
    WheelView wheel1;
    @InjectView(R.id.tvHourValue)
    TextView tvHourValue;
    @InjectView(R.id.tvCountValue)
    TextView tvCountValue;
    @InjectView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @InjectView(R.id.etPayMoney)
    EditText etPayMoney;

    private String dateType = "1" ;//1 工作日、2 周末假日、3 随时可约
    private String genderRequirement; // 性别要求 0 女 1 男 2 不限
    /**
     * Raw text of the price field. It is updated on every edit and stays a string until
     * btn_release parses it.
     */
    private String price;
    /**
     * Pricing unit code: "2" shows prices per time, and any other value, such as "1", shows them
     * per hour.
     */
    private String unit;
    /**
     * Selected minimum and maximum hours, as item text from the hour wheels, from "1" to "12".
     */
    private String minTime;
    private String maxTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_select_ask;
    }

    @Override
    public String getTitleText() {
        return "时间及费用";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        genderRequirement = getIntent().getStringExtra("genderRequirements");
        // An absent or empty date type falls back to "1", so one date view still ends up selected.
        dateType = getIntent().getStringExtra("dateType");
        if(TextUtils.isEmpty(dateType)){
            dateType = "1";
        }
        price = getIntent().getStringExtra("price");
        unit = getIntent().getStringExtra("unit");
        // Defaulting the unit to "2" also keeps the later unit.equals calls from running on null.
        if(TextUtils.isEmpty(unit)){
            unit = "2";
        }

        // The whole group is cleared first so that exactly one view is selected. A dateType other
        // than "1", "2" or "3" leaves none selected.
        tvWorking.setSelected(false);
        tvAnyTime.setSelected(false);
        tvWeekDay.setSelected(false);

        if ("1".equals(dateType)){
            tvWorking.setSelected(true);
        }else if("2".equals(dateType)){
            tvWeekDay.setSelected(true);
        }else if("3".equals(dateType)){
            tvAnyTime.setSelected(true);
        }
        tvHourValue.setSelected(false);
        tvCountValue.setSelected(false);

        if(unit.equals("2")){
            tvCountValue.setSelected(true);
            if (!TextUtils.isEmpty(price)){
                tvPriceHint.setText("您的收费标准为： " + price + "元/次");
                // The text is set before the watcher is attached, so the watcher does not run
                // here. price already holds the same value.
                etPayMoney.setText(price);
            }
        }else{
            tvHourValue.setSelected(true);
            if (!TextUtils.isEmpty(price)){
                tvPriceHint.setText("您的收费标准为： " + price + "元/小时");
                etPayMoney.setText(price);
            }
        }
        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field rather than the editable argument. An empty field leaves price
                // empty, which the hint shows as 0.
                price = etPayMoney.getText().toString();
                if(unit.equals("2")){
                    if(TextUtils.isEmpty(price)){
                        tvPriceHint.setText("您的收费标准为： 0元/次");
                    }else{
                        tvPriceHint.setText("您的收费标准为： " + price + "元/次");
                    }
                }else{
                    if(TextUtils.isEmpty(price)){
                        tvPriceHint.setText("您的收费标准为： 0元/小时");
                    }else{
                        tvPriceHint.setText("您的收费标准为： " + price + "元/小时");
                    }
                }

            }
        });
        // The hour list runs from "1" to "12", so index 1 is "2" and index 3 is "4". Each field is
        // seeded with the item its wheel starts on, so both hold a value before the user scrolls.
        minTime = getHourOptions().get(1);
        wheel0.setItems(getHourOptions(), 1);
        wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                minTime = item;
            }
        });
        maxTime = getHourOptions().get(3);
        wheel1.setItems(getHourOptions(), 3);
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                maxTime = item;
            }
        });

    }


    /**
     * Builds a new list of the strings "1" to "12" on each call.
     */
    private ArrayList<String> getHourOptions(){
        ArrayList<String> list = new ArrayList<String>();
        for (int i=1;i<13;i++){
            list.add(i + "");
        }
        return list;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    private void addConfirmAction() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {

            }
        }));
    }

    /**
     * All three cases pass the clicked id to selectGender, which does the selection work.
     */
    @OnClick({R.id.tvUnlimite, R.id.tvWomen, R.id.tvMen})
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
        }
    }


    /**
     * Codes: tvWorking gives "1", tvWeekDay gives "2" and tvAnyTime gives "3", matching the
     * mapping used in onCreate.
     */
    @OnClick({R.id.tvWorking, R.id.tvAnyTime, R.id.tvWeekDay,})
    public void tvWorking(View view) {
        tvWorking.setSelected(false);
        tvAnyTime.setSelected(false);
        tvWeekDay.setSelected(false);
        switch (view.getId()) {
            case R.id.tvWorking:
                tvWorking.setSelected(true);
                dateType = "1";
                break;
            case R.id.tvAnyTime:
                tvAnyTime.setSelected(true);
                dateType = "3";
                break;
            case R.id.tvWeekDay:
                tvWeekDay.setSelected(true);
                dateType = "2";
                break;
        }
    }

    /**
     * Switches the unit and redraws the hint with the current price, leaving price itself
     * unchanged. For example, a price of "80" reads as 80元/小时 after tvHourValue is clicked.
     */
    @OnClick({R.id.tvCountValue, R.id.tvHourValue})
    public void etPayMoney(View view) {
        tvHourValue.setSelected(false);
        tvCountValue.setSelected(false);

        switch (view.getId()) {
            case R.id.tvCountValue:
                tvCountValue.setSelected(true);
                unit="2";
                break;
            case R.id.tvHourValue:
                tvHourValue.setSelected(true);
                unit="1";
                break;
        }
        if(unit.equals("2")){
            if(TextUtils.isEmpty(price)){
                tvPriceHint.setText("您的收费标准为： 0元/次");
            }else{
                tvPriceHint.setText("您的收费标准为： " + price + "元/次");
            }
        }else{
            if(TextUtils.isEmpty(price)){
                tvPriceHint.setText("您的收费标准为： 0元/小时");
            }else{
                tvPriceHint.setText("您的收费标准为： " + price + "元/小时");
            }
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and returns: date type, hour
     * range, empty price, integer price, then price range for the unit. The result is set only
     * when every check passes.
     */
    @OnClick(R.id.btn_release)
    public void btn_release(View v){
        Intent intent = new Intent();
        if(TextUtils.isEmpty(dateType)){
            ToastUtil.show(PreciousSelectAskActivity.this,"请选择时间类型");
            return;
        }
        // Wheel items are numeric strings, so they parse. A min of "5" with a max of "3" is
        // rejected, while equal values pass.
        Double min = Double.valueOf(minTime);
        Double max = Double.valueOf(maxTime);
        if(max<min){
            ToastUtil.show(PreciousSelectAskActivity.this,"最多时间不能小于最少时间");
            return;
        }
        if(TextUtils.isEmpty(price)){
            ToastUtil.show(PreciousSelectAskActivity.this,"请填写收费标准");
            return;
        }
        int priceInt;
        try {
            // A non-integer entry such as "12.5" fails to parse and gets the same message as an
            // empty price.
            priceInt = Integer.valueOf(price);
        } catch (NumberFormatException e) {
            ToastUtil.show(PreciousSelectAskActivity.this,"请填写收费标准");
            return;
        }
        String priceStr = "";
        // The bounds are inclusive: per time allows 100 to 2000, and per hour allows 10 to 500. A
        // price of 80 is refused with unit "2" but accepted with unit "1".
        if(unit.equals("2")){
            if(priceInt<100 || priceInt>2000){
                priceStr = "按次计价价格范围100-2000元";
                ToastUtil.show(PreciousSelectAskActivity.this,priceStr);
                return;
            }
        }else{
            if(priceInt<10 || priceInt>500){
                priceStr = "按小时计价价格范围10-500元";
                ToastUtil.show(PreciousSelectAskActivity.this,priceStr);
                return;
            }
        }
        intent.putExtra("minTime",minTime);
        intent.putExtra("maxTime",maxTime);
        intent.putExtra("dateType",dateType);
        // The price is returned as the text the user typed, not the parsed integer.
        // genderRequirement can be null when no gender was passed in or chosen.
        intent.putExtra("price",price);
        intent.putExtra("unit", unit);
        intent.putExtra("genderRequirements", genderRequirement);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Clears all three gender views, then selects the one for viewId and stores its code. An
     * unknown id leaves none selected and the code unchanged.
     */
    void selectGender(int viewId){
        tvUnlimite.setSelected(false);
        tvWomen.setSelected(false);
        tvMen.setSelected(false);
        switch (viewId){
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
