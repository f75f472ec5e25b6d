/*
 * Shows the current month's daily sign-in calendar, lets the user sign in for today, and offers a
 * title action that opens MyRetroactiveActivity. The record is fetched in onCreate; it fills the
 * seven-column grid and sets toDaySigned and continuousSignDays. Tapping the sign row either shows
 * an already-signed toast or posts a sign-in. A successful sign-in sets the label and flag here,
 * shows the streak plus one, fetches the record again and opens a reward dialog.
 */
package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.MySignListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.SignRuleDialog;
import com.sy.shenyue.dialog.SignSuccessShareDialog;
import com.sy.shenyue.dialog.SignSucessDialog;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.MySignResponse;
import com.sy.shenyue.vo.SignInRecordResponse;
import com.sy.shenyue.vo.SignInRecordVO;
import com.sy.shenyue.vo.SignInVO;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySignActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sign;
    }

    @Override
    public String getTitleText() {
        return "签到";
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
     * Held as the server's string and null until a fetch sets it; signIn checks it before adding
     * one.
     */
    private String continuousSignDays;
    /**
     * False until the fetch returns, so a tap before then posts a sign-in.
     */
    private boolean toDaySigned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        int divider = PxToDp.dpToPx(this, 0f);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(7, divider, false));
        adapter = new MySignListAdapter();
        adapter.init();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Fetched here rather than in onResume, so returning from the make-up screen does not
        // refetch this calendar.
        loadSignRecord();


        // Adds a title bar action that opens the make-up sign-in screen.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("补签", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                goToWithNoData(MyRetroactiveActivity.class);
            }
        }));
    }

    private void loadSignRecord() {
        RetrofitHelper.getInstance().getApi().getSignInRecord(mPrefManager.getUserId()).enqueue(new Callback<SignInRecordResponse>() {
            @Override
            public void onResponse(Call<SignInRecordResponse> call, Response<SignInRecordResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        SignInRecordResponse data = response.body().getDatas();
                        SignInVO signInVO = data.getSignInVO();
                        String fastDayOfWeekNum = signInVO.getFastDayOfWeekNum();
                        // A missing or empty first-weekday value becomes "1", giving one blank
                        // cell before day 1.
                        fastDayOfWeekNum = TextUtils.isEmpty(fastDayOfWeekNum) ? "1" : fastDayOfWeekNum;
                        List<SignInRecordVO> allList = new ArrayList<>();
                        // empty cells before the first day of the month
                        SignInRecordVO vo = new SignInRecordVO();
                        // For example, "2" adds two blank cells, so day 1 fills the third column.
                        // The same vo object serves as every blank cell.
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
                        // llSign reads this flag: when it is true, a tap shows a toast instead of
                        // posting.
                        toDaySigned = signInVO.isToDayIsSignIn();
                        if (signInVO.isToDayIsSignIn()) {
                            tvSign.setText("已签到");
                        } else {
                            tvSign.setText("签到");
                        }
                        tvSignContinuty.setText("连续签到" + signInVO.getContinuitySignIn() + "天");
                        continuousSignDays = signInVO.getContinuitySignIn();
                    } else {
                        ToastUtil.show(MySignActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<SignInRecordResponse> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.tvSignRule)
    void tvSignRule() {
        // Only shows fixed rule text in a dialog; nothing is fetched.
        SignRuleDialog signRuleDialog = new SignRuleDialog(MySignActivity.this);
        signRuleDialog.showRule("签到规则", "1、每日签到获得1-10金币的随机奖励\n 2、连续签到一个自然月将再获得1000金币奖励 \n 3、奖励金币可用于购买礼物赠送ta人，不可提现、邀约、转赠\n 4、签到赠送金币不收取扣点，但以礼物形式送出后平台会收取相应手续费");
    }

    @OnClick(R.id.llSign)
    void llSign() {
        if (toDaySigned) {
            ToastUtil.show(MySignActivity.this, "您今天已经签到啦~");
        } else {
            signIn();
        }
    }

    /**
     * Shows the loading view and posts today's sign-in. On code 200 it updates the label, streak
     * and flag, fetches the record again and shows the gold from the reply.
     */
    private void signIn() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().signIn(mPrefManager.getUserId()).enqueue(new Callback<MySignResponse>() {
            @Override
            public void onResponse(Call<MySignResponse> call, final Response<MySignResponse> response) {
                // Once the activity is finishing, the reply is dropped, so no view or dialog is
                // touched after the screen closes.
                if (!isFinishing()) {
                    hidnLoadingView();
                    if (response.isSuccessful()) {
                        if (response.body().getCode() == 200) {
                            tvSign.setText("已签到");
                            // This is shown only when continuousSignDays has been set by a finished
                            // loadSignRecord. The value shown here is replaced when the reload
                            // below returns.
                            if (!TextUtils.isEmpty(continuousSignDays)) {
                                // A cached streak of "4" shows 5.
                                tvSignContinuty.setText("连续签到" + String.valueOf(Integer.valueOf(continuousSignDays) + 1) + "天");
                            }
                            // Set before the follow-up fetch, so a tap while it runs gets the
                            // toast rather than a second request.
                            toDaySigned = true;
                            loadSignRecord();
                            SignSucessDialog signSucessDialog = new SignSucessDialog(MySignActivity.this);
                            signSucessDialog.showReward(response.body().getDatas().getGiveGold());
                            // Share on the reward dialog opens the share dialog with the gold from
                            // this same reply.
                            signSucessDialog.setListener(new SignSucessDialog.OnClickListener() {
                                @Override
                                public void onShare() {
                                    SignSuccessShareDialog signSuccessShareDialog = new SignSuccessShareDialog(MySignActivity.this, response.body().getDatas().getGiveGold());
                                    signSuccessShareDialog.show();
                                }
                            });
                        } else {
                            ToastUtil.show(MySignActivity.this, response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MySignResponse> call, Throwable t) {
                // Only the loading view is hidden; the label and flag keep their earlier values.
                hidnLoadingView();
            }
        });
    }
}
