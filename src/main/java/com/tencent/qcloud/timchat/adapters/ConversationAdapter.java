package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.glider.GlideCircleTransform;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.Conversation;
import com.tencent.qcloud.timchat.model.MyConversationUsersInfo;
import com.tencent.qcloud.timchat.model.NomalConversation;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.tencent.qcloud.timchat.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 会话列表的listview的adapter
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    /**
     * Layout resource inflated for each new row; the same id is also handed to ArrayAdapter.
     */
    private int resourceId;
    private ViewHolder viewHolder;
    private View view;

    public ConversationAdapter(Context context, int textViewResourceId, List<Conversation> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row carries its ViewHolder in its tag, so the findViewById lookups run only
        // once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.name);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.vipCircle = (ImageView) view.findViewById(R.id.vipCircle);
            viewHolder.vipIcon = (ImageView) view.findViewById(R.id.vipIcon);

            viewHolder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            viewHolder.time = (TextView) view.findViewById(R.id.message_time);
            viewHolder.unread = (TextView) view.findViewById(R.id.unread_num);

            // The VIP badge images never change, so they are set once here and each bind only
            // toggles their visibility.
            viewHolder.vipIcon.setImageResource(com.sy.shenyue.R.drawable.vip_icon);
            viewHolder.vipCircle.setImageResource(com.sy.shenyue.R.drawable.user_icon_shape);

            view.setTag(viewHolder);
        }
        Conversation conversation = getItem(position);
        // Both VIP markers are hidden before binding because a recycled row may still show them
        // for a previous VIP user.
        viewHolder.vipIcon.setVisibility(View.GONE);
        viewHolder.vipCircle.setVisibility(View.GONE);

        if (conversation instanceof NomalConversation) {
            TIMUserProfile user = MyConversationUsersInfo.getInstance().getUser(conversation.getIdentify());
            String faceUrl = user == null ? "" : user.getFaceUrl();
            // faceUrl is appended to a fixed base; when no profile is cached, the base alone is
            // requested.
            ImageLoaderUtils.loadAvatar(getContext(), viewHolder.avatar, "http://images.example/" + faceUrl);
            // The self-signature is read as a VIP expiry in "yyyy-MM-dd HH:mm:ss". Only a time
            // later than now shows the markers, and text that does not parse leaves them hidden.
            if(user!=null && !TextUtils.isEmpty(user.getSelfSignature())){
                String selfSignature = user.getSelfSignature();
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long time = format.parse(selfSignature).getTime();
                    if (time > System.currentTimeMillis()) {
                        viewHolder.vipIcon.setVisibility(View.VISIBLE);
                        viewHolder.vipCircle.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else{
            Glide.with(BaseApplication.getAppContext()).load("").diskCacheStrategy(DiskCacheStrategy.ALL).error(conversation.getAvatar()).placeholder(conversation.getAvatar()).centerCrop().transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())}).into(viewHolder.avatar);
        }
        // The "sys_hi" row stands for all greeting conversations. Its preview comes from the first
        // entry of ConversationFragment.conversationSayhelloList and its title carries the list
        // size, e.g. 3 entries give "有3人给你打招呼". With an empty list only the title is set.
        if("sys_hi".equals(conversation.getIdentify())){
            if(ConversationFragment.conversationSayhelloList.size()>0){
                viewHolder.lastMessage.setText(ConversationFragment.conversationSayhelloList.get(0).getLastMessageSummary());
                viewHolder.time.setText(TimeUtil.getTimeStr(ConversationFragment.conversationSayhelloList.get(0).getLastMessageTime()));
            }
            viewHolder.tvName.setText("有"+ConversationFragment.conversationSayhelloList.size()+"人给你打招呼");
        }else{
            viewHolder.lastMessage.setText(conversation.getLastMessageSummary());
            viewHolder.time.setText(TimeUtil.getTimeStr(conversation.getLastMessageTime()));
            viewHolder.tvName.setText(conversation.getName());
        }
        //有未读消息时显示小圆点和未读数
        long unreadNum = conversation.getUnreadNum();
        // INVISIBLE rather than GONE keeps the badge's space so the row layout does not shift.
        if (unreadNum <= 0) {
            viewHolder.unread.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.unread.setVisibility(View.VISIBLE);
            String numStr = String.valueOf(unreadNum);
            // Counts 1 to 99 are shown as digits on point1. At 100 and above the badge switches to
            // point2 and shows the R.string.time_more text instead of the number, e.g. 42 shows
            // "42" but 150 does not show "150".
            if (unreadNum < 100) {
                viewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point1));
            } else {
                viewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point2));
                if (unreadNum > 99)
                    numStr = getContext().getResources().getString(R.string.time_more);
            }
            viewHolder.unread.setText(numStr);
        }
        return view;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    public class ViewHolder {
        public TextView tvName;
        public ImageView avatar;
        public ImageView vipCircle;
        public ImageView vipIcon;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;
    }

}
