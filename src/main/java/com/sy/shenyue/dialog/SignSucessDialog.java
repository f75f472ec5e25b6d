/*
 * Centered dialog that shows the gold earned and offers a share button. The caller may set an
 * OnClickListener, then calls showReward, which builds the content and shows it.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class SignSucessDialog extends Dialog {

    private Context context;
    OnClickListener listener;

    public SignSucessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates a fresh layout on each call and shows the dialog. It then sizes the window to 80%
     * of the screen width, e.g. 864 px on a 1080 px screen, and sets the inflated view as content.
     * Any exception from these steps is only printed.
     */
    public void showReward(String num) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.sign_sucess_dialog_layout, null);
        TextView tvGold = (TextView) view.findViewById(R.id.tvGold);
        Button btnToShare = (Button) view.findViewById(R.id.btnToShare);
        ImageView ivDismiss = (ImageView) view.findViewById(R.id.ivDismiss);

        tvGold.setText("本次签到获得" + num + "金币奖励");
        btnToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the dialog closes whether or not one was set.
                if (listener != null) {
                    listener.onShare();
                }
                dismiss();
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        try {
            show();
            int width = (int) (MyUtils.getScreenWidth()*0.8);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setContentView(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the share button tap, before the dialog is dismissed.
     */
    public interface OnClickListener {
        void onShare();
    }
}
