/*
 * Collects a request to publish (project, place, time with price, people count and gender, an
 * explanation of up to 150 characters, and two "0"/"1" flags) and sends it to the server. The
 * project, time and people pickers return their values through onActivityResult, keyed by the
 * three request codes. The place instead arrives as an EventBus event, so the activity registers
 * in onCreate and unregisters in onDestroy. Raw values such as peopleNum, timestamp and money are
 * what get sent, while the summary TextViews only show the choices and serve as the "filled in"
 * checks before publishing. A successful publish posts OneTouchAddEven, opens the success screen
 * with the new task id, and finishes this activity.
 */
package com.sy.shenyue.activity.onetouch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.ChioseAdressActivity;
import com.sy.shenyue.activity.ChoiceClasstionActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OneTouchAddEven;
import com.sy.shenyue.eventbus.OneTouchChooseAdress;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.DateUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OneTouchPullResponseVo;
import com.sy.shenyue.vo.ProjectVo;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneTouchPullActivity extends BaseActivity {

    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvPnum)
    TextView tvPnum;
    @InjectView(R.id.btn_release)
    TextView btn_release;
    @InjectView(R.id.tvApplication)
    TextView tvApplication;

    /**
     * These request codes tell onActivityResult which picker a result came from, so each value
     * must stay distinct.
     */
    public final static int REQUEST_CODE_ASK = 103;
    public final static int REQUEST_CODE_TIME = 104;
    public final static int REQUEST_CODE_PROJECT = 2005;

    /**
     * A RadioButton only checks itself when clicked and never unchecks. These booleans track the
     * real state so the toggle methods can set checked both ways.
     */
    private boolean duifangChecked;
    private boolean anonymousChecked;

    @InjectView(R.id.rb_duifang)
    RadioButton rb_duifang;
    @InjectView(R.id.et_explain)
    EditText etExplain;
    @InjectView(R.id.tv_explainnum)
    TextView tv_explainnum;
    @InjectView(R.id.rbIsAnyoneMous)
    RadioButton rbIsAnyoneMous;

    private String addressId;
    private String addressName;

    /**
     * projectId stays null until a project is chosen, and publish sends it as is.
     */
    String projectId = null;

    /**
     * genderRequirements starts at "2", which onActivityResult shows as 不限 because only "0" and
     * "1" are mapped to a gender. The current value is handed back to the people picker as its
     * initial choice.
     */
    String peopleNum = "";
    private String genderRequirements = "2";

    private String duifangFlag = "0";
    private String anonymousFlag = "0"; // 1:匿名;0:非匿名
    /**
     * 选择时间
     */
    private String timeNum;
    /**
     * timestamp is built in onActivityResult from specifiedDate plus beginTime, so it is null
     * until a time has been picked.
     */
    private String timestamp;

    /**
     * These picker values are kept so that chooseTime can reopen the time picker with the previous
     * choices. beginTime is used only for display and for the timestamp.
     */
    private String specifiedDate;
    private String startHour;
    private String startMinute;
    private String beginTime;
    String money;
    /**
     * 1：小时；2：次
     */
    private String valueType;

    /**
     * The current selection is sent to the project picker, and UseProject replaces it with the
     * list that comes back.
     */
    private List<ProjectVo> selectedProjects = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_one_touch;
    }

    @Override
    public String getTitleText() {
        return "发需求";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the address picker can post OneTouchChooseAdress, and it
        // is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // When getCompanyProve returns "1" the anonymous toggle is hidden, so it cannot be clicked
        // and anonymousFlag keeps its default "0".
        if ("1".equals(mPrefManager.getCompanyProve())) {
            rbIsAnyoneMous.setVisibility(View.GONE);
        } else {
            rbIsAnyoneMous.setVisibility(View.VISIBLE);
        }

        setupListeners();
    }

    private void setupListeners() {
        // While the explanation text overflows its box, the parent is told not to intercept
        // touches so drags scroll the EditText itself. The request is lifted on ACTION_UP.
        // Returning false lets the EditText still handle the event normally.
        etExplain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isEditTextScrollable(etExplain)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        etExplain.addTextChangedListener(new TextWatcher() {

            private CharSequence text;

            private int selectionStart;

            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etExplain.getSelectionStart();
                selectionEnd = etExplain.getSelectionEnd();

                // Over 150 characters, the one character before the cursor is deleted and the text
                // and cursor are reset. For example, typing a 151st character with the cursor at
                // 151 removes the range 150..151. Math.min keeps the new selection inside the
                // shortened text.
                if (text.length() > 150) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    etExplain.setText(s);
                    etExplain.setSelection(Math.min(tempSelection, etExplain.length()));
                } else {
                    // The counter shows the current length against the limit, for example
                    // "42/150".
                    tv_explainnum.setText(text.length() + "/" + "150");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The address picker reports its choice through this main-thread event rather than an activity
     * result. Only the name is shown, and publish sends the text view's content.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddressChosen(OneTouchChooseAdress event) {
        this.addressId = event.getAddressId();
        this.addressName = event.getAddressName();
        tvAddress.setText(addressName);
    }

    /**
     * The current selection is passed along so the picker can show it. The result comes back under
     * REQUEST_CODE_PROJECT.
     */
    @OnClick(R.id.rlApplication)
    void rlApplication() {
        Intent intent = new Intent(this, ChoiceClasstionActivity.class);
        intent.putExtra("SelectdateItems", (Serializable) selectedProjects);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_CODE_PROJECT);
    }

    /**
     * The analytics event is logged on every tap. A logged-out user is sent to login, and an empty
     * stored latitude stops the flow with a location-permission hint. Only after both checks pass
     * does the server check run.
     */
    @OnClick(R.id.btn_release)
    void btn_release() {
        MobclickAgent.onEvent(this, "one_touch_pull_btn");

        if (!mPrefManager.isLoggedIn()) {
            Intent loginIntent = new Intent(this, PhoneLoginActivity.class);
            startActivityWithAnimation_FromBottomEnter(loginIntent);
        } else {
            if (TextUtils.isEmpty(mPrefManager.getLatitude())) {
                ToastUtil.show(OneTouchPullActivity.this, "请检查是否开启定位权限");
            } else {
                checkPublishInfo();
            }
        }
    }

    /**
     * The four "is it filled in" checks run only after checkTaskCount answers with code 200, and
     * the first empty field, in the order project, place, time, people, is the one reported. Any
     * other code shows the server's message. An unsuccessful HTTP response only hides the loading
     * view.
     */
    private void checkPublishInfo() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .checkTaskCount(mPrefManager.getUserId(), "1")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                if (TextUtils.isEmpty(tvApplication.getText().toString())) {
                                    ToastUtil.show(OneTouchPullActivity.this, "请选择邀约项目");
                                } else if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                                    ToastUtil.show(OneTouchPullActivity.this, "请选择邀约地点");
                                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                                    ToastUtil.show(OneTouchPullActivity.this, "请选择日期时间");
                                } else if (TextUtils.isEmpty(tvPnum.getText().toString())) {
                                    ToastUtil.show(OneTouchPullActivity.this, "请选择人数、性别要求等");
                                } else {
                                    publish();
                                }
                            } else {
                                ToastUtil.show(OneTouchPullActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(OneTouchPullActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Sends the stored picker values together with the trimmed address text and explanation.
     * Picker fields that were never set are sent as null. On failure the loading view is hidden
     * without a message.
     */
    void publish() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .addContactTask(
                        PrefManager.getInstance().getUserId(),
                        projectId,
                        tvAddress.getText().toString().trim(),
                        PrefManager.getInstance().getLocation(),
                        genderRequirements,
                        peopleNum,
                        timestamp,
                        timeNum,
                        duifangFlag,
                        money,
                        etExplain.getText().toString().trim(),
                        anonymousFlag,
                        valueType)
                .enqueue(new Callback<OneTouchPullResponseVo>() {
                    @Override
                    public void onResponse(Call<OneTouchPullResponseVo> call, Response<OneTouchPullResponseVo> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200
                                    ) {
                                // The new task's id comes from getDatas and is passed to the
                                // success screen. toUid is the current user.
                                OneTouchPullResponseVo vo = response.body().getDatas();
                                OneTouchAddEven event = new OneTouchAddEven("");
                                EventBus.getDefault().post(event);
                                ToastUtil.show(OneTouchPullActivity.this, "发布成功");

                                Intent intent = new Intent(OneTouchPullActivity.this, OneTouchPullSuccessActivity.class);
                                intent.putExtra("taskId", vo.getTaskId());
                                intent.putExtra("toUid", mPrefManager.getUserId());
                                startActivityWithAnimation_FromBottomEnter(intent);

                                // The form is reset to empty, with the counter back at "0/150",
                                // before the activity finishes.
                                tvApplication.setText("");
                                tvAddress.setText("");
                                tvPnum.setText("");
                                tvTime.setText("");
                                etExplain.setText("");
                                rb_duifang.setChecked(false);
                                tv_explainnum.setText("0/" + "150");
                                finish();
                            } else {
                                ToastUtil.show(OneTouchPullActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OneTouchPullResponseVo> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

    /**
     * A place can only be picked after a project, since the project text must be non-empty.
     * Constant.addressFrom is set before opening the picker, and the picker's answer returns
     * through onAddressChosen.
     */
    @OnClick(R.id.rlAddress)
    void chooseAddress() {
        if (TextUtils.isEmpty(tvApplication.getText().toString())) {
            ToastUtil.show(this, "请选择邀约项目");
        } else {
            Constant.addressFrom = 1;
            goToWithNoData(ChioseAdressActivity.class);
        }
    }

    /**
     * The extra key "startMinte" is spelled this way both here and when the result is read, so the
     * two must change together.
     */
    @OnClick(R.id.rlTime)
    void chooseTime() {
        Intent timeIntent = new Intent(this, OneTouchSelectTimeActivity.class);
        timeIntent.putExtra("specifiedDate", specifiedDate);
        timeIntent.putExtra("startHour", startHour);
        timeIntent.putExtra("startMinte", startMinute);
        timeIntent.putExtra("timeNum", timeNum);
        timeIntent.putExtra("money", money);
        timeIntent.putExtra("valueType", valueType);

        startActivityForResultWithAnimation_FromRightEnter(timeIntent, REQUEST_CODE_TIME);
    }

    @OnClick(R.id.rlPnum)
    void choosePeopleNum() {
        Intent intent1 = new Intent(this, OneTouchSelectAskActivity.class);
        intent1.putExtra("genderRequirements", genderRequirements);
        intent1.putExtra("peopleNum", peopleNum);

        startActivityForResultWithAnimation_FromRightEnter(intent1, REQUEST_CODE_ASK);
    }

    /**
     * Results are handled whatever resultCode is, and only a null data Intent is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ASK) { // 选择性别和人数
            if (data != null) {
                peopleNum = data.getStringExtra("peopleNum");
                genderRequirements = data.getStringExtra("genderRequirements");

                // For example, genderRequirements "0" with peopleNum "3" shows "女 3人". Any value
                // other than "0" or "1" shows 不限.
                String gender = "不限";
                if ("0".equals(genderRequirements)) {
                    gender = "女";
                } else if ("1".equals(genderRequirements)) {
                    gender = "男";
                }

                tvPnum.setText(gender + " " + peopleNum + "人");
            }
        } else if (requestCode == REQUEST_CODE_TIME) { // 选择时间
            if (data != null) {
                specifiedDate = data.getStringExtra("specifiedDate");
                beginTime = data.getStringExtra("beginTime");

                startHour = data.getStringExtra("startHour");
                startMinute = data.getStringExtra("startMinte");
                timeNum = data.getStringExtra("timeNum");
                money = data.getStringExtra("money");
                valueType = data.getStringExtra("valueType");

                // The dashes in the date become dots and the first five characters are dropped, so
                // a yyyy-MM-dd value shows as MM.dd. specifiedDate must be at least five
                // characters long. Hourly pricing also shows the duration, while per-visit pricing
                // omits it.
                if ("1".equals(valueType)) { // 按小时
                    String price = money + "元/小时";
                    tvTime.setText(specifiedDate.replace("-", ".").substring(5) + "  " + beginTime + "到场  " + timeNum + "小时 " + price);
                } else if ("2".equals(valueType)) { // 按次
                    String price = money + "元/次";
                    tvTime.setText(specifiedDate.replace("-", ".").substring(5) + "  " + beginTime + "到场  " + price);
                }
                // The timestamp is computed for every time result, even when valueType is neither
                // "1" nor "2" and tvTime is left unchanged.
                timestamp = DateUtils.toTimestamp(specifiedDate
                        + " " + beginTime);
            }
        } else if (requestCode == REQUEST_CODE_PROJECT && data != null) UseProject(data);
    }

    /**
     * 选择了项目
     *
     * @param data
     */
    private void UseProject(Intent data) {

        // The old list is emptied before being replaced by the deserialized list that came back.
        // get(0) needs that list to be non-empty. Only the first project's name and id are used.
        if (selectedProjects != null) {
            selectedProjects.clear();
        }

        if (data != null) {
            selectedProjects = (List<ProjectVo>) data.getSerializableExtra("SelectdateItems");
            tvApplication.setText(selectedProjects.get(0).getProjectName());
            projectId = selectedProjects.get(0).getId();
        }

    }

    @OnClick(R.id.rb_duifang)
    void toggleDuifang() {
        // If checked, the flag goes to "0" and the button is unchecked; otherwise the flag goes to
        // "1" and the button is checked.
        if (duifangChecked) { // ==true
            duifangChecked = false;
            rb_duifang.setChecked(false);
            duifangFlag = "0";
        } else {
            duifangChecked = true;
            rb_duifang.setChecked(true);
            duifangFlag = "1";
        }
    }

    @OnClick(R.id.rbIsAnyoneMous)
    void toggleAnonymous() {
        if (anonymousChecked) { // ==true
            anonymousChecked = false;
            rbIsAnyoneMous.setChecked(false);
            anonymousFlag = "0";
        } else {
            anonymousChecked = true;
            rbIsAnyoneMous.setChecked(true);
            anonymousFlag = "1";
        }
    }

    /**
     * sh is how far the text content is taller than the visible area. For example, a content
     * height of 400 and a visible height of 300 give sh 100, so at scrollY 0 the check 0 < 99
     * returns true. When the content fits or is shorter, sh is 0 or negative and the result is
     * false at scrollY 0.
     */
    private boolean isEditTextScrollable(EditText editText) {
        int top = editText.getScrollY();
        int dh = editText.getLayout().getHeight();
        int eh = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int sh = dh - eh;
        if (sh == 0) {
            return false;
        } else {
            if (top > 0 || top < --sh) {
                return true;
            } else {
                return false;
            }
        }
    }
}
