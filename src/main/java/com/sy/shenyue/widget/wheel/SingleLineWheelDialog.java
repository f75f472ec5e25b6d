/*
 * Shows a bottom dialog with one wheel. Its items come either from a caller's array (setData) or
 * from a string-array resource (setDataByIndex), and a key text chooses the starting index. When a
 * fling ends, the position is stored in selectedIndex and that item's text is shown as the title.
 * Set reports the item and its index, then dismisses the dialog, but only while the wheel is not
 * scrolling.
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

public class SingleLineWheelDialog extends Dialog implements View.OnClickListener, TosGallery.OnEndFlingListener {

    private SelectDataListener listener;

    private TextView cancelButton, setButton, titleView;
    private WheelView wheel;
    private LinearLayout contentView;
    private Context context;

    private int screenWidth;

    private String[] items;
    /**
     * Kept across calls and not reset when the key is absent, so it must stay within the current
     * items.
     */
    private int selectedIndex = 0;

    private WheelAdapter adapter;

    public SingleLineWheelDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        initWindow();
        bindViews();
        initWheel();
    }

    /**
     * When a key is given it replaces the title in the header. Example: key "b" with ["a","b"]
     * gives selectedIndex 1 and header "b". The title is shown only when the key is null.
     */
    public void setData(String title, String[] array, String key) {
        items = array;
        selectItem(key);

        if (key != null) {
            titleView.setText(key);
        } else {
            titleView.setText(title);
        }

        adapter.setData(array);
        wheel.setSelection(selectedIndex);
    }

    /**
     * Here items is an array resource id and hides the field of the same name; the title is always
     * shown.
     */
    public void setDataByIndex(String title, int items, String selectText) {
        setItems(items, selectText);

        titleView.setText(title);

        adapter.setData(this.items);
        wheel.setSelection(selectedIndex);
    }

    private void initWindow() {
        this.screenWidth = Utils.getScreenWidth(this.context);

        this.contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.single_wheel, null);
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

        this.wheel = ((WheelView) this.contentView.findViewById(R.id.wheel));
    }

    /**
     * The dialog listens for the end of a fling so that it can track the selection and update the
     * header.
     */
    private void initWheel() {
        this.adapter = new WheelAdapter(this.context);
        this.wheel.setOnEndFlingListener(this);
        this.wheel.setAdapter(this.adapter);

        this.cancelButton.setOnClickListener(this);
        this.setButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_set:
                if (!this.wheel.isScrolling()) {
                    if (this.listener != null) {
                        this.listener.onSelected(this.items[this.selectedIndex], this.selectedIndex);
                    }
                    dismiss();
                }
                break;
        }
    }

    public void setSelectListener(SelectDataListener listener) {
        this.listener = listener;
    }

    /**
     * After each fling the header shows the item under the wheel, replacing the title.
     */
    @Override
    public void onEndFling(TosGallery gallery) {
        this.selectedIndex = gallery.getSelectedItemPosition();
        this.titleView.setText(this.items[this.selectedIndex]);
    }

    private void setItems(int id, String text) {
        this.items = this.context.getResources().getStringArray(id);
        selectItem(text);
    }

    /**
     * The last matching entry wins, and a null text leaves selectedIndex as it was.
     */
    private void selectItem(String text) {
        if (text != null) {
            for (int i = 0; i < this.items.length; i++) {
                if (text.equals(items[i])) {
                    selectedIndex = i;
                }
            }
        }
    }
}
