/*
 * Hosts one EvaluateFragment for the user id passed in the "toUid" extra, placed in the flDynamic
 * container of the reused dynamic-list layout under the title "印象".
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.fragment.EvaluateFragment;

/**
 * 更多印象
 */
public class MoreEvaluationActivity extends BaseActivity {

    /**
     * Read once in onCreate; null when the caller sets no "toUid" extra, and passed on unchanged.
     */
    String toUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toUserId = getIntent().getStringExtra("toUid");
        // On recreation the fragment manager restores the fragment already added, so adding only
        // on a fresh start keeps a single copy in flDynamic.
        if (savedInstanceState == null) {
            showFragment(EvaluateFragment.newInstance("1", toUserId));
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.flDynamic, fragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_touser_dynamic;
    }

    @Override
    public String getTitleText() {
        return "印象";
    }
}
