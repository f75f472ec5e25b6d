/*
 * Binds ChioseAdressActivity's list, refresh layout and address field by view id, and forwards
 * taps on the search button to its tvSearch method; reset clears the bound fields.
 */
package com.sy.shenyue.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;

public class ChioseAdressActivity$$ViewInjector {
    /**
     * Binds the three view fields of target and sends tvSearch clicks to tvSearch. The
     * quoted strings name the bound field or method.
     */
    public static void inject(ButterKnife.Finder finder, final ChioseAdressActivity target, Object source) {
        // findRequiredView fails with the given description when the id is not found in source.
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.etAddress = (EditText) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        finder.<View>findRequiredView(source, R.id.tvSearch, "method 'tvSearch'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.tvSearch();
                    }
                });
    }

    /**
     * Nulls only the three fields; the click listener set on the tvSearch view stays on that view.
     */
    public static void reset(ChioseAdressActivity target) {
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.etAddress = null;
    }
}
