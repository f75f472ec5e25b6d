/*
 * Shows a screen where the user picks one of three fixed cancel reasons and then cancels the order
 * directly. onCreate reads the "message" and "orderId" extras, which CancelApplyActivity fills in
 * before opening this screen. Tapping a row marks only that checkbox and sets cancelReason.
 * Confirming opens a warning dialog, and only its confirm button starts cancelOrder, which sends
 * the token, flag, orderId and reason. On success an OrderEven("cancelOrder") event is posted and
 * the screen closes.
 */
package com.sy.shenyue.activity.mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CanceOrderActivity extends BaseActivity {


    @InjectView(R.id.imgSelect1)
    ImageView imgSelect1;
    @InjectView(R.id.lySelect1)
    LinearLayout lySelect1;
    @InjectView(R.id.imgSelect2)
    ImageView imgSelect2;
    @InjectView(R.id.lySelect2)
    LinearLayout lySelect2;
    @InjectView(R.id.imgSelect3)
    ImageView imgSelect3;
    @InjectView(R.id.lySelect3)
    LinearLayout lySelect3;
    @InjectView(R.id.tvMessage)
    TextView tvMessage;
    @InjectView(R.id.btnLeft)
    Button btnLeft;
    @InjectView(R.id.btnRight)
    Button btnRight;

    /**
     * Comes from the "orderId" extra and is sent unchanged with the cancel request; it stays null
     * if the extra is absent.
     */
    String orderId;
    /**
     * Stays null until a reason row is tapped; btnRight checks it before any request, and
     * cancelOrder sends its latest value.
     */
    String cancelReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    public String getTitleText() {
        return "取消订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "message" extra holds the text CancelApplyActivity got from the isCancelBad response
        // and is shown as is.
        String message = getIntent().getStringExtra("message");
        tvMessage.setText(message);
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.lySelect1, R.id.lySelect2, R.id.lySelect3, R.id.btnLeft, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lySelect1:
                // Clearing all three checkboxes first keeps only one marked; for example tapping
                // row 1 then row 3 leaves only imgSelect3 checked and cancelReason set to the
                // third text.
                resetCheckboxes();
                imgSelect1.setImageResource(R.drawable.checkbox_selected);
                cancelReason = "突发状况，不能赴约";
                break;
            case R.id.lySelect2:
                resetCheckboxes();
                imgSelect2.setImageResource(R.drawable.checkbox_selected);
                cancelReason = "对方提出无理由要求";
                break;
            case R.id.lySelect3:
                resetCheckboxes();
                imgSelect3.setImageResource(R.drawable.checkbox_selected);
                cancelReason = "看错约见地点，所以不能赴约";
                break;
            case R.id.btnLeft:
                // Closes the screen without calling the server, so no event is posted.
                finish();
                break;
            case R.id.btnRight:

                // Catches the case where no row was tapped yet (cancelReason still null), so no
                // request goes out without a reason.
                if (TextUtils.isEmpty(cancelReason)) {
                    ToastUtil.show(this, "请选择取消原因");
                    return;
                }
                // Only the confirm button gets a listener here; the cancel button keeps whatever
                // CommonDialog does by default, so backing out makes no request.
                final CommonDialog dialog = new CommonDialog(this);
                dialog.getTitleView().setVisibility(View.GONE);
                dialog.getContentView().setText("直接取消会增加您的违约率\n\n如有特殊情况可与对方协商后申请取消订单这样不会增加您的违约率");
                dialog.getCancelButton().setText("我再想想");
                dialog.getConfirmButton().setText("直接取消");
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog before the request starts, so only the loading view
                        // shows while it runs.
                        dialog.dismiss();
                        // "0" is the only arbitrationFlag value this screen ever sends.
                        cancelOrder("0");
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Puts all three reason images back to the unchecked drawable; it does not clear cancelReason,
     * which the caller then overwrites.
     */
    void resetCheckboxes() {
        imgSelect1.setImageResource(R.drawable.checkbox_normal);
        imgSelect2.setImageResource(R.drawable.checkbox_normal);
        imgSelect3.setImageResource(R.drawable.checkbox_normal);
    }


    /**
     * Shows the loading view before the call is queued, and each callback hides it, whichever way
     * the request ends.
     */
    void cancelOrder(String arbitrationFlag) {
        showLoadingView();
        // The token comes from mPrefManager and is sent alongside the flag, orderId and
        // cancelReason as they are at the moment of the call.
        RetrofitHelper.getInstance().getApi().
                cancelOrder(mPrefManager.getToken(), arbitrationFlag, orderId, cancelReason)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        // Only HTTP success with code 200 posts "cancelOrder" to subscribers and
                        // closes the screen. Other codes show the server message. HTTP errors leave
                        // the screen open with no message; a network failure shows one.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            EventBus.getDefault().post(new OrderEven("cancelOrder"));
                            finish();
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(CanceOrderActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(CanceOrderActivity.this, "网络异常，请稍后重试");
                    }
                });
    }
}
