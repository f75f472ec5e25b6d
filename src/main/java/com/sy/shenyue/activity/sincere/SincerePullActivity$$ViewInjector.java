/*
 * Binds the activity's view fields to views in its layout by resource id and attaches click
 * listeners that forward five taps to the activity's handler methods. Every lookup goes through
 * findRequiredView, which throws when the id is missing rather than leaving a field null, so
 * inject must succeed before any field is read. The description string passed with each lookup
 * names the field or method in that error. reset sets every field that inject assigned back to
 * null.
 */
package com.sy.shenyue.activity.sincere;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SincerePullActivity$$ViewInjector {
    /**
     * Reuses one local view variable for each clickable view so it can be stored in its field and
     * also given a listener. The anonymous listeners capture target, which is why the parameter is
     * final.
     */
    public static void inject(ButterKnife.Finder finder, final SincerePullActivity target, Object source) {
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        // The whole address row, not only the text inside it, takes the tap and forwards it to
        // onAddressClick.
        View view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onAddressClicked'");
        target.rlAddress = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onAddressClick();
            }
        });

        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        // Taps here reach onTimeClick only while the row is enabled. The activity disables it
        // until a people result arrives, and a disabled view does not deliver clicks.
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'rl_time'");
        target.rlTime = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onTimeClick();
            }
        });

        target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        // The people row forwards to onPeopleNumClick, which opens the screen whose result sets
        // the count, gender and pay type.
        view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum' and method 'rl_num'");
        target.rlNum = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onPeopleNumClick();
            }
        });

        target.etTheme = (EditText) finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'");
        target.etExplain = (EditText) finder.findRequiredView(source, R.id.et_explain, "field 'etExplain'");
        target.recyclerViewImg = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
        // The release button forwards to onReleaseClick, which validates the form and starts the
        // uploads.
        view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'release'");
        target.btnRelease = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onReleaseClick();
            }
        });

        // This lookup uses the platform id android.R.id.progress rather than an app id, so the
        // layout must give the level-meter image that id.
        target.progress = (ImageView) finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
        target.tvRecordTime = (TextView) finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
        target.lyRecord = (LinearLayout) finder.findRequiredView(source, R.id.ly_record, "field 'lyRecord'");
        target.tvSecond = (TextView) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.recyclerViewRule = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_rule, "field 'recyclerViewRule'");
        // The field ivSendGift shares its name with the activity's ivSendGift method. The field
        // holds the gift icon image, while the method is reached through llSendGift below.
        target.ivSendGift = (ImageView) finder.findRequiredView(source, R.id.ivSendGift, "field 'ivSendGift'");
        target.tvGiftNum = (TextView) finder.findRequiredView(source, R.id.tvGiftNum, "field 'tvGiftNum'");
        target.tv_explainnum = (TextView) finder.findRequiredView(source, R.id.tv_explainnum, "field 'tv_explainnum'");
        target.tvGiftHint = (TextView) finder.findRequiredView(source, R.id.tvGiftHint, "field 'tvGiftHint'");
        target.lySendGift = (LinearLayout) finder.findRequiredView(source, R.id.lySendGift, "field 'lySendGift'");
        target.imgRecording = (ImageView) finder.findRequiredView(source, R.id.imgRecording, "field 'imgRecording'");
        target.tvRecording = (TextView) finder.findRequiredView(source, R.id.tvRecording, "field 'tvRecording'");
        target.lyRecording = (LinearLayout) finder.findRequiredView(source, R.id.lyRecording, "field 'lyRecording'");
        target.imgPlayRecording = (ImageView) finder.findRequiredView(source, R.id.imgPlayRecording, "field 'imgPlayRecording'");
        target.imgVoiceDelete = (ImageView) finder.findRequiredView(source, R.id.imgVoiceDelete, "field 'imgVoiceDelete'");
        target.lyPlayRecording = (RelativeLayout) finder.findRequiredView(source, R.id.lyPlayRecording, "field 'lyPlayRecording'");
        // No field holds llSendGift; it only gets a listener that runs ivSendGift, which opens
        // the gift shop.
        view = finder.findRequiredView(source, R.id.llSendGift, "method 'ivSendGift'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.ivSendGift();
            }
        });

    }

    /**
     * Only the field references are cleared. The click listeners set in inject stay on their
     * views, and llSendGift has no field to clear.
     */
    public static void reset(SincerePullActivity target) {
        target.tvAddress = null;
        target.rlAddress = null;
        target.tvTime = null;
        target.rlTime = null;
        target.tvNum = null;
        target.rlNum = null;
        target.etTheme = null;
        target.etExplain = null;
        target.recyclerViewImg = null;
        target.btnRelease = null;
        target.progress = null;
        target.tvRecordTime = null;
        target.lyRecord = null;
        target.tvSecond = null;
        target.recyclerViewRule = null;
        target.ivSendGift = null;
        target.tvGiftNum = null;
        target.tv_explainnum = null;
        target.tvGiftHint = null;
        target.lySendGift = null;
        target.imgRecording = null;
        target.tvRecording = null;
        target.lyRecording = null;
        target.imgPlayRecording = null;
        target.imgVoiceDelete = null;
        target.lyPlayRecording = null;
    }
}
