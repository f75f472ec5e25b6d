/*
 * Binds each OrderInfo invitation into one item_order row. It shows both parties' avatars, names
 * and VIP badges, turns the status and type codes into fixed labels, and fills in the time, place
 * and amount. Tapping either avatar opens UserCenterActivity for that party. In batch mode each
 * row also shows a checkmark: its state is read from the static
 * OrderBatchRevokeActivity.selectedOrderIds set, and taps on it go to the host's child-click
 * listener. The checkmark is recomputed only in convert, so changes to that set show after the
 * rows are rebound.
 */
package com.sy.shenyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.mine.order.OrderBatchRevokeActivity;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.OrderInfo;

/*
 * 邀约列表适配器
 * */
public class OrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {
    /**
     * Starts false and is set only by the one-argument constructor, so an adapter made with the
     * no-argument constructor never shows the select checkmark.
     */
    boolean batchMode;

    public OrderAdapter(boolean batchMode) {
        super(R.layout.item_order);
        this.batchMode = batchMode;
    }

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderInfo info) {
        // Reset before the batch check so that a recycled row shows the checkmark only when
        // batchMode is true.
        helper.getView(R.id.imgSelect).setVisibility(View.GONE);

        if (batchMode) {
            helper.getView(R.id.imgSelect).setVisibility(View.VISIBLE);

            // The adapter never toggles selection itself: the tap reaches the host through
            // BaseQuickAdapter's item-child-click listener, and the host must update
            // selectedOrderIds.
            helper.addOnClickListener(R.id.imgSelect);

            // A null selection set counts as nothing selected, so every row shows the unchecked
            // mark; rows are matched by info.getId().
            if (OrderBatchRevokeActivity.selectedOrderIds != null
                    && OrderBatchRevokeActivity.selectedOrderIds.contains(info.getId())) {
                helper.setImageResource(R.id.imgSelect, R.drawable.checkmark_select);
            } else {
                helper.setImageResource(R.id.imgSelect, R.drawable.checkmark_normal);
            }
        }

        // Handled by the host through the item-child-click listener, like imgSelect.
        helper.addOnClickListener(R.id.btnLook);

        //头像
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.imgToHead), "http://resource.example/" + info.getToAvatar());
        // The receiving party's avatar and name are always shown as they are; only the inviter
        // side below can be masked.
        helper.setText(R.id.tvTOName, info.getToNickname());
        //是否匿名  [0否1是]
        if ("1".equals(info.getAnonymous()) && "1".equals(info.getStatus()) &&
                !PrefManager.getInstance().getUserId().equals(info.getUid())) {
            //匿名用户
            Glide.clear((ImageView) helper.getView(R.id.imgHead));
            ((ImageView) helper.getView(R.id.imgHead)).setImageResource(R.drawable.anonymous_user_icon);
            // Masking needs all three conditions: the anonymous flag is "1", the status is "1"
            // (labelled 待确认 below), and the current user is not the order's uid, so the inviter
            // still sees their own identity. Glide.clear cancels any pending avatar load on this
            // recycled ImageView so it cannot overwrite the placeholder.
            helper.setText(R.id.tvName, "匿名用户");
        } else {
            // The avatar path is appended to the resource prefix; this branch also replaces the
            // placeholder left on a recycled row that was masked before.
            ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.imgHead), "http://resource.example/" + info.getAvatar());

            helper.setText(R.id.tvName, info.getNickname());
        }
        //点击头像
        helper.getView(R.id.imgHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the masking test from binding so a tap on a masked avatar does nothing;
                // the two conditions must stay in step. The listener is set again on every bind,
                // so it always captures the row's current info.
                if ("1".equals(info.getAnonymous()) && "1".equals(info.getStatus()) &&
                        !PrefManager.getInstance().getUserId().equals(info.getUid())) {

                } else {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("toUid", info.getUid());
                    // The transition call that follows casts mContext to Activity, so this adapter
                    // must be attached inside an Activity context.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                }
            }
        });
        //点击头像
        helper.getView(R.id.imgToHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                // Passes the receiver's uid (getToUid), while the inviter avatar handler passes
                // getUid.
                intent.putExtra("toUid", info.getToUid());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
            }
        });
        // Both VIP badges are set in both branches so recycled rows never keep the previous
        // order's badge.
        if (info.isVip()) {
            helper.getView(R.id.imgVip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.imgVip).setVisibility(View.GONE);
        }
        if (info.isToVip()) {
            helper.getView(R.id.imgTOVip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.imgTOVip).setVisibility(View.GONE);
        }

        // Each known status code maps to one label, e.g. "5" shows 待评价 and "-1" shows 已取消. The
        // string constant's equals returns false on null, so a null or unknown status falls
        // through to empty text.
        if ("0".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "待付款");
        } else if ("1".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "待确认");
        } else if ("2".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "待开始");
        } else if ("3".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "已开始");
        } else if ("4".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "未付款");
        } else if ("5".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "待评价");
        } else if ("6".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "已完成");
        } else if ("-1".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "已取消");
        } else if ("-2".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "已撤消");
        } else if ("-3".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "已拒绝");
        } else if ("-4".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "已过期");
        } else if ("-9".equals(info.getStatus())) {
            helper.setText(R.id.tvStatus, "异常");
        } else {
            helper.setText(R.id.tvStatus, "");
        }

        // Works like the status chain: "2" shows the 秒单 type, and any other value, including null,
        // leaves only the prefix.
        if ("0".equals(info.getType())) {
            helper.setText(R.id.tvInviteType, "邀约类型：友趣");
        } else if ("1".equals(info.getType())) {
            helper.setText(R.id.tvInviteType, "邀约类型：付费");
        } else if ("2".equals(info.getType())) {
            helper.setText(R.id.tvInviteType, "邀约类型：秒单");
        } else if ("3".equals(info.getType())) {
            helper.setText(R.id.tvInviteType, "邀约类型：单独邀约");
        } else {
            helper.setText(R.id.tvInviteType, "邀约类型：");
        }
        // The engagement time is appended exactly as stored, with no formatting.
        helper.setText(R.id.tvTime, "见面时间：" + info.getEngagementTime());
        // An online flag of "1" shows the online label instead of the place, whatever the place
        // holds.
        if ("1".equals(info.getOnline())) {
            helper.setText(R.id.tvAddress, "见面地点：线上");
        } else {
            helper.setText(R.id.tvAddress, "见面地点：" + info.getPlace());
        }
        // Null or empty prices show 0; otherwise the stored string is used as it is, e.g. "88"
        // gives 订单金额：88元.
        if (TextUtils.isEmpty(info.getPrice())) {
            helper.setText(R.id.tvPrice, "订单金额：0元");
        } else {
            helper.setText(R.id.tvPrice, "订单金额：" + info.getPrice() + "元");
        }
    }

}
