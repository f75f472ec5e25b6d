/*
 * Shows the profile of a user who sent a greeting, their message, and an input for replying.
 * onCreate reads the UserInfo and the incoming message from the intent, and fillUserInfo draws
 * both. The button handler trims the typed reply into greeting, and replySayHello posts it. A 200
 * code in the response body closes the screen; any other code shows the server's message.
 */
package com.sy.shenyue.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SayHelloRecommentActivity extends BaseActivity{

    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
    ImageView ivVideo;
    @InjectView(R.id.ivCar)
    ImageView ivCar;
    @InjectView(R.id.etText)
    EditText etText;
    @InjectView(R.id.tvSay)
    TextView tvSay;

    UserInfo targetUser;
    /**
     * Holds the other user's message from the "message" extra until btnSend overwrites it with the
     * trimmed reply. For example, "hello" from the intent is replaced when " ok " is typed, and
     * "ok" is sent.
     */
    String greeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before fillUserInfo, which needs targetUser non-null and prints
        // greeting into tvSay.
        targetUser = (UserInfo) getIntent().getSerializableExtra("userInfo");
        greeting = getIntent().getStringExtra("message");
        fillUserInfo();

        // swallow the enter key so the text stays on one line
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key event is consumed. A null event or any other key returns false
                // and keeps the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    private void fillUserInfo() {
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + targetUser.getAvatar());
        if(targetUser.isVip()){
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        userName.setText(targetUser.getNickname());
        tvAge.setText(targetUser.getAge());

        // Gender and the proof flags follow one rule, as isVip does above: only the exact string
        // "1" picks the first branch, and null falls to the second.
        if("1".equals(targetUser.getGender())){
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        }else{
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        if("1".equals(targetUser.getIdProve())){
            ivIdentity.setVisibility(View.VISIBLE);
        }else{
            ivIdentity.setVisibility(View.GONE);
        }
        if("1".equals(targetUser.getCarProve())){
            ivCar.setVisibility(View.VISIBLE);
        }else{
            ivCar.setVisibility(View.GONE);
        }
        if("1".equals(targetUser.getVideoProve())){
            ivVideo.setVisibility(View.VISIBLE);
        }else{
            ivVideo.setVisibility(View.GONE);
        }
        // Written once here, so later overwriting greeting with the reply does not change what
        // tvSay shows. A missing extra leaves greeting null, which the concatenation renders as
        // the text null.
        tvSay.setText("对方："+greeting);
    }

    @OnClick(R.id.btnRecommend)
    void btnSend() {
        greeting = etText.getText().toString().trim();
        // Whitespace-only input trims to empty, gets a toast and sends nothing, although greeting
        // has already been replaced by the empty string.
        if(TextUtils.isEmpty(greeting)){
            ToastUtil.show(this, "请输入内容");
        }else{
            replySayHello();
        }
    }

    void replySayHello() {
        // The argument order matches sending a greeting: the current user's id twice, the target's
        // id, then the reply text.
        RetrofitHelper.getInstance().getApi().replySayHello(mPrefManager.getUserId(), mPrefManager.getUserId(), targetUser.getId(), greeting).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                // On a non-2xx status, and in onFailure, only the loading view is hidden. The
                // typed reply stays in the field for another try.
                if(response.isSuccessful()){
                    if(response.body().getCode() == 200){
                        ToastUtil.show(SayHelloRecommentActivity.this, "回复成功");
                        finish();
                    }else{
                        ToastUtil.show(SayHelloRecommentActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_say_hello_recomment;
    }

    @Override
    public String getTitleText() {
        return "回复";
    }
}
