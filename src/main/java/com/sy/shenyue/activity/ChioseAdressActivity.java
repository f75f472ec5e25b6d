/*
 * Lists places from the AMap POI search as PlaceVo rows in a paged RecyclerView, either nearby
 * places or the results of a keyword search. A pull-down refresh, started automatically on open,
 * loads page 1 of places within 1000 m of the saved latitude and longitude. The search button
 * switches to keyword mode, and load-more asks for the next page of whichever mode searchKeyword
 * marks. pageIndex and searchKeyword are shared by these paths, and both search methods treat
 * results alike: they replace the list on refresh and append on load-more. Tapping a row opens
 * ShopDetailsActivity with its PlaceVo, and a PullEven event closes the screen.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.EatingFragmentRVAdapter;
import com.sy.shenyue.eventbus.PullEven;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.PlaceVo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ChioseAdressActivity extends BaseActivity {

    private EatingFragmentRVAdapter adapter;
    @InjectView(value = R.id.rv_list)
    RecyclerView mRecyclerView;

    @InjectView(value = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String cityCode = "";

    /**
     * Null or empty means nearby mode. In keyword mode it holds the trimmed search text, so
     * load-more knows which search to continue.
     */
    private String searchKeyword;

    @InjectView(value = R.id.et_address)
    EditText etAddress;

    /**
     * Holds the most recent query; each search builds a new one.
     */
    PoiSearch.Query query;
    /**
     * Latitude and longitude text of the last POI that had a point, split from its LatLonPoint
     * string. It is kept across loop passes and across searches.
     */
    List<String> locationParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected views are used right after super.onCreate, so they must already be bound
        // when it returns.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this));
        // The city code for both query kinds comes from the saved prefs, falling back to "010"
        // when none is stored.
        if (TextUtils.isEmpty(mPrefManager.getCityCode())) {
            cityCode = "010";
        } else {
            cityCode = mPrefManager.getCityCode();
        }
        initRecyclerView();

        // Registered here and unregistered in onDestroy, so onPullEvent is delivered only between
        // the two.
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        adapter = new EatingFragmentRVAdapter();
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(ChioseAdressActivity.this, ShopDetailsActivity.class);
                // The row's PlaceVo is passed whole as a Serializable extra, so the cast needs the
                // adapter's items to implement Serializable.
                intent.putExtra("PlaceVo", (Serializable) adapter.getData().get(position));
                startActivityWithAnimation_FromRightEnter(intent);
            }
        });

        //下拉刷新
        refreshLayout.autoRefresh();
        // A pull-down always returns to nearby mode from page 1, dropping any keyword search.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                searchKeyword = null;
                searchNearby(cityCode, pageIndex, true);
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is raised before the query, so the first load-more after a refresh
                // asks for page 2.
                pageIndex++;
                if (TextUtils.isEmpty(searchKeyword)) {
                    searchNearby(cityCode, pageIndex, false);
                } else {
                    searchByKeyword(searchKeyword, cityCode, pageIndex, false);
                }

            }
        }, mRecyclerView);
    }

    @OnClick(value = R.id.tvSearch)
    void tvSearch() {
        // An empty or blank field only shows a toast. Otherwise the search restarts at page 1, and
        // the keyword is kept for later pages.
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            ToastUtil.show(this, "请输入您要搜索的地址");
        } else {
            pageIndex = 1;
            searchKeyword = etAddress.getText().toString().trim();
            searchByKeyword(searchKeyword, cityCode, pageIndex, true);

        }
    }

    /**
     * Current page number, shared by nearby and keyword mode; the search methods take a parameter
     * of the same name.
     */
    int pageIndex = 1;

    /**
     * Searches POIs by text in the given city, 10 per page, and reports asynchronously to the
     * listener below. The refresh flag decides whether the page replaces the list or is appended
     * to it.
     */
    public void searchByKeyword(String keyword, String city, int pageIndex, final boolean refresh) {
        query = new PoiSearch.Query(keyword, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageIndex);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> resultList = poiResult.getPois();
                List<PlaceVo> datas = new ArrayList<>();
                if (resultList != null) {
                    for (int j = 0; j < resultList.size(); j++) {
                        PlaceVo vo = new PlaceVo();
                        vo.setAddress(resultList.get(j).getSnippet());
                        vo.setName(resultList.get(j).getTitle());
                        // Only the first photo's URL is kept, and getPhotos() must return a list
                        // for this check.
                        if (resultList.get(j).getPhotos().size() > 0) {
                            vo.setPhoto(resultList.get(j).getPhotos().get(0).getUrl());
                        }
                        //地点转经纬度
                        if (resultList.get(j).getLatLonPoint() != null) {
                            // locationParts is a field, so an item without a point keeps the
                            // previous item's parts; such an item gets no distance below.
                            locationParts = Arrays.asList(resultList.get(j).getLatLonPoint().toString().split(","));
                        }
                        vo.setTel(resultList.get(j).getTel());
                        //评分
                        vo.setRating(resultList.get(j).getPoiExtension().getmRating());
                        if (resultList.get(j).getLatLonPoint() != null) {
                            // Keyword results carry no distance, so it is computed from the POI's
                            // point to the saved location and shown in whole kilometres. For
                            // example, 3.7 km becomes "3.0km".
                            vo.setDistance(calculateDistance(Double.valueOf(locationParts.get(0)), Double.valueOf(locationParts.get(1)), Double.valueOf(mPrefManager.getLatitude()), Double.valueOf(mPrefManager.getLongitude())) + "km");
                        }
                        datas.add(vo);
                    }
                    // On refresh, the page replaces the list and the empty view is set when the
                    // page has no rows. On load-more, an empty page ends paging and a non-empty
                    // one allows another request.
                    if (refresh) {
                        refreshLayout.finishRefresh(100);
                        adapter.setNewData(datas);

                        if (datas == null || datas.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }

                    } else {
                        if (datas != null)
                            adapter.addData((Collection) datas);
                        if (datas == null || datas.size() == 0) {
                            adapter.loadMoreEnd();

                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // With no POI list in the result, the refresh layout is finished, a load-more
                    // is ended and the list stays as it was.
                    refreshLayout.finishRefresh(100);
                    if (!refresh) {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 设置搜索范围，查询当前所在位置 1000 米范围内的地点
     */
    public void searchNearby(String cityCode, int pageIndex, final boolean refresh) {
        // An empty keyword combined with the bound set below makes this a search around a point
        // rather than by text.
        query = new PoiSearch.Query("", "", cityCode);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageIndex);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        // The centre is the saved latitude and longitude from prefs. Both must parse as doubles,
        // or Double.valueOf throws NumberFormatException.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Double.valueOf(mPrefManager.getLatitude()), Double.valueOf(mPrefManager.getLongitude())), 1000));//设置周边搜索的中心点以及半径
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                ArrayList<PoiItem> resultList = poiResult.getPois();
                List<PlaceVo> datas = new ArrayList<>();
                if (resultList != null) {
                    for (int j = 0; j < resultList.size(); j++) {
                        PlaceVo vo = new PlaceVo();
                        vo.setAddress(resultList.get(j).getSnippet());
                        vo.setName(resultList.get(j).getTitle());
                        if (resultList.get(j).getPhotos().size() > 0) {
                            vo.setPhoto(resultList.get(j).getPhotos().get(0).getUrl());
                        }
                        //地点转经纬度
                        if (resultList.get(j).getLatLonPoint() != null) {
                            locationParts = Arrays.asList(resultList.get(j).getLatLonPoint().toString().split(","));
                        }
                        vo.setTel(resultList.get(j).getTel());
                        //评分
                        vo.setRating(resultList.get(j).getPoiExtension().getmRating());
                        // Here the search itself supplies each POI's distance in metres, so
                        // formatDistance is used rather than calculateDistance; locationParts is
                        // still updated but not read in this method.
                        vo.setDistance(formatDistance(resultList.get(j).getDistance()));
                        datas.add(vo);
                    }
                    if (refresh) {
                        refreshLayout.finishRefresh(100);
                        adapter.setNewData( datas);

                        if (datas == null || datas.size() == 0) {
                            adapter.setEmptyView(layoutEmptyView);
                        }

                    } else {
                        if (datas != null)
                            adapter.addData((Collection) datas);
                        if (datas == null || datas.size() == 0) {
                            adapter.loadMoreEnd();

                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    refreshLayout.finishRefresh(100);
                    if (!refresh) {
                        adapter.loadMoreEnd();
                    }
                }
            }
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * The WGS84 equatorial radius in metres, used by calculateDistance.
     */
    private final double earthRadius = 6378137.0;//地球半径，单位米

    /**给定经纬度，计算两点之间的距离（以千米为单位，舍去小数）
     * 经度：东西方向的角度，向东为正值，向西为负值。
     * 纬度：南北方向的角度，向北为正值，向南为负值。
     */
    private double calculateDistance(double first_lat, double first_lng, double second_lat, double second_lng) {
        //转化为弧度(rad):  一弧度=180/PI    //一角度=PI/180
        double one_lat = first_lat * Math.PI / (double) 180;
        // Only the latitudes are converted up front; the longitude difference is converted inside
        // the haversine term below, 2R·asin(sqrt(sin²(Δlat/2) +
        // cos(lat1)·cos(lat2)·sin²(Δlng/2))). Two points 0.01° of latitude apart on one meridian
        // are 1113.19 m apart. The rounding step gives 11131900 / 10000000 = 1, which is returned
        // as 1.0.
        double two_lat = second_lat * Math.PI / (double) 180;
        //使用反三角函数求弧长，弧长=弧度乘以半径
        double distance = earthRadius * 2 * Math.asin(Math.sqrt
                (Math.pow(Math.sin((one_lat - two_lat) / 2), 2) + Math.cos(one_lat) * Math.cos(two_lat) *
                        Math.pow(Math.sin((first_lng - second_lng) * Math.PI / (double) 180 / 2), 2)));

        //米换算为千米，整数除法舍去小数
        return Math.round(distance * 10000) / 10000000;
    }

    //格式化距离
    private String formatDistance(int distance) {
        // Below 1000 m the distance is shown in whole metres, otherwise in kilometres by integer
        // division: 850 gives "850m" and 2500 gives "2km".
        if (distance < 1000) {
            return distance + "m";
        } else {
            return distance / 1000 + "km";
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_for_adress;
    }

    @Override
    public String getTitleText() {
        return "活动地点";
    }

    /**
     * Delivered on the main thread; any PullEven posted while this activity is registered closes
     * it through finish(false).
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPullEvent(PullEven even) {
        finish(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
