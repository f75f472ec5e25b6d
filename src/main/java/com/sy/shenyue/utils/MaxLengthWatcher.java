package com.sy.shenyue.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText within maxLength width units: a character up to '~' counts 1, any other
 * (Chinese) counts 2. Longer text is cut in place (editText's own text) and the user is told the
 * limit.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLength;
    private final Context context;

    public MaxLengthWatcher(int maxLength, EditText editText, Context context) {
        this.maxLength = maxLength;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int units = 0;
        for (int i = 0; i < s.length(); i++) {
            units += s.charAt(i) <= '~' ? 1 : 2;
            if (units > maxLength) {
                s.delete(i, s.length());
                ToastUtil.show(context, "最大长度为" + maxLength + "个字符或" + maxLength / 2 + "个汉字");
                return;
            }
        }
    }
}
