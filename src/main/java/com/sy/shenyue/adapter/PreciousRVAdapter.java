/*
 * Binds each PreciousInfo into a grid card sized from the screen width. The card shows the first
 * photo or a default avatar, VIP and identity badges, a gender icon, the price with its unit, and
 * the hobby names. The nickname is capped at half the screen width minus 135dp. The card then
 * shows either a verification-reason strip or a video marker, never both.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.PreciousInfo;

/*
 * 珍藏列表适配器
 * */
public class PreciousRVAdapter extends BaseQuickAdapter<PreciousInfo, BaseViewHolder> {

    public PreciousRVAdapter() {
        super(R.layout.item_rv_precious);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreciousInfo item) {

        //设置图片显示大小
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(MyUtils.getScreenWidth() / 2, (int) ((MyUtils.getScreenWidth() / 2) * 1.08));
        // Width is half the screen and height is that times 1.08, cut down to an int; e.g. a
        // 1080px screen gives 540 by 583.
        helper.getView(R.id.ivBigUserInfo).setLayoutParams(param);
        //加载图片
        if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
            // Only the first photo is used; a null or empty photo list shows the default_avatar
            // resource instead.
            ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.ivBigUserInfo),
                    "http://resource.example/"+item.getPhotoList().get(0));
        } else {
            ((ImageView) helper.getView(R.id.ivBigUserInfo)).setImageResource(R.drawable.default_avatar);
        }

        //是否是VIP
        if (item.getUserInfo().isVip()) {
            helper.getView(R.id.ivIsVip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivIsVip).setVisibility(View.GONE);
        }

        ((TextView) helper.getView(R.id.userName)).setMaxWidth(MyUtils.getScreenWidth() / 2 - PxToDp.dpToPx(mContext, 135));
        //用户昵称
        helper.setText(R.id.userName, item.getUserInfo().getNickname());
        //用户性别
        if ("1".equals(item.getUserInfo().getGender())) {
            // "1" picks the man icon; any other gender value, including null, picks the women
            // icon.
            helper.setImageResource(R.id.ivGender, R.drawable.gender_man_icon);
        } else {
            helper.setImageResource(R.id.ivGender, R.drawable.gender_women_icon);
        }

        //是否身份认证
        if ("1".equals(item.getUserInfo().getIdProve())) {
            helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
        }

        //显示价格
        if ("1".equals(item.getUnit())) {
            // Unit "1" is priced per hour and "2" per time; any other unit value sets no price
            // text.
            helper.setText(R.id.tvPayManey, "￥" + item.getPriceByInt() + "/时");
        } else if ("2".equals(item.getUnit())) {
            helper.setText(R.id.tvPayManey, "￥" + item.getPriceByInt() + "/次");
        }
        //显示兴趣爱好
        String tag="";
        // Names are joined with "、" and no trailing separator, e.g. A, B, C gives "A、B、C"; a null
        // or empty list leaves the text empty.
        if(item.getProjectList()!=null){
            for (int i = 0; i < item.getProjectList().size(); i++) {
                if (i == item.getProjectList().size() - 1) {
                    tag = tag  + item.getProjectList().get(i).getProjectName();
                } else {
                    tag = tag  + item.getProjectList().get(i).getProjectName() + "、";
                }
            }

        }

        helper.setText(R.id.tvHobbyOne, tag);

        // Without a verification reason, the strip is hidden and the video marker shows only if
        // videoUrl is non-empty. With a reason, the strip shows and the video marker is always
        // hidden.
        if (TextUtils.isEmpty(item.getUserInfo().getVerifiedReason())) {
            helper.getView(R.id.llWeiBo).setVisibility(View.GONE);
            if(TextUtils.isEmpty(item.getVideoUrl())){
                helper.getView(R.id.ivIsHaveVideo).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.ivIsHaveVideo).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.llWeiBo).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivIsHaveVideo).setVisibility(View.GONE);
        }
        // Set in both cases; an empty reason goes into the hidden strip.
        helper.setText(R.id.tvWeiBoReason, item.getUserInfo().getVerifiedReason());
    }
}
