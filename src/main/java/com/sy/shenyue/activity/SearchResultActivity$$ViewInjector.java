/*
 * Binds SearchResultActivity's views after its layout is set. inject looks up each required view
 * by id in source and casts it into the activity's field. For the back icon and the search box, it
 * also attaches a click listener that calls the activity's method of the same name. reset sets
 * every bound field back to null, so the activity no longer holds the views.
 */
package com.sy.shenyue.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class SearchResultActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchResultActivity target, Object source) {

        View view;
        // findRequiredView throws when the id is absent from the layout, and the string only names
        // the field and method for that error message. The cast on the next line throws if the
        // view has a different type.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        // The back icon runs ivBack, which goes back.
                        target.ivBack();

                    }
                }
        );

        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'etSearch'");
        target.etSearch = (EditText) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        // Tapping the search box runs etSearch, which also goes
                        // back.
                        target.etSearch();

                    }
                }
        );

        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;


    }

    public static void reset(SearchResultActivity target) {

        target.ivBack = null;

        target.etSearch = null;

        target.mRecyclerView = null;

        target.refreshLayout = null;


    }
}
