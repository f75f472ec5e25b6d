/*
 * Bottom sheet that confirms a delete with cancel and delete actions. Only the delete action
 * reaches OnListener.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.sy.shenyue.R;

public class DeleteCommendDialog extends BottomDialog {
    private OnListener listener;

    public DeleteCommendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tvCancel)
    void close() {
        dismiss();
    }

    @OnClick(R.id.tvDelete)
    public void onDeleteClicked() {
        // Dismisses before the callback, so the sheet is already closing when onConfirmDelete
        // runs. With no listener, delete just closes the sheet.
        dismiss();
        if (listener!=null){
            listener.onConfirmDelete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.commend_list_delete_dialog;
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * A single callback, fired only from the delete action and never from cancel.
     */
    public interface OnListener{
        void onConfirmDelete();
    }
}
