/*
 * Lets the user type a place name, searches AMap points of interest for it and returns the picked
 * place to the caller. onCreate starts a one-shot location request whose fix sets the city that
 * later searches are limited to, then wires the list, the back button and the search box. Each
 * non-empty edit and each IME search action starts an asynchronous POI search. Its callback
 * rebuilds poiAddressList and hands it to the adapter, or shows the empty view. Tapping a child
 * view in a row ends the activity with that row's PoiAddressVo as the result.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.PoiAddressVo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDynamicAddressActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView rvList;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.etAddress)
    EditText etAddress;
    @InjectView(R.id.lyNoData)
    LinearLayout lyNoData;

    /**
     * Created in startLocation, stopped after the first successful fix and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient=null;
    DynamicSelectAddressAdapter adapter;
    /**
     * One list reused by every search. It is cleared and refilled on each non-empty result and
     * passed to the adapter each time, so the adapter shows this same instance.
     */
    List<PoiAddressVo> poiAddressList=new ArrayList<>();


    String searchKeyword;
    /**
     * Empty until a location fix arrives; searches started before that pass an empty city to the
     * query.
     */
    String city="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty view stays hidden until a search returns no results.
        lyNoData.setVisibility(View.GONE);
        startLocation();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpaceItemDecoration(this));
        adapter=new DynamicSelectAddressAdapter();
        rvList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // The extra key poiAddressVo is what SelectDynamicAddressActivity reads back, and
                // the item must be Serializable for this putExtra overload.
                intent.putExtra("poiAddressVo",(Serializable) SearchDynamicAddressActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initSearchInput();

    }

    private void initSearchInput() {
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change, including one that empties the box, updates searchKeyword, which
                // the IME search action below also reads.
                searchKeyword=String.valueOf(charSequence);
                // An empty box starts no search and leaves the last results and the empty view as
                // they were. Typing "park" starts four searches, one per character, and whichever
                // response arrives last decides what the list shows.
                if (!"".equals(searchKeyword)){
                    lyNoData.setVisibility(View.GONE);
                    searchPoi(searchKeyword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean dismiss = false;

                // Only the search action is handled, and returning true consumes it. Other actions
                // return false and get the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                      if (TextUtils.isEmpty(searchKeyword)) {
                          ToastUtil.show(SearchDynamicAddressActivity.this, "请输入搜索关键字");
                      } else {
                          lyNoData.setVisibility(View.GONE);
                          searchPoi(searchKeyword);
                      }
                    dismiss =true;

                }
                return dismiss;
            }
        });
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    void startLocation() {
        locationClient=new AMapLocationClient(getApplicationContext());
        AMapLocationListener locationListener=new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if(location!=null){
                    // Error code 0 marks a successful fix. Failed fixes are ignored and the client
                    // keeps locating.
                    if(location.getErrorCode() == 0){
                        PrefManager.getInstance().setLongitude(location.getLongitude()+"");
                        PrefManager.getInstance().setLatitude(location.getLatitude()+"");
                        if(!TextUtils.isEmpty(location.getCityCode())){
                            mPrefManager.setCityCode(location.getCityCode()+"");
                        }
                        city=location.getCity();
                        // Stopping after the first good fix makes this a one-shot request, so city
                        // is set once.
                        locationClient.stopLocation();
                    }
                }
            }
        };
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    void searchPoi(String keyword){
        // The keyword goes in as the query text, with an empty type and the located city as the
        // area.
        PoiSearch.Query query=new PoiSearch.Query(""+keyword,"",city);
       // Up to 100 results are requested in a single page, and no further pages are fetched.
       query.setPageSize(100);
        PoiSearch poiSearch=new PoiSearch(this,query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                 // A null result, or a result without a query, changes nothing on screen.
                 if(poiResult!=null && poiResult.getQuery()!=null){
                     List<PoiItem> poiItems=poiResult.getPois();
                     if(poiItems==null || poiItems.size()==0){
                        lyNoData.setVisibility(View.VISIBLE);
                        // Passing null clears the adapter's rows while lyNoData is shown.
                        adapter.setNewData(null);
                     }else{
                         poiAddressList.clear();
                         for(PoiItem item:poiItems){
                             LatLonPoint latLonPoint = item.getLatLonPoint();
                             double longitude = latLonPoint.getLongitude();
                             double latitude = latLonPoint.getLatitude();
                             String title=item.getTitle();
                             String address=item.getSnippet();
                             String province=item.getProvinceName();
                             String shi=item.getCityName();
                             String xian=item.getAdName();
                             // Coordinates are stored as strings, longitude first. The snippet
                             // becomes the address, followed by the province, city and district
                             // names in that order.
                             poiAddressList.add(new PoiAddressVo(String.valueOf(longitude),String.valueOf(latitude),title,address,province,shi,xian));
                         }
                         lyNoData.setVisibility(View.GONE);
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
        return R.layout.activity_search_dynamic_address;
    }

    @Override
    public String getTitleText() {
        return "所在地址";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(locationClient!=null){
            locationClient.onDestroy();
            locationClient=null;
        }
    }
}
