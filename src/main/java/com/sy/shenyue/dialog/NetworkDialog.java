/*
 * Network notice dialog with two buttons. initView sets the layout, makes the window full width
 * with wrap-content height, lets a touch outside or back cancel it, and makes the left button
 * dismiss. The right button gets no handler here, so callers reach it through getRightButton and
 * attach their own.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.sy.shenyue.R;

/**
 * 网络提示Dialog
 **/
public class NetworkDialog extends Dialog {
    private Context context;
    private Window window = null;
    private Button leftButton;
    private Button rightButton;

    public NetworkDialog(Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    /**
     * Called from the constructor, which passes its context on for this method to store.
     */
    void initView(Context context){
        this.context=context;
        this.setContentView(R.layout.dialog_network);
        leftButton=(Button)findViewById(R.id.btnLeft);
        rightButton=(Button)findViewById(R.id.btnRight);
        window=this.getWindow();
        // Full width with wrap-content height, applied after the content is set.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public Button getLeftButton() {
        return leftButton;
    }

    /**
     * Only replaces the field. The button in the layout and its click handler stay as they were.
     */
    public void setLeftButton(Button leftButton) {
        this.leftButton = leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void setRightButton(Button rightButton) {
        this.rightButton = rightButton;
    }
}
