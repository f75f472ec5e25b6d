/*
 * Shows the data tab of a user profile whose data is owned by the hosting UserCenterActivity:
 * basic info, photo strip, tag groups, received gifts and a WeChat account label. initView reads
 * the activity's UserCenterResponse, builds the three list adapters and then calls refreshView; a
 * NoticeChildUpdataData event repeats the read and redraw. refreshView sets isSelf, and that flag
 * decides whether clicks open edit dialogs or the paid reveal of another user's WeChat account.
 * Each edit goes through updateUserInfo. Payment goes through requestPayOrder, then startAlipay or
 * startWxPay, and ends in onPaySuccess or onWxPaySuccess. Both the edit path and the payment path
 * post ModifyDataSuccessMsg on success.
 */
package com.sy.shenyue.fragment.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.OtherGiftBoxListActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.EditInfoActivity;
import com.sy.shenyue.activity.mine.EditTagActivity;
import com.sy.shenyue.activity.mine.MyGetGiftListActivity;
import com.sy.shenyue.activity.mine.ToUserDynamicActivity;
import com.sy.shenyue.adapter.BaseInfoAdapter;
import com.sy.shenyue.adapter.GiftBoxListAdapter;
import com.sy.shenyue.adapter.ShowPictureAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AddWXDialog;
import com.sy.shenyue.dialog.SeeWxDialog;
import com.sy.shenyue.dialog.UpdateSchoolDialog;
import com.sy.shenyue.eventbus.ModifyDataSuccessMsg;
import com.sy.shenyue.eventbus.NoticeChildUpdataData;
import com.sy.shenyue.eventbus.WxPaySuccessMsg;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.AuthResult;
import com.sy.shenyue.vo.BaseInfoVo;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.PayResult;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.WXNeetVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.wheel.FiledName;
import com.sy.shenyue.widget.wheel.SelectDataListener;
import com.sy.shenyue.widget.wheel.SingleLineWheelDialog;
import com.sy.shenyue.widget.wheel.ThreeWheelNoLinkDialog;
import com.sy.shenyue.widget.wheel.TripleWheelDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be a UserCenterActivity, because initView and onNoticeChildUpdate cast
 * getActivity() to it. The fragment is subscribed to EventBus from onCreate until onDestroy.
 */
public class UserCenterDataFragment extends BaseFragment {

  @InjectView(R.id.tvBaseID) TextView tvBaseID;

  @InjectView(R.id.tvBaseXingZuo) TextView tvBaseXingZuo;

  @InjectView(R.id.tvMeasurements) TextView tvMeasurements;

  @InjectView(R.id.tvUniversity) TextView tvUniversity;

  @InjectView(R.id.tvWXNum) TextView tvWXNum;

  @InjectView(R.id.tvUserSgin) TextView tvUserSgin;

  @InjectView(R.id.tvBaseAdress) TextView tvBaseAdress;

  @InjectView(R.id.tvBaseIncome) TextView tvBaseIncome;

  @InjectView(R.id.tvBaseOccupation) TextView tvBaseOccupation;

  @InjectView(R.id.rvBaseInfo) RecyclerView rvBaseInfo;

  @InjectView(R.id.tvNamicNum) TextView tvNamicNum;

  @InjectView(R.id.dynamicRV) RecyclerView dynamicRV;

  @InjectView(R.id.tvEmptyDecribe) TextView tvEmptyDecribe;

  @InjectView(R.id.tvGiftEmptyNotice) TextView tvGiftEmptyNotice;

  @InjectView(R.id.rvGiftBox) RecyclerView rvGiftBox;

  @InjectView(R.id.llStyle) LinearLayout llStyle;

  @InjectView(R.id.styleTag) me.gujun.android.taggroup.TagGroup styleTag;

  @InjectView(R.id.llAppearanme) LinearLayout llAppearanme;

  @InjectView(R.id.appearanmeTag) me.gujun.android.taggroup.TagGroup appearanmeTag;

  @InjectView(R.id.llShape) LinearLayout llShape;

  @InjectView(R.id.shapeTag) me.gujun.android.taggroup.TagGroup shapeTag;

  @InjectView(R.id.ivdynamicRVMore) ImageView ivdynamicRVMore;

