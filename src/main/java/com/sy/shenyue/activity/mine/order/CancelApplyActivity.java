/*
 * Lets the user either apply to cancel an order with a typed reason or move on to the
 * direct-cancel screen. onCreate reads orderId, makes tvScheme open a fixed web page, and installs
 * the watcher that caps and counts the reason. btnRight sends the typed text through
 * submitCancelApply, while btnLeft first asks the server through isCancelBad for a message. It
 * then opens CanceOrderActivity with that message and the same orderId, and closes this screen.
 * Both routes use the orderId read in onCreate.
 */
package com.sy.shenyue.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderBad;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelApplyActivity extends BaseActivity {
    @InjectView(R.id.tvScheme)
    TextView tvScheme;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.btnLeft)
    Button btnLeft;
    @InjectView(R.id.btnRight)
    Button btnRight;

    /**
     * Read once from the "orderId" extra; it is sent with both requests and passed on to
     * CanceOrderActivity.
     */
    private String orderId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_apply;
    }

    @Override
    public String getTitleText() {
        return "取消订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        tvScheme.setText("<关于取消订单的处理方案>");
        // The page address is passed to WebViewActivity under the "webUrl" extra and opened with
        // the right-to-left entry animation.
        tvScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(CancelApplyActivity.this, WebViewActivity.class);
                newIntent.putExtra("webUrl", "http://resource.company.example/html/cancel.html");
                startActivityWithAnimation_FromRightEnter(newIntent);
            }
        });
        setupTextWatcher();
    }


    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // No local check comes before this; whether CanceOrderActivity opens depends
                // wholly on the isCancelBad response.
                fetchOrderBadAndGoToCancelOrder();
                break;
            case R.id.btnRight:
                // Only a fully empty field is refused; text of spaces alone passes
                // TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show(this, "请输入原因");
                    return;
                }
                submitCancelApply();
                break;
        }


    }

    // Limits the reason to 30 characters and shows the current count.
    void setupTextWatcher() {
        etContent.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged and read in afterTextChanged to decide between trimming and
            // updating the counter.
            private CharSequence tmp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // Example: with the cursor at 31, delete(30, 31) removes the character just before
                // the cursor, and the cursor is put back at 30.
                if (tmp.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // Setting the text runs this watcher again on the trimmed text.
                    etContent.setText(s);
                    // Math.min keeps the cursor within the text length after the reset.
                    etContent.setSelection(Math.min(tempSelection, etContent.length()));
                } else {
                    // The counter only changes on this branch, so a trimming pass leaves it
                    // showing its last value.
                    tvNum.setText(tmp.length() + "/30");
                }

            }
        });
    }

    /**
     * Unlike CanceOrderActivity, no loading view is shown. On code 200 it posts "cancelApply" and
     * closes. A network failure shows a toast.
     */
    void submitCancelApply() {
        // Sends the token, the untrimmed field text and orderId; a response that is not
        // HTTP-successful shows nothing.
        RetrofitHelper.getInstance().getApi().cancelApply(mPrefManager.getToken(), etContent.getText().toString(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    EventBus.getDefault().post(new OrderEven("cancelApply"));
                    finish();
                } else if (response.isSuccessful()) {
                    ToastUtil.show(CancelApplyActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtil.show(CancelApplyActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Opens CanceOrderActivity only when the response is HTTP-successful with code 200; any other
     * code or a network failure does nothing, so the user stays on this screen with no message.
     */
    void fetchOrderBadAndGoToCancelOrder() {
        RetrofitHelper.getInstance().getApi().isCancelBad(mPrefManager.getToken(), orderId).enqueue(new Callback<OrderBad>() {
            @Override
            public void onResponse(Call<OrderBad> call, Response<OrderBad> response) {
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    // This message becomes the "message" extra that CanceOrderActivity shows in
                    // tvMessage.
                    String message = response.body().getDatas().getMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    bundle.putString("orderId", orderId);
                    goToWithData(CanceOrderActivity.class, bundle);
                    finish(false);
                }
            }

            @Override
            public void onFailure(Call<OrderBad> call, Throwable t) {

            }
        });
    }
}
