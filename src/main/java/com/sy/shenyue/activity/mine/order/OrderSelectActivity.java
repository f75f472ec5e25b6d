/*
 * A filter screen with two single-choice groups: one group sets an order type and the other sets
 * an order status. Each click first clears every item in its group, then marks the clicked one as
 * selected, stores its filter code, and keeps its label text. The release button sends the two
 * codes and the two labels in a Bundle to OrderSelectListActivity, which queries with the codes
 * and shows the labels. tvType1 starts selected, and its label value is preset, so firstSelection
 * is never null.
 */
package com.sy.shenyue.activity.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;

public class OrderSelectActivity extends BaseActivity {

    /**
     * Type code sent as "type". It is null for tvType1 and before any click, "1" for tvType2 and
     * "0" for tvType3.
     */
    String orderType;
    /**
     * Status code sent as "status". It stays null until a status is clicked, and tvType66 sets it
     * back to null.
     */
    String orderStatus;
    /**
     * Label of the chosen type, sent as "select1".
     */
    String firstSelection;
    /**
     * Label of the chosen status, sent as "select2". It stays null until a status is clicked, so
     * the list screen then shows only the first label.
     */
    String secondSelection;

    @InjectView(R.id.tvType1)
    TextView tvType1;
    @InjectView(R.id.tvType2)
    TextView tvType2;
    @InjectView(R.id.tvType3)
    TextView tvType3;
    @InjectView(R.id.tvType11)
    TextView tvType11;
    @InjectView(R.id.tvType22)
    TextView tvType22;
    @InjectView(R.id.tvType33)
    TextView tvType33;
    @InjectView(R.id.tvType44)
    TextView tvType44;
    @InjectView(R.id.tvType55)
    TextView tvType55;
    @InjectView(R.id.tvType66)
    TextView tvType66;
    @InjectView(R.id.tvType111)
    TextView tvType111;
    @InjectView(R.id.tvType222)
    TextView tvType222;
    @InjectView(R.id.tvType333)
    TextView tvType333;
    @InjectView(R.id.tvType444)
    TextView tvType444;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_select;
    }

    @Override
    public String getTitleText() {
        return "筛选";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are used right after super.onCreate, so they must be bound by then.
        // The view marked here is the default choice, and orderType is null for it.
        tvType1.setSelected(true);
        // This matches the label shown when both labels contain this text. The list screen then
        // prints a single "all orders" condition.
        firstSelection = "全部";
    }

    @OnClick({R.id.tvType1, R.id.tvType2, R.id.tvType3})
    public void tvType1(View view) {
        // All three are cleared before one is set, so at most one type view is ever selected. For
        // example, a click on tvType3 leaves only tvType3 selected, with orderType "0".
        tvType1.setSelected(false);
        tvType2.setSelected(false);
        tvType3.setSelected(false);

        switch (view.getId()){
            case R.id.tvType1:
                orderType = null;
                tvType1.setSelected(true);
                break;
            case R.id.tvType2:
                tvType2.setSelected(true);
                orderType = "1";
                break;
            case R.id.tvType3:
                tvType3.setSelected(true);
                orderType = "0";
                break;
        }

        // The label comes from the view that was clicked, not from the field. The cast holds
        // because only these three TextViews route here.
        firstSelection = ((TextView) view).getText().toString();
    }

    @OnClick({R.id.tvType11, R.id.tvType22, R.id.tvType33, R.id.tvType44, R.id.tvType55, R.id.tvType66, R.id.tvType111, R.id.tvType222, R.id.tvType333, R.id.tvType444})
    public void onViewClicked(View view) {

        // The same clear-then-set pattern keeps at most one of the ten status views selected.
        tvType11.setSelected(false);
        tvType22.setSelected(false);
        tvType33.setSelected(false);
        tvType44.setSelected(false);
        tvType55.setSelected(false);
        tvType66.setSelected(false);
        tvType111.setSelected(false);
        tvType222.setSelected(false);
        tvType333.setSelected(false);
        tvType444.setSelected(false);

        // Maps each view to a status string. For example, tvType333 gives "-9" and tvType444 gives
        // "-1". Any id not listed leaves orderStatus null and no view selected.
        switch (view.getId()){
            case R.id.tvType11:
                tvType11.setSelected(true);
                orderStatus = "1";
                break;
            case R.id.tvType22:
                tvType22.setSelected(true);
                orderStatus = "2";
                break;
            case R.id.tvType33:
                tvType33.setSelected(true);
                orderStatus = "3";
                break;
            case R.id.tvType44:
                tvType44.setSelected(true);
                orderStatus = "4";
                break;
            case R.id.tvType55:
                tvType55.setSelected(true);
                orderStatus = "5";
                break;
            case R.id.tvType66:
                tvType66.setSelected(true);
                orderStatus = null;
                break;
            case R.id.tvType111:
                tvType111.setSelected(true);
                orderStatus = "0";
                break;
            case R.id.tvType222:
                tvType222.setSelected(true);
                orderStatus = "6";
                break;
            case R.id.tvType333:
                tvType333.setSelected(true);
                orderStatus = "-9";
                break;
            case R.id.tvType444:
                tvType444.setSelected(true);
                orderStatus = "-1";
                break;
        }

        // The label is read from the clicked view, so it matches whichever case ran above.
        secondSelection = ((TextView) view).getText().toString();
    }

    @OnClick(R.id.btn_release)
    public void onViewClicked() {
        // These keys must match the ones OrderSelectListActivity.initViews reads from its
        // intent.
        Bundle bundle = new Bundle();
        // Null codes are stored as null, and getStringExtra on the receiving side returns them as
        // null.
        bundle.putString("type", orderType);
        bundle.putString("status", orderStatus);
        bundle.putString("select1", firstSelection);
        bundle.putString("select2", secondSelection);
        goToWithData(OrderSelectListActivity.class, bundle);
    }

}
