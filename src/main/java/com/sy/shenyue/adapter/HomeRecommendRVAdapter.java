/*
 * Home recommendation card for a PreciousInfo offer. It sizes the top block, then shows the first
 * photo, the owner's nickname, verification badges, the first project name, the description, the
 * price and the price unit. Each badge follows a "1" flag on the user info. Every branch sets both
 * the shown and the hidden state, so recycled cards never keep a previous owner's badges.
 */
package com.sy.shenyue.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.PreciousInfo;

public class HomeRecommendRVAdapter extends BaseQuickAdapter<PreciousInfo, BaseViewHolder> {

    public HomeRecommendRVAdapter() {
        super(R.layout.item_home_recommend_layout);
    }

    int itemWidth;
    int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, PreciousInfo item) {
        // The card size is computed once and cached: screen width minus 70dp, by a fixed 110dp. At
        // 3x density on a 1080px screen this gives 870px by 330px.
        if(itemWidth==0){
            itemWidth= MyUtils.getScreenWidth()-PxToDp.dpToPx(mContext,70);

            itemHeight= PxToDp.dpToPx(mContext,110);
        }

        helper.getView(R.id.rlTop).getLayoutParams().width=itemWidth;
        helper.getView(R.id.rlTop).getLayoutParams().height=itemHeight;

        // With a null or empty photo list, img stays empty and the loader receives only the
        // resource host prefix.
        String img = "";
        if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
            img = item.getPhotoList().get(0);
        }


        ImageLoaderUtils.loadImage(mContext,helper.getView(R.id.img), "http://resource.example/"+img);
        helper.setText(R.id.userName, MyUtils.truncate(item.getUserInfo().getNickname()));

        if ("1".equals(item.getUserInfo().getCompanyProve())) {
            helper.getView(R.id.ivEnterPrise).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivEnterPrise).setVisibility(View.GONE);
        }

        // Any gender other than "1", including null, shows the girl icon.
        if ("1".equals(item.getUserInfo().getGender())) {
            helper.setImageResource(R.id.ivGender, R.drawable.gender_boy_new);
        } else {
            helper.setImageResource(R.id.ivGender, R.drawable.gender_girl_new);
        }

        if ("1".equals(item.getUserInfo().getIdProve())) {
            helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
        }

        if ("1".equals(item.getUserInfo().getCarProve())) {
            helper.getView(R.id.ivCar).setVisibility(View.VISIBLE);
            // The car logo is loaded only for verified car owners. Otherwise the view is hidden
            // and nothing is loaded.
            ImageLoaderUtils.loadCarLogo(helper.getView(R.id.ivCar), "http://resource.example/" + item.getUserInfo().getCarLogo());
        } else {
            helper.getView(R.id.ivCar).setVisibility(View.GONE);
        }

        // Only the first project's name is shown. The empty-string branch clears text left in a
        // recycled card.
        if (item.getProjectList() != null && item.getProjectList().size() > 0) {
            helper.setText(R.id.tvProject, item.getProjectList().get(0).getProjectName());
        } else {
            helper.setText(R.id.tvProject, "");
        }
        helper.setText(R.id.tvDescr,item.getDescr());
        helper.setText(R.id.tv_price,"￥" + item.getPriceByInt());

        // Unit "2" shows "per time". Any other value, including null, shows "per hour".
        if("2".equals(item.getUnit())){
            helper.setText(R.id.tvCostType,"/次");
        }else {
            helper.setText(R.id.tvCostType,"/小时");
        }

    }
}
