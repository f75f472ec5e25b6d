/*
 * Shows the gift box of the user whose id came in the toUid extra. onCreate reads that id, builds
 * the list and then requests the box, sending both the current user's id and the target id. The
 * reply fills the adapter, and an empty or missing list gets the shared empty view.
 */
package com.sy.shenyue.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.adapter.OtherGiftBoxListAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.OtherGiftBoxResponse;
import com.sy.shenyue.widget.SpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherGiftBoxListActivity extends BaseActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView rvList;

    OtherGiftBoxListAdapter giftBoxAdapter;

    private String targetUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the extra is missing; it is passed to the request unchanged.
        targetUid = getIntent().getStringExtra("toUid");
        initGiftBoxList();
        loadGiftBox();
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with the invitation list, and it must hold a recyclerView id for
        // the injector.
        return R.layout.activity_my_invitation_list;
    }

    @Override
    public String getTitleText() {
        return "礼物盒";
    }


    /**
     * Builds the list: a vertical layout with 2 dp spacing in the default background colour.
     */
    private void initGiftBoxList() {
        giftBoxAdapter = new OtherGiftBoxListAdapter();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(giftBoxAdapter);
        rvList.addItemDecoration(new SpaceItemDecoration(this, R.color.app_background_default, PxToDp.dpToPx(this, 2)));
    }

    /**
     * 获取对方的礼物盒
     */
    void loadGiftBox() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getGiftBox(mPrefManager.getUserId(),targetUid)
                .enqueue(new Callback<OtherGiftBoxResponse>() {
                    @Override
                    public void onResponse(Call<OtherGiftBoxResponse> call, Response<OtherGiftBoxResponse> response) {
                        // Nothing is done if the screen is already finishing, not even hiding the
                        // loading view. onFailure hides it in every case.
                        if (!isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                OtherGiftBoxResponse reward = response.body().getDatas();
                                giftBoxAdapter.setNewData(reward.getGiftBoxDOList());
                                // The empty view is attached only after a successful reply with no
                                // items, so nothing shows as empty while the request is still
                                // running.
                                if (reward.getGiftBoxDOList() == null || reward.getGiftBoxDOList().isEmpty()) {
                                    giftBoxAdapter.setEmptyView(layoutEmptyView);
                                }
                            } else if(response.isSuccessful()){
                                ToastUtil.show(OtherGiftBoxListActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OtherGiftBoxResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

}
