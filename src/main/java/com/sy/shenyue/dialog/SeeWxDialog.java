/*
 * A bottom dialog that shows a price and lets the user pick Alipay or WeChat payment, or cancel.
 * The price string passed to the constructor is held until onCreate and then written into tvPrice.
 * For that to work, tvPrice must already be non-null once super.onCreate returns. The two payment
 * choices are passed to the caller through onMyListener.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;

public class SeeWxDialog extends BottomDialog {
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    private String price;
    private onMyListener listener;

    public SeeWxDialog(Context context, String price) {
        super(context);
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null price leaves the label blank, since TextView treats null text as empty.
        tvPrice.setText(price);
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.rlAliPay)
    void onAliPayClick() {
        // If no listener has been set, a payment tap does nothing and the dialog stays open. The
        // dialog closes only after the listener has been told.
        if (listener != null) {
            listener.onAliPayClick();
            dismiss();
        }
    }

    @OnClick(R.id.rlWXPay)
    void onWxPayClick() {
        if (listener != null) {
            listener.onWxPayClick();
            dismiss();
        }
    }

    public onMyListener getListener() {
        return listener;
    }

    public void setListener(onMyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.see_wx_bottom_dialog;
    }

    /**
     * The caller implements this interface. Exactly one method fires for each payment tap, just
     * before the dialog closes.
     */
    public interface onMyListener {
        void onWxPayClick();

        void onAliPayClick();
    }

}
