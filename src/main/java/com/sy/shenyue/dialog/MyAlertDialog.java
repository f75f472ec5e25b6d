/*
 * Wraps an AlertDialog made by a builder. The constructor sets the title, message and two buttons
 * and shows that dialog at once, so constructing a MyAlertDialog already puts it on screen. The
 * wrapper instance itself is never shown.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

public class MyAlertDialog extends AlertDialog {

    /**
     * The field initializer runs after super(context), so getContext() already returns the context
     * passed in.
     */
    private Builder builder = new Builder(getContext());
    private AlertDialog dialog;
    private OnListener listener;

    public MyAlertDialog(@NonNull Context context, String title, String message, String negativeText, String positiveText) {
        super(context);
        dialog = builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The negative button only closes the dialog.
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(positiveText, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The listener is read at click time, so one set after the constructor
                        // still receives onConfirm. AlertDialog closes itself after a button's
                        // click handler runs.
                        if (listener != null)
                            listener.onConfirm();
                    }
                })
                .show();
    }

    /**
     * The dialog on screen is the builder's, so show and dismiss act on it.
     */
    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onConfirm();
    }
}
