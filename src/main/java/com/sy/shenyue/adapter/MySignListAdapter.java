/*
 * Binds the days of a sign-in calendar, with each cell showing its day number styled as signed or
 * unsigned. init empties the list before the records are loaded.
 */
package com.sy.shenyue.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.SignInRecordVO;

import java.util.ArrayList;

public class MySignListAdapter extends BaseQuickAdapter<SignInRecordVO, BaseViewHolder> {
    public MySignListAdapter() {
        super(R.layout.sign_list_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, SignInRecordVO item) {
        // A null or empty day number removes the label with GONE instead of showing blank text.
        if (!TextUtils.isEmpty(item.getDayNum())){
            helper.setText(R.id.tvDay,item.getDayNum());
            helper.getView(R.id.tvDay).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tvDay).setVisibility(View.GONE);
        }
        helper.setText(R.id.tvDay,item.getDayNum());
        // Signed days get the sign background and colour c24, others the unsigned background and
        // c10. Both branches set both values, so a recycled cell keeps no earlier style.
        if (item.isSignIn()) {
            helper.getView(R.id.tvDay).setBackgroundResource(R.drawable.sign_background);
            helper.setTextColor(R.id.tvDay,(ContextCompat.getColor(mContext,R.color.c24)));
        } else {
            helper.getView(R.id.tvDay).setBackgroundResource(R.drawable.unsign_bg);
            helper.setTextColor(R.id.tvDay,(ContextCompat.getColor(mContext,R.color.c10)));
        }

    }

    /**
     * Starts the calendar with no days; setNewData fills it.
     */
    public void init() {
        setNewData(new ArrayList<SignInRecordVO>());
    }
}
