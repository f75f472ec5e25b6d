/*
 * A screen where the user edits one short text from the launching intent and returns it to the
 * caller under "tag". The intent's "type" sets a length limit. In that limit, characters from ' '
 * to 'z' count as one unit and all others as two. A text watcher cuts the input once it passes the
 * limit. The confirm action rejects blank input and otherwise finishes with the trimmed,
 * whitespace-normalized text.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.TitleActionBar;

public class EditActivity extends BaseActivity {

    @InjectView(R.id.editText)
    EditText editText;
    @InjectView(R.id.tvTextTotal)
    TextView tvTextTotal;
    private String title = "";
    private String content = "";
    private int type = 0;
    private int maxLength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title, the starting text and the type all come from the launching intent. The cursor
        // is then placed after the last character of "contentStr".
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("contentStr");
        type = getIntent().getIntExtra("type", 0);
        getTitleActionBar().setTitle(title);
        editText.setText(content);
        editText.setSelection(content.length());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent event) {
                // Returns true, marking the action as handled, only for Enter key events. IME
                // action presses that arrive with a null event get the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // The limit is counted in two-unit characters. Types 1, 3 and 4 allow 8, and types 2 and 5
        // allow 30. Any other type leaves it at 0.
        if (1 == type) {
            maxLength = 8;
        } else if (2 == type) {
            maxLength = 30;
        } else if (3 == type) {
            maxLength = 8;
        } else if (4 == type) {
            maxLength = 8;
        } else if (5 == type) {
            maxLength = 30;
        }
        // For type 1 this reads 16 characters or 8 Chinese characters.
        tvTextTotal.setText("最大长度为" + maxLength * 2 + "个字符或" + maxLength
                + "个汉字");

        // The confirm action shows a toast when the trimmed text is empty. Otherwise it returns
        // RESULT_OK and closes the screen.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(EditActivity.this, "您还没输入哦~");
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("tag", MyUtils.normalizeWhitespace(content));
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        }));
        // The watcher is added after setText(content), so the prefilled text is not cut by it.
        addLengthWatcher();
    }

    void addLengthWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private int previousStart;
            private int previousCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable edt = editText.getText();
                // The count runs over the trimmed text, so leading and trailing spaces are free.
                // Because the cut is taken from this trimmed string, those spaces are also lost
                // when a cut happens.
                String str = edt.toString().trim();
                // The cursor position is saved before the text is replaced, and it is clamped to
                // the new length afterwards.
                int selectionStart = Selection.getSelectionEnd(edt);
                int length = 0;
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    // characters from ' ' to 'z' count once, everything else twice
                    if (c >= ' ' && c <= 'z') {
                        length += 1;
                    } else {
                        length += 2;
                    }
                    // Example with maxLength 8, a limit of 16 units. Eight Chinese characters
                    // reach 16 units. A ninth makes 18 at i = 8, so substring(0, 8) keeps the
                    // first eight.
                    if (length > maxLength * 2) {
                        String newStr = str.substring(0, i);
                        // setText fires this listener again. The shortened text fits the limit, so
                        // that second pass cuts nothing.
                        editText.setText(newStr);
                        edt = editText.getText();
                        if (selectionStart > edt.length()) {
                            selectionStart = edt.length();
                        }
                        Selection.setSelection(edt, selectionStart);
                        ToastUtil.show(EditActivity.this, "最大长度为" + maxLength * 2 + "个字符或"
                                + maxLength + "个汉字");
                        break;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    public String getTitleText() {
        // Returns the intent's title once onCreate has read it, and "" before that.
        return title;
    }
}
