/*
 * Bottom dialog that shows an amount and asks for a WeChat ID. Completing with a non-blank entry
 * passes the trimmed ID to an optional listener and closes the dialog. A blank entry only shows a
 * toast and keeps the dialog open.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.ToastUtil;

public class AddWXDialog extends BottomDialog {
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    private onMyListener listener;
    @InjectView(R.id.tvComplete)
    TextView tvComplete;
    @InjectView(R.id.etWx)
    EditText etWx;
    @InjectView(R.id.tvGetMoney)
    TextView tvGetMoney;
    /**
     * Only displayed, with a currency suffix appended, and never parsed, so the caller chooses its
     * formatting.
     */
    private String amount;

    public AddWXDialog(Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvGetMoney must already be bound at this point, after super.onCreate; an amount of "20"
        // makes the label read 20元.
        tvGetMoney.setText(amount + "元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_wx_bottom_dialog;
    }

    @OnClick(R.id.tvCancel)
    void close() {

        dismiss();
    }
    @OnClick(R.id.tvComplete)
    void onComplete(){
        // The text is trimmed before the check, so input made only of spaces counts as empty, and
        // the same trimmed text goes to the listener: " abc " becomes "abc".
        if (TextUtils.isEmpty(etWx.getText().toString().trim())) {
            ToastUtil.show(getContext(), "您还没填写微信号哦~");
        } else {
            if (listener != null) {
                listener.onWechatEntered(etWx.getText().toString().trim());
            }
            // The dialog is dismissed even when no listener is set, so in that case the entry is
            // simply dropped.
            dismiss();

        }
    }

    public onMyListener getListener() {
        return listener;
    }

    public void setListener(onMyListener listener) {
        this.listener = listener;
    }

    public interface onMyListener {
        void onWechatEntered(String wx);
    }
}
