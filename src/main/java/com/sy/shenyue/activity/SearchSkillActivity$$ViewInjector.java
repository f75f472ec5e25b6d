/*
 * Binds SearchSkillActivity's views. inject finds each required view by id in source and casts it
 * into the activity's field. It wires the trash, back and search icons to the activity's click
 * methods. reset nulls all eight bound fields.
 */
package com.sy.shenyue.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SearchSkillActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchSkillActivity target, Object source) {

        View view;
        // Each lookup throws if the layout lacks the id, and each cast throws if the view has
        // another type, so the layout and the field types must match.
        view = finder.findRequiredView(source, R.id.rvRecommendList, "field 'rvRecommendList'");
        target.rvRecommendList = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.ivTrash, "field 'ivTrash' and method 'ivTrash'");
        target.ivTrash = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        // The trash icon runs ivTrash, which opens the clear-history
                        // confirmation.
                        target.ivTrash();

                    }
                }
        );

        view = finder.findRequiredView(source, R.id.rvHistoryList, "field 'rvHistoryList'");
        target.rvHistoryList = (RecyclerView) view;

        // The back icon calls onBackClicked, which leaves the screen.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onBackClicked();

                    }
                }
        );

        // The search box is bound as a field only; typing and the keyboard's search action are
        // handled by listeners set in the activity's onCreate.
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) view;

        view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'ivSearch'");
        target.ivSearch = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        // The search icon runs ivSearch, which searches the
                        // trimmed text in the box.
                        target.ivSearch();

                    }
                }
        );

        view = finder.findRequiredView(source, R.id.llHistory, "field 'llHistory'");
        target.llHistory = (LinearLayout) view;

        // Bound so the hot-word response can show or hide this title together with the
        // recommendation list.
        view = finder.findRequiredView(source, R.id.tvSearchRecommendTitle, "field 'tvSearchRecommendTitle'");
        target.tvSearchRecommendTitle = (TextView) view;


    }

    /**
     * Run through ButterKnife's reset; after it, any use of these fields from the activity would
     * find null.
     */
    public static void reset(SearchSkillActivity target) {

        target.rvRecommendList = null;

        target.ivTrash = null;

        target.rvHistoryList = null;

        target.ivBack = null;

        target.etSearch = null;

        target.ivSearch = null;

        target.llHistory = null;

        target.tvSearchRecommendTitle = null;


    }
}
