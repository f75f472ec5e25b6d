/*
 * Shows three grids of projects, fetched from the server and grouped by type "1", "2" and "3", and
 * lets the user pick exactly one project across all of them. onCreate reads any earlier choice
 * from the intent, sets up the grids and starts the request; the callback fills each grid and
 * re-marks the earlier choice. selectedItems is the shared state: each tap clears it and, if the
 * tap selects, holds the one tapped item. ivSure returns that list as the activity result, first
 * warning through a dialog when the identity flag in preferences is not "1".
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.adapter.PreciousClasstionListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDateProVo;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 贵重礼品--项目选择分类界面
 */

public class ChoiceClasstionActivity extends BaseActivity {
    /**
     * The fields below are assigned by ChoiceClasstionActivity$$ViewInjector; onCreate uses them
     * right after super.onCreate returns, so they must be bound by then.
     */
    @InjectView(R.id.rvList1)
    RecyclerView rvList1;
    @InjectView(R.id.rvList2)
    RecyclerView rvList2;
    @InjectView(R.id.rvList3)
    RecyclerView rvList3;
    @InjectView(R.id.llView1)
    LinearLayout llView1;
    @InjectView(R.id.llView2)
    LinearLayout llView2;
    @InjectView(R.id.llView3)
    LinearLayout llView3;
    @InjectView(R.id.tvView1)
    TextView tvView1;
    @InjectView(R.id.tvDes1)
    TextView tvDes1;
    @InjectView(R.id.tvView2)
    TextView tvView2;
    @InjectView(R.id.tvDes2)
    TextView tvDes2;
    @InjectView(R.id.tvView3)
    TextView tvView3;
    @InjectView(R.id.tvDes3)
    TextView tvDes3;
    @InjectView(R.id.llVipView)
    LinearLayout llVipView;
    @InjectView(R.id.line1)
    View line1;
    @InjectView(R.id.line2)
    View line2;
    @InjectView(R.id.line3)
    View line3;
    @InjectView(R.id.ivImg1)
    ImageView ivImg1;
    @InjectView(R.id.ivImg2)
    ImageView ivImg2;
    @InjectView(R.id.ivImg3)
    ImageView ivImg3;
    /**
     * Holds references to the adapters' own ProjectVo objects, so it and the grids' select flags
     * describe the same items.
     */
    private List<ProjectVo> selectedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra may be absent, so a null result is replaced just below; later code relies on
        // selectedItems never being null.
        if (getIntent() != null) {
            selectedItems = (List<ProjectVo>) getIntent().getSerializableExtra("SelectdateItems");
        }

        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        if ("1".equals(getIntent().getStringExtra("jumpType"))) {//jumpType为1时显示VIP视图并隐藏分隔线
            llVipView.setVisibility(View.VISIBLE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            llVipView.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }

        // The request is only enqueued here; Retrofit on Android delivers the callback on the main
        // thread after onCreate has finished, so the adapters created below already exist when it
        // runs.
        loadProjectList();

        typeOneAdapter = new PreciousClasstionListAdapter();
        typeTwoAdapter = new PreciousClasstionListAdapter();
        typeThreeAdapter = new PreciousClasstionListAdapter();

        rvList1.setAdapter(typeOneAdapter);
        rvList2.setAdapter(typeTwoAdapter);
        rvList3.setAdapter(typeThreeAdapter);

        // Converts 10dp to pixels once and shares the value across all three grids' item
        // decorations.
        int spacing = PxToDp.dpToPx(this, 10.0F);

        rvList1.setLayoutManager(new GridLayoutManager(this, 3));
        rvList1.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        // Nested scrolling is turned off so each grid moves with its enclosing layout instead of
        // scrolling on its own.
        rvList1.setNestedScrollingEnabled(false);

        rvList2.setLayoutManager(new GridLayoutManager(this, 3));
        rvList2.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        rvList2.setNestedScrollingEnabled(false);

        rvList3.setLayoutManager(new GridLayoutManager(this, 3));
        rvList3.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        rvList3.setNestedScrollingEnabled(false);

        // Tapping a selected item just clears its flag and leaves selectedItems empty. Tapping an
        // unselected one clears the flags in all three grids, then selects only that item.
        // Example: with item 0 of grid 1 selected, tapping item 2 of grid 1 clears item 0, selects
        // item 2, and selectedItems becomes [item 2].
        typeOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared on every tap, so the list never holds more than one item.
                selectedItems.clear();
                if (typeOneAdapter.getData().get(position).isSelect()) {
                    typeOneAdapter.getData().get(position).setSelect(false);
                } else {
                    for (int i = 0; i < typeOneAdapter.getData().size(); i++) {
                        typeOneAdapter.getData().get(i).setSelect(false);
                    }

                    for (int i = 0; i < typeTwoAdapter.getData().size(); i++) {
                        typeTwoAdapter.getData().get(i).setSelect(false);
                    }

                    for (int i = 0; i < typeThreeAdapter.getData().size(); i++) {
                        typeThreeAdapter.getData().get(i).setSelect(false);
                    }

                    selectedItems.add(typeOneAdapter.getData().get(position));
                    typeOneAdapter.getData().get(position).setSelect(true);
                }

                // All three grids are refreshed because the loops above may have changed flags in
                // any of them.
                typeOneAdapter.notifyDataSetChanged();
                typeTwoAdapter.notifyDataSetChanged();
                typeThreeAdapter.notifyDataSetChanged();
            }
        });

        // Same toggle and cross-grid clearing as the first grid, applied to a tap in the second
        // grid.
        typeTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedItems.clear();
                if (typeTwoAdapter.getData().get(position).isSelect()) {
                    typeTwoAdapter.getData().get(position).setSelect(false);
                } else {
                    for (int i = 0; i < typeOneAdapter.getData().size(); i++) {
                        typeOneAdapter.getData().get(i).setSelect(false);
                    }

                    for (int i = 0; i < typeTwoAdapter.getData().size(); i++) {
                        typeTwoAdapter.getData().get(i).setSelect(false);
                    }

                    for (int i = 0; i < typeThreeAdapter.getData().size(); i++) {
                        typeThreeAdapter.getData().get(i).setSelect(false);
                    }
                    selectedItems.add(typeTwoAdapter.getData().get(position));
                    typeTwoAdapter.getData().get(position).setSelect(true);
                }

                typeOneAdapter.notifyDataSetChanged();
                typeTwoAdapter.notifyDataSetChanged();
                typeThreeAdapter.notifyDataSetChanged();
            }
        });

        // Same toggle and cross-grid clearing as the first grid, applied to a tap in the third
        // grid.
        typeThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedItems.clear();
                if (typeThreeAdapter.getData().get(position).isSelect()) {
                    typeThreeAdapter.getData().get(position).setSelect(false);
                } else {
                    for (int i = 0; i < typeOneAdapter.getData().size(); i++) {
                        typeOneAdapter.getData().get(i).setSelect(false);
                    }

                    for (int i = 0; i < typeTwoAdapter.getData().size(); i++) {
                        typeTwoAdapter.getData().get(i).setSelect(false);
                    }

                    for (int i = 0; i < typeThreeAdapter.getData().size(); i++) {
                        typeThreeAdapter.getData().get(i).setSelect(false);
                    }

                    selectedItems.add(typeThreeAdapter.getData().get(position));
                    typeThreeAdapter.getData().get(position).setSelect(true);
                }

                typeOneAdapter.notifyDataSetChanged();
                typeTwoAdapter.notifyDataSetChanged();
                typeThreeAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    /**
     * Logs an analytics event and closes without calling setResult, so the caller gets no chosen
     * items back.
     */
    @OnClick(R.id.ivCancle)
    void ivCancle() {
        MobclickAgent.onEvent(ChoiceClasstionActivity.this, "precious_classtion_no");

        ChoiceClasstionActivity.this.finish();
    }

    /**
     * Logs an analytics event, then returns the single chosen project under the same
     * "SelectdateItems" key that onCreate reads, so a caller can pass the result straight back in.
     */
    @OnClick(R.id.ivSure)
    void ivSure() {
        MobclickAgent.onEvent(ChoiceClasstionActivity.this, "precious_classtion_yes");

        // With nothing chosen, a toast asks the user to pick a project and the screen stays open.
        if (selectedItems == null || selectedItems.isEmpty()) {
            ToastUtil.show(ChoiceClasstionActivity.this, "请选择项目");
            return;
        }

        // A stored identity flag of "1" returns the result at once; any other value goes through
        // the warning dialog first.
        if ("1".equals(mPrefManager.getIdProve())) {
            Intent mIntent = new Intent();
            mIntent.putExtra("SelectdateItems", (Serializable) selectedItems);
            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            // The dialog says identity verification is not done and may lower the acceptance rate;
            // "继续" (continue) still returns the result and closes.
            final CommonDialog dialog = new CommonDialog(this);
            dialog.getContentView().setText("您还未进行身份认证 \n可能会对应邀成功率产生影响 \n " +
                    "建议您先完善身份认证再发布任务");
            dialog.getTitleView().setVisibility(View.GONE);
            dialog.getConfirmButton().setText("继续");
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("SelectdateItems", (Serializable) selectedItems);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // "完善认证" (complete verification) opens AuCenterActivity but does not finish this
            // screen, so the user can come back and confirm later.
            dialog.getCancelButton().setText("完善认证");
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    goToWithNoData(AuCenterActivity.class);
                }
            });
            dialog.show();
        }
    }

    /**
     * One adapter per project type; the number in each name matches the type string it is filled
     * from.
     */
    PreciousClasstionListAdapter typeOneAdapter;
    PreciousClasstionListAdapter typeTwoAdapter;
    PreciousClasstionListAdapter typeThreeAdapter;

    /**
     * Asks the server for the user's project groups and fills the grid whose number equals each
     * group's type, skipping groups with no items or a type other than "1", "2" or "3".
     */
    void loadProjectList() {
        RetrofitHelper.getInstance().getApi().getValuableProjectList(mPrefManager.getUserId()).enqueue(new Callback<PreciousDateProResponse>() {
            @Override
            public void onResponse(Call<PreciousDateProResponse> call, Response<PreciousDateProResponse> response) {
                // A response that arrives after the activity has started finishing is ignored.
                if (!isFinishing()) {
                    // Only HTTP success with code 200 in the body fills the grids; success with
                    // another code shows the server's message, and HTTP failure shows nothing.
                    if (response.isSuccessful() && response.body().getCode() == 200) {
                        List<PreciousDateProVo> result = response.body().getDatas().getProjectList();
                        if (result != null && !result.isEmpty()) {
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i).getList() != null && !result.get(i).getList().isEmpty()) {
                                    if ("1".equals(result.get(i).getType())) {
                                        typeOneAdapter.setNewData(result.get(i).getList());
                                        // A section is made visible only here, when its type
                                        // arrives with at least one item.
                                        llView1.setVisibility(View.VISIBLE);
                                        tvView1.setText(result.get(i).getTitle());
                                        tvDes1.setText(result.get(i).getDescribe());
                                        // The icon address is built from the group's type, so each
                                        // section's image follows its type number.
                                        String imgUrl = "http://resource.vendor.example//resource/project/project-type-" + result.get(i).getType() + ".png";
                                        ImageLoaderUtils.loadImage(ChoiceClasstionActivity.this, ivImg1, imgUrl);
                                    }

                                    if ("2".equals(result.get(i).getType())) {
                                        typeTwoAdapter.setNewData(result.get(i).getList());
                                        llView2.setVisibility(View.VISIBLE);
                                        tvView2.setText(result.get(i).getTitle());
                                        tvDes2.setText(result.get(i).getDescribe());
                                        String imgUrl = "http://resource.vendor.example//resource/project/project-type-" + result.get(i).getType() + ".png";
                                        ImageLoaderUtils.loadImage(ChoiceClasstionActivity.this, ivImg2, imgUrl);
                                    }


                                    if ("3".equals(result.get(i).getType())) {
                                        typeThreeAdapter.setNewData(result.get(i).getList());
                                        llView3.setVisibility(View.VISIBLE);
                                        tvView3.setText(result.get(i).getTitle());
                                        tvDes3.setText(result.get(i).getDescribe());
                                        String imgUrl = "http://resource.vendor.example//resource/project/project-type-" + result.get(i).getType() + ".png";
                                        ImageLoaderUtils.loadImage(ChoiceClasstionActivity.this, ivImg3, imgUrl);
                                    }

                                }
                            }

                            // Runs after all groups are loaded, so the earlier choice from the
                            // intent can be found in whichever grid now holds it.
                            markSelected(selectedItems);

                        }

                    } else if (response.isSuccessful()) {
                        ToastUtil.show(ChoiceClasstionActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PreciousDateProResponse> call, Throwable t) {
                // Covers network or parsing failures with a fixed "network error, try again later"
                // toast.
                ToastUtil.show(ChoiceClasstionActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Picks one grid from the type of the first incoming item, then sets the flag on every item in
     * that grid whose id equals any incoming id. Example: incoming ids [7] with type "2" selects
     * the item with id 7 in the second grid only.
     */
    private void markSelected(List<ProjectVo> selectedItems) {
        if (selectedItems != null && !selectedItems.isEmpty() && "1".equals(selectedItems.get(0).getType())) {
            for (int i = 0; i < selectedItems.size(); i++) {
                for (int j = 0; j < typeOneAdapter.getData().size(); j++) {
                    // Matching is by id with equals, so this needs each grid item to have a
                    // non-null id; the objects themselves may differ from the ones passed in.
                    if (typeOneAdapter.getData().get(j).getId().equals(selectedItems.get(i).getId())) {
                        typeOneAdapter.getData().get(j).setSelect(true);
                    }
                }
            }
            // Only the grid whose flags changed is refreshed.
            typeOneAdapter.notifyDataSetChanged();
        } else if (selectedItems != null && !selectedItems.isEmpty() && "2".equals(selectedItems.get(0).getType())) {
            for (int i = 0; i < selectedItems.size(); i++) {
                for (int j = 0; j < typeTwoAdapter.getData().size(); j++) {
                    if (typeTwoAdapter.getData().get(j).getId().equals(selectedItems.get(i).getId())) {
                        typeTwoAdapter.getData().get(j).setSelect(true);
                    }
                }
            }
            typeTwoAdapter.notifyDataSetChanged();
        } else if (selectedItems != null && !selectedItems.isEmpty() && "3".equals(selectedItems.get(0).getType())) {
            for (int i = 0; i < selectedItems.size(); i++) {
                for (int j = 0; j < typeThreeAdapter.getData().size(); j++) {
                    if (typeThreeAdapter.getData().get(j).getId().equals(selectedItems.get(i).getId())) {
                        typeThreeAdapter.getData().get(j).setSelect(true);
                    }
                }
            }
            typeThreeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Layout holding the three sections, VIP view, dividers and the cancel and confirm views bound
     * above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_classtion;
    }

    @Override
    public String getTitleText() {
        return null;
    }

}
