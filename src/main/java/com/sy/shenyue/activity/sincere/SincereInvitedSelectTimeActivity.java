/*
 * Lets the user pick a meeting date and time and returns them to the caller. onCreate reads the
 * preset date, hour and minute from the intent. initViews fills two wheels, hours 0-23 and minutes
 * 00/15/30/45, and the seven-column date grid built by buildDateList. Listeners on the wheels and
 * on the grid keep specifiedDate, startHour and startMinute current, and picking today narrows the
 * hour wheel to later hours. The title action checks that a date is chosen and that the time is at
 * least an hour ahead, then returns the values plus a combined beginTime with RESULT_OK.
 */
package com.sy.shenyue.activity.sincere;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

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

public class SincereInvitedSelectTimeActivity extends BaseActivity{
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.wheel0)
    WheelView wheel0;
    @InjectView(R.id.wheel1)
    WheelView wheel1;

    /**
     * Holds the intent extra, possibly null, until initViews replaces it with an entry of the
     * wheel's list, which is an unpadded hour such as "9" or "14".
     */
    private String startHour;
    private String startMinute;//分，取值00/15/30/45
    SincereSelectTimeAdpter adapter;
    /**
     * The last selectable grid cell the user clicked; it is assigned only in the grid's click
     * listener.
     */
    SincereTimeVo selectedTime;

    /**
     * Chosen date as yyyy-MM-dd. It starts as the intent extra and is overwritten by each click on
     * a selectable grid cell; while it is empty or null, the confirm action only shows a toast.
     */
    private String specifiedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleAction();
        // The extras are read before initViews, which uses startHour and
        // startMinute to position the wheels and then replaces them with the shown values.
        specifiedDate=getIntent().getStringExtra("specifiedDate");
        startHour=getIntent().getStringExtra("startHour");
        startMinute=getIntent().getStringExtra("startMinte");
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sincere_invited_select_time;
    }

    @Override
    public String getTitleText() {
        return "时间";
    }
    private void initTitleAction() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // Only a preset extra or a cell click fills specifiedDate, so the user must click
                // a cell even for today unless a date was passed in.
                if(TextUtils.isEmpty(specifiedDate)){
                    ToastUtil.show(SincereInvitedSelectTimeActivity.this,"请选择日期");
                }else{
                    // isLessThanAnHourAhead shows its own toast and returns true when the time is under
                    // an hour away. The result is only set when it returns false.
                    if(!isLessThanAnHourAhead()){
                        Intent intent=new Intent();
                        intent.putExtra("specifiedDate",specifiedDate);
                        // beginTime joins the raw values, so hour 9 and minute 00 give "9:00".
                        intent.putExtra("beginTime",startHour+":"+startMinute);
                        intent.putExtra("startHour",startHour);
                        intent.putExtra("startMinte",startMinute);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }

            }
        }));
    }
    /**
     * 见面时间是否距离当前不足一小时
     * @return true：不足一小时（已提示）
     * false：至少提前一小时
     */
    boolean isLessThanAnHourAhead(){
        boolean isWrong=false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // The parse uses GMT+8, the same zone as the date grid and the hour lists.
            String formatStart=specifiedDate+"  "+startHour+":"+startMinute+":"+"00";
            // The difference is the meeting time minus now, in milliseconds. A meeting 45 minutes
            // away gives 2,700,000, which is under the 3,600,000 limit, so the method reports
            // true; a time already past is negative and is rejected the same way.
            long current = sdf.parse(formatStart).getTime() - System.currentTimeMillis();
            if( current<60*60*1000){
                isWrong=true;
                ToastUtil.show(this,"见面时间距离当前时间小于1个小时");
            }
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed and false is returned, so the
            // confirm action accepts the selection.
            e.printStackTrace();
        }
        return isWrong;

    }

    /**
     * Returns the index of the last element equal to str, or defaultIndex when none matches; a
     * null str never matches, so it falls back to the default.
     */
    private int findIndex(List<String> stringList,String str,int defaultIndex){
        int index=defaultIndex;
        for(int i=0;i<stringList.size();i++){
            if(stringList.get(i).equals(str)){
                index=i;
            }
        }
        return index;
    }

    void initViews() {

        // With no startHour extra, the default index 10 selects "10"; a preset "14" selects index
        // 14, because the list holds "0" to "23" in order.
        wheel0.setItems(getAllHours(),findIndex(getAllHours(),startHour,10));
        startHour= getAllHours().get(findIndex(getAllHours(),startHour,10));
        // Grid clicks can replace this listener when they rebuild the hour list.
        wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index,String item) {
                startHour=item;

            }
        });

        // The minute default index 2 selects "30"; a preset value outside 00/15/30/45 also falls
        // back to it.
        wheel1.setItems(getMinuteOptions(),findIndex(getMinuteOptions(),startMinute,2));
        startMinute= getMinuteOptions().get(findIndex(getMinuteOptions(),startMinute,2));
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                startMinute=item;

            }
        });


        initRecyclerView();



    }

    /**
     * Returns the hours after the current GMT+8 hour, up to 23: at 21 it gives "22" and "23". At
     * 23 the loop adds nothing, so "23" is added alone, which keeps list.get(0) in the today
     * branch valid.
     */
    private ArrayList<String> getRemainingHours(){
        ArrayList<String> list=new ArrayList<>();
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int current=calendar.get(Calendar.HOUR_OF_DAY);
        for (int i=1,len=24;i+ current<len;i++){
            int nextTime=i+current;
            list.add(""+nextTime);
        }
        if(current==23){
            list.add(""+23);
        }
        return list;
    }
    /**
     * Returns hours "0" to "23", unpadded. The grid click checks for a size of 24 to tell whether
     * this full list is on the wheel.
     */
    private ArrayList<String> getAllHours(){
        ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<24;i++){
            list.add(""+i);
        }
        return list;
    }

    private ArrayList<String> getMinuteOptions(){
        ArrayList<String> list=new ArrayList<>();
        list.add("00");
        list.add("15");
        list.add("30");
        list.add("45");
        return list;
    }

    /**
     * Produces 15 labels: whole numbers 1 to 8, each followed by two spaces, with "1.5" to "7.5"
     * between them, giving "1  ", "1.5", "2  " ... "8  ".
     */
    private  ArrayList<String> getHalfHourLabels(){
        ArrayList<String> list=new ArrayList<>();
        for (int i=1 ;i<9;i++){
            list.add(i+"  ");
            if(i!=8){
                list.add(""+(i+0.5));
            }

        }
        return list;
    }


    void initRecyclerView() {
        // Seven columns make each grid row one week, matching the Sunday-first order of
        // buildDateList.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        int spacing = PxToDp.dpToPx(this, 0.0F);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, spacing, false));
        adapter = new SincereSelectTimeAdpter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // buildDateList writes adapter.selectedPosition, so it must run after the adapter is
        // created above.
        adapter.setNewData(buildDateList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clicks on cells without isSelect are ignored; these are the past days of this
                // week and the days after the 14 selectable ones.
                if(adapter.getData().get(position).isSelect()){
                    selectedTime=adapter.getData().get(position);
                    adapter.selectedPosition=position;
                    adapter.notifyDataSetChanged();
                    specifiedDate=adapter.getData().get(position).getDate();
                    // For today, only hours after the current one are offered, and the first of
                    // them becomes startHour, so the preselected hour is never already past.
                    if(adapter.getData().get(position).isToday()){
                        ArrayList<String> list=getRemainingHours();
                        wheel0.setItems(list,0);
                        startHour=list.get(0);
                        wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index, String item) {
                                startHour=item;

                            }
                        });

                    }else{
                        // The full hour list is restored with "10" selected only when the wheel
                        // currently shows a shorter today list; moving between two later days
                        // keeps the hour already chosen.
                        if(wheel0.getSize()!=24){
                            wheel0.setItems(getAllHours(),10);
                            startHour= getAllHours().get(10);
                            wheel0.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index,String item) {
                                    startHour=item;

                                }
                            });
                        }

                    }
                }
            }
        });
    }

    /**
     * 从本周日起共21天，今天及之后14天可选
     */
    ArrayList<SincereTimeVo> buildDateList(){
        ArrayList<SincereTimeVo> result=new ArrayList<>();
        String currentDate="";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        String nowMonth = String.valueOf(calendar.get(Calendar.MONTH)+1);
        String nowDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String nowYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Dates are zero-padded yyyy-MM-dd, matching specifiedDate and the format parsed in
        // isLessThanAnHourAhead.
        currentDate=nowYear+"-"+(nowMonth.length()==1?"0"+nowMonth:nowMonth)+"-"+(nowDay.length()==1?"0"+nowDay:nowDay);
        SincereTimeVo time0=new SincereTimeVo();
        time0.setDate(currentDate);
        time0.setDay(nowDay);
        time0.setSelect(true);
        time0.setToday(true);

        // The grid has 21 cells: i past days of this week, where i is today's weekday index with
        // Sunday as 0, then today, then 20-i later days. On a Wednesday i is 3: positions 0-2 are
        // Sunday to Tuesday and not selectable, today is 3, and positions 4-20 follow, of which
        // 4-17 are selectable.
        int i=getWeekdayIndex(currentDate);
        for (int j=i ;j >0;j--){
            // Each iteration clears the calendar and rebuilds today from the saved fields before
            // adding the offset, so offsets never pile up. add rolls over month and year, so two
            // days before the 1st lands in the previous month.
            calendar.clear();
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, today);
            calendar.set(Calendar.YEAR,year);
            calendar.add(Calendar.DATE,-j);
            String tempMonth = String.valueOf(calendar.get(Calendar.MONTH)+1);
            String tempDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String tempYear = String.valueOf(calendar.get(Calendar.YEAR));
            String tempDate=tempYear+"-"+(tempMonth.length()==1?"0"+tempMonth:tempMonth)+"-"+(tempDay.length()==1?"0"+tempDay:tempDay);
            SincereTimeVo time=new SincereTimeVo();
            time.setDate(tempDate);
            time.setDay(tempDay);
            result.add(time);
        }
        result.add(time0);
        // selectedPosition is set only when the preset date is one of the grid's dates; otherwise
        // the adapter keeps its own value.
        if(time0.getDate().equals(specifiedDate)){
            adapter.selectedPosition=i;
        }

        // The 20-i days after today bring the total to 21 cells for any weekday.
        for (int j = 0 ;j  < 21-(i+1);j++){
            calendar.clear();
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, today);
            calendar.set(Calendar.YEAR,year);
            calendar.add(Calendar.DATE,j+1);
            String tempMonth = String.valueOf(calendar.get(Calendar.MONTH)+1);
            String tempDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String tempYear = String.valueOf(calendar.get(Calendar.YEAR));
            String tempDate=tempYear+"-"+(tempMonth.length()==1?"0"+tempMonth:tempMonth)+"-"+(tempDay.length()==1?"0"+tempDay:tempDay);
            SincereTimeVo time=new SincereTimeVo();
            time.setDate(tempDate);
            time.setDay(tempDay);
            // Only the first 14 days after today are selectable; the rest are shown but ignored on
            // click.
            if(j<14){
                time.setSelect(true);
            }

            result.add(time);
            if(tempDate.equals(specifiedDate)){
                adapter.selectedPosition=i+j+1;
            }
        }
        return result;
    }
    /**
     * 是星期几 星期天：值为0
     * @param currentDate 日期，格式yyyy-MM-dd
     * @return 周一至周六为1-6，周天为0
     */
    public static int  getWeekdayIndex(String currentDate){
        // Parsing uses the device's default zone. If parsing fails, the calendar keeps the current
        // moment, so the method returns today's weekday index.
        String WeekDay = "";
        int weekdayInt=0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date;
        try {
            date = f.parse(currentDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each branch maps it
        // to that value minus one. The label string is built alongside, but only the number is
        // returned.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            WeekDay = WeekDay + "周天";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            WeekDay = WeekDay + "周一";
            weekdayInt=1;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            WeekDay = WeekDay + "周二";
            weekdayInt=2;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            WeekDay = WeekDay + "周三";
            weekdayInt=3;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            WeekDay = WeekDay + "周四";
            weekdayInt=4;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            WeekDay = WeekDay + "周五";
            weekdayInt=5;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            WeekDay = WeekDay + "周六";
            weekdayInt=6;
        }
        return weekdayInt;

    }

}
