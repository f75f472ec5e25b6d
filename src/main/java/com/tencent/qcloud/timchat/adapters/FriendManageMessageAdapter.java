/*
 * Binds FriendFuture items to list rows that show a fixed default avatar, the name, the request
 * message and a status label whose text, color and click action depend on the item's future-friend
 * type. Rows are recycled through a ViewHolder kept in each row view's tag. For an incoming
 * pending request the status label becomes an accept action that calls
 * FriendshipManagerPresenter.acceptFriendRequest; on success the same item is switched to the
 * decided type and the adapter is refreshed, so the row redraws with the accepted label and no
 * click action.
 */
package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.FriendFuture;
import com.tencent.qcloud.ui.CircleImageView;

import java.util.List;

/**
 * 好友关系管理的ListView的adapter
 */
public class FriendManageMessageAdapter extends ArrayAdapter<FriendFuture> {

    private int resourceId;
    /**
     * Both fields are reassigned on every getView call and only refer to the row being bound at
     * that moment; they carry no state for any particular row.
     */
    private ViewHolder viewHolder;
    private View view;

    public FriendManageMessageAdapter(Context context, int textViewResourceId, List<FriendFuture> objects) {
        super(context, textViewResourceId, objects);
        // Kept to inflate new rows in getView; the same id is also passed to ArrayAdapter as its
        // text view resource.
        resourceId = textViewResourceId;
    }

    public class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView des;
        TextView status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its ViewHolder in the tag, set below when the row was first
        // inflated, so the findViewById lookups are skipped.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = ((CircleImageView) view.findViewById(R.id.avatar));
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.description);
            viewHolder.status = (TextView) view.findViewById(R.id.status);
            view.setTag(viewHolder);
        }
        Resources res = getContext().getResources();
        final FriendFuture data = getItem(position);
        // The color and click listener are reset before the switch because a recycled row may
        // still carry the blue color and accept listener of an earlier incoming request.
        viewHolder.avatar.setImageResource(R.drawable.head_other);
        viewHolder.name.setText(data.getName());
        viewHolder.des.setText(data.getMessage());
        viewHolder.status.setTextColor(res.getColor(R.color.text_gray1));
        viewHolder.status.setOnClickListener(null);
        switch (data.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                viewHolder.status.setText(res.getString(R.string.newfri_agree));
                viewHolder.status.setTextColor(res.getColor(R.color.text_blue1));
                viewHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // data is the FriendFuture object held by this adapter's list, so setting
                        // its type in the callback changes the list item itself.
                        FriendshipManagerPresenter.acceptFriendRequest(data.getIdentify(), new TIMValueCallBack<TIMFriendResult>() {

                            @Override
                            public void onSuccess(TIMFriendResult result) {
                                data.setType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
                                // Triggers getView again; with the decided type the row takes the
                                // accepted text and keeps the gray color and null listener set
                                // above.
                                FriendManageMessageAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                    }
                });
                break;
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                viewHolder.status.setText(res.getString(R.string.newfri_wait));
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                viewHolder.status.setText(res.getString(R.string.newfri_accept));
                break;
            default:
                break;
        }
        return view;
    }
}
