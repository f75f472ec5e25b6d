/*
 * Shows one order's details for the signed-in user and offers only the actions that fit the
 * order's type, its status and whether the user is the order's uid party. The order id comes from
 * the launching Intent. A pull-to-refresh, fired automatically at start, runs loadOrderDetails; a
 * successful result is stored in orderInfo and rendered by showOrderInfo, which then sets the
 * progress steps and the bottom buttons. Each button either opens another screen or sends an
 * action request, and every action request that gets any HTTP response reloads the order, as does
 * any OrderEven posted on the EventBus, so the screen is always rebuilt from the server's copy
 * rather than edited locally. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.sy.shenyue.activity.mine.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.alone.AloneDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchPayOrderActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.InviteDialog;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.SlowOnClickListener;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderDetailsInfo;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.SincereRuleInfo;
import com.sy.shenyue.widget.TitleActionBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Pull-to-refresh container. Its listener runs loadOrderDetails, and that method ends the
     * refresh in both of its callbacks, so the spinner stops on success and on network failure
     * alike.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last order loaded with code 200, or null until the first such load. Only loadOrderDetails
     * writes it; the "查看任务" title action reads it to choose a detail screen, so that action does
     * nothing while this is still null.
     */
    OrderInfo orderInfo;
    /**
     * Avatar and name of the order's uid party. showOrderInfo may swap them for the anonymous icon
     * and label, and the click handler set there follows the same rule.
     */
    @InjectView(R.id.imgHead)
    ImageView imgHead;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.imgVip)
    ImageView imgVip;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvInviteType)
    TextView tvInviteType;
    @InjectView(R.id.tvSex)
    TextView tvSex;
    @InjectView(R.id.tvPlace)
    TextView tvPlace;
    @InjectView(R.id.tvToll)
    TextView tvToll;
    @InjectView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @InjectView(R.id.lyAsk)
    LinearLayout lyAsk;
    /**
     * First gift row, filled from the gift fields and shown only when getGiftId is non-empty.
     */
    @InjectView(R.id.imgGift)
    ImageView imgGift;
    @InjectView(R.id.tvGiftName)
    TextView tvGiftName;
    @InjectView(R.id.tvGiftGold)
    TextView tvGiftGold;
    @InjectView(R.id.tvGiftNum)
    TextView tvGiftNum;
    @InjectView(R.id.rlGift)
    RelativeLayout rlGift;
    /**
     * Avatar, name and VIP badge of the toUid party; this avatar always opens that user's profile
     * and is never anonymised.
     */
    @InjectView(R.id.imgToHead)
    ImageView imgToHead;
    @InjectView(R.id.tvTOName)
    TextView tvTOName;
    @InjectView(R.id.imgTOVip)
    ImageView imgTOVip;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvChat)
    TextView tvChat;
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.btnEvaluate)
    Button btnEvaluate;
    @InjectView(R.id.tvAgreeCancel)
    TextView tvAgreeCancel;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvAsk)
    TextView tvAsk;
    /**
     * Five-step progress strip. The numbered images and texts below are placed in lists in order,
     * so step N is at list index N-1 in updateStatusSteps.
     */
    @InjectView(R.id.lyStatus)
    LinearLayout lyStatus;
    @InjectView(R.id.tvStatus1)
    TextView tvStatus1;
    @InjectView(R.id.tvStatus2)
    TextView tvStatus2;
    @InjectView(R.id.tvStatus3)
    TextView tvStatus3;
    @InjectView(R.id.tvStatus4)
    TextView tvStatus4;
    @InjectView(R.id.tvStatus5)
    TextView tvStatus5;
    @InjectView(R.id.imgStatus1)
    ImageView imgStatus1;
    @InjectView(R.id.imgStatus2)
    ImageView imgStatus2;
    @InjectView(R.id.imgStatus3)
    ImageView imgStatus3;
    @InjectView(R.id.imgStatus4)
    ImageView imgStatus4;
    @InjectView(R.id.imgStatus5)
    ImageView imgStatus5;
    /**
     * Second gift row, filled from the sendGift fields and shown only when getSendGiftId is
     * non-empty.
     */
    @InjectView(R.id.tvGiftName1)
    TextView tvGiftName1;
    @InjectView(R.id.tvGiftGold1)
    TextView tvGiftGold1;
    @InjectView(R.id.imgGift1)
    ImageView imgGift1;
    @InjectView(R.id.tvGiftNum1)
    TextView tvGiftNum1;
    @InjectView(R.id.rlGift1)
    RelativeLayout rlGift1;
    /**
     * Order id taken from the Intent extra "orderId"; every load and action request sends it with
     * the current user id, and screens opened from here receive it in their Bundle.
     */
    private String orderId;
    /**
     * Intent extra "hide". When it equals "1", updateActionButtons hides the three action buttons
     * at its very end, whatever the branches above chose.
     */
    private String hideFlag;
    /**
     * Intent extra "isFromSuccess". When it equals "1", both the title back action and the
     * hardware back key go to HomeActivity instead of plain back navigation.
     */
    private String fromSuccessFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides every optional view before any data exists, so nothing built from an empty layout
        // flashes up before the first load finishes.
        hideOptionalViews();
        initTitleActions();

        // The extras are read before autoRefresh below, because the refresh sends orderId with the
        // request.
        orderId = getIntent().getStringExtra("orderId");
        hideFlag = getIntent().getStringExtra("hide");
        fromSuccessFlag = getIntent().getStringExtra("isFromSuccess");
        // Registered before the first load is started, so an OrderEven posted while that load is
        // in flight still triggers a reload.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrderDetails();
            }
        });
        // autoRefresh makes the layout call onRefresh, which is how the first loadOrderDetails
        // happens; no direct call is made here.
        refreshLayout.autoRefresh();

        // Replaces the title bar's back action only in the "1" case; any other value leaves the
        // default back action in place.
        if (!TextUtils.isEmpty(fromSuccessFlag) && "1".equals(fromSuccessFlag)) {
            getTitleActionBar().setBackAction(new TitleActionBar.Action() {
                @Override
                public void action(View view) {
                    goToWithNoData(HomeActivity.class);
                }
            });
        }
    }

    /**
     * Mirrors the title back override for the hardware back key. Returning true consumes the key,
     * so the default handling does not also finish the screen; all other keys and cases fall
     * through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !TextUtils.isEmpty(fromSuccessFlag) && "1".equals(fromSuccessFlag)) {

            goToWithNoData(HomeActivity.class);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starting state for the screen. showOrderInfo and updateActionButtons later reveal parts of
     * it again, each only when the loaded order calls for it.
     */
    void hideOptionalViews() {
        lyAsk.setVisibility(View.GONE);
        tvToll.setVisibility(View.GONE);
        tvPayPrice.setVisibility(View.GONE);

        imgVip.setVisibility(View.GONE);
        imgTOVip.setVisibility(View.GONE);
        rlGift.setVisibility(View.GONE);
        rlGift1.setVisibility(View.GONE);
        // The hint starts empty because only some type and status branches in updateActionButtons
        // write it.
        tvHint.setText("");
        tvCancel.setVisibility(View.GONE);
        btnEvaluate.setVisibility(View.GONE);
        tvAgreeCancel.setVisibility(View.GONE);
        tvChat.setVisibility(View.GONE);

    }

    /**
     * Adds one title action that opens the task behind this order. Order type picks the screen:
     * "0" SincereDetailsActivity, "1" PreciousDetailsActivity, "2" OneTouchDetailsActivity, "3"
     * AloneDetailsActivity; any other type does nothing.
     */
    private void initTitleActions() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("查看任务", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // The action exists from onCreate on, but orderInfo is only set after a successful
                // load, so taps before that are ignored.
                if (orderInfo != null) {
                    if ("0".equals(orderInfo.getType())) {
                        Intent intent = new Intent(OrderDetailsActivity.this, SincereDetailsActivity.class);
                        // Sincere and precious screens get the task id plus the uid party under
                        // "userId".
                        intent.putExtra("taskId", orderInfo.getTaskId());
                        intent.putExtra("userId", orderInfo.getUid());
                        startActivityWithAnimation_FromRightEnter(intent);
                    } else if ("1".equals(orderInfo.getType())) {
                        Intent intent = new Intent(OrderDetailsActivity.this, PreciousDetailsActivity.class);
                        intent.putExtra("taskId", orderInfo.getTaskId());
                        intent.putExtra("userId", orderInfo.getUid());
                        startActivityWithAnimation_FromRightEnter(intent);
                    } else if ("2".equals(orderInfo.getType())) {
                        Intent intent = new Intent(OrderDetailsActivity.this, OneTouchDetailsActivity.class);
                        intent.putExtra("taskId", orderInfo.getTaskId());
                        // The one-touch screen takes the same uid under the key "toUid", not
                        // "userId".
                        intent.putExtra("toUid", orderInfo.getUid());
                        startActivityWithAnimation_FromRightEnter(intent);
                    } else if ("3".equals(orderInfo.getType())) {
                        Intent intent = new Intent(OrderDetailsActivity.this, AloneDetailsActivity.class);
                        // The alone screen gets only the task id.
                        intent.putExtra("taskId", orderInfo.getTaskId());
                        startActivityWithAnimation_FromRightEnter(intent);
                    }

                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    /**
     * Fetches the order with the current user id and orderId, asynchronously through Retrofit. On
     * HTTP success with body code 200 it stores the order in orderInfo and renders it; any other
     * outcome leaves the previous orderInfo and the screen as they were. Called by the refresh
     * listener, by every action callback and by onOrderEvent.
     */
    void loadOrderDetails() {
        RetrofitHelper.getInstance().getApi().getOrderDetails(mPrefManager.getUserId(), orderId).enqueue(new Callback<OrderDetailsInfo>() {
            @Override
            public void onResponse(Call<OrderDetailsInfo> call, Response<OrderDetailsInfo> response) {
                // Ends the refresh animation with a 100 ms delay in both callbacks, so the spinner
                // never stays on after a request settles.
                refreshLayout.finishRefresh(100);
                if (response.isSuccessful()) {
                    // Only body code 200 counts; a non-200 code is dropped here without a message.
                    if (response.body().getCode() == 200) {
                        // Stored before rendering, so the title action uses the same order that is
                        // on screen.
                        orderInfo = response.body().getDatas().getOrder();
                        showOrderInfo(orderInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsInfo> call, Throwable t) {
                refreshLayout.finishRefresh(100);
            }
        });
    }

    /**
     * Fills every detail field from one order and then, in this order, calls onOrderInfoShown,
     * updateStatusSteps and updateActionButtons. It runs again on each reload, so every view it
     * touches is set on every path, either shown with content or hidden.
     */
    void showOrderInfo(final OrderInfo info) {
        // The call returns asynchronously, so the activity may already be finishing; in that case,
        // or when the order is null, nothing is updated.
        if (!isFinishing() && info != null) {
            // Avatar and picture fields hold paths that are joined to a fixed resource base before
            // loading.
            ImageLoaderUtils.loadAvatar(this, imgToHead, "http://resource.example/" + info.getToAvatar());
            tvTOName.setText(info.getToNickname());

            // The uid party is hidden only when all three hold: anonymous is "1", status is "1",
            // and the viewer is not that uid. Example: anonymous "1", status "2" shows the real
            // avatar and name, since the order has moved past status "1".
            if ("1".equals(info.getAnonymous()) && "1".equals(info.getStatus()) && !mPrefManager.getUserId().equals(info.getUid())) {//未完成时匿名
                imgHead.setImageResource(R.drawable.anonymous_user_icon);
                tvName.setText("匿名用户");
            } else {
                ImageLoaderUtils.loadAvatar(this, imgHead, "http://resource.example/" + info.getAvatar());
                tvName.setText(info.getNickname());
            }
            // Its condition is the exact negation of the anonymous test above, so the profile
            // opens exactly when the real name is shown and a tap on the anonymous icon does
            // nothing.
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"1".equals(info.getAnonymous()) || !"1".equals(info.getStatus()) || mPrefManager.getUserId().equals(info.getUid())) {
                        Intent intent = new Intent(OrderDetailsActivity.this, UserCenterActivity.class);
                        intent.putExtra("toUid", info.getUid());
                        startActivityWithAnimation_FromRightEnter(intent);
                    }
                }
            });
            imgToHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailsActivity.this, UserCenterActivity.class);
                    intent.putExtra("toUid", info.getToUid());
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            });
            // Both badges are set on each render because the same views are reused across reloads.
            if (info.isVip()) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }

            if (info.isToVip()) {
                imgTOVip.setVisibility(View.VISIBLE);
            } else {
                imgTOVip.setVisibility(View.GONE);
            }

            // Maps the status string to a label: "0" awaiting payment, "1" awaiting confirmation,
            // "2" not yet started, "3" started, "4" unpaid, "5" awaiting review, "6" done, "-1"
            // cancelled, "-2" revoked, "-3" refused, "-4" expired, "-9" error. Any other value,
            // null included, clears the label.
            if ("0".equals(info.getStatus())) {
                tvStatus.setText("待付款");
            } else if ("1".equals(info.getStatus())) {
                tvStatus.setText("待确认");
            } else if ("2".equals(info.getStatus())) {
                tvStatus.setText("待开始");
            } else if ("3".equals(info.getStatus())) {
                tvStatus.setText("已开始");
            } else if ("4".equals(info.getStatus())) {
                tvStatus.setText("未付款");
            } else if ("5".equals(info.getStatus())) {
                tvStatus.setText("待评价");
            } else if ("6".equals(info.getStatus())) {
                tvStatus.setText("已完成");
            } else if ("-1".equals(info.getStatus())) {
                tvStatus.setText("已取消");
            } else if ("-2".equals(info.getStatus())) {
                tvStatus.setText("已撤消");
            } else if ("-3".equals(info.getStatus())) {
                tvStatus.setText("已拒绝");
            } else if ("-4".equals(info.getStatus())) {
                tvStatus.setText("已过期");

            } else if ("-9".equals(info.getStatus())) {
                tvStatus.setText("异常");
            } else {
                tvStatus.setText("");
            }
            // Place is written here with its prefix and may be rewritten below when the order is a
            // paid online one.
            tvTime.setText("活动时间：" + info.getEngagementTime());
            tvPlace.setText("活动地点：" + info.getPlace());
            // The address view falls back to the place text when no address is given.
            if (TextUtils.isEmpty(info.getAddress())) {
                tvAddress.setText(info.getPlace());
            } else {
                tvAddress.setText(info.getAddress());
            }
            tvOrderNumber.setText("订单编号：" + info.getOrderNum());
            // An empty or null price is shown as "0元" rather than an empty amount.
            if (TextUtils.isEmpty(info.getPrice())) {
                tvPrice.setText("0元");
            } else {
                tvPrice.setText(info.getPrice() + "元");
            }

            // A non-empty toll shows both the toll line and the invite amount line; an empty toll
            // hides both. Example: toll "20" and orderPrice "100" give "邀约金额：100元" and "路
            // 费：20元".
            if (TextUtils.isEmpty(info.getToll())) {
                tvToll.setVisibility(View.GONE);
                tvPayPrice.setVisibility(View.GONE);
            } else {
                tvToll.setVisibility(View.VISIBLE);
                tvPayPrice.setVisibility(View.VISIBLE);
                // An empty order price is shown as zero, the same way as the price above.
                if (TextUtils.isEmpty(info.getOrderPrice())) {
                    tvPayPrice.setText("邀约金额：0元");
                } else {
                    tvPayPrice.setText("邀约金额：" + info.getOrderPrice() + "元");
                }

                if (TextUtils.isEmpty(info.getToll())) {
                    tvToll.setText("路       费：0元");
                } else {
                    tvToll.setText("路       费：" + info.getToll() + "元");
                }
            }

            // Joins each rule's descr with newlines, with no trailing newline after the last.
            // Example: three rules A, B and C give "A\nB\nC". An empty or null list hides the
            // whole rules section.
            if (info.getRuleList() != null && info.getRuleList().size() > 0) {
                lyAsk.setVisibility(View.VISIBLE);

                String rule = "";
                for (int i = 0; i < info.getRuleList().size(); i++) {


                    if (i == info.getRuleList().size() - 1) {
                        // List items are cast to SincereRuleInfo, so every element must be of that
                        // type or the cast throws.
                        rule = rule + ((SincereRuleInfo) info.getRuleList().get(i)).getDescr();
                    } else {
                        rule = rule + ((SincereRuleInfo) info.getRuleList().get(i)).getDescr() + "\n";
                    }
                }
                tvAsk.setText(rule);
            } else {
                lyAsk.setVisibility(View.GONE);
            }

            // Each gift row appears only when its id is non-empty; shown rows get name, picture,
            // gold price and count.
            if (TextUtils.isEmpty(info.getGiftId())) {
                rlGift.setVisibility(View.GONE);
            } else {
                rlGift.setVisibility(View.VISIBLE);
                tvGiftName.setText(info.getGiftName());
                ImageLoaderUtils.loadImage(this, imgGift, "http://resource.example/" + info.getGiftPicName());
                tvGiftGold.setText("金币：" + info.getGiftPrice());
                tvGiftNum.setText(info.getGiftNum());
            }

            if (TextUtils.isEmpty(info.getSendGiftId())) {
                rlGift1.setVisibility(View.GONE);
            } else {
                rlGift1.setVisibility(View.VISIBLE);
                tvGiftName1.setText(info.getSendGiftName());
                ImageLoaderUtils.loadImage(this, imgGift1, "http://resource.example/" + info.getSendGiftPicName());
                tvGiftGold1.setText("金币：" + info.getSendGiftPrice());
                tvGiftNum1.setText(info.getSendGiftNum());
            }

            // Hidden only when both gender requirement and people count are empty. Gender codes
            // map "1" to 男, "0" to 女, "2" to 不限性别; any other code shows no gender word.
            if (TextUtils.isEmpty(info.getGenderRequirements()) && TextUtils.isEmpty(info.getPeopleNum())) {
                tvSex.setVisibility(View.GONE);
            } else {

                tvSex.setVisibility(View.VISIBLE);
                // Both present: gender and count are joined. Example: gender "1" and people "2"
                // give "性别要求： 男/2人"; an unknown gender code gives "性别要求： 2人".
                if (!TextUtils.isEmpty(info.getGenderRequirements()) && !TextUtils.isEmpty(info.getPeopleNum())) {
                    if ("1".equals(info.getGenderRequirements())) {
                        tvSex.setText("性别要求： 男/" + info.getPeopleNum() + "人");
                    } else if ("0".equals(info.getGenderRequirements())) {
                        tvSex.setText("性别要求： 女/" + info.getPeopleNum() + "人");
                    } else if ("2".equals(info.getGenderRequirements())) {
                        tvSex.setText("性别要求： 不限性别/" + info.getPeopleNum() + "人");
                    } else {
                        tvSex.setText("性别要求： " + info.getPeopleNum() + "人");
                    }
                } else {
                    // Here at most one of the two is non-empty, so only one of the two writes
                    // below runs and neither overwrites the other.
                    if (!TextUtils.isEmpty(info.getGenderRequirements())) {
                        if ("1".equals(info.getGenderRequirements())) {
                            tvSex.setText("性别要求： 男");
                        } else if ("0".equals(info.getGenderRequirements())) {
                            tvSex.setText("性别要求： 女");
                        } else if ("2".equals(info.getGenderRequirements())) {
                            tvSex.setText("性别要求： 不限性别");
                        } else {
                            tvSex.setText("性别要求： ");
                        }
                    }

                    // Only the people count is present; an example count "3" gives "性别要求： 3人".
                    if (!TextUtils.isEmpty(info.getPeopleNum())) {
                        tvSex.setText("性别要求： " + info.getPeopleNum() + "人");
                    }
                }
            }

            // Type "0" is 友趣, "1" paid, "2" 秒单, "3" 单独邀约, anything else leaves the label with only
            // its prefix.
            if ("0".equals(info.getType())) {
                tvInviteType.setText("活动类型：友趣");
            } else if ("1".equals(info.getType())) {
                tvInviteType.setText("活动类型：付费");

                // A paid online order rewrites the place and hides toll, invite amount and
                // address. This must come after the toll block above, which would otherwise show
                // those lines again.
                if ("1".equals(info.getOnline())) {
                    tvPlace.setText("活动地点：线上");
                    tvToll.setVisibility(View.GONE);
                    tvPayPrice.setVisibility(View.GONE);
                    findViewById(R.id.lyAddress).setVisibility(View.GONE);
                }

            } else if ("2".equals(info.getType())) {
                tvInviteType.setText("活动类型：秒单");
            } else if ("3".equals(info.getType())) {
                tvInviteType.setText("活动类型：单独邀约");
            } else {
                tvInviteType.setText("活动类型：");
            }

            // Runs after all fields are filled. The step strip and the buttons are set last and
            // read only info, so their order between them does not matter.
            onOrderInfoShown(info);
            updateStatusSteps(info);
            updateActionButtons(info);
        }

    }

    /**
     * Called by showOrderInfo after the detail fields are set and before the steps and buttons;
     * its body is empty and it is package-private, so it can be overridden.
     */
    void onOrderInfoShown(final OrderInfo info) {
    }

    /**
     * Shows a five-step progress strip only for status "1" to "5"; every other status, including
     * "0", "6" and all negative codes, hides the strip.
     */
    void updateStatusSteps(OrderInfo info) {
        lyStatus.setVisibility(View.VISIBLE);
        // Lists are built in step order, so list index i is step i+1 for both images and texts.
        List<ImageView> stepImgList = new ArrayList<>();
        stepImgList.add(imgStatus1);
        stepImgList.add(imgStatus2);
        stepImgList.add(imgStatus3);
        stepImgList.add(imgStatus4);
        stepImgList.add(imgStatus5);

        List<TextView> stepTvList = new ArrayList<>();
        stepTvList.add(tvStatus1);
        stepTvList.add(tvStatus2);
        stepTvList.add(tvStatus3);
        stepTvList.add(tvStatus4);
        stepTvList.add(tvStatus5);


        // Restricting to these five exact strings is what makes the Integer.valueOf parse below
        // unable to fail.
        if ("1".equals(info.getStatus())
                || "2".equals(info.getStatus())
                || "3".equals(info.getStatus())
                || "4".equals(info.getStatus())
                || "5".equals(info.getStatus())) {
            int status;
            status = Integer.valueOf(info.getStatus());
            // Steps with index up to status-1 get footprint2 and R.color.c1; the rest get
            // footprint1 and R.color.c9. Example: status "3" marks indexes 0, 1 and 2, while
            // indexes 3 and 4 keep the other look.
            for (int i = 0; i < 5; i++) {
                if (i <= status - 1) {
                    stepImgList.get(i).setImageResource(R.drawable.footprint2);
                    stepTvList.get(i).setTextColor(ContextCompat.getColor(this, R.color.c1));
                } else {
                    stepImgList.get(i).setImageResource(R.drawable.footprint1);
                    stepTvList.get(i).setTextColor(ContextCompat.getColor(this, R.color.c9));
                }
            }
        } else {
            lyStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the bottom buttons from three keys: whether the current user is the order's uid
     * party, the order type, and the status. btnEvaluate, tvCancel and tvAgreeCancel are reused,
     * so each branch sets text, visibility and listener together; branches left empty show no
     * buttons because of the reset below.
     */
    void updateActionButtons(final OrderInfo info) {

        // Reset first, since a reload that lands in a branch with fewer buttons would otherwise
        // leave older buttons and their listeners visible.
        tvHint.setText("");
        btnEvaluate.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvAgreeCancel.setVisibility(View.GONE);

        // The uid party takes this branch; everyone else, typically the toUid party, takes the
        // else branch. getUid must not be null here or equals throws.
        if (info.getUid().equals(mPrefManager.getUserId())) {//发布者
            // Type "0" uid party: at status "1" agree or decline, at status "3" complete or handle
            // cancellation, at status "5" review once; other statuses show nothing.
            if ("0".equals(info.getType())) {//友趣


                if ("1".equals(info.getStatus())) {

                    // Hint built from two counts. Example: peopleNum "3" and confirmNum "1" give
                    // "您共需要3人邀约，目前已同意1人".
                    tvHint.setText("您共需要" + info.getPeopleNum() + "人邀约，目前已同意" + info.getConfirmNum() + "人");

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("同意邀约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each risky action opens a CommonDialog first. Only the confirm
                            // button sends the request, after dismissing the dialog; the cancel
                            // button only closes it.
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("同意后就要准时赴约哦！");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    agreeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });

                    // Decline goes through its own confirmation and then rejectInvite.
                    tvCancel.setText("没兴趣");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的不再考虑这个邀约么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    rejectInvite();
                                }
                            });
                            dialog.show();

                        }
                    });


                } else if ("2".equals(info.getStatus())) {

                } else if ("3".equals(info.getStatus())) {


                    // Completing sends finishOrder via completeInvite after the user confirms; the
                    // dialog text asks for an evaluation afterwards.
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，并为对方评价");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    completeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });

                    // Cancellation has three cases keyed by who applied. No applicant: offer
                    // "取消订单", opening CancelApplyActivity. The other user applied: offer agree
                    // (replyCancelApply with "1") and disagree (rejectCancelApply). The current
                    // user applied: show "取消订单" again. This runs after the complete button is set,
                    // so when the other user applied, btnEvaluate's text and listener are replaced
                    // by "不同意取消".
                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        // Agreeing sends immediately with no confirmation dialog, as does the
                        // disagree button below.
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }

                } else if ("4".equals(info.getStatus())) {

                } else if ("5".equals(info.getStatus())) {
                    // The uid party's own review flag is getEvaluateStatus; once the server
                    // returns it non-empty, the review button stays hidden.
                    if (TextUtils.isEmpty(info.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                // The evaluation screen gets the whole order as a Serializable
                                // along with its id.
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("1".equals(info.getType())) {//付费

                // Type "1" uid party: agree or decline at "1", start with a code at "2", complete
                // at "3", urge payment at "4", review at "5".
                if ("1".equals(info.getStatus())) {

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("同意邀约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("同意后就要准时赴约哦！");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    agreeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });

                    tvCancel.setText("没兴趣");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的不再考虑这个邀约么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    rejectInvite();
                                }
                            });
                            dialog.show();

                        }
                    });


                } else if ("2".equals(info.getStatus())) {

                    // Starting needs a code: InviteDialog collects it and startInvite sends it to
                    // the server with startOrder.
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("邀约开始");
                    btnEvaluate.setOnClickListener(new SlowOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final InviteDialog dialog = new InviteDialog(OrderDetailsActivity.this);

                            // Only the confirmCode callback sends a request; closing the dialog
                            // otherwise starts nothing.
                            dialog.setOnConfirmCodeListener(new InviteDialog.OnConfirmCode() {
                                @Override
                                public void confirmCode(String str) {
                                    startInvite(str);
                                }
                            });

                            dialog.show();
                        }
                    }));


                    // Same three-way cancellation handling as above. Because it runs after the
                    // start button is set, a cancel request from the other user replaces the
                    // "邀约开始" button with "不同意取消".
                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }

                } else if ("3".equals(info.getStatus())) {

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            // Same completeInvite request as for type "0"; only the dialog wording
                            // differs, announcing a payment request to the other side.
                            dialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，向对方发出付款申请");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    completeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });
                } else if ("4".equals(info.getStatus())) {
                    // Status "4" here waits for the other side's payment; the hint states the
                    // 72-hour automatic transfer rule shown to the user.
                    tvHint.setText("等待对方付款\n如对方超过72小时仍未付款，且未产生投诉\n邀约金自动转入您的平台账户");

                    btnEvaluate.setVisibility(View.VISIBLE);
                    // Urging sends dunOrder and reports success with a toast; it can be tapped
                    // again after each reload.
                    btnEvaluate.setText("催款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            urgePayment();
                        }
                    });
                } else if ("5".equals(info.getStatus())) {

                    if (TextUtils.isEmpty(info.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("2".equals(info.getType())) {//秒单

                // Type "2" uid party: agree through the payment page at "1", see the confirmation
                // code at "2", get the service link at "3", finish and pay at "4", review at "5".
                if ("1".equals(info.getStatus())) {

                    tvHint.setText("您共需要" + info.getPeopleNum() + "人邀约，目前已同意" + info.getConfirmNum() + "人");

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("同意邀约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Agreeing here does not call agreeInvite; it opens
                            // OneTouchPayOrderActivity with the order, its id and the
                            // fromOrderPage marker, and that screen continues the flow.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderInfo", info);
                            bundle.putString("orderId", orderId);
                            bundle.putInt("from", OneTouchPayOrderActivity.fromOrderPage);
                            goToWithData(OneTouchPayOrderActivity.class, bundle);
                        }
                    });


                    tvCancel.setText("没兴趣");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的不再考虑这个邀约么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    rejectInvite();
                                }
                            });
                            dialog.show();

                        }
                    });
                } else if ("2".equals(info.getStatus())) {
                    // The uid party sees the confirmation code that the other side must enter in
                    // its start dialog; this branch shows no start button.
                    tvHint.setText("您的邀约码为：" + info.getConfirmCode() + "\n请在邀约开始时再将邀约码告知对方");

                    // Same three-way cancellation handling; with no other button set in this
                    // status, a cancel request from the other user adds "不同意取消" to btnEvaluate.
                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }
                } else if ("3".equals(info.getStatus())) {
                    // The hint text ends with a clickable service link appended below, followed by
                    // a closing phrase.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");

                    // append keeps the span from buildServiceLink, so only those words are
                    // clickable while the rest stays plain text.
                    tvHint.append(buildServiceLink("联系客服"));
                    tvHint.append("进行处理");

                    // Without LinkMovementMethod a TextView does not pass taps to ClickableSpan,
                    // so the link would not respond.
                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                } else if ("4".equals(info.getStatus())) {


                    // Status "4" here means the other side reported completion; paying is a
                    // separate confirmed step.
                    tvHint.setText("对方已确认完成邀约\n请您再确认邀约已完成后\n点击“完成并付款”为对方付款");

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成并付款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("点击“确定”后会为对方付款\n请确认邀约已完成");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // confirmPayOrder is sent only after the second confirmation
                                    // in the dialog.
                                    confirmFinishAndPay();
                                }
                            });
                            dialog.show();
                        }
                    });
                } else if ("5".equals(info.getStatus())) {

                    if (TextUtils.isEmpty(info.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("3".equals(info.getType())) {//单独邀约

                // Type "3" uid party at status "1" can only withdraw the sent invitation; it does
                // not get agree or refuse buttons here.
                if ("1".equals(info.getStatus())) {

                    tvHint.setText("邀约消息已发送，请等待对方同意");

                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的要撤回应邀么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // withdrawInvite sends revokeOrder; the reload afterwards
                                    // shows the new status.
                                    withdrawInvite();
                                }
                            });
                            dialog.show();
                        }
                    });
                } else if ("2".equals(info.getStatus())) {
                    // As for type "2", the uid party sees the code at status "2" and gets no start
                    // button.
                    tvHint.setText("您的邀约码为：" + info.getConfirmCode() + "\n请在邀约开始时再将邀约码告知对方");


                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }
                } else if ("3".equals(info.getStatus())) {
                    // Same started-state hint with the service link as in the type "2" branch.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");

                    tvHint.append(buildServiceLink("联系客服"));
                    tvHint.append("进行处理");

                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                } else if ("4".equals(info.getStatus())) {


                    // Same finish-and-pay flow as type "2", ending in confirmFinishAndPay.
                    tvHint.setText("对方已确认完成邀约\n请您再确认邀约已完成后\n点击“完成并付款”为对方付款");

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成并付款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("点击“确定”后会为对方付款\n请确认邀约已完成");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    confirmFinishAndPay();
                                }
                            });
                            dialog.show();

                        }
                    });
                } else if ("5".equals(info.getStatus())) {
                    // Review flag for the uid party again; hidden once getEvaluateStatus is
                    // non-empty.
                    if (TextUtils.isEmpty(info.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            }
        } else {

            // Type "0", user who is not the uid party: withdraw at "1", the service link plus
            // cancellation handling at "3", review at "5".
            if ("0".equals(info.getType())) {//友趣
                // This side can only withdraw; the hint tells it to wait for the other side's
                // approval.
                if ("1".equals(info.getStatus())) {

                    tvHint.setText("邀约消息已发送，请等待对方同意");
                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的要撤回应邀么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    withdrawInvite();
                                }
                            });
                            dialog.show();
                        }
                    });

                } else if ("2".equals(info.getStatus())) {

                } else if ("3".equals(info.getStatus())) {
                    // Hint and link are set before the cancellation buttons, which do not touch
                    // tvHint.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");

                    tvHint.append(buildServiceLink("联系客服"));
                    tvHint.append("进行处理");

                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());


                    // Same three-way cancellation handling as on the uid-party side, keyed by
                    // getCancelApplyUid compared with the current user.
                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }
                } else if ("4".equals(info.getStatus())) {

                } else if ("5".equals(info.getStatus())) {

                    // This side checks getToEvaluateStatus, not getEvaluateStatus, so each party's
                    // review button depends on its own flag.
                    if (TextUtils.isEmpty(info.getToEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("1".equals(info.getType())) {//付费
                // Type "1", not the uid party: withdraw at "1", code and cancellation at "2",
                // service link at "3", finish and pay at "4", review at "5"; note no hint is
                // written at "1".
                if ("1".equals(info.getStatus())) {


                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的要撤回应邀么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    withdrawInvite();
                                }
                            });
                            dialog.show();
                        }
                    });

                } else if ("2".equals(info.getStatus())) {
                    // This side holds the code at status "2"; the uid party enters it through the
                    // start dialog.
                    tvHint.setText("您的邀约码为：" + info.getConfirmCode() + "\n请在邀约开始时再将邀约码告知对方");

                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }
                } else if ("3".equals(info.getStatus())) {
                    // Started state shows only the hint and link; no cancel button is offered at
                    // this status for this side.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");

                    tvHint.append(buildServiceLink("联系客服"));
                    tvHint.append("进行处理");

                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());

                } else if ("4".equals(info.getStatus())) {


                    // Paying is this side's step at status "4" for type "1".
                    tvHint.setText("对方已确认完成邀约\n请您再确认邀约已完成后\n点击“完成并付款”为对方付款");

                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成并付款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("点击“确定”后会为对方付款\n请确认邀约已完成");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    confirmFinishAndPay();
                                }
                            });
                            dialog.show();
                        }
                    });
                } else if ("5".equals(info.getStatus())) {

                    // Review flag for this side is getToEvaluateStatus.
                    if (TextUtils.isEmpty(info.getToEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("2".equals(info.getType())) {//秒单

                // Type "2", not the uid party: the roles mirror the uid-party type "2" branch, so
                // this side withdraws at "1", starts with a code at "2", completes at "3" and
                // urges payment at "4".
                if ("1".equals(info.getStatus())) {

                    tvHint.setText("邀约消息已发送，请等待对方同意");

                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的要撤回应邀么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    withdrawInvite();
                                }
                            });
                            dialog.show();
                        }
                    });

                } else if ("2".equals(info.getStatus())) {

                    // Start button with code entry, the same InviteDialog flow as the uid party
                    // uses in type "1".
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("邀约开始");
                    btnEvaluate.setOnClickListener(new SlowOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final InviteDialog dialog = new InviteDialog(OrderDetailsActivity.this);

                            dialog.setOnConfirmCodeListener(new InviteDialog.OnConfirmCode() {
                                @Override
                                public void confirmCode(String str) {
                                    startInvite(str);
                                }
                            });

                            dialog.show();
                        }
                    }));


                    // Cancellation runs after the start button, so a cancel request from the uid
                    // party replaces "邀约开始" with "不同意取消".
                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }

                } else if ("3".equals(info.getStatus())) {
                    // Completion here sends finishOrder through completeInvite after confirmation.
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，向对方发出付款申请");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    completeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });
                } else if ("4".equals(info.getStatus())) {

                    // This side receives payment for type "2", so it gets the waiting hint and the
                    // urge button.
                    tvHint.setText("等待对方付款\n如对方超过72小时仍未付款，且未产生投诉\n邀约金自动转入您的平台账户");
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("催款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            urgePayment();
                        }
                    });

                } else if ("5".equals(info.getStatus())) {
                    // Review flag for this side is getToEvaluateStatus.
                    if (TextUtils.isEmpty(info.getToEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("3".equals(info.getType())) {//单独邀约
                // Type "3", not the uid party: this side answers the invitation, so it gets accept
                // and refuse at "1", then start, complete and urge at "2" to "4", like the type
                // "2" branch.
                if ("1".equals(info.getStatus())) {

                    btnEvaluate.setVisibility(View.VISIBLE);
                    // Accepting uses agreeInvite (confirmOrder) after the same confirmation text
                    // as the uid-party agree buttons.
                    btnEvaluate.setText("欣然赴约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("同意后就要准时赴约哦！");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    agreeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });

                    // Refusing uses rejectInvite (refuseOrder) after confirmation.
                    tvCancel.setText("残忍拒绝");
                    tvCancel.setVisibility(View.VISIBLE);

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("真的不再考虑这个邀约么？");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    rejectInvite();
                                }
                            });
                            dialog.show();
                        }
                    });
                } else if ("2".equals(info.getStatus())) {

                    // Same code-entry start flow; the code is the one the uid party sees in its
                    // status "2" hint.
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("邀约开始");
                    btnEvaluate.setOnClickListener(new SlowOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final InviteDialog dialog = new InviteDialog(OrderDetailsActivity.this);

                            dialog.setOnConfirmCodeListener(new InviteDialog.OnConfirmCode() {
                                @Override
                                public void confirmCode(String str) {
                                    startInvite(str);
                                }
                            });

                            dialog.show();
                        }
                    }));


                    // Same three-way cancellation handling, after the start button so a cancel
                    // request from the other user can replace it.
                    String canceledUid = info.getCancelApplyUid();
                    if (TextUtils.isEmpty(canceledUid)) {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    } else if (!canceledUid.equals(mPrefManager.getUserId())) {
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                replyCancelApply("1");
                            }
                        });
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rejectCancelApply();
                            }
                        });
                    } else {
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);
                            }
                        });
                    }

                } else if ("3".equals(info.getStatus())) {
                    // Completion via completeInvite, announcing a payment request to the other
                    // side.
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，向对方发出付款申请");
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    completeInvite();
                                }
                            });
                            dialog.show();

                        }
                    });
                } else if ("4".equals(info.getStatus())) {
                    // Waiting-for-payment hint and urge button, as in the type "2" branch.
                    tvHint.setText("等待对方付款\n如对方超过72小时仍未付款，且未产生投诉\n邀约金自动转入您的平台账户");


                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("催款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            urgePayment();
                        }
                    });
                } else if ("5".equals(info.getStatus())) {
                    // Review flag for this side is getToEvaluateStatus.
                    if (TextUtils.isEmpty(info.getToEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", info);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            }


        }

        // Runs last so it overrides every branch above; tvHint is left untouched, so hints and
        // links stay visible while the buttons are gone.
        if ("1".equals(hideFlag)) {//不显示订单底部操作
            btnEvaluate.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvAgreeCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Action requests share one shape: show loading, send with the current user and orderId, hide
     * loading. Any HTTP response, whatever its code, triggers a reload so the screen follows the
     * server. A network failure hides the loading view and shows a message, with no reload.
     */
    void agreeInvite() {
        // Every action method below keeps this shape: the loading view goes up before the request
        // is queued and comes down in both callbacks, so it cannot stay on.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().confirmOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                // The reload is started before any toast, so the screen follows the server even
                // when the action was turned down.
                loadOrderDetails();
                if (response.isSuccessful()) {
                    // Only failures get a message here; a code of 200 shows nothing and relies on
                    // the reload to show the new state.
                    if (response.body().getCode() != 200) {
                        ToastUtil.show(OrderDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Answers the other user's cancel request. confirmFlag is passed through unchanged, and every
     * caller in this class passes "1"; the last argument is sent as null. Refusing a cancel
     * request uses rejectCancelApply, a separate endpoint.
     */
    void replyCancelApply(String confirmFlag) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().cancelOrder(mPrefManager.getUserId(), confirmFlag, orderId, null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {

                    } else {
                        // Non-200 codes show the server's message; code 200 is silent.
                        ToastUtil.show(OrderDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Sends revokeOrder. The body code is not used for any message, so a rejected withdrawal shows
     * no toast and only the reloaded status tells the outcome.
     */
    void withdrawInvite() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().revokeOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Sends refuseOrder; like withdrawInvite, the outcome is shown only through the reload.
     */
    void rejectInvite() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().refuseOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Sends confirmPayOrder after the finish-and-pay confirmation; the outcome is shown only
     * through the reload.
     */
    void confirmFinishAndPay() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().confirmPayOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });

    }

    /**
     * Sends dunOrder. Code 200 shows "请求成功"; any other code shows the server's message only when
     * it is non-empty.
     */
    void urgePayment() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().dunOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(OrderDetailsActivity.this, "请求成功");
                    } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
                        ToastUtil.show(OrderDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });

    }

    /**
     * Sends finishOrder for every "完成应邀" button; the outcome is shown only through the reload.
     */
    void completeInvite() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().finishOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {


                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    /**
     * Sends the code the user entered in InviteDialog along with the order id via startOrder. Code
     * 200 opens an information dialog; other codes toast the server's message when it is
     * non-empty.
     */
    void startInvite(String code) {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().startOrder(mPrefManager.getUserId(), orderId, code).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // Information-only dialog: the confirm button is hidden and the cancel
                        // button, relabelled "知道了", just closes it. It opens while the reload
                        // started above is still running.
                        final CommonDialog dialog = new CommonDialog(OrderDetailsActivity.this);
                        dialog.getTitleView().setVisibility(View.GONE);
                        dialog.getContentView().setText("邀约已开始\n请你们遵守相关法律法规，祝邀约愉快");
                        dialog.getCancelButton().setText("知道了");
                        dialog.getConfirmButton().setVisibility(View.GONE);
                        dialog.show();

                    } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
                        ToastUtil.show(OrderDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Refuses the other user's cancel request via rejectCancelOrder, with no confirmation dialog;
     * non-200 codes with a non-empty message are shown as a toast.
     */
    void rejectCancelApply() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().rejectCancelOrder(mPrefManager.getUserId(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                loadOrderDetails();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {

                    } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
                        ToastUtil.show(OrderDetailsActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(OrderDetailsActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    /**
     * Any OrderEven posted on the default bus reloads the order on the main thread, regardless of
     * which order the event concerns.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderEvent(OrderEven event) {
        loadOrderDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity and its loads would update views that are gone.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Builds a clickable span over the given text. A tap opens a two-item chooser: item 0 confirms
     * a phone call and then opens the dialer, item 1 opens a C2C chat through
     * ChatActivity.navToChat.
     */
    private SpannableString buildServiceLink(final String str) {
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item index passed to onClick is the position in this array, which is what
                // the switch below keys on.
                new AlertDialog.Builder(OrderDetailsActivity.this).setTitle("请选择联系方式").setItems(new String[]{"电话联系", "文字投诉"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Calling takes a second confirmation in a CommonDialog before the
                            // dialer is opened.
                            case 0:
                                final CommonDialog dialog1 = new CommonDialog(OrderDetailsActivity.this);
                                dialog1.getTitleView().setVisibility(View.GONE);
                                dialog1.getContentView().setText("是否拨打客服电话\n\n400 000 0000");
                                dialog1.getCancelButton().setText("取消");
                                dialog1.getConfirmButton().setText("确定");
                                dialog1.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog1.dismiss();
                                        // ACTION_DIAL opens the dialer with the number and needs
                                        // no permission.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                        startActivity(intent);
                                    }
                                });
                                dialog1.show();
                                break;
                            case 1:
                                // Opens a one-to-one chat with a fixed peer id; no confirmation
                                // step is used here.
                                ChatActivity.navToChat(OrderDetailsActivity.this, "231", TIMConversationType.C2C);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
            }
        };
        SpannableString string = new SpannableString(str);
        int length = string.length();
        // The span covers the whole string from 0 to its length; with SPAN_EXCLUSIVE_EXCLUSIVE,
        // text appended after it, such as "进行处理", is not part of the link.
        string.setSpan(new Clickable(onClickListener), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Span that forwards taps to a View.OnClickListener given at construction; a null listener
     * makes taps do nothing.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * Called whenever the span's text is drawn, so this styling replaces the default link look
         * every time the hint is laid out.
         */
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(Color.BLUE); //设置链接的颜色
            tp.setUnderlineText(false); //设置无下划线
        }

        @Override
        public void onClick(View widget) {
            // Passes the TextView that was tapped on to the wrapped listener.
            if (this.listener != null) {
                this.listener.onClick(widget);
            }
        }
    }

}
