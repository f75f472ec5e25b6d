/*
 * Binds the three views of a SincereFragment from a source by their resource ids and clears them
 * again, so inject must run before the fragment uses these fields.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class SincereFragment$$ViewInjector
{
	/**
	 * Each lookup is required, so a layout without one of these ids fails here instead of leaving
	 * the field null.
	 */
	public static void inject(ButterKnife.Finder finder, final SincereFragment target, Object source)
	{
		target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
		target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.floatButton = (FloatingActionButton) finder.findRequiredView(source, R.id.float_button, "field 'floatButton'");
	}

	/**
	 * Drops the three view references after use.
	 */
	public static void reset(SincereFragment target)
	{
		target.mRecyclerView = null;
		target.refreshLayout = null;
		target.floatButton = null;
	}
}
