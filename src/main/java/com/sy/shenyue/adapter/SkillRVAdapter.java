/*
 * Renders a mixed list of PreciousInfo entries as either offer cards (item type 1) or banner ads
 * (item type 2), with each layout registered in the constructor. An offer card shows the owner's
 * profile badges, the price with its unit, the first project name, city, counts and description,
 * plus a nested horizontal photo strip driven by SkillItemRVAdapter. Tapping a photo opens
 * PreciousDetailsActivity for that entry. Taps on the avatar, video icon, date button and ad image
 * go to the host through child click listeners. The context passed in must be a BaseActivity,
 * because the photo click casts it.
 */
package com.sy.shenyue.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.ProjectVo;

import java.util.List;

public class SkillRVAdapter extends BaseMultiItemQuickAdapter<PreciousInfo, BaseViewHolder> {

	/**
	 * Held separately from mContext because the nested strip's layout manager and the detail
	 * Intent are built from it, and the photo click casts it to BaseActivity.
	 */
	private Context context;
	private String filterType="0";

	public SkillRVAdapter(Context context, List<PreciousInfo> data) {
		super(data);
		this.context = context;
		// Item type 1 maps to the offer card and 2 to the banner ad. convert switches on the same
		// numbers, and any other type falls to default and binds nothing.
		addItemType(1, R.layout.layout_skill_data_item);
		addItemType(2, R.layout.layout_skill_advertisement_item);
	}
	
	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, final PreciousInfo vo) {
		switch (baseViewHolder.getItemViewType()) {
		case 1:
			// These child clicks are delivered to the item child click listener the host sets on
			// this adapter; the handling lives there.
			baseViewHolder.addOnClickListener(R.id.userIcon);
			baseViewHolder.addOnClickListener(R.id.ivVideo);
			baseViewHolder.addOnClickListener(R.id.tvGoDate);
			ImageLoaderUtils.loadAvatar(mContext, (ImageView) baseViewHolder.getView(R.id.userIcon), "http://img.app-cdn.example/" + vo.getUserInfo().getAvatar());
			baseViewHolder.setText(R.id.userName, MyUtils.truncate(vo.getUserInfo().getNickname()));
			// Proof flags are strings compared against the literal "1", so a null flag counts as
			// not proven instead of throwing. Each badge sets both visibilities so a recycled row
			// cannot keep the previous user's state.
			if ("1".equals(vo.getUserInfo().getCompanyProve())) {
				baseViewHolder.getView(R.id.ivEnterPrise).setVisibility(View.VISIBLE);
			} else {
				baseViewHolder.getView(R.id.ivEnterPrise).setVisibility(View.GONE);
			}
			if (vo.getUserInfo().isVip()) {
				baseViewHolder.getView(R.id.vipCircle).setVisibility(View.VISIBLE);
				baseViewHolder.getView(R.id.vipIcon).setVisibility(View.VISIBLE);
			} else {
				baseViewHolder.getView(R.id.vipCircle).setVisibility(View.GONE);
				baseViewHolder.getView(R.id.vipIcon).setVisibility(View.GONE);
			}
			if ("1".equals(vo.getUserInfo().getGender())) {
				baseViewHolder.setImageResource(R.id.ivGender, R.drawable.gender_boy_new);
			} else {
				baseViewHolder.setImageResource(R.id.ivGender, R.drawable.gender_girl_new);
			}
			if ("1".equals(vo.getUserInfo().getIdProve())) {
				baseViewHolder.getView(R.id.ivIdentity).setVisibility(View.VISIBLE);
			} else {
				baseViewHolder.getView(R.id.ivIdentity).setVisibility(View.GONE);
			}
			if ("1".equals(vo.getUserInfo().getCarProve())) {
				baseViewHolder.getView(R.id.ivCar).setVisibility(View.VISIBLE);
				ImageLoaderUtils.loadCarLogo((ImageView) baseViewHolder.getView(R.id.ivCar), "http://img.app-cdn.example/" + vo.getUserInfo().getCarLogo());
			} else {
				baseViewHolder.getView(R.id.ivCar).setVisibility(View.GONE);
			}
			if ("1".equals(vo.getUserInfo().getVideoProve())) {
				baseViewHolder.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
			} else {
				baseViewHolder.getView(R.id.ivVideo).setVisibility(View.GONE);
			}
			baseViewHolder.setText(R.id.tvPayMoney, "￥" + vo.getPriceByInt());
			// Unit "1" is shown as per hour and "2" as per time; any other value sets nothing
			// here.
			if("1".equals(vo.getUnit())){
				baseViewHolder.setText(R.id.tvCostCom, "/小时");
			}else if("2".equals(vo.getUnit())){
				baseViewHolder.setText(R.id.tvCostCom, "/次");
			}
			// Only the first project's name is shown, and an empty list clears the text.
			// getProjectList must not return null, or isEmpty throws.
			if (!vo.getProjectList().isEmpty()) {
				baseViewHolder.setText(R.id.tvApplication, ((ProjectVo) vo.getProjectList().get(0)).getProjectName());
			} else {
				baseViewHolder.setText(R.id.tvApplication, "");
			}
			baseViewHolder.setText(R.id.tvAdress, vo.getCityName());
			baseViewHolder.setText(R.id.tvReadNum, vo.getLookNum() + "阅读");
			baseViewHolder.setText(R.id.tvFansNum, vo.getUserInfo().getFansNum() + "粉丝");
			// The description view is hidden when the text is null or empty, but the text is still
			// set in both cases.
			if (TextUtils.isEmpty(vo.getDescr())) {
				baseViewHolder.getView(R.id.tvInfo).setVisibility(View.GONE);
			} else {
				baseViewHolder.getView(R.id.tvInfo).setVisibility(View.VISIBLE);
			}
			baseViewHolder.setText(R.id.tvInfo, vo.getDescr());
			// A new layout manager and a new SkillItemRVAdapter are built on every bind, so the
			// strip always reflects this row's entry. The video flag comes from whether the entry
			// has a videoUrl, which puts the badge on its first photo.
			RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvPicList);
			LinearLayoutManager manager = new LinearLayoutManager(context);
			manager.setOrientation(LinearLayoutManager.HORIZONTAL);
			recyclerView.setLayoutManager(manager);
			SkillItemRVAdapter skillItemRVAdapter = new SkillItemRVAdapter(!TextUtils.isEmpty(vo.getVideoUrl()));
			recyclerView.setAdapter(skillItemRVAdapter);
			skillItemRVAdapter.setNewData(vo.getPhotoList());
			// The listener captures this row's vo, which is why the parameter is final. Tapping
			// any photo therefore opens details for the bound entry, whatever position was
			// clicked. The extras passed are taskId, userId and the whole entry as "data".
			skillItemRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					Intent intent = new Intent(context, PreciousDetailsActivity.class);
					intent.putExtra("taskId", vo.getId());
					intent.putExtra("userId", vo.getUserInfo().getId());
					intent.putExtra("data", vo);
					((BaseActivity) context).startActivityWithAnimation_FromRightEnter(intent);
				}
			});
			break;
		case 2:
			baseViewHolder.addOnClickListener(R.id.ivPicAd);
			// The banner is full screen width with a height of half that, e.g. 1080×540px.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyUtils.getScreenWidth(), MyUtils.getScreenWidth() / 2);
			baseViewHolder.getView(R.id.ivPicAd).setLayoutParams(layoutParams);
			ImageLoaderUtils.loadImage(context, (ImageView) baseViewHolder.getView(R.id.ivPicAd), "http://img.app-cdn.example/"
					+ vo.getBlannerVo().getImage());
			break;
		default:
			break;
		}
	}
}
