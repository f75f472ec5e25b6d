/*
 * Edits the filter for the meeting list. The current type, gender, cityCode and cityName arrive as
 * intent extras, the matching options are highlighted, and taps on the option rows update the same
 * fields. The confirm action sends these four values and closes the screen. Meanwhile a city tree
 * is fetched into SharedPreferences under "city_tree" for the region picker. An AMap location
 * request also stores coordinates and a city code in PrefManager. Age and height choices only
 * change the displayed text and are not part of the sent message.
 */
package com.sy.shenyue.activity.meet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.mine.AddFriendsActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.MeetScreenMsg;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.CityListVo;
import com.sy.shenyue.vo.CityProvinceV0;
import com.sy.shenyue.vo.CityVo;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.wheel.CityNewDoubleWheelDialog;
import com.sy.shenyue.widget.wheel.DoubleWheelDialog;
import com.sy.shenyue.widget.wheel.FiledName;
import com.sy.shenyue.widget.wheel.SelectDataListener;
import com.sy.shenyue.widget.wheel.SelectSecondLevelDataListener;
import com.sy.shenyue.widget.wheel.SingleLineWheelDialog;

import java.util.List;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 筛选条件页面，点击确定后通过 EventBus 发送 MeetScreenMsg
 */
public class MeetScreenActivity extends BaseActivity {

    @InjectView(R.id.tvRegion) TextView tvRegion;// 地区
    @InjectView(R.id.tvAge) TextView tvAge;// 年龄
    @InjectView(R.id.tvHight) TextView tvHight;// 身高
    @InjectView(R.id.tvUnlimite) TextView tvUnlimite;// 不限
    @InjectView(R.id.tvMen) TextView tvMen;// 男
    @InjectView(R.id.tvWomen) TextView tvWomen;// 女
    @InjectView(R.id.tvLatelyLogin) TextView tvLatelyLogin;// 最近登录
    @InjectView(R.id.tvNearly) TextView tvNearly;// 附近的人
    @InjectView(R.id.rlRegion) RelativeLayout rlRegion;// 地区整体布局

    /**
     * The "0" default is replaced in onCreate by the intent extra, which is null when absent. A
     * null type takes the nearby branch there, showing nearby highlighted with the region row
     * hidden.
     */
    private String type = "0";// 0: 最近登录  1:附近的人
    /**
     * Any extra other than null, "0" or "1" matches no branch in onCreate, so the three gender
     * labels keep their layout colors.
     */
    private String gender = null;// 性别：null是不限,0是女,1是男
    /**
     * Set only from the intent or the region picker. The location callback writes its city code to
     * preferences, not here.
     */
    private String cityCode;
    private String cityName;


    private AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        type = getIntent().getStringExtra("type");
        gender = getIntent().getStringExtra("gender");
        cityCode = getIntent().getStringExtra("cityCode");
        cityName = getIntent().getStringExtra("cityName");
        if (!TextUtils.isEmpty(cityName)) {
            tvRegion.setText(cityName);
        }
        // The selected option is drawn in R.color.c1 and the unselected one in c10. Every tap
        // handler below keeps this same pairing.
        if("0".equals(type)) {// 最近登录
            tvLatelyLogin.setTextColor(getResources().getColor(R.color.c1));
            tvNearly.setTextColor(getResources().getColor(R.color.c10));
            rlRegion.setVisibility(View.VISIBLE);
        } else {// 附近的人
            tvLatelyLogin.setTextColor(getResources().getColor(R.color.c10));
            tvNearly.setTextColor(getResources().getColor(R.color.c1));
            rlRegion.setVisibility(View.GONE);
        }

        if(gender == null) {// 不限
            tvUnlimite.setTextColor(getResources().getColor(R.color.c1));
            tvMen.setTextColor(getResources().getColor(R.color.c10));
            tvWomen.setTextColor(getResources().getColor(R.color.c10));
        } else if("0".equals(gender)){// 女
            tvWomen.setTextColor(getResources().getColor(R.color.c1));
            tvMen.setTextColor(getResources().getColor(R.color.c10));
            tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        } else if("1".equals(gender)){// 男
            tvWomen.setTextColor(getResources().getColor(R.color.c10));
            tvMen.setTextColor(getResources().getColor(R.color.c1));
            tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        }