  @InjectView(R.id.rlReason) CardView rlReason;

  @InjectView(R.id.tvWeiBoReason) TextView tvWeiBoReason;

  @InjectView(R.id.ivBaseInfoArrow) ImageView ivBaseInfoArrow;

  @InjectView(R.id.ivTagArrow) ImageView ivTagArrow;

  @InjectView(R.id.rlBaseInfo) RelativeLayout rlBaseInfo;

  @InjectView(R.id.tvMyTab) TextView tvMyTab;

  BaseInfoAdapter baseInfoAdapter;
  private ShowPictureAdpter pictureAdapter;
  UserInfo userInfo;
  UserCenterResponse userCenterResponse;
  /**
   * Set only by refreshView, so it stays false until initView has run. It gates the edit dialogs
   * and the gift-click target.
   */
  boolean isSelf = false;
  private List<BaseInfoVo> baseInfoList;
  /**
   * Set from the SeeWxDialog callback just before requestPayOrder. It is read twice: once as a
   * request parameter and again when the response arrives, to choose between the Alipay and WeChat
   * branches.
   */
  private String payType;
  private String PAY_TYPE_NONE = "0";
  private String PAY_TYPE_ALIPAY = "1";
  private String PAY_TYPE_WECHAT = "2";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public int getLayoutId() {
    return R.layout.user_center_data_fragment;
  }

  @Override public boolean isActionBarVisible() {
    return false;
  }

  @Override public String getTitleText() {
    return null;
  }

