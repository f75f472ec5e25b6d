/*
 * Bottom "more" menu for a chat screen with report and blacklist options; each option closes the
 * menu and then calls the matching listener method, while cancel only closes it.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;

/**
 * 会话页面--更多弹出对话框
 */
public class CharingMoreDialog extends BottomDialog {

    private OnListener listener;

    public CharingMoreDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chating_more_layout;
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tvCancel)
    void close() {
        dismiss();
    }

    @OnClick({R.id.tvReport, R.id.tvBlackList})
    public void onOptionClicked(View view) {
        // The menu is dismissed first, so it closes even when no listener is set or the id matches
        // no case.
        dismiss();
        if (listener != null) {
            switch (view.getId()) {
                case R.id.tvReport:
                    listener.onReport();
                    break;
                case R.id.tvBlackList:
                    listener.onBlackList();
                    break;
            }
        }
    }

    /**
     * Callers must implement both methods: onReport follows tvReport and onBlackList follows
     * tvBlackList.
     */
    public interface OnListener {
        void onReport();

        void onBlackList();
    }
}
