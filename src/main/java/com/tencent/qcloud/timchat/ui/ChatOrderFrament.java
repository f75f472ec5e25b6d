/*
 * Shows the newest order between the current user and a chat partner as a banner on a chat screen,
 * along with the actions that fit the order's current state. getOrder fetches the order, and
 * setDate fills the fields every state shares before handing off to setStatus. setStatus resets
 * every action view, then rebuilds them based on who created the order, the order type and the
 * status. Each action method sends one request; on any response it hides the loading view and
 * calls getOrder again, so the banner is redrawn from the server's answer. An OrderEven event, or
 * returning from the details page, also triggers a refetch.
 */
package com.tencent.qcloud.timchat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.mine.order.CancelApplyActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;
import com.sy.shenyue.activity.mine.order.OrderEvaluateActivity;
import com.sy.shenyue.activity.onetouch.OneTouchPayOrderActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.CustomOrderDialog;
import com.sy.shenyue.dialog.InputMeetCodeDialog;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.SlowOnClickListener;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderDetailsInfo;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.ProjectVo;
import com.tencent.imsdk.TIMConversationType;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment's state is the last fetched OrderInfo plus the orderId copied from it. Most
 * listeners read the orderId field when tapped, not when bound, so a refresh in between changes
 * which order an already bound listener acts on.
 */
