/*
 * Binds the comment rows below an entry. Each row gets a rounded card background chosen by its
 * place in the list, the commenter's avatar and name, and a message. For replies, the message
 * starts with a reply marker and a tappable target nickname. Tapping the avatar or that nickname
 * opens the user centre for the matching uid. The nested Clickable span styles its text and
 * performs the nickname navigation.
 */
package com.sy.shenyue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.CommentInfo;

public class DynamicCommentAdpter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public DynamicCommentAdpter() {
        super(R.layout.item_dynamic_comment);
    }

    /**
     * Scratch references reassigned on every bind; they point only to the most recently bound row.
     */
    View itemBgView, dividerView;

    @Override
    protected void convert(BaseViewHolder helper, final CommentInfo item) {
        itemBgView = helper.getView(R.id.rl_bg);
        dividerView = helper.getView(R.id.vw_l);
        // The divider is reset to visible first because rows are recycled; the single-comment and
        // last-comment cases hide it again.
        dividerView.setVisibility(View.VISIBLE);
        if (getData().size()==1) {
            itemBgView.setBackgroundResource(R.drawable.costorm_white_bg);
            dividerView.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition()-1 == 0) {
            itemBgView.setBackgroundResource(R.drawable.costorm_white_top_bg);
        } else if (helper.getLayoutPosition()-1 == getData().size()-1){
            itemBgView.setBackgroundResource(R.drawable.costorm_white_bottom_bg);
            dividerView.setVisibility(View.GONE);
        }else {
            itemBgView.setBackgroundResource(R.color.white_default);
        }

        ImageLoaderUtils.loadAvatar(mContext, helper.getView(R.id.img_head), "http://media.example/" + item.getAvatar());
        helper.getView(R.id.img_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("toUid", item.getUid());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
            }
        });
        TextView textV = helper.getView(R.id.tv_message);
        // Without LinkMovementMethod, the ClickableSpan on the nickname would not receive taps.
        textV.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A comment with no target uid shows plain content; a reply reads as reply marker, target
        // nickname, colon, then content.
        if (TextUtils.isEmpty(item.getToUid())) {
            spannableStringBuilder.append(item.getContent());
        } else {
            spannableStringBuilder.append(createReplySpan());
            spannableStringBuilder.append(createNicknameSpan(item.getToNickname(), item.getToUid(), item.isToVip(), mContext));
            spannableStringBuilder.append(":" + item.getContent());
        }
        textV.setText(spannableStringBuilder);
        helper.addOnClickListener(R.id.tv_message);
        helper.setText(R.id.tv_time, item.getTimeStr());
        helper.setText(R.id.tv_name, item.getNickname());

    }

    private SpannableString createNicknameSpan(String nickName, String uid, boolean isVip, Context mContext) {
        SpannableString spannableString = new SpannableString(nickName);
        Clickable clickable = new Clickable(R.color.c21, true, mContext, nickName, uid);
        spannableString.setSpan(clickable, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString createReplySpan() {
        SpannableString spannableString = new SpannableString("回复");
        // The reply marker span only sets colour: clickable is false and nickname is null, so its
        // onClick does nothing.
        Clickable clickable = new Clickable(R.color.c9, false);
        spannableString.setSpan(clickable, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Span that colours its text from a colour resource with no underline or shadow. On a tap, it
     * opens the user centre for its uid, but only when it was built as clickable with a nickname.
     * Navigation uses the adapter's context.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        int colorResId;
        boolean clickable;
        Context context;
        String nickname, uid;

        public Clickable(int colorResId, boolean clickable) {
            this.colorResId = colorResId;
            this.clickable = clickable;
        }

        public Clickable(int colorResId, boolean clickable, Context context, String nickname, String uid) {
            this.colorResId = colorResId;
            this.clickable = clickable;
            this.context = context;
            this.nickname = nickname;
            this.uid = uid;
        }

        @Override
        public void onClick(View widget) {
            if (clickable && nickname != null) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("toUid", uid);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour resource is resolved through the application context on each draw.
            ds.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), colorResId));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }


}
