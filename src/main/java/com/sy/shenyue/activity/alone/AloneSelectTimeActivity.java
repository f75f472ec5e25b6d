/*
 * Lets the user pick a date, an hour, a quarter-hour minute, a count and a per-visit fee, then
 * returns them to the calling activity. onCreate reads earlier choices from the intent, and
 * setupViews fills the three date wheels through initWheels and the three option wheels from fixed
 * lists, preselecting matching values or defaults. Fling and selection listeners keep startYear,
 * monthIndex, startHour, startMinute and timeNum in step with the wheels, and a text watcher keeps
 * price in step with the fee box. btn_release rebuilds the date from the wheels, checks the time
 * window and the fee range, and only then sets RESULT_OK with the values as extras.
 */
package com.sy.shenyue.activity.alone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.DateFormat;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.SincereTimeVo;
import com.sy.shenyue.widget.TitleActionBar;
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
import java.util.TimeZone;

public class AloneSelectTimeActivity extends BaseActivity {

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
    @InjectView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @InjectView(R.id.etPayMoney)
    EditText etPayMoney;

    /**
     * Hour and minute as shown in wheel0 and wheel1; they come from the intent, are normalised in
     * setupViews to an item of the wheel's list, and are returned under the same keys.
     */
    private String startHour;
    private String startMinute;
    /**
     * Count chosen on wheel2, one of "1" to "12" once setupViews has run.
     */
    private String timeNum;
    /**
     * Fee text that mirrors etPayMoney after every edit, so it may be empty or non-numeric until
     * btn_release checks it.
     */
    private String price;


    /**
     * Backing lists for the date wheels; a fling's selected position indexes straight into the
     * matching list, so each list must stay in the order handed to its adapter.
     */
    private ArrayList<TextInfo> monthItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> yearItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> dayItems = new ArrayList<TextInfo>();
    /**
     * monthIndex is zero-based (0 is January), matching Calendar.MONTH and the daysInMonth table;
     * startYear holds the currently selected year, not only the first year listed.
     */
    private int selectedDay = 0;
    private int monthIndex = 0;
    private int startYear = 0;

