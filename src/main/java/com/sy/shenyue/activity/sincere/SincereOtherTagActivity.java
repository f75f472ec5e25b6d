/*
 * Fetches a list of feature tags from the server, shows them as clickable tags, and opens the
 * address selection screen for the tapped tag. onCreate starts the request and registers on the
 * default EventBus. A successful reply fills tagNames and draws the tags. Any PullEven received
 * while registered closes the screen, and onDestroy unregisters it.
 */
package com.sy.shenyue.activity.sincere;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.PullEven;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.TagVo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 其他得特色标签选择页
 */
public class SincereOtherTagActivity extends BaseActivity {

    @InjectView(R.id.tag_group)
    TagGroup mTagGroup;

    /**
     * tagVos is replaced by the server's list, while tagNames is only appended to; loadTagList
     * runs once per onCreate, so names are added once for each created activity.
     */
    List<TagVo> tagVos = new ArrayList<>();
    List<String> tagNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTagList();
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sincere_other_tag;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    private void showTags() {

        mTagGroup.setTags(tagNames);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // The tapped tag's text, not its id, is passed on as the "tag" extra.
                Intent intent = new Intent(SincereOtherTagActivity.this, SincereSelectAddressActivity.class);
                intent.putExtra("tag", tag);
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });

    }

    void loadTagList() {
        showLoadingView();

        Call<TagListResponse> call = RetrofitHelper.getInstance().getApi().getTagList("2");

        call.enqueue(new Callback<TagListResponse>() {
            @Override
            public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                // When the activity is finishing, the reply is dropped without touching the
                // loading view or the tag group.
                if (isFinishing())
                    return;
                hidnLoadingView();

                // Code 200 in the body means success. A successful HTTP reply with another code
                // shows the server's message, and an unsuccessful HTTP reply only hides the
                // loading view.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    TagListResponse datas = response.body().getDatas();
                    tagVos = datas.getTagList();

                    // An empty or null list leaves the tag group empty and shows no message.
                    if (tagVos != null && !tagVos.isEmpty()) {
                        for (int i = 0; i < tagVos.size(); i++) {
                            tagNames.add(tagVos.get(i).getTagName());
                        }

                        showTags();
                    }
                } else if (response.isSuccessful())
                    ToastUtil.show(SincereOtherTagActivity.this, response.body().getMsg());


            }

            @Override
            public void onFailure(Call<TagListResponse> call, Throwable t) {
                // Network failures hide the loading view and show a generic network error toast.
                hidnLoadingView();
                ToastUtil.show(SincereOtherTagActivity.this, "网络异常，请稍后重试");
            }
        });


    }

    /**
     * Receiving any PullEven closes this screen through finish(false).
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPullEvent(PullEven pullEven){
        finish(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so the bus stops delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