  /**
   * Order matters here. The three init methods create the adapters that refreshView fills through
   * setNewData, so calling refreshView first would dereference a null baseInfoAdapter.
   * getUserCenterResponse must already hold data, since getUserInfo is called on its result.
   */
  @Override public void initView(Bundle savedInstanceState) {
    userCenterResponse = ((UserCenterActivity) getActivity()).getUserCenterResponse();
    userInfo = userCenterResponse.getUserInfo();
    initBaseInfoList();
    initDynamicList();
    initGiftList();
    refreshView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Reloads the shared response from the activity and redraws. The adapters built in initView are
   * reused, not recreated.
   */
  @Subscribe(threadMode = ThreadMode.MainThread) public void onNoticeChildUpdate(
      NoticeChildUpdataData data) {
    // isSelf is recomputed inside refreshView, so a changed login or a different profile in the
    // activity is reflected here too.
    userCenterResponse = ((UserCenterActivity) getActivity()).getUserCenterResponse();
    userInfo = userCenterResponse.getUserInfo();
    refreshView();
  }

  private void initBaseInfoList() {
    // Basic-info rows use a two-column grid. Nested scrolling is off so the list moves with its
    // scrolling parent rather than on its own.
    rvBaseInfo.setLayoutManager(new GridLayoutManager(getContext(), 2));
    rvBaseInfo.setNestedScrollingEnabled(false);
    baseInfoAdapter = new BaseInfoAdapter();
    rvBaseInfo.setAdapter(baseInfoAdapter);
  }

  private void initDynamicList() {
    // No layout manager is set here; setPhotoColumns installs one on every refreshView, sized to
    // the photo count.
    pictureAdapter = new ShowPictureAdpter();
    dynamicRV.setAdapter(pictureAdapter);
    dynamicRV.setNestedScrollingEnabled(false);
    pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      // The position i is ignored: tapping any thumbnail opens the full dynamic list of the
      // profile owner, the same as onDynamicClick.
      @Override public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("toUid", userInfo.getId());
        goToWithData(ToUserDynamicActivity.class, bundle);
      }
    });
  }

  private void initGiftList() {
    giftBoxListAdapter = new GiftBoxListAdapter();
    // Four columns with 7dp gaps, converted to pixels for the current density. The decoration is
    // added only here, so calling initGiftList twice would stack the spacing.
    rvGiftBox.setLayoutManager(new GridLayoutManager(getContext(), 4));
    int thumbNailsPadding = PxToDp.dpToPx(getContext(), 7);
    rvGiftBox.addItemDecoration(
        new GridSpacingItemDecoration(4, thumbNailsPadding, false));
    rvGiftBox.setAdapter(giftBoxListAdapter);
    rvGiftBox.setNestedScrollingEnabled(false);
    giftBoxListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The owner goes to their own received-gift list; anyone else goes to the other-user gift
        // list. Both receive the profile id as toUid, and the tapped position is not used.
        if (isSelf) {
          Intent intent = new Intent(getContext(), MyGetGiftListActivity.class);
          intent.putExtra("toUid", userInfo.getId());
          startActivityWithAnimation_FromRightEnter(intent);
        } else {
          Intent intent = new Intent(getContext(), OtherGiftBoxListActivity.class);
          intent.putExtra("toUid", userInfo.getId());
          startActivityWithAnimation_FromRightEnter(intent);
        }
      }
    });
  }

  @OnClick(R.id.rlDynamic) void onDynamicClick() {
    Bundle bundle = new Bundle();
    bundle.putString("toUid", userInfo.getId());
    goToWithData(ToUserDynamicActivity.class, bundle);
  }

  @OnClick(R.id.rlBaseInfo) void onEditInfoClick() {
    Intent intent = new Intent(getContext(), EditInfoActivity.class);
    // putExtra only accepts UserInfo because it is Parcelable or Serializable, so the edit screen
    // receives a copy of the profile as it was read at the last refresh.
    intent.putExtra("userInfo", userInfo);
    startActivityWithAnimation_FromRightEnter(intent);
  }

  /**
   * Logged-out users are sent to phone login first. The owner gets AddWXDialog priced with
   * getSaleWxAccountMoney, and the entered ID is sent as the only non-null update field. Other
   * users get SeeWxDialog priced with getBuyWxAccountMoney, where each payment button sets payType
   * and orders.
   */
  @OnClick(R.id.tvWXNum) void onWxClick() {
    if (!mPrefManager.isLoggedIn()) {
      goToWithNoData(PhoneLoginActivity.class);
    } else {
      if (isSelf) {
        AddWXDialog addWXDialog =
            new AddWXDialog(getContext(), userCenterResponse.getSaleWxAccountMoney());
        addWXDialog.show();
        addWXDialog.setListener(new AddWXDialog.onMyListener() {
          @Override public void onWechatEntered(String wechat) {
            LogUtil.debug("mine", "weixinhao-------------" + wechat);
            wxAccount = wechat;
            updateUserInfo(null, null, wxAccount,
                null, null, null);
          }
        });
      } else {
        // Once a payment has succeeded in this fragment instance, every later click posts
        // ModifyDataSuccessMsg again before the dialog opens.
        if (hasPaid){
          EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
        }

        SeeWxDialog seeWxDialog =
            new SeeWxDialog(getContext(), userCenterResponse.getBuyWxAccountMoney());
        seeWxDialog.show();
        seeWxDialog.setListener(new SeeWxDialog.onMyListener() {
          @Override public void onAliPayClick() {
            payType = PAY_TYPE_ALIPAY;
            requestPayOrder();
          }

          @Override public void onWxPayClick() {
            UMShareAPI umShareAPI = UMShareAPI.get(getContext());
            // WeChat pay needs the WeChat app on the device, checked through UMShareAPI. Without
            // it, a toast is shown and neither payType nor any order changes.
            if (!umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
              ToastUtil.show(getContext(), getString(R.string.no_weixin));
            } else {

              payType = PAY_TYPE_WECHAT;
              requestPayOrder();
            }
          }
        });
      }
    }
  }

  /**
   * Orders a purchase of the viewed user's WeChat account using the logged-in user's id, the
   * profile id, payType and the buy price. On code 200, payType chooses the channel: "1" passes
   * getAlipayInfo to startAlipay and "2" passes getWxMap to startWxPay. A non-200 code toasts the
   * server message. An unsuccessful HTTP status or a network failure shows nothing.
   */
  void requestPayOrder() {
    Call<BaseResponse<OrderVo>> call = RetrofitHelper.getInstance()
        .getApi()
        .buyWxAccount(PrefManager.getInstance().getUserId(), userInfo.getId(),
            payType, userCenterResponse.getBuyWxAccountMoney());
    call.enqueue(new Callback<BaseResponse<OrderVo>>() {
      @Override public void onResponse(Call<BaseResponse<OrderVo>> call,
          Response<BaseResponse<OrderVo>> response) {
        if (response.isSuccessful()) {
          if (response.body().getCode() == 200) {
            OrderVo orderVo = response.body().getDatas();
            if (PAY_TYPE_ALIPAY.equals(payType)) {
              String aliPay = orderVo.getAlipayInfo();
              startAlipay(aliPay);
            } else if (PAY_TYPE_WECHAT.equals(payType)) {
              startWxPay(orderVo.getWxMap());
            }
          } else {
            ToastUtil.show(getContext(), response.body().getMsg());
          }
        }
      }

      @Override public void onFailure(Call<BaseResponse<OrderVo>> call, Throwable throwable) {
      }
    });
  }

  private static final int MSG_PAY_RESULT = 1;
  private static final int MSG_AUTH_RESULT = 2;
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the fragment. That
   * lets the Alipay result, produced on a worker thread, reach toasts and onPaySuccess on that
   * thread instead.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_PAY_RESULT:
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          LogUtil.info("mine", "resultInfo===" + resultInfo);
          // Only the status string 9000 counts as success. TextUtils.equals returns false for a
          // null status, so a missing status also ends in the failure toast.
          if (TextUtils.equals(resultStatus, "9000")) {
            onPaySuccess();
          } else {
            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        case MSG_AUTH_RESULT:
          AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
          String resultStatus1 = authResult.getResultStatus();

          // Success here needs both status 9000 and result code 200; the auth code is printed in
          // either toast.
          if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(
              authResult.getResultCode(), "200")) {
            Toast.makeText(getContext(),
                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getContext(),
                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                Toast.LENGTH_SHORT).show();
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * payV2 runs on a new thread per call rather than on the caller's thread, and its result map is
   * wrapped in an MSG_PAY_RESULT message for handler. A second click starts a second thread
   * independently.
   */
  protected void startAlipay(final String info) {
    Runnable payRunnable = new Runnable() {
      @Override public void run() {
        PayTask alipay = new PayTask(getActivity());
        Map<String, String> result = alipay.payV2(info, true);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  private void startWxPay(WXNeetVo wxMap) {
    // The request is filled from the server-built WXNeetVo plus a fixed appId and package value.
    // The method does not wait for the outcome; a WeChat success arrives later as the
    // WxPaySuccessMsg handled by onWxPaySuccess.
    PayReq request = new PayReq();
    IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
    request.appId = "YOUR_WX_APP_ID";
    request.partnerId = wxMap.getPartnerid();
    request.prepayId = wxMap.getPrepayid();
    request.packageValue = "Sign=WXPay";
    request.nonceStr = wxMap.getNoncestr();
    request.timeStamp = wxMap.getTimestamp();
    request.sign = wxMap.getSign();
    msgApi.registerApp("YOUR_WX_APP_ID");
    msgApi.sendReq(request);
  }

  /**
   * This is the Alipay success path. onWxPaySuccess does the same work for WeChat without the
   * toast. Setting hasPaid changes what the next onWxClick does.
   */
  void onPaySuccess() {
    Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
    EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
    hasPaid = true;
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onWxPaySuccess(WxPaySuccessMsg wxPaySuccessMsg) {
    EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
    hasPaid = true;
  }

  @OnClick({ R.id.tvMeasurements, R.id.tvBaseAdress, R.id.tvBaseOccupation, R.id.tvBaseIncome,
      R.id.tvUniversity }) void onBaseInfoClick(View view) {
    // Other users' profiles ignore these clicks entirely, even though the labels keep their
    // listeners.
    if (!isSelf) {
      return;
    }
    switch (view.getId()) {
      case R.id.tvBaseAdress:
        // Picks the resident city from the city.json asset, using the key names given to
        // FiledName. The label is updated locally as soon as a value is chosen, independent of how
        // the later request turns out.
        TripleWheelDialog cityDialog = new TripleWheelDialog(getContext());
        cityDialog.show("常驻地",
            new FiledName("city.json", "citylist",
                "c", "a", "p", "n", "s"));
        cityDialog.setOnSelectDataListener(new SelectDataListener() {
          @Override public void onSelected(String data, int type) {
            address = data;
            tvBaseAdress.setText(address);
            updateUserInfo(null, null, null,
                address, null, null);
          }
        });
        cityDialog.show();
        break;

      case R.id.tvBaseOccupation:
        SingleLineWheelDialog occupationDialog = new SingleLineWheelDialog(getContext());
        // The wheel is preselected from the label's current text, or from a fixed default entry
        // when the label is empty. Income below follows the same pattern with its own array and
        // default.
        if (!TextUtils.isEmpty(tvBaseOccupation.getText().toString())) {
          occupationDialog.setDataByIndex("职业", R.array.occupation,
              tvBaseOccupation.getText().toString());
        } else {
          occupationDialog.setDataByIndex("职业", R.array.occupation, "IT/互联网");
        }

        occupationDialog.setSelectListener(new SelectDataListener() {
          @Override public void onSelected(String data, int type) {
            occupation = data;
            tvBaseOccupation.setText(occupation);
            updateUserInfo(null, null, null, null,
                occupation, null);
          }
        });
        occupationDialog.show();
        break;
      case R.id.tvBaseIncome:
        SingleLineWheelDialog incomeDialog = new SingleLineWheelDialog(getContext());
        if (!TextUtils.isEmpty(tvBaseIncome.getText().toString())) {
          incomeDialog.setDataByIndex("收入", R.array.income, tvBaseIncome.getText().toString());
        } else {
          incomeDialog.setDataByIndex("收入", R.array.income, "3000~5000");
        }
        incomeDialog.setSelectListener(new SelectDataListener() {
          @Override public void onSelected(String data, int type) {
            income = data;
            tvBaseIncome.setText(income);
            updateUserInfo(null, null, null, null,
                null, income);
          }
        });
        incomeDialog.show();
        break;

      case R.id.tvMeasurements:
        ThreeWheelNoLinkDialog dialog = new ThreeWheelNoLinkDialog(getContext());
        // The three wheels start at 80cm, 60cm and 80cm. A pick joins them with slashes, e.g.
        // 80cm, 62cm, 88cm becomes "80cm/62cm/88cm". Unlike the city, occupation and income cases,
        // tvMeasurements is not set here; it changes only when refreshView runs again.
        dialog.setData("三围", R.array.xiongAndTunArray, R.array.yaoArray,
            R.array.xiongAndTunArray, "80cm", "60cm", "80cm");
        dialog.setSelectListener(new ThreeWheelNoLinkDialog.SelectListener() {
          @Override public void onSelected(String first, String second, String third) {
            measurements = first + "/" + second + "/" + third;
            dialog.dismiss();
            updateUserInfo(measurements, null, null,
                null, null, null);
          }
        });
        dialog.show();
        break;

      case R.id.tvUniversity:
        // As with measurements, tvUniversity is not set locally; the new school only appears after
        // a later refresh.
        UpdateSchoolDialog updateSchoolDialog = new UpdateSchoolDialog(getContext());
        updateSchoolDialog.show();
        updateSchoolDialog.setListener(new UpdateSchoolDialog.onMyListener() {
          @Override public void onComplete(String school) {
            university = school;
            updateUserInfo(null, university, null,
                null, null, null);
          }
        });
        break;
    }
  }

  /**
   * These fields hold the last value picked in each dialog and are used only as arguments to
   * updateUserInfo. hasPaid is set by both payment-success paths and is never cleared.
   */
  String address = null;
  String occupation = null;
  String income = null;
  String measurements = null;
  String university = null;
  String wxAccount = null;
  boolean hasPaid = false;

  /**
   * The arguments are positional, and address comes fourth, after wxAccount. Every caller in this
   * class passes exactly one non-null value. The loading indicator is hidden in both callbacks.
   * Code 200 toasts success and posts ModifyDataSuccessMsg; any other code toasts the server
   * message.
   */
  void updateUserInfo(String measurements, String university, String wxAccount,
      String address, String job, String income) {
    showLoading();
    retrofit2.Call<BaseResponse> baseResponseCall = RetrofitHelper.getInstance()
        .getApi()
        .updateUserBaseInfo(mPrefManager.getUserId(), measurements, university, wxAccount,
            address, job, income);

    baseResponseCall.enqueue(new Callback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        hideLoading();
        if (response.isSuccessful()) {
          if (response.body().getCode() == 200) {
            ToastUtil.show(getContext(), "修改成功~");
            EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
          } else {
            ToastUtil.show(getContext(), response.body().getMsg());
          }
        }
      }

      @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        hideLoading();
      }
    });
  }

  @OnClick({ R.id.llMineTagLayout }) void onTagClick() {
    // Repeats refreshView's owner test directly instead of reading isSelf. A null stored user id
    // counts as not the owner, so only the owner reaches EditTagActivity.
    if (!(mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(userInfo.getId()))) {
      return;
    }
    Intent intent = new Intent(getContext(), EditTagActivity.class);
    intent.putExtra("userInfo", userInfo);
    startActivityWithAnimation_FromRightEnter(intent);
  }

  private void refreshView() {

    // isSelf is true only when a stored user id exists and equals the profile's id.
    if (mPrefManager.getUserId() != null && mPrefManager.getUserId().equals(userInfo.getId())) {
      isSelf = true;
    } else {
      isSelf = false;
    }
    tvBaseID.setText(userInfo.getSyid());

    tvUserSgin.setText(userInfo.getSignature());
    tvUniversity.setText(userInfo.getSchool());
    tvMeasurements.setText(userInfo.getMeasurements());
    tvWeiBoReason.setText(userInfo.getVerifiedReason());

    // The verification card is shown only for a non-empty reason.
    if (TextUtils.isEmpty(userInfo.getVerifiedReason())) {
      rlReason.setVisibility(View.GONE);
    } else {
      rlReason.setVisibility(View.VISIBLE);
    }

    // Sets the WeChat label state. For the owner: no account shows an underlined, clickable add
    // prompt, and an existing account is shown plain and not clickable. For others: no account
    // shows a plain not-filled text; a visible account, per isWatchWxAccount, is shown plain;
    // otherwise an underlined, clickable view prompt appears. Clickable is what lets onWxClick
    // fire.
    if (isSelf) {
      tvMyTab.setText("我的标签");
      rlBaseInfo.setClickable(true);
      ivBaseInfoArrow.setVisibility(View.VISIBLE);
      ivTagArrow.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(userInfo.getWxAccount())) {
        tvWXNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvWXNum.setText("添加微信");
        tvWXNum.setClickable(true);
      } else {
        tvWXNum.setText(userInfo.getWxAccount());
        // setFlags replaces the whole flag set, so 0 removes the underline along with any other
        // paint flags on the label.
        tvWXNum.getPaint().setFlags(0);
        tvWXNum.setClickable(false);
      }
    } else {
      tvMyTab.setText("Ta的标签");
      rlBaseInfo.setClickable(false);
      ivBaseInfoArrow.setVisibility(View.GONE);
      ivTagArrow.setVisibility(View.GONE);
      if (TextUtils.isEmpty(userInfo.getWxAccount())) {
        tvWXNum.setText("未填写");
        tvWXNum.setClickable(false);
        tvWXNum.getPaint().setFlags(0);
      } else {

        if (userCenterResponse.isWatchWxAccount()) {
          tvWXNum.setText(userInfo.getWxAccount());
          tvWXNum.getPaint().setFlags(0);
          tvWXNum.setClickable(false);
        } else {
          tvWXNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
          tvWXNum.setText("点击查看");
          tvWXNum.setClickable(true);
        }
      }
    }

    // A new list is built on every refresh. ID is always first and the resident-city row is always
    // present, with a fixed placeholder when the address is empty. Constellation, industry and
    // income rows are added only when non-empty. Example: address empty, constellation set, job
    // set, income empty gives four rows.
    baseInfoList = new ArrayList<>();
    BaseInfoVo vo = new BaseInfoVo();
    vo.setBaseDescribe("ID:");
    vo.setBaseValue(userInfo.getSyid());
    baseInfoList.add(vo);

    if (!TextUtils.isEmpty(userInfo.getAddress())) {
      BaseInfoVo addressVo = new BaseInfoVo();
      addressVo.setBaseDescribe("常住地:");
      addressVo.setBaseValue(userInfo.getAddress());
      baseInfoList.add(addressVo);
    } else {
      BaseInfoVo addressVo = new BaseInfoVo();
      addressVo.setBaseDescribe("常住地:");
      addressVo.setBaseValue("保密");
      baseInfoList.add(addressVo);
    }

    tvBaseXingZuo.setText(userInfo.getConstellation());
    if (!TextUtils.isEmpty(userInfo.getConstellation())) {
      BaseInfoVo xingZuoVo = new BaseInfoVo();
      xingZuoVo.setBaseDescribe("星座:");
      xingZuoVo.setBaseValue(userInfo.getConstellation());
      baseInfoList.add(xingZuoVo);
    }

    tvBaseOccupation.setText(userInfo.getJob());
    if (!TextUtils.isEmpty(userInfo.getJob())) {
      BaseInfoVo occupationVo = new BaseInfoVo();
      occupationVo.setBaseDescribe("所属行业:");
      occupationVo.setBaseValue(userInfo.getJob());
      baseInfoList.add(occupationVo);
    }

    tvBaseIncome.setText(userInfo.getIncome());
    if (!TextUtils.isEmpty(userInfo.getIncome())) {
      BaseInfoVo vo6 = new BaseInfoVo();
      vo6.setBaseDescribe("收入:");
      vo6.setBaseValue(userInfo.getIncome());
      baseInfoList.add(vo6);
    }
    baseInfoAdapter.setNewData(baseInfoList);

    // The address is split on "-". Two parts are rejoined as-is. With three parts, a listed
    // municipality shows the last two parts, e.g. "北京市-北京市-朝阳区" gives "北京市-朝阳区", and any other
    // three-part address shows the first two. Any other count shows the raw text. An empty address
    // leaves the label untouched.
    if (!TextUtils.isEmpty(userInfo.getAddress())) {
      List<String> list = Arrays.asList(userInfo.getAddress()
          .split("-"));
      if (list.size() == 2) {
        tvBaseAdress.setText(list.get(0) + "-" + list.get(1));
      } else if (list.size() == 3) {
        // 直辖市显示后两级地址
        if (list.contains("北京市") || list.contains("天津市") || list.contains("重庆市") || list.contains(
            "上海市")) {
          tvBaseAdress.setText(list.get(1) + "-" + list.get(2));
        } else {
          tvBaseAdress.setText(list.get(0) + "-" + list.get(1));
        }
      } else {
        tvBaseAdress.setText(userInfo.getAddress());
      }
    }

    tvNamicNum.setText(userCenterResponse.getCommunityCount());

    // At most three thumbnails are shown, and columns follow the count. Five photos give the first
    // three in three columns; two photos give two columns; null or empty gives one column, and the
    // adapter receives that null or empty list.
    if (userCenterResponse.getCommunityPhotoList() != null
        && userCenterResponse.getCommunityPhotoList().size() > 3) {
      List<String> showList = new ArrayList<>();
      for (int i = 0; i < 3; i++) {
        showList.add(userCenterResponse.getCommunityPhotoList().get(i));
      }
      setPhotoColumns(showList.size());
      pictureAdapter.setNewData(showList);
    } else {
      setPhotoColumns(userCenterResponse.getCommunityPhotoList() == null
          || userCenterResponse.getCommunityPhotoList().size() == 0 ? 1
          : userCenterResponse.getCommunityPhotoList().size());
      pictureAdapter.setNewData(userCenterResponse.getCommunityPhotoList());
    }
    // The owner always sees all three tag sections, and empty lists clear the tags. For other
    // users, each section with no tags is hidden, and tvEmptyDecribe appears only when all three
    // are hidden; its visibility is not changed for the owner.
    if (isSelf) {
      if (userCenterResponse.getUserInfo().getMyTagList() != null
          && !userCenterResponse.getUserInfo().getMyTagList().isEmpty()) {
        styleTag.setTags(userCenterResponse.getUserInfo().getMyTagList());
      } else {
        styleTag.setTags(new ArrayList<String>());
      }

      if (userCenterResponse.getUserInfo().getLikesList() != null
          && !userCenterResponse.getUserInfo().getLikesList().isEmpty()) {
        appearanmeTag.setTags(userCenterResponse.getUserInfo().getLikesList());
      } else {
        appearanmeTag.setTags(new ArrayList<String>());
      }

      if (userCenterResponse.getUserInfo().getTaTagList() != null
          && !userCenterResponse.getUserInfo().getTaTagList().isEmpty()) {
        shapeTag.setTags(userCenterResponse.getUserInfo().getTaTagList());
      } else {
        shapeTag.setTags(new ArrayList<String>());
      }
    } else {
      if (userCenterResponse.getUserInfo().getMyTagList() != null
          && !userCenterResponse.getUserInfo().getMyTagList().isEmpty()) {
        llStyle.setVisibility(View.VISIBLE);
        styleTag.setTags(userCenterResponse.getUserInfo().getMyTagList());
      } else {
        llStyle.setVisibility(View.GONE);
      }

      if (userCenterResponse.getUserInfo().getLikesList() != null
          && !userCenterResponse.getUserInfo().getLikesList().isEmpty()) {
        appearanmeTag.setTags(userCenterResponse.getUserInfo().getLikesList());
        llAppearanme.setVisibility(View.VISIBLE);
      } else {
        llAppearanme.setVisibility(View.GONE);
      }

      if (userCenterResponse.getUserInfo().getTaTagList() != null
          && !userCenterResponse.getUserInfo().getTaTagList().isEmpty()) {
        shapeTag.setTags(userCenterResponse.getUserInfo().getTaTagList());
        llShape.setVisibility(View.VISIBLE);
      } else {
        llShape.setVisibility(View.GONE);
      }

      if (llStyle.getVisibility() == View.VISIBLE
          || llAppearanme.getVisibility() == View.VISIBLE
          || llShape.getVisibility() == View.VISIBLE) {
        tvEmptyDecribe.setVisibility(View.GONE);
      } else {
        tvEmptyDecribe.setVisibility(View.VISIBLE);
      }
    }

    // The empty-gift message uses its own check, logged in and matching id, rather than isSelf.
    // getUserId is assumed non-null once isLoggedIn is true.
    if (userCenterResponse.getMyGiftList() != null && !userCenterResponse.getMyGiftList()
        .isEmpty()) {
      giftBoxListAdapter.setNewData(userCenterResponse.getMyGiftList());
      tvGiftEmptyNotice.setVisibility(View.GONE);
    } else {
      tvGiftEmptyNotice.setVisibility(View.VISIBLE);
      if (mPrefManager.isLoggedIn() && mPrefManager.getUserId().equals(userInfo.getId())) {
        tvGiftEmptyNotice.setText("还没有礼物哦...发个圈子或邀约让别人注意到你吧~");
      } else {
        tvGiftEmptyNotice.setText("Ta还没收到礼物，您可以给Ta赠送第一份礼物哦~");
      }
    }
  }

  /**
   * Kept so setPhotoColumns can remove the previous decoration before adding a new one; otherwise
   * the spacing would accumulate on every refresh.
   */
  RecyclerView.ItemDecoration photoItemDecoration;

  /**
   * Sizes the photo strip to fit the requested column count exactly: height 40dp, width 40dp per
   * column plus 5dp per gap. For 3 columns that is 120dp + 10dp = 130dp, converted to pixels. The
   * layout params object is changed in place, then the grid manager and a 10dp spacing decoration
   * are replaced to match.
   */
  void setPhotoColumns(int columns) {
    int ivSize = PxToDp.dpToPx(getContext(), 40);
    int witch = ivSize * columns + PxToDp.dpToPx(getContext(), 5) * (columns - 1);
    ViewGroup.LayoutParams layoutParams = dynamicRV.getLayoutParams();
    layoutParams.width = witch;
    layoutParams.height = ivSize;
    dynamicRV.setLayoutManager(new GridLayoutManager(getContext(), columns));
    int thumbNailsPadding = PxToDp.dpToPx(getContext(), 10);
    if (photoItemDecoration != null) {
      dynamicRV.removeItemDecoration(photoItemDecoration);
    }
    photoItemDecoration = new GridSpacingItemDecoration(columns, thumbNailsPadding, false);
    dynamicRV.addItemDecoration(photoItemDecoration);
  }

  /**
   * Created in initGiftList and filled by refreshView; it stays null until initView has run.
   */
  GiftBoxListAdapter giftBoxListAdapter;
}
