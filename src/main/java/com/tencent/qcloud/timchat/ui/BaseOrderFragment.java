/*
 * Gives order screens a common start: it inflates the subclass layout, binds views with
 * ButterKnife, sets the host's title and then hands over to onCreateChildView. The bindings are
 * cleared again in onDestroyView. Loading views and the title bar work only when the host activity
 * is a BaseActivity; otherwise those calls do nothing.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sy.shenyue.PrefManager;
import com.sy.shenyue.activity.BaseActivity;

/**
 * 订单类Fragment的基类：加载getLayoutId的布局并注入视图，之后调用onCreateChildView。
 * 标题与加载框交给宿主BaseActivity
 */
public abstract class BaseOrderFragment extends Fragment {

    public PrefManager mPrefManager;

    public abstract int getLayoutId();

    public abstract String getTitleText();

    /**
     * Whether the host's title bar shows getTitleText.
     */
    public boolean isActionBarVisible() {
        return true;
    }

    public abstract void onCreateChildView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched again each time the view is created, before the subclass hook runs.
        mPrefManager = PrefManager.getInstance();
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before onCreateChildView, so the subclass already finds its view fields
        // set.
        ButterKnife.inject(this, view);
        // The title is skipped when the subclass hides it or when the host is not a BaseActivity.
        if (isActionBarVisible() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getTitleActionBar().setTitle(getTitleText());
        }
        onCreateChildView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so the fragment holds no views from
        // the old layout.
        ButterKnife.reset(this);
    }

    public void showLoadingView() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoadingView();
    }

    public void hidnLoadingView() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hidnLoadingView();
    }

    /**
     * The bundle's extras are copied into an intent for clazz, and that activity is started from
     * the host.
     */
    public void goToWithData(Class clazz, Bundle data) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(data);
        startActivity(intent);
    }
}
