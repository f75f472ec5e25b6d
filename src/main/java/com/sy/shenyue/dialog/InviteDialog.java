/*
 * Full-screen dialog for entering an invite code, built entirely in the constructor. The
 * constructor sets the layout, finds the back, start and code views, and makes the window match
 * its parent in both directions. Start passes the text to OnConfirmCode if the field is not empty,
 * and back only dismisses.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.ToastUtil;

public class InviteDialog extends Dialog {
    private Context context;
    private Window window = null;
    private Button startButton;
    private Button backButton;
    private EditText codeEdit;
    public InviteDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
        this.setContentView(R.layout.dialog_invite);
        backButton=(Button)findViewById(R.id.btnBack);
        startButton=(Button)findViewById(R.id.btnStart);
        codeEdit=(EditText)findViewById(R.id.etConfirmCode);
        window=this.getWindow();
        // The size is set after setContentView, so the window already has its content when it is
        // resized.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked. TextUtils.isEmpty is true just for null or length 0,
                // so a whitespace-only entry like "  " is passed on.
                if (TextUtils.isEmpty(codeEdit.getText().toString())){
                    ToastUtil.show(context,"请输入邀请码");
                }else {
                    // The dialog closes only when a listener is set. Without one, a non-empty code
                    // leaves it open.
                    if (listener!=null){
                        listener.confirmCode(codeEdit.getText().toString());
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Read when start is clicked, so it may be set any time after construction.
     */
    OnConfirmCode listener;
    public void setOnConfirmCodeListener(OnConfirmCode listener){
        this.listener=listener;
    }
    public interface OnConfirmCode{
        void confirmCode(String code);
    }
}
