/*
 * A bottom dialog for choosing man, woman or no limit, or for cancelling. Each choice notifies the
 * optional OnListener and then closes the dialog. Cancel closes it without any callback.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class SexDialog extends BottomDialog {
    private OnListener listener;

    public SexDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_cancel)
    void onCloseClick() {
        dismiss();
    }

    @OnClick({R.id.tv_no_limit, R.id.tv_man, R.id.tv_woman})
    public void onGenderSelected(View view) {
        // An id that matches none of the cases does nothing and leaves the dialog open.
        switch (view.getId()) {
            case R.id.tv_man:
                // Unlike SeeWxDialog, the dialog here closes whether or not a listener has been
                // set.
                if (listener != null) {
                    listener.onManSelected();
                }
                dismiss();
                break;
            case R.id.tv_woman:
                if (listener != null) {
                    listener.onWomanSelected();
                }
                dismiss();
                break;
            case R.id.tv_no_limit:
                if (listener != null) {
                    listener.onNoLimitSelected();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_sex;
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one of these three methods fires for each gender tap.
     */
    public interface OnListener {
        void onManSelected();

        void onWomanSelected();

        void onNoLimitSelected();
    }

}
