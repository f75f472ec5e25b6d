/*
 * Opens the system date picker on today's date, with earlier days blocked. The picked date is
 * passed on to an optional listener.
 */
package com.sy.shenyue.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * System date picker opened on today, with past days disabled. The chosen date goes to the
 * listener (month 0-based, as Calendar counts).
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnListener {
        /**
         * Receives the year, the 0-based month and the day of month that the picker reported.
         */
        void onDateSet(int year, int month, int date);
    }

    private OnListener listener;

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is set 1 second before now so that today itself can still be picked.
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Without a listener the chosen date is ignored.
        if (listener != null) {
            listener.onDateSet(year, month, dayOfMonth);
        }
    }
}
