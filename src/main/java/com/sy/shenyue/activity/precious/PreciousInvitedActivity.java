/*
 * Builds the order screen for inviting a user through a listed offer. It shows the offer owner's
 * profile and price from a PreciousInfo passed in the launching intent, then collects a meeting
 * place, a date and duration, an optional gift and an optional travel fee, and hands everything to
 * PreciousPayOrderActivity. The time and the gift are picked in other activities whose results
 * come back through onActivityResult, while the place arrives as an EventBus message in
 * onAddressSelected. unitPrice, duration, travelPrice, selectedTravelType and the visibility of
 * llCheck are shared by onActivityResult, onFfClicked and onCheckedChanged, and each of these
 * recomputes payTotal and the button text. onSurePayClick works the prices out again from the same
 * fields instead of reading payTotal.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.ChioseAdressActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.eventbus.OneSelectAdressMsg;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.DateUtils;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.ProjectVo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * @description 邀约串串下单
 */

public class PreciousInvitedActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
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
    @InjectView(R.id.tvInfo)
    TextView tvInfo;
    @InjectView(R.id.cbTen)
    CheckBox cbTen;
    @InjectView(R.id.cbFifty)
    CheckBox cbFifty;
    @InjectView(R.id.cbOneHundred)
    CheckBox cbOneHundred;
    @InjectView(R.id.switch_button)
    SwitchButton sb;
    @InjectView(R.id.llCheck)
    LinearLayout llCheck;
    @InjectView(R.id.tvMeetAdress)
    TextView tvMeetAdress;
    @InjectView(R.id.tvMeetTime)
    TextView tvMeetTime;
    @InjectView(R.id.tvInvitationItem)
    TextView tvInvitationItem;
    @InjectView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @InjectView(R.id.tvHourOrCount)
    TextView tvHourOrCount;
    @InjectView(R.id.btnSurePay)
    Button btnSurePay;
    @InjectView(R.id.ivSendGift)
    ImageView ivSendGift;//礼物图片
    @InjectView(R.id.tvGiftNum)
    TextView tvGiftNum;//礼物数量
    @InjectView(R.id.tvGiftHint)
    TextView tvGiftHint;
    @InjectView(R.id.lySendGift)
    LinearLayout lySendGift;
    @InjectView(R.id.rlMeetAdress)
    RelativeLayout rlMeetAdress;//邀约地点

    @InjectView(R.id.rlTravelExpenes)
    RelativeLayout rlTravelExpenes;//差旅费模块
    /**
     * The gift fields stay null until a gift result arrives, and onSurePayClick passes giftId and
     * giftNum on as they are, null included.
     */
    private String giftNum;//礼物数量(选择送礼)
    private String giftIcon;//礼物图片
    private String giftId;//礼物id
    private double goldNum;
    private String beginTime;//开始时间
    /**
     * The date plus start time as normalized by DateUtils in onActivityResult; it is sent as
     * meetTime to the payment screen.
     */
    private String meetTimeStr;
    /**
     * The duration text as returned by the time picker. It is passed back to the picker on the
     * next open and is also parsed into duration.
     */
    private String timeNum;//时间长度
    private String startHour;//开始时间
    private String startMinute;
    private String specifiedDate;//约会时间
    /**
     * The id of the first project in the offer's project list, set in bindPreciousInfo and sent on
     * as tagId.
     */
    private String projectId;
    /**
     * The hours as a double. It stays 0.0 until a time is picked, so an hourly total before that
     * is only the travel fee.
     */
    private double duration;
    /**
     * The text of the last computed total, used only to build the button label.
     */
    private String payTotal;
    @InjectView(R.id.ivEnterPrise)
    ImageView ivEnterPrise;

    /**
     * Parsed once in onCreate from the offer's price.
     */
    private double unitPrice;//用户的预约单价
    PreciousInfo preciousInfo;
    //差旅费不同的选择类型
    private int selectedTravelType = 0;
    /**
     * Codes for selectedTravelType, where 0 means no fee is chosen; these codes map to fees of 10,
     * 50 and 100 in onFfClicked and onCheckedChanged.
     */
    private int TRAVEL_TEN = 1;
    private int TRAVEL_FIFTY = 2;
    private int TRAVEL_ONE_HUNDRED = 3;
    /**
     * Holds 10, 50, 100 or 0, as set by the checkbox handler.
     */
    private int travelPrice = 0;//差旅费的价格

    /**
     * onActivityResult uses these request codes to tell the gift result from the time result.
     */
    public static final int REQUEST_GIFT = 101;//礼物
    public static final int REQUEST_SELECT_TIME = 104;//选择时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sb is used right after this call, so the injected views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        sb.setOnCheckedChangeListener(this);

        // Registering lets onAddressSelected receive the chosen address, and onDestroy unregisters
        // to match.
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // The offer must be present under the key preciousInfo, since it is dereferenced
            // straight away for the price and again below for the online flag.
            preciousInfo = ((PreciousInfo) getIntent().getSerializableExtra("preciousInfo"));
            unitPrice = Double.valueOf(((preciousInfo.getPrice())));
            bindPreciousInfo();
        }

        // Online offers ("1") hide both the place row and the travel fee row. onSurePayClick then
        // skips the place check because that row is GONE.
        if ("1".equals(preciousInfo.getOnline())) {
            rlMeetAdress.setVisibility(View.GONE);
            rlTravelExpenes.setVisibility(View.GONE);
        } else {
            rlMeetAdress.setVisibility(View.VISIBLE);
            rlTravelExpenes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread for each address message and only fills in the place text.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddressSelected(OneSelectAdressMsg addressMsg) {
        tvMeetAdress.setText(addressMsg.getAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rlMeetAdress)
    void onMeetAddressClick() {
        // Sets the shared flag to 2 before opening the address chooser. No result is requested
        // here, and the shown code fills in the place only in onAddressSelected.
        Constant.addressFrom = 2;
        goToWithNoData(ChioseAdressActivity.class);
    }

    @OnClick(R.id.rlMeetTime)
    void onMeetTimeClick() {
        // Builds a one-line summary of the offer's limits for the picker. For example, dateType
        // "3", min "1", max "99", unit "2" and a price of 200 give "随时可约、可约1小时-不限,200元/次". An
        // unknown dateType or unit leaves its part empty.
        String dateType = preciousInfo.getDateType();//可约时间类型
        String dateTypeStr = "";
        if ("1".equals(dateType)) {
            dateTypeStr = "工作日";
        } else if ("2".equals(dateType)) {
            dateTypeStr = "周末假日";
        } else if ("3".equals(dateType)) {
            dateTypeStr = "随时可约";
        }
        String durationStr = "";

        String lowestLimit = preciousInfo.getMinTime();//最小约会时间
        String highestLimit = preciousInfo.getMaxTime();//最大约会时间
        // A maximum of "99" is shown as having no upper limit.
        if ("99".equals(highestLimit)) {
            durationStr = lowestLimit + "小时-不限";
        } else {
            durationStr = lowestLimit + "-" + highestLimit + "小时";
        }

        String servicePrice = "";//服务价格
        String unit = preciousInfo.getUnit();//价格单位 1 按小时 2 按次
        if ("1".equals(unit)) {
            servicePrice = preciousInfo.getPriceByInt() + "元/小时";
        } else if ("2".equals(unit)) {
            servicePrice = preciousInfo.getPriceByInt() + "元/次";
        }

        String requirementStr = dateTypeStr + "、可约" + durationStr + "," + servicePrice;

        Intent intent = new Intent(this, PreciousInvitedSelectTimeActivity.class);
        // The current choices, null before the first pick, are sent back to the picker. The key
        // startMinte is the same one that onActivityResult reads.
        intent.putExtra("specifiedDate", specifiedDate);
        intent.putExtra("startHour", startHour);
        intent.putExtra("startMinte", startMinute);
        intent.putExtra("timeNum", timeNum);
        intent.putExtra("requirement", requirementStr);
        intent.putExtra("minTime", preciousInfo.getMinTime());
        intent.putExtra("maxTime", preciousInfo.getMaxTime());
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_SELECT_TIME);
    }

    @OnClick(R.id.llSendGift)
    void onGiftClick() {
        // Opens the gift shop for a result under REQUEST_GIFT with fixed extras: 99 for
        // peopleNumInt, isPull false and isInvited true.
        Intent intent = new Intent(this, GiftShopActivity.class);
        intent.putExtra("peopleNumInt", 99);
        intent.putExtra("isPull", false);
        intent.putExtra("isInvited", true);
        startActivityForResultWithAnimation_FromRightEnter(intent, REQUEST_GIFT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return that carries a non-null data intent is applied.
        if (requestCode == REQUEST_GIFT) {
            if (data != null) {
                giftNum = data.getStringExtra("giftNum");
                goldNum = data.getIntExtra("goldNum", 0);
                giftIcon = data.getStringExtra("giftIcon");
                giftId = data.getStringExtra("giftId");
                // Choosing a gift swaps the hint for the gift row, which shows the gift's icon and
                // "x " plus the count.
                tvGiftHint.setVisibility(View.GONE);
                lySendGift.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(this, ivSendGift, giftIcon);
                tvGiftNum.setText("x " + giftNum);
            }
        } else if (requestCode == REQUEST_SELECT_TIME) {
            if (data != null) {
                specifiedDate = data.getStringExtra("specifiedDate");
                beginTime = data.getStringExtra("beginTime");
                startHour = data.getStringExtra("startHour");
                startMinute = data.getStringExtra("startMinte");
                timeNum = data.getStringExtra("timeNum");
                // timeNum must be numeric text, because Double.valueOf throws on anything else,
                // including null.
                duration = Double.valueOf(data.getStringExtra("timeNum"));
                meetTimeStr = DateUtils.normalizeDateMinute(specifiedDate + " " + beginTime);
                LogUtil.debug("mine", "================meetTimeStr:" + meetTimeStr);
                // For a date shaped like yyyy-MM-dd, replacing the dashes and cutting off the
                // first five characters leaves MM.dd. The start time and the duration as a double,
                // such as 2.0小时, follow it.
                tvMeetTime.setText(specifiedDate.replace("-", ".").substring(5) + "  " + beginTime + "  " + duration + "小时");

                // With hourly unit "1", the total is unitPrice × duration plus travelPrice while
                // llCheck is visible, for example 100 × 2.5 + 50 = 300.0. With per-visit unit "2",
                // it is unitPrice plus that travel amount. Any other unit leaves 0.0.
                double total = 0.0;
                int travel = llCheck.getVisibility() == View.GONE ? 0 : travelPrice;
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + travel;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + travel;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
            }
        }
    }

    @OnClick({R.id.cbTen, R.id.cbFifty, R.id.cbOneHundred})
    public void onFfClicked(View view) {
        double total = 0.0;
        switch (view.getId()) {
            case R.id.cbTen:
                if (cbTen.isChecked()) {
                    cbFifty.setChecked(false);
                    cbOneHundred.setChecked(false);
                    selectedTravelType = TRAVEL_TEN;
                    travelPrice = 10;
                } else {
                    selectedTravelType = 0;
                    travelPrice = 0;
                }
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + travelPrice;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + travelPrice;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
                break;
            case R.id.cbFifty:
                if (cbFifty.isChecked()) {
                    cbTen.setChecked(false);
                    cbOneHundred.setChecked(false);
                    selectedTravelType = TRAVEL_FIFTY;
                    travelPrice = 50;
                } else {
                    selectedTravelType = 0;
                    travelPrice = 0;
                }
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + travelPrice;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + travelPrice;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
                break;
            case R.id.cbOneHundred:
                if (cbOneHundred.isChecked()) {
                    cbTen.setChecked(false);
                    cbFifty.setChecked(false);
                    selectedTravelType = TRAVEL_ONE_HUNDRED;
                    travelPrice = 100;
                } else {
                    selectedTravelType = 0;
                    travelPrice = 0;
                }
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + travelPrice;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + travelPrice;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
                break;
        }
    }

    @OnClick(R.id.btnSurePay)
    void onSurePayClick() {
        // The checks run in the order project, place, time, and only the first missing item is
        // reported. The place is required only while its row is shown.
        if (TextUtils.isEmpty(tvInvitationItem.getText().toString())) {
            ToastUtil.show(this, "请填写邀约项目");
        } else if (rlMeetAdress.getVisibility() != View.GONE && TextUtils.isEmpty(tvMeetAdress.getText().toString())) {
            ToastUtil.show(this, "请选择活动地点");
        } else if (TextUtils.isEmpty(tvMeetTime.getText().toString())) {
            ToastUtil.show(this, "请选择活动时间");
        } else {
            Intent intent = new Intent(this, PreciousPayOrderActivity.class);
            intent.putExtra("taskId", preciousInfo.getId());
            intent.putExtra("meetTime", meetTimeStr);
            intent.putExtra("tagId", projectId);
            // The same trimmed place text is sent under both meetPlace and meetAdress.
            intent.putExtra("meetPlace", tvMeetAdress.getText().toString().trim());
            intent.putExtra("meetAdress", tvMeetAdress.getText().toString().trim());
            intent.putExtra("duration", String.valueOf(duration));
            // orderPrice is the service price without travel, for example 100 × 2.0 = 200.0 for an
            // hourly offer. payPrice adds the fee only while llCheck is visible, giving 250.0 with
            // the 50 option.
            double total = 0.0;
            if ("1".equals(preciousInfo.getUnit())) {
                total = unitPrice * duration;
            } else if ("2".equals(preciousInfo.getUnit())) {
                total = unitPrice;
            }
            intent.putExtra("orderPrice", String.valueOf(total));
            intent.putExtra("payPrice", String.valueOf(total + (llCheck.getVisibility() == View.GONE ? 0 : travelPrice)));
            // travelPrice goes out as "0" when the fee row is hidden, even if a checkbox was left
            // selected.
            intent.putExtra("travelPrice", llCheck.getVisibility() == View.GONE ? "0" : String.valueOf(travelPrice));
            intent.putExtra("giftId", giftId);
            intent.putExtra("giftNum", giftNum);
            startActivityWithAnimation_FromRightEnter(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_invited;
    }

    @Override
    public String getTitleText() {
        return "下单";
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Turning the switch on shows the fee options and adds back whichever fee was selected
        // before, because selectedTravelType is kept while the switch is off. The literals 10, 50
        // and 100 match the fees that onFfClicked sets for each type.
        if (isChecked) {
            double total = 0.0;
            llCheck.setVisibility(View.VISIBLE);
            if (selectedTravelType == TRAVEL_TEN) {
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + 10;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + 10;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
            } else if (selectedTravelType == TRAVEL_FIFTY) {
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + 50;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + 50;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
            } else if (selectedTravelType == TRAVEL_ONE_HUNDRED) {
                if ("1".equals(preciousInfo.getUnit())) {
                    total = unitPrice * duration + 100;
                } else if ("2".equals(preciousInfo.getUnit())) {
                    total = unitPrice + 100;
                }
                payTotal = String.valueOf(total);
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
            } else {
                // With no fee selected, the fee is reset to 0 and payTotal is stored with a ¥
                // prefix, so the label reads 共计¥200.0元 rather than 共计200.0元.
                travelPrice = 0;
                if ("1".equals(preciousInfo.getUnit())) {
                    payTotal = String.valueOf("¥" + unitPrice * duration);
                } else if ("2".equals(preciousInfo.getUnit())) {
                    payTotal = String.valueOf("¥" + unitPrice);
                }
                btnSurePay.setText("共计" + payTotal + "元,确认支付");
            }
        } else {
            // Turning the switch off hides the options and shows the price without travel, but
            // leaves selectedTravelType and travelPrice as they are. onActivityResult and
            // onSurePayClick leave travelPrice out because llCheck is GONE. A unit other than "1"
            // or "2" keeps the previous payTotal text.
            llCheck.setVisibility(View.GONE);
            if ("1".equals(preciousInfo.getUnit())) {
                payTotal = String.valueOf("¥" + unitPrice * duration);
            } else if ("2".equals(preciousInfo.getUnit())) {
                payTotal = String.valueOf("¥" + unitPrice);
            }
            btnSurePay.setText("共计" + payTotal + "元,确认支付");
        }
    }

    /**
     * Fills in the profile header and price row from preciousInfo. The project list must hold at
     * least one ProjectVo, because its first entry supplies both projectId and the project name
     * that onSurePayClick requires.
     */
    private void bindPreciousInfo() {
        //项目id
        projectId = ((ProjectVo) preciousInfo.getProjectList().get(0)).getProjectId();
        //头像
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + preciousInfo.getUserInfo().getAvatar());
        //性别
        String gender = preciousInfo.getUserInfo().getGender();
        // Only "1" gets the boy style; any other value, null included, gets the girl style.
        if ("1".equals(gender)) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        //vip
        if (preciousInfo.getUserInfo().isVip()) {
            vipCircle.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipCircle.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        //昵称
        userName.setText(preciousInfo.getUserInfo().getNickname());
        //年龄
        tvAge.setText(preciousInfo.getUserInfo().getAge());
        //身份
        String idProve = preciousInfo.getUserInfo().getIdProve();
        // Each proof badge is shown only for the exact string "1" and hidden otherwise.
        if ("1".equals(idProve)) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        //企业
        String companyProve = preciousInfo.getUserInfo().getCompanyProve();
        if ("1".equals(companyProve)) {
            ivEnterPrise.setVisibility(View.VISIBLE);
        } else {
            ivEnterPrise.setVisibility(View.GONE);
        }
        //车子
        String carProve = preciousInfo.getUserInfo().getCarProve();
        // The car logo is loaded only when the car badge is shown.
        if ("1".equals(carProve)) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar, "http://resource.example/" + preciousInfo.getUserInfo().getCarLogo());
        } else {
            ivCar.setVisibility(View.GONE);
        }
        //视频
        String videoProve = preciousInfo.getUserInfo().getVideoProve();
        if ("1".equals(videoProve)) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }
        //约会标签
        tvInfo.setText(preciousInfo.getSubject());
        //酬劳
        tvPayMoney.setText(preciousInfo.getPriceByInt());
        //单位
        String unit = preciousInfo.getUnit();
        // Units other than "1" or "2" leave the unit label as the layout set it.
        if ("1".equals(unit)) {
            tvHourOrCount.setText("元/小时");
        } else if ("2".equals(unit)) {
            tvHourOrCount.setText("元/次");
        }
        tvInvitationItem.setText(((ProjectVo) preciousInfo.getProjectList().get(0)).getProjectName());
    }
}
