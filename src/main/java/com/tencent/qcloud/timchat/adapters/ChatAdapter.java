/*
 * Adapts a list of chat messages to list rows. getView reuses a recycled row when it can, builds a
 * ViewHolder of the row's views once per inflated row, and then lets the message at that position
 * draw itself into the holder. The holder also keeps each bubble's original background and
 * padding, so a message can restore them after another message type changed them on the same row.
 */
package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.Message;

import java.util.List;

/**
 * 聊天界面的消息列表adapter；每条消息自己画在行里
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled row already carries its holder as a tag, so the findViewById lookups run only
        // once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // With a null parent, the layout_ attributes on the row's root are not applied.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.t_chat_time);
            viewHolder.tvSystemHint = (TextView) view.findViewById(R.id.t_chat_system_hint);
            viewHolder.lySystemFirstHint = view.findViewById(R.id.t_chat_first_hint);
            viewHolder.allPanel = view.findViewById(R.id.t_chat_all_panel);
            viewHolder.leftPanel = view.findViewById(R.id.t_chat_left_panel);
            viewHolder.rightPanel = view.findViewById(R.id.t_chat_right_panel);
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.t_chat_left_message);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.t_chat_right_message);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.t_chat_sending);
            viewHolder.error = (TextView) view.findViewById(R.id.t_chat_error);
            // Captured right after inflation, before any message draws, so these are the layout's
            // own values and not ones left behind by an earlier message.
            viewHolder.leftBackground = viewHolder.leftMessage.getBackground();
            viewHolder.rightBackground = viewHolder.rightMessage.getBackground();
            viewHolder.leftPadding = padding(viewHolder.leftMessage);
            viewHolder.rightPadding = padding(viewHolder.rightMessage);
            view.setTag(viewHolder);
        }
        // All per-message drawing, including resetting state left by the row's previous message,
        // is left to the Message subclass.
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * The order is left, top, right, bottom, matching the argument order of setPadding.
     */
    private static int[] padding(View v) {
        return new int[]{v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    /**
     * Views of one row. The bubbles' own background and padding are kept so that a reused row
     * gets them back.
     */
    public class ViewHolder {
        public TextView systemMessage;
        public TextView tvSystemHint;
        public View lySystemFirstHint;
        public View allPanel;
        public View leftPanel;
        public View rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ProgressBar sending;
        public TextView error;
        public Drawable leftBackground;
        public Drawable rightBackground;
        public int[] leftPadding;
        public int[] rightPadding;
    }
}
