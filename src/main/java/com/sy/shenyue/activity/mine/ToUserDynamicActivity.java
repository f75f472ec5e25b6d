/*
 * Shows the mood feed of the user given by the "toUid" extra inside a DynamicFragment placed in
 * flDynamic. onCreate reuses a fragment the manager restored into that container, or creates one
 * for "getMyCommunityList" with that uid and adds it. It then triggers the fragment's onLazyLoad
 * from a delayed post. When the logged-in user is the target, it adds an "all comments" action
 * that opens DynamicCommentAllNewsActivity.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.dynamic.DynamicCommentAllNewsActivity;
import com.sy.shenyue.fragment.communitychildfragment.DynamicFragment;
import com.sy.shenyue.widget.TitleActionBar;

public class ToUserDynamicActivity extends BaseActivity {

    String targetUid;
    DynamicFragment dynamicFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_touser_dynamic;
    }

    @Override
    public String getTitleText() {
        return "心情动态";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUid = getIntent().getStringExtra("toUid");
        // After the activity is recreated, the manager restores the fragment itself, so looking it
        // up first keeps a second copy from being stacked in flDynamic.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.flDynamic);
        if (restored instanceof DynamicFragment) {
            dynamicFragment = (DynamicFragment) restored;
        } else {
            dynamicFragment =
                    DynamicFragment.newInstance("getMyCommunityList",targetUid);
            addFragment(dynamicFragment);
        }
        // commit() in addFragment is asynchronous. onLazyLoad runs 400 ms later instead of on a
        // fragment that may not be attached yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dynamicFragment.onLazyLoad();
            }
        }, 400);
         if (mPrefManager.isLoggedIn()) {
            // A null targetUid never matches, so the action is added only when the extra names the
            // logged-in user.
            if (mPrefManager.getUserId().equals(targetUid)) {
                getTitleActionBar().addAction(new TitleActionBar.ActionItem("所有评论", new TitleActionBar.Action() {
                    @Override
                    public void action(View view) {
                        goToWithNoData(DynamicCommentAllNewsActivity.class);
                    }
                }));
            }
        }
    }

    /**
     * Adds the fragment to flDynamic in a new transaction; it is attached only once the commit
     * runs.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.flDynamic, fragment);
          fragmentTransaction.commit();
    }
}
