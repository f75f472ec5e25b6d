/*
 * Bottom dialog with two location choices; each choice fires its own listener method and then
 * closes the dialog, while cancel only closes it.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;

/**
 * 选择地址弹出对话框
 */
public class AddressDialog extends BottomDialog {
    private OnListener listener;

    public AddressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_address;
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    /**
     * The callback runs before dismiss, and an id that matches neither case neither calls back nor
     * closes the dialog.
     */
    @OnClick({R.id.ly_assumably, R.id.ly_specify})
    public void onOptionClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_specify:
                if (listener != null) {
                    listener.onSpecify();
                }
                dismiss();
                break;
            case R.id.ly_assumably:
                if (listener != null) {
                    listener.onAssumably();
                }
                dismiss();
                break;
        }
    }

    /**
     * Callers must implement both methods: onSpecify answers ly_specify and onAssumably answers
     * ly_assumably.
     */
    public interface OnListener {
        void onSpecify();

        void onAssumably();
    }
}
