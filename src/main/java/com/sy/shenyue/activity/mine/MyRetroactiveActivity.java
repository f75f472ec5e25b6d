/*
 * Shows the current month's sign-in record as a seven-column calendar and lets the user spend a
 * make-up sign-in. Each onResume fetches the record, which refills the grid and sets repairCount
 * and continuousSignDays. Tapping the sign row reads repairCount and either posts a repair request
 * or, with none left, shows a toast for VIP users or a VIP purchase dialog for others. A
 * successful repair updates the labels at once from the cached streak, then fetches the record
 * again so the grid and repairCount come from the server.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.MySignListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.SignRetroactiveSuccessDailog;
import com.sy.shenyue.dialog.SignRuleDialog;
import com.sy.shenyue.dialog.SignSuccessShareDialog;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.MyRepairSignInResponse;
import com.sy.shenyue.vo.SignInRecordResponse;
import com.sy.shenyue.vo.SignInRecordVO;
import com.sy.shenyue.vo.SignInVO;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRetroactiveActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_retroactive;
    }

    @Override
    public String getTitleText() {
        return "补签";
    }

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tvToday)
    TextView tvToday;
    @InjectView(R.id.tvSign)
    TextView tvSign;
    @InjectView(R.id.tvSignContinuty)
    TextView tvSignContinuty;

    private MySignListAdapter adapter;
    /**
     * Only the record fetch sets this, and llSign reads it. A repair does not lower it here; the
     * new count arrives with the fetch that follows the repair.
     */
    private int repairCount;//补签的次数
    private int continuousSignDays;//连续签到天数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One column per weekday, so the number of blank cells placed first decides which column
        // day 1 falls in.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        // Zero dp converts to zero px, so the cells touch; the 7 passed to the decoration matches
        // the span count.
        int divider = PxToDp.dpToPx(this, 0f);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(7, divider, false));
        adapter = new MySignListAdapter();
        adapter.init();
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in nested scrolling as a child.
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, the count and streak are fetched again after
        // returning from another screen, such as BuyVIPActivity.
        loadSignRecord();
    }

    /**
     * Builds the calendar list as blank cells followed by the server's day records. It stores
     * repairCount and continuousSignDays for llSign and repairSign.
     */
    private void loadSignRecord() {
        RetrofitHelper.getInstance().getApi().getSignInRecord(mPrefManager.getUserId()).enqueue(new Callback<SignInRecordResponse>() {
            @Override
            public void onResponse(Call<SignInRecordResponse> call, Response<SignInRecordResponse> response) {
                // A reply without a success HTTP status is dropped with no message; among
                // successful replies, only a body code of 200 updates the screen.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        SignInRecordResponse data = response.body().getDatas();
                        SignInVO signInVO = data.getSignInVO();
                        repairCount = Integer.valueOf(signInVO.getRepairCount());
                        String fastDayOfWeekNum = signInVO.getFastDayOfWeekNum();
                        List<SignInRecordVO> allList = new ArrayList<>();
                        // empty cells before the first day of the month
                        SignInRecordVO vo = new SignInRecordVO();
                        // With fastDayOfWeekNum "3", three blank cells come first and day 1 fills
                        // the fourth column. The same vo object serves as every blank cell.
                        for (int j = 0; j < Integer.valueOf(fastDayOfWeekNum); j++) {
                            vo.setDayNum("");
                            vo.setSignIn(false);
                            vo.setToDay("");
                            allList.add(vo);
                        }
                        // With a null or empty day list, the blank cells are built but the adapter
                        // keeps the data it had.
                        if (signInVO.getSignInRecordVOList() != null && !signInVO.getSignInRecordVOList().isEmpty()) {
                            allList.addAll(signInVO.getSignInRecordVOList());
                            adapter.setNewData(allList);
                        }
                        tvToday.setText(data.getSignInVO().getToDay());
                        tvSignContinuty.setText("连续签到" + signInVO.getContinuitySignIn() + "天");
                        // Cached so that repairSign can show the streak plus one before its
                        // follow-up fetch returns.
                        continuousSignDays = Integer.valueOf(signInVO.getContinuitySignIn());
                    } else {
                        ToastUtil.show(MyRetroactiveActivity.this, response.body().getMsg());
                    }
                }
            }

            // A failed request leaves the screen and repairCount as they were and shows a message.
            @Override
            public void onFailure(Call<SignInRecordResponse> call, Throwable t) {
                ToastUtil.show(MyRetroactiveActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @OnClick(R.id.tvSignRule)
    void tvSignRule() {
        SignRuleDialog signRuleDialog = new SignRuleDialog(MyRetroactiveActivity.this);
        signRuleDialog.showRule("补签规则", "1、每月补签上限为5次\n 2、优先补签最近未签到日期 \n 3、补签所获得的金币与签到一致");
    }

    @OnClick(R.id.llSign)
    void llSign() {
        // Before the first fetch returns, repairCount is still 0, so a tap takes the no-count
        // branch.
        if (repairCount > 0) {
            repairSign();
        } else {
            if (mPrefManager.isVip()) {
                ToastUtil.show(MyRetroactiveActivity.this, "您剩余补签次数为0");
            } else {
                showVipDialog();
            }
        }
    }

    /**
     * Confirm closes this dialog and opens the share dialog with a null gold amount; the cancel
     * text is set but no listener is added here.
     */
    private void showShareDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitleView().setText("温馨提示");
        dialog.getContentView().setText("您剩余补签次数为0\n 您可以通过分享获得补签机会");
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setText("分享");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SignSuccessShareDialog signSuccessShareDialog = new SignSuccessShareDialog(MyRetroactiveActivity.this,null);
                signSuccessShareDialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Cancel only closes the dialog. Confirm opens BuyVIPActivity and then closes it.
     */
    private void showVipDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitleView().setText("温馨提示");
        dialog.getContentView().setText("您剩余补签次数为0\n VIP每月可免费获得3次补签机会");
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setText("充值VIP");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToWithNoData(BuyVIPActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the loading view and posts the repair. On code 200 it marks the label as signed, shows
     * the cached streak plus one, fetches the record again and opens a success dialog. That dialog
     * gets the gold and the two remaining counts from the reply.
     */
    private void repairSign() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().repairSignIn(mPrefManager.getUserId()).enqueue(new Callback<MyRepairSignInResponse>() {
            @Override
            public void onResponse(Call<MyRepairSignInResponse> call, final Response<MyRepairSignInResponse> response) {
                // Once the activity is finishing, the reply is dropped, so no view or dialog is
                // touched after the screen closes.
                if (!isFinishing()) {
                    hidnLoadingView();
                    if (response.isSuccessful()) {
                        if (response.body().getCode() == 200) {
                            tvSign.setText("已签到");
                            // For example, a cached streak of 4 shows 5 until the follow-up fetch
                            // replaces it with the server's value.
                            tvSignContinuty.setText("连续签到" + String.valueOf(continuousSignDays + 1) + "天");
                            String giveGold = response.body().getDatas().getGiveGold();
                            response.body().getDatas().getRepairCount();
                            String surplusRepairCount = response.body().getDatas().getSurplusRepairCount();
                            String repairRemainCount = response.body().getDatas().getRepairRemainCount();
                            // This fetch is also how repairCount drops after a repair, since this
                            // path leaves it unchanged.
                            loadSignRecord();
                            SignRetroactiveSuccessDailog signSucessDialog = new SignRetroactiveSuccessDailog(MyRetroactiveActivity.this);
                            signSucessDialog.showSuccess(giveGold, surplusRepairCount, repairRemainCount);
                            // Confirm on the success dialog opens the share dialog with the gold
                            // from this same reply.
                            signSucessDialog.setListener(new SignRetroactiveSuccessDailog.OnClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    SignSuccessShareDialog signSuccessShareDialog = new SignSuccessShareDialog(MyRetroactiveActivity.this, response.body().getDatas().getGiveGold());
                                    signSuccessShareDialog.show();
                                }
                            });
                        } else {
                            ToastUtil.show(MyRetroactiveActivity.this, response.body().getMsg());
                        }
                    } else {
                        ToastUtil.show(MyRetroactiveActivity.this, "网络异常，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyRepairSignInResponse> call, Throwable t) {
                // Hides the loading view and shows a network message; the labels and repairCount
                // stay as they were.
                hidnLoadingView();
                ToastUtil.show(MyRetroactiveActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
