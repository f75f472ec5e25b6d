/*
 * Lists the gifts received by the user named in the "toUid" extra, with pull-to-refresh and
 * load-more sharing one page counter. Pressing reply on a gift with status "0" fetches reply
 * options and shows them in a dialog. The chosen option is sent with the gift id to sign the gift.
 * A successful sign marks the row "1" in memory and plays a frame animation, picked by the gift's
 * id, on a surface view. selectedPosition and selectedGiftId carry the tapped row through these
 * asynchronous steps. An opening type of "1" closes the page when the animation ends.
 */
package com.sy.shenyue.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.adapter.MyGetGiftListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.ReplySignDialog;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.SilkyAnimation;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.MyGetGiftVo;
import com.sy.shenyue.vo.MyGiftListResponse;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.TagVo;
import com.sy.shenyue.widget.SpacesItemGridDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我收的礼物列表
public class MyGetGiftListActivity extends BaseActivity {

    @InjectView(R.id.rv_list)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ivGiftAnim)
    ImageView ivGiftAnim;
    /**
     * Surface the gift animation draws on; it is only made visible while an animation plays.
     */
    @InjectView(R.id.svGiftAnim)
    SurfaceView svGiftAnim;
    /**
     * Single animation player built in onCreate and reused for every gift played.
     */
    private SilkyAnimation animation;

    MyGetGiftListAdapter adapter;
    int page = 1;
    /**
     * targetUid comes from the "toUid" extra and selects whose received gifts are requested;
     * openType comes from the "type" extra and, when "1", closes the page after a gift animation.
     */
    private String targetUid, openType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUid = getIntent().getStringExtra("toUid");
        openType = getIntent().getStringExtra("type");
        initList();
        // Created once the surface view is bound; playGiftAnimation only swaps its listener and
        // starts it with a new frame-set name.
        animation = new SilkyAnimation.Builder(svGiftAnim).setCacheCount(5).setFrameInterval(100).setScaleType(3).build();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing is 5 dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemGridDecoration(PxToDp.dpToPx(this, 5)));
        adapter = new MyGetGiftListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.userIcon:
                        Intent i = new Intent(MyGetGiftListActivity.this, UserCenterActivity.class);
                        // The row's uid is passed to the user center under "toUid".
                        i.putExtra("toUid", ((MyGetGiftVo) MyGetGiftListActivity.this.adapter.getData().get(position)).getUid());
                        startActivityWithAnimation_FromRightEnter(i);
                        break;
                    case R.id.btnReply:
                        // Position and gift id are kept in fields because signGift runs only after
                        // the tag request and the dialog.
                        selectedPosition = position;
                        MyGetGiftVo vo = (MyGetGiftVo) MyGetGiftListActivity.this.adapter.getData().get(position);
                        selectedGiftId = vo.getId();
                        String status = vo.getStatus();
                        // Status "0" starts the reply flow and "1" only shows a toast; any other
                        // status does nothing.
                        if ("0".equals(status)) {
                            //未回赠，进行回赠
                            replyGift();
                        } else if ("1".equals(status)) {
                            //已签收，仅提示
                            ToastUtil.show(MyGetGiftListActivity.this, "您已签收此礼物");
                        }
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadGifts(page, true);
            }
        });
        //设置 Footer
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadGifts(page, false);
            }
        }, recyclerView);
        // Called after both listeners are attached, so the first automatic refresh reaches
        // onRefresh and loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_no_margin_layout;
    }

    @Override
    public String getTitleText() {
        return "我收到的礼物";
    }

    /**
     * Loads one page of targetUid's received gifts. refresh decides whether rows are replaced and
     * the pull indicator closed, or appended and the load-more footer updated.
     */
    void loadGifts(final int page, final Boolean refresh) {
        RetrofitHelper.getInstance().getApi()
                .getMyReceivedGiftList(targetUid, "" + page)
                .enqueue(new Callback<MyGiftListResponse>() {
                    @Override
                    public void onResponse(Call<MyGiftListResponse> call, Response<MyGiftListResponse> response) {
                        // Only an HTTP success whose body reports code 200 is read; otherwise the
                        // pull indicator or the footer is simply stopped.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            List<MyGetGiftVo> data = response.body().getDatas().getMyReceiveGiftVOList();
                            if (refresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                                // An empty first page clears the old rows and sets the empty view.
                                if (data == null || data.size() == 0) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(layoutEmptyView);
                                } else {
                                    adapter.setNewData(data);
                                }
                            } else {
                                // An empty page ends paging; a non-empty one is appended, and
                                // loadMoreComplete lets the next scroll to the bottom request page
                                // + 1.
                                if (data == null || data.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.addData(data);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            if (refresh) {
                                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                            } else {
                                // A server error on load-more ends paging without rolling the page
                                // counter back, unlike onFailure.
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyGiftListResponse> call, Throwable t) {
                        if (refresh) {
                            refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        } else {
                            // Reverts the increment from onLoadMoreRequested: a failed page 4 puts
                            // the field back to 3, so the retry after loadMoreFail requests page 4
                            // again.
                            MyGetGiftListActivity.this.page = page - 1;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private int selectedPosition;

    /**
     * Replying starts by loading the tag options; the flow continues from the dialog they fill.
     */
    private void replyGift() {
        loadReplyTags();
    }

    /**
     * Id of the received-gift record from the reply button's row, sent by signGift.
     */
    private String selectedGiftId;

    /**
     * Requests the tag list of type "6", shows it in a ReplySignDialog and passes the chosen tag
     * id to signGift; an empty or failed result shows no dialog.
     */
    void loadReplyTags() {
        showLoadingView();
        //加载回赠选项
        RetrofitHelper.getInstance().getApi()
                .getTagList("6")
                .enqueue(new Callback<TagListResponse>() {
                    @Override
                    public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                        // Stops here if the activity is closing, so no dialog is attached to a
                        // finishing window.
                        if (isFinishing()) return;
                        hidnLoadingView();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            final List<TagVo> data = response.body().getDatas().getTagList();
                            if (data == null || data.isEmpty()) {
                                return;
                            }
                            ReplySignDialog dialog = new ReplySignDialog(MyGetGiftListActivity.this, data);
                            dialog.setListener(new ReplySignDialog.OnListener() {
                                @Override
                                public void onTagChosen(String tagId) {
                                    //选择了回赠选项
                                    signGift(tagId);
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TagListResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

    /**
     * Signs selectedGiftId for the current user with the chosen tag. On code 200 it updates the
     * row and plays the animation for that gift; otherwise it shows the server's message.
     */
    void signGift(String tagId) {
        showLoadingView();
        //签收礼物
        RetrofitHelper.getInstance().getApi()
                .receiveGift(mPrefManager.getUserId(), selectedGiftId, tagId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show(MyGetGiftListActivity.this, "签收礼物成功");
                                ((MyGetGiftVo) adapter.getData().get(selectedPosition)).setStatus("1");
                                adapter.notifyDataSetChanged();
                                // The animation is chosen by the id of the gift itself
                                // (getGiftInfo), not the received-gift record id held in
                                // selectedGiftId.
                                String giftId = ((MyGetGiftVo) MyGetGiftListActivity.this.adapter.getData().get(selectedPosition)).getGiftInfo().getId();
                                // Ids "1" to "13" each map to one frame-set name; any other id
                                // signs the gift with no animation.
                                if (giftId.equals("1")) {
                                    //棒棒糖
                                    playGiftAnimation("bangbangtang");
                                } else if (giftId.equals("2")) {
                                    playGiftAnimation("yinggyangbang");
                                } else if (giftId.equals("3")) {
                                    //麻辣烫
                                    playGiftAnimation("malatang");
                                } else if (giftId.equals("4")) {
                                    //鲜花
                                    playGiftAnimation("flower");
                                } else if (giftId.equals("5")) {
                                    //亲亲吻
                                    playGiftAnimation("kiss");
                                } else if (giftId.equals("6")) {
                                    //口红
                                    playGiftAnimation("kouhong");
                                } else if (giftId.equals("7")) {
                                    //皇冠
                                    playGiftAnimation("huangguan");
                                } else if (giftId.equals("8")) {
                                    //520
                                    playGiftAnimation("520");
                                } else if (giftId.equals("9")) {
                                    //香水
                                    playGiftAnimation("xiangshui");
                                } else if (giftId.equals("10")) {
                                    //生日蛋糕
                                    playGiftAnimation("birthday");
                                } else if (giftId.equals("11")) {
                                    //跑车
                                    playGiftAnimation("car");
                                } else if (giftId.equals("12")) {
                                    playGiftAnimation("plant");
                                } else if (giftId.equals("13")) {
                                    //黄金玫瑰
                                    playGiftAnimation("goldenrose");
                                }
                            } else {
                                ToastUtil.show(MyGetGiftListActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

    /**
     * Replaces the player's listener on each call, then starts the named frame set. runOnUiThread
     * keeps the visibility changes and finish on the main thread, whichever thread reports start
     * and end.
     */
    private void playGiftAnimation(String anim) {
        animation.setAnimationStateListener(new SilkyAnimation.AnimationStateListener() {

            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        svGiftAnim.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        svGiftAnim.setVisibility(View.GONE);
                        //打开类型为"1"时，动画结束后关闭页面
                        if ("1".equals(openType)) {
                            finish();
                        }
                    }
                });
            }
        });
        // The name selects which frame set is played, e.g. "flower" for gift id "4".
        animation.start(anim);
    }
}
