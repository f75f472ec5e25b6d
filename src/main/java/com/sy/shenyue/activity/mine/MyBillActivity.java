/*
 * Shows the user's bill as two switchable lists in flContent, cash flow and gold flow. onCreate
 * adds only the cash list; each tab label then hides every list that exists and shows the chosen
 * one, creating the gold list the first time it is asked for. Lists are kept and toggled rather
 * than replaced, so each keeps its state while the other is visible.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.fragment.mybill.GoldFlowFrament;
import com.sy.shenyue.fragment.mybill.MoenyFlowFrament;

/**
 * 我的账单
 */
public class MyBillActivity extends BaseActivity {

    //余额账户
    @InjectView(R.id.tvBalanceAccount)
    TextView tvBalanceAccount;
    //金币账户
    @InjectView(R.id.tvGoldAccount)
    TextView tvGoldAccount;

    //现金流水
    MoenyFlowFrament moneyFlowFragment;
    //金币流水
    GoldFlowFrament goldFlowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMoneyFlow();
    }


    /**
     * Also sets moneyFlowFragment, so the first tap on the balance tab only hides and shows
     * instead of adding a second cash list.
     */
    private void initMoneyFlow() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A recreated screen drops the restored lists, so only the new cash flow list shows.
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.flContent) {
                transaction.remove(restored);
            }
        }
        moneyFlowFragment = new MoenyFlowFrament();
        transaction.add(R.id.flContent,moneyFlowFragment);
        transaction.commit();
    }

    //余额账户
    @OnClick(R.id.tvBalanceAccount)
    void tvBalanceAccount() {
        // The chosen tab is drawn with c1 and the other with c10; tvGoldAccount swaps the pair.
        tvBalanceAccount.setTextColor(getResources().getColor(R.color.c1));
        tvGoldAccount.setTextColor(getResources().getColor(R.color.c10));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);

        if (moneyFlowFragment == null) {
            moneyFlowFragment = new MoenyFlowFrament();
            transaction.add(R.id.flContent, moneyFlowFragment);
        }

        transaction.show(moneyFlowFragment);
        transaction.commit();

    }

    //金币账户
    @OnClick(R.id.tvGoldAccount)
    void tvGoldAccount() {
        tvBalanceAccount.setTextColor(getResources().getColor(R.color.c10));
        tvGoldAccount.setTextColor(getResources().getColor(R.color.c1));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);

        // Example: the first gold tap hides the cash list, adds a new gold list and shows it in
        // one commit; later taps reuse the same instance.
        if (goldFlowFragment == null) {
            goldFlowFragment = new GoldFlowFrament();
            transaction.add(R.id.flContent, goldFlowFragment);
        }

        transaction.show(goldFlowFragment);
        transaction.commit();
    }

    /**
     * The null checks matter because goldFlowFragment stays null until the gold tab is first
     * tapped.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (goldFlowFragment != null)
            transaction.hide(goldFlowFragment);

        if (moneyFlowFragment != null)
            transaction.hide(moneyFlowFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public String getTitleText() {
        return "我的账单";
    }

}
