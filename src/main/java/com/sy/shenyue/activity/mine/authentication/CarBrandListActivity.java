/*
 * Fetches car brands with getCarBrandList and shows them through a SelectCarAdapter, then hands a
 * chosen car on to CarAuActivity. onCreate wires the adapter and sends the request, and a 200
 * reply fills the list. When an activity started with request code 100 returns RESULT_OK with
 * data, its brandId, id and img extras are copied into an intent for CarAuActivity. That intent is
 * started with a slide-in animation, and this screen finishes.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.SelectCarAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.CarBrandList;
import com.sy.shenyue.vo.CarBrandListList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarBrandListActivity extends BaseActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    SelectCarAdapter brandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandAdapter = new SelectCarAdapter();
        // recyclerView is used right after super.onCreate, so the view must already be injected by
        // then.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(brandAdapter);
        // The request is sent once per creation, and the list stays empty until the reply arrives.
        loadCarBrands();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car;
    }

    @Override
    public String getTitleText() {
        return "选择品牌";
    }

    public void loadCarBrands(){
        RetrofitHelper.getInstance().getApi().getCarBrandList().enqueue(new Callback<CarBrandListList>() {
            @Override
            public void onResponse(Call<CarBrandListList> call, Response<CarBrandListList> response) {
                if(response.isSuccessful()){
                    // Only body code 200 replaces the adapter's data with carBrandList from
                    // getDatas; other codes show the server message instead.
                    if(response.body().getCode() == 200){
                        List<CarBrandList> list = response.body().getDatas().carBrandList;
                        brandAdapter.setNewData(list);
                    } else {
                        ToastUtil.show(CarBrandListActivity.this,response.body().getMsg());
                    }
                }
            }

            // Network failure shows a message, and the list stays empty.
            @Override
            public void onFailure(Call<CarBrandListList> call, Throwable t) {
                ToastUtil.show(CarBrandListActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK forwards; a cancelled result leaves the brand list
        // on screen.
        if(requestCode == 100 && resultCode == RESULT_OK){
            if(data != null){
                Intent intent = new Intent(this,CarAuActivity.class);
                intent.putExtra("brandId",data.getStringExtra("brandId"));
                intent.putExtra("id",data.getStringExtra("id"));
                // The "id" and "img" extras are what CarAuActivity reads into carId and carImage.
                intent.putExtra("img",data.getStringExtra("img"));
                startActivityWithAnimation_FromRightEnter(intent);
                // Finishing here means leaving CarAuActivity does not return to the brand list.
                finish();
            }
        }
    }
}
