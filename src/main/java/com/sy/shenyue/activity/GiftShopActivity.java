/*
 * Lets the signed-in user pick a gift and then either send it at once or hand it back to the
 * screen that opened this one. The header is filled from stored profile values. The gift catalogue
 * is fetched once in onCreate into a three-column grid. The gold balance is fetched again in every
 * onResume, so it is current after a return from the gold purchase screen. Tapping a gift opens a
 * reused BuyGiftDialog that is given the balance shown in tvGoldNum. Its onSend callback picks one
 * of three outcomes from the boolean mode extras read in onCreate.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.adapter.GiftShopListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.BuyGiftDialog;
import com.sy.shenyue.eventbus.DynamicEven;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.GiftListResponse;
import com.sy.shenyue.vo.GiftVo;
import com.sy.shenyue.vo.UserAccount;
import com.sy.shenyue.vo.UserAccountResponse;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftShopActivity extends BaseActivity {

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
    @InjectView(R.id.tvSign)
    TextView tvSign;

    @InjectView(R.id.tvGoldNum)
    TextView tvGoldNum;
    //礼物列表
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initViews and filled by loadGiftList. Item clicks index into its current data
     * list.
     */
    GiftShopListAdapter giftAdapter;
    //群组专用
    private boolean pullMode;
    /**
     * Read from the peopleNumInt extra, 0 when absent, and passed together with pullMode to the
     * dialog.
     */
    private int peopleNum;
    //私聊专用
    private boolean chatMode;
    /**
     * Set from isUserCenter. Like chatMode, it makes onSend call sendGiftToUser, and on success it
     * also sets RESULT_OK before closing.
     */
    private boolean userCenterMode;
    /**
     * Set only when chatMode or userCenterMode is true: "4" or "5", with chat winning if both are
     * set. Those are also the only modes that reach sendGiftToUser, where it is sent. Otherwise it
     * stays null.
     */
    private String sourceType;
    /**
     * Set from isReward. It hides the dialog's message field and routes onSend to
     * sendGiftToCommunity, unless chatMode or userCenterMode is also set.
     */
    private boolean rewardMode;
    /**
     * The community the reward goes to. It is also carried by the DynamicEven posted after a
     * successful reward.
     */
    private String communityId;
    /**
     * Passed straight to the dialog. No branch in this class reads it.
     */
    private boolean invitedMode;
    /**
     * Created on the first gift tap and reused after that. Each showGiftDialog call replaces its
     * listener.
     */
    BuyGiftDialog giftDialog;

    /**
     * Receiver id from the toUid extra, used by both send paths.
     */
    private String toUid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    public String getTitleText() {
        return "礼物商城";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs only stored profile values and the bound views, so it can run before the
        // extras are read. It must run before loadGiftList, because that callback writes into
        // giftAdapter.
        initViews();
        //判断是不是群组礼物选择
        pullMode = getIntent().getBooleanExtra("isPull", false);
        //判断是不是私聊礼物选择
        chatMode = getIntent().getBooleanExtra("isChat", false);
        rewardMode = getIntent().getBooleanExtra("isReward", false);
        invitedMode = getIntent().getBooleanExtra("isInvited", false);
        userCenterMode = getIntent().getBooleanExtra("isUserCenter", false);

        peopleNum = getIntent().getIntExtra("peopleNumInt", 0);
        communityId = getIntent().getStringExtra("communityId");
        toUid = getIntent().getStringExtra("toUid");
        //来源类型：4表示聊天，5表示个人主页
        if (chatMode) {
            sourceType = "4";
        } else if (userCenterMode) {
            sourceType = "5";
        }
        //	礼物列表
        loadGiftList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so a balance changed on the purchase screen
        // is shown again. The gift list is not reloaded here.
        loadUserGold();
    }

    private void initViews() {
        ImageLoaderUtils.loadAvatar(this, userIcon, "http://resource.example/" + mPrefManager.getHeadIcon());
        // The VIP badge and its ring are always shown or hidden together.
        if (mPrefManager.isVip()) {
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        userName.setText(mPrefManager.getNickname());
        tvSign.setText(mPrefManager.getSign());
        tvAge.setText(mPrefManager.getAge());
        // Any sex value other than "1", null included, gets the girl styling, because equals is
        // called on the literal.
        if ("1".equals(mPrefManager.getSex())) {//男
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setImageResource(R.drawable.gender_boy);
        } else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setImageResource(R.drawable.gender_girl);
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 7 dp is converted to pixels for the grid decoration, whose column count has to match the
        // layout manager's 3.
        int spacingInPixels = PxToDp.dpToPx(this, 7);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
        mRecyclerView.setHasFixedSize(true);
        giftAdapter = new GiftShopListAdapter();
        giftAdapter.openLoadAnimation();
        //空布局
        giftAdapter.setEmptyView(layoutEmptyView);

        mRecyclerView.setAdapter(giftAdapter);
        //列表条目监听
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which loadGiftList fills with
                // GiftVo items.
                GiftVo giftVo = (GiftVo) adapter.getData().get(position);
                showGiftDialog(giftVo);
            }
        });
    }

    @OnClick(R.id.btnBuyGold)
    void btnBuyGold() {
        goToWithNoData(BuyGoldActivity.class);
    }

    private void showGiftDialog(GiftVo giftVo) {
        if (giftDialog == null) {
            giftDialog = new BuyGiftDialog(this);
        }
        // The balance given to the dialog is parsed from the text loadUserGold last wrote; for
        // example, "120" becomes 120.0. The dialog also gets the group flags and invitedMode.
        giftDialog.showGift(
                giftVo, Double.valueOf(tvGoldNum.getText().toString().trim()),
                pullMode,
                peopleNum,
                invitedMode);

        //奖赏礼物不显示输入内容
        if (rewardMode) {
            giftDialog.description.setVisibility(View.GONE);
        }
        //回传主要参数解析
        giftDialog.setListener(new BuyGiftDialog.OnClickListener() {
            /*
            回传数据
                输入的内容，礼物个数，礼物的gold，礼物图标连接，礼物Id
             */
            @Override
            public void onSend(String etMessage, int giftNum, double giftGold, String giftIcon, String giftId) {
                // chatMode and userCenterMode are checked first, so they win over rewardMode. The
                // return keeps the reward path and the result path from also running.
                if (chatMode || userCenterMode) {
                    //聊天界面，个人主页，点击礼物之后直接调用接口
                    sendGiftToUser(giftId, String.valueOf(giftNum), etMessage);
                    return;
                }
                if (rewardMode) {
                    // The receiver passed in is the toUid field read from the extras.
                    sendGiftToCommunity(giftId, giftNum, toUid);
                } else {//页面回传
                    returnGiftResult(etMessage, giftNum, giftGold, giftIcon, giftId);
                }
            }
        });
    }

    /**
     * 发送礼物到群组或者广场
     *
     * @param giftId 礼物id
     * @param giftNum 礼物的个数
     * @param toUid 受方
     */
    private void sendGiftToCommunity(String giftId, int giftNum, String toUid) {
        // The loading view is hidden in both callbacks. An unsuccessful HTTP status only hides it,
        // with no toast.
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .awardGift(mPrefManager.getUserId(), toUid, giftId, communityId, String.valueOf(giftNum))
                .enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            // Code 200 in the body means the award went through. Listeners on the
                            // default EventBus then get a DynamicEven for this community, and the
                            // screen closes. Any other code shows the server message and keeps the
                            // screen open for another try.
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(GiftShopActivity.this, "赠送成功");
                                EventBus.getDefault().post(new DynamicEven(communityId));
                                finish();
                            } else {
                                ToastUtil.show(GiftShopActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(GiftShopActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 参数回传
     */
    void returnGiftResult(String etMessage, int giftNum, double giftGold, String giftIcon, String giftId) {
        // Builds the result for the caller. giftNum is sent as a String and goldNum as a double.
        // giftIcon gets the resource host prefix, so the caller receives a full address. setResult
        // has to run before finish for the caller to receive RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("etMessage", etMessage);
        intent.putExtra("giftNum", String.valueOf(giftNum));
        intent.putExtra("goldNum", giftGold);
        intent.putExtra("giftIcon", "http://resource.example/" + giftIcon);
        intent.putExtra("giftId", giftId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 赠送礼物
     *
     * @param giftId  礼物id
     * @param giftNum 礼物的个数
     * @param etMessage 礼物发送的留言
     */
    void sendGiftToUser(String giftId, String giftNum, String etMessage) {
        // Sends the gift directly, using the current user id, toUid and sourceType. It is only
        // reached from chat or user-centre mode.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().sendGift(mPrefManager.getUserId(), toUid, giftId,
                giftNum, sourceType, etMessage).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.show(GiftShopActivity.this, "礼物赠送成功");
                        // From the user page, the caller gets RESULT_OK with an empty intent. From
                        // chat, the screen closes with no result set. If neither flag is set, the
                        // screen stays open.
                        if (userCenterMode) {//个人主页跳转过来才会返回结果
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (chatMode) {
                            finish();
                        }
                    } else {
                        // A non-200 code leaves the screen open, so the user can pick again.
                        ToastUtil.show(GiftShopActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(GiftShopActivity.this, "网络异常，请稍后重试");
            }
        });
    }
    /*
    礼物列表
     */
    void loadGiftList() {
        // Catalogue request. It carries no user id.
        RetrofitHelper.getInstance().getApi().getGiftList().enqueue(new Callback<GiftListResponse>() {
            @Override
            public void onResponse(Call<GiftListResponse> call, Response<GiftListResponse> response) {
                // The reply can arrive after the screen has closed, so the adapter is only touched
                // while the activity is not finishing. A failed request leaves the adapter's data
                // as it was.
                if (!isFinishing()) {
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        GiftListResponse cdr = response.body().getDatas();
                        giftAdapter.setNewData(cdr.getGiftInfoList());
                    } else if(response.isSuccessful()){
                        ToastUtil.show(GiftShopActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftListResponse> call, Throwable t) {
            }
        });
    }


    /**
     * 玩家的金币数量
     */
    void loadUserGold() {
        // Balance request for the stored user id.
        RetrofitHelper.getInstance().getApi().getUserAccount(mPrefManager.getUserId()).enqueue(new Callback<UserAccountResponse>() {
            @Override
            public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        UserAccount userAccount = response.body().getDatas().getUserAccount();
                        // A missing account leaves the previous balance text untouched.
                        if (userAccount != null) {
                            tvGoldNum.setText(userAccount.getGold());
                        }
                    } else {
                        ToastUtil.show(GiftShopActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAccountResponse> call, Throwable t) {

            }
        });
    }

}
