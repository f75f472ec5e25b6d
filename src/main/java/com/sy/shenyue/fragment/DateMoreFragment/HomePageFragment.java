/*
 * Builds the home screen: a status-bar-aware toolbar, a banner carousel, a horizontal hot-category
 * list, a swipeable stack of recommendation cards, and a pager of SkillListFragment and
 * DemandListFragment under two tab strips. initView runs initData, which sets up layout, adapters
 * and pull-to-refresh, then loadData fetches one index response whose banner, category and
 * recommendation lists feed showBanner, showHotCategories and showRecommend. One scroll listener
 * drives the screen's shared state: tabFixed decides whether a second tab strip is shown and when
 * HomeScrollEven is posted, and searchState tracks the toolbar fade and search-bar slide. Banner
 * taps route by type to a browser, an in-app web page or a list screen.
 */
package com.sy.shenyue.fragment.DateMoreFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.SearchSkillActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousProjectResultActivity;
import com.sy.shenyue.activity.yzy.YzyListActivity;
import com.sy.shenyue.adapter.HomeHotCategoryRVAdapter;
import com.sy.shenyue.adapter.HomeRecommendRVAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.HomeRefurbishEven;
import com.sy.shenyue.eventbus.HomeScrollEven;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.Constant;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.NetworkUtil;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.BlannerVo;
import com.sy.shenyue.vo.HotCategoryVo;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.widget.JudgeNestedScrollView;
import com.sy.shenyue.widget.layoutManager.CardConfig;
import com.sy.shenyue.widget.layoutManager.MyRecyclerView;
import com.sy.shenyue.widget.layoutManager.OverLayCardLayoutManager;
import com.sy.shenyue.widget.layoutManager.TanTanCallback;
import com.sy.shenyue.widget.recyleview.ADInfo;
import com.sy.shenyue.widget.recyleview.ImageCycleView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageFragment extends BaseFragment {


    @InjectView(R.id.tl_2)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.tl_22)
    SlidingTabLayout slidingTabLayout22;
    @InjectView(R.id.myViewpager)
    ViewPager viewPager;
    @InjectView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @InjectView(R.id.lyTabLayout)
    LinearLayout lyTabLayout;
    @InjectView(R.id.lyTabLayout1)
    LinearLayout lyTabLayout1;
    @InjectView(R.id.llTop)
    LinearLayout llTop;
    @InjectView(R.id.frameLayoutTop)
    FrameLayout frameLayoutTop;
    @InjectView(R.id.icv_ad)
    ImageCycleView icvAd;
    @InjectView(R.id.lyCenterSearch)
    LinearLayout lyCenterSearch;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.lyBar)
    LinearLayout lyBar;
    @InjectView(R.id.lySearch)
    LinearLayout lySearch;
    @InjectView(R.id.home_status_bar)
    View home_status_bar;
    @InjectView(R.id.rlAd)
    RelativeLayout rlAd;
    @InjectView(R.id.rvHotCategory)
    RecyclerView rvHotCategory;
    @InjectView(R.id.rvRecommend)
    MyRecyclerView rvRecommend;
    @InjectView(R.id.rlTop)
    RelativeLayout rlTop;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    HomeHotCategoryRVAdapter hotCategoryAdapter;
    HomeRecommendRVAdapter recommendAdapter;
    TanTanCallback tanTanCallback;
    /**
     * Holds the data of the last successful load and is replaced on each one. Failed loads leave
     * it as it was.
     */
    public PreciousListInfo preciousListInfo;

    /**
     * Pixels scrolled past threshold. It is only updated while the scroll is inside the fade band.
     */
    private int scrollOffset = 0;
    /**
     * Status bar height plus 48dp on every SDK level. topBarHeight leaves out the status bar below
     * Android M.
     */
    int tabScrollThreshold = 0;
    /**
     * Toolbar height: status bar plus 48dp from Android M up, 48dp alone below M. It must be set
     * before the scroll listener is created, because that listener's threshold reads it once.
     */
    private int topBarHeight;
    /**
     * Banner height, the screen width scaled by 618/750 with integer math. For example, a 1080 px
     * wide screen gives 1080*618/750 = 889.
     */
    private int adHeight;

    private DateViewPagerFragmentAdapter pagerAdapter;

    /**
     * Set only by the scroll listener. A tap on the toolbar search bar is ignored while this is 0,
     * because the bar is drawn with alpha 0 then.
     */
    private int searchState;    //0:纯广告 1:渐变 2:纯纯白

    String titles[] = new String[]{"技能", "需求"};
    /**
     * Last measured height of frameLayoutTop. It starts at 0, so the first layout pass with a real
     * height resizes the pager.
     */
    private int frameLayoutHeight;
    /**
     * True while the pinned copy of the tabs, lyTabLayout, is visible. It is compared before each
     * update so HomeScrollEven goes out once per change, not on every scroll.
     */
    private boolean tabFixed = false;

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onPause() {
        // Paired with onResume so the carousel auto-scrolls only while the fragment is resumed.
        super.onPause();
        //停止轮播
        icvAd.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新开始轮播
        icvAd.startAutoScroll();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Order matters: initLayout, initHotCategory and initRecommend create the pager, adapters and
     * tanTanCallback that loadData's callback fills later, so they must exist before the first
     * load. With no network the loading view is hidden and nothing is fetched, so the lists stay
     * empty until a pull-to-refresh succeeds.
     */
    private void initData() {
        initLayout();

        initHotCategory();

        initRecommend();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without network the refresh spinner is closed after 100 ms and no request is
                // sent. When getActivity is null the check is skipped and the load runs.
                if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())) {
                    refreshLayout.finishRefresh(100);
                } else {
                    loadData(1, null);
                }
            }
        });


        showLoading();

        // Same network guard as refresh, but here it pairs showLoading with hideLoading. On the
        // load path, loadData's callbacks hide the loading view instead.
        if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())) {
            hideLoading();
        } else {
            loadData(1, null);
        }
    }

    void initHotCategory() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotCategory.setLayoutManager(manager);
        hotCategoryAdapter = new HomeHotCategoryRVAdapter();
        rvHotCategory.setAdapter(hotCategoryAdapter);
        // The tapped item is read from the adapter's current data by position, so the extras match
        // what is on screen. They are passed as projectId and name.
        hotCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), PreciousProjectResultActivity.class);
                intent.putExtra("projectId", hotCategoryAdapter.getData().get(position).getProjectId());
                intent.putExtra("name", hotCategoryAdapter.getData().get(position).getName());
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });
    }

    /**
     * Recommendations are drawn as overlapping cards by OverLayCardLayoutManager, and
     * ItemTouchHelper with TanTanCallback handles swiping them. The callback gets the adapter's
     * list here, and showRecommend gives it the new list after each setNewData so both keep using
     * the same data.
     */
    void initRecommend() {
        recommendAdapter = new HomeRecommendRVAdapter();
        rvRecommend.setLayoutManager(new OverLayCardLayoutManager());
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getContext(), PreciousDetailsActivity.class);


                // The task id, the owner's user id and the whole item go to the details screen,
                // all taken from the same position in the adapter's data.
                intent.putExtra("taskId", recommendAdapter.getData().get(position).getId());
                intent.putExtra("userId", recommendAdapter.getData().get(position).getUserInfo().getId());
                intent.putExtra("data", (Serializable) recommendAdapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });

        CardConfig.initConfig(getContext());

        tanTanCallback = new TanTanCallback(rvRecommend, recommendAdapter, recommendAdapter.getData());
        new ItemTouchHelper(tanTanCallback)
                .attachToRecyclerView(rvRecommend);


    }

    /**
     * A null or empty list returns at once and leaves the previous cards showing. Otherwise the
     * list is reversed in place, which also changes the caller's list: A, B, C goes to the adapter
     * as C, B, A.
     */
    void showRecommend(List<PreciousInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        Collections.reverse(list);

        // Posted because rlTop reports height 0 until it has been laid out. The card list then
        // takes rlTop's height, both through its layout params and through setH.
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                int height = rlTop.getHeight();
                rvRecommend.getLayoutParams().height = height;
                rvRecommend.setH(height);
                rvRecommend.requestLayout();
            }
        });

        recommendAdapter.setNewData(list);
        tanTanCallback.setDataList(recommendAdapter.getData());
    }

    void initLayout() {
        // From Android M up, the status-bar spacer, toolbar and lyBar are stretched to include the
        // status bar. Below M only topBarHeight is set and those views keep their layout sizes.
        // For example, a 72 px status bar plus 48dp at density 3 (144 px) gives 216.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            home_status_bar.getLayoutParams().height = PxToDp.getStatusBarHeight(getActivity());

            toolbar.getLayoutParams().height = PxToDp.getStatusBarHeight(getActivity()) + PxToDp.dpToPx(getActivity(), 48f);
            lyBar.getLayoutParams().height = PxToDp.getStatusBarHeight(getActivity()) + PxToDp.dpToPx(getActivity(), 48f);
            topBarHeight = PxToDp.getStatusBarHeight(getActivity()) + PxToDp.dpToPx(getActivity(), 48f);
        } else {
            topBarHeight = PxToDp.dpToPx(getActivity(), 48f);
        }

        tabScrollThreshold = PxToDp.getStatusBarHeight(getActivity()) + PxToDp.dpToPx(getActivity(), 48f);
        adHeight = MyUtils.getScreenWidth() * 618 / 750;
        rlAd.getLayoutParams().height = adHeight;

        // Both tab strips follow the one pager, so a tap in either switches the page and both show
        // it. An offscreen limit of 1 keeps the other of the two pages alive.
        pagerAdapter = new DateViewPagerFragmentAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout22.setViewPager(viewPager);

        // Posted so that adjustViewPagerHeight reads laid-out heights, not zeros.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                adjustViewPagerHeight();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // White with its alpha byte cleared. The fade ORs its own alpha into the top eight
            // bits.
            int backgroundColor = ContextCompat.getColor(getContext(), R.color.white_default) & 0x00ffffff;
            // The fade band is 40dp wide. threshold2 is threshold plus the same 40dp, so inside
            // the band scrollOffset stays between 0 and maxScroll.
            int maxScroll = DensityUtil.dp2px(40f);
            // These values are fixed when the listener is built, after adHeight and topBarHeight
            // are set above. For example, adHeight 889, 32dp = 96 and topBarHeight 216 give (889 -
            // 96) / 2 - 216 = 396 - 216 = 180.
            int threshold = (adHeight - DensityUtil.dp2px(32)) / 2 - topBarHeight;
            int threshold2 = threshold + DensityUtil.dp2px(40);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int y = lyTabLayout1.getTop() - scrollY;
                // The pinned state is decided from the Y of lyTabLayout1 in the page (under the
                // date tabs, not at the screen's top) against tabScrollThreshold. HomeScrollEven is
                // posted only when tabFixed flips, not on every scroll event.
                if (y < tabScrollThreshold) {
                    if (tabFixed == false) {
                        //发送eventBus通知fragment监听他
                        EventBus.getDefault().post(new HomeScrollEven(true));
                    }
                    lyTabLayout.setVisibility(View.VISIBLE);
                    // The scroll view's nested scrolling is turned off while the tabs are pinned
                    // and turned on again once they are not. This runs on every scroll event, not
                    // just when the state changes.
                    scrollView.setNeedScroll(false);
                    tabFixed = true;
                } else {
                    if (tabFixed == true) {
                        EventBus.getDefault().post(new HomeScrollEven(false));
                    }
                    lyTabLayout.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                    tabFixed = false;
                }


                // Above and below the band the toolbar style is applied once per state change.
                // Inside the band it is recomputed on every event. States 0 and 2 both reset the
                // search bar to an 8dp top margin, and state 0 hides it with alpha 0.
                if (scrollY <= threshold) {
                    if (searchState != 0) {
                        searchState = 0;
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_default));
                        lySearch.setAlpha(0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lySearch.getLayoutParams();
                        layoutParams.setMargins(DensityUtil.dp2px(42), DensityUtil.dp2px(8), DensityUtil.dp2px(42), 0);
                        lySearch.setLayoutParams(layoutParams);
                    }
                } else if (scrollY >= threshold2) {
                    if (searchState != 2) {
                        searchState = 2;
                        lySearch.setAlpha(1);
                        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_default));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lySearch.getLayoutParams();
                        layoutParams.setMargins(DensityUtil.dp2px(42), DensityUtil.dp2px(8), DensityUtil.dp2px(42), 0);
                        lySearch.setLayoutParams(layoutParams);
                    }
                } else {
                    searchState = 1;
                    scrollOffset = scrollY - threshold;
                    // The alpha byte is scrollOffset * 255 / maxScroll. For example, maxScroll 120
                    // (40dp at density 3) and scrollOffset 60 give alpha 127, a half-opaque white.
                    toolbar.setBackgroundColor(((scrollOffset * 255 / maxScroll) << 24) | backgroundColor);
                    lySearch.setAlpha(1);
                    // The top margin slides from 48dp toward 8dp across the band. At density 3
                    // with offset 60 of 120, it is 24 + 120 - 120*60/120 = 84 px.
                    int marginTop = (DensityUtil.dp2px(8) + DensityUtil.dp2px(40) - (DensityUtil.dp2px(40) * scrollOffset / maxScroll));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lySearch.getLayoutParams();//需要用Linear的LaoutParams
                    layoutParams.setMargins(DensityUtil.dp2px(42), marginTop, DensityUtil.dp2px(42), 0);
                    lySearch.setLayoutParams(layoutParams);
                }
            }
        });

        // The search bar starts hidden, matching searchState 0 before any scroll.
        lySearch.setAlpha(0);

        // 顶部布局高度变化时调整ViewPager高度
        frameLayoutTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The pager is resized only when the measured height changes. setLayoutParams
                // starts another layout pass that calls this listener again, and an unchanged
                // height ends that loop. The formula is the same as in adjustViewPagerHeight.
                int height = frameLayoutTop.getMeasuredHeight();
                if (frameLayoutHeight != height) {
                    frameLayoutHeight = height;
                    Log.e("RecycleViewFragment", ",height:" + height);
                    Log.e("RecycleViewFragment", ",height111:" + (MyUtils.getScreenHeight() - PxToDp.dpToPx(getActivity(), 45)));
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = frameLayoutHeight - toolbar.getHeight() - lyTabLayout1.getHeight() + 1;
                    viewPager.setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * convertBanners needs a non-null list. An empty result returns early, so the carousel keeps
     * whatever it showed before.
     */
    void showBanner(List<BlannerVo> bannerList) {
        final List<ADInfo> adInfo = convertBanners(bannerList);

        if (adInfo == null || adInfo.isEmpty()) {
            return;
        }

        icvAd.setData(adInfo, false, new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void loadImage(String imageURL, ImageView imageView) {
                // Each image path is appended to a fixed base address and loaded with Glide, which
                // shows the default photo until the image arrives.
                Glide.with(mContext).load("http://cdn.example/" + imageURL).placeholder(R.drawable.default_photo).into(imageView);
            }

            @Override
            public void onImageClick(ADInfo info, int position, View imageView) {
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    if ("1".equals(info.getNeedLogin()) && !mPrefManager.isLoggedIn()) {
                        goToWithNoData(PhoneLoginActivity.class);
                        return;
                    }

                    if ("1".equals(info.getType())) {
                        openUrl(info.getLink());
                    } else if ("2".equals(info.getType())) {
                        openAdPage(info);
                    } else if ("3".equals(info.getType())) {
                        goToWithNoData(YzyListActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Builds one ADInfo per banner in the same order, copying link, image, type, share fields and
     * the login flag one by one.
     */
    private List<ADInfo> convertBanners(List<BlannerVo> bannerList) {
        List<ADInfo> adInfos = new ArrayList<>();

        for (int i = 0; i < bannerList.size(); i++) {
            ADInfo adInfo = new ADInfo();
            adInfo.setLink(bannerList.get(i).getLink());

            adInfo.setImage(bannerList.get(i).getImage());

            adInfo.setType(bannerList.get(i).getType());
            adInfo.setShare(bannerList.get(i).getShare());
            adInfo.setShareTitle(bannerList.get(i).getShareTitle());
            adInfo.setShareContent(bannerList.get(i).getShareContent());
            adInfo.setShareLink(bannerList.get(i).getShareLink());
            adInfo.setNeedLogin(bannerList.get(i).getNeedLogin());


            adInfos.add(adInfo);
        }


        return adInfos;
    }

    void showHotCategories(List<HotCategoryVo> list) {
        // The list goes straight to the adapter. Unlike showRecommend and showBanner, there is no
        // empty check, so an empty list clears the categories.
        hotCategoryAdapter.setNewData(list);
    }

    /**
     * 调整ViewPager高度，留出空间刚刚好给fixedTab
     */
    private void adjustViewPagerHeight() {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager fills the page minus the toolbar and the tab strip, plus 1 pixel, so scrolled
        // to the end it starts under the pinned tabs. For example, page 1700, toolbar 216 and tab
        // 132 give 1353.
        layoutParams.height = frameLayoutTop.getHeight() - toolbar.getHeight() - lyTabLayout1.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.lyCenterSearch, R.id.lySearch})
    public void onViewClicked(View view) {
        // lyCenterSearch always opens search. lySearch does so only when searchState is not 0,
        // because at 0 it is invisible (alpha 0) but still receives taps.
        switch (view.getId()) {
            case R.id.lyCenterSearch:
                goToWithNoData(SearchSkillActivity.class);
                break;
            case R.id.lySearch:
                if (searchState != 0) {
                    goToWithNoData(SearchSkillActivity.class);
                }
                break;
        }
    }


    /**
     * 此为技能需求Fragment的adapter
     */
    public class DateViewPagerFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Sets the page count. getItem builds pages only for positions 0 and 1, so this array
         * should have at most two entries.
         */
        private String[] titles;
        /**
         * Updated by setPrimaryItem to whichever page the pager treats as current.
         */
        public Fragment currentFragment;

        public DateViewPagerFragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            Bundle mBundle = new Bundle();

            if (position == 0) {
                baseFragment = new SkillListFragment();
            } else if (position == 1) {
                baseFragment = new DemandListFragment();
            }

            return baseFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range. With two titles, position 3 reads titles[1].
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * 加载首页数据
     */
    void loadData(int page, String keyWord) {

        // Sends keyWord, page size, user id, location, city code and page number, with every other
        // filter argument null. initData and pull-to-refresh always pass page 1 and no keyword.
        RetrofitHelper.getInstance().getApi().getValuableIndexData(keyWord, String.valueOf(pageSize), mPrefManager.getUserId(), PrefManager.getInstance().getLocation(), mPrefManager.getCityCode(), null, null, null, null, null, String.valueOf(page), null, null, null, null).enqueue(new Callback<PreciousListInfo>() {
            @Override
            public void onResponse(Call<PreciousListInfo> call, Response<PreciousListInfo> response) {

                hideLoading();
                // Success needs both an HTTP 2xx reply and a body code of 200. Anything else only
                // closes the refresh, and loading has already been hidden above. HomeRefurbishEven
                // is posted before the views are filled.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    preciousListInfo = response.body().getDatas();
                    EventBus.getDefault().post(new HomeRefurbishEven());

                    preciousListInfo.getScreenList();

                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                    showBanner(preciousListInfo.getBanner());
                    showHotCategories(preciousListInfo.getRecommendProjectList());
                    showRecommend(preciousListInfo.getRecommendList());

                } else {
                    refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                }
            }

            @Override
            public void onFailure(Call<PreciousListInfo> call, Throwable t) {
                // A network failure also closes the refresh and the loading view, so the screen
                // never stays on a spinner.
                refreshLayout.finishRefresh(Constant.REFRESH_DELAY);
                hideLoading();
            }
        });


    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW. Any exception, such as no app being able
     * to open it, is printed and dropped.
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
     * For a logged-in user, uid is appended to both the link and the share link, joined with &
     * when the URL already has a "?" and with ? when it does not. For example, a link ending in
     * ?a=1 with user id 7 becomes ?a=1&uid=7. With no user id both links pass through unchanged,
     * and a null link stays null.
     */
    private void openAdPage(ADInfo info) {
        String shareUrl = null;
        String webUrl;
        if (TextUtils.isEmpty(mPrefManager.getUserId())) {
            webUrl = info.getLink();
            shareUrl = info.getShareLink();
        } else {
            if (info.getLink() != null) {
                if (info.getLink().contains("?")) {
                    webUrl = info.getLink() + "&uid=" + mPrefManager.getUserId();
                } else {
                    webUrl = info.getLink() + "?uid=" + mPrefManager.getUserId();
                }

            } else {
                webUrl = null;
            }

            if (info.getShareLink() != null) {
                if (info.getShareLink().contains("?")) {
                    shareUrl = info.getShareLink() + "&uid=" + mPrefManager.getUserId();
                } else {
                    shareUrl = info.getShareLink() + "?uid=" + mPrefManager.getUserId();
                }
            }
        }

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("isShare", info.getShare());
        intent.putExtra("shareTitle", info.getShareTitle());
        intent.putExtra("shareCotent", info.getShareContent());
        startActivityWithAnimation_FromRightEnter(intent);
    }
}
