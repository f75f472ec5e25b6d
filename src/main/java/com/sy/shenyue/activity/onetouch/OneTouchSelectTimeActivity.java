/*
 * Lets the user choose an appointment date, start time, duration, pricing type and price, then
 * returns them to the caller as an activity result. onCreate first reads any earlier choices from
 * intent extras. initWheels then uses them to preselect the hour, minute and duration wheels, and
 * initDate fills the year, month and day wheels starting from today. The fling listener keeps
 * selectedYear and selectedMonth current and rebuilds the day list when either changes.
 * btn_release checks that the date and time fall between one hour and 90 days ahead and that the
 * price fits the pricing type's range. Only then does it send the values back with RESULT_OK.
 */
package com.sy.shenyue.activity.onetouch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.DateFormat;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.wheel.TextInfo;
import com.sy.shenyue.widget.wheel.TosGallery;
import com.sy.shenyue.widget.wheel.WheelTextAdapter;
import com.sy.shenyue.widget.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OneTouchSelectTimeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_touch_select_time;
    }

    @Override
    public String getTitleText() {
        return "时间";
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @InjectView(R.id.wheelYear)
    WheelView mYearWheel;
    @InjectView(R.id.wheelMonth)
    WheelView mMonthWheel;
    @InjectView(R.id.wheelDay)
    WheelView mDateWheel;
    @InjectView(R.id.wheel0)
    com.sy.shenyue.widget.wheelview.WheelView wheel0;
    @InjectView(R.id.wheel1)
    com.sy.shenyue.widget.wheelview.WheelView wheel1;
    @InjectView(R.id.wheel2)
    com.sy.shenyue.widget.wheelview.WheelView wheel2;
    @InjectView(R.id.etPayMoney)
    EditText etPayMoney;
    @InjectView(R.id.tvHourValue)
    TextView RtvHourValue;
    @InjectView(R.id.tvCountValue)
    TextView tvCountValue;
    @InjectView(R.id.tvCompany)
    TextView tvCompany;
    private static final String[] monthNames = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * Any value other than "2" gets the hourly price range in btn_release.
     */
    private String valueType = "2";//1 按小时计价   2 按次计价

    /**
     * Indexed by zero-based month. February is fixed at 28 here, and updateDays raises it to 29 in
     * leap years.
     */
    private static final int[] daysInMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private ArrayList<TextInfo> monthItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> yearItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> dayItems = new ArrayList<TextInfo>();

    /**
     * selectedMonth is zero-based (0 is January), while selectedYear is a full year.
     * getSelectedDate takes the day from the day wheel's position, not from selectedDay.
     */
    private int selectedDay = 0;
    private int selectedMonth = 0;
    private int selectedYear = 0;
    private String specifiedDate;
    private String startHour;
    private String startMinute;
    private String timeNum;
    private String money;
    /**
     * Created with the activity and read only for the year, to cap the year wheel at next year.
     */
    private Calendar calendar = Calendar.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra may be null. initWheels swaps a missing or unknown hour, minute or duration
        // for a default. The key "startMinte" matches the key btn_release writes back.
        specifiedDate = getIntent().getStringExtra("specifiedDate");//日期
        startHour = getIntent().getStringExtra("startHour");
        startMinute = getIntent().getStringExtra("startMinte");
        timeNum = getIntent().getStringExtra("timeNum");
        money = getIntent().getStringExtra("money");
        valueType = getIntent().getStringExtra("valueType");
        if (TextUtils.isEmpty(valueType)) {
            valueType = "2";
        }

        // This must follow the extras reads, because initWheels preselects from startHour,
        // startMinute, timeNum, money and valueType.
        initWheels();
        mDateWheel.setOnEndFlingListener(flingListener);
        mMonthWheel.setOnEndFlingListener(flingListener);
        mYearWheel.setOnEndFlingListener(flingListener);

        // Adapters must be set before initDate, which casts each wheel's getAdapter() to
        // WheelTextAdapter and fills it.
        mDateWheel.setAdapter(new WheelTextAdapter(this));
        mMonthWheel.setAdapter(new WheelTextAdapter(this));
        mYearWheel.setAdapter(new WheelTextAdapter(this));
        String currentData = DateFormat.formatDate(System.currentTimeMillis());
        String[] data = currentData.split("-");
        // The parts are used as year, month and day in that order. The month is one-based here,
        // and initDate subtracts one.
        initDate(Integer.valueOf(data[0]), Integer.valueOf(data[1]), Integer.valueOf(data[2]));
    }

    @OnClick(R.id.btn_release)
    void btn_release() {
        specifiedDate = getSelectedDate();
        if (TextUtils.isEmpty(specifiedDate)) {
            ToastUtil.show(this, "请选择日期");
            return;
        }
        // isTimeInvalid shows its own toast, so this branch only returns.
        if (isTimeInvalid()) {
            return;
        }
        if (TextUtils.isEmpty(etPayMoney.getText().toString())) {
            ToastUtil.show(this, "请填写邀约价格");
            return;
        } else {
            int money;
            try {
                // The text is trimmed before parsing, so " 150 " is accepted. Non-numeric or
                // out-of-int text lands in the catch. The extra at 215 still sends the untrimmed
                // text.
                money = Integer.valueOf(etPayMoney.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.show(this, "请填写邀约价格");
                return;
            }
            // Both bounds are inclusive. For example, 600 passes per-count (100 to 2000) but fails
            // hourly (100 to 500).
            if (valueType.equals("2")) {
                if (money < 100 || money > 2000) {
                    ToastUtil.show(this, "按次计价价格范围100-2000元");
                    return;
                }
            } else {
                if (money < 100 || money > 500) {
                    ToastUtil.show(this, "按小时计价价格范围100-500元");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("specifiedDate", specifiedDate);
        // Hours are unpadded and minutes padded, so hour 9 and minute 30 give "9:30".
        intent.putExtra("beginTime", startHour + ":" + startMinute);
        intent.putExtra("startHour", startHour);
        intent.putExtra("startMinte", startMinute);
        // timeNum is never null here, because initWheels always replaces it with an entry from
        // buildTimeNums.
        intent.putExtra("timeNum", timeNum.replace(" ", ""));
        intent.putExtra("money", etPayMoney.getText().toString());
        intent.putExtra("valueType", valueType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tvHourValue)
    void tvHourValue() {
        // Colour c1 marks the chosen pricing type and c10 the other. selectCountType does the
        // reverse.
        RtvHourValue.setTextColor(ContextCompat.getColor(this, R.color.c1));
        tvCountValue.setTextColor(ContextCompat.getColor(this, R.color.c10));
        valueType = "1";
        tvCompany.setText("元/小时");
    }

    /**
     * 滚轮动画结束时
     */
    private TosGallery.OnEndFlingListener flingListener = new TosGallery.OnEndFlingListener() {

        @Override
        public void onEndFling(TosGallery wheel) {
            // The position indexes the list that backs the wheel that stopped. The item's fontSize
            // field is passed on as the new day, month or year.
            int position = wheel.getSelectedItemPosition();
            if (wheel == mDateWheel) {
                TextInfo day = dayItems.get(position);
                setSelectedDay(day.fontSize);
            } else if (wheel == mMonthWheel) {
                TextInfo month = monthItems.get(position);
                setSelectedMonth(month.fontSize);
            } else if (wheel == mYearWheel) {
                TextInfo year = yearItems.get(position);
                setSelectedYear(year.fontSize);
            }
        }
    };

    /**
     * 初始化滚轮日期值
     */
    private void initDate(int year, int month, int day) {
        //默认最大年
        int maxYear = calendar.get(Calendar.YEAR) + 1;
        // The year list runs from the starting year to next calendar year, so starting in year Y
        // it holds Y and Y+1.
        selectedDay = day;
        selectedMonth = month - 1;
        selectedYear = year;


        // The months always start at January, whatever today's month is. Index i is the zero-based
        // month.
        for (int i = 0; i < monthNames.length; i++) {
            monthItems.add(new TextInfo(i, monthNames[i], i == selectedMonth));
        }
        // The lists are appended to, not cleared, so initDate must run only once per activity.
        for (int i = year; i <= maxYear; i++) {
            yearItems.add(new TextInfo(i, String.valueOf(i), i == year));
        }

        ((WheelTextAdapter) mMonthWheel.getAdapter()).setData(monthItems);
        ((WheelTextAdapter) mYearWheel.getAdapter()).setData(yearItems);
        // The day list has to exist for the starting month before the day wheel can be positioned
        // at 273.
        updateDays(year, selectedMonth, day);
        mMonthWheel.setSelection(selectedMonth);
        // year - year is always 0, so the year wheel selects its first item, the starting year.
        mYearWheel.setSelection(year - year);
        // The day list begins at 1, so day d sits at index d - 1. For example, day 15 is index 14.
        mDateWheel.setSelection(day - 1);
    }

    /**
     * 设置选中的日
     */
    public void setSelectedDay(int d) {
        // This only records the day; it changes no list or wheel.
        if (d != selectedDay) {
            selectedDay = d;
        }
    }

    /**
     * 根据年、月更新天的数据
     */
    public void updateDays(int year, int monthOfYear, int selDay) {
        dayItems.clear();
        // monthOfYear is zero-based. A value outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        int maxDays = daysInMonth[monthOfYear];

        // Calendar.FEBRUARY is 1, the same zero-based index used by selectedMonth.
        if (Calendar.FEBRUARY == monthOfYear) {
            // 重置闰年下2月日期
            maxDays = isLeapYear(year) ? 29 : 28;
        }
        //重新添加天数，重新填充数据
        for (int i = 1; i <= maxDays; i++) {
            // selDay only flags which item is marked as selected. The wheel's own position is not
            // changed here.
            dayItems.add(new TextInfo(i, String.valueOf(i), i == selDay));
        }
        ((WheelTextAdapter) mDateWheel.getAdapter()).setData(dayItems);
    }

    /**
     * 设置选中的年
     */
    public void setSelectedYear(int year) {
        // The day list is rebuilt only when the year actually changes and the month is February
        // (index 1). That is the only case where the year alters the day count, 28 or 29.
        if (year != selectedYear) {
            selectedYear = year;
            /**
             * 闰年与平年的2月天数不同，当前为2月时需要重新设置天
             */
            if (selectedMonth == 1) {

                // The rebuilt list marks today's day of month, not the day the user had chosen.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

                updateDays(selectedYear, selectedMonth, day);
            }
        }
    }

    /**
     * 设置选中的月
     */
    public void setSelectedMonth(int month) {
        // Any real month change rebuilds the days. For example, going from March (2) to April (3)
        // shrinks the list from 31 to 30.
        if (month != selectedMonth) {
            selectedMonth = month;
            /**
             * 调整月以后，因为改变了天的显示样式(包括最大天数)，
             * 所以需要重新设置天
             */
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            updateDays(selectedYear, selectedMonth, day);
        }
    }

    /**
     * 是否是闰年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule: every fourth year is leap, but a year divisible by 100 is leap only when
        // it is also divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 获取选中的日期
     */
    public String getSelectedDate() {
        StringBuffer calBuffer = new StringBuffer();
        // Month and day are unpadded, so month index 2 with wheel position 6 gives year-3-7.
        calBuffer.append(selectedYear).append("-").append(selectedMonth + 1).append("-").append(mDateWheel.getSelectedItemPosition() + 1);
        return calBuffer.toString();
    }

    boolean isTimeInvalid() {
        // SimpleDateFormat parsing does not require the padding its pattern shows, so unpadded
        // parts such as "3" and "9" still parse.
        String oldTime = (specifiedDate + " " +  startHour + ":" + startMinute + ":00");  //待转化为Date的字符串
        boolean isInvalid = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date oldDate = sdf.parse(oldTime);
            // Anything less than 3,600,000 ms ahead, past times included, is rejected. The upper
            // bound of 7,776,000,000 ms (90 days) needs the long literal 90L, because it exceeds
            // the int maximum of 2,147,483,647.
            if (oldDate.getTime() - System.currentTimeMillis() < 1 * 3600 * 1000) {
                isInvalid = true;
                ToastUtil.show(this, "到场时间距离当前时间不能小于1个小时");
            } else if (oldDate.getTime() - System.currentTimeMillis() > 90L * 24 * 3600 * 1000) {
                isInvalid = true;
                ToastUtil.show(this, "到场时间距离当前时间不能大于3个月");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isInvalid;
    }

    /**
     * Returns the index of the last match, or defaultIndex when there is none. A null item never
     * matches, because equals(null) is false.
     */
    private int indexOf(List<String> list, String item, int defaultIndex) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(item)) {
                defaultIndex = i;
            }
        }
        return defaultIndex;
    }

    void initWheels() {
        // Defaults are hour index 10 ("10"), minute index 2 ("30") and duration index 2 ("3").
        // startHour is then replaced with the list value, so an incoming null or "25" becomes
        // "10".
        wheel0.setItems(buildHours(), indexOf(buildHours(), startHour, 10));
        startHour = buildHours().get(indexOf(buildHours(), startHour, 10));
        wheel0.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(int index, String item) {
                startHour = item;
            }

        });

        wheel1.setItems(buildMinutes(), indexOf(buildMinutes(), startMinute, 2));
        startMinute = buildMinutes().get(indexOf(buildMinutes(), startMinute, 2));
        wheel1.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                startMinute = item;
            }
        });

        // timeNum is normalised before setItems, so the second indexOf finds it again at the same
        // index.
        timeNum = buildTimeNums().get(indexOf(buildTimeNums(), timeNum, 2));
        wheel2.setItems(buildTimeNums(), indexOf(buildTimeNums(), timeNum, 2));
        wheel2.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                timeNum = item;
            }
        });
        etPayMoney.setText(money);

        // Only the colours follow valueType here. The unit text in tvCompany is set only by the
        // two click handlers.
        if ("1".equals(valueType)) {
            RtvHourValue.setTextColor(ContextCompat.getColor(this, R.color.c1));
            tvCountValue.setTextColor(ContextCompat.getColor(this, R.color.c10));
        } else if ("2".equals(valueType)) {
            RtvHourValue.setTextColor(ContextCompat.getColor(this, R.color.c10));
            tvCountValue.setTextColor(ContextCompat.getColor(this, R.color.c1));
        }
    }

    /**
     * Hours are "0" to "23" without padding, matching what indexOf compares against startHour.
     */
    private ArrayList<String> buildHours() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Quarter-hour minutes, zero-padded.
     */
    private ArrayList<String> buildMinutes() {
        ArrayList<String> list = new ArrayList<>();
        list.add("00");
        list.add("15");
        list.add("30");
        list.add("45");
        return list;
    }

    /**
     * Durations are "1" to "12".
     */
    private ArrayList<String> buildTimeNums() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            list.add(i + "");
        }
        return list;
    }

    @OnClick(R.id.tvCountValue)
    void selectCountType() {
        RtvHourValue.setTextColor(ContextCompat.getColor(this, R.color.c10));
        tvCountValue.setTextColor(ContextCompat.getColor(this, R.color.c1));
        valueType = "2";
        tvCompany.setText("元/次");
    }
}
