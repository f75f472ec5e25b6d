/*
 * Shows a chosen user's profile summary and lets the current user send them a typed greeting.
 * onCreate takes the target UserInfo from the launching intent and fills the views through
 * fillUserInfo. The send button's handler trims the input into inputText and, when it is
 * non-empty, sayHello posts it through the shared Retrofit API. A 200 code in the response body
 * closes the screen; any other code shows the server's message.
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

public class SayHelloActivity extends BaseActivity{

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

    /**
     * Set only in onCreate from the "userInfo" extra. fillUserInfo and sayHello both dereference
     * it, so the intent must carry it.
     */
    UserInfo targetUser;

    /**
     * Written by btnSend just before it calls sayHello, which reads it as the greeting body.
     */
    String inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUser = (UserInfo) getIntent().getSerializableExtra("userInfo");
        fillUserInfo();

        // swallow the enter key so the text stays on one line
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes an Enter key event. A null event, as editor actions may
                // deliver, or any other key returns false and keeps the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    private void fillUserInfo() {
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + targetUser.getAvatar());
        // The VIP icon and its ring switch together, using GONE rather than INVISIBLE so they take
        // no space when hidden.
        if(targetUser.isVip()){
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        userName.setText(targetUser.getNickname());
        tvAge.setText(targetUser.getAge());

        // Gender "1" picks the boy drawables. Any other value, including null, falls to the girl
        // pair, because equals is called on the literal.
        if("1".equals(targetUser.getGender())){
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        }else{
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        // Each proof badge shows only on the exact string "1"; null or any other value hides it.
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
    }

    @OnClick(R.id.btnSend)
    void btnSend() {
        // Trimming turns input of only spaces, e.g. "   ", into an empty string, which gets the
        // toast instead of a request.
        inputText = etText.getText().toString().trim();
        if(TextUtils.isEmpty(inputText)){
            ToastUtil.show(this, "请输入内容");
        }else{
            sayHello();
        }
    }

    void sayHello() {
        // The arguments are the current user's id from mPrefManager twice, then the target's id,
        // then the trimmed text. The call runs asynchronously and its result lands in the callback
        // below.
        RetrofitHelper.getInstance().getApi().sayHello(mPrefManager.getUserId(), mPrefManager.getUserId(), targetUser.getId(), inputText).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                // On a non-2xx status, and in onFailure, only the loading view is hidden. The
                // screen stays open with the text still in the field.
                if(response.isSuccessful()){
                    if(response.body().getCode() == 200){
                        ToastUtil.show(SayHelloActivity.this, "打招呼成功");
                        finish();
                    }else{
                        ToastUtil.show(SayHelloActivity.this, response.body().getMsg());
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
        return R.layout.activity_say_hello;
    }

    @Override
    public String getTitleText() {
        return "打招呼";
    }
}
