/*
 * A popup shown after a successful make-up sign-in. It shows the gold earned, the make-up chances
 * left this month and the make-up cards left. The constructor only stores the context; showSuccess
 * does all the building. Each call inflates a new layout, fills three labels and wires the share
 * button and the close icon. It then shows the dialog at 80% of the screen width. The share button
 * tells the optional listener and then closes the dialog; the close icon only closes it.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class SignRetroactiveSuccessDailog extends Dialog {
    private Context context;

    public SignRetroactiveSuccessDailog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional. When it is null, the share button only closes the dialog.
     */
    OnClickListener listener;


    /**
     * The three strings are placed unformatted into fixed sentence templates; a null argument
     * appears as the text "null".
     */
    public void showSuccess(String gold, String surplus, String repairCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_retro_sucess_dialog_layout, null);
        TextView tvGold = (TextView) view.findViewById(R.id.tvGold);
        TextView tvSurplus = (TextView) view.findViewById(R.id.tvSurplus);
        TextView tvRepairRemainCount = (TextView) view.findViewById(R.id.tvRepairRemainCount);
        Button btnToShare = (Button) view.findViewById(R.id.btnToShare);
        ImageView ivDismiss = (ImageView) view.findViewById(R.id.ivDismiss);

        tvGold.setText("本次签到获得"+gold+"金币奖励");
        tvSurplus.setText("本月剩余补签次数"+surplus+"次");
        tvRepairRemainCount.setText("剩余补签卡"+repairCount+"张");

        btnToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onConfirmClick();
                }
                dismiss();
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // show() runs first and the window is sized and filled afterwards, so the new layout
        // replaces any earlier content. An exception from this block is printed and swallowed, and
        // the method returns normally.
        try {
            show();
            // The int cast truncates. For example, a 1080 px screen gives 864, and 1081 × 0.8 =
            // 864.8 also gives 864.
            int width = (int) (MyUtils.getScreenWidth() * 0.8);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface   OnClickListener{
        void onConfirmClick();
    }

}
