/*
 * Lets the user pick a model for a brand chosen earlier. The brand id and brand image path arrive
 * as extras, and the header shows that image. The list is filled asynchronously by loadCarModels
 * into a shared adapter. Tapping a row returns the brand id, the model id and the image path as a
 * RESULT_OK result, then closes.
 */
package com.sy.shenyue.activity.mine.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.SelectCarModerAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.CarInfo;
import com.sy.shenyue.vo.CarModelList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择车辆型号
 */
public class CarModeActivity extends BaseActivity {

    private String imgUrl;
    private String brandId;

    @InjectView(R.id.imgTop)
    ImageView imgTop;
    @InjectView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_mode;
    }

    @Override
    public String getTitleText() {
        return "选择型号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandId = getIntent().getStringExtra("brandId");
        imgUrl = getIntent().getStringExtra("img");
        // The image path is appended to a fixed resource base URL.
        ImageLoaderUtils.loadImage(this, imgTop, "http://resource.example/" + imgUrl);

        // The adapter and its listener must exist before loadCarModels runs, because the
        // asynchronous callback calls setNewData on this same adapter.
        modelAdapter = new SelectCarModerAdpter();
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        imgRecyclerView.setAdapter(modelAdapter);

        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data; getData is cast per item to
                // CarInfo. For example, tapping the third row reads element 2.
                CarInfo carInfo = (CarInfo) modelAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("brandId", brandId);
                // The brand id and image are passed back unchanged alongside the chosen model id,
                // so the caller receives all three from one result.
                intent.putExtra("id", carInfo.id);
                intent.putExtra("img", imgUrl);
                // setResult must come before finish so the caller receives these extras with
                // RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadCarModels();
    }

    /**
     * Declared after onCreate but assigned there; loadCarModels and the item listener both read
     * this field.
     */
    SelectCarModerAdpter modelAdapter;

    /**
     * Only an HTTP success with code 200 hands the list to the adapter. Every other outcome
     * leaves the list unchanged; a network failure also shows a message.
     */
    void loadCarModels() {
        RetrofitHelper.getInstance()
                .getApi()
                .getCarModelList(brandId)
                .enqueue(new Callback<CarModelList>() {
                    @Override
                    public void onResponse(Call<CarModelList> call, Response<CarModelList> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                // setNewData replaces the whole adapter contents with the model
                                // list from the response body.
                                List<CarInfo> list = response.body().getDatas().carModelList;
                                modelAdapter.setNewData(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CarModelList> call, Throwable t) {
                        ToastUtil.show(CarModeActivity.this, "网络异常，请稍后重试");
                    }
                });

    }

}
