/*
 * Bottom dialog offering four fixed choices plus cancel. A choice reports a code to the optional
 * OnListener and then closes the dialog. The layout comes from getLayoutId, and the clicks are
 * bound through the matching view injector.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class TraveDateTimeDialog extends BottomDialog {

    private OnListener listener;

    public TraveDateTimeDialog(Context context) {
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

    @OnClick({R.id.tv_zhaodao_day, R.id.tv_weekday, R.id.tv_shangyi, R.id.tv_appoint_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weekday:
                if (listener != null) {
                    listener.onDaySelected(2);
                }
                dismiss();
                break;
            case R.id.tv_appoint_time:
                if (listener != null) {
                    listener.onDaySelected(3);
                }
                dismiss();
                break;
            case R.id.tv_zhaodao_day:
                if (listener != null) {
                    listener.onDaySelected(1);
                }
                dismiss();
                break;
            case R.id.tv_shangyi:
                if (listener != null) {
                    listener.onDaySelected(4);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_traveldate_time;
    }

    /**
     * Receives the code 1 to 4 of the chosen view, before the dialog closes.
     */
    public interface OnListener {
        void onDaySelected(int i);
    }
}
