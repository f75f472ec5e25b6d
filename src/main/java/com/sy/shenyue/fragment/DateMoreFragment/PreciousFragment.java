/*
 * Shows a paged, two-column staggered list of posts under a header that holds recommendations, a
 * rotating ad carousel, a one-to-three image ad block and a notice line, all filled from one
 * server call. loadData drives everything. A pull-to-refresh, a filter event or an add event
 * resets pageNum and the time cursors, then reloads page one and rebuilds the header; load-more
 * advances the page and appends. Scroll callbacks read and set the hosting DateFragment's hiding,
 * showing and scrolling flags to decide when to hide or show its top bar and the bottom tab. The
 * floating button requires login, a city code and avatar or identity checks, then asks the server
 * before opening the posting screen.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousPullActivity;
import com.sy.shenyue.activity.yzy.YzyListActivity;
import com.sy.shenyue.adapter.PreciousRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.eventbus.PreciousAddEven;
import com.sy.shenyue.eventbus.PreciousScreenMsg;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.BlannerVo;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.widget.recyleview.ADInfo;
import com.sy.shenyue.widget.recyleview.ImageCycleView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreciousFragment extends LazyFragment {

    /**
     * Main list adapter; it also holds the header view and the load-more state.
     */
    private PreciousRVAdapter adapter;
    /**
     * Adapter for the recommended posts inside headerView, kept apart from the main list.
     */
    private PreciousRVAdapter recommendAdapter;

    /**
     * Filter values copied from the latest PreciousScreenMsg. screenCity, screenAge, screenHeight,
     * screenIncome, screenSort, screenKeyword and screenTag go into each list request.
     */
    public String screenCity;
    public String screenAge;
    public String screenHeight;
    public String screenIncome;
    public String screenGender = "全部";
    public String screenSort = "";
    public String screenKeyword;
    public String screenTag;
    /**
     * When true, a refresh attaches headerView to the main list, and the hide-bars rule also
     * counts recommended items; when false, the header is removed.
     */
    private boolean showRecommend =  true;

    View headerView;//头部View
    LinearLayout recommendLayout;
    RecyclerView recommendRecycler;
    @InjectView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ImageCycleView adView;
    TextView noticeText;
    LinearLayout noticeLayout;
    LinearLayout sizeTwoLayout;
    LinearLayout sizeThreeLayout;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    ImageView image6;

    /**
     * Update and create time of the last loaded item, sent with the next page request as a cursor;
     * every reset to page one sets both back to null.
     */
    private String lastUpdateTime;
    private String lastCreateTime;
    /**
     * Running sum of negated scroll deltas, so it is 0 at the list top and goes negative as the
     * user scrolls down, e.g. three steps of dy 100 give -300.
     */
    int totalScrollY = 0;
    /**
     * Page last requested; starts at 1 and is sent as text.
     */
    int pageNum = 1;

    @InjectView(R.id.float_button)
    FloatingActionButton floatButton;

    /**
     * Hosting tab fragment, fetched lazily from HomeActivity in the scroll callbacks; this
     * fragment drives its flags and top bar.
     */
    DateFragment dateFragment;
    /**
     * Ad list last passed to showBanner, read by the image click handlers.
     */
    List<BlannerVo> bannerList;

    @Override
    public int getLayoutId() {
        // The layout supplies the three views bound by PreciousFragment$$ViewInjector.
        return R.layout.pull_to_refresh_recycle_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, and again in initView when onDestroyView has unregistered, so a
        // recreated view still gets filter and add events.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The header is inflated without a parent; it joins the main adapter only on a refresh
        // while showRecommend is true.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.precious_header_view, null);
        recommendRecycler = (RecyclerView) headerView.findViewById(R.id.rvRecommendList);
        recommendRecycler.setHasFixedSize(true);
        recommendLayout = (LinearLayout) headerView.findViewById(R.id.llRecommendTop);
        adView = (ImageCycleView) headerView.findViewById(R.id.icv_ad);
        noticeText = (TextView) headerView.findViewById(R.id.tvMarquee);
        noticeLayout = (LinearLayout) headerView.findViewById(R.id.llNotice);
        //大图广告
        image1 = headerView.findViewById(R.id.ivImage1);
        // Width is the screen width and height half of it, a 2:1 box shared by the single image
        // and the two- and three-image rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenWidth() / 2);
        image1.setLayoutParams(params);
        //两图广告
        sizeTwoLayout = headerView.findViewById(R.id.llSizeTwo);
        sizeTwoLayout.setLayoutParams(params);
        image2 = headerView.findViewById(R.id.ivImage2);
        image3 = headerView.findViewById(R.id.ivImage3);
        //三图广告
        sizeThreeLayout = headerView.findViewById(R.id.llSizeThree);
        sizeThreeLayout.setLayoutParams(params);
        image4 = headerView.findViewById(R.id.ivImage4);
        image5 = headerView.findViewById(R.id.ivImage5);
        image6 = headerView.findViewById(R.id.ivImage6);
        // Each image opens the ad at its slot in its own row: the first of each row uses index 0,
        // e.g. image6 is third of three and uses index 2. Only the row matching the list size is
        // visible, so a clickable image's index is within the list.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bannerList.get(0));
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bannerList.get(0));
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bannerList.get(1));
            }
        });
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bannerList.get(0));
            }
        });
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bannerList.get(1));
            }
        });
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(bannerList.get(2));
            }
        });

        mRecyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The recommendation grid also has two columns; with nested scrolling turned off below, it
        // moves as part of the header.
        recommendRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Needed only when the view is rebuilt after onDestroyView unregistered; the check avoids
        // a second registration while still registered from onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run after the views and the layout manager are set, since it creates both adapters
        // and attaches them.
        initListeners();
    }

    /**
     * Picks a layout by list size: 1 item fills image1, 2 fill the two-image row, 3 or more fill
     * the three-image row, and items past the third are ignored. Null or empty hides all three.
     * Each image loads from a fixed base URL plus the item's image path.
     */
    private void showBanner(List<BlannerVo> bannerList) {
        this.bannerList = bannerList;
        if (bannerList == null || bannerList.isEmpty()) {
            image1.setVisibility(View.GONE);
            sizeTwoLayout.setVisibility(View.GONE);
            sizeThreeLayout.setVisibility(View.GONE);
            return;
        }
        if (bannerList.size() == 1) {
            image1.setVisibility(View.VISIBLE);
            sizeTwoLayout.setVisibility(View.GONE);
            sizeThreeLayout.setVisibility(View.GONE);
            ImageLoaderUtils.loadImage(getContext(), image1, "http://resource.cdn.example/" + bannerList.get(0).getImage());
        } else if (bannerList.size() == 2){
            image1.setVisibility(View.GONE);
            sizeTwoLayout.setVisibility(View.VISIBLE);
            sizeThreeLayout.setVisibility(View.GONE);
            ImageLoaderUtils.loadImage(getContext(), image2, "http://resource.cdn.example/" + bannerList.get(0).getImage());
            ImageLoaderUtils.loadImage(getContext(), image3, "http://resource.cdn.example/" + bannerList.get(1).getImage());
        } else if (bannerList.size() >= 3){
            image1.setVisibility(View.GONE);
            sizeTwoLayout.setVisibility(View.GONE);
            sizeThreeLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(getContext(), image4, "http://resource.cdn.example/" + bannerList.get(0).getImage());
            ImageLoaderUtils.loadImage(getContext(), image5, "http://resource.cdn.example/" + bannerList.get(1).getImage());
            ImageLoaderUtils.loadImage(getContext(), image6, "http://resource.cdn.example/" + bannerList.get(2).getImage());
        }
    }

    /**
     * Type "1" opens the link in an external browser, "2" in WebViewActivity and "3" opens
     * YzyListActivity; any other type does nothing.
     */
    private void onBannerClick(BlannerVo bannerInfo) {
        if ("1".equals(bannerInfo.getType())) {//打开系统浏览器
            openUrl(bannerInfo.getLink());
        } else if ("2".equals(bannerInfo.getType())) {//内置网页
            String  webUrl = null;
            String shareUrl = null;
            // Logged-out users get the links unchanged. For a logged-in user, uid is appended
            // after & if the link already has a query and after ? otherwise, e.g. a link ending
            // "?a=1" gets "&uid=" plus the id.
            if (TextUtils.isEmpty(mPrefManager.getUserId())) {
                webUrl = bannerInfo.getLink();
                shareUrl = bannerInfo.getShareLink();
            } else {
                if(bannerInfo.getLink().contains("?")){
                    webUrl = bannerInfo.getLink() + "&uid=" + mPrefManager.getUserId();
                }else{
                    webUrl = bannerInfo.getLink() + "?uid=" + mPrefManager.getUserId();
                }
                // A null share link is passed on as null.
                if (bannerInfo.getShareLink() != null) {
                    if(bannerInfo.getShareLink().contains("?")){
                        shareUrl = bannerInfo.getShareLink() + "&uid=" + mPrefManager.getUserId();
                    }else{
                        shareUrl = bannerInfo.getShareLink() + "?uid=" + mPrefManager.getUserId();
                    }
                }
            }
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("shareUrl", shareUrl);//分享链接
            intent.putExtra("isShare", bannerInfo.getShare());//是否可以分享
            intent.putExtra("shareTitle", bannerInfo.getShareTitle());//分享标题
            intent.putExtra("shareCotent", bannerInfo.getShareContent());//分享内容
            startActivityWithAnimation_FromRightEnter(intent);
        } else if ("3".equals(bannerInfo.getType())) {
            goToWithNoData(YzyListActivity.class);
        }
    }

    /**
     * Replaces every filter from the event, clears the cursors and reloads page one; runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onScreenMsg(PreciousScreenMsg msg) {
        screenCity = msg.getCity();
        screenAge = msg.getAge();
        screenHeight = msg.getHeight();
        screenIncome = msg.getIncome();
        screenGender = msg.getGender();
        screenSort = msg.getSort();
        screenKeyword = msg.getKeyword();
        screenTag = msg.getTag();
        showRecommend = msg.isShowRecommend();
        pageNum = 1;
        lastUpdateTime = null;
        lastCreateTime = null;
        loadData(pageNum, true);
    }

    /**
     * A newly added post triggers the same reset-and-reload as a refresh and leaves the filters as
     * they are.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddEvent(PreciousAddEven msg) {
        pageNum = 1;
        lastUpdateTime = null;
        lastCreateTime = null;
        loadData(pageNum, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters along with the view, so events sent while there is no view are not delivered
        // until initView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up scroll-driven bar hiding, both adapters and their click handlers, refresh, load-more
     * and the post button; relies on the fields set in initView.
     */
    private void initListeners() {
        floatButton.setVisibility(View.VISIBLE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive while the content moves up, so totalScrollY drops; scrolling back
                // to the top restores 0.
                totalScrollY = totalScrollY - dy;
                // Direction is acted on only when a single step moves more than the touch slop, so
                // small jitters are ignored.
                boolean b = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                if (dateFragment == null) {
                    // Assumes the host activity is HomeActivity; the result is cached for later
                    // callbacks.
                    dateFragment = (DateFragment) ((HomeActivity) getActivity()).dateFragment;
                }
                LogUtil.debug("totalDy", totalScrollY + "");
                // At the top, after 500 ms, the bars are shown again unless the DateFragment is
                // hiding, showing or scrolling, or its viewPager has a positive top margin.
                if (totalScrollY == 0){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!dateFragment.hiding && !dateFragment.showing && !dateFragment.scrolling) {
                                if (((ViewGroup.MarginLayoutParams) dateFragment.viewPager.getLayoutParams()).topMargin > 0){
                                    return;
                                }
                                showBottomTab();
                                dateFragment.showTopBar();
                            }
                        }
                    }, 500);
                }
                if (b) {
                    if (dy > 0) {
                        //上滚
                        floatButton.hide();
                        if (!dateFragment.hiding && !dateFragment.showing && !dateFragment.scrolling) {
                            // The bars stay until the list has scrolled past the height of
                            // dateFragment.meetTop, e.g. with a 200 px view, |totalScrollY| must
                            // reach 200.
                            if (Math.abs(totalScrollY) < dateFragment.meetTop.getHeight()) {
                                return;
                            }
                            // Hiding needs at least five items. With recommendations shown,
                            // recommended and main items are counted together, e.g. 2 + 2 = 4
                            // keeps the bars. Without them, the main list alone must hold five,
                            // and a null main list also passes.
                            if (showRecommend || adapter.getData() == null || adapter.getData().size() >= 5){
                                if (showRecommend){
                                    int count = 0;
                                    if (recommendAdapter.getData() != null) {
                                        count = recommendAdapter.getData().size();
                                    }
                                    if (adapter.getData() != null){
                                        count += adapter.getData().size();
                                    }
                                    if (count < 5){
                                        return;
                                    }
                                }
                                // The bottom tab and the DateFragment top bar are hidden together,
                                // and the other branches show them together.
                                hideBottomTab();
                                dateFragment.hideTopBar();
                            }
                        }
                    } else {
                        //下滚
                        floatButton.hide();
                        // Scrolling back toward the top beyond the slop shows the bars, unless the
                        // DateFragment is hiding, showing or scrolling.
                        if (!dateFragment.hiding && !dateFragment.showing && !dateFragment.scrolling) {
                            showBottomTab();
                            dateFragment.showTopBar();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (dateFragment == null) {
                    dateFragment = (DateFragment) ((HomeActivity) getActivity()).dateFragment;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The floating button comes back only when scrolling stops; every scroll
                        // step past the slop hides it.
                        floatButton.show();
                        // scrolling tracks the list's scroll state, so the toggles above skip bar
                        // changes during a fling. They resume once the user drags again or the
                        // list stops.
                        dateFragment.scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动过程中，相当于用户手指靠在屏幕上
                        dateFragment.scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滚动
                        dateFragment.scrolling = true;
                        break;
                }
            }
        });

        adapter = new PreciousRVAdapter();
        recommendAdapter = new PreciousRVAdapter();
        // Only the main list animates items as they load.
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        recommendRecycler.setAdapter(recommendAdapter);
        // The recommendation grid sits inside the header, so it does not take part in nested
        // scrolling with the main list.
        recommendRecycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), PreciousDetailsActivity.class);
                // Reads the item from the field adapter at the clicked position and passes its id,
                // its user's id and the item itself as Serializable.
                intent.putExtra("taskId", PreciousFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("userId", PreciousFragment.this.adapter.getData().get(position).getUserInfo().getId());
                intent.putExtra("data", (Serializable) PreciousFragment.this.adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        // Same as the main list's handler, but reads from recommendAdapter.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), PreciousDetailsActivity.class);
                intent.putExtra("taskId", PreciousFragment.this.recommendAdapter.getData().get(position).getId());
                intent.putExtra("userId", PreciousFragment.this.recommendAdapter.getData().get(position).getUserInfo().getId());
                intent.putExtra("data", (Serializable) PreciousFragment.this.recommendAdapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline, the spinner closes after 100 ms and nothing is requested; a detached
                // fragment skips the check and loads.
                if(getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())){
                    refreshLayout.finishRefresh(100);
                    return;
                }
                pageNum = 1;
                lastUpdateTime = null;
                lastCreateTime = null;
                loadData(pageNum, true);
            }
        });
        // Advances the page and takes the last item's times as the cursor before loading; offline,
        // nothing is requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    pageNum++;
                    if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                        lastUpdateTime = adapter.getData().get(adapter.getData().size() - 1).getUpdateTime();
                        lastCreateTime = adapter.getData().get(adapter.getData().size() - 1).getCreateTime();
                    }
                    loadData(pageNum, false);
                }
            }
        }, mRecyclerView);
        // Checks run in order and the first that fails stops: login, a stored city code, then
        // avatar and identity proof. jumpToPull is reached only with an approved avatar, either
        // directly or by choosing to continue past the identity prompt.
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "precious_pull_btn");
                if (!mPrefManager.isLoggedIn()) {
                    startActivityWithAnimation_FromBottomEnter(new Intent(getContext(), PhoneLoginActivity.class));
                } else if (TextUtils.isEmpty(mPrefManager.getCityCode())) {
                    ToastUtil.show(getContext(), "请检查是否开启定位权限");
                }else if (!mPrefManager.isAvatarProved() && !"1".equals(mPrefManager.getIdProve())){
                    new MyAlertDialog(getContext(), "温馨提示",
                            "需头像审核通过才可进行发单,进行身份认证可优先获得平台推荐!", "知道了", "去认证").setListener(new MyAlertDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            //进入认证界面
                            Intent intent = new Intent(getContext(), AuCenterActivity.class);
                            startActivityWithAnimation_FromRightEnter(intent);
                        }
                    });
                } else if (!mPrefManager.isAvatarProved()){
                    new MyAlertDialog(getContext(), "温馨提示",
                            "需头像审核通过才可进行发单！", "知道了", "");
                } else if (!"1".equals(mPrefManager.getIdProve())){
                    // Avatar approved but no identity proof: the negative button dismisses and
                    // goes on to the server check, and the positive one opens the identity center.
                    new AlertDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("进行身份认证可优先获得平台推荐,增加成单机率!")
                            .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    jumpToPull();
                                }
                            })
                            .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getContext(), AuCenterActivity.class);
                                    startActivityWithAnimation_FromRightEnter(intent);
                                }
                            })
                            .show();
                } else {
                    jumpToPull();
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // Starts the refresh animation, which fires the refresh listener and so the first load of
        // page one.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Carousel auto-scroll runs only while the fragment is resumed.
        adView.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.startAutoScroll();
    }

    /**
     * Sends paging, location, city and filters in one request. isRefreshing chooses between
     * replacing the list and rebuilding the header, or appending a page. The pageNum parameter
     * shadows the field, so the failure path changes the field explicitly.
     */
    void loadData(final int pageNum, final Boolean isRefreshing) {
        RetrofitHelper.getInstance().getApi().getValuableIndexData(null, String.valueOf(pageSize), mPrefManager.getUserId(), PrefManager.getInstance().getLocation(),
                mPrefManager.getCityCode(), screenCity, screenAge, screenHeight, screenIncome, screenSort, String.valueOf(pageNum), lastUpdateTime,
                lastCreateTime, screenTag, screenKeyword).enqueue(new Callback<PreciousListInfo>() {
            @Override
            public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {
                // Only an HTTP success whose body carries code 200 is used; the notice line is
                // updated on every such response, load-more pages included.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    PreciousListInfo result = response.body().getDatas();
                    List<PreciousInfo> data = result.getScreenList();
                    showNewestTitles(result.getNewestTitleList());
                    if (isRefreshing) {
                        // A refresh replaces all items; a null or empty page shows the empty view.
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                        adapter.setNewData(data);
                        if ((data == null || data.size() == 0)) {
                            adapter.setEmptyView(layoutEmptyView); //没有数据时显示空布局
                        }
                        if (showRecommend) {
                            // Removing before adding keeps a single header across repeated
                            // refreshes.
                            adapter.removeAllHeaderView();
                            adapter.addHeaderView(headerView);
                            List<PreciousInfo> recommends = result.getRecommendList();
                            // The list goes to the adapter in both branches, so items from an
                            // earlier refresh are replaced even when none come back.
                            if (recommends == null || recommends.isEmpty()){
                                recommendLayout.setVisibility(View.GONE);
                                recommendAdapter.setNewData(recommends);
                            } else {
                                recommendLayout.setVisibility(View.VISIBLE);
                                recommendAdapter.setNewData(recommends);
                            }
                            //轮播广告
                            showAdBanner(result.getBanner());
                            // Carousel height is screen width divided by the server's aspect
                            // ratio, or 2.67 when absent, e.g. 1080 / 2.67 gives 404 after the int
                            // cast.
                            double advertisementAspectRatio;
                            if (!TextUtils.isEmpty(result.getBannerAspectRatio())) {
                                advertisementAspectRatio = Double.valueOf(result.getBannerAspectRatio());
                            } else {
                                advertisementAspectRatio = 2.67;
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyUtils.getScreenWidth(), (int) (MyUtils.getScreenWidth() / advertisementAspectRatio));
                            adView.setLayoutParams(params);
                            showBanner(result.getAdvertisement());
                        } else {
                            adapter.removeAllHeaderView();
                        }
                    } else {
                        // When appending, a null or empty page ends load-more; otherwise the
                        // adapter is ready for the next page.
                        if (data != null) {
                            adapter.addData(data);
                        }
                        if (data == null || data.size() == 0){
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A non-200 reply closes the refresh, or ends load-more.
                    if (isRefreshing){
                        refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
            @Override
            public void onFailure(Call<PreciousListInfo> call, Throwable throwable) {
                // On a failed load-more the field pageNum steps back, so a retry asks for the same
                // page; the cursors stay at the last item.
                if (isRefreshing) {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                } else {
                    PreciousFragment.this.pageNum--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 广告功能层
     */
    private void showAdBanner(List<BlannerVo> list) {
        // Null or empty hides the carousel; otherwise the ads are converted to ADInfo and handed
        // over with click and image-loading callbacks.
        if (list == null || list.isEmpty()) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            List<ADInfo> infos = convertToAdInfo(list);
            if (infos == null || infos.isEmpty()){
                return;
            }
            adView.setData(infos, false, new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int position, View imageView) {
                    // Clicks are ignored offline; the types match onBannerClick, with type "2"
                    // going through openAdWebView.
                    if (NetworkUtil.isNetworkAvailable(getContext())) {
                        if ("1".equals(info.getType())) {//打开系统浏览器
                            openUrl(info.getLink());
                        } else if ("2".equals(info.getType())) {//内置网页
                            openAdWebView(info);
                        } else if ("3".equals(info.getType())) {
                            goToWithNoData(YzyListActivity.class);
                        }
                    }
                }

                @Override
                public void loadImage(String url, ImageView imageView) {
                    // Loads with Glide from a fixed base URL plus the path, showing default_photo
                    // until the image is ready.
                    Glide.with(mContext).load("http://resource.cdn.example/" + url).placeholder(R.drawable.default_photo).into(imageView);
                }
            });
        }
    }

    /**
     * Asks the server whether posting is allowed. Code 200 opens the pull screen, other codes show
     * the server's message, and a failed call shows a network error.
     */
    private void jumpToPull(){
        RetrofitHelper.getInstance().getApi().checkTaskCount(mPrefManager.getUserId(), "1").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A non-successful HTTP status shows nothing.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200){
                        goToWithNoData(PreciousPullActivity.class);
                    } else {
                        ToastUtil.show(getContext(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                ToastUtil.show(getContext(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; any exception, such as no matching app,
     * is caught and only printed.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each ad field by field into a new ADInfo, keeping the order; an empty input gives an
     * empty list.
     */
    private List<ADInfo> convertToAdInfo(List<BlannerVo> list) {
        List<ADInfo> infos = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            ADInfo info = new ADInfo();
            info.setLink(list.get(i).getLink());
            info.setImage(list.get(i).getImage());
            info.setType(list.get(i).getType());
            info.setShare(list.get(i).getShare());
            info.setShareTitle(list.get(i).getShareTitle());
            info.setShareContent(list.get(i).getShareContent());
            info.setShareLink(list.get(i).getShareLink());
            infos.add(info);
        }
        return infos;
    }

    /**
     * Null or empty hides the notice row; otherwise all titles are shown together in one TextView.
     */
    private void showNewestTitles(List<String> titleList){
        if (titleList == null || titleList.isEmpty()){
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        noticeLayout.setVisibility(View.VISIBLE);
        String text = "";
        for (int i = 0; i < titleList.size(); i++){
            // Titles are joined into one HTML string with &nbsp runs as spacing, which also follow
            // the last title. The titles themselves are parsed as HTML.
            text = text + titleList.get(i) + "&nbsp  &nbsp &nbsp &nbsp  " ;
        }
        noticeText.setText(Html.fromHtml(text));
    }

    /**
     * Uses the same URL rule as onBannerClick. With a user id, uid goes after & or ?, and a null
     * link or share link stays null; without a user id both links pass unchanged.
     */
    private void openAdWebView(ADInfo info){
        String  webUrl = null;
        String shareUrl = null;
        if (TextUtils.isEmpty(mPrefManager.getUserId())) {
            webUrl = info.getLink();
            shareUrl = info.getShareLink();
        } else {
            if(info.getLink() != null){
                if(info.getLink().contains("?")){
                    webUrl = info.getLink() + "&uid=" + mPrefManager.getUserId();
                }else{
                    webUrl = info.getLink() + "?uid=" + mPrefManager.getUserId();
                }
            }
            if (info.getShareLink() != null) {
                if(info.getShareLink().contains("?")){
                    shareUrl = info.getShareLink() + "&uid=" + mPrefManager.getUserId();
                }else{
                    shareUrl = info.getShareLink() + "?uid=" + mPrefManager.getUserId();
                }
            }
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);//网页链接
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("isShare", info.getShare());//是否分享
        intent.putExtra("shareTitle", info.getShareTitle());//分享标题
        intent.putExtra("shareCotent", info.getShareContent());//分享文案
        startActivityWithAnimation_FromRightEnter(intent);
    }
}
