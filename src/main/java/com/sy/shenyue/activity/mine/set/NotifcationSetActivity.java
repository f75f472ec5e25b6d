/*
 * Edits six notification preferences with switches and mirrors each switch into a "1"/"0" string
 * flag, then sends the flags to the server when the user leaves. onCreate loads each switch from
 * mPrefManager, registers this activity as listener, and seeds the flags by calling
 * onCheckedChanged for every switch. Both the title back action and the hardware back key call
 * submitSettings before onBackPressed. Only a received response writes the switch states back to
 * mPrefManager.
 */
package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifcationSetActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    @InjectView(R.id.sbAvoid)
    SwitchButton sbAvoid;
    @InjectView(R.id.sbVoice)
    SwitchButton sbVoice;
    @InjectView(R.id.sbShock)
    SwitchButton sbShock;
    @InjectView(R.id.sbNews)
    SwitchButton sbNews;
    @InjectView(R.id.sbGift)
    SwitchButton sbGift;
    @InjectView(R.id.sbInvitation)
    SwitchButton sbInvitation;

    /**
     * Each flag holds "1" or "0", set in onCreate and on each change through onCheckedChanged.
     */
    private String avoidFlag, voiceFlag, shockFlag, newsFlag, giftFlag, invitationFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /**
         * 设置开关状态
         *    public void setChecked(boolean checked)
         *
         * 添加开关状态监听
         *    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
         *
         * 获取开关状态
         *    public boolean isChecked()
         */
        sbAvoid.setOnCheckedChangeListener(this);
        sbAvoid.setChecked(mPrefManager.getNotDisturb());
        sbVoice.setOnCheckedChangeListener(this);
        sbVoice.setChecked(mPrefManager.getVoice());
        sbShock.setOnCheckedChangeListener(this);
        sbShock.setChecked(mPrefManager.getVibration());
        sbNews.setOnCheckedChangeListener(this);
        sbNews.setChecked(mPrefManager.getMessage());
        sbGift.setOnCheckedChangeListener(this);
        sbGift.setChecked(mPrefManager.getGift());
        sbInvitation.setOnCheckedChangeListener(this);
        sbInvitation.setChecked(mPrefManager.getEngagement());
        // setChecked reports nothing to the listener, so each flag starts from the saved state here.
        for (SwitchButton sb : new SwitchButton[]{sbAvoid, sbVoice, sbShock, sbNews, sbGift, sbInvitation}) {
            // Calling the listener directly for each switch sets every flag before submitSettings
            // can build a request. For example, a saved false for sbVoice gives voiceFlag "0".
            onCheckedChanged(sb, sb.isChecked());
        }

        // This back action and onKeyDown both submit before leaving, so changes are sent whichever
        // way the user goes back.
        getTitleActionBar().setBackAction(new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                //提交设置
                submitSettings();
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifcation_set;
    }

    @Override
    public String getTitleText() {
        return "通知设置";
    }

    void submitSettings() {
        // Sends the six flags in switch order plus the privacy setting. This screen does not edit
        // privacy, so it is read from mPrefManager and turned into "1" or "0". The call is
        // asynchronous, so its callbacks arrive after the caller has already run onBackPressed.
        RetrofitHelper.getInstance().getApi().updateUserSetting(mPrefManager.getUserId(), avoidFlag, voiceFlag, shockFlag, newsFlag, giftFlag, invitationFlag, mPrefManager.getPrivacy() ? "1" : "0").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LogUtil.debug("mine", "sbAvoid.isChecked()===" + sbAvoid.isChecked());
                // Saves the switches' current states, with privacy unchanged, so the next visit
                // starts from them. Retrofit calls onResponse for any HTTP reply, error statuses
                // included.
                mPrefManager.saveSettings(sbAvoid.isChecked(), sbVoice.isChecked(), sbShock.isChecked(), sbNews.isChecked(), sbGift.isChecked(), sbInvitation.isChecked(), mPrefManager.getPrivacy());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default key handling does not run on top of
        // the explicit onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitSettings();
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Maps each switch id to its flag: checked gives "1" and unchecked gives "0". A view with
        // any other id changes nothing.
        switch (view.getId()) {
            case R.id.sbAvoid:
                if (isChecked) {
                    avoidFlag = "1";
                } else {
                    avoidFlag = "0";
                }
                LogUtil.debug("mine", "sbAvoid===" + sbAvoid.isChecked());
                break;
            case R.id.sbVoice:
                if (isChecked) {
                    voiceFlag = "1";
                } else {
                    voiceFlag = "0";
                }
                break;
            case R.id.sbShock:
                if (isChecked) {
                    shockFlag = "1";
                } else {
                    shockFlag = "0";
                }
                break;
            case R.id.sbNews:
                if (isChecked) {
                    newsFlag = "1";
                } else {
                    newsFlag = "0";
                }
                break;
            case R.id.sbGift:
                if (isChecked) {
                    giftFlag = "1";
                } else {
                    giftFlag = "0";
                }
                break;
            case R.id.sbInvitation:
                if (isChecked) {
                    invitationFlag = "1";
                } else {
                    invitationFlag = "0";
                }
                break;
        }
    }
}
