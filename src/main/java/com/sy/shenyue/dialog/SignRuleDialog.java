/*
 * Shows a popup with a title and a rule text, sized to 80% of the screen width and closed by a
 * close icon. The constructor only stores the context. Each showRule call inflates a fresh layout,
 * fills both labels and replaces the window's content.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class SignRuleDialog extends Dialog {
    private Context context;

    public SignRuleDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void showRule(String title, String rule) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_rule_dialog_layout, null);
        TextView tvSignTittle = (TextView) view.findViewById(R.id.tvSignTittle);
        TextView tvSignRule = (TextView) view.findViewById(R.id.tvSignRule);
        ImageView ivDismiss = (ImageView) view.findViewById(R.id.ivDismiss);
        tvSignTittle.setText(title);
        tvSignRule.setText(rule);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Same order as the sign-in success popup: show first, then set the width and content. Any
        // exception is printed and swallowed, so the caller gets no signal that the popup failed
        // to show.
        try {
            show();
            int width = (int) (MyUtils.getScreenWidth() * 0.8);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
