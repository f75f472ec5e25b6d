/*
 * Lets the user choose a time, either as one of four date types or as a calendar day plus a start
 * and end time, and hands the choice back to the caller through setResult. initViews reads the
 * incoming extras and shows either the type row or the date-and-time panel, depending on
 * peopleNum. It then seeds the four wheels and builds a 21-day calendar grid. Wheel listeners,
 * calendar taps and onViewClicked all write the same fields (dateType, specifiedDate, beginHour,
 * beginMinute, endHour, endMinute). The confirm action in the title bar checks those fields before
 * packing them into the result Intent.
 */
package com.sy.shenyue.activity.sincere;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.SincereSelectTimeAdpter;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.SincereTimeVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SincereSelectTimeActivity extends BaseActivity {
    /**
     * Created in initRecyclerView before buildDateList runs. The order matters because
     * buildDateList writes adapter.selectedPosition to highlight a day passed in the extras.
     */
    SincereSelectTimeAdpter adapter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String peopleNum;//召集人数
    /**
     * onViewClicked sets the codes "1" to "4" listed here, and initViews forces "4" whenever
     * peopleNum is not "1".
     */
    private String dateType;//时间类型 1、工作日 2、周末 3、任意时间 4、指定时间
    private String specifiedDate;//指定日期类型时必填
    private String beginTime;//开始时间(hh:mm)
    private String endTime;//结束时间 (hh:mm)

    @InjectView(R.id.tvWorking)
    TextView tvWorking;
    @InjectView(R.id.tvAnyTime)
    TextView tvAnyTime;
    @InjectView(R.id.tvWeekDay)
    TextView tvWeekDay;
    @InjectView(R.id.tvAppointTime)
    TextView tvAppointTime;
    @InjectView(R.id.lyDateType)
    LinearLayout lyDateType;
    @InjectView(R.id.lyDateTime)
    LinearLayout lyDateTime;
    @InjectView(R.id.wheel0)
    WheelView wheel0;
    @InjectView(R.id.wheel1)
    WheelView wheel1;
    @InjectView(R.id.wheel2)
    WheelView wheel2;
    @InjectView(R.id.wheel3)
    WheelView wheel3;

    /**
     * These hold the texts shown by the wheels: hours unpadded from "0" to "23", minutes one of
     * "00", "15", "30", "45". initViews always gives them a value, so the confirm action can parse
     * them with Integer.valueOf.
     */
    private String beginHour;//开始时间 时
    private String beginMinute;//开始时间 分
    private String endHour;//结束时间 时
    private String endMinute;//结束时间 分

//日历
    SincereTimeVo selectedDay;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sincere_select_time;
    }

    @Override
    public String getTitleText() {
        return "时间";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleAction();
        initViews();
    }

    private void setupTitleAction() {
        // Checks run in order, and each failure shows a toast and returns without a result: no
        // type, type "4" without a day, type "4" starting within the hour, then end before start.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                //判断类型
                if (TextUtils.isEmpty(dateType)) {
                    ToastUtil.show(SincereSelectTimeActivity.this, "请选择类型");
                    return;
                }
                //如果选择的是指定日期
                if (dateType.equals("4") && TextUtils.isEmpty(specifiedDate)) {
                    ToastUtil.show(SincereSelectTimeActivity.this, "请选择日期");
                    return;
                }
                // isLessThanAnHourAhead shows its own toast when it returns true, so nothing more is
                // shown here.
                if (dateType.equals("4") && isLessThanAnHourAhead()) {
                    return;
                }
                // Hours are compared first and minutes only on equal hours. For example, start
                // 14:30 with end 14:15 is refused, while 14:15 to 14:15 passes. Both
                // Integer.valueOf results lie in 0–23, inside the range Java caches, so == on them
                // compares values.
                if (Integer.valueOf(beginHour) > Integer.valueOf(endHour)) {
                    ToastUtil.show(SincereSelectTimeActivity.this, "结束时间不能小于开始时间哦");
                    return;
                } else if (Integer.valueOf(beginHour) == Integer.valueOf(endHour) && (Integer.valueOf(beginMinute) > Integer.valueOf(endMinute))) {
                    ToastUtil.show(SincereSelectTimeActivity.this, "结束时间不能小于开始时间哦");
                    return;
                }

                Intent intent = new Intent();
                // specifiedDate is put even for types "1" to "3", where it may still hold a day
                // tapped earlier or be null.
                intent.putExtra("dateType", dateType);
                intent.putExtra("specifiedDate", specifiedDate);
                // Hour and minute are joined unpadded, e.g. "9:15". initViews
                // splits on ":" to read this form back.
                intent.putExtra("beginTime", beginHour + ":" + beginMinute);
                intent.putExtra("endTime", endHour + ":" + endMinute);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }

    //开始时间距离当前不足1小时时提示并返回true
    boolean isLessThanAnHourAhead() {
        // Joins specifiedDate and the start hour and minute into one timestamp and compares it
        // with the clock. A gap under 3600000 ms (one hour), or a start already past, shows the
        // toast and returns true. For example, a start of 16:00 today checked at 15:20 is 40
        // minutes ahead and is refused. SimpleDateFormat reads the text in the device's default
        // time zone and accepts an unpadded hour such as "9". A parse failure is printed and gives
        // false, so the confirm action goes on.
        boolean bool = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = specifiedDate + " " + beginHour + ":" + beginMinute + ":00";
            Date date = sdf.parse(dateStr);
            if (date.getTime() - System.currentTimeMillis() < 3600000) {
                ToastUtil.show(SincereSelectTimeActivity.this, "开始时间距离当前时间小于1个小时");
                bool = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bool;
    }

    void initViews() {
        // peopleNum decides the layout. Any value other than "1", null included, hides the type
        // row, shows the date-and-time panel and fixes the type at "4". Only "1" restores a
        // previous type and times from the extras.
        peopleNum = getIntent().getStringExtra("peopleNum");
        dateType = getIntent().getStringExtra("dateType");
        specifiedDate = getIntent().getStringExtra("specifiedDate");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        if (!"1".equals(peopleNum)) {
            lyDateType.setVisibility(View.GONE);
            lyDateTime.setVisibility(View.VISIBLE);
            dateType = "4";
        } else {
            lyDateType.setVisibility(View.VISIBLE);
            lyDateTime.setVisibility(View.GONE);
            // Previous times are restored only when a type came in; otherwise the wheels fall back
            // to their defaults below.
            if (!TextUtils.isEmpty(dateType)) {
                tvWorking.setSelected(false);
                tvAnyTime.setSelected(false);
                tvWeekDay.setSelected(false);
                tvAppointTime.setSelected(false);
                if ("1".equals(dateType)) {
                    tvWorking.setSelected(true);
                } else if ("2".equals(dateType)) {
                    tvWeekDay.setSelected(true);
                } else if ("3".equals(dateType)) {
                    tvAnyTime.setSelected(true);
                } else if ("4".equals(dateType)) {
                    tvAppointTime.setSelected(true);
                    lyDateTime.setVisibility(View.VISIBLE);
                }

                // Expects the "H:mm" text the confirm action writes. Text with no colon leaves the
                // fields null, so findIndex falls back to a default.
                if (!TextUtils.isEmpty(beginTime)) {
                    String[] times = beginTime.split(":");
                    if (times != null && times.length > 1) {
                        beginHour = times[0];
                        beginMinute = times[1];
                    }
                }

                if (!TextUtils.isEmpty(endTime)) {
                    String[] times = endTime.split(":");
                    if (times != null && times.length > 1) {
                        endHour = times[0];
                        endMinute = times[1];
                    }
                }
            }
        }

        // findIndex falls back to index 10 here, and since getAllHours holds the text of each
        // index, the default start hour is "10". The end wheel defaults to "14" and both minute
        // wheels to index 2, "30". The next line copies the shown item back, so the field always
        // matches the wheel even when the extra held an unknown value; for example, a saved minute
        // "20" becomes "30".
        wheel0.setItems(getAllHours(), findIndex(getAllHours(), beginHour, 10));
        beginHour = getAllHours().get(findIndex(getAllHours(), beginHour, 10));
        ((WheelView) wheel0).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                beginHour = text;
            }
        });


        wheel1.setItems(getMinuteOptions(), findIndex(getMinuteOptions(), beginMinute, 2));
        beginMinute = getMinuteOptions().get(findIndex(getMinuteOptions(), beginMinute, 2));
        ((WheelView) wheel1).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                beginMinute = text;
            }
        });

        wheel2.setItems(getAllHours(), findIndex(getAllHours(), endHour, 14));
        endHour = getAllHours().get(findIndex(getAllHours(), endHour, 14));
        ((WheelView) wheel2).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                endHour = text;
            }
        });

        wheel3.setItems(getMinuteOptions(), findIndex(getMinuteOptions(), endMinute, 2));
        endMinute = getMinuteOptions().get(findIndex(getMinuteOptions(), endMinute, 2));
        ((WheelView) wheel3).setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                endMinute = text;
            }
        });


        initRecyclerView();
    }

    /**
     * A linear scan that keeps the last match. With no match, or withVal null, it returns
     * defUnselectIndex, which the caller must keep inside data.
     */
    private int findIndex(List<String> data, String withVal, int defUnselectIndex) {
        int index = defUnselectIndex;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(withVal)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Only one of the four type views is selected at a time, and only tvAppointTime shows the
     * date-and-time panel.
     */
    @OnClick({R.id.tvWorking, R.id.tvAnyTime, R.id.tvWeekDay, R.id.tvAppointTime})
    public void onViewClicked(View view) {
        tvWorking.setSelected(false);
        tvAnyTime.setSelected(false);
        tvWeekDay.setSelected(false);
        tvAppointTime.setSelected(false);
        switch (view.getId()) {
            case R.id.tvWorking:
                lyDateTime.setVisibility(View.GONE);
                tvWorking.setSelected(true);
                dateType = "1";
                break;
            case R.id.tvAnyTime:
                lyDateTime.setVisibility(View.GONE);
                tvAnyTime.setSelected(true);
                dateType = "3";
                break;
            case R.id.tvWeekDay:
                lyDateTime.setVisibility(View.GONE);
                tvWeekDay.setSelected(true);
                dateType = "2";
                break;
            case R.id.tvAppointTime:
                lyDateTime.setVisibility(View.VISIBLE);
                tvAppointTime.setSelected(true);
                dateType = "4";
                // When the chosen calendar day is today, wheel0 is narrowed to the hours after the
                // current one and the start hour is reset to the first of them, so a past start
                // cannot be picked.
                if (selectedDay != null && selectedDay.isToday()) {
                    ArrayList<String> list = getHoursFromNow();
                    wheel0.setItems(list, 0);
                    beginHour = list.get(0);
                    wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String text) {
                            beginHour = text;
                        }
                    });
                }
                break;
        }
        // A wheel0 holding other than 24 items is the list narrowed for today. Choosing a type
        // other than "4" refills it with all hours at "10", so the start hour is no longer
        // limited.
        if (wheel0.getSize() != 24 && !dateType.equals("4")) {
            wheel0.setItems(getAllHours(), 10);
            beginHour = getAllHours().get(10);
            wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String text) {
                    beginHour = text;
                }
            });
        }
    }

    /**
     * Lists the hours after the current one in GMT+8; for example, at 15:40 it gives "16" through
     * "23", eight items. At hour 23 the loop adds nothing, so "23" is appended to keep the list
     * non-empty for the get(0) calls.
     */
    private ArrayList<String> getHoursFromNow() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int hour = c.get(Calendar.HOUR_OF_DAY);

        ArrayList<String> list = new ArrayList();

        int startHour = hour + 1;
        for (int i = startHour; i < 24; i++) {
            list.add(i + "");
        }
        if (hour == 23) {
            list.add("23");
        }
        return list;
    }

    /**
     * Unpadded, so index i holds the text of i; the findIndex defaults and the stored hour texts
     * rely on that.
     */
    private ArrayList<String> getAllHours() {
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i < 24; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Two-digit quarter hours, matching the minute part written into the result and read back
     * through findIndex.
     */
    private ArrayList<String> getMinuteOptions() {
        ArrayList<String> list = new ArrayList();
        list.add("00");
        list.add("15");
        list.add("30");
        list.add("45");
        return list;
    }

    /**
     * Yields 15 entries from "1  " to "8  ". Whole numbers are padded with two spaces, and between
     * them come halves such as "1.5", made by adding 0.5 to the int; there is no "8.5".
     */
    private ArrayList<String> getDurationOptions() {
        ArrayList<String> list = new ArrayList();
        for (int i = 1; i < 9; i++) {
            list.add(i + "  ");
            if (i != 8) {
                list.add(i + 0.5 + "");
            }
        }
        return list;
    }

    /**
     * Seven columns give one week per row, so the 21 cells from buildDateList form three rows
     * starting on Sunday. The adapter is assigned before buildDateList is called because that
     * method sets adapter.selectedPosition.
     */
    void initRecyclerView() {
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        int itemSpacing = PxToDp.dpToPx(this, 0.0F);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, itemSpacing, false));
        adapter = new SincereSelectTimeAdpter();
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(false);
        adapter.setNewData(buildDateList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only cells that buildDateList marked selectable, today and the 14 days after it,
                // react to taps.
                if (!((SincereTimeVo) SincereSelectTimeActivity.this.adapter.getData().get(position)).isSelect()) {
                    return;
                }
                selectedDay = (SincereTimeVo) SincereSelectTimeActivity.this.adapter.getData().get(position);
                // Records the tapped index on the adapter, then redraws every cell so the
                // highlight moves.
                SincereSelectTimeActivity.this.adapter.selectedPosition = position;
                SincereSelectTimeActivity.this.adapter.notifyDataSetChanged();
                specifiedDate = ((SincereTimeVo) SincereSelectTimeActivity.this.adapter.getData().get(position)).getDate();
                // Today narrows wheel0 the same way onViewClicked does. Any other day restores the
                // full hours only if wheel0 had been narrowed, so a start hour picked while moving
                // between later days is kept.
                if (((SincereTimeVo) SincereSelectTimeActivity.this.adapter.getData().get(position)).isToday()) {
                    ArrayList list = getHoursFromNow();
                    wheel0.setItems(list, 0);
                    beginHour = (String) list.get(0);
                    wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String text) {
                            beginHour = text;
                        }
                    });
                } else {
                    if (wheel0.getSize() != 24) {
                        wheel0.setItems(getAllHours(), 10);
                        beginHour = getAllHours().get(10);
                        wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String text) {
                                beginHour = text;
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Builds 21 cells from the Sunday of the current week in GMT+8: weekIndex past days, then
     * today, then 21 − (weekIndex + 1) later days. For example, on a Wednesday weekIndex is 3,
     * giving three past cells, today at index 3 and 17 later cells, of which the first 14 are
     * selectable. Dates are stored padded as yyyy-MM-dd, the form compared with specifiedDate,
     * while setDay gets the unpadded day number.
     */
    ArrayList<SincereTimeVo> buildDateList() {
        ArrayList<SincereTimeVo> list = new ArrayList();
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);

        String month0 = (c.get(Calendar.MONTH) + 1) + "";//月
        String day0 = c.get(Calendar.DAY_OF_MONTH) + "";//日
        String year0 = c.get(Calendar.YEAR) + "";//年
        String day0Str = year0 + "-" + (month0.length() == 1 ? "0" + month0 : month0) + "-" + (day0.length() == 1 ? "0" + day0 : day0);

        SincereTimeVo sincereTimeVo = new SincereTimeVo();
        sincereTimeVo.setDate(day0Str);
        sincereTimeVo.setDay(day0);
        sincereTimeVo.setSelect(true);
        sincereTimeVo.setToday(true);

        int weekIndex = getWeekDayIndex(day0Str);
        // Each pass resets the calendar to today before adding the offset. Calendar.add carries
        // across month and year ends, so three days back from the 2nd lands at the end of the
        // previous month.
        for (int i = weekIndex; i > 0; i--) {
            c.clear();
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.YEAR, year);
            c.add(Calendar.DAY_OF_MONTH, -i);
            String month1 = (c.get(Calendar.MONTH) + 1) + "";//月
            String day1 = c.get(Calendar.DAY_OF_MONTH) + "";//日
            String year1 = c.get(Calendar.YEAR) + "";//年
            String referDayStr = year1 + "-" + (month1.length() == 1 ? "0" + month1 : month1) + "-" + (day1.length() == 1 ? "0" + day1 : day1);


            SincereTimeVo sincereTimeVo1 = new SincereTimeVo();
            sincereTimeVo1.setDate(referDayStr);
            sincereTimeVo1.setDay(day1);
            list.add(sincereTimeVo1);
        }
        list.add(sincereTimeVo);
        // An incoming specifiedDate equal to today or to a later listed day sets the highlight;
        // past days in the first row are never highlighted.
        if (sincereTimeVo.getDate().equals(specifiedDate)) {
            adapter.selectedPosition = weekIndex;
        }
        for (int i = 0; i < 21 - (weekIndex + 1); i++) {
            c.clear();
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.YEAR, year);
            c.add(Calendar.DAY_OF_MONTH, i + 1);
            String month2 = (c.get(Calendar.MONTH) + 1) + "";//月
            String day2 = c.get(Calendar.DAY_OF_MONTH) + "";//日
            String year2 = c.get(Calendar.YEAR) + "";//年
            String referDayStr = year2 + "-" + (month2.length() == 1 ? "0" + month2 : month2) + "-" + (day2.length() == 1 ? "0" + day2 : day2);

            SincereTimeVo sincereTimeVo2 = new SincereTimeVo();
            sincereTimeVo2.setDate(referDayStr);
            sincereTimeVo2.setDay(day2);
            // i starts at 0, so the days 1 to 14 after today are selectable and the rest of the
            // grid stays unmarked.
            if (i < 14) {//两周之外的置灰
                sincereTimeVo2.setSelect(true);
            }
            list.add(sincereTimeVo2);

            if (referDayStr.equals(specifiedDate)) {
                // The index counts the past cells, then today, then i; for example, weekIndex 3
                // and i 0 give 4.
                adapter.selectedPosition = (weekIndex + i + 1);
            }
        }
        return list;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK 1 (Sunday) to 7 (Saturday) onto 0 to 6; for example, Thursday, 5,
     * gives 4. The string is parsed in the default time zone. If parsing fails, c keeps the
     * current moment and the result is today's weekday.
     */
    public static int getWeekDayIndex(String dataStr) {
        String weekStr = "";
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(dataStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int result = 0;

        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            weekStr += "周天";
        }

        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            weekStr += "周一";
            result = 1;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            weekStr += "周二";
            result = 2;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            weekStr += "周三";
            result = 3;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            weekStr += "周四";
            result = 4;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            weekStr += "周五";
            result = 5;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            weekStr += "周六";
            result = 6;
        }
        return result;
    }

}
