/*
 * Bottom dialog offering five report reasons and a cancel option; picking a reason closes the
 * dialog and hands the option's displayed text to an optional listener.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.sy.shenyue.R;

/**
 * 举报弹出对话框
 */
public class AccusationDialog extends BottomDialog {
    /**
     * Null until setListener is called; a reason picked before then still dismisses the dialog but
     * is not passed on.
     */
    private OnListener listener;

    public AccusationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_accusation;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    @OnClick({R.id.tv_message1, R.id.tv_message2, R.id.tv_message3, R.id.tv_message4, R.id.tv_message5})
    public void onOptionClicked(View view) {
        dismiss();
        // The reason is the option's label text, so changing the labels in the layout changes what
        // the listener receives; the cast requires every option view to be a TextView.
        String reason = ((TextView) view).getText().toString();
        if (listener != null) {
            listener.onReasonSelected(reason);
        }
    }

    public interface OnListener {
        void onReasonSelected(String reason);
    }
}
