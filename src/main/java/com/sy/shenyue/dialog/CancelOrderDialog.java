/*
 * Shows a dialog for cancelling an order, sized to 80% of the screen width. showDialog inflates
 * the layout, wires the close icon to dismiss and then shows the dialog.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class CancelOrderDialog extends Dialog {
    ImageView cancelIcon;
    TextView sureText, thinkText;
    private Context context;

    public CancelOrderDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    //双按钮
    public void showDialog() {
        // A new view is inflated on every call, so the fields always point at the views from the
        // latest call.
        View view = LayoutInflater.from(context).inflate(R.layout.cancel_order_dialog, null);
        cancelIcon = (ImageView) view.findViewById(R.id.ivCancle);
        sureText = (TextView) view.findViewById(R.id.tvSure);
        thinkText = (TextView) view.findViewById(R.id.tvThink);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content view is set after show, and any exception from showing or sizing is printed
        // instead of being thrown, so the caller cannot tell whether the dialog appeared.
        try {
            show();
            final double widthPro = 0.8;
            int width = (int) (MyUtils.getScreenWidth() * widthPro);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
