/*
 * Shows a help-and-feedback menu and routes each row tap to its destination. onMenuClicked
 * switches on the tapped view's id. Six rows open WebViewActivity with a "webUrl" extra naming a
 * help page and start it through the base class's right-entry animation helper. The feedback row
 * opens OpinionActivity through goToWithNoData. The click bindings in HelpActivity$$ViewInjector,
 * the id list in the OnClick annotation and the switch cases must stay in step.
 */
package com.sy.shenyue.activity.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.WebViewActivity;

public class HelpActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public String getTitleText() {
        return "帮助与反馈";
    }

    /**
     * An id listed here with no matching case does nothing when tapped. The local intent is never
     * used for the feedback row, which passes the class to goToWithNoData instead.
     */
    @OnClick({R.id.rlHowToVip, R.id.rlWithdraw, R.id.rlHowToBuyGold, R.id.rlHowToEdit, R.id.rlInvitationSafe, R.id.rlAppeal, R.id.rlOpinion})
    void onMenuClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rlHowToVip:
                // The six help-page cases repeat the same three steps and differ only in the page
                // string passed under the "webUrl" key.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/VIP.html");
                startActivityWithAnimation_FromRightEnter(intent);
                break;
            case R.id.rlWithdraw:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/Withdrawals.html");
                startActivityWithAnimation_FromRightEnter(intent);
                break;
            case R.id.rlHowToBuyGold:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/Gold.html");
                startActivityWithAnimation_FromRightEnter(intent);
                break;
            case R.id.rlHowToEdit:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/personal-data.html");
                startActivityWithAnimation_FromRightEnter(intent);
                break;
            case R.id.rlInvitationSafe:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/security.html");
                startActivityWithAnimation_FromRightEnter(intent);
                break;
            case R.id.rlAppeal:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", "http://resource.example/html/Appeal.html");
                startActivityWithAnimation_FromRightEnter(intent);
                break;
            case R.id.rlOpinion:
                goToWithNoData(OpinionActivity.class);
                break;
        }
    }
}
