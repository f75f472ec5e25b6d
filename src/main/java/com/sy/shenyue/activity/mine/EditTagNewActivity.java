/*
 * Shows a list backed by EditTagListAdapter and a button that opens a text-input dialog. onCreate
 * gives the RecyclerView a vertical LinearLayoutManager, fixed size and no nested scrolling, then
 * attaches the adapter. The button, bound by the view injector, calls showInputDialog. In that
 * dialog the left button accepts non-empty text and the right button cancels.
 */
package com.sy.shenyue.activity.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.EditTagListAdapter;
import com.sy.shenyue.utils.ToastUtil;

public class EditTagNewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_tag_new;
    }

    @Override
    public String getTitleText() {
        return "添加标签";
    }


    @InjectView(R.id.rvMyInvitationList)
    RecyclerView rvMyInvitationList;


    EditTagListAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvMyInvitationList.setHasFixedSize(true);

        tagAdapter = new EditTagListAdapter();

        rvMyInvitationList.setLayoutManager(new LinearLayoutManager(this));
        rvMyInvitationList.setAdapter(tagAdapter);
        rvMyInvitationList.setNestedScrollingEnabled(false);


        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, final View view, int i) {
            }
        });


    }


    /**
     * Wired to the R.id.btn click by the view injector.
     */
    @OnClick(R.id.btn)
    void btn() {
        showInputDialog();
    }

    private void showInputDialog() {

        // The dialog is shown first, and then its window content is replaced with the same layout.
        // So the button and field lookups below must come after setContentView to find the views
        // actually on screen.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setView(LayoutInflater.from(this).inflate(R.layout.alert_dialog_with_edit, null));
        builder.show();
        // Asks for the soft keyboard to be visible whenever the dialog window shows, so the field
        // can be typed into at once.
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        builder.getWindow().setContentView(R.layout.alert_dialog_with_edit);
        Button btnLeft = (Button) builder.findViewById(R.id.btnLeft);
        Button btnRight = (Button) builder.findViewById(R.id.btnRight);
        final EditText editText = (EditText) builder.findViewById(R.id.edit);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open and shows a toast. Otherwise the dialog closes
                // and the typed text appears in a long toast.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show(EditTagNewActivity.this, "输入内容不能为空哦~");
                } else {
                    builder.dismiss();
                    Toast.makeText(EditTagNewActivity.this, editText.getText().toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without reading the field.
                builder.dismiss();
            }
        });
    }

}