    private static final String[] monthNames = {"1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12"};
    /**
     * Days per month indexed by zero-based month; February's 28 is replaced in populateDays for
     * leap years.
     */
    private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
            30, 31};

    private Calendar calendar = Calendar.getInstance();
    /**
     * Date as year-month-day without zero padding once btn_release sets it, otherwise whatever the
     * caller passed as specifiedDate; isTimeOutOfRange parses it.
     */
    private String selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alone_select_time;
    }

    @Override
    public String getTitleText() {
        return "时间及费用";
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setupViews because it uses price, startHour, startMinute and
        // timeNum to preset the fee box and wheels; missing extras stay null and fall back to
        // defaults. The minute key is spelt "startMinte", the same as in btn_release.
        price = getIntent().getStringExtra("price");
        selectedDate = getIntent().getStringExtra("specifiedDate");
        startHour = getIntent().getStringExtra("startHour");
        startMinute = getIntent().getStringExtra("startMinte");
        timeNum = getIntent().getStringExtra("timeNum");
        setupViews();

    }


    /**
     * 初始化标题栏动作项
     */
    private void initTitleActions() {
        // An empty date blocks the confirm action; otherwise a time in range is returned as one
        // "engagementTime" extra joining selectedDate, startHour and startMinute, such as the date
        // followed by "15:30".
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                if (TextUtils.isEmpty(selectedDate)) {
                    ToastUtil.show(AloneSelectTimeActivity.this, "请选择日期");
                } else {
                    if (!isTimeOutOfRange()) {
                        Intent intent = new Intent();
                        intent.putExtra("engagementTime", selectedDate + " " + startHour + ":" + startMinute);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }));
    }

    private void initWheels(int startYear, int startMonthInt, int startDay) {
        // The year wheel runs from startYear to the year after the current one, so called with the
        // current year it lists two years.
        int year = calendar.get(Calendar.YEAR) + 1;
        selectedDay = startDay;
        // startMinThe month arrives one-based from the date text, so 3 becomes monthIndex 2.
        monthIndex = startMonthInt - 1;
        this.startYear = startYear;

        // Populate month item
        for (int i = 0; i < monthNames.length; i++) {
            monthItems.add(new TextInfo(i, monthNames[i], i == monthIndex ? true
                    : false));
        }

        // Populate year item
        for (int i = startYear; i <= year; i++) {
            yearItems.add(new TextInfo(i, String.valueOf(i),
                    i == startYear ? true : false));
        }

        ((WheelTextAdapter) mMonthWheel.getAdapter()).setData(monthItems);
        ((WheelTextAdapter) mYearWheel.getAdapter()).setData(yearItems);

        // Populate day item
        populateDays(startYear, monthIndex, startDay);

        mMonthWheel.setSelection(monthIndex);
        // This selects position 0, which holds startYear as the first entry of yearItems.
        mYearWheel.setSelection(startYear - startYear);
        // Day positions are zero-based, so day 5 sits at position 4.
        mDateWheel.setSelection(startDay - 1);
    }

    /**
     * set selected day
     *
     * @param fontScale
     */
    public void setSelectedDay(int fontScale) {
        // Only this field is updated; getSelectedDate reads the day from the wheel position
        // instead.
        if (fontScale != selectedDay) {
            selectedDay = fontScale;
        }
    }

    /**
     * fill the day wheel for the given year and month
     *
     * @param year
     * @param month
     */
    public void populateDays(int year, int month, int startDay) {
        // The shared dayItems list is cleared, rebuilt and handed to the adapter again, so the
        // fling lookup in onDayFlingListener sees the new length.
        dayItems.clear();
        int day = daysInMonth[month];
        // Because month is zero-based, Calendar.FEBRUARY (1) matches February's slot; a leap year
        // gives 29 days.
        if (Calendar.FEBRUARY == month) {
            day = isLeapYear(year) ? 29 : 28;
        }

        for (int i = 1; i <= day; i++) {
            // startDay only sets which item is flagged; a startDay past the month's end, such as
            // 31 in a 30-day month, flags none.
            dayItems.add(new TextInfo(i, String.valueOf(i),
                    i == startDay ? true : false));
        }
        ((WheelTextAdapter) mDateWheel.getAdapter()).setData(dayItems);
    }

    /**
     * modify the display when the year changed
     */

    public void onYearChanged(int fontScale) {
        if (fontScale != startYear) {
            startYear = fontScale;
            // Only February's length depends on the year, so other months keep their day list; the
            // flagged day becomes today's day of month, not the previous choice.
            if (monthIndex == Calendar.FEBRUARY) {
                int startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                populateDays(startYear, monthIndex, startDay);
            }
        }

    }

    /**
     * modify the display when the month changed
     */

    public void onMonthChanged(int fontScale) {
        if (fontScale != monthIndex) {
            monthIndex = fontScale;

            // Today's day of month is flagged in the new list; this method does not move the day
            // wheel's selected position.
            int startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            populateDays(startYear, monthIndex, startDay);
        }

    }

    /**
     * judged whether is leap year
     */
    private boolean isLeapYear(int year) {
        // For example, 1900 is divisible by 100 but not by 400, so it is not a leap year, while
        // 2000 is divisible by 400, so it is.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }


    /**
     * to return the format datetime
     */
    public String getSelectedDate() {
        // Month and day are not zero-padded: monthIndex 2 with day position 4 gives startYear-3-5,
        // the day being the wheel position plus one.
        StringBuffer buffer = new StringBuffer();
        buffer.append(startYear).append("-")
                .append(monthIndex + 1).append("-")
                .append(mDateWheel
                        .getSelectedItemPosition() + 1);

        return buffer.toString();
    }

    /**
     * returns true (after showing a toast) when the chosen time is less than an hour
     * or more than 90 days away
     */
    boolean isTimeOutOfRange() {
        try {
            // Seconds are appended to fit the pattern; single-digit months, days and hours still
            // parse because SimpleDateFormat accepts fewer digits for numeric fields.
            String dateTime = selectedDate + " " + startHour + ":" + startMinute + ":00";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(dateTime);

            // The difference in milliseconds between the chosen moment, read in the device's
            // default time zone, and now. A past time is negative and fails the one-hour check.
            long time = d.getTime() - System.currentTimeMillis();
            // 1000 * 3600 is 3,600,000 ms, one hour, and fits in an int.
            if (time < (1000 * 3600)) {
                ToastUtil.show(AloneSelectTimeActivity.this, "到场时间距离当前时间不能小于1个小时");
                return true;
            } else if (time > (1000L * 3600 * 24 * 30 * 3)) {//90天
                ToastUtil.show(AloneSelectTimeActivity.this, "到场时间距离当前时间不能大于3个月");
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    void setupViews() {
        // The fee box and hint are prefilled only when the caller passed a fee.
        if (!TextUtils.isEmpty(price)) {
            tvPriceHint.setText("您的收费标准为： " + price + "元/次");
            etPayMoney.setText(price);
        }
        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // price is kept equal to the box text; an empty box shows 0 in the hint, but price
                // stays empty, so btn_release still asks for a fee.
                price = etPayMoney.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    tvPriceHint.setText("您的收费标准为： " + 0 + "元/次");
                } else {
                    tvPriceHint.setText("您的收费标准为： " + price + "元/次");
                }
            }
        });

        // One shared listener serves all three date wheels and tells them apart by object
        // identity.
        mDateWheel.setOnEndFlingListener(onDayFlingListener);
        mMonthWheel.setOnEndFlingListener(onDayFlingListener);
        mYearWheel.setOnEndFlingListener(onDayFlingListener);
        // Adapters must be set before initWheels, which casts each getAdapter() result to
        // WheelTextAdapter to load data.
        mDateWheel.setAdapter(new WheelTextAdapter(this));
        mMonthWheel.setAdapter(new WheelTextAdapter(this));
        mYearWheel.setAdapter(new WheelTextAdapter(this));
        // The current date text is split on "-", and its first three parts are read as year, month
        // and day.
        String nowDate = DateFormat.formatDate(System.currentTimeMillis());
        String[] years = nowDate.split("-");
        initWheels(Integer.valueOf(years[0]).intValue(), Integer.valueOf(years[1]).intValue(), Integer.valueOf(years[2]).intValue());

        // With no hour passed in, the default is the hour after the current one in GMT+8, so 14
        // gives "15". At 23, startHour stays empty and indexOfItem falls back to position 10.
        if (TextUtils.isEmpty(startHour)) {
            Calendar cali = Calendar.getInstance();
            cali.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            int hour = cali.get(Calendar.HOUR_OF_DAY);
            if (hour < 23) {
                startHour = "" + (hour + 1);
            }
        }
        wheel0.setItems(getAllHours(), indexOfItem(getAllHours(), startHour, 10));
        // Re-reading the item at the chosen index turns an unknown or null hour into the value
        // wheel0 actually shows.
        startHour = getAllHours().get(indexOfItem(getAllHours(), startHour, 10));
        wheel0.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int idx, String item) {
                startHour = item;
            }
        });
        // The minute default is index 2, "30", used when startMinute is null or not one of 00, 15,
        // 30 and 45.
        wheel1.setItems(getMinuteOptions(), indexOfItem(getMinuteOptions(), startMinute, 2));
        startMinute = getMinuteOptions().get(indexOfItem(getMinuteOptions(), startMinute, 2));
        wheel1.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int idx, String item) {
                startMinute = item;
            }
        });

        // The count default is index 3, "4". timeNum is normalised before the wheel is filled, so
        // both lookups land on the same index.
        timeNum = getMonthOptions().get(indexOfItem(getMonthOptions(), timeNum, 3));
        wheel2.setItems(getMonthOptions(), indexOfItem(getMonthOptions(), timeNum, 3));
        wheel2.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int idx, String item) {
                timeNum = item;
            }
        });

        // This hook runs last in setupViews and is empty here.
        onDataLoaded();
    }

    void onDataLoaded() {

    }

    /**
     * Lists the hours after the current GMT+8 hour up to 23; at 20 it gives 21, 22 and 23. At 23
     * the loop adds nothing, so "23" is added to keep the list non-empty.
     */
    private ArrayList<String> getRemainingHours() {
        Calendar cali = Calendar.getInstance();
        cali.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int hour = cali.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = hour + 1; i < 24; ++i) {
            hours.add("" + i);
        }
        if (hour == 23) {
            hours.add("23");
        }
        return hours;
    }

    /**
     * Hour labels are unpadded, "0" to "23", so indexOfItem matches only unpadded hour text.
     */
    private ArrayList<String> getAllHours() {
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; ++i) {
            hours.add("" + i);
        }
        return hours;
    }

    private ArrayList<String> getMinuteOptions() {
        ArrayList<String> hours = new ArrayList<String>();
        hours.add("00");
        hours.add("15");
        hours.add("30");
        hours.add("45");
        return hours;
    }

    /**
     * Labels "1" to "12", used for the count wheel.
     */
    private ArrayList<String> getMonthOptions() {
        ArrayList<String> hours = new ArrayList<String>();
        for (int i = 1; i < 13; ++i) {
            hours.add("" + i);
        }
        return hours;
    }


    @OnClick(R.id.btn_release)
    public void btn_release(View view) {
        // The date is rebuilt from the wheels here, replacing any specifiedDate the caller passed
        // before the range check.
        selectedDate = getSelectedDate();
        if (!isTimeOutOfRange()) {
            // Fee checks run only after the time passes. Non-numeric text, such as "12.5", gets
            // the same message as an out-of-range fee.
            if (TextUtils.isEmpty(price)) {
                ToastUtil.show(this, "请填写收费标准");
                return;
            }
            int num;
            try {
                num = Integer.valueOf(price);
            } catch (NumberFormatException e) {
                ToastUtil.show(this, "按次计价价格范围10-2000元");
                return;
            }
            // The accepted range is 10 to 2000 inclusive: "10" passes, while "9" and "2001" do
            // not.
            if (num < 10 || num > 2000) {
                ToastUtil.show(this, "按次计价价格范围10-2000元");
                return;
            }
            Intent intent = new Intent();
            // These keys match those read in onCreate, so passing this result back in restores the
            // same selection.
            intent.putExtra("specifiedDate", selectedDate);
            intent.putExtra("startHour", startHour);
            intent.putExtra("startMinte", startMinute);
            intent.putExtra("price", price);
            intent.putExtra("timeNum", timeNum);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private int indexOfItem(List<String> options, String sel, int def) {
        // The whole list is scanned, so the last match wins. def is returned when nothing equals
        // sel, including when sel is null, since equals(null) is false.
        int idx = def;
        for (int i = 0; i < options.size(); ++i) {
            if (options.get(i).equals(sel)) {
                idx = i;
            }
        }
        return idx;
    }

    SincereTimeVo sincereTime;

    /**
     * Builds a 21-day strip in GMT+8 that starts on the Sunday of the current week: weekNum
     * earlier days, then today, then 20 minus weekNum later days. For example, weekNum 3 gives 3
     * earlier days, today and 17 later ones.
     */
    ArrayList<SincereTimeVo> getDateList() {
        ArrayList<SincereTimeVo> dates = new ArrayList<SincereTimeVo>();
        Calendar cali = Calendar.getInstance();
        cali.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int day = cali.get(Calendar.DAY_OF_MONTH);
        int month2 = cali.get(Calendar.MONTH);
        int year2 = cali.get(Calendar.YEAR);
        String day2 = String.valueOf(cali.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(cali.get(Calendar.YEAR));
        String month = String.valueOf(cali.get(Calendar.MONTH) + 1);
        // Dates here are zero-padded to yyyy-MM-dd, unlike getSelectedDate, while setDay keeps the
        // unpadded number.
        String todaysString = year + "-" + (month.length() == 1 ? ("0" + month) : month) + "-" + (day2.length() == 1 ? ("0" + day2) : day2);
        SincereTimeVo today = new SincereTimeVo();
        today.setDate(todaysString);
        today.setDay(day2);
        today.setSelect(true);
        today.setToday(true);

        int weekNum = getWeekdayIndex(todaysString);
        for (int i = weekNum; i > 0; --i) {
            // Each pass clears the calendar and resets it to today's fields, so add counts from
            // today rather than from the previous result; add rolls over month and year ends.
            cali.clear();
            cali.set(Calendar.MONTH, month2);
            cali.set(Calendar.DAY_OF_MONTH, day);
            cali.set(Calendar.YEAR, year2);
            cali.add(Calendar.DAY_OF_MONTH, -i);
            String tmpDay = String.valueOf(cali.get(Calendar.DAY_OF_MONTH));
            String tmpYear = String.valueOf(cali.get(Calendar.YEAR));
            String tmpMonth = String.valueOf(cali.get(Calendar.MONTH) + 1);
            tmpMonth = tmpYear + "-" + (tmpMonth.length() == 1 ? ("0" + tmpMonth) : tmpMonth) + "-" + (tmpDay.length() == 1 ? ("0" + tmpDay) : tmpDay);

            SincereTimeVo sinVo = new SincereTimeVo();
            sinVo.setDate(tmpMonth);
            sinVo.setDay(tmpDay);
            dates.add(sinVo);
        }
        dates.add(today);
        for (int i = 0; i < (21 - (weekNum + 1)); ++i) {
            String tmpMonth;
            cali.clear();

            cali.set(Calendar.MONTH, month2);
            cali.set(Calendar.DAY_OF_MONTH, day);
            cali.set(Calendar.YEAR, year2);
            cali.add(Calendar.DAY_OF_MONTH, i + 1);
            String tmpDay = String.valueOf(cali.get(Calendar.DAY_OF_MONTH));
            String tmpYear = String.valueOf(cali.get(Calendar.YEAR));
            tmpMonth = String.valueOf(cali.get(Calendar.MONTH) + 1);
            tmpMonth = tmpYear + "-" + (tmpMonth.length() == 1 ? ("0" + tmpMonth) : tmpMonth) + "-" + (tmpDay.length() == 1 ? ("0" + tmpDay) : tmpDay);

            SincereTimeVo sinVo = new SincereTimeVo();
            sinVo.setDate(tmpMonth);
            sinVo.setDay(tmpDay);
            // Only the first 14 days after today get setSelect(true); later days keep the
            // SincereTimeVo default.
            if (i < 14) {
                sinVo.setSelect(true);
            }
            dates.add(sinVo);
        }
        return dates;
    }

    /**
     * weekday of a yyyy-MM-dd date: 0 for Sunday up to 6 for Saturday
     */
    public static int getWeekdayIndex(String sdate) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and maps to 0 to 6; the week
        // text built alongside is not returned. If parsing fails, c keeps the current time, so
        // today's weekday is returned.
        String week = "";
        int weekNum = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
            weekNum = 1;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
            weekNum = 2;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
            weekNum = 3;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
            weekNum = 4;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
            weekNum = 5;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
            weekNum = 6;
        }
        return weekNum;
    }

    private TosGallery.OnEndFlingListener onDayFlingListener = new TosGallery.OnEndFlingListener() {

        @Override
        public void onEndFling(TosGallery view) {
            // The selected position indexes the list behind that wheel. The item's fontSize is
            // handed on, and onMonthChanged and onYearChanged compare it with monthIndex and
            // startYear.
            int index = view.getSelectedItemPosition();
            if (view == mDateWheel) {
                TextInfo item = dayItems.get(index);
                setSelectedDay(item.fontSize);
            } else if (view == mMonthWheel) {
                TextInfo item = monthItems.get(index);
                onMonthChanged(item.fontSize);
            } else if (view == mYearWheel) {
                TextInfo item = yearItems.get(index);
                onYearChanged(item.fontSize);
            }

        }
    };

}
