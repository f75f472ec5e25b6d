/*
 * Binds the two annotated views of UserCenterVideoFragment: inject looks up each required view id
 * in source through the finder and casts it into the matching field, and reset sets both fields to
 * null so the fragment stops holding those views.
 */
package com.sy.shenyue.fragment.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class UserCenterVideoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, UserCenterVideoFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCommonPhtotNum, "field 'tvCommonPhtotNum'");
        target.tvCommonPhtotNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
    }

    public static void reset(UserCenterVideoFragment target) {
        target.tvCommonPhtotNum = null;
        target.mRecyclerView = null;
    }
}