        // The fetched tree is cached for onRegionClick. Until a tree has been cached, tapping the
        // region row shows a toast and requests the tree again.
        loadCityTree();
        // Location starts after the city tree request is queued. Both finish asynchronously, in no
        // fixed order.
        startLocation();
    }

    private void setupActionBar() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // Nearby mode needs a latitude already stored, either by this screen's location
                // callback or earlier. Without one the screen stays open and nothing is posted.
                if ("1".equals(type) && TextUtils.isEmpty(mPrefManager.getLatitude())) {
                    ToastUtil.show(MeetScreenActivity.this, "请检查是否开启定位权限");
                } else {
                    // Sends the current field values, which may include a null gender, cityCode or
                    // cityName.
                    EventBus.getDefault().post(new MeetScreenMsg(type, gender, cityCode, cityName));
                    finish();
                }

            }
        }));
    }

    @OnClick(R.id.tvSearch)
    void tvSearch() {
        goToWithNoData(AddFriendsActivity.class);
    }

    /**
     * The client is built on the application context. Its callback only acts on a non-null
     * location with error code 0. It then saves longitude and latitude as strings, saves the city
     * code when it is non-empty, and fills tvRegion only if no city name came from the intent.
     * Locations with other error codes leave the client running.
     */
    void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        PrefManager.getInstance().setLongitude(aMapLocation.getLongitude() + "");
                        PrefManager.getInstance().setLatitude(aMapLocation.getLatitude() + "");
                        if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                            mPrefManager.setCityCode(aMapLocation.getCityCode() + "");
                        }

                        if (TextUtils.isEmpty(cityName)) {
                            tvRegion.setText(aMapLocation.getCity());
                        }
                        // Stops after the first successful fix, so later callbacks do not
                        // overwrite a region the user picked.
                        locationClient.stopLocation();
                    }
                }
            }
        });
        locationClient.startLocation();

    }

    @OnClick(R.id.tvLatelyLogin)// 最近登录
    void onLatelyLoginClick() {
        tvLatelyLogin.setTextColor(getResources().getColor(R.color.c1));
        tvNearly.setTextColor(getResources().getColor(R.color.c10));
        // Recent-login mode filters by region, so the region row is shown again.
        type = "0";
        rlRegion.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvNearly)// 附近的人
    void onNearlyClick() {
        tvLatelyLogin.setTextColor(getResources().getColor(R.color.c10));
        tvNearly.setTextColor(getResources().getColor(R.color.c1));
        type = "1";

        // Nearby mode hides the region row, but cityCode and cityName are kept and still sent on
        // confirm.
        rlRegion.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvUnlimite)// 不限性别
    void onUnlimitedGenderClick() {
        tvUnlimite.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c10));
        tvWomen.setTextColor(getResources().getColor(R.color.c10));
        gender = null;
    }

    @OnClick(R.id.tvWomen)// 女性
    void onWomenClick() {
        tvWomen.setTextColor(getResources().getColor(R.color.c1));
        tvMen.setTextColor(getResources().getColor(R.color.c10));
        tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        gender = "0";
    }

    @OnClick(R.id.tvMen)// 男性
    void onMenClick() {
        tvWomen.setTextColor(getResources().getColor(R.color.c10));
        tvMen.setTextColor(getResources().getColor(R.color.c1));
        tvUnlimite.setTextColor(getResources().getColor(R.color.c10));
        gender = "1";
    }

    @OnClick(R.id.rlRegion)
    void onRegionClick() {
        // An empty string means no tree has been cached yet, so no dialog is opened and the tree
        // is requested again.
        String json = (String) SPUtils.get(this, "city_tree", "");
        if (TextUtils.isEmpty(json)) {
            ToastUtil.show(this, "网络异常，请稍后重试");
            loadCityTree();
            return;
        }
        Gson gson = new Gson();
        // The cached JSON is the same CityListVo that loadCityTree serialised, so it parses back
        // to the same tree shape.
        final CityListVo districtTree = gson.fromJson(json, CityListVo.class);
        CityNewDoubleWheelDialog cityNewDoubleWheelDialog = new CityNewDoubleWheelDialog(this);
        cityNewDoubleWheelDialog.setCityData("地区", districtTree);
        cityNewDoubleWheelDialog.setSelectListener(new SelectSecondLevelDataListener() {
            @Override
            public void onSelected(String companyItem, int provincePosition, int cityPosition) {
                tvRegion.setText(companyItem);
                cityName = companyItem;
                List<CityProvinceV0> cityProvinceV0List = districtTree.getDistrictTree().getDistricts();
                List<CityVo> cityVoList = cityProvinceV0List.get(provincePosition).getDistricts();
                cityCode = cityVoList.get(cityPosition).getCitycode();
            }
        });
        cityNewDoubleWheelDialog.show();
    }

    @OnClick(R.id.rlAge)
    void onAgeClick() {
        DoubleWheelDialog dialog = new DoubleWheelDialog(this);
        // The picked age only updates tvAge. No field holds it, so the confirm action does not
        // send it.
        dialog.setTitleAndData("年龄", new FiledName("ages.json", "citylist", "c", null, "p", "n",null));
        dialog.setSelectListener(new SelectSecondLevelDataListener() {
            @Override
            public void onSelected(String companyItem, int provincePosition, int cityPosition) {
                tvAge.setText(companyItem);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlHight)
    void onHeightClick() {
        SingleLineWheelDialog singleLineWheelDialog = new SingleLineWheelDialog(this);
        // The picked height only updates tvHight and, like age, is not part of the posted message.
        singleLineWheelDialog.setDataByIndex("身高", R.array.height, "160cm");
        singleLineWheelDialog.setSelectListener(new SelectDataListener() {
            @Override
            public void onSelected(String selectedData, int position) {
                tvHight.setText(selectedData);
            }
        });
        singleLineWheelDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meet_screen;
    }

    @Override
    public String getTitleText() {
        return "筛选";
    }

    /**
     * Requests the district tree asynchronously. On an HTTP success whose body code is 200, the
     * inner datas object is re-serialised to JSON and stored under "city_tree", replacing any
     * earlier copy. Other codes and network failures leave the cache as it was.
     */
    void loadCityTree() {
        Call<CityListVo> call = RetrofitHelper.getInstance().getApi().getDistrictTree();
        call.enqueue(new Callback<CityListVo>() {
            @Override
            public void onResponse(Call<CityListVo> call, Response<CityListVo> response) {
                if (response.isSuccessful() && (response.body().getCode() == 200)) {
                    CityListVo dangCityTreeInfo = response.body().getDatas();

                    Gson gson = new Gson();
                    String json = gson.toJson(dangCityTreeInfo);
                    SPUtils.put(MeetScreenActivity.this, "city_tree", json);

                }
            }

            @Override
            public void onFailure(Call<CityListVo> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁相关的资源占用
        if (null != locationClient) {
            // Releases the location client if startLocation created one. Nulling the field stops
            // any later code in this activity from using a destroyed client.
            locationClient.onDestroy();
            locationClient = null;
        }
    }


}
