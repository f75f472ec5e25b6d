/*
 * Shows a scrolling list of entries with advertisement rows mixed in, inside a parent home page.
 * It refreshes from a posted event and grows page by page from a remote API. initView builds the
 * list, its listeners and the event subscription. The event replaces the rows with the parent's
 * data and resets the paging cursor, and each load-more fetches the next page using the last row's
 * update and create times. Taps on rows open details, profiles, video playback, an invitation flow
 * or an advertisement target, and the public filter fields go into every request unchanged.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousInvitedActivity;
import com.sy.shenyue.activity.precious.PreciousScreenActivity;
import com.sy.shenyue.activity.yzy.YzyListActivity;
import com.sy.shenyue.adapter.SkillRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.eventbus.HomeRefurbishEven;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BlannerVo;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkillListFragment extends BaseFragment {

    /**
     * Both views are assigned by the view injector, so they are null before injection and after
     * reset.
     */
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;

    /**
     * Created empty in initRecyclerView; the click and load-more handlers index into its data by
     * position.
     */
    private SkillRVAdapter adapter;

    /**
     * Filter values sent unchanged with each page request; of these only keyword starts non-null,
     * as an empty string.
     */
    public String allLabel="全部",filterAge,filterArea,filterHeight,filterIncome,filterExtraB,filterExtraA,keyword="";

    /**
     * Paging cursor: the update and create time of the last non-ad row shown, sent with the next
     * page request and null after an event refresh.
     */
    private String lastUpdateTime;
    private String lastCreateTime;


    /**
     * Page number of the latest request; set to 1 on refresh and incremented before each
     * load-more.
     */
    int pageIndex=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.skill_list_fragment;
    }

    /**
     * The list is built before registering because the event handler writes into adapter;
     * onDestroyView unregisters so the bus drops this instance with its view.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView();
        EventBus.getDefault().register(this);
    }


    // This method will be called when a HomeRefurbishEven is posted
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onHomeRefurbishEvent(HomeRefurbishEven event){
        // Acts only inside HomeActivity, under the HomePageFragment that holds this tab. If that
        // fragment has no preciousListInfo yet, the current rows stay.
        if(getActivity() instanceof HomeActivity)
            if(getParentFragment() instanceof HomePageFragment)
            {
                // The first page comes from data the parent already fetched, not from a call made
                // here.
                PreciousListInfo preciousListInfo = ((HomePageFragment) getParentFragment()).preciousListInfo;
                if(preciousListInfo!=null) {
                    // After a refresh pageIndex is 1, so the first load-more asks for page 2 with
                    // a cursor taken from the new rows.
                    pageIndex = 1;
                   lastUpdateTime = null;
                   lastCreateTime = null;
                    List<PreciousInfo> preciousInfos = preciousListInfo.getScreenList();
                    LogUtil.debug("mine", "添加之前的长度" + (preciousInfos == null ? 0 : preciousInfos.size()));

                    // Insert the first advertisement as the fourth item
                    if(preciousListInfo.getAdvertisement()!=null&&preciousListInfo.getAdvertisement().size()>0)
                    {
                        // The ad goes at index 3 only with at least three rows; with exactly three
                        // it lands at the end, e.g. a,b,c becomes a,b,c,ad.
                        if(preciousInfos!=null&&preciousInfos.size()>=3)
                        {
                            PreciousInfo preciousInfo = new PreciousInfo();
                            // Item type 2 plus a BlannerVo is the ad-row form; the ivPicAd click
                            // and the cursor step-back in load-more both rely on that BlannerVo.
                            preciousInfo.setItemType(2);
                            preciousInfo.setBlannerVo(preciousListInfo.getAdvertisement().get(0));
                            preciousInfos.add(3,preciousInfo);
                        }
                    }

                    LogUtil.debug("mine", "添加之后的长度" + (preciousInfos == null ? 0 : preciousInfos.size()));
                    // Replaces all rows, dropping any pages added by load-more.
                    adapter.setNewData(preciousInfos);
                }
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //初始化recyclerView
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Vertical list with a 10 dp gap in the default background color between items.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(),R.color.app_background_default, PxToDp.dpToPx(getContext(),10.0F) ));
        // Starts with no data; rows arrive from the refresh event or load-more.
        adapter = new SkillRVAdapter(getContext(), null);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hiding applies only under HomeActivity: a scroll step larger than the touch slop
                // in either direction hides the button.
                if(getActivity() instanceof HomeActivity) {
                    boolean mSignificantDelta = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                    if (mSignificantDelta) {
                        if (dy > 0) {
                            floatButton.hide();
                        } else {
                            floatButton.hide();
                        }
                    }
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Shows the button again once scrolling stops, whatever the host activity.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        floatButton.show();
                        break;
                }
            }
        });

        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), PreciousScreenActivity.class);
                startActivityWithAnimation_FromRightEnter(it);
            }

        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent it = new Intent(getContext(), PreciousDetailsActivity.class);
                // Looks the row up by position in the adapter's data and passes its id, its
                // owner's id and the row itself, cast to Serializable.
                it.putExtra("taskId", ((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getId());
                it.putExtra("userId", ((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                it.putExtra("data", (Serializable) SkillListFragment.this.adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(it);

            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on which child view in the row was tapped; any other id does nothing.
                switch (view.getId()) {
                    case R.id.userIcon:
                        Intent it = new Intent(getContext(), UserCenterActivity.class);
                        it.putExtra("toUid", ((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(it);
                        break;
                    case R.id.ivVideo:
                        // Plays the row owner's video with its preview picture.
                        PlayVideoActivity.startPlay(SkillListFragment.this.getActivity(), ((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getUserInfo().getVideoUrl(),
                                ((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getUserInfo().getVideoPic());
                        break;
                    case R.id.tvGoDate:

                        // Passes the row and its owner's id, which inviteDate compares with the
                        // logged-in user's id.
                        inviteDate(((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)), ((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getUserInfo().getId());

                        break;
                    case R.id.ivPicAd:
                        // Only ad rows carry the BlannerVo that handleBanner reads.
                        handleBanner(((PreciousInfo) SkillListFragment.this.adapter.getData().get(position)).getBlannerVo());
                        break;
                }

            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Offline, the page counter stays unchanged and the adapter shows a failed load
                // that can be retried.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    pageIndex++;
                    // The cursor comes from the last non-ad row now shown. With no rows, the
                    // previous values are kept, which are null after a refresh.
                    if (!SkillListFragment.this.adapter.getData().isEmpty())
                    {
                        // E.g. with 11 rows where index 10 is an ad, last steps from 10 to 9; the
                        // last > 0 test stops a lone ad row at index 0 from stepping to -1.
                        int last = SkillListFragment.this.adapter.getData().size() - 1;
                        if (last > 0 && ((PreciousInfo) SkillListFragment.this.adapter.getData().get(last)).getBlannerVo() != null)
                            last--;
                        lastUpdateTime = ((PreciousInfo) SkillListFragment.this.adapter.getData().get(last)).getUpdateTime();
                        lastCreateTime = ((PreciousInfo) SkillListFragment.this.adapter.getData().get(last)).getCreateTime();
                    }
                    // Requests the incremented page; rows are appended in loadData's callback.
                    loadData(pageIndex, false);
                } else {
                    SkillListFragment.this.adapter.loadMoreFail();
                }
            }
        }, mRecyclerView);
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    /**
     * Fetches one page with the current filters, location, city code and cursor, then appends it.
     * isLoadMore only changes error handling: when false, a server error ends loading and a
     * network failure rolls back pageIndex and marks the load failed.
     */
    void loadData(final int page,final Boolean isLoadMore) {
        RetrofitHelper.getInstance().getApi()
                .getValuableIndexData(null, String.valueOf(pageType), mPrefManager.getUserId(), PrefManager.getInstance().getLocation(), mPrefManager.getCityCode(), filterArea, filterAge, filterHeight,
                        filterIncome, keyword, String.valueOf(page), lastUpdateTime, lastCreateTime, filterExtraB,filterExtraA).enqueue(new Callback<PreciousListInfo>() {
            @Override
            public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {
                // Rows are appended only for an HTTP success whose body code is 200; a null or
                // empty list then calls loadMoreEnd, otherwise loadMoreComplete.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    List<PreciousInfo> preciousInfos = response.body().getDatas().getScreenList();
                    if (preciousInfos != null && !preciousInfos.isEmpty())
                        SkillListFragment.this.adapter.addData((Collection) preciousInfos);
                    if (preciousInfos == null || preciousInfos.size() == 0) {
                        SkillListFragment.this.adapter.loadMoreEnd();
                    } else {
                        SkillListFragment.this.adapter.loadMoreComplete();
                    }
                } else {
                    // With isLoadMore true, a server error signals neither end nor completion
                    // here.
                    if (!isLoadMore) {
                        SkillListFragment.this.adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(Call<PreciousListInfo> call, Throwable t) {
                if (!isLoadMore) {
                    // Rolls back only if no later request moved the counter, e.g. page 3 failing
                    // while pageIndex is 3 returns it to 2, so the retry asks for page 3 again.
                    if (pageIndex == page) pageIndex--;
                    SkillListFragment.this.adapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Checks run in order and the first match wins: logged out opens login, the user's own entry
     * or an existing order shows a toast, a gender requirement of 0 or 1 must equal the user's
     * sex, and finally the owner needs an avatar and the user an approved avatar before
     * PreciousInvitedActivity opens with the row.
     */
    private void inviteDate(PreciousInfo preciousInfo, final String userId) {
        // Records the analytics event on every tap, before any check.
        MobclickAgent.onEvent(getContext(), "precious_invited");

        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else if (mPrefManager.getUserId().equals(userId)) {
            ToastUtil.show(getContext(), "自己不能邀约自己哦");
        }  else if(preciousInfo!=null&&preciousInfo.isExistOrder())
        {
            ToastUtil.show(getContext(), "您已经应邀过了，请等待对方同意");
        }
        else if ("0".equals(preciousInfo.getGenderRequirements()) || "1".equals(preciousInfo.getGenderRequirements())) {
            if (mPrefManager.getSex().equals(preciousInfo.getGenderRequirements())) {
                if (preciousInfo != null && TextUtils.isEmpty(preciousInfo.getUserInfo().getAvatar())) {
                    ToastUtil.show(getContext(), "对方头像认证不合格，暂时不能邀约~");
                } else {
                    if (!mPrefManager.isAvatarProved()) {
                        // Shows a notice dialog instead of opening the invitation.
                        new MyAlertDialog(getContext(), "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
                    } else {
                        Intent it = new Intent(getContext(), PreciousInvitedActivity.class);
                        it.putExtra("preciousInfo", preciousInfo);
                        startActivityWithAnimation_FromRightEnter(it);
                    }
                }
            } else {
                ToastUtil.show(getContext(), "性别与要求不符");
            }
        } else {
            if (preciousInfo != null && TextUtils.isEmpty(preciousInfo.getUserInfo().getAvatar())) {
                ToastUtil.show(getContext(), "对方头像认证不合格，暂时不能邀约~");
            } else {
                if (!mPrefManager.isAvatarProved()) {
                    new MyAlertDialog(getContext(), "温馨提示", "您的头像审核中,通过后即可下单", "知道了", "");
                } else {
                    Intent it = new Intent(getContext(), PreciousInvitedActivity.class);
                    it.putExtra("preciousInfo", preciousInfo);
                    startActivityWithAnimation_FromRightEnter(it);
                }
            }
        }
    }


    /**
     * Type 1 opens the link outside the app, type 2 opens it in WebViewActivity and type 3 opens
     * YzyListActivity; other types do nothing. A login requirement of 1 sends logged-out users to
     * login first, whatever the type.
     */
    private void handleBanner(BlannerVo blannerVo) {
        if ("1".equals(blannerVo.getNeedLogin()) && !mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else if ("1".equals(blannerVo.getType())) {
            openUrl(blannerVo.getLink());
        } else if ("2".equals(blannerVo.getType())) {
            String realUrl = "";
            String shareUrl = null;
            // With no user id, both links are used as given.
            if (TextUtils.isEmpty(mPrefManager.getUserId())) {
                realUrl = blannerVo.getLink();
                shareUrl =blannerVo.getShareLink();
            } else {
                // Adds the user id as uid with & or ? depending on whether the link already has a
                // query, e.g. a link ending in ?a=1 gets &uid=5 and one without a query gets
                // ?uid=5.
                realUrl = blannerVo.getLink().contains("?") ? blannerVo.getLink() + "&uid=" + mPrefManager.getUserId() : blannerVo.getLink() + "?uid=" + mPrefManager.getUserId();
                // A missing share link stays null rather than gaining a uid.
                if(blannerVo.getShareLink()!=null)
                {
                    shareUrl = blannerVo.getShareLink().contains("?") ? blannerVo.getShareLink() + "&uid=" + mPrefManager.getUserId() : blannerVo.getShareLink() + "?uid=" + mPrefManager.getUserId();
                }
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", realUrl);
            intent.putExtra("shareUrl", shareUrl);
            intent.putExtra("isShare", blannerVo.getShare());
            intent.putExtra("shareTitle", blannerVo.getShareTitle());
            intent.putExtra("shareCotent", blannerVo.getShareContent());
            startActivityWithAnimation_FromRightEnter(intent);
        } else if ("3".equals(blannerVo.getType())) {
            goToWithNoData(YzyListActivity.class);
        }
    }


    /**
     * Hands the URL to whatever app handles ACTION_VIEW; if starting it throws, for example when
     * no app matches, the stack trace is printed and nothing opens.
     */
    private void openUrl(String site) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(site);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
