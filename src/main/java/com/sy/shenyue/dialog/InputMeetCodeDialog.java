/*
 * Dialog for entering a six-character code. showInputDialog inflates the layout, shows the dialog
 * at 80% of the screen width, and wires the confirm text to check MeetCodeView's content before
 * passing it to OnConfirmCode. The view fields are public but stay null until showInputDialog
 * runs. orderId keeps the constructor's string and is not read inside this class.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.MeetCodeView;

public class InputMeetCodeDialog extends Dialog {

    public MeetCodeView meetCodeView;
    public TextView  sureText;
    private Context context;
    public ImageView cancelImage;
    public String orderId;
    public InputMeetCodeDialog(Context context,String code) {
        super(context, R.style.dialog);
        this.context=context;
        this.orderId=code;
    }
    OnConfirmCode listener;
    public void setOnConfirmCodeListener(OnConfirmCode listener){
        this.listener=listener;
    }
    public interface OnConfirmCode{
        void confirmCode(String code);
    }
    /**
     * Each call inflates a fresh view, replaces the view fields and attaches new handlers.
     */
    public void showInputDialog(){

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view=inflater.inflate(R.layout.input_meet_code_dialog,null);
        meetCodeView=(MeetCodeView)view.findViewById(R.id.meetCodeView);
        sureText=(TextView) view.findViewById(R.id.tvSure);
        cancelImage=(ImageView)view.findViewById(R.id.ivCancle);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        try
        {
            this.show();
            // For example, a 1080 px wide screen gives 864 px, with -2 meaning WRAP_CONTENT for
            // the height.
            int widthMetrics = (int) (MyUtils.getScreenWidth()*0.8);
            this.getWindow().setLayout(widthMetrics,-2);
            this.getWindow().setContentView(view);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty content shows one prompt, and fewer than 6 characters
                // shows the six-digit prompt. For example, "12345" gets the second prompt and
                // "123456" is passed on. Longer input is not rejected here.
                if (TextUtils.isEmpty(meetCodeView.getEditContent())) {
                    ToastUtil.show(context, "请输入邀请码");
                }else if (meetCodeView.getEditContent().length()<6){
                    ToastUtil.show(context, "请输入6位邀请码");
                }else {
                    // Dismissal sits inside the listener check, so with no listener a valid code
                    // leaves the dialog open.
                    if (listener!=null){
                        listener.confirmCode(meetCodeView.getEditContent());
                        dismiss();
                    }

                }
            }
        });

    }
}
