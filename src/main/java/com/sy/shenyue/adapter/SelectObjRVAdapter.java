/*
 * Binds each SelectObjVo to a selectable user card. A radio button mirrors isCheck(), and the
 * nested user info supplies the nickname, avatar, age, gender badge and proof icons, followed by
 * distance and price. Taps on the radio button and the avatar are passed on as child clicks, so
 * the owner's listener decides what selecting means. This adapter never changes isCheck() itself.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.SelectObjVo;

public class SelectObjRVAdapter extends BaseQuickAdapter<SelectObjVo, BaseViewHolder> {


    public SelectObjRVAdapter() {
        super(R.layout.item_select_obj_rv_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectObjVo item) {
        // Registering these ids sends taps on them to the adapter's OnItemChildClickListener with
        // the row position.
        helper.addOnClickListener(R.id.radioButton);
        helper.addOnClickListener(R.id.userIcon);
        RadioButton radioButton = helper.getView(R.id.radioButton);
        // The checked state is set in both branches, so a recycled holder never keeps an earlier
        // row's check.
        if(item.isCheck()){
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        helper.setText(R.id.userName, item.getUserInfo().getNickname());
        ImageLoaderUtils.loadAvatar(mContext,(ImageView) helper.getView(R.id.userIcon), "http://resource.example/" + item.getUserInfo().getAvatar());
        helper.setText(R.id.tvAge, item.getUserInfo().getAge());
        // Gender "1" picks the boy background and icon, and any other value, null included, falls
        // to the girl ones. Calling equals on the literal never throws on null.
        if("1".equals(item.getUserInfo().getGender())){
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        }else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }
        // Each proof flag shows its icon only for exactly "1". The car proof also loads the car
        // logo from the resource base URL.
        if("1".equals(item.getUserInfo().getIdProve())){
            helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
        }
        if("1".equals(item.getUserInfo().getCarProve())){
            helper.getView(R.id.ivCar).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadCarLogo((ImageView) helper.getView(R.id.ivCar), "http://resource.example/" + item.getUserInfo().getCarLogo());
        }else {
            helper.getView(R.id.ivCar).setVisibility(View.GONE);
        }
        if("1".equals(item.getUserInfo().getVideoProve())){
            helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ivVideo).setVisibility(View.GONE);
        }
        // Distance and price are concatenated raw, so their format comes from the values' own
        // string form.
        helper.setText(R.id.tvDistance, item.getDistance()+"km");
        helper.setText(R.id.tvPayMoney,"¥"+item.getPrice());
    }

}
