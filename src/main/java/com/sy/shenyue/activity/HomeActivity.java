package com.sy.shenyue.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.dynamic.DynamicPullActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.precious.PreciousPullActivity;
import com.sy.shenyue.activity.sincere.SincerePullActivity;
import com.sy.shenyue.activity.travel.TravelPullActivity;
import com.sy.shenyue.dialog.PublishWindow;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.fragment.MineFragment;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

/**
 * The main screen: the date, community, messages and mine tabs over R.id.content, and the publish
 * trigger that opens PublishWindow. The messages and mine tabs, and publishing, need a login.
 * Extras: "tab" picks the tab to show; "logout" "1" with a "title" says why the login ended.
 */
public class HomeActivity extends BaseActivity implements PublishWindow.onBtnClickListener {

    /** Unread comment notices of dynamics, kept here so that feed lists created later show it. */
    public static int unreadCommentCount;

    /** The date tab; its sincere and one-touch pages look it up as meetFragment. */
    public Fragment dateFragment;
    public Fragment meetFragment;
    public Fragment communityFragment;
    public Fragment newsFragment;
    public Fragment mineFragment;
    private Fragment[] fragments;
    private Fragment current;
    private TextView[] tabs;
    private ImageView ivPublish;

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen builds its tabs anew below, so the restored ones are removed first.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content) {
                restored.remove(fragment);
            }
        }
        restored.commitNow();
        dateFragment = new DateFragment();
        meetFragment = dateFragment;
        communityFragment = new MeetAndCommunityFragment();
        newsFragment = new ConversationFragment();
        mineFragment = new MineFragment();
        fragments = new Fragment[]{dateFragment, communityFragment, newsFragment, mineFragment};
        tabs = new TextView[]{(TextView) findViewById(R.id.tabDate), (TextView) findViewById(R.id.tabCommunity),
                (TextView) findViewById(R.id.tabNews), (TextView) findViewById(R.id.tabMine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        ivPublish = (ImageView) findViewById(R.id.ivPublish);
        ivPublish.setOnClickListener(this);
        // The meet list in the date tab slides the community tab's top bar: that tab's views exist from the start.
        current = turnToFragment(null, communityFragment, "1");
        // The messages tab holds the IM listener that brings the feed its comment count: it is there from the start too.
        current = turnToFragment(current, newsFragment, "2");
        getSupportFragmentManager().executePendingTransactions();
        selectTab(0);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        selectTab(intent.getIntExtra("tab", 0));
        if ("1".equals(intent.getStringExtra("logout"))) {
            // The login ended elsewhere (another device, an expired signature): forget it here too.
            mPrefManager.saveLoginInfo(false, null, null, null, null, null);
            new AlertDialog.Builder(this).setMessage(intent.getStringExtra("title"))
                    .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToWithNoData(PhoneLoginActivity.class);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivPublish) {
            if (!mPrefManager.isLoggedIn()) {
                goToWithNoData(PhoneLoginActivity.class);
                return;
            }
            PublishWindow publishWindow = new PublishWindow(this, ivPublish);
            publishWindow.setListener(this);
            publishWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                selectTab(i);
            }
        }
    }

    /** Shows tab i; a guest who picks the messages or mine tab goes to login instead. */
    public void selectTab(int i) {
        if (i >= 2 && !mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
            return;
        }
        if (current != fragments[i]) {
            current = turnToFragment(current, fragments[i], String.valueOf(i));
        }
        for (int t = 0; t < tabs.length; t++) {
            tabs[t].setSelected(t == i);
        }
    }

    /** The status bar is translucent while the messages tab has nothing unread (ConversationFragment). */
    public void setStatusBarTranslucent(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Called after the user's state changed on the server (pinned to the top): the mine tab reloads it. */
    public void refreshUserState() {
        if (mineFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().detach(mineFragment).attach(mineFragment).commit();
        }
    }

    @Override
    public void onItem1Click() {
        goToWithNoData(DynamicPullActivity.class);
    }

    @Override
    public void onItem2Click() {
        goToWithNoData(TravelPullActivity.class);
    }

    @Override
    public void onItem3Click() {
        goToWithNoData(SincerePullActivity.class);
    }

    @Override
    public void onItem4Click() {
        goToWithNoData(PreciousPullActivity.class);
    }
}
