/*
 * Binds each SincereInfo to a listing card. The user header shows a VIP ring and icon, nickname,
 * avatar, age, gender badge and proof icons. Below it come the listing's payment style, subject,
 * activity and place, time window, gender and headcount requirement, distance, posting time, and a
 * cover photo with a count. Each code field is compared as "literal".equals(value), so null values
 * fall through to another branch instead of throwing. Only the avatar is registered for child
 * clicks.
 */
package com.sy.shenyue.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.vo.SincereInfo;

public class SincereRVAdapter extends BaseQuickAdapter<SincereInfo, BaseViewHolder> {
    public SincereRVAdapter() {
        super(R.layout.item_rv_sincere);
    }

    @Override
    protected void convert(BaseViewHolder helper, SincereInfo item) {
        // Avatar taps reach the owner's OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.userIcon);
        // The VIP ring and icon are shown or hidden together.
        if (item.getUserInfo().isVip()) {
            helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
            helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vipCircle).setVisibility(View.GONE);
            helper.getView(R.id.vipIcon).setVisibility(View.GONE);
        }
        // Prefixing "" makes a null nickname display as the text "null" rather than passing null.
        helper.setText(R.id.userName, "" + item.getUserInfo().getNickname());
        ImageLoaderUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/" + item.getUserInfo().getAvatar());
        helper.setText(R.id.tvAge, item.getUserInfo().getAge());
        // Gender "1" selects the boy drawables; every other value, including null, selects the
        // girl ones.
        if ("1".equals(item.getUserInfo().getGender())) {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_boy_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy);
        } else {
            helper.getView(R.id.llGender).setBackgroundResource(R.drawable.gender_girl_bg);
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl);
        }
        // Each proof icon appears only for exactly "1". The car proof also loads the car logo from
        // the resource base URL.
        if ("1".equals(item.getUserInfo().getIdProve())) {
            helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
        }
        if ("1".equals(item.getUserInfo().getCarProve())) {
            helper.getView(R.id.ivCar).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadCarLogo((ImageView) helper.getView(R.id.ivCar), "http://resource.example/" + item.getUserInfo().getCarLogo());
        } else {
            helper.getView(R.id.ivCar).setVisibility(View.GONE);
        }
        if ("1".equals(item.getUserInfo().getVideoProve())) {
            helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivVideo).setVisibility(View.GONE);
        }
        // Pay types "0", "1" and "2" each set one of three fixed labels; any other value sets
        // nothing.
        if("0".equals(item.getPayType())){
            helper.setText(R.id.tvPayStyle,"我买单");
        }else if("1".equals(item.getPayType())){
            helper.setText(R.id.tvPayStyle,"你买单");
        }else if("2".equals(item.getPayType())){
            helper.setText(R.id.tvPayStyle,"AA制");
        }
        helper.setText(R.id.tvDateInfo,item.getSubject());
        // Activity type and place are joined with a comma, e.g. "Dinner" and "Park" become
        // "Dinner,Park".
        helper.setText(R.id.tvDoWhat,item.getTaskTypeName()+","+item.getPlace());
        // Date types "1" to "3" put a fixed period label before the time range. Any other value
        // uses the formatted specific date, e.g. begin "18:00" and end "20:00" give "<date>
        // 18:00-20:00".
        if("1".equals(item.getDateType())){
            helper.setText(R.id.tvTime,"工作日 "+item.getBeginTime()+"-"+item.getEndTime());
        }else  if("2".equals(item.getDateType())){
            helper.setText(R.id.tvTime,"周末假日 "+item.getBeginTime()+"-"+item.getEndTime());
        }else  if("3".equals(item.getDateType())){
            helper.setText(R.id.tvTime,"随时可约 "+item.getBeginTime()+"-"+item.getEndTime());
        }else {
            helper.setText(R.id.tvTime,item.getSpecifiedDateFormat()+" "+item.getBeginTime()+"-"+item.getEndTime());
        }
        // Requirements "0", "1" and "2" pick a gender label followed by two spaces and the
        // headcount, e.g. 3 people gives "...  3人". Any other value sets nothing.
        if("0".equals(item.getGenderRequirements())){
            helper.setText(R.id.tvRequestMent,"仅限女性  "+item.getPeopleNum()+"人");
        }else if("1".equals(item.getGenderRequirements())){
            helper.setText(R.id.tvRequestMent,"仅限男性  "+item.getPeopleNum()+"人");
        }else if("2".equals(item.getGenderRequirements())){
            helper.setText(R.id.tvRequestMent,"男女不限  "+item.getPeopleNum()+"人");
        }
        // Distance is concatenated raw with a "km" suffix.
        helper.setText(R.id.tvDistance, item.getDistance()+"km");
        helper.setText(R.id.tvDateTime,""+item.getTimeStr());
        // A null list and an empty list both hide the cover and the count.
        if(item.getPhotoList()==null||item.getPhotoList().size()==0){
            helper.getView(R.id.ivDateUserIcon).setVisibility(View.GONE);
            helper.getView(R.id.tvPhotoNum).setVisibility(View.GONE);
        }else if(item.getPhotoList().size()==1){
            helper.getView(R.id.ivDateUserIcon).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(mContext,(ImageView) helper.getView(R.id.ivDateUserIcon), "http://resource.example/"+item.getPhotoList().get(0));
            helper.getView(R.id.tvPhotoNum).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ivDateUserIcon).setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImage(mContext,(ImageView) helper.getView(R.id.ivDateUserIcon), "http://resource.example/"+item.getPhotoList().get(0));
            helper.getView(R.id.tvPhotoNum).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvPhotoNum,""+item.getPhotoList().size()+"张");

        }

    }
}
