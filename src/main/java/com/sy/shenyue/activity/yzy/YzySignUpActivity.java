/*
 * Collects a booking request for one artist and sends it to the add-offer API. onCreate reads the
 * artist and header data from the launching intent and fills the header. It also shows a fixed
 * list of demand tags, and the tapped tag's position becomes the selection. A click on the submit
 * view runs tvSubmit, which checks the fields in order and calls submitOffer only when all of them
 * pass. Two text watchers on the budget fields roll back any edit that leaves exactly two digits
 * after the decimal point.
 */
package com.sy.shenyue.activity.yzy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.YzyChoiseTagAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.flowlayout.FlowLayoutManager;
import com.sy.shenyue.widget.flowlayout.NestedRecyclerView;
import com.sy.shenyue.widget.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发起直约
 */
public class YzySignUpActivity extends BaseActivity {

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yzy_sign_up;
    }

    @Override
    public String getTitleText() {
        return "发起直约";
    }

    /**
     * Id of the artist being booked, read from the "id" extra and sent first to addStarOffer.
     */
    private String artistId;

    @InjectView(R.id.ivUserIcon)
    ImageView ivUserIcon;

    @InjectView(R.id.tvUserName)
    TextView tvUserName;

    @InjectView(R.id.tvUserOccupation)
    TextView tvUserOccupation;

    @InjectView(R.id.rvDemand)
    NestedRecyclerView rvDemand;

    @InjectView(R.id.etInfo)
    EditText etInfo;
    @InjectView(R.id.etTime)
    EditText etTime;
    @InjectView(R.id.etBudgetStart)
    EditText etBudgetStart;
    @InjectView(R.id.etBudgetEnd)
    EditText etBudgetEnd;
    @InjectView(R.id.etCorporateName)
    EditText etCorporateName;
    @InjectView(R.id.etProduct)
    EditText etProduct;
    @InjectView(R.id.etContacts)
    EditText etContacts;
    @InjectView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @InjectView(R.id.etWachat)
    EditText etWachat;

    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;


    /**
     * Header values from the intent extras userName, userIcon and userJob; each is null when its
     * extra is absent.
     */
    private String userName;
    private String userIcon;
    private String userOccupation;

    private YzyChoiseTagAdapter tagAdapter;
    private List<String> demandTags;


    /**
     * Text of the tapped tag; it stays null until a tag is tapped, and tvSubmit refuses to send
     * while it is empty.
     */
    private String selectedDemand = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        artistId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("userName");
        userIcon = getIntent().getStringExtra("userIcon");
        userOccupation = getIntent().getStringExtra("userJob");

        tagAdapter = new YzyChoiseTagAdapter();

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Tags are spaced 10 dp apart, converted to pixels for the current screen density.
        rvDemand.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(10)));
        rvDemand.setLayoutManager(flowLayoutManager);
        rvDemand.setNestedScrollingEnabled(false);
        rvDemand.setAdapter(tagAdapter);

        // Order matters: submitOffer sends the tapped index plus one, so 代言 is 1 and 其它 is 9.
        demandTags = new ArrayList<>();
        demandTags.add("代言");
        demandTags.add("商演");
        demandTags.add("短期代言");
        demandTags.add("直播");
        demandTags.add("综艺");
        demandTags.add("广告");
        demandTags.add("微博营销");
        demandTags.add("录制ID/VCR");
        demandTags.add("其它");
        tagAdapter.setNewData(demandTags);

        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's selectedPosition and selectedDemand are set from the same tap, so
                // the sent index and the validated text refer to the same tag;
                // notifyDataSetChanged rebinds every tag, not only the tapped one.
                tagAdapter.selectedPosition = position;
                selectedDemand = tagAdapter.getData().get(position);
                tagAdapter.notifyDataSetChanged();
            }
        });
        // Each budget field has its own watcher and snapshot field, so an edit in one never rolls
        // back the other.
        etBudgetStart.addTextChangedListener(budgetStartWatcher);
        etBudgetEnd.addTextChangedListener(budgetEndWatcher);

        // The avatar URL is a fixed base plus the icon extra; a missing extra appends the text
        // null.
        ImageLoaderUtils.loadAvatar(this, ivUserIcon, "http://resource.example/" + userIcon);
        tvUserName.setText(userName);
        tvUserOccupation.setText(userOccupation);
    }


    @OnClick(R.id.tvSubmit)
    void tvSubmit() {

        // Checks run top to bottom and stop at the first failure, so exactly one toast names the
        // first missing or invalid field.
        if (TextUtils.isEmpty(selectedDemand)) {
            ToastUtil.show(this, "请选择需求类别");
            return;
        }
        if (TextUtils.isEmpty(etInfo.getText().toString().trim())) {
            ToastUtil.show(this, "请输入需求配合说明");
            return;
        }
        if (TextUtils.isEmpty(etTime.getText().toString().trim())) {
            ToastUtil.show(this, "请输入用人时间");
            return;
        }
        // Both budget bounds must be filled, and they share one message.
        if (TextUtils.isEmpty(etBudgetStart.getText().toString().trim())) {
            ToastUtil.show(this, "请输入预算范围");
            return;
        }
        if (TextUtils.isEmpty(etBudgetEnd.getText().toString().trim())) {
            ToastUtil.show(this, "请输入预算范围");
            return;
        }
        try {
            // Bounds are compared as doubles: 5000 to 3000 is rejected, while 3000 to 3000 passes;
            // text that parseDouble cannot read, such as a lone dot, lands in the catch with the
            // same message.
            if (Double.parseDouble(etBudgetStart.getText().toString().trim())
                    > Double.parseDouble(etBudgetEnd.getText().toString().trim())) {
                ToastUtil.show(this, "预算范围输入不正确");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "预算范围输入不正确");
            return;
        }
        // Company, product, contact, phone and WeChat only need non-blank text; the phone number's
        // format is not checked.
        if (TextUtils.isEmpty(etCorporateName.getText().toString().trim())) {
            ToastUtil.show(this, "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(etProduct.getText().toString().trim())) {
            ToastUtil.show(this, "请填写活动/品牌");
            return;
        }
        if (TextUtils.isEmpty(etContacts.getText().toString().trim())) {
            ToastUtil.show(this, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            ToastUtil.show(this, "请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(etWachat.getText().toString().trim())) {
            ToastUtil.show(this, "请输入微信");
            return;
        }
        submitOffer();
    }

    void submitOffer() {
        // Every field is sent trimmed, just as tvSubmit validated it, and the budgets go as text
        // rather than as the parsed doubles; the demand is the tapped position plus one, so
        // tapping 直播 at index 3 sends 4.
        RetrofitHelper.getInstance().getApi().addStarOffer(artistId,
                mPrefManager.getUserId(),
                String.valueOf(tagAdapter.selectedPosition + 1),
                etInfo.getText().toString().trim(),
                etTime.getText().toString().trim(),
                etBudgetStart.getText().toString().trim(),
                etBudgetEnd.getText().toString().trim(),
                etCorporateName.getText().toString().trim(),
                etProduct.getText().toString().trim(),
                etContacts.getText().toString().trim(),
                etPhoneNum.getText().toString().trim(),
                etWachat.getText().toString().trim()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On success the dialog's button closes this screen. A non-200 code shows the
                // server message, while an HTTP error shows nothing.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    new AlertDialog.Builder(YzySignUpActivity.this)
                            .setTitle("等待确认")
                            .setMessage("我们已收到您的预约，将会以最快的时间与您联系")
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                } else {
                    if (response.isSuccessful()) {
                        ToastUtil.show(YzySignUpActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                // On a transport failure the form keeps its input, so the user can submit again.
                ToastUtil.show(YzySignUpActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Text before the current edit, captured in beforeTextChanged so that onTextChanged can put it
     * back.
     */
    private String previousStartText;
    // Restores the previous text once the decimal part reaches two digits
    private TextWatcher budgetStartWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousStartText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mText = s.toString().trim();

            if (!TextUtils.isEmpty(mText)) {
                Double mRate;
                mRate = 0.0D;
                // Only text with a dot is examined; splitting on the escaped dot turns 12.34 into
                // 12 and 34, while 12. gives one part because trailing empty strings are dropped.
                if (mText.contains(".")) {
                    String[] mRatali = mText.split("\\.");
                    if (mRatali.length > 1) {
                        if (!TextUtils.isEmpty(mRatali[1])) {
                            // Only exactly two decimal digits trigger the rollback: typing 4 after
                            // 12.3 gives 12.34, which is replaced by 12.3, so at most one decimal
                            // can be typed.
                            if (mRatali[1].length() == 2) {
                                // setText runs this watcher again with the restored text, and
                                // setSelection then moves the cursor to the end rather than the
                                // start, where setText leaves it.
                                etBudgetStart.setText(previousStartText);
                                try {
                                    String mText2 = etBudgetStart.getText().toString().trim();
                                    etBudgetStart.setSelection(mText2.length());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Snapshot and watcher for etBudgetEnd, using the same rollback as the start field but with
     * their own stored text.
     */
    private String previousEndText;
    // Restores the previous text once the decimal part reaches two digits
    private TextWatcher budgetEndWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousEndText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mText = s.toString().trim();

            if (!TextUtils.isEmpty(mText)) {
                Double mRate;
                mRate = 0.0D;
                if (mText.contains(".")) {
                    String[] mRatali = mText.split("\\.");
                    if (mRatali.length > 1) {
                        if (!TextUtils.isEmpty(mRatali[1])) {
                            if (mRatali[1].length() == 2) {
                                // For example, 800.5 followed by typing 0 gives 800.50, which is
                                // restored to 800.5.
                                etBudgetEnd.setText(previousEndText);
                                try {
                                    String mText2 = etBudgetEnd.getText().toString().trim();
                                    etBudgetEnd.setSelection(mText2.length());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


}
