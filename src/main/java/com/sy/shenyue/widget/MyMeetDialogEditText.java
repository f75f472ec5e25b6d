/*
 * EditText that keeps the cursor at the end of its text and swallows a touch-down arriving within
 * 500 ms of the previous one.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyMeetDialogEditText extends AppCompatEditText {

    public MyMeetDialogEditText(Context context) {
        super(context);
    }

    public MyMeetDialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMeetDialogEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 控制光标移动到最后位置
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //设置光标位置，这里将光标放置在文字的末尾
        setSelection(getText().length());
    }

    /**
     * 控制双击
     */
    private long lastClickTime = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long time = System.currentTimeMillis();
                // Example: downs at 1000 ms and 1300 ms are 300 ms apart, so the second is
                // consumed and never reaches the superclass. The timestamp is still updated, so a
                // quick third tap is consumed as well.
                if (time - lastClickTime < 500) {
                    lastClickTime = time;
                    return true;
                }
                lastClickTime = time;
        }

        return super.onTouchEvent(event);
    }
}
