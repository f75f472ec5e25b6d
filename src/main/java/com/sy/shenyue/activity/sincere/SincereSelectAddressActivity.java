/*
 * Lets the user pick a recent address from a list or type a new one, saves up to five recent
 * addresses as one comma-joined string under the assumably_address preference, and opens
 * SincerePullActivity with the choice before finishing. onCreate loads the stored string into
 * addressHistory, gives that list to the adapter, and starts an AMap location request whose first
 * successful fix stores coordinates and shows the current city. The list pick and the typed entry
 * run the same history update: put the new address first, drop repeats through selectedAddresses,
 * trim to five and write back.
 */
package com.sy.shenyue.activity.sincere;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.AddressAssumablyAdpter;
import com.sy.shenyue.eventbus.PullEven;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SincereSelectAddressActivity extends BaseActivity {


    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_refurbish)
    TextView tvRefurbish;
    @InjectView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;
    @InjectView(R.id.tvMore)
    TextView tvMore;
    @InjectView(R.id.ly_more)
    LinearLayout lyMore;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    AddressAssumablyAdpter adapter;

    /**
     * Created by initLocation, then released and nulled in onDestroy.
     */
    private AMapLocationClient locationClient = null;

    /**
     * Ordered set used to drop repeated addresses while keeping the newest-first order of
     * addressHistory; only the delete action empties it.
     */
    Set<String> selectedAddresses = new LinkedHashSet<String>();
    /**
     * Newest-first address list, filled from the stored string in onCreate and rewritten on each
     * pick.
     */
    List<String> addressHistory = new ArrayList<String>();
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        // Passed unchanged to SincerePullActivity under the same key.
        tag = getIntent().getStringExtra("tag");

        // An absent or empty preference means no history, so the list starts empty and the more
        // row is hidden.
        String his = (String) SPUtils.get(SincereSelectAddressActivity.this,"assumably_address","");
        if(!TextUtils.isEmpty(his)){
            addressHistory.addAll(Arrays.asList(his.split(",")));
            lyMore.setVisibility(View.VISIBLE);
        }else{
            lyMore.setVisibility(View.GONE);
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored string and the in-memory history are both cleared, so a later pick
                // on this screen saves only the new address.
                SPUtils.put(SincereSelectAddressActivity.this,"assumably_address","");
                addressHistory.clear();
                selectedAddresses.clear();
                adapter.notifyDataSetChanged();
                lyMore.setVisibility(View.GONE);
            }
        });

        adapter = new AddressAssumablyAdpter();
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        imgRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Read before the history list is reordered below, so place is the text the user
                // tapped.
                String place = SincereSelectAddressActivity.this.adapter.getData().get(position);

                // newest first, duplicates removed while keeping order
                addressHistory.add(0,SincereSelectAddressActivity.this.adapter.getData().get(position));
                // Example: with history [B, A], tapping A gives [A, B, A]; the set keeps {A, B} in
                // that order, and the list becomes [A, B].
                selectedAddresses.addAll(addressHistory);

                addressHistory.clear();
                addressHistory.addAll(selectedAddresses);

                // only the five most recent addresses are stored
                int size = addressHistory.size();
                if(size>5) size = 5;

                String adds="";
                // A comma goes after every entry except the list's last; with six entries the loop
                // stops at index 4, so the stored text ends in a comma, which String.split drops
                // on the next load.
                for (int i = 0;i<size;i++){
                    if(i==addressHistory.size()-1){
                        adds += addressHistory.get(i);
                    }else{
                        adds += addressHistory.get(i)+",";
                    }
                }

                SPUtils.put(SincereSelectAddressActivity.this,"assumably_address",adds);

                PullEven pullEven = new PullEven("");
                // Subscribers of the default EventBus get this event before SincerePullActivity
                // starts; finishing afterwards keeps this screen off the back stack.
                EventBus.getDefault().post(pullEven);

                Intent it = new Intent(SincereSelectAddressActivity.this,SincerePullActivity.class);
                // The chosen address travels under the place key, while adress is sent empty.
                it.putExtra("adress","");
                it.putExtra("place",place);
                it.putExtra("tag",tag);
                SincereSelectAddressActivity.this.startActivityWithAnimation_FromRightEnter(it);
                finish();
            }
        });
        adapter.setNewData(addressHistory);


        // initLocation must run first because it creates the client that startLocation uses.
        initLocation();
        locationClient.startLocation();
    }

    /**
     * Creates the AMap client with the application context and a listener that acts only on a
     * non-null result with error code 0; other results are ignored and the request keeps running.
     */
    void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // Coordinates are stored as decimal strings in PrefManager; the city code
                        // is stored only when it is non-empty.
                        PrefManager.getInstance().setLongitude(aMapLocation.getLongitude() + "");
                        PrefManager.getInstance().setLatitude(aMapLocation.getLatitude() + "");
                        if (!TextUtils.isEmpty(aMapLocation.getCityCode()))
                            mPrefManager.setCityCode(aMapLocation.getCityCode() + "");

                        tvAddress.setText("当前城市 :" + aMapLocation.getCity());
                        // Because the request stops after the first good fix, later movement does
                        // not update the shown city.
                        locationClient.stopLocation();
                    }

                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.assumably_address);
    }

    /**
     * Adds the confirm action, which rejects empty input with a toast and otherwise runs the same
     * history update and navigation as a list pick, using the typed text as the place.
     */
    private void setupTitleBar() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            public void action(View v) {
                // Only an empty string is rejected; text made of spaces passes and is saved as an
                // address.
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtil.show(SincereSelectAddressActivity.this, "请输入地址");
                    return;
                } else {

                    addressHistory.add(0,etAddress.getText().toString());
                    selectedAddresses.addAll(addressHistory);

                    addressHistory.clear();
                    addressHistory.addAll(selectedAddresses);

                    int size = addressHistory.size();
                    if(size>5) size = 5;

                    String adds="";
                    for (int i = 0;i<size;i++){
                        if(i==addressHistory.size()-1){
                            adds += addressHistory.get(i);
                        }else{
                            adds += addressHistory.get(i)+",";
                        }
                    }

                    SPUtils.put(SincereSelectAddressActivity.this,"assumably_address",adds);

                    PullEven pullEven = new PullEven("");
                    EventBus.getDefault().post(pullEven);

                    Intent it = new Intent(SincereSelectAddressActivity.this,SincerePullActivity.class);
                    it.putExtra("adress","");
                    it.putExtra("place",etAddress.getText().toString());
                    it.putExtra("tag",tag);
                    SincereSelectAddressActivity.this.startActivityWithAnimation_FromRightEnter(it);
                    finish();
                }
            }
        }));
    }

    @OnClick(R.id.ly_more)
    public void onViewClicked() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after onDestroy drops the reference to the released client.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }


}
