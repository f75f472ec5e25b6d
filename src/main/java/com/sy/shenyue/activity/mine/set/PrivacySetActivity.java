package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:    隐私设置界面
 */
public class PrivacySetActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {


    /**
     * Bound by PrivacySetActivity$$ViewInjector, so the switch is already set when onCreate runs
     * after super.
     */
    @InjectView(R.id.sbPrivate)
    SwitchButton sbPrivate;


    /**
     * Holds "1" or "0", the same encoding used for the other switches sent to updatePrivacy.
     */
    String privateValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached before the initial setChecked, so any callback that call fires
        // updates privateValue. It fires none when the state does not change, so privateValue is
        // also set from the switch afterwards.
        sbPrivate.setOnCheckedChangeListener(this);
        sbPrivate.setChecked(mPrefManager.getPrivacy());
        privateValue = sbPrivate.isChecked() ? "1" : "0";
        getTitleActionBar().setBackAction(new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                submitSettings();
                onBackPressed();
            }
        });
    }

    /** 提交全部开关设置，成功后保存到本地 */
    void submitSettings() {
        // The arguments are positional. The fifth switch is passed before the fourth here, while
        // saveSettings takes them in its own order.
        RetrofitHelper.getInstance().getApi().updateUserSetting(mPrefManager.getUserId(),
                mPrefManager.getNotDisturb()?"1":"0",
                mPrefManager.getVoice()?"1":"0",
                mPrefManager.getVibration()?"1":"0",
                mPrefManager.getMessage()?"1":"0",
                mPrefManager.getGift()?"1":"0",
                mPrefManager.getEngagement()?"1":"0",
                privateValue)
                .enqueue(new Callback<BaseResponse>() {
                    // This runs for every HTTP response, but switches are saved locally only for
                    // a successful status code. A network failure saves nothing.
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        mPrefManager.saveSettings(
                                mPrefManager.getNotDisturb(),
                                mPrefManager.getVoice(),
                                mPrefManager.getVibration(),
                                mPrefManager.getMessage(),
                                mPrefManager.getGift(),
                                mPrefManager.getEngagement(),
                                sbPrivate.isChecked());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. Every other key goes to the default handling.
        boolean toRet = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The request is only enqueued, so the screen starts closing before the reply
                // arrives.
                submitSettings();
                onBackPressed();
                break;
            default:
                toRet = super.onKeyDown(keyCode, event);
                break;
        }
        return toRet;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sbPrivate:
                if (isChecked) {
                    privateValue = "1";
                } else {
                    privateValue = "0";
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_set;
    }

    @Override
    public String getTitleText() {
        return "隐私设置";
    }
}
