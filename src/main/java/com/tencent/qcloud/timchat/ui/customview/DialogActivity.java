/*
 * Shows a modal notice with the text from the "title" extra. Both buttons first close every
 * activity through BaseAppManager. Login then opens the phone login screen, while exit just closes
 * this dialog too.
 */
package com.tencent.qcloud.timchat.ui.customview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.tencent.qcloud.timchat.R;

/**
 * 被踢下线或票据过期时的提示框：显示extra "title"的消息，可重新登录或退出应用
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_dialog_activity);
        // Touching outside does not close the dialog; together with the blocked back key, only the
        // buttons leave it.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.t_dialog_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.t_dialog_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing everything first means the back key cannot return to the screens of the
                // old session.
                BaseAppManager.getInstance().finishAll();
                startActivity(new Intent(DialogActivity.this, PhoneLoginActivity.class));
                finish();
            }
        });
        findViewById(R.id.t_dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAppManager.getInstance().finishAll();
                finish();
            }
        });
    }

    /**
     * The user must choose one of the two buttons.
     */
    @Override
    public void onBackPressed() {
    }
}
