/*
 * Lets the user pick one or more districts near their located city and returns the picked names to
 * the caller. onCreate creates and starts the AMap location client. The first good fix stores
 * coordinates and city code, stops locating and fetches the district list, whose names become
 * tappable tags in the flow layout. selectedAddresses, seeded from the "address" extra, is shared
 * by tag drawing, the tag click handler and the confirm action, which returns it as the result.
 * The refresh label restarts locating, which repeats the whole chain.
 */
package com.sy.shenyue.activity.precious;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.DistrictListInfo;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreciousSelectAddressActivity extends BaseActivity {
    @InjectView(R.id.xcfLy)
    XCFlowLayout xcfLy;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_refurbish)
    TextView tvRefurbish;
    /**
     * A tag is highlighted when its name is in this list; names are the only key, so two districts
     * with the same name share one state.
     */
    private ArrayList<String> selectedAddresses = new ArrayList<>();//用来保存选中的地址；
    /**
     * District names in server order, rebuilt from each response and drawn as tags.
     */
    private List<String> cityNames = new ArrayList<>();
    /**
     * Finds a district's codes from its display name when a tag is selected; a repeated name keeps
     * the last district.
     */
    Map<String, DistrictListInfo.District> districtMap = new HashMap<>();
    /**
     * Name of the last district in the response whose adcode is one of four whole-city values. It
     * is removed from the selection when another district with one of the matching city codes is
     * picked.
     */
    String defaultCity;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleAction();
        initLocation();
        // Locating needs the client created in initLocation, so it must be called after it. A
        // good fix then loads the districts.
        locationClient.startLocation();

        // Reading this after startLocation works because tags are drawn only from the Retrofit
        // callback, which runs after onCreate returns.
        selectedAddresses = getIntent().getStringArrayListExtra("address");
    }


    void initLocation() {

        // Built on the application context; onDestroy releases the client.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {


                // Only a non-null fix with error code 0 is used; any other callback changes
                // nothing.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    // Coordinates are stored as strings so loadDistrictList can join them as
                    // "longitude,latitude".
                    PrefManager.getInstance().setLongitude("" + amapLocation.getLongitude());
                    PrefManager.getInstance().setLatitude("" + amapLocation.getLatitude());
                    // An empty city code keeps the previously stored one, which loadDistrictList
                    // then sends.
                    if (!TextUtils.isEmpty(amapLocation.getCityCode())) {
                        mPrefManager.setCityCode("" + amapLocation.getCityCode());
                    }
                    tvAddress.setText("当前城市 :" + amapLocation.getCity());
                    // Locating stops after the first good fix, so each startLocation leads to a
                    // district load only once it gets a fix.
                    locationClient.stopLocation();
                    loadDistrictList();
                }
            }
        });
    }

    void loadDistrictList() {
        // Both callbacks hide the loading view, so it closes on success, on a server error and on
        // a network failure.
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getLocalAreaList(PrefManager.getInstance().getLongitude() + "," + PrefManager.getInstance().getLatitude(), mPrefManager.getCityCode()).enqueue(new Callback<DistrictListInfo>() {
            @Override
            public void onResponse(Call<DistrictListInfo> call, Response<DistrictListInfo> response) {
                hidnLoadingView();
                // A non-2xx status, a code other than 200 or missing datas leaves the old tags in
                // place and shows no message.
                if (response.isSuccessful() && response.body().getCode() == 200 && response.body().getDatas() != null) {
                    List<DistrictListInfo.District> list = response.body().getDatas().districtList;
                    if (list != null) {

                        // Names are cleared before refilling but districtMap is not, so entries
                        // from earlier responses can still be looked up by name.
                        cityNames.clear();
                        for (int i = 0; i < list.size(); i++) {
                            cityNames.add(list.get(i).name);
                            districtMap.put(list.get(i).name, list.get(i));

                            // If several entries carry one of these adcodes, the last one becomes
                            // defaultCity.
                            if ("110100".equals(list.get(i).adcode) || "310100".equals(list.get(i).adcode) ||
                                    "120100".equals(list.get(i).adcode) || "500100".equals(list.get(i).adcode)) {
                                defaultCity = list.get(i).name;
                            }
                        }
                        refreshTags();
                    }
                }
            }

            @Override
            public void onFailure(Call<DistrictListInfo> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(PreciousSelectAddressActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private void refreshTags() {
        // Spacing is reapplied on every redraw, before the tags are rebuilt.
        xcfLy.setHorizontalSpacing(PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15));
        xcfLy.setVerticalSpacing(PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15));
        showDistrictTags(cityNames);
    }

    void showDistrictTags(List<String> list) {
        if (list != null) {
            List<String> mTags = new ArrayList<>(list);
            // Every call removes all tags and rebuilds them, so each tag's style comes from
            // selectedAddresses at that moment.
            xcfLy.removeAllViews();
            // One LayoutParams instance is shared by every tag. The left and top margins are raw
            // pixels, while the other margins and the height are converted from dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15);
            params.topMargin = 5;
            params.bottomMargin = PxToDp.dpToPx(PreciousSelectAddressActivity.this, 30);
            params.height = PxToDp.dpToPx(PreciousSelectAddressActivity.this, 30);

            for (int i = 0; i < mTags.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(mTags.get(i));

                if (selectedAddresses.contains(mTags.get(i))) {
                    tv.setTextColor(ContextCompat.getColor(PreciousSelectAddressActivity.this, R.color.white_default));
                    tv.setBackgroundResource(R.drawable.float_textview_red_border);
                    tv.setPadding(PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0, PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0);
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setTextColor(ContextCompat.getColor(PreciousSelectAddressActivity.this, R.color.c9));
                    tv.setBackgroundResource(R.drawable.float_textview_gray_border);
                    tv.setPadding(PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0, PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0);
                    tv.setGravity(Gravity.CENTER);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag's own text is the key into both selectedAddresses and
                        // districtMap.
                        String tag = ((TextView) v).getText().toString();
                        // Deselecting only restyles this tag and leaves every other tag as it is.
                        if (selectedAddresses.contains(tag)) {
                            selectedAddresses.remove(tag);
                            ((TextView) v).setTextColor(ContextCompat.getColor(PreciousSelectAddressActivity.this, R.color.c9));
                            v.setBackgroundResource(R.drawable.float_textview_gray_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0, PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0);
                            ((TextView) v).setGravity(Gravity.CENTER);
                        } else {
                            selectedAddresses.add(tag);
                            ((TextView) v).setTextColor(ContextCompat.getColor(PreciousSelectAddressActivity.this, R.color.white_default));
                            v.setBackgroundResource(R.drawable.float_textview_red_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0, PxToDp.dpToPx(PreciousSelectAddressActivity.this, 15), 0);
                            ((TextView) v).setGravity(Gravity.CENTER);
                            // Only a selection runs the city-code rules below. A city code other
                            // than the four listed leaves the rest of the selection untouched.
                            DistrictListInfo.District info = districtMap.get(tag);
                            String adcode = info.adcode;
                            String code = info.citycode;
                            // 选中直辖市整体时清除其他已选区县，选中其下区县时移除直辖市整体
                            if ("010".equals(code)) {
                                if ("110100".equals(adcode)) {
                                    selectedAddresses.clear();
                                    selectedAddresses.add(tag);
                                    refreshTags();
                                } else {
                                    selectedAddresses.remove(defaultCity);
                                    refreshTags();
                                }
                            } else if ("021".equals(code)) {
                                if ("310100".equals(adcode)) {
                                    selectedAddresses.clear();
                                    selectedAddresses.add(tag);
                                    refreshTags();
                                } else {
                                    selectedAddresses.remove(defaultCity);
                                    refreshTags();
                                }
                            } else if ("022".equals(code)) {
                                if ("120100".equals(adcode)) {
                                    selectedAddresses.clear();
                                    selectedAddresses.add(tag);
                                    refreshTags();
                                } else {
                                    selectedAddresses.remove(defaultCity);
                                    refreshTags();
                                }
                            } else if ("023".equals(code)) {
                                if ("500100".equals(adcode)) {
                                    selectedAddresses.clear();
                                    selectedAddresses.add(tag);
                                    refreshTags();
                                } else {
                                    selectedAddresses.remove(defaultCity);
                                    refreshTags();
                                }
                            }
                        }
                    }
                });
                xcfLy.addView(tv, params);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pro_address;
    }

    @Override
    public String getTitleText() {
        return "可赴地区";
    }

    private void setupTitleAction() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {

            @Override
            public void action(View view) {
                // Confirming with nothing selected, or with no list passed in, shows a toast and
                // keeps the screen open.
                if (selectedAddresses == null || selectedAddresses.size() == 0) {
                    ToastUtil.show(PreciousSelectAddressActivity.this, "请选择地区");
                } else {
                    Intent intent = new Intent();
                    // Returns the names under the same "address" key that onCreate reads.
                    intent.putStringArrayListExtra("address", selectedAddresses);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in onCreate and drops the field.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @OnClick(R.id.tv_refurbish)
    public void onViewClicked() {
        // Restarts locating; the next good fix reloads the districts and redraws the tags, and the
        // current selection is kept.
        locationClient.startLocation();
    }
}