public class ChatOrderFrament extends BaseOrderFragment {
    @InjectView(R.id.rlTop)
    RelativeLayout rlTop;
    @InjectView(com.tencent.qcloud.timchat.R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.btnEvaluate)
    Button btnEvaluate;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvPlace)
    TextView tvPlace;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.tvproject)
    TextView tvproject;
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.tvAgreeCancel)
    TextView tvAgreeCancel;
    @InjectView(R.id.btnCustom)
    Button btnCustom;
    /**
     * The partner's user id, read from the "identify" argument. getOrder sends it as the second
     * id, next to the current user id.
     */
    private String toUid;
    /**
     * Id of the order currently shown. It stays "" until setDate stores the first displayed order.
     * The detail, cancel and review navigation read it, and so do cancelOrder, dun and
     * rejectCancel.
     */
    private String orderId = "";
    /**
     * The last order returned with display on. It is written only in getOrder's success branch;
     * setDate and setStatus take their own parameter of the same name, which shadows this field.
     */
    OrderInfo orderInfo;
    /**
     * Set when the banner opens the order details page. onResume sees it on return, clears it and
     * refetches once, so ordinary resumes send no extra request.
     */
    boolean intoOrder = false;

    /**
     * The banner reuses the order details layout, so every view injected below must exist in that
     * layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details;
    }

    @Override
    public String getTitleText() {
        // Empty because the action bar is hidden; this fragment sits inside a chat screen rather
        // than owning a title.
        return "";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    /**
     * The order of steps matters. toUid must be read before getOrder sends it, and init must hide
     * and clear the views before the first response can fill them.
     */
    @Override
    public void onCreateChildView(Bundle savedInstanceState) {
        // The fragment expects arguments carrying "identify"; if it has no arguments Bundle at
        // all, this call throws before anything is drawn.
        toUid = getArguments().getString("identify");
        // Registers so onOrderEvent can refetch when an order changes elsewhere; the matching
        // unregister happens when the view is destroyed.
        EventBus.getDefault().register(this);
        init();
        // First fetch. Until its response arrives the banner stays hidden by init.
        getOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is false on the first resume after creation, so this does not repeat the fetch
        // made in onCreateChildView.
        if (intoOrder) {
            intoOrder = false;
            getOrder();
        }
    }

    /**
     * Starts with the banner hidden and every action view cleared, so nothing stale shows before
     * the first response. These views are dereferenced here, so they must already be injected.
     */
    void init() {
        // The banner becomes visible only in setDate, once an order is actually displayable.
        rlTop.setVisibility(View.GONE);
        tvHint.setText("");
        tvCode.setText("");
        tvCancel.setVisibility(View.GONE);
        btnEvaluate.setVisibility(View.GONE);
        tvAgreeCancel.setVisibility(View.GONE);
        btnCustom.setVisibility(View.GONE);
        // Tapping anywhere on the banner opens the full order details for the current orderId.
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before navigating so the next onResume refetches and picks up any change
                // made on the details page.
                intoOrder = true;
                Bundle bundle = new Bundle();
                // The field is read at tap time. The banner is only visible after setDate has set
                // orderId, so a tap sends a fetched id rather than the initial "".
                bundle.putString("orderId", orderId);
                goToWithData(OrderDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Asynchronous fetch of the newest order between the current user id and toUid. It runs on
     * creation, on return from details, on each OrderEven and after each action response, and it
     * is the only caller of setDate, so every banner refresh goes through here.
     */
    void getOrder() {
        RetrofitHelper.getInstance().getApi().getNewestUpdateOrder(mPrefManager.getUserId(), toUid)
                .enqueue(new Callback<OrderDetailsInfo>() {
                    @Override
                    public void onResponse(Call<OrderDetailsInfo> call, Response<OrderDetailsInfo> response) {
                        // The code needs both HTTP success and a body code of 200 before it reads
                        // the data. Any other response hides the banner instead of leaving an old
                        // order on screen.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            // The server's isDisplay flag decides whether there is an order to
                            // show. When it is off, the banner is hidden, but orderInfo and
                            // orderId keep their previous values.
                            if (response.body().getDatas().isDisplay()) {
                                orderInfo = response.body().getDatas().getOrder();
                                setDate(orderInfo);
                            } else {
                                // Hidden rather than cleared, so the views still hold the last
                                // order's text if the banner is shown again later.
                                rlTop.setVisibility(View.GONE);
                            }
                        } else {
                            rlTop.setVisibility(View.GONE);
                        }
                    }

                    // A network failure changes nothing, so whatever banner was on screen before
                    // stays there.
                    @Override
                    public void onFailure(Call<OrderDetailsInfo> call, Throwable t) {

                    }
                });
    }

    /**
     * Fills the fields every state shares, then hands the action area to setStatus.
     */
    void setDate(OrderInfo orderInfo) {
        // The response can arrive after the hosting activity is gone or finishing. Returning early
        // avoids touching the views of a screen that is being torn down.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A displayable response without an order leaves the banner's visibility as it was.
        if (orderInfo == null) {
            return;
        }
        // The banner is shown before the fields are filled. All of this runs on one callback, so
        // the partly filled state is never drawn.
        rlTop.setVisibility(View.VISIBLE);

        // Stored before setStatus so that every listener bound there reads this order's id.
        this.orderId = orderInfo.getId();

        // Maps the status code to its label. For example, "5" shows 待评价 (awaiting review) and "-4"
        // shows 已过期 (expired).
        if ("0".equals(orderInfo.getStatus())) {//待付款
            tvStatus.setText("待付款");
        } else if ("1".equals(orderInfo.getStatus())) {//待确认
            tvStatus.setText("待确认");
        } else if ("2".equals(orderInfo.getStatus())) {//待开始
            tvStatus.setText("待开始");
        } else if ("3".equals(orderInfo.getStatus())) {//已开始
            tvStatus.setText("已开始");
        } else if ("4".equals(orderInfo.getStatus())) {//未付款
            tvStatus.setText("未付款");
        } else if ("5".equals(orderInfo.getStatus())) {//待评价
            tvStatus.setText("待评价");
        } else if ("6".equals(orderInfo.getStatus())) {//已完成
            tvStatus.setText("已完成");
        } else if ("-1".equals(orderInfo.getStatus())) {//已取消
            tvStatus.setText("已取消");
        } else if ("-2".equals(orderInfo.getStatus())) {//已撤消
            tvStatus.setText("已撤消");
        } else if ("-3".equals(orderInfo.getStatus())) {//已拒绝
            tvStatus.setText("已拒绝");
        } else if ("-4".equals(orderInfo.getStatus())) {//已过期
            tvStatus.setText("已过期");
        } else if ("-9".equals(orderInfo.getStatus())) {//异常
            tvStatus.setText("异常");
        } else {
            // An unlisted code clears the label, so a label from a previous order never lingers.
            tvStatus.setText("");
        }
        tvTime.setText(orderInfo.getEngagementTime());
        tvPlace.setText(orderInfo.getPlace());
        // An empty or null price shows "0元". Otherwise the raw string gets the yuan suffix with no
        // parsing, so "150" becomes "150元" and "12.5" becomes "12.5元".
        if (TextUtils.isEmpty(orderInfo.getPrice())) {
            tvPrice.setText("0元");
        } else {
            tvPrice.setText(orderInfo.getPrice() + "元");
        }
        // Only the first project's name is shown, and the list element is cast to ProjectVo. With
        // a null or empty list, tvproject is not written and keeps its previous text.
        if (orderInfo.getProjectList() != null && orderInfo.getProjectList().size() > 0)
            tvproject.setText(((ProjectVo) orderInfo.getProjectList().get(0)).getProjectName());


        // Must run after orderId is updated above, since the listeners bound there read that
        // field.
        setStatus(orderInfo);
    }

    /**
     * The decision table for the action area. It branches on three keys: whether the order's uid
     * is the current user (the initiator side), the order type "0" to "3", and the status. Any
     * combination without a branch, such as an unlisted type, shows only the reset state.
     * btnEvaluate is reused for whatever main action a state needs, so its text and listener are
     * replaced each time it is shown.
     */
    void setStatus(OrderInfo orderInfo) {
        // Resetting first keeps a button from the previous state from staying visible, because the
        // branches below only show the views they need.
        tvHint.setText("");
        tvCode.setText("");
        btnEvaluate.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvAgreeCancel.setVisibility(View.GONE);
        btnCustom.setVisibility(View.GONE);
        // Initiator side: the order's uid equals the current user id. The else branch further down
        // handles the same types from the other party's side.
        if (orderInfo.getUid().equals(mPrefManager.getUserId())) {//我发起
            // Type "0", initiator. Status "2" and "4" have empty branches, so those states show
            // only the reset views.
            if ("0".equals(orderInfo.getType())) {
                if ("1".equals(orderInfo.getStatus())) {//（待确认）
                    // The counts are concatenated as given. With peopleNum 3 and confirmNum 1, the
                    // hint reads 您共需要3人邀约，目前已同意1人.
                    tvHint.setText("您共需要" + orderInfo.getPeopleNum() + "人邀约，目前已同意" + orderInfo.getConfirmNum() + "人");
                    // 同意邀约
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("同意邀约");
                    // Accepting goes through a confirmation dialog, and confirmOrder runs only
                    // from that dialog's confirm button.
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built at tap time from the fragment's current orderId.
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("同意后就要准时赴约哦！");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            // The dialog is dismissed before the request starts, so the loading
                            // view from confirmOrder is not hidden behind it.
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    // The id is read back from the dialog's own orderId field
                                    // rather than from the fragment field.
                                    confirmOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                    // 无兴趣
                    tvCancel.setText("没兴趣");
                    // Declining uses the same confirmation pattern and ends in refuseOrder. It
                    // goes in tvCancel, so accept and decline are shown side by side.
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的不再考虑这个邀约么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    refuseOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // 赴约完成
                    btnEvaluate.setVisibility(View.VISIBLE);
                    // Completion is confirmed in a dialog and then sent through finishOrder. For
                    // this type, the dialog text asks the user to rate the other side afterwards.
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // As with accepting, the dialog takes the orderId current at tap time.
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，并为对方评价");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    //结束
                                    finishOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                    // Three-way split on who asked to cancel: no request yet, a request from the
                    // other party, or a request from the current user. Only the middle case offers
                    // agree and disagree; the other two both open CancelApplyActivity.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    // An empty or null cancelApplyUid means no cancellation is pending, so the
                    // user may start one.
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                // Only orderId is passed; the cancel application page works from
                                // that id alone.
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        // The other party asked to cancel. Agreeing calls cancelOrder with "1" for
                        // the shown orderId, without a confirmation dialog.
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        // This replaces the 完成应邀 text and finish listener set above. While the
                        // other party's cancel request is pending, the main button only rejects
                        // that request.
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        // The current user's own request is pending. The view is the same as in
                        // the no-request case and opens the cancel application page again.
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                // This orderInfo is the setStatus parameter captured by the
                                // listener, so the review page gets the order as it was when the
                                // buttons were bound.
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);

                            }
                        });
                    } else {
                        // This side has already reviewed, so only a waiting message shows, and it
                        // goes in tvCode rather than tvHint.
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    // Any other status for this type shows no main button.
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("1".equals(orderInfo.getType())) {
                // Type "1", initiator: accept or decline while pending, enter the start code,
                // finish, send a payment reminder, then review.
                if ("1".equals(orderInfo.getStatus())) {//（待确认）
                    // 同意邀约
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("同意邀约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same acceptance dialog as type "0"; the confirm button leads to
                            // confirmOrder with the dialog's id.
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("同意后就要准时赴约哦！");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    confirmOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                    // 无兴趣
                    tvCancel.setText("没兴趣");
                    // Declining shares tvCancel with the withdraw and cancel actions of other
                    // states; the reset at the top of setStatus decides which one is visible.
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的不再考虑这个邀约么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    refuseOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                    // 应邀开始
                    btnEvaluate.setVisibility(View.VISIBLE);
                    // In status "2" this side starts the meeting by entering the code the other
                    // party holds.
                    btnEvaluate.setText("邀约开始");
                    // The start action wraps a code-entry dialog in SlowOnClickListener.
                    // startOrder runs only when the dialog reports a code through OnConfirmCode.
                    btnEvaluate.setOnClickListener(new SlowOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final InputMeetCodeDialog inputMeetCodeDialog = new InputMeetCodeDialog(getContext(), orderId);
                            inputMeetCodeDialog.setOnConfirmCodeListener(new InputMeetCodeDialog.OnConfirmCode() {
                                @Override
                                public void confirmCode(String code) {
                                    // The code and the dialog's own orderId go to startOrder,
                                    // whose response decides whether the code was accepted.
                                    startOrder(code, inputMeetCodeDialog.orderId);
                                }
                            });
                            inputMeetCodeDialog.showInputDialog();
                        }
                    }));
                    // This runs after the start button is set. In the middle case below,
                    // btnEvaluate switches from 邀约开始 to 不同意取消, so the start action is not offered
                    // while the other party's cancel request is reported.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status "1" is the only value this fragment ever passes to
                                // cancelOrder.
                                cancelOrder("1");
                            }
                        });

                        // Overwrites the start listener wrapped in SlowOnClickListener with a
                        // plain listener that calls rejectCancel.
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }

                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // 赴约完成
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            // This type's finish dialog says that confirming sends a payment
                            // request to the other side. finishOrder is the same call as in type
                            // "0".
                            commonDialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，向对方发出付款申请");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    finishOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                    // Status "4" here means waiting for the other side to pay. The hint says the
                    // money moves to the user's platform account after 72 hours with no payment
                    // and no complaint.
                    tvHint.setText("等待对方付款\n如对方超过72小时仍未付款，且未产生投诉\n邀约金自动转入您的平台账户");

                    // 催款
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("催款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reminder has no confirmation step, so each tap sends another dun
                            // request.
                            dun();
                        }
                    });
                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);

                            }
                        });
                    } else {
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }

            } else if ("2".equals(orderInfo.getType())) {
                // Type "2", initiator. Accepting does not call confirmOrder; it opens
                // OneTouchPayOrderActivity, so the agree step goes through a payment page.
                if ("1".equals(orderInfo.getStatus())) {
                    tvHint.setText("您共需要" + orderInfo.getPeopleNum() + "人邀约，目前已同意" + orderInfo.getConfirmNum() + "人");
                    // 同意邀约
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("同意邀约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The page receives both the full order and its id, so it can show
                            // details without fetching them.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderInfo", orderInfo);
                            bundle.putString("orderId", orderId);
                            // from tells the payment page it was opened from the order flow, using
                            // that activity's fromOrderPage constant.
                            bundle.putInt("from", OneTouchPayOrderActivity.fromOrderPage);
                            goToWithData(OneTouchPayOrderActivity.class, bundle);
                        }
                    });
                    // 无兴趣
                    tvCancel.setText("没兴趣");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的不再考虑这个邀约么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    // Declining here still goes straight to refuseOrder; only
                                    // acceptance takes the payment route.
                                    refuseOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                    // On this type, the initiator holds the confirmation code. It appears both in
                    // the hint and in tvCode, and the hint tells the user to give it to the other
                    // party when the meeting starts.
                    tvHint.setText("您的邀约码为：" + orderInfo.getConfirmCode() + "\n请在邀约开始时再将邀约码告知对方");
                    tvCode.setText("邀约码：" + orderInfo.getConfirmCode());

                    // Same three-way cancel split as the other pending-start states. Here
                    // btnEvaluate has no start action, so in the middle case it only becomes
                    // 不同意取消.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {//取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) { // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {    // 取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }
                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // Started order: the hint ends with a tappable 联系客服 span followed by plain
                    // text, and a separate support button opens a dialog that dials.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");
                    // append keeps the span built by getClickableSpan, so only these appended
                    // words react to taps.
                    tvHint.append(getClickableSpan("联系客服"));
                    tvHint.append("进行处理");
                    // Without LinkMovementMethod, the TextView would not deliver touches to the
                    // ClickableSpan and the link would do nothing.
                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                    // The support button is an alternative to the inline link and only offers the
                    // phone route, not the chat route.
                    btnCustom.setVisibility(View.VISIBLE);
                    btnCustom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is shown first; then its custom text view gets the
                            // listener that dismisses it and dials.
                            final CustomOrderDialog customOrderDialog = new CustomOrderDialog(getActivity());
                            customOrderDialog.showCustomOrder();
                            customOrderDialog.getCustomText().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissed before the dialer starts, so the dialog is gone
                                    // when the user comes back.
                                    customOrderDialog.dismiss();
                                    // ACTION_DIAL opens the dialer with the number and needs
                                    // no permission.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）

                    // For this type, the paying side sees status "4" as the other party having
                    // confirmed completion. confirmPayOrder runs only after a second confirmation
                    // in the dialog.
                    tvHint.setText("对方已确认完成邀约\n请您再确认邀约已完成后\n点击“完成并付款”为对方付款");
                    // 确认
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成并付款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same pattern as the other dialogs: built with the tap-time orderId,
                            // confirmed through the dialog's own copy.
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("点击“确定”后会为对方付款\n请确认邀约已完成");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    confirmPayOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    } else {
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("3".equals(orderInfo.getType())) {
                // Type "3", initiator. While pending, this side can only withdraw, through
                // revokeOrder after a confirmation.
                if ("1".equals(orderInfo.getStatus())) {
                    // No accept action appears here, because for this type the other side accepts,
                    // with 欣然赴约.
                    tvHint.setText("邀约消息已发送，请等待对方同意");
                    //取消订单

                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的要撤回应邀么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    revokeOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                    // As in type "2", the initiator holds the code and shows it in both the hint
                    // and tvCode.
                    tvHint.setText("您的邀约码为：" + orderInfo.getConfirmCode() + "\n请在邀约开始时再将邀约码告知对方");
                    tvCode.setText("邀约码：" + orderInfo.getConfirmCode());

                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }

                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // Same started-order hint, inline link and support button as the type "2"
                    // initiator branch.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");
                    tvHint.append(getClickableSpan("联系客服"));
                    tvHint.append("进行处理");
                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                    btnCustom.setVisibility(View.VISIBLE);
                    btnCustom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomOrderDialog customOrderDialog = new CustomOrderDialog(getActivity());
                            customOrderDialog.showCustomOrder();
                            customOrderDialog.getCustomText().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customOrderDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                    startActivity(intent);
                                }
                            });
                        }
                    });

                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                    // Same payment confirmation flow as the type "2" initiator at status "4".
                    tvHint.setText("对方已确认完成邀约\n请您再确认邀约已完成后\n点击“完成并付款”为对方付款");
                    // 确认
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成并付款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("点击“确定”后会为对方付款\n请确认邀约已完成");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    confirmPayOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getEvaluateStatus())) {
                        // Same review handling as the other initiator branches, keyed on
                        // getEvaluateStatus.
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);

                            }
                        });
                    } else {
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            }
        } else {
            // Other-party side: the order's uid is not the current user. Review checks here use
            // getToEvaluateStatus instead of getEvaluateStatus.
            if ("0".equals(orderInfo.getType())) {
                // A pending type "0" order seen from this side can only be withdrawn.
                if ("1".equals(orderInfo.getStatus())) {//（待确认）
                    tvHint.setText("邀约消息已发送，请等待对方同意");
                    //取消订单
                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的要撤回应邀么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    // revokeOrder, like the other dialog-confirmed calls, gets the
                                    // id stored in the dialog.
                                    revokeOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // Unlike the initiator's started state, this branch shows the support link and
                    // button and also the cancel block below, so tvCancel or tvAgreeCancel can
                    // appear next to btnCustom.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");
                    tvHint.append(getClickableSpan("联系客服"));
                    tvHint.append("进行处理");
                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                    btnCustom.setVisibility(View.VISIBLE);
                    btnCustom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomOrderDialog customOrderDialog = new CustomOrderDialog(getActivity());
                            customOrderDialog.showCustomOrder();
                            customOrderDialog.getCustomText().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customOrderDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                    // In the middle case, btnEvaluate is made visible as 不同意取消; otherwise this
                    // state has no main button on this side.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getToEvaluateStatus())) {
                        // On this side the review state comes from getToEvaluateStatus. An empty
                        // value means the current user has not reviewed yet.
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);

                            }
                        });
                    } else {
                        // Same waiting text as on the initiator side, shown in tvCode.
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("1".equals(orderInfo.getType())) {
                // Type "1", other side. Pending orders offer only withdrawal, and unlike types "0"
                // and "2" no hint text is set.
                if ("1".equals(orderInfo.getStatus())) {//（待确认）
                    //取消订单
                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的要撤回应邀么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    revokeOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                    // This side holds the confirmation code for type "1", while the initiator
                    // enters a code in its 邀约开始 dialog at the same status.
                    tvHint.setText("您的邀约码为：" + orderInfo.getConfirmCode() + "\n请在邀约开始时再将邀约码告知对方");
                    tvCode.setText("邀约码：" + orderInfo.getConfirmCode());

                    // Cancel handling matches the initiator side; btnEvaluate has no other use in
                    // this state, so it only appears in the middle case.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }
                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // The started order shows only the support hint and button on this side; there
                    // is no finish action here.
                    tvHint.setText("邀约已开始，请尊重对方\n不要发生违反法律法规等行为\n如有特殊情况请");
                    tvHint.append(getClickableSpan("联系客服"));
                    tvHint.append("进行处理");
                    tvHint.setMovementMethod(LinkMovementMethod.getInstance());
                    btnCustom.setVisibility(View.VISIBLE);
                    btnCustom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomOrderDialog customOrderDialog = new CustomOrderDialog(getActivity());
                            customOrderDialog.showCustomOrder();
                            customOrderDialog.getCustomText().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customOrderDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                    // The payment confirmation mirrors the initiator's flow for types "2" and "3".
                    tvHint.setText("对方已确认完成邀约\n请您再确认邀约已完成后\n点击“完成并付款”为对方付款");
                    // 确认
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("完成并付款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("点击“确定”后会为对方付款\n请确认邀约已完成");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    confirmPayOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getToEvaluateStatus())) {
                        // Same review handling as the other branches on this side, keyed on
                        // getToEvaluateStatus.
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);

                            }
                        });
                    } else {
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }

            } else if ("2".equals(orderInfo.getType())) {
                // Type "2", other side. This side takes the roles the type "1" initiator has:
                // entering the start code, finishing, and sending payment reminders. While pending
                // it can only withdraw.
                if ("1".equals(orderInfo.getStatus())) {
                    tvHint.setText("邀约消息已发送，请等待对方同意");
                    //取消订单
                    tvCancel.setText("撤回应邀");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的要撤回应邀么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    revokeOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                    // 应邀开始
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("邀约开始");
                    // This side enters a code while the initiator's view at the same status shows
                    // getConfirmCode.
                    btnEvaluate.setOnClickListener(new SlowOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final InputMeetCodeDialog inputMeetCodeDialog = new InputMeetCodeDialog(getContext(), orderId);
                            inputMeetCodeDialog.setOnConfirmCodeListener(new InputMeetCodeDialog.OnConfirmCode() {
                                @Override
                                public void confirmCode(String code) {
                                    startOrder(code, inputMeetCodeDialog.orderId);
                                }
                            });
                            inputMeetCodeDialog.showInputDialog();
                        }
                    }));
                    // As in the other start branches, a cancel request from the other party
                    // replaces the 邀约开始 button with 不同意取消.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }

                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // 赴约完成
                    btnEvaluate.setVisibility(View.VISIBLE);
                    // Finishing sends the payment request. The refetch after finishOrder's
                    // response redraws the banner for whatever status the server returns.
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，向对方发出付款申请");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    finishOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                    // Waiting for payment: the reminder button calls dun, which toasts either
                    // success or the server message.
                    tvHint.setText("等待对方付款\n如对方超过72小时仍未付款，且未产生投诉\n邀约金自动转入您的平台账户");

                    // 催款
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("催款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dun();
                        }
                    });
                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getToEvaluateStatus())) {
                        // Review is offered only while getToEvaluateStatus is empty.
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);
                            }
                        });
                    } else {
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else if ("3".equals(orderInfo.getType())) {
                // Type "3", other side. The pending order is accepted with 欣然赴约 through
                // confirmOrder or declined with 残忍拒绝 through refuseOrder, each after a
                // confirmation dialog.
                if ("1".equals(orderInfo.getStatus())) {//（待确认）
                    // 同意邀约
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("欣然赴约");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("同意后就要准时赴约哦！");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    confirmOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                    // 无兴趣
                    tvCancel.setText("残忍拒绝");
                    // Same tvCancel slot as the other decline actions; the label differs but the
                    // request is refuseOrder.
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("真的不再考虑这个邀约么？");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    refuseOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });

                } else if ("2".equals(orderInfo.getStatus())) {//（待开始）
                    // 应邀开始
                    btnEvaluate.setVisibility(View.VISIBLE);
                    // The start flow is identical to the type "2" other-side branch: a code-entry
                    // dialog leading to startOrder.
                    btnEvaluate.setText("邀约开始");
                    btnEvaluate.setOnClickListener(new SlowOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final InputMeetCodeDialog inputMeetCodeDialog = new InputMeetCodeDialog(getContext(), orderId);
                            inputMeetCodeDialog.setOnConfirmCodeListener(new InputMeetCodeDialog.OnConfirmCode() {
                                @Override
                                public void confirmCode(String code) {
                                    startOrder(code, inputMeetCodeDialog.orderId);
                                }
                            });
                            inputMeetCodeDialog.showInputDialog();
                        }
                    }));
                    // The cancel split comes after the start button, so a pending request from the
                    // other party replaces the start action here too.
                    String cancelApplyUid = orderInfo.getCancelApplyUid();//判断取消申请是否是我发起这个用户
                    if (TextUtils.isEmpty(cancelApplyUid)) {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    } else if (!cancelApplyUid.equals(mPrefManager.getUserId())) {
                        // 同意/不同意取消订单
                        tvAgreeCancel.setText("同意取消");
                        tvAgreeCancel.setVisibility(View.VISIBLE);
                        tvAgreeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder("1");
                            }
                        });

                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("不同意取消");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rejectCancel();
                            }
                        });
                    } else {
                        //取消订单
                        tvCancel.setText("取消订单");
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                goToWithData(CancelApplyActivity.class, bundle);

                            }
                        });
                    }

                } else if ("3".equals(orderInfo.getStatus())) {//（已开始）
                    // 赴约完成
                    btnEvaluate.setVisibility(View.VISIBLE);
                    // The finish dialog tells this side that confirming requests payment from the
                    // other party.
                    btnEvaluate.setText("完成应邀");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CommonDialog commonDialog = new CommonDialog(getActivity(), orderId);
                            commonDialog.getTitleView().setVisibility(View.GONE);
                            commonDialog.getContentView().setText("请确认邀约是否完成\n如完成请点击确定，向对方发出付款申请");
                            commonDialog.getCancelButton().setText("取消");
                            commonDialog.getConfirmButton().setText("确定");
                            commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    finishOrder(commonDialog.orderId);
                                }
                            });
                            commonDialog.show();
                        }
                    });
                } else if ("4".equals(orderInfo.getStatus())) {//（未付款）
                    // Same waiting-for-payment hint and reminder as type "2" on this side.
                    tvHint.setText("等待对方付款\n如对方超过72小时仍未付款，且未产生投诉\n邀约金自动转入您的平台账户");

                    // 催款
                    btnEvaluate.setVisibility(View.VISIBLE);
                    btnEvaluate.setText("催款");
                    btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dun();
                        }
                    });
                } else if ("5".equals(orderInfo.getStatus())) {//（待评价）
                    // 评价
                    if (TextUtils.isEmpty(orderInfo.getToEvaluateStatus())) {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        btnEvaluate.setText("评价");
                        btnEvaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                bundle.putSerializable("orderInfo", orderInfo);
                                goToWithData(OrderEvaluateActivity.class, bundle);

                            }
                        });
                    } else {
                        tvCode.setText("等待对方评价...");
                    }
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 确认订单
     *
     * @param orderId 订单id
     */
    void confirmOrder(String orderId) {
        // Shows the loading view, then posts the acceptance with the id passed from the dialog.
        // Every response, accepted or not, hides the loader and refetches; a non-200 body code
        // also toasts the server message. A network failure only hides the loader and toasts, and
        // does not refetch.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().confirmOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // getOrder shows no loader of its own, so this is where the loader from
                        // showLoadingView is hidden once a response arrives.
                        hidnLoadingView();
                        // The refetch happens before the result is examined, so the banner follows
                        // the server state whether or not the request succeeded.
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                        } else if (response.isSuccessful()) {
                            // Only a successful HTTP response with a non-200 body code shows the
                            // message; an HTTP error status gives no toast, only the refetch.
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param status 取消状态
     */
    void cancelOrder(final String status) {
        // Uses the fragment's orderId, not a dialog copy, and the fourth argument is sent as null.
        // The status argument is the only input callers choose.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().cancelOrder(mPrefManager.getUserId(), status, orderId, null)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // The toast is a fixed network-error text, and nothing is refetched on
                        // failure.
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 撤回应邀
     *
     * @param orderId 订单id
     */
    void revokeOrder(String orderId) {
        // Withdraws a pending order. Unlike confirmOrder, a non-200 body code shows no toast, so
        // only the refetched banner reflects the outcome.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().revokeOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        // On network failure the banner is not refreshed and still offers the
                        // withdraw action.
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 拒绝订单
     *
     * @param orderId 订单id
     */
    void refuseOrder(String orderId) {
        // Declines a pending order. Results are handled as in revokeOrder, so only a network
        // failure produces a message.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().refuseOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 付款
     *
     * @param orderId 订单id
     */
    void confirmPayOrder(String orderId) {
        // Pays the other party after the confirmation dialog. Handling matches revokeOrder, and
        // the refetch shows the new status.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().confirmPayOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 催款
     */
    void dun() {
        // Sends a payment reminder for the fragment's orderId, not for an id captured in a dialog.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().dunOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        // Success toasts 请求成功. A non-200 code toasts the server message only when
                        // it is non-empty, so an empty message gives no feedback beyond the
                        // refetch.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            ToastUtil.show(getActivity(), "请求成功");
                        } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 完成订单
     *
     * @param orderId 订单id
     */
    void finishOrder(String orderId) {
        // Marks the started order as done from this side. A rejected request shows no message;
        // only the refreshed banner reflects it.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().finishOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 开始订单
     *
     * @param code    邀约码
     * @param orderId 订单id
     */
    void startOrder(String code, String orderId) {
        // Posts the entered code with the dialog's id. The body code decides the outcome: 200
        // means the code was accepted, and any other code with a message is shown as a toast.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().startOrder(mPrefManager.getUserId(), orderId, code)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {//邀约码正确

                            // The success notice uses the one-argument CommonDialog constructor,
                            // since no order action follows it.
                            final CommonDialog dialog = new CommonDialog(getActivity());
                            // 确认
                            dialog.getTitleView().setVisibility(View.GONE);
                            dialog.getContentView().setText("邀约已开始\n请你们遵守相关法律法规，祝邀约愉快");
                            dialog.getCancelButton().setText("知道了");
                            // Hiding the confirm button leaves 知道了 as the only button on this
                            // notice.
                            dialog.getConfirmButton().setVisibility(View.GONE);
                            dialog.show();
                        } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {//邀约码错误
                            // A wrong code keeps the order in its pending state; the refetch above
                            // leaves the 邀约开始 button in place for another try.
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 拒绝取消
     */
    void rejectCancel() {
        // Rejects the other party's cancellation request for the fragment's orderId. The refetch
        // then drops the agree and disagree views once the server no longer reports the other
        // party's cancelApplyUid.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().rejectCancelOrder(mPrefManager.getUserId(), orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        getOrder();
                        if (response.isSuccessful() && response.body().getCode() == 200) {

                        } else if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getMsg())) {
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(getActivity(), "网络异常，请稍后重试");


                    }
                });
    }

    /**
     * Runs on the main thread because the refetch leads to view updates. The event's content is
     * not read, so any OrderEven triggers a full refetch.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderEvent(OrderEven orderEven) {
        getOrder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events once the view is gone, since onOrderEvent ends up writing to these views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps the whole string in one Clickable span. Tapping it opens a chooser between 电话联系 (phone
     * contact) and 文字投诉 (written complaint).
     */
    private SpannableString getClickableSpan(String str) {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alert;// 创建一个对话框
                // The chooser is built and shown in one chain on each tap, using getActivity() as
                // the builder context.
                alert = new AlertDialog.Builder((getActivity())).setTitle("请选择联系方式")
                        .setItems(new String[]{"电话联系", "文字投诉",},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the index in the items array: 0 is the phone
                                        // entry and 1 is the text entry. Any other value does
                                        // nothing.
                                        switch (which) {
                                            case 0:
                                                // The phone route asks again before dialing, with
                                                // the same ACTION_DIAL intent as the support
                                                // buttons.
                                                final CommonDialog commonDialog = new CommonDialog(getActivity());
                                                commonDialog.getTitleView().setVisibility(View.GONE);
                                                commonDialog.getContentView().setText("是否拨打客服电话\n\n400 000 0000");
                                                commonDialog.getCancelButton().setText("取消");
                                                commonDialog.getConfirmButton().setText("确定");
                                                commonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        commonDialog.dismiss();
                                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                                        startActivity(intent);
                                                    }
                                                });
                                                commonDialog.show();
                                                break;
                                            case 1:
                                                // The text route opens a one-to-one chat with the
                                                // fixed id "231".
                                                ChatActivity.navToChat(getActivity(), "231", TIMConversationType.C2C);
                                                break;
                                        }
                                    }
                                }).show();
            }
        };
        // A new span string is built on each call, so each started-state branch gets its own
        // listener.
        SpannableString spanableInfo = new SpannableString(str);
        int start = 0;
        int end = spanableInfo.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges, so
        // the 进行处理 appended after it stays plain.
        spanableInfo.setSpan(new Clickable(l), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * A ClickableSpan that forwards taps to a View.OnClickListener and draws the link in blue
     * without an underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing instead of throwing.
            if (mListener != null) {
                mListener.onClick(v);
            }
        }

        /**
         * Overrides the default link styling; without it, the span would use the theme's link
         * color and an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
