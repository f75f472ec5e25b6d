/*
 * Shows the signed-in user's own profile page and routes taps on its rows to other screens. On
 * each resume it first fills the header synchronously from userInfo: name, avatar, card id, age,
 * gender styling and three verification badges. It then asks the server for page statistics and,
 * when a reply with code 200 arrives, sets the VIP state, visitor count, balance, post count and
 * new-order marker. The view fields and click handlers are wired by the generated injector. Most
 * handlers call goToWithNoData, and those that need the user pass userInfo's uid under the key
 * "toUid".
 */
package com.sy.shenyue.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.mine.MyAccountActivity;
import com.sy.shenyue.activity.mine.MyCollectionActivity;
import com.sy.shenyue.activity.mine.MyCouponActivity;
import com.sy.shenyue.activity.mine.MyEvaluateActivity;
import com.sy.shenyue.activity.mine.MyInvitationListActivity;
import com.sy.shenyue.activity.mine.MyLatelyVisitorActivity;
import com.sy.shenyue.activity.mine.MySignActivity;
import com.sy.shenyue.activity.mine.ToUserDynamicActivity;
import com.sy.shenyue.activity.mine.VipCenterActivity;
import com.sy.shenyue.activity.mine.order.OrderListActivity;
import com.sy.shenyue.activity.mine.set.SetActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.MyPageInfoResponse;
import com.sy.shenyue.widget.TitleActionBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {
    //会员标识
    @InjectView(value = R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(value = R.id.vipCircle)
    ImageView vipCircle;
    //用户头像
    @InjectView(value = R.id.userIcon)
    ImageView userIcon;
    //用户名
    @InjectView(value = R.id.tvUserName)
    TextView tvUserName;
    //用户性别
    @InjectView(value = R.id.llGender)
    LinearLayout llGender;

    //用户性别
    @InjectView(value = R.id.ivGender)
    ImageView ivGender;
    //用户年龄
    @InjectView(value = R.id.tvAge)
    TextView tvAge;
    //用户编号
    @InjectView(value = R.id.tvCardId)
    TextView tvCardId;
    //会客消息数量
    @InjectView(value = R.id.mineGuestNews)
    TextView mineGuestNews;
    //会员状态
    @InjectView(value = R.id.tvIsVip)
    TextView tvIsVip;
    //我的余额
    @InjectView(value = R.id.tvCountMoney)
    TextView tvCountMoney;
    //我的动态
    @InjectView(value = R.id.tvDynamicNum)
    TextView tvDynamicNum;
    //订单新消息
    @InjectView(value = R.id.mineOrderNews)
    ImageView mineOrderNews;

    @InjectView(value = R.id.ivEnterPrise)
    ImageView ivEnterPrise;
    @InjectView(value = R.id.ivIdentity)
    ImageView ivIdentity;
    @InjectView(value = R.id.ivCar)
    ImageView ivCar;
    String uid = null;


    /**
     * Adds a "每日签到" (daily sign-in) action to the title bar that opens the sign-in screen. The
     * returned action view is cast to TextView so its text colour can match the c24 title colour
     * set just above.
     */
    @Override
    public void initTitleBar(Bundle savedInstanceState) {
        getTitleActionBar().setBackgroundResource(R.drawable.title_bar_background);
        getTitleActionBar().setTitleColor(ContextCompat.getColor(getContext() , R.color.c24));

        TextView signAction = (TextView) getTitleActionBar().addAction(new TitleActionBar.ActionItem("每日签到", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                goToWithNoData(MySignActivity.class);
            }
        }));
        signAction.setTextColor(ContextCompat.getColor(getContext() , R.color.c24));
    }

    /**
     * Both refreshes run on every resume, not only the first, so the page is rebuilt each time the
     * user returns from a screen it opened. refreshUserInfo updates the views at once from local
     * data, while loadPageInfo fills the rest later when the network reply arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        loadPageInfo();
    }

    //从用户信息中设置用户头像、名称、编号、年龄、性别
    private void refreshUserInfo() {
        // Each flag in this method is tested with "1".equals, so a null value or any value other
        // than "1" counts as unset. For gender, that means anything except "1" gets the girl
        // background and icon.
        tvUserName.setText(userInfo.getNickname());
        // The avatar value is treated as a relative path and appended to a fixed resource base
        // before loading.
        ImageLoaderUtils.loadImage(getContext(), userIcon,"http://resource.example/" + userInfo.getAvatar());
        tvCardId.setText(userInfo.getCardId());
        tvAge.setText(userInfo.getAge());
        if ("1".equals(userInfo.getGender())) {
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }
        // The enterprise, identity and car badges are each shown or hidden explicitly, so a badge
        // that was visible on an earlier resume is hidden again once its flag is no longer "1".
        if ("1".equals(userInfo.getEnterpriseState())) {
            ivEnterPrise.setVisibility(View.VISIBLE);
        } else {
            ivEnterPrise.setVisibility(View.GONE);
        }
        if ("1".equals(userInfo.getIdentityState())) {
            ivIdentity.setVisibility(View.VISIBLE);
        } else {
            ivIdentity.setVisibility(View.GONE);
        }
        // The car image is loaded only when the car flag is "1"; otherwise ivCar is hidden and no
        // load is started.
        if ("1".equals(userInfo.getCarState())) {
            ivCar.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(ivCar , "http://resource.example/" + userInfo.getCarImage());
        } else {
            ivCar.setVisibility(View.GONE);
        }
    }

    //用户编号一键复制
    @OnClick(value = R.id.tvCopy)
    void copyCardId() {
        // Copies whatever tvCardId currently displays, which is the card id that refreshUserInfo
        // last wrote, then shows a "复制成功" (copied) toast.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
        cmb.setText(tvCardId.getText());
        ToastUtil.show(getContext() , "复制成功");
    }

    //打开用户基本信息
    @OnClick(value = R.id.userIcon)
    void openUserCenter() {
        // Builds the same intent as openUserSpace, so tapping the avatar or the space row reaches
        // one screen for the current user's uid.
        Intent intent = new Intent(getContext() , UserCenterActivity.class);
        intent.putExtra("toUid", userInfo.getUid());
        startActivityWithAnimation_FromRightEnter(intent);
    }

    //打开我的个人空间
    @OnClick(value = R.id.llUserSpace)
    void openUserSpace() {
        Intent intent = new Intent(getContext() , UserCenterActivity.class);
        intent.putExtra("toUid", userInfo.getUid());
        startActivityWithAnimation_FromRightEnter(intent);
    }

    //打开AU中心
    @OnClick(value = R.id.llACCenter)
    void openAuCenter() {
        goToWithNoData(AuCenterActivity.class);
    }

    //打开VIP会员中心
    @OnClick(value = R.id.llVipCenter)
    void openVipCenter() {
        goToWithNoData(VipCenterActivity.class);
    }

    //最近访客
    @OnClick(value = R.id.llGuest)
    void openLatelyVisitor() {
        goToWithNoData(MyLatelyVisitorActivity.class);
    }

    //我的收藏
    @OnClick(value = R.id.llConlletion)
    void openCollection() {
        goToWithNoData(MyCollectionActivity.class);
    }

    //互评管理
    @OnClick(value = R.id.llEvaluate)
    void openEvaluate() {
        goToWithNoData(MyEvaluateActivity.class);
    }

    //我要赚钱：H5模块对应的形式
    @OnClick(value = R.id.llMakeMoney)
    void openMakeMoney() {
        // Opens the money-making page in WebViewActivity and passes isFirstBack as true, using the
        // same right-enter animation as the other intent-based handlers.
        Intent intent = new Intent(getContext() , WebViewActivity.class);
        intent.putExtra("webUrl" , "http://resource.example//html/make-money/index.html");
        intent.putExtra("isFirstBack" , true);
        startActivityWithAnimation_FromRightEnter(intent);
    }

    //我的优惠券
    @OnClick(value = R.id.llCoupon)
    void openCoupon() {
        // Uses getActivity rather than getContext as the intent's context and passes couponType 2
        // to the coupon screen.
        Intent intent = new Intent(getActivity() , MyCouponActivity.class);
        intent.putExtra("couponType" , 2);
        startActivityWithAnimation_FromRightEnter(intent);
    }

    //订单中心
    @OnClick(value = R.id.llOrderCenter)
    void openOrderList() {
        goToWithNoData(OrderListActivity.class);
    }

    @OnClick(value = R.id.llAccount)
    void openAccount() {
        goToWithNoData(MyAccountActivity.class);
    }

    //系统设置
    @OnClick(value = R.id.llSet)
    void openSet() {
        goToWithNoData(SetActivity.class);
    }

    //我的邀约
    @OnClick(value = R.id.llMyMeet)
    void openInvitationList() {
        Intent intent = new Intent(getContext() , MyInvitationListActivity.class);
        intent.putExtra("toUid", userInfo.getUid());
        startActivityWithAnimation_FromRightEnter(intent);
    }

    @OnClick(value = R.id.llMyFeeling)
    void openDynamic() {
        // The uid travels in a Bundle through goToWithData here, whereas openInvitationList puts
        // it directly on an intent; both use the key "toUid".
        Bundle bundle = new Bundle();
        bundle.putString("toUid", userInfo.getUid());
        goToWithData(ToUserDynamicActivity.class, bundle);
    }

    /**********************************************************************
     *****************************加载个人动态、订单和会客信息**************
     **********************************************************************/
    //加载我的页面动态
    void loadPageInfo() {
        // The request is keyed by the current uid and sent asynchronously with enqueue. Retrofit
        // on Android delivers callbacks on the main thread, which lets showPageInfo update views
        // directly.
        RetrofitHelper.getInstance().getApi().getMyPageInfo(userInfo.getUid())
                .enqueue(new Callback<MyPageInfoResponse>() {
                    @Override
                    public void onResponse(Call<MyPageInfoResponse> call, Response<MyPageInfoResponse> response) {
                        // An HTTP-successful reply whose body code is not 200 is ignored, leaving
                        // the views at their previous values with no message; only a failed call
                        // reaches showLoadError.
                        if(response.isSuccessful() && response.body().getCode() == 200){
                            showPageInfo(response.body().getDatas());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyPageInfoResponse> call, Throwable t) {
                        showLoadError();
                    }
                });
    }

    //显示我的页面的动态
    private void showPageInfo(MyPageInfoResponse myPageInfoResponse) {
        // Each view here is set in both branches, so a reply that says the opposite of the
        // previous one never leaves a stale badge or label.
        if(myPageInfoResponse.isVip()){
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
            tvIsVip.setText("会员");
        } else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
            tvIsVip.setText("普通用户");
        }
        // Only a count above zero shows the visitor badge with that number; zero or a negative
        // count hides it.
        if(myPageInfoResponse.getCallerNum() > 0){
            mineGuestNews.setVisibility(View.VISIBLE);
            mineGuestNews.setText(String.valueOf(myPageInfoResponse.getCallerNum()));
        } else {
            mineGuestNews.setVisibility(View.GONE);
        }

        // The balance is shown as "￥" followed by the value's String.valueOf form, and the post
        // count is followed by "条动态" (posts).
        tvCountMoney.setText("￥" + String.valueOf(myPageInfoResponse.getMoney()));
        tvDynamicNum.setText(String.valueOf(myPageInfoResponse.getCommunityCount()) + "条动态");

        // Any positive hasNewOrder value shows the new-order marker; zero or less hides it.
        if(myPageInfoResponse.getHasNewOrder() > 0){
            mineOrderNews.setVisibility(View.VISIBLE);
        } else {
            mineOrderNews.setVisibility(View.GONE);
        }
    }

    /**
     * Always asks the base class to show the action bar that initTitleBar styles and adds the
     * sign-in action to.
     */
    @Override
    public boolean isActionBarVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public String getTitleText() {
        return "我的";
    }
}
