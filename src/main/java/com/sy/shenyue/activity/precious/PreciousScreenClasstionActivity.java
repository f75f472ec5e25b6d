/*
 * Shows the projects a user can pick from in up to three grids, life, skill and online, each
 * filled from one group of a single server response, and returns the tapped project to the caller.
 * onCreate reads the projectName and projectId extras, starts the request, then builds the three
 * adapters and grids. The response callback puts each group's list into the matching adapter and
 * makes that section visible. A tap on any grid calls returnSelectedProject, which sets RESULT_OK
 * with the project's id and name and closes the screen. markSelectedProject flags entries whose
 * name equals projectName and refreshes the matching grids.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.PreciousClasstionListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDateProVo;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreciousScreenClasstionActivity extends BaseActivity {


    @InjectView(R.id.rvOnLine)
    RecyclerView rvOnLine;
    @InjectView(R.id.rvSkill)
    RecyclerView rvSkill;
    @InjectView(R.id.rvLife)
    RecyclerView rvLife;
    @InjectView(R.id.llOnLine)
    LinearLayout llOnLine;
    @InjectView(R.id.llLife)
    LinearLayout llLife;
    @InjectView(R.id.llSkill)
    LinearLayout llSkill;
    @InjectView(R.id.tvOnLine)
    TextView tvOnLine;
    @InjectView(R.id.tvLife)
    TextView tvLife;
    @InjectView(R.id.tvSkill)
    TextView tvSkill;
    /**
     * One adapter per section, each holding only its own group's list, so a tap position i indexes
     * that adapter's data.
     */
    PreciousClasstionListAdapter onlineAdapter;
    PreciousClasstionListAdapter lifeAdapter;
    PreciousClasstionListAdapter skillAdapter;
    /**
     * Name and id received from the caller. The name is what markSelectedProject matches against,
     * and neither field is sent back by returnSelectedProject, which uses the tapped row's values.
     */
    private String projectName = "";
    private String projectId = "";

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreate returns, so the adapters created below exist when the response is handled.
        loadProjectList();
        onlineAdapter = new PreciousClasstionListAdapter();
        lifeAdapter = new PreciousClasstionListAdapter();
        skillAdapter = new PreciousClasstionListAdapter();
        rvOnLine.setAdapter(onlineAdapter);
        rvSkill.setAdapter(skillAdapter);
        rvLife.setAdapter(lifeAdapter);

        // All three grids share one setup: 3 columns with 15dp spacing converted to pixels.
        int spacing = PxToDp.dpToPx(this, 15);
        rvOnLine.setLayoutManager(new GridLayoutManager(this, 3));
        rvOnLine.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        rvOnLine.setNestedScrollingEnabled(false);

        rvLife.setLayoutManager(new GridLayoutManager(this, 3));
        rvLife.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        rvLife.setNestedScrollingEnabled(false);

        rvSkill.setLayoutManager(new GridLayoutManager(this, 3));
        rvSkill.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        rvSkill.setNestedScrollingEnabled(false);

        // Each grid's click listener reads the id and name from its own adapter at position i and
        // hands them back to the caller.
        onlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                returnSelectedProject(onlineAdapter.getData().get(i).getId(), onlineAdapter.getData().get(i).getProjectName());
            }
        });
        lifeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                returnSelectedProject(lifeAdapter.getData().get(i).getId(), lifeAdapter.getData().get(i).getProjectName());
            }
        });
        skillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                returnSelectedProject(skillAdapter.getData().get(i).getId(), skillAdapter.getData().get(i).getProjectName());
            }
        });

    }

    /**
     * Fetches the project groups for the current user. Type "1" fills life,
     * "2" fills skill and "3" fills online. A section is made visible only when its group has a
     * non-empty list; other types are ignored.
     */
    void loadProjectList() {
        RetrofitHelper.getInstance().getApi().getValuableProjectList(mPrefManager.getUserId())
                .enqueue(new Callback<PreciousDateProResponse>() {
                    @Override
                    public void onResponse(Call<PreciousDateProResponse> call, Response<PreciousDateProResponse> response) {
                        // Nothing is touched once the activity is finishing, for example after a
                        // project has been chosen and returnSelectedProject has closed it.
                        if (!isFinishing()) {
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                List<PreciousDateProVo> list = response.body().getDatas().getProjectList();
                                if (list != null && !list.isEmpty()) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Groups with a null or empty list are skipped, so their
                                        // section keeps the visibility the layout gives it. If two
                                        // groups share a type, the later one replaces the earlier
                                        // list and title.
                                        if (list.get(i).getList() != null && !list.get(i).getList().isEmpty()) {
                                            if ("1".equals(list.get(i).getType())) {
                                                lifeAdapter.setNewData(list.get(i).getList());
                                                llLife.setVisibility(View.VISIBLE);
                                                tvLife.setText(list.get(i).getTitle());
                                            }
                                            if ("2".equals(list.get(i).getType())) {
                                                skillAdapter.setNewData(list.get(i).getList());
                                                llSkill.setVisibility(View.VISIBLE);
                                                tvSkill.setText(list.get(i).getTitle());
                                            }
                                            if ("3".equals(list.get(i).getType())) {
                                                onlineAdapter.setNewData(list.get(i).getList());
                                                llOnLine.setVisibility(View.VISIBLE);
                                                tvOnLine.setText(list.get(i).getTitle());
                                            }

                                        }

                                    }
                                }
                            } else {
                                // A non-200 body code shows the server message. An HTTP error
                                // shows nothing.
                                if (response.isSuccessful()) {
                                    ToastUtil.show(PreciousScreenClasstionActivity.this, response.body().getMsg());
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<PreciousDateProResponse> call, Throwable t) {
                        if (!isFinishing()) {
                            // A transport failure shows a fixed network-error toast instead of a
                            // server message.
                            ToastUtil.show(PreciousScreenClasstionActivity.this, "网络异常，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 选择已经筛选好的项目，表明它，返回显示
     */
    private void markSelectedProject(List<PreciousDateProVo> list) {
        // For each group of type 1, 2 or 3, every entry whose name equals projectName exactly is
        // flagged, so duplicates are all marked. The matching adapter is notified even when
        // nothing matched, and other types are passed over.
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getType())) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    if (projectName.equals(list.get(i).getList().get(j).getProjectName())) {
                        list.get(i).getList().get(j).setSelect(true);
                    }
                }
                lifeAdapter.notifyDataSetChanged();
            }
            if ("2".equals(list.get(i).getType())) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    if (projectName.equals(list.get(i).getList().get(j).getProjectName())) {
                        list.get(i).getList().get(j).setSelect(true);
                    }
                }
                skillAdapter.notifyDataSetChanged();
            }
            if ("3".equals(list.get(i).getType())) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    if (projectName.equals(list.get(i).getList().get(j).getProjectName())) {
                        list.get(i).getList().get(j).setSelect(true);
                    }
                }
                onlineAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The parameters shadow the fields of the same name, so the caller receives the tapped row's
     * values and the fields stay as they were.
     */
    private void returnSelectedProject(String projectId, String projectName) {
        Intent intent = new Intent();
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_screen_classtion;
    }

    @Override
    public String getTitleText() {
        return "技能选择";
    }
}
