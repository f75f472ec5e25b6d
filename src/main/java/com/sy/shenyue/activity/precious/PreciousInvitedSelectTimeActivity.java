/*
 * Lets the user pick a date, a start hour and minute and a duration count, then hands them back as
 * the activity result. onCreate reads the starting values from intent extras and fills the hour,
 * minute and duration wheels through setupWheels. It then seeds the year, month and day wheels
 * from today's date through initDate. When a fling ends, the date wheel's position is mapped back
 * to the selected fields, and the day list is rebuilt when the month changes, or when the year
 * changes while February is selected. btn_release builds the date string, rejects start times
 * outside the one-hour to ninety-day window and returns the values as extras.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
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

public class PreciousInvitedSelectTimeActivity extends BaseActivity {

    @InjectView(R.id.wheelYear)
    WheelView mYearWheel;
    @InjectView(R.id.wheelMonth)
    WheelView mMonthWheel;
    @InjectView(R.id.wheelDay)
    WheelView mDateWheel;
    @InjectView(R.id.lyDateTime)
    LinearLayout lyDateTime;

    @InjectView(R.id.wheel0)
    com.sy.shenyue.widget.wheelview.WheelView wheel0;
    @InjectView(R.id.wheel1)
    com.sy.shenyue.widget.wheelview.WheelView wheel1;
    @InjectView(R.id.wheel2)
    com.sy.shenyue.widget.wheelview.WheelView wheel2;
    @InjectView(R.id.tvRequirement)
    TextView tvRequirement;

    /**
     * These lists back the three date wheel adapters; the fling listener reads each item's
     * fontSize as that entry's number.
     */
    private ArrayList<TextInfo> monthItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> yearItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> dayItems = new ArrayList<TextInfo>();

    private int selectedDay = 0;
    /**
     * Zero-based, so 0 is January: initDate subtracts 1 from the month and getSelectedDate adds it
     * back.
     */
    private int selectedMonth = 0;
    private int selectedYear = 0;

    /**
     * Lengths for a non-leap year, indexed by the zero-based month; populateDays replaces
     * February's entry for leap years.
     */
    private final static int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31,
            30, 31, 30, 31 };

    private String specifiedDate;
    private String startHour;
    private String startMinute;
    private String timeNum;
    private String requirement;
    private String minTime;
    private String maxTime;
    /**
     * Used only for the upper year bound in initDate; onCreate has a local String array with the
     * same name.
     */
    private Calendar calendar = Calendar.getInstance();

    private static final String[] monthNames = {"1", "2",
            "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        specifiedDate = getIntent().getStringExtra("specifiedDate");
        startHour = getIntent().getStringExtra("startHour");
        startMinute = getIntent().getStringExtra("startMinte");
        timeNum = getIntent().getStringExtra("timeNum");
        requirement = getIntent().getStringExtra("requirement");
        // minTime and maxTime must be present and numeric, because getTimeNums passes them to
        // Integer.valueOf, which throws otherwise.
        minTime = getIntent().getStringExtra("minTime");
        maxTime = getIntent().getStringExtra("maxTime");
        // Must come after the extras are read, since setupWheels matches startHour, startMinute
        // and timeNum against the wheel items.
        setupWheels();
        tvRequirement.setText("对方要求：" + requirement);
        mDateWheel.setOnEndFlingListener(endFlingListener);
        mMonthWheel.setOnEndFlingListener(endFlingListener);
        mYearWheel.setOnEndFlingListener(endFlingListener);

        // The adapters must be set before initDate, because initDate and populateDays cast
        // getAdapter() to WheelTextAdapter.
        mDateWheel.setAdapter(new WheelTextAdapter(this));
        mMonthWheel.setAdapter(new WheelTextAdapter(this));
        mYearWheel.setAdapter(new WheelTextAdapter(this));
        String currentDate = DateFormat.formatDate(System.currentTimeMillis());
        // The split expects three numeric parts in year, month, day order, with a one-based month.
        String[] calendar = currentDate.split("-");
        initDate(Integer.valueOf(calendar[0]), Integer.valueOf(calendar[1]),
                Integer.valueOf(calendar[2]));
    }

    private TosGallery.OnEndFlingListener endFlingListener = new TosGallery.OnEndFlingListener() {

        @Override
        public void onEndFling(TosGallery view) {
            // Looks up the item at the settled position in the list that belongs to whichever of
            // the three date wheels stopped.
            int position = view.getSelectedItemPosition();

            if (view == mDateWheel) {
                TextInfo tInfo = dayItems.get(position);
                setSelectedDay(tInfo.fontSize);

            } else if (view == mMonthWheel) {
                TextInfo tInfo = monthItems.get(position);
                setSelectedMonth(tInfo.fontSize);

            } else if (view == mYearWheel) {
                TextInfo tInfo = yearItems.get(position);
                setSelectedYear(tInfo.fontSize);

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_invited_select_time;
    }

    @Override
    public String getTitleText() {
        return "活动时间";
    }

    @OnClick(R.id.btn_release)
    void btn_release() {
        specifiedDate = getSelectedDate();
        if (TextUtils.isEmpty(specifiedDate)) {
            ToastUtil.show(this, "请选择日期");
            return;
        }
        // isTimeOutOfRange shows its own toast, so this only needs to stop.
        if (isTimeOutOfRange()) return;
        Intent data = new Intent();
        data.putExtra("specifiedDate", specifiedDate);
        // Gives the hour and minute as shown on the wheels; for example, hour "9" and minute "15"
        // give "9:15".
        data.putExtra("beginTime", startHour + ":" + startMinute);
        data.putExtra("startHour", startHour);
        data.putExtra("startMinte", startMinute);
        // Spaces are removed from the duration before it is returned.
        data.putExtra("timeNum", timeNum.replace(" ", ""));
        setResult(RESULT_OK, data);
        finish();
    }

    private void initDate(int year, int month, int date) {
        // The year wheel runs from the given year through next calendar year, so when the given
        // year is the current one it holds two entries.
        int end = calendar.get(Calendar.YEAR) + 1;
        this.selectedDay = date;
        this.selectedMonth = month - 1;
        this.selectedYear = year;
        for (int i = 0; i < monthNames.length; i++) {
            monthItems.add(new TextInfo(i, monthNames[i], i == selectedMonth));
        }
        for (int i = year; i <= end; i++) {
            yearItems.add(new TextInfo(i, String.valueOf(i), i == year));
        }
        ((WheelTextAdapter) mMonthWheel.getAdapter()).setData(monthItems);
        ((WheelTextAdapter) mYearWheel.getAdapter()).setData(yearItems);
        populateDays(year, this.selectedMonth, date);
        mMonthWheel.setSelection(selectedMonth);
        // The year list starts at the given year, so its index is always 0.
        mYearWheel.setSelection(year - year);
        // Day items start at 1, so day d sits at position d - 1.
        mDateWheel.setSelection(date - 1);
    }

    /**
     * Only stores the value, because the day list does not depend on the selected day.
     */
    public void setSelectedDay(int selectedDay) {
        if (selectedDay != this.selectedDay) {
            this.selectedDay = selectedDay;
        }
    }

    public void populateDays(int year, int month, int selectedDay) {
        dayItems.clear();
        // Throws if month is outside 0..11; for month 1 in a leap year the loop builds 29 items.
        int numOfDays = daysInMonth[month];
        if (1 == month) {
            numOfDays = isLeapYear(year) ? 29 : 28;
        }

        for (int i = 1; i <= numOfDays; i++) {
            dayItems.add(new TextInfo(i, String.valueOf(i), (i == selectedDay)));
        }

        ((WheelTextAdapter) mDateWheel.getAdapter()).setData(dayItems);
    }

    public void setSelectedYear(int selectedYear) {
        if (selectedYear != this.selectedYear) {
            this.selectedYear = selectedYear;
            // Only February's length depends on the year, so other months keep their day list. The
            // rebuilt list flags today's day of month, not the previous choice.
            if (1 == this.selectedMonth) {
                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                populateDays(this.selectedYear, this.selectedMonth, currentDay);
            }
        }
    }

    public void setSelectedMonth(int selectedMonth) {
        if (selectedMonth != this.selectedMonth) {
            this.selectedMonth = selectedMonth;
            // Rebuilds the day list for the new month, flagging today's day of month.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            populateDays(this.selectedYear, this.selectedMonth, currentDay);
        }
    }

    private boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400; a year divisible by 100 but not by
        // 400 is not leap.
        return (((year % 4) == 0) && ((year % 100) != 0) || ((year % 400) == 0));
    }

    public String getSelectedDate() {
        StringBuffer buffer = new StringBuffer();
        // The day comes from the day wheel's position rather than selectedDay, and the parts are
        // not zero-padded; for example, month index 2 with position 4 gives "…-3-5".
        buffer.append(selectedYear).append("-")
                .append(selectedMonth + 1).append("-")
                .append(mDateWheel.getSelectedItemPosition() + 1);
        return buffer.toString();
    }

    // Returns true, after showing a toast, when the arrival time is less than
    // one hour or more than three months away from now.
    boolean isTimeOutOfRange() {
        try {
            String time = specifiedDate + "  " + startHour + ":" + startMinute + ":00";
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            // 3600000 ms is one hour, and 7776000000 ms is 90 days of 86400000 ms each.
            if (date.getTime() - System.currentTimeMillis() < 3600000) {
                ToastUtil.show(this, "到场时间距离当前时间不能小于1个小时");
                return true;
            }
            if (date.getTime() - System.currentTimeMillis() > 7776000000L) {
                ToastUtil.show(this, "到场时间距离当前时间不能大于3个月");
                return true;
            }
        } catch (ParseException e) {
            // If parsing fails, the error is only printed and the method returns false, so the
            // time is accepted.
            e.printStackTrace();
        }
        return false;
    }

    void setupWheels() {
        // If startHour does not match any item, for example when it is null, index 10 is used, so
        // the wheel shows "10". The next line then sets startHour to the shown item.
        wheel0.setItems(getHours(), indexOfItem(getHours(), startHour, 10));
        startHour = getHours().get(indexOfItem(getHours(), startHour, 10));
        wheel0.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int selectedIndex, final String item) {
                PreciousInvitedSelectTimeActivity.this.startHour = item;
            }
        });
        // Falls back to index 2, which is "30", when startMinute is missing or does not match.
        wheel1.setItems(getMinutes(), indexOfItem(getMinutes(), startMinute, 2));
        startMinute = getMinutes().get(indexOfItem(getMinutes(), startMinute, 2));
        wheel1.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int selectedIndex, final String item) {
                PreciousInvitedSelectTimeActivity.this.startMinute = item;
            }
        });
        // Falls back to index 0, which is minTime. This requires minTime ≤ maxTime; otherwise the
        // list is empty and get throws.
        timeNum = getTimeNums().get(indexOfItem(getTimeNums(), timeNum, 0));
        wheel2.setItems(getTimeNums(), indexOfItem(getTimeNums(), timeNum, 0));
        wheel2.setOnItemSelectedListener(new com.sy.shenyue.widget.wheelview.WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int selectedIndex, final String item) {
                PreciousInvitedSelectTimeActivity.this.timeNum = item;
            }
        });
    }

    private ArrayList<String> getHours() {
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Hours are not padded, from "0" to "23".
            hours.add(i + "");
        }
        return hours;
    }

    private ArrayList<String> getMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("15");
        minutes.add("30");
        minutes.add("45");
        return minutes;
    }

    private ArrayList<String> getTimeNums() {
        ArrayList<String> times = new ArrayList<>();
        // Inclusive range; for example, minTime "2" and maxTime "4" give "2", "3", "4". A new list
        // is built on every call.
        for (int i = Integer.valueOf(minTime); i <= Integer.valueOf(maxTime); i++) {
            times.add(i + "");
        }
        return times;
    }

    /**
     * Returns the last index whose item equals the given one, or def if none does. A null item
     * never matches.
     */
    private int indexOfItem(List<String> datas, String item, int def) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(item)) {
                def = i;
            }
        }
        return def;
    }
}
