/*
 * Bottom sheet for choosing who pays. tv_me maps to onPayByMe, tv_aa to onSplitBill and tv_you to
 * onPayByYou, and cancel only closes.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class PayBillDialog extends BottomDialog {
    private OnListener listener;

    public PayBillDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_pay_bill;
    }

    @OnClick({R.id.tv_me, R.id.tv_aa, R.id.tv_you})
    public void onViewClicked(View view) {
        // Every option dismisses first and then returns early if there is no listener, so a click
        // always closes the sheet.
        dismiss();
        if (listener==null)
            return;
        switch (view.getId()) {
            case R.id.tv_me:
                listener.onPayByMe();
                break;
            case R.id.tv_aa:
                listener.onSplitBill();
                break;
            case R.id.tv_you:
                listener.onPayByYou();
                break;
            // Any other id only closes the sheet.
            default:
        }
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * The choice is conveyed only by which of the three methods is called. None take arguments.
     */
    public interface OnListener {
        void onSplitBill();
        void onPayByMe();
        void onPayByYou();
    }
}
