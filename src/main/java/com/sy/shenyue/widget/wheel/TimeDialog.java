/*
 * Bottom-anchored year, month and day picker dialog that sizes each wheel to a third of the screen
 * width and fills them through initDate. When a wheel stops, the shared fling listener copies the
 * stopped item's value into the year, month or day field and shows the date in the title. A month
 * change, or a year change while February is shown, rebuilds the day list for that month's length.
 * Set passes the "year-month-day" text to the registered listener.
 */
package com.sy.shenyue.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeDialog extends Dialog implements View.OnClickListener{
    private LinearLayout contentView;
    public TextView setButton,cancelButton;
    private TextView titleView;
//标题
    private WheelView dayWheel = null;
    private WheelView monthWheel = null;
    private WheelView yearWheel = null;
    private ArrayList<TextInfo> monthItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> yearItems = new ArrayList<TextInfo>();
    private ArrayList<TextInfo> dayItems = new ArrayList<TextInfo>();
    /**
     * Indexed by the zero-based month; February's 28 is replaced in updateDayWheel by a leap-year
     * check.
     */
    private static final int daysOfMonth[] = { 31, 28, 31, 30, 31, 30, 31, 31,
            30, 31, 30, 31 };
    private static final String monthNames[] = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
    private int day = 0;
    /**
     * Zero-based, so 0 is January; year and day keep their plain values.
     */
    private int month = 0;
    private int year = 0;
    private int screenWidth;
    /**
     * Read once at construction, so the year range and the check in onClick both use that moment's
     * year.
     */
    private Calendar calendar = Calendar.getInstance();
    private TosGallery.OnEndFlingListener onEndFlingListener = new TosGallery.OnEndFlingListener() {
        @Override
		public void onEndFling(TosGallery v) {
            // The position is used directly as an index, so the item lists must match the order of
            // the adapter's rows.
            int index = v.getSelectedItemPosition();
            if (v == dayWheel) {
                TextInfo textInfo = dayItems.get(index);
                setDay(textInfo.fontSize);
            } else if (v == monthWheel) {
                TextInfo textInfo = monthItems.get(index);
                setMonth(textInfo.fontSize);
            } else if (v == yearWheel) {
                TextInfo textInfo = yearItems.get(index);
                setYear(textInfo.fontSize);
            }
            titleView.setText(getSelectedDate());
        }
    };
    public TimeDialog(Context context,int year,int month,int day) {
        super(context, R.style.dialog_style);
        screenWidth = Utils.getScreenWidth(context);
        contentView =  (LinearLayout)LayoutInflater.from(context).inflate(R.layout.triple_wheel, null);
        setButton=(TextView) contentView.findViewById(R.id.tv_set);
        cancelButton=(TextView) contentView.findViewById(R.id.tv_cancel);
        titleView=(TextView) contentView.findViewById(R.id.tv_title);
        yearWheel = (WheelView) contentView.findViewById(R.id.wheel);
        monthWheel = (WheelView) contentView.findViewById(R.id.wheel2);
        dayWheel = (WheelView) contentView.findViewById(R.id.wheel3);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) yearWheel.getLayoutParams();
        params.width=screenWidth/3;
        yearWheel.setLayoutParams(params);
        monthWheel.setLayoutParams(params);
        dayWheel.setLayoutParams(params);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width = screenWidth;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.persondialog);
        cancelButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        dayWheel.setOnEndFlingListener(onEndFlingListener);
        monthWheel.setOnEndFlingListener(onEndFlingListener);
        yearWheel.setOnEndFlingListener(onEndFlingListener);
        dayWheel.setSoundEffectsEnabled(true);
        monthWheel.setSoundEffectsEnabled(true);
        yearWheel.setSoundEffectsEnabled(true);
        dayWheel.setAdapter(new WheelTextAdapter(context));
        monthWheel.setAdapter(new WheelTextAdapter(context));
        yearWheel.setAdapter(new WheelTextAdapter(context));
        initDate(year,month,day);
    }

    private void initDate(int year, int month, int day) {
            // Years run from 1900 to 18 years before the current year, and position i in the list
            // holds year 1900 + i.
            int now_year =calendar.get(Calendar.YEAR )-18;
            this.day = day;
            // Callers pass a one-based month, which is stored as a zero-based index.
            this.month = month - 1;
            this.year = year;
            for (int i = 0; i < monthNames.length; i++) {
                monthItems.add(new TextInfo(i, monthNames[i], i == this.month));
            }
            for (int i = 1900; i <= now_year; i++) {
                yearItems.add(new TextInfo(i, String.valueOf(i), i == year));
            }
            ((WheelTextAdapter) monthWheel.getAdapter()).setData(monthItems);
            ((WheelTextAdapter) yearWheel.getAdapter()).setData(yearItems);
            // The day list is built before the selections are set so that position day - 1 exists;
            // for example, year 1990 selects position 90.
            updateDayWheel(year, this.month, day);
            monthWheel.setSelection(this.month);
            yearWheel.setSelection(year - 1900);
            dayWheel.setSelection(day - 1);

    }
    /**
     * The day comes from the wheel position plus one, not from the day field, and month + 1 turns
     * the stored index back into a one-based month.
     */
    public String getSelectedDate() {
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-").append(month + 1).append("-")
                .append(dayWheel.getSelectedItemPosition() + 1);
        return sb.toString();
    }
    public void setDay(int day) {
        if (day != this.day) {
            this.day = day;
        }
    }

    public void setYear(int year) {
        if (year != this.year) {
            this.year = year;
            // Only February's length depends on the year, so other months keep their day list; the
            // rebuilt list flags today's day-of-month, not the selected day.
            if(month==1){
                int now_day=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                updateDayWheel(this.year, this.month, now_day);
            }

        }
    }

    public void setMonth(int month) {
        if (month != this.month) {
            this.month = month;
            // A month change always rebuilds the day list, flagging today's day-of-month as the
            // marked item.
            int now_day=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            updateDayWheel(this.year, this.month, now_day);

        }
    }
    private boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * For newMonth 1, year 2000 is divisible by 400 and gives 29 rows, while 1900 is divisible by
     * 100 but not by 400 and gives 28.
     */
    public void updateDayWheel(int newYear, int newMonth, int newDay) {
        dayItems.clear();
		int days = daysOfMonth[newMonth];
		if (1 == newMonth) {
			days = isLeapYear(newYear) ? 29 : 28;
		}
        for (int i = 1; i <= days; i++) {
            dayItems.add(new TextInfo(i, String.valueOf(i), i == newDay));
        }
        ((WheelTextAdapter) dayWheel.getAdapter()).setData(dayItems);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;
		case R.id.tv_set:
			// A year later than the year read at construction is refused with a toast, and the
			// dialog stays open.
			if(year>calendar.get(Calendar.YEAR )){
				ToastUtil.show(getContext(), "请选择今年日期");
				return;
			}
			// setOnSelectDataListener must be called before Set is tapped, because the listener is
			// called here with type 0.
			selectDataListener.onSelected(getSelectedDate(),0);
			dismiss();
			break;


		}
	}
	private SelectDataListener selectDataListener;
	public void setOnSelectDataListener(SelectDataListener selectDataListener){
		this.selectDataListener=selectDataListener;
	}

}
