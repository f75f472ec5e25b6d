/*
 * Bottom dialog asking for a school name. Cancel just closes it, while complete checks the trimmed
 * input: blank input shows a toast and leaves the dialog open, and anything else goes to the
 * registered listener before the dialog closes.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.ToastUtil;

/**
 * 编辑学校Dialog
 */
public class UpdateSchoolDialog extends BottomDialog {

    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.tvComplete)
    TextView tvComplete;
    @InjectView(R.id.etWx)
    EditText etWx;

    private onMyListener listener;

    public UpdateSchoolDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick () {
        dismiss();
    }

    @OnClick(R.id.tvComplete)
    void onCompleteClick () {
        // Trimming first means whitespace-only input, such as "   ", counts as empty and keeps the
        // dialog open.
        if (TextUtils.isEmpty(etWx.getText().toString().trim())) {
            ToastUtil.show(getContext(), "您还没输入毕业院校哦~");
        } else {
            // With no listener set, the text is dropped but the dialog still closes.
            if (listener != null)
                listener.onComplete(etWx.getText().toString().trim());
            dismiss();
        }

    }

    public onMyListener getListener() {
        return listener;
    }

    public void setListener(onMyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_school_bottom_dialog;
    }

    public interface onMyListener {
        void onComplete(String school);
    }

}
