/*
 * Lists the tasks of the user passed in the "toUid" extra, keeping only those of type "1". From
 * there the viewer can open one task's details or go on to create a one-to-one invitation.
 * onCreate sets up the list and calls loadTaskList, whose callback either fills the adapter or
 * swaps the list for the empty-state text. The VIP row runs onInviteClicked, which checks login,
 * avatar proof, location and VIP status in that order before asking the server whether another
 * task may be created. Both paths that open another screen also finish this one.
 */
package com.sy.shenyue.activity.alone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.BuyVIPActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.adapter.AloneSelectTaskAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AloneSelectTaskClasstionActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.lyVip)
    LinearLayout lyVip;

    @InjectView(R.id.rlVip)
    RelativeLayout rlVip;

    @InjectView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Holds only the filtered tasks, so adapter positions index into that filtered data.
     */
    AloneSelectTaskAdapter taskAdapter;

    /**
     * Uid of the user whose tasks are listed; it is sent with the list request and passed on to
     * AlonePullActivity.
     */
    private String targetUid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskAdapter = new AloneSelectTaskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, R.color.app_background_default, PxToDp.dpToPx(this, 5)));
        recyclerView.setNestedScrollingEnabled(false);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(AloneSelectTaskClasstionActivity.this, PreciousDetailsActivity.class);
                // position is the adapter index, so the task and owner ids come from the tapped
                // item of the filtered list.
                mIntent.putExtra("taskId", taskAdapter.getData().get(position).getDynamicId());
                mIntent.putExtra("userId", taskAdapter.getData().get(position).getUserInfo().getId());
                startActivityWithAnimation_FromRightEnter(mIntent);
                // Finishing removes this picker from the back stack once the details screen opens.
                finish();
            }
        });
        // Read after the adapter is ready and before loadTaskList, which sends it in the request.
        targetUid = getIntent().getStringExtra("toUid");
        loadTaskList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alone_select_task;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    void loadTaskList() {
        showLoadingView();
        // The request carries the saved token and targetUid; the result arrives asynchronously in
        // the callback below.
        RetrofitHelper.getInstance().getApi().getMyTask(mPrefManager.getToken(), targetUid).enqueue(new Callback<MyTaskListResponse>() {
            @Override
            public void onResponse(Call<MyTaskListResponse> call, Response<MyTaskListResponse> response) {
                // A reply arriving after the activity began finishing is dropped, so its views are
                // not updated.
                if (isFinishing()) {
                    return;
                }
                hidnLoadingView();
                // If the HTTP call fails or the code is not 200, only the loading view is hidden
                // and the list is left as it was.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        MyTaskListResponse datas = response.body().getDatas();
                        // A missing or empty server list goes straight to the no-data state in the
                        // else branch.
                        if (datas.getFollowDynamicVOList() != null && !datas.getFollowDynamicVOList().isEmpty()) {
                        List<MyTaskListVo> list = new ArrayList<>();
                        // only entries of type "1" are listed
                        for (int i = 0; i < datas.getFollowDynamicVOList().size(); i++) {
                            if("1".equals(datas.getFollowDynamicVOList().get(i).getType())){
                                    list.add(datas.getFollowDynamicVOList().get(i));
                            }
                        }
                        // Example: three entries of types "2", "2" and "3" leave the filtered list
                        // empty, so the no-data text shows even though the server returned
                        // entries.
                        if(list.size()==0){
                            recyclerView.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }else {
                            // setNewData replaces the adapter contents with the filtered list.
                            taskAdapter.setNewData(list);
                        }
                    } else {

                            recyclerView.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MyTaskListResponse> call, Throwable t) {
                // On a network failure a message and the no-data state are shown.
                if (isFinishing()) {
                    return;
                }
                hidnLoadingView();
                ToastUtil.show(AloneSelectTaskClasstionActivity.this, "网络异常，请稍后重试");
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.ivCancle)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.rlVip)
    public void onInviteClicked() {
        // The checks run in order and the first one that fails shows its prompt and returns; for
        // example, a logged-out user is sent to login without the avatar check ever running.
        if (!mPrefManager.isLoggedIn()) {
            startActivityWithAnimation_FromBottomEnter(new Intent(this, PhoneLoginActivity.class));
            return;
        } else if (!mPrefManager.isAvatarProved()) {
            ToastUtil.show(this, "您未进行头像认证，会降低邀约成功率，请头像认证后，再发布邀约");
            return;
        } else if (TextUtils.isEmpty(mPrefManager.getLocation())) {
            ToastUtil.show(this, "请检查是否开启定位权限");
            return;
        } else if (!mPrefManager.isVip()) {
            // Non-VIP users get a confirm dialog whose confirm button opens BuyVIPActivity and
            // dismisses the dialog.
            CommonDialog dialog = new CommonDialog(this);
            dialog.getTitleView().setVisibility(View.GONE);
            dialog.getContentView().setText("您还不是VIP，是否成为VIP？");
            dialog.getCancelButton().setText("取消");
            dialog.getConfirmButton().setText("确定");
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(AloneSelectTaskClasstionActivity.this, BuyVIPActivity.class);
                    startActivity(mIntent);
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        } else {
            // Only a user passing all four checks reaches the server-side count check.
            showLoadingView();
            RetrofitHelper.getInstance().getApi().checkOneToOneTaskCount(mPrefManager.getToken()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> c, Response<BaseResponse> r) {
                    hidnLoadingView();
                    if (r.isSuccessful()) {
                        // Code 200 allows a new task: the same toUid is forwarded so the new
                        // invitation targets the listed user. Any other code shows the server's
                        // message.
                        if (r.body().getCode() == 200) {
                            Intent mIntent = new Intent(AloneSelectTaskClasstionActivity.this, AlonePullActivity.class);
                            mIntent.putExtra("toUid", targetUid);
                            startActivityWithAnimation_FromRightEnter(mIntent);
                            finish();
                        } else {
                            ToastUtil.show(AloneSelectTaskClasstionActivity.this, r.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> c, Throwable t) {
                    // On failure only the loading view is hidden; no message is shown.
                    hidnLoadingView();
                }
            });

        }
    }
}
