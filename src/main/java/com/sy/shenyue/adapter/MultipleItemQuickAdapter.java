/*
 * Binds user cards for a grid with two item layouts, which the library picks per item from the
 * item's type: types 1 and 2 get the same binding and differ only in layout. The constructor works
 * out the video-badge offset gap once from the screen width. convert reuses gap and reads sortType
 * to decide whether the corner label shows a time or a distance. Each avatar is a square whose
 * side is the screen width less 60 dp, divided by three.
 */
package com.sy.shenyue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.UserInfo;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<UserInfo, BaseViewHolder> {


    /**
     * Set through setSortType. "0" shows each user's time string and any other value shows the
     * distance. A change reaches only rows bound afterwards, so the caller must refresh the list
     * to redraw visible rows.
     */
    private String sortType = "0";
    private Context context;
    int margin = 10;
    /**
     * Pixel offset of the video badge, used as its right and bottom margin and fixed at
     * construction.
     */
    int gap = 0;

    public MultipleItemQuickAdapter(Context context,List<UserInfo> data) {
        super(data);
        // convert's switch binds only types 1 and 2, so these numbers must match the types the
        // UserInfo items report.
        addItemType(1, R.layout.item_rv_meet_layout);
        addItemType(2, R.layout.layout_animation);

        this.context = context;
        // offset that places the video badge on the edge of the circular avatar
        int wh = (MyUtils.getScreenWidth()-PxToDp.dpToPx(context,60))/3 / 2;
        // cWh is the diagonal of a wh-by-wh square, so cWh/2 is wh/√2 and the root below is also
        // wh/√2. gap is therefore wh·(1 − 1/√2) less 10 dp, the inset of the circle's 45° point
        // from its box corner. Example: a 1080 px screen, with dpToPx giving 180 for 60 and 30 for
        // 10, makes wh = 900/3/2 = 150. The root is about 106.07, and gap = (int)(150 − 106.07 −
        // 30) = 13.
        double cWh = Math.sqrt(wh*2*wh);
        gap = (int) (wh - Math.sqrt(wh*wh-cWh/2*(cWh/2))-PxToDp.dpToPx(context,10));

    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {

        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.ivVideo);
                // This fresh params object is sized to the avatar side. The same instance goes to
                // both the avatar and the VIP ring, so the margins later set on the avatar's
                // params also move the ring. It must be set before the margin calls, since
                // replacing params would drop margins set earlier.
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((MyUtils.getScreenWidth()-PxToDp.dpToPx(context,60))/3,(MyUtils.getScreenWidth()-PxToDp.dpToPx(context,60))/3);
                helper.getView(R.id.userIcon).setLayoutParams(lp2);
                helper.getView(R.id.vipCircle).setLayoutParams(lp2);

                // Changes the badge's existing params in place, setting right and bottom margins
                // of gap pixels.
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) helper.getView(R.id.ivVideo).getLayoutParams();
                layoutParams1.setMargins(0,0,gap,gap);

                TextView tv = helper.getView(R.id.tvUserName);
                // Caps the name at the avatar side minus 20 dp, so a long nickname cannot widen
                // the cell.
                tv.setMaxWidth((MyUtils.getScreenWidth() - PxToDp.dpToPx(context, 60))/3 - PxToDp.dpToPx(context, 20));
                helper.setText(R.id.tvUserName,   item.getNickname());

                ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/"+item.getAvatar());

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.getView(R.id.userIcon).getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) helper.getView(R.id.tvUserName).getLayoutParams();
                layoutParams.setMargins(PxToDp.dpToPx(context, margin), PxToDp.dpToPx(context, margin), 0, 0);
                layoutParams2.setMargins(PxToDp.dpToPx(context, margin), 0, 0, 0);

                // A non-VIP user hides the ring with GONE but the icon with INVISIBLE, so the icon
                // still keeps its space in the layout.
                if (item.isVip()) {
                    helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
                    helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.vipCircle).setVisibility(View.GONE);
                    helper.getView(R.id.vipIcon).setVisibility(View.INVISIBLE);
                }

                // Each badge shows only when its flag equals "1"; null or any other value hides
                // it.
                if ("1".equals(item.getCarProve())) {
                    helper.getView(R.id.ivCar).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.loadCarLogo(((ImageView)helper.getView(R.id.ivCar)), "http://resource.example/"+item.getCarLogo());
                } else {
                    helper.getView(R.id.ivCar).setVisibility(View.GONE);
                }

                if ("1".equals(item.getVideoProve())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                }

                if ("1".equals(item.getIdProve())) {
                    helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
                }


                if ("0".equals(sortType)) {
                    helper.setText(R.id.tvTime, item.getTimeStr());
                } else {
                    helper.setText(R.id.tvTime, item.getDistance() +"km");
                }

                break;
            case 2:
                // Same binding as type 1; only the layout resource differs, so any change above
                // must be repeated here.
                helper.addOnClickListener(R.id.ivVideo);
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams((MyUtils.getScreenWidth()-PxToDp.dpToPx(context,60))/3,(MyUtils.getScreenWidth()-PxToDp.dpToPx(context,60))/3);
                helper.getView(R.id.userIcon).setLayoutParams(lp3);
                helper.getView(R.id.vipCircle).setLayoutParams(lp3);

                ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) helper.getView(R.id.ivVideo).getLayoutParams();
                layoutParams3.setMargins(0,0,gap,gap);

                TextView tv2 = helper.getView(R.id.tvUserName);
                tv2.setMaxWidth((MyUtils.getScreenWidth() - PxToDp.dpToPx(context, 60))/3 - PxToDp.dpToPx(context, 20));
                helper.setText(R.id.tvUserName,   item.getNickname());

                ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.userIcon), "http://resource.example/"+item.getAvatar());

                ViewGroup.MarginLayoutParams layoutParams2_1 = (ViewGroup.MarginLayoutParams) helper.getView(R.id.userIcon).getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams3_2 = (ViewGroup.MarginLayoutParams) helper.getView(R.id.tvUserName).getLayoutParams();
                layoutParams2_1.setMargins(PxToDp.dpToPx(context, margin), PxToDp.dpToPx(context, margin), 0, 0);
                layoutParams3_2.setMargins(PxToDp.dpToPx(context, margin), 0, 0, 0);

                if (item.isVip()) {
                    helper.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
                    helper.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.vipCircle).setVisibility(View.GONE);
                    helper.getView(R.id.vipIcon).setVisibility(View.INVISIBLE);
                }

                if ("1".equals(item.getCarProve())) {
                    helper.getView(R.id.ivCar).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.loadCarLogo(((ImageView)helper.getView(R.id.ivCar)), "http://resource.example/"+item.getCarLogo());
                } else {
                    helper.getView(R.id.ivCar).setVisibility(View.GONE);
                }

                if ("1".equals(item.getVideoProve())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                }

                if ("1".equals(item.getIdProve())) {
                    helper.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivIdentity).setVisibility(View.GONE);
                }

                if ("0".equals(sortType)) {
                    helper.setText(R.id.tvTime, item.getTimeStr());
                } else {
                    helper.setText(R.id.tvTime, item.getDistance() +"km");
                }
                break;
        }


    }

}
