/*
 * Shows the invitation tasks that belong to the user whose uid arrives as the "toUid" extra, and
 * fetches them again from the server on every resume. A tap opens a details screen chosen by the
 * row's type string. A long press opens a menu to delete the row or switch its published state,
 * but only when the signed-in user is that same user. The long press stores the row's position,
 * status and id in fields, and the dialog click stores the task type. changeStatus and deleteTask
 * then read those fields to choose the endpoint and to update or remove the row at clickedPosition
 * when the reply arrives.
 */
package com.sy.shenyue.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.alone.AloneDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.adapter.MyInvitationListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInvitationListActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView rvList;
    /**
     * Holds MyTaskListVo rows; each successful load replaces its whole data list.
     */
    MyInvitationListAdapter adapter;
    /**
     * Adapter index of the last long-pressed row; the network callbacks read it later to change or
     * remove that row, so it must still point at the same row when the reply comes.
     */
    private int clickedPosition;
    /**
     * Captured on long press; "0" makes the second menu item a publish action and "1" makes it a
     * take-down action.
     */
    private String status; //邀约状态
    private String taskId; //邀约id
    private int taskType;  //0、1、2 分别对应 Sincere、Precious、OneTouch 任务
    private String toUid; //列表所属用户的Uid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used both as the list owner in the request and in the ownership check; if the extra is
        // absent this is null, the equals check fails and no edit menu is ever shown.
        toUid = getIntent().getStringExtra("toUid");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list each time the screen returns to
        // the front, for example after a details screen was opened from it.
        loadInvitationList();
    }

    private void initRecyclerView() {
        adapter = new MyInvitationListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Adds 5dp of spacing, converted to pixels, between rows, drawn in the default background
        // color.
        rvList.addItemDecoration(new SpaceItemDecoration(this, R.color.app_background_default, PxToDp.dpToPx(this, 5.0F)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type string selects the target screen; for example, type "2" opens
                // OneTouchDetailsActivity and sends the user id under "toUid" rather than
                // "userId".
                MyTaskListVo vo = (MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position);
                if ("0".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) { //真诚
                    Intent intent = new Intent(MyInvitationListActivity.this, SincereDetailsActivity.class);
                    intent.putExtra("taskId", vo.getDynamicId());
                    intent.putExtra("userId", vo.getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if ("1".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) {
                    Intent intent = new Intent(MyInvitationListActivity.this, PreciousDetailsActivity.class);
                    intent.putExtra("taskId", vo.getDynamicId());
                    intent.putExtra("userId", vo.getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if ("2".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) {
                    Intent intent = new Intent(MyInvitationListActivity.this, OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", vo.getDynamicId());
                    intent.putExtra("toUid", vo.getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if ("3".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) {
                    // Type "3" sends only the dynamic id as taskId; any type other than "0" to "3"
                    // does nothing on tap.
                    Intent intent = new Intent(MyInvitationListActivity.this, AloneDetailsActivity.class);
                    intent.putExtra("taskId", vo.getDynamicId());
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Recorded before the ownership check, so even a long press that shows no menu
                // moves clickedPosition.
                clickedPosition = position;

                //只能修改自己的状态
                if (mPrefManager.getUserId().equals(toUid)) {
                    // Status and id are copied into fields because the dialog click, and the
                    // network replies after it, run later than this listener.
                    status = ((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getStatus();
                    taskId = ((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getId();
                    // For a status other than "0" or "1" the label stays empty, yet the menu still
                    // shows a second item.
                    String actionLabel = "";
                    if ("0".equals(status)) {
                        actionLabel = "发布";
                    } else if ("1".equals(status)) {
                        actionLabel = "下架";
                    }
                    // Menu index 0 is delete and index 1 is the status action, matching the which
                    // values checked below.
                    new AlertDialog.Builder(MyInvitationListActivity.this).setItems(new String[]{"删除", actionLabel}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only types "0" to "2" set taskType; any other type sends no request.
                            if ("0".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) { //真诚
                                taskType = 0;
                            } else if ("1".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) {
                                taskType = 1;
                            } else if ("2".equals(((MyTaskListVo) MyInvitationListActivity.this.adapter.getData().get(position)).getType())) {
                                taskType = 2;
                            } else {
                                return;
                            }

                            if (which == 0) {
                                deleteTask();
                            } else if (which == 1) {
                                // Toggles the status: "0" becomes "1" (publish), and any other
                                // value becomes "0" (take down); for example, a row with status
                                // "1" is sent "0".
                                String newStatus = "0".equals(status) ? "1" : "0";
                                changeStatus(newStatus);
                            }
                        }
                    }).show();
                }

                // Returning true marks the long press as handled whether or not the menu was
                // shown.
                return true;
            }
        });
    }

    /**
     * Requests the tasks for the signed-in user and toUid; on HTTP success with code 200 the
     * adapter gets the returned list, and an empty view is set when that list is null or empty.
     */
    void loadInvitationList() {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .getMyTask(mPrefManager.getUserId(), toUid)
                .enqueue(new Callback<MyTaskListResponse>() {
                    @Override
                    public void onResponse(Call<MyTaskListResponse> call, Response<MyTaskListResponse> response) {
                        // Skips every view update once the activity is finishing, because the
                        // reply can arrive after the screen has closed.
                        if (!isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful()) {
                                if (response.body().getCode() == 200) {
                                    MyTaskListResponse datas = response.body().getDatas();

                                    adapter.setNewData(datas.getFollowDynamicVOList());
                                    if (datas.getFollowDynamicVOList() == null || datas.getFollowDynamicVOList().isEmpty()) {
                                        adapter.setEmptyView(layoutEmptyView);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyTaskListResponse> call, Throwable throwable) {
                        // On failure the loading view is hidden and the rows already shown are
                        // kept.
                        hidnLoadingView();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invitation_list;
    }

    @Override
    public String getTitleText() {
        return "邀约列表";
    }


    /**
     * Chooses the status endpoint by taskType and passes the task id, the user id and the new
     * status; on code 200 it updates the stored row's status and redraws instead of reloading, and
     * any other code shows the server's message.
     */
    private void changeStatus(final String newStatus) {
        Call<BaseResponse> call = null;
        if (taskType == 0) {
            call = RetrofitHelper.getInstance().getApi().updateSincereStatus(taskId, mPrefManager.getUserId(), newStatus);

        } else if (taskType == 1) {
            call = RetrofitHelper.getInstance().getApi().updateValuableStatus(taskId, mPrefManager.getUserId(), newStatus);

        } else if (taskType == 2) {
            call = RetrofitHelper.getInstance().getApi().updateContactStatus(taskId, mPrefManager.getUserId(), newStatus);
        }
        showLoadingView();
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // The toast wording follows the sent status: "0" reports a take-down and
                        // "1" reports a publish.
                        String actionName = ("0".equals(newStatus)) ? "下架" : "发布";
                        ToastUtil.show(MyInvitationListActivity.this, actionName + "成功");
                        ((MyTaskListVo) adapter.getData().get(clickedPosition)).setStatus(newStatus);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(MyInvitationListActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                hidnLoadingView();
            }
        });


    }

    /**
     * Chooses the end-task endpoint by taskType; these endpoints take the user id before the task
     * id, the reverse of the status calls, and a reply with code 200 removes the row locally.
     */
    private void deleteTask() {
        Call<BaseResponse> call = null;

        if (taskType == 0) {
            call = RetrofitHelper.getInstance().getApi().endSincereTask(mPrefManager.getUserId(), taskId);

        } else if (taskType == 1) {
            call = RetrofitHelper.getInstance().getApi().endValuableTask(mPrefManager.getUserId(), taskId);

        } else if (taskType == 2) {
            call = RetrofitHelper.getInstance().getApi().endContactTask(mPrefManager.getUserId(), taskId);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hidnLoadingView();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    // The row is removed from the adapter's own list and then the whole list is
                    // redrawn, so the indexes of the rows after it move down by one.
                    adapter.getData().remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(MyInvitationListActivity.this, "删除成功");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {

            }
        });

    }
}
