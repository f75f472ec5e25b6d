/*
 * Bottom dialog with two picture options and a cancel row. Choosing an option first notifies the
 * listener, if one is set, and then closes the dialog, while cancel only closes it.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class UserCenterHeadDialog extends BottomDialog {
    /**
     * Null until setListener is called; until then, option clicks only close the dialog.
     */
    private OnPicturePickerListener listener;

    public UserCenterHeadDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnPicturePickerListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tvLook)
    void onLookClick() {
        if (listener != null) {
            listener.onLookSelected();
        }
        dismiss();
    }

    @OnClick(R.id.tvChange)
    void onChangeClick() {
        if (listener != null) {
            listener.onChangeSelected();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void onCloseClick() {
        dismiss();
    }


    /**
     * Receives which option was chosen; neither method fires on cancel.
     */
    public interface OnPicturePickerListener {
        void onLookSelected();

        void onChangeSelected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_user_center_head_pic_layout;
    }
}
