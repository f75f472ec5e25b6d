/*
 * Shows a bottom dialog with three independent wheels inflated from the three_wheel layout, each
 * filled from its own string-array resource. setData loads all three arrays, looks up a preset
 * text in each, fills the adapters and moves each wheel to its index. When a fling ends on a
 * wheel, onEndFling stores that wheel's position under its view id. Set reports the three texts at
 * the stored indices once no wheel is scrolling. Cancel only dismisses the dialog.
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

public class ThreeWheelNoLinkDialog extends Dialog implements View.OnClickListener, TosGallery.OnEndFlingListener {

    private SelectListener listener;

    private TextView cancelButton, setButton, titleView;
    private WheelView firstWheel, secondWheel, thirdWheel;
    private LinearLayout contentView;
    private Context context;

    private int screenWidth;

    /**
     * Arrays indexed by the matching index fields below; they are replaced on every setData call.
     */
    private String[] firstItems, secondItems, thirdItems;
    /**
     * Each index starts at 0 and is changed only by a matching preset text or by the end of a
     * fling, so it carries over between setData calls.
     */
    private int firstIndex = 0, secondIndex = 0, thirdIndex = 0;

    private WheelAdapter firstAdapter, secondAdapter, thirdAdapter;

    public ThreeWheelNoLinkDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;

        initWindow();
        bindViews();
        initWheels();
    }

    /**
     * The three int arguments are array resource ids, and each text picks that wheel's starting
     * entry. Each array is loaded and matched before any adapter is filled, so every setSelection
     * sees its final index.
     */
    public void setData(String title, int firItems, int secoItems, int thridItems, String firText, String secoText, String thirText) {
        setFirstItems(firItems, firText);
        setSecondItems(secoItems, secoText);
        setThirdItems(thridItems, thirText);

        this.titleView.setText(title);

        firstAdapter.setData(firstItems);
        secondAdapter.setData(secondItems);
        thirdAdapter.setData(thirdItems);

        this.firstWheel.setSelection(firstIndex);
        this.secondWheel.setSelection(secondIndex);
        this.thirdWheel.setSelection(thirdIndex);
    }

    private void initWindow() {
        this.screenWidth = Utils.getScreenWidth(this.context);

        this.contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.three_wheel, null);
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
        this.thirdWheel = ((WheelView) this.contentView.findViewById(R.id.wheel3));
    }

    /**
     * One shared end-of-fling listener serves all three wheels. The set and cancel buttons both
     * route to onClick, which tells them apart by view id.
     */
    private void initWheels() {
        this.firstAdapter = new WheelAdapter(this.context);
        this.secondAdapter = new WheelAdapter(this.context);
        this.thirdAdapter = new WheelAdapter(this.context);
        this.firstWheel.setOnEndFlingListener(this);
        this.secondWheel.setOnEndFlingListener(this);
        this.thirdWheel.setOnEndFlingListener(this);

        this.firstWheel.setAdapter(this.firstAdapter);
        this.secondWheel.setAdapter(this.secondAdapter);
        this.thirdWheel.setAdapter(this.thirdAdapter);

        this.cancelButton.setOnClickListener(this);
        this.setButton.setOnClickListener(this);
    }

    /**
     * Set reads the stored indices rather than the wheels' live positions. The check that no wheel
     * is scrolling keeps a fling that has not ended from being reported with an old index. Cancel
     * does not call the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_set:
                if ((!this.firstWheel.isScrolling()) && (!this.secondWheel.isScrolling()) && (!this.thirdWheel.isScrolling())) {
                    if (this.listener != null) {
                        this.listener.onSelected(this.firstItems[this.firstIndex], this.secondItems[this.secondIndex], this.thirdItems[this.thirdIndex]);
                    }
                }
                break;
        }
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * The view id selects which index to update; any other id is ignored. Example: a fling ending
     * at position 4 on wheel2 sets secondIndex to 4.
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
            case R.id.wheel3:
                thirdIndex = gallery.getSelectedItemPosition();
                break;
        }
    }

    /**
     * Each setter loads its array first, because the matching select method scans the new entries.
     */
    private void setFirstItems(int id, String text) {
        this.firstItems = context.getResources().getStringArray(id);
        selectFirstItem(text);
    }

    private void setSecondItems(int id, String text) {
        this.secondItems = context.getResources().getStringArray(id);
        selectSecondItem(text);
    }

    private void setThirdItems(int id, String text) {
        this.thirdItems = context.getResources().getStringArray(id);
        selectThirdItem(text);
    }

    /**
     * Scans all entries, so a repeated text selects its last occurrence, and a null text keeps the
     * current index.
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

    /**
     * Same rule for the second wheel: the last match wins, and a text that is absent leaves
     * secondIndex unchanged.
     */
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
     * Same rule for the third wheel; a text that is not found keeps the previous thirdIndex.
     */
    private void selectThirdItem(String text) {
        if (text != null) {
            for (int i = 0; i < this.thirdItems.length; i++) {
                if (text.equals(this.thirdItems[i])) {
                    this.thirdIndex = i;
                }
            }
        }
    }

    /**
     * Receives the three chosen texts in wheel order.
     */
    public interface SelectListener {
        // 点击确认之后的回调
        public void onSelected(String one, String two, String thr);
    }
}
