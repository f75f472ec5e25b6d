/*
 * Builds and shows a centred dialog on demand. showCustomOrder inflates the layout, makes the
 * close icon dismiss, shows the dialog, and then sizes its window to 80% of the screen width with
 * wrap-content height. getCustomText hands out the text view so callers can fill it, but it
 * returns null until showCustomOrder has run.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class CustomOrderDialog extends Dialog {
    private Context context;
    ImageView cancelImage;
    TextView customText;
    public CustomOrderDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
    }
    public void showCustomOrder(){

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view=inflater.inflate(R.layout.custom_order_dialog,null);
        cancelImage=(ImageView)view.findViewById(R.id.ivCancle);
        customText=(TextView)view.findViewById(R.id.tvCustom);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        try
        {
            // The window is sized and given its content only after show(). Any exception here is
            // printed, and the dialog may then stay unsized or empty.
            this.show();
            // For example, a 1080 px wide screen gives 864 px. The -2 passed below is
            // WRAP_CONTENT.
            int widthMetrics = (int) (MyUtils.getScreenWidth()*0.8);
            this.getWindow().setLayout(widthMetrics,-2);
            this.getWindow().setContentView(view);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public TextView getCustomText(){
        return  customText;
    }
}
