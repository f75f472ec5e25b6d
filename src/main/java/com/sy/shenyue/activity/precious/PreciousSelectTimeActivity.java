/*
 * Lets the user pick a date type, a minimum duration and a maximum duration from three wheels, and
 * returns the chosen item texts as the extras time1, time2 and time3. Each wheel starts at index
 * 2, and its selection field is seeded with the item found there, then kept current by the wheel's
 * listener. The confirm action added to the title bar compares the two durations. It closes the
 * screen with RESULT_OK only when the maximum is not below the minimum.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.wheelview.WheelView;

import java.util.ArrayList;

public class PreciousSelectTimeActivity extends BaseActivity {

	@InjectView(R.id.wheel1)
	WheelView wheel1;
	@InjectView(R.id.wheel2)
	WheelView wheel2;
	@InjectView(R.id.wheel3)
	WheelView wheel3;

	private String selectedTime1,selectedTime2,selectedTime3;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_precious_time;
	}

	@Override
	public String getTitleText() {
		return "邀约时间";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 2 of the date options is "随时可约", which matches the wheel's starting position.
		selectedTime1 = "随时可约";
		wheel1.setItems(getDateTypeOptions() , 2);
		wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectedIndex, String item) {
				selectedTime1 = item;
			}
		});

		selectedTime2 = "3小时";
		wheel2.setItems(getHourOptions(), 2);
		wheel2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectedIndex, String item) {
				selectedTime2 = item;
			}
		});

		selectedTime3 = "3小时";
		wheel3.setItems(getHourOptionsWithUnlimited(), 2);
		wheel3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectedIndex, String item) {
				selectedTime3 = item;
			}
		});

		// The confirm action reads the three fields set above, so it is added only after they are
		// seeded.
		addConfirmAction();
	}
	private void addConfirmAction() {
		getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
			@Override
			public void action(View view) {
				// "不限" has no number, so the comparison is skipped and any minimum is accepted.
				if(!selectedTime3.equals("不限")){
					// strip the trailing "小时" to get the number of hours
					int minTime = Integer.valueOf(selectedTime2.substring(0, selectedTime2.length() - 2));
					// For example, "2小时" gives 2 and "5小时" gives 5, which passes; a min of 4 with
					// a max of 1 shows the toast.
					int maxTime =Integer.valueOf(selectedTime3.substring(0, selectedTime3.length() - 2));
					if(maxTime<minTime){
						ToastUtil.show(PreciousSelectTimeActivity.this,"最多时间不能小于最少时间");
						return;
					}
				}
				Intent intent = new Intent();
				// The extras hold the full item text, with the hour suffix or "不限", not the parsed
				// numbers.
				intent.putExtra("time1",selectedTime1);
				intent.putExtra("time2",selectedTime2);
				intent.putExtra("time3",selectedTime3);
				setResult(RESULT_OK,intent);
				finish();
			}
		}));
	}

	private ArrayList getDateTypeOptions() {
		ArrayList list = new ArrayList();
		list.add("工作日");
		list.add("周末假日");
		list.add("随时可约");
		return list;
	}

	private ArrayList getHourOptions() {
		ArrayList list = new ArrayList();
		list.add("1小时");
		list.add("2小时");
		list.add("3小时");
		list.add("4小时");
		list.add("5小时");
		return list;
	}

	/**
	 * The same five durations as getHourOptions, plus "不限" at index 5.
	 */
	private ArrayList getHourOptionsWithUnlimited() {
		ArrayList list = new ArrayList();
		list.add("1小时");
		list.add("2小时");
		list.add("3小时");
		list.add("4小时");
		list.add("5小时");
		list.add("不限");
		return list;
	}

}
