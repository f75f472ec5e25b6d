/*
 * Six-box code entry: typing goes into a cursorless EditText from the inflated layout, and after
 * each edit its text is copied one character per TextView box. The same watcher caches the text
 * for getEditContent and tells the registered listener whether the entry has reached the code
 * length. The listener can be set at any time; edits made before it is set only update the boxes.
 */
package com.sy.shenyue.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.shenyue.R;

public class MeetCodeView extends RelativeLayout {
    /**
     * This value also sizes codeViews, but the constructor fills only indices 0 to 5, so a larger
     * value leaves null boxes that the watcher loop would dereference.
     */
    private static int codeLength = 6;
    private TextView[] codeViews;
    private EditText editText;
    /**
     * Null until the first text change, so getEditContent returns null before any input.
     */
    private String editContent;
    private InputCompleteListener inputCompleteListener;


    public MeetCodeView(Context context) {
        this(context, null);
    }

    public MeetCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetCodeView(final Context context,
                          AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first so that the boxes and the edit field exist for the
        // findViewById calls below.
        View.inflate(context, R.layout.view_verify_code, this);
        codeViews = new TextView[codeLength];
        codeViews[0] = (TextView) findViewById(R.id.tv_0);
        codeViews[1] = (TextView) findViewById(R.id.tv_1);
        codeViews[2] = (TextView) findViewById(R.id.tv_2);
        codeViews[3] = (TextView) findViewById(R.id.tv_3);
        codeViews[4] = (TextView) findViewById(R.id.tv_4);
        codeViews[5] = (TextView) findViewById(R.id.tv_5);

        editText = (EditText) findViewById(R.id.edit_text_view);
        //隐藏光标
        editText.setCursorVisible(false);

        addTextWatcher();

    }



    private void addTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editContent = editText.getText().toString();
                if (inputCompleteListener != null) {
                    // Any length of six or more counts as complete, so extra characters still
                    // report complete while only the first six are shown.
                    if (editContent.length() >= codeLength) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        inputCompleteListener.onInputIncomplete();
                    }
                }
                // Example: the text "123" fills boxes 0 to 2 with 1, 2 and 3 and clears boxes 3 to
                // 5, so deleted characters also empty their boxes.
                for (int i = 0; i < codeLength; i++) {
                    if (i < editContent.length()) {
                        codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                    } else {
                        codeViews[i].setText("");
                    }
                }
            }

        });
    }

    /*
     * 输入完成的自定义监听器
     */
    public interface InputCompleteListener {
        void onInputComplete();
        void onInputIncomplete();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return editContent;
    }

}
