/*
 * Offers a list of places near the user's current position and returns the chosen one to the
 * caller. onCreate starts a one-shot location request, adds a search action to the title bar and
 * shows a list that begins with a single blank PoiAddressVo. The first successful fix triggers a
 * nearby POI search, whose results are appended after that blank row. A place picked here, or one
 * returned by SearchDynamicAddressActivity, ends the activity with RESULT_OK and the place under
 * the poiAddressVo key.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.DynamicSelectAddressAdapter;
import com.sy.shenyue.vo.PoiAddressVo;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectDynamicAddressActivity extends BaseActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView rvList;
    private AMapLocationClient locationClient = null;

    DynamicSelectAddressAdapter adapter;
    /**
     * Index 0 holds the blank entry added in onCreate. Nearby results are appended after it, and
     * the list is not cleared here.
     */
    List<PoiAddressVo> poiAddressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startLocation();
        initTitleActions();

        // The blank entry is shown before any location arrives, and tapping it returns an empty
        // PoiAddressVo.
        poiAddressList.add(new PoiAddressVo());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpaceItemDecoration(this));
        adapter = new DynamicSelectAddressAdapter();
        rvList.setAdapter(adapter);

        adapter.setNewData(poiAddressList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("poiAddressVo", (Serializable) SelectDynamicAddressActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initTitleActions() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("搜索", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // Request code 200 ties the search screen's answer to onActivityResult below.
                goToWithNoDataForResult(SearchDynamicAddressActivity.class, 200);
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and the presence of data are tested. A search screen left with
        // back sets no result, so data is null and this activity stays open.
        if (requestCode == 200 && data != null) {
            PoiAddressVo poiAddressVo = (PoiAddressVo) data.getSerializableExtra("poiAddressVo");
            if (poiAddressVo != null) {
                Intent intent = new Intent();
                // The chosen place is forwarded unchanged to this activity's own caller.
                intent.putExtra("poiAddressVo", poiAddressVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    void startLocation() {

        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // Only a fix with error code 0 stores coordinates and starts the nearby
                    // search. Other fixes are ignored while the client keeps locating.
                    if (location.getErrorCode() == 0) {
                        PrefManager.getInstance().setLongitude(location.getLongitude() + "");
                        PrefManager.getInstance().setLatitude(location.getLatitude() + "");
                        if (!TextUtils.isEmpty(location.getCityCode())) {
                            mPrefManager.setCityCode(location.getCityCode() + "");
                        }
                        searchNearbyPoi(location);
                        // Stopping after the first good fix means the nearby search runs once per
                        // activity instance.
                        locationClient.stopLocation();
                    }
                }
            }
        };
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    void searchNearbyPoi(AMapLocation aMapLocation) {
        // An empty keyword, type and city leave the circular bound below as the only limit, and at
        // most 50 results come back in one page.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(50);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first. 10000 is the radius in metres, so places within 10 km
        // of the fix are returned.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 10000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (poiResult != null && poiResult.getQuery() != null) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    // With no results, the list keeps only the blank entry.
                    if (poiItems != null && poiItems.size() != 0) {
                        for (PoiItem item : poiItems) {
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            double longitude = latLonPoint.getLongitude();
                            double latitude = latLonPoint.getLatitude();
                            String title = item.getTitle();
                            String address = item.getSnippet();
                            String province = item.getProvinceName();
                            String shi = item.getCityName();
                            String xian = item.getAdName();
                            // Same field order as the search screen: longitude and latitude as
                            // strings, title, snippet as address, then the province, city and
                            // district names.
                            poiAddressList.add(new PoiAddressVo(String.valueOf(longitude), String.valueOf(latitude),
                                    title, address, province, shi, xian));
                        }
                        adapter.setNewData(poiAddressList);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_pull_list;
    }

    @Override
    public String getTitleText() {
        return "所在地址";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

}
