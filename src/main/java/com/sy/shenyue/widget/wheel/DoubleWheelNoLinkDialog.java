/*
 * Shows a bottom dialog with two independent wheels, each filled from a string-array resource.
 * setData loads both arrays, looks up the preset texts, fills the adapters and moves the wheels to
 * the matching indices. When a fling ends on a wheel, its position is stored in firstIndex or
 * secondIndex, chosen by view id. The set button reports the texts at those stored indices once
 * neither wheel is scrolling. Cancel notifies the listener and then dismisses the dialog.
 */
package com.sy.shenyue.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.R;

public class DoubleWheelNoLinkDialog extends Dialog implements View.OnClickListener, TosGallery.OnEndFlingListener {

    private SelectSecondLevelTimeListener listener;

    private TextView cancelButton, setButton, titleView;
    private WheelView firstWheel, secondWheel;
    private LinearLayout contentView;
    private Context context;

    private int screenWidth;

    private String[] firstItems, secondItems;
    /**
     * These indices persist across setData calls. If a preset text is not found, the index keeps
     * its earlier value, or 0 at first.
     */
    private int firstIndex = 0, secondIndex = 0;

    private WheelAdapter firstAdapter, secondAdapter;

    public DoubleWheelNoLinkDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        initWindow();
        bindViews();
        initWheels();
    }

    /**
     * firItems and secoItems are array resource ids, and firText and secoText pick the starting
     * entries. A null text leaves the current index unchanged.
     */
    public void setData(String title, int firItems, int secoItems, String firText, String secoText) {
        setFirstItems(firItems, firText);
        setSecondItems(secoItems, secoText);

        this.titleView.setText(title);

        firstAdapter.setData(firstItems);
        secondAdapter.setData(secondItems);

        this.firstWheel.setSelection(firstIndex);
        this.secondWheel.setSelection(secondIndex);
    }

    private void initWindow() {
        this.screenWidth = Utils.getScreenWidth(this.context);

        this.contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.double_wheel, null);
        getWindow().setContentView(this.contentView);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = this.screenWidth;
        getWindow().setAttributes(localLayoutParams);
        getWindow().setWindowAnimations(R.style.persondialog);
    }

    private void bindViews() {
        this.cancelButton = (TextView) this.contentView.findViewById(R.id.tv_cancel);
        this.setButton = (TextView) this.contentView.findViewById(R.id.tv_set);
        this.titleView = (TextView) this.contentView.findViewById(R.id.tv_title);

        this.firstWheel = ((WheelView) this.contentView.findViewById(R.id.wheel));
        this.secondWheel = ((WheelView) this.contentView.findViewById(R.id.wheel2));
    }

    /**
     * One listener serves both wheels; onEndFling tells them apart by view id.
     */
    private void initWheels() {
        this.firstAdapter = new WheelAdapter(this.context);
        this.secondAdapter = new WheelAdapter(this.context);
        this.firstWheel.setOnEndFlingListener(this);
        this.secondWheel.setOnEndFlingListener(this);
        this.firstWheel.setAdapter(this.firstAdapter);
        this.secondWheel.setAdapter(this.secondAdapter);

        this.cancelButton.setOnClickListener(this);
        this.setButton.setOnClickListener(this);
    }

    /**
     * Set reads the indices recorded by onEndFling, not the wheels' live selection. The scrolling
     * check keeps a wheel whose fling has not ended from being reported with a stale index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (this.listener != null) this.listener.onCancel();
                dismiss();
                break;

            case R.id.tv_set:
                if ((!this.firstWheel.isScrolling()) && (!this.secondWheel.isScrolling())) {
                    if (this.listener != null) {
                        this.listener.onSelected(this.firstItems[this.firstIndex], this.secondItems[this.secondIndex]);
                    }
                }
                break;
        }
    }

    public void setSelectListener(SelectSecondLevelTimeListener listener) {
        this.listener = listener;
    }

    /**
     * An id other than the two wheel ids is ignored.
     */
    @Override
    public void onEndFling(TosGallery gallery) {
        switch (gallery.getId()) {
            case R.id.wheel:
                firstIndex = gallery.getSelectedItemPosition();
                break;
            case R.id.wheel2:
                secondIndex = gallery.getSelectedItemPosition();
                break;
        }
    }

    private void setFirstItems(int id, String text) {
        this.firstItems = context.getResources().getStringArray(id);
        selectFirstItem(text);
    }

    private void setSecondItems(int id, String text) {
        this.secondItems = context.getResources().getStringArray(id);
        selectSecondItem(text);
    }

    /**
     * The scan does not stop at a match, so with repeated texts the last one wins. Example:
     * ["a","b","a"] with text "a" gives index 2.
     */
    private void selectFirstItem(String text) {
        if (text != null) {
            for (int i = 0; i < this.firstItems.length; i++) {
                if (text.equals(this.firstItems[i])) {
                    this.firstIndex = i;
                }
            }
        }
    }

    private void selectSecondItem(String text) {
        if (text != null) {
            for (int i = 0; i < this.secondItems.length; i++) {
                if (text.equals(this.secondItems[i])) {
                    this.secondIndex = i;
                }
            }
        }
    }


    /**
     * onSelected receives the two chosen texts, and onCancel runs when the cancel button is
     * pressed, before the dialog is dismissed.
     */
    public interface SelectSecondLevelTimeListener {
        // 点击确认之后的回调
        public void onSelected(String one, String two);

        public void onCancel();
    }
}
