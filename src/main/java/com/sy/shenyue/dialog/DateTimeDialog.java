/*
 * Bottom sheet that offers four time choices (working day, weekday, any time, set time) plus a
 * cancel row. The layout comes from getLayoutId, and the clicks are bound by the matching view
 * injector. onViewClicked maps each clicked id to one OnListener callback and then closes the
 * sheet.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class DateTimeDialog extends BottomDialog {
    /**
     * Optional. When it is null, choosing an option only closes the sheet.
     */
    private OnListener listener;

    public DateTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_date_time;
    }

    @OnClick({R.id.tv_working_day, R.id.tv_weekday, R.id.tv_any_time, R.id.tv_appoint_time})
    public void onViewClicked(View view) {
        // In every case only the listener call is under the null check. dismiss runs whether or
        // not a listener is set, and it runs after the callback.
        switch (view.getId()) {
            case R.id.tv_working_day:
                if (listener!=null)
                    listener.onWorkingDay();
                    dismiss();
                break;
            case R.id.tv_weekday:
                if (listener!=null)
                    listener.onWeekday();
                    dismiss();
                break;
            case R.id.tv_any_time:
                if (listener!=null)
                    listener.onAnyTime();
                    dismiss();
                break;
            case R.id.tv_appoint_time:
                if (listener!=null)
                    listener.onAppointTime();
                    dismiss();
                break;
        }
    }

    /**
     * None of the methods take arguments, so the choice is conveyed only by which method is
     * called.
     */
    public interface OnListener {
        void onWorkingDay();
        void onWeekday();
        void onAnyTime();
        void onAppointTime();
    }
}
