/*
 * Lets the user pick filter criteria (sort order, gender, value type, a price range, a region and
 * one project) and passes them to PreciousScreeningResultActivity as Intent extras when the
 * confirm button is tapped. onCreate sets up the widgets, replaces the filter fields with the
 * extras it was started with, repaints the controls from them and starts two network loads. One
 * load fetches a region tree that is cached in preferences for the region dialog. The other
 * fetches the project groups that fill three tabs sharing one grid. The click handlers and
 * listeners only change the shared string fields and colours, and nothing leaves the screen until
 * openResultActivity copies those fields into the next Intent.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.PreciousClasstionListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.CityListVo;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDateProVo;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.RangeSeekBar;
import com.sy.shenyue.widget.wheel.CityNewDoubleWheelDialog;
import com.sy.shenyue.widget.wheel.SelectSecondLevelDataListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreciousScreenActivity extends BaseActivity {


    @InjectView(R.id.tvUnlimite)
    TextView tvUnlimite;//性别不限
    @InjectView(R.id.tvMen)
    TextView tvMen;// 男
    @InjectView(R.id.tvWomen)
    TextView tvWomen;// 女

    @InjectView(R.id.tvValueUnlimite)
    TextView tvValueUnlimite;//价值不限
    @InjectView(R.id.tvValueHour)
    TextView tvValueHour;//按小时
    @InjectView(R.id.tvValueCount)
    TextView tvValueCount;// 按次数

    @InjectView(R.id.tvLatelyPull)
    TextView tvLatelyPull;//最近登录
    @InjectView(R.id.tvNewOrder)
    TextView tvNewOrder;//最新下单
    @InjectView(R.id.tvNearly)
    TextView tvNearly;// 附近优先

    @InjectView(R.id.seekbar1)
    RangeSeekBar seekbar1;//自定义双向进度条

    @InjectView(R.id.tvSeekValue)
    TextView tvSeekValue;//进度条数值

    @InjectView(R.id.tvMinValue)
    TextView tvMinValue;//左边显示的进度条值
    @InjectView(R.id.tvMaxValue)
    TextView tvMaxValue;//右边显示的进度条值

    @InjectView(R.id.tvRegion)
    TextView tvRegion;//地区

    @InjectView(R.id.llView1)
    LinearLayout llView1;//按钮1
    @InjectView(R.id.llView2)
    LinearLayout llView2;//按钮2
    @InjectView(R.id.llView3)
    LinearLayout llView3;//按钮3
    @InjectView(R.id.tvView1)
    TextView tvView1;//按钮1
    @InjectView(R.id.tvView2)
    TextView tvView2;//按钮2
    @InjectView(R.id.tvView3)
    TextView tvView3;//按钮3
    @InjectView(R.id.tvIndicator1)
    TextView tvIndicator1;
    @InjectView(R.id.tvIndicator2)
    TextView tvIndicator2;
    @InjectView(R.id.tvIndicator3)
    TextView tvIndicator3;

    @InjectView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Pattern "0" rounds the bar's float positions to whole numbers before they become prices.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    PreciousClasstionListAdapter adapter;

    /**
     * Each filter is kept as a string so it can go straight into an Intent extra, and null means
     * no restriction. These initial values are replaced in onCreate by whatever extras arrived,
     * which may be null.
     */
    String sortType = "1";//1:最近 2：最新 3：附近
    String valueType = null;//null、空：不限/1:按小时/2：按次数
    String gender = null;//null/空 不限/0：女/1:男


    /**
     * Both stay null until the intent supplies them or the user drags the bar. The bar starts at
     * 10 to 2000, but these fields are not set from that start.
     */
    String minPrice = null;//最小价格 默认10
    String maxPrice = null;//最大价格 默认2000
    String projectName = null;//项目名-值
    /**
     * Made non-null in onCreate because selectProject calls equals on it.
     */
    String projectId = null;
    String region = null;

    /**
     * One list per project tab, filled by loadProjects from groups of type 1, 2 and 3. The grid
     * adapter points at one of them at a time, and the ProjectVo select flags in them mark the
     * chosen project.
     */
    private List<ProjectVo> view1Projects = new ArrayList<>();
    private List<ProjectVo> view2Projects = new ArrayList<>();
    private List<ProjectVo> view3Projects = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.precious_screen_includ_layout;
    }

    @Override
    public String getTitleText() {
        return "筛选";
    }

    /**
     * initViews must run first: it sets the bar's default range and labels, which
     * refreshFilterViews then overrides when price extras are present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // Each missing extra leaves its field null, and this also replaces the "1" that sortType
        // starts with.
        sortType = getIntent().getStringExtra("sortType");
        valueType = getIntent().getStringExtra("valueType");
        region = getIntent().getStringExtra("region");
        gender = getIntent().getStringExtra("gender");
        minPrice = getIntent().getStringExtra("minPrice");
        maxPrice = getIntent().getStringExtra("maxPrice");
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");

        if(projectId==null){
            projectId = "";
        }

        LogUtil.debug("mine","sortType==="+sortType);
        LogUtil.debug("mine","valueType==="+valueType);
        LogUtil.debug("mine","region==="+region);
        LogUtil.debug("mine","gender==="+gender);
        LogUtil.debug("mine","minPrice==="+minPrice);
        LogUtil.debug("mine","maxPrice==="+maxPrice);
        LogUtil.debug("mine","projectName==="+projectName);
        LogUtil.debug("mine","projectId==="+projectId);

        // The region tree is only cached here. The dialog reads the cache later, so tapping the
        // region row before this call has succeeded does nothing.
        loadCityList();

        refreshFilterViews();
        // Called after the extras are read, so projectId is already set when the response runs
        // selectProject.
        loadProjects();
    }

    /**
     * Repaints the three option groups, the region text and the price bar from the current fields,
     * and rewrites each field to the value its highlighted option stands for. A sortType outside 1
     * to 3 changes no colour and keeps its value. A gender other than "0" or "1" becomes null with
     * the 不限 option highlighted. A valueType that is non-empty but not "1" or "2" changes nothing.
     */
    private void refreshFilterViews() {
        tvRegion.setText(region);
        if ("1".equals(sortType)) {
            tvLatelyPull.setTextColor(getResources().getColor(R.color.c1));
            tvNearly.setTextColor(getResources().getColor(R.color.c10));
            tvNewOrder.setTextColor(getResources().getColor(R.color.c10));
            sortType = "1";
        } else if ("2".equals(sortType)) {
            tvNewOrder.setTextColor(getResources().getColor(R.color.c1));
            tvLatelyPull.setTextColor(getResources().getColor(R.color.c10));
            tvNearly.setTextColor(getResources().getColor(R.color.c10));
            sortType = "2";
        } else if ("3".equals(sortType)) {
            tvLatelyPull.setTextColor(getResources().getColor(R.color.c10));
            tvNewOrder.setTextColor(getResources().getColor(R.color.c10));
            tvNearly.setTextColor(getResources().getColor(R.color.c1));
            sortType = "3";
        }

        if ("0".equals(gender)) {
            tvWomen.setTextColor(getResources().getColor(R.color.c1));
            tvMen.setTextColor(getResources().getColor(R.color.c10));
            tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
            gender = "0";
        } else if ("1".equals(gender)) {
            tvWomen.setTextColor(getResources().getColor(R.color.c10));
            tvMen.setTextColor(getResources().getColor(R.color.c1));
            tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
            gender = "1";
        } else {
            tvUnlimite.setTextColor(getResources().getColor(R.color.c1));
            tvMen.setTextColor(getResources().getColor(R.color.c10));
            tvWomen.setTextColor(getResources().getColor(R.color.c10));
            gender = null;
        }

        if (TextUtils.isEmpty(valueType)) {
            tvValueUnlimite.setTextColor(getResources().getColor(R.color.c1));
            tvValueHour.setTextColor(getResources().getColor(R.color.c10));
            tvValueCount.setTextColor(getResources().getColor(R.color.c10));
            valueType = null;
        } else if ("1".equals(valueType)) {
            tvValueUnlimite.setTextColor(getResources().getColor(R.color.c10));
            tvValueHour.setTextColor(getResources().getColor(R.color.c1));
            tvValueCount.setTextColor(getResources().getColor(R.color.c10));
            valueType = "1";
        } else if ("2".equals(valueType)) {
            tvValueUnlimite.setTextColor(getResources().getColor(R.color.c10));
            tvValueHour.setTextColor(getResources().getColor(R.color.c10));
            tvValueCount.setTextColor(getResources().getColor(R.color.c1));
            valueType = "2";
        }

        // Price is restored only when both extras are present, and both must parse as integers.
        // For example, minPrice "50" with maxPrice "2000" puts the thumbs at 50 and 2000 and shows
        // ￥50 on the left and 不限 on the right.
        if(minPrice!=null&&maxPrice!=null){
            seekbar1.setValue(Integer.valueOf(minPrice), Integer.valueOf(maxPrice));

            // The summary label is set to 不限 only for exactly 0 and 2000; otherwise tvSeekValue is
            // not touched here.
            if(Integer.valueOf(minPrice)==0&&Integer.valueOf(maxPrice)==2000){
                tvSeekValue.setText("不限");
            }

            tvMinValue.setText("￥"+minPrice);
            tvMaxValue.setText("￥"+maxPrice);
            if(Integer.valueOf(maxPrice)==2000){
                tvMaxValue.setText("不限");
            }

        }

    }

    /**
     * Gives the price bar a 0 to 2000 range with thumbs at 10 and 2000, registers the bar and grid
     * listeners, and sets up the project grid.
     */
    private void initViews() {
        tvSeekValue.setText("不限");
        /** 设置范围*/
        seekbar1.setRange(0,2000);
        /** 设置当前选择范围*/
        seekbar1.setValue(10,2000);
        tvMinValue.setText("￥10");
        tvMaxValue.setText("￥不限");
        seekbar1.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftMin, float rightMax, boolean isFromUser) {
                // Callbacks with isFromUser false are ignored, so only user drags update minPrice,
                // maxPrice and the labels.
                if (isFromUser) {
                    // The left value is shifted up by 10, so the lowest left position gives a
                    // price of 10. For example, leftMin 0 gives 10, and leftMin 1995 gives 2005,
                    // which the clamp below brings back to 2000.
                    Float left = Float.valueOf(decimalFormat.format(leftMin)) + 10;
                    Float right = Float.valueOf(decimalFormat.format(rightMax));

                    seekbar1.setLeftProgressDescription("" + left.intValue());
                    seekbar1.setRightProgressDescription("" + right.intValue());

                    minPrice = "" + left.intValue();
                    maxPrice = "" + right.intValue();

                    // Keeps the minimum at most 2000 and then at most the maximum. For example,
                    // left 510 with right 500 ends as minPrice "500".
                    if(Integer.valueOf(minPrice)>2000){
                        minPrice = "2000";
                    }

                    if(Integer.valueOf(minPrice)>Integer.valueOf(maxPrice)){
                        minPrice = maxPrice;
                    }

                    tvMinValue.setText("￥" + minPrice);
                    tvMaxValue.setText("￥" + maxPrice);

                    // Shown as a range first, then replaced by 不限 when exactly 10 to 2000 is
                    // selected.
                    tvSeekValue.setText("￥" + minPrice + "—" + "￥" + maxPrice);

                    if(Integer.valueOf(minPrice)==10&&Integer.valueOf(maxPrice)==2000){
                        tvSeekValue.setText("不限");
                    }

                    // A maximum of 2000 is shown as 不限 on the right label, while maxPrice still
                    // holds "2000".
                    if(Integer.valueOf(maxPrice)==2000){
                        tvMaxValue.setText("不限");
                    }

                }
            }
        });

        adapter = new PreciousClasstionListAdapter();
        rvList.setAdapter(adapter);

        // spanCount feeds only the spacing decoration; the layout manager is given 3 directly, so
        // both must change together. Spacing is 10dp converted to pixels.
        int spanCount = 3; // 3 columns
        int spacing = PxToDp.dpToPx(this,10);
        rvList.setLayoutManager(new GridLayoutManager(this,3));
        rvList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        rvList.setNestedScrollingEnabled(false);

        // Keeps a single choice across all three tabs: every item in every list is cleared first,
        // then the tapped item is marked and its id and name become the project filter. The
        // adapter is pointed at the list of whichever indicator is visible before position is
        // read, so position indexes that tab's list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                for (int i = 0; i < view1Projects.size(); i++) {
                    view1Projects.get(i).setSelect(false);
                }
                for (int i = 0; i < view2Projects.size(); i++) {
                    view2Projects.get(i).setSelect(false);
                }
                for (int i = 0; i < view3Projects.size(); i++) {
                    view3Projects.get(i).setSelect(false);
                }

                // If no indicator is visible, the adapter keeps its current data.
                if (tvIndicator1.getVisibility() == View.VISIBLE) {
                    adapter.setNewData(view1Projects);
                } else if (tvIndicator2.getVisibility() == View.VISIBLE) {
                    adapter.setNewData(view2Projects);
                } else if (tvIndicator3.getVisibility() == View.VISIBLE) {
                    adapter.setNewData(view3Projects);
                }
                adapter.notifyDataSetChanged();

                ((ProjectVo)adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();

                // projectId and projectName keep the last tapped item until another one is tapped;
                // no handler here clears them.
                projectId = ((ProjectVo) adapter.getData().get(position)).getId();
                projectName = ((ProjectVo) adapter.getData().get(position)).getProjectName();

            }
        });
    }


    /**
     * Each sort handler gives its own view colour c1 and the other two c10, then sets sortType to
     * 1, 2 or 3. refreshFilterViews uses the same mapping.
     */
    @OnClick(R.id.tvLatelyPull)
    void tvLatelyLogin() {

        tvLatelyPull.setTextColor(getResources().getColor(R.color.c1));
        tvNearly.setTextColor(getResources().getColor(R.color.c10));
        tvNewOrder.setTextColor(getResources().getColor(R.color.c10));
        sortType = "1";

    }

    @OnClick(R.id.tvNewOrder)
    void tvNewOrder() {

        tvNewOrder.setTextColor(getResources().getColor(R.color.c1));
        tvLatelyPull.setTextColor(getResources().getColor(R.color.c10));
        tvNearly.setTextColor(getResources().getColor(R.color.c10));
        sortType = "2";

    }

    @OnClick(R.id.tvNearly)
    void sortByNearly() {
        tvLatelyPull.setTextColor(getResources().getColor(R.color.c10));
        tvNewOrder.setTextColor(getResources().getColor(R.color.c10));
        tvNearly.setTextColor(getResources().getColor(R.color.c1));
        sortType = "3";

    }

    /**
     * Gender handlers follow the same pattern: null for no limit, "0" for women, "1" for men.
     */
    @OnClick(R.id.tvUnlimite)
    void selectGenderUnlimited() {
        tvUnlimite.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c10));
        tvWomen.setTextColor(getResources().getColor(R.color.c10));
        gender = null;

    }

    @OnClick(R.id.tvWomen)
    void selectGenderWomen() {
        tvWomen.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c10));
        tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        gender = "0";

    }

    @OnClick(R.id.tvMen)
    void selectGenderMen() {
        tvWomen.setTextColor(getResources().getColor(R.color.c10));
        tvMen.setTextColor(getResources().getColor(R.color.c1));
        tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        gender = "1";

    }

    /**
     * Value type handlers: null for no limit, "1" by hour, "2" by count.
     */
    @OnClick(R.id.tvValueUnlimite)
    void selectValueUnlimited() {
        tvValueUnlimite.setTextColor(getResources().getColor(R.color.c1));
        tvValueHour.setTextColor(getResources().getColor(R.color.c10));
        tvValueCount.setTextColor(getResources().getColor(R.color.c10));
        valueType = null;

    }

    @OnClick(R.id.tvValueHour)
    void selectValueHour() {
        tvValueUnlimite.setTextColor(getResources().getColor(R.color.c10));
        tvValueHour.setTextColor(getResources().getColor(R.color.c1));
        tvValueCount.setTextColor(getResources().getColor(R.color.c10));
        valueType = "1";

    }

    @OnClick(R.id.tvValueCount)
    void selectValueCount() {
        tvValueUnlimite.setTextColor(getResources().getColor(R.color.c10));
        tvValueHour.setTextColor(getResources().getColor(R.color.c10));
        tvValueCount.setTextColor(getResources().getColor(R.color.c1));
        valueType = "2";

    }

    /**
     * Each tab click clears all tabs, highlights its own label and indicator, and points the grid
     * at that tab's list. Selection flags are left as they are, so a project chosen in another tab
     * stays marked there.
     */
    @OnClick(R.id.llView1)
    void showView1() {
        resetTabs();
        tvView1.setTextColor(getResources().getColor(R.color.c1));
        tvIndicator1.setVisibility(View.VISIBLE);

        adapter.setNewData(view1Projects);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.llView2)
    void showView2() {
        resetTabs();

        tvView2.setTextColor(getResources().getColor(R.color.c1));
        tvIndicator2.setVisibility(View.VISIBLE);

        adapter.setNewData(view2Projects);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.llView3)
    void showView3() {
        resetTabs();

        tvView3.setTextColor(getResources().getColor(R.color.c1));
        tvIndicator3.setVisibility(View.VISIBLE);

        adapter.setNewData(view3Projects);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides all three indicators, which leaves no tab active until the caller shows one.
     */
    private void resetTabs() {
        tvView1.setTextColor(getResources().getColor(R.color.c10));
        tvView2.setTextColor(getResources().getColor(R.color.c10));
        tvView3.setTextColor(getResources().getColor(R.color.c10));

        tvIndicator1.setVisibility(View.GONE);

        tvIndicator2.setVisibility(View.GONE);

        tvIndicator3.setVisibility(View.GONE);
    }


    /**
     * Passes the current fields as extras, null ones included, under the same keys that onCreate
     * reads.
     */
    @OnClick(R.id.btnSure)
    void openResultActivity() {

        Intent intent = new Intent(this,PreciousScreeningResultActivity.class);
        intent.putExtra("maxPrice", maxPrice);
        intent.putExtra("minPrice", minPrice);
        intent.putExtra("sortType", sortType);
        intent.putExtra("gender", gender);
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("valueType", valueType);
        intent.putExtra("region", region);
        this.startActivityWithAnimation_FromRightEnter(intent);

    }


    @OnClick(R.id.rlRegion)
    void showRegionDialog(){

        // Reads the region tree that loadCityList cached as JSON; with nothing cached the tap does
        // nothing.
        String city = (String) SPUtils.get(this, "city_tree", "");

        if (!TextUtils.isEmpty(city)) {
            CityListVo cityListVo = new Gson().fromJson(city, CityListVo.class);
            CityNewDoubleWheelDialog cityDialog;
            cityDialog = new CityNewDoubleWheelDialog(this);
            cityDialog.setCityData("地区", cityListVo);
            cityDialog.setSelectListener(new SelectSecondLevelDataListener() {
                @Override
                public void onSelected(String province_city, int province_position, int city_position) {
                    tvRegion.setText(province_city);

                    // The dialog returns a "province-city" text. For example, "A-B" sets region to
                    // "B", while the label shows the full "A-B".
                    String[] result = province_city.split("-");
                    if (null != result && result.length > 0) {
                        region = result[1];
                    }

                }
            });
            cityDialog.show();

        }

    }

    /**
     * Fetches the region tree asynchronously. It stores the data as JSON under "city_tree" only
     * for a successful HTTP response whose body code is 200. Failures are ignored, leaving any
     * earlier cached value in place.
     */
    void loadCityList() {

        Call<CityListVo> call = RetrofitHelper.getInstance().getApi().getDistrictTree();
        call.enqueue(new Callback<CityListVo>() {


            @Override
            public void onResponse(Call<CityListVo> call, Response<CityListVo> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        CityListVo ordersVo = response.body().getDatas();

                        Gson gson = new Gson();
                        String json = gson.toJson(ordersVo);

                        SPUtils.put(PreciousScreenActivity.this, "city_tree", json);
                    }
                }
            }

            @Override
            public void onFailure(Call<CityListVo> call, Throwable t) {

            }
        });

    }

    void loadProjects() {

        // Fetches the project groups for the current user asynchronously. Both callbacks check
        // isFinishing so widgets are not touched once the screen is closing.
        RetrofitHelper.getInstance().getApi().getValuableProjectList(mPrefManager.getUserId()).enqueue(new Callback<PreciousDateProResponse>() {
            @Override
            public void onResponse(Call<PreciousDateProResponse> call, Response<PreciousDateProResponse> response) {
                if (!isFinishing()) {
                    if (response.isSuccessful()) {
                        if (response.body().getCode() == 200) {

                            PreciousDateProResponse proVo = response.body().getDatas();
                            List<PreciousDateProVo> preciousDateProVos = proVo.getProjectList();

                            // Each group with a non-empty list is routed by type: "1", "2" or "3"
                            // fills the matching list, shows its tab and sets its title. Groups
                            // with a null or empty list are skipped, so their tabs keep the
                            // visibility they already had.
                            if (preciousDateProVos != null && !preciousDateProVos.isEmpty()) {
                                for (int i = 0; i < preciousDateProVos.size(); i++) {
                                    if (preciousDateProVos.get(i).getList() == null || preciousDateProVos.get(i).getList().isEmpty()) {
                                        continue;
                                    }
                                    if ("1".equals(preciousDateProVos.get(i).getType())) {
                                        view1Projects = preciousDateProVos.get(i).getList();
                                        // Only the type-1 list is put into the grid here;
                                        // selectProject below may switch the grid to another tab.
                                        adapter.setNewData(view1Projects);

                                        llView1.setVisibility(View.VISIBLE);
                                        if (!proVo.getProjectList().isEmpty()) {
                                            tvView1.setText(preciousDateProVos.get(i).getTitle());
                                        }
                                    }
                                    if ("2".equals(preciousDateProVos.get(i).getType())) {
                                        view2Projects = preciousDateProVos.get(i).getList();
                                        llView2.setVisibility(View.VISIBLE);
                                        if (!proVo.getProjectList().isEmpty()) {
                                            tvView2.setText(preciousDateProVos.get(i).getTitle());
                                        }
                                    }
                                    if ("3".equals(preciousDateProVos.get(i).getType())) {
                                        view3Projects = preciousDateProVos.get(i).getList();
                                        llView3.setVisibility(View.VISIBLE);
                                        if (!proVo.getProjectList().isEmpty()) {
                                            tvView3.setText(preciousDateProVos.get(i).getTitle());
                                        }
                                    }

                                }

                                // Runs once after every group is stored, so the preselected
                                // project can be found in any of the three lists.
                                selectProject(projectId);
                            }
                        }
                        else {
                            // A body code other than 200 shows the server's message; a
                            // non-successful HTTP response shows nothing.
                            ToastUtil.show(PreciousScreenActivity.this, response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PreciousDateProResponse> call, Throwable t) {
                // Network failures show a retry message unless the screen is closing.
                if (!isFinishing()) {
                    ToastUtil.show(PreciousScreenActivity.this, "网络异常，请稍后重试");
                }
            }
        });

    }


    /**
     * Finds the tab whose list contains the given id, makes it active and marks the matching items
     * as selected. If several lists contain the id, the last one checked wins (3 over 2 over 1),
     * because each match calls resetTabs. If none does, the tabs stay as they were and the grid
     * shows the list of whichever indicator is already visible.
     */
    private void selectProject(String selected) {

        for (int i = 0; i < view1Projects.size(); i++) {
            if (selected.equals(view1Projects.get(i).getId())) {
                resetTabs();
                tvView1.setTextColor(getResources().getColor(R.color.c1));
                tvIndicator1.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < view2Projects.size(); i++) {
            if (selected.equals(view2Projects.get(i).getId())) {
                resetTabs();
                tvView2.setTextColor(getResources().getColor(R.color.c1));
                tvIndicator2.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < view3Projects.size(); i++) {
            if (selected.equals(view3Projects.get(i).getId())) {
                resetTabs();
                tvView3.setTextColor(getResources().getColor(R.color.c1));
                tvIndicator3.setVisibility(View.VISIBLE);
            }
        }

        if (tvIndicator1.getVisibility() == View.VISIBLE) {
            adapter.setNewData(view1Projects);
        } else if (tvIndicator2.getVisibility() == View.VISIBLE) {
            adapter.setNewData(view2Projects);
        } else if (tvIndicator3.getVisibility() == View.VISIBLE) {
            adapter.setNewData(view3Projects);
        }
        adapter.notifyDataSetChanged();

        // Marks every item in the shown list whose id equals the selection; items in the other
        // lists are not marked.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((ProjectVo)adapter.getData().get(i)).getId().equals(selected)) {
                ((ProjectVo)adapter.getData().get(i)).setSelect(true);
            }
        }
        adapter.notifyDataSetChanged();
    }




}
