/*
 * Shows a detail page for one star: pictures in a horizontal list, profile text and agent info,
 * all fetched by id from the API. onCreate reads the id from the "id" extra, sets up the share
 * action and the picture list, then calls loadDetails. Its callback hands the star and agent to
 * bindDetails, which fills the views and stores the star in a field. That stored star gates both
 * the share action and the sign-up jump, and each does nothing until a load has succeeded.
 * Pressing tvToMeet runs a chain of login and verification checks before opening
 * YzySignUpActivity.
 */
package com.sy.shenyue.activity.yzy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.adapter.YzyDetailsPicListItemAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.MyAlertDialog;
import com.sy.shenyue.dialog.PublicShareDialog;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.StarPicVo;
import com.sy.shenyue.vo.YzyAgentVo;
import com.sy.shenyue.vo.YzyArtistDetailResponse;
import com.sy.shenyue.vo.YzyStarVo;
import com.sy.shenyue.widget.TitleActionBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 明星详情页
 */
public class YzyDetailsActivity extends BaseActivity {

    @InjectView(R.id.ivRV)
    RecyclerView ivRV;
    @InjectView(R.id.tvPicNum)
    TextView tvPicNum;
    @InjectView(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.tvUserOccupation)
    TextView tvUserOccupation;
    @InjectView(R.id.tvToMeet)
    TextView tvToMeet;
    @InjectView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @InjectView(R.id.ivAgentIcon)
    ImageView ivAgentIcon;
    @InjectView(R.id.tvAgentName)
    TextView tvAgentName;
    @InjectView(R.id.tvAgentInfo)
    TextView tvAgentInfo;

    /**
     * Holds the star's photo objects for the list, while picUrls keeps their URL strings in the
     * same order. A tapped position therefore indexes straight into picUrls.
     */
    YzyDetailsPicListItemAdapter picAdapter;

    String starId;
    /**
     * Null until bindDetails runs; the share action and tvToMeet both check it before using it.
     */
    YzyStarVo star;
    PublicShareDialog shareDialog;

    /**
     * Created as an ArrayList so the cast in the item click listener holds. Changing the concrete
     * type would break that cast.
     */
    List<String> picUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleActionBar().addAction(new TitleActionBar.ActionItem("分享", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // A tap on share before the details arrive does nothing.
                if (star != null) {
                    shareDialog = new PublicShareDialog(YzyDetailsActivity.this,
                            star.getShareUrl(), star.getShareTitle(),
                            star.getShareContent(), star.getShareIcon(), "");
                    shareDialog.tvText.setVisibility(View.GONE);
                    shareDialog.show();
                }
            }
        }));

        // Null if the caller put no "id" extra. It is then passed unchanged to getStar and to
        // YzySignUpActivity.
        starId = getIntent().getStringExtra("id");

        picAdapter = new YzyDetailsPicListItemAdapter();
        // Tells RecyclerView that the list's own size does not change with its content, which lets
        // it skip a relayout when the adapter data changes.
        ivRV.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ivRV.setLayoutManager(linearLayoutManager);

        picAdapter.openLoadAnimation();
        ivRV.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // Sends the tapped index and the full URL list so BigPhotoActivity can open at
                // that photo; tapping the third picture sends position 2.
                bundle.putStringArrayList("imgdatas", (ArrayList<String>) picUrls);
                goToWithData(BigPhotoActivity.class, bundle);
            }
        });
        loadDetails();
    }

    void loadDetails() {
        // The call is asynchronous, so the views stay empty and star stays null until a response
        // with code 200 comes back.
        RetrofitHelper.getInstance().getApi().getStar(mPrefManager.getUserId(), starId).enqueue(new Callback<YzyArtistDetailResponse>() {
            @Override
            public void onResponse(Call<YzyArtistDetailResponse> call, Response<YzyArtistDetailResponse> response) {
                // Only an HTTP success whose body code is 200 binds data. An HTTP success with any
                // other code shows the body's msg as a toast. HTTP errors and network failures
                // leave the page unchanged.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    // This local star shadows the field; bindDetails is what stores it.
                    YzyStarVo star = response.body().getDatas().getStar();
                    YzyAgentVo agent = response.body().getDatas().getAgent();

                    bindDetails(star, agent);
                } else if (response.isSuccessful()) {
                    ToastUtil.show(YzyDetailsActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<YzyArtistDetailResponse> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.tvToMeet)
    void tvToMeet() {
        // The checks run in order and the first one that fails decides the outcome: login first,
        // then avatar verification, then identity verification, then whether the details have
        // loaded.
        if (!mPrefManager.isLoggedIn()) {
            goToWithNoData(PhoneLoginActivity.class);
        } else {
            // Avatar status "0" shows the pending dialog. Any value other than "1", including
            // null, shows the dialog offering the user's own profile page. For example, avatar "1"
            // with id "2" passes both avatar checks and lands on the unverified-identity dialog.
            if ("0".equals(mPrefManager.getAvatarProve())) {
                new MyAlertDialog(this, "温馨提示", "您的头像认证正在审核，暂时还不能预约哦，认证通过后我们将会通知您", "知道了", "");
            } else if (!"1".equals(mPrefManager.getAvatarProve())) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("由于您未通过头像认证，暂时还不能预约哦")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(YzyDetailsActivity.this, UserCenterActivity.class);
                                intent.putExtra("toUid", mPrefManager.getUserId());
                                startActivityWithAnimation_FromRightEnter(intent);
                            }
                        })
                        .show();
            } else if ("0".equals(mPrefManager.getIdProve())) {
                // The identity status follows the same rules as the avatar status: "0" shows the
                // pending dialog, and anything other than "1" offers AuCenterActivity.
                new MyAlertDialog(this, "温馨提示", "您的身份认证正在审核，暂时还不能预约哦，认证通过后我们将会通知您", "知道了", "");
            } else if (!"1".equals(mPrefManager.getIdProve())) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("由于您未通过身份认证，暂时还不能预约哦")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(YzyDetailsActivity.this, AuCenterActivity.class);
                                startActivityWithAnimation_FromRightEnter(intent);
                            }
                        })
                        .show();
            } else {
                // details not loaded yet
                if (star == null) {
                    return;
                }
                Intent intent = new Intent(this, YzySignUpActivity.class);
                intent.putExtra("id", starId);

                // The avatar extra is the raw value from the star, without the image host prefix
                // that bindDetails adds before loading it.
                intent.putExtra("userIcon", star.getAvatar());
                intent.putExtra("userName", star.getName());
                intent.putExtra("userJob", star.getJob());

                startActivityWithAnimation_FromRightEnter(intent);
            }
        }
    }

    private void bindDetails(YzyStarVo star, YzyAgentVo agent) {
        // Stored first so the share action and the sign-up jump become available; the rest of the
        // method fills the views from the same object.
        this.star = star;
        // Avatar values are relative paths; a fixed host prefix is prepended here and again for
        // the agent icon.
        ImageLoaderUtils.displayIcon(this, ivUserIcon, "http://resource.images.example/" + star.getAvatar());
        tvUserName.setText(star.getName());
        tvUserOccupation.setText(star.getJob());
        tvUserInfo.setText(star.getDescr());

        // Replaces the fixed title from getTitleText with the star's name plus 简介 once the data
        // has arrived.
        getTitleActionBar().setTitle(star.getName() + "简介");

        // With null or empty photos, the list, picUrls and tvPicNum keep their previous state.
        // With five photos, five URLs are added and tvPicNum reads 共5张.
        if (star.getPhotos() != null && !star.getPhotos().isEmpty()) {
            for (int i = 0; i < star.getPhotos().size(); i++) {
                // Each element is cast to StarPicVo, so getPhotos must hold only StarPicVo items.
                picUrls.add(((StarPicVo) star.getPhotos().get(i)).getPhotoUrl());
            }
            picAdapter.setNewData(star.getPhotos());
            tvPicNum.setText("共" + star.getPhotos().size() + "张");
        }

        // Requires a non-null agent in the response whenever a star is bound.
        ImageLoaderUtils.displayIcon(this, ivAgentIcon, "http://resource.images.example/" + agent.getAgentAvatar());
        tvAgentName.setText(agent.getAgentName());
        tvAgentInfo.setText(agent.getAgentDescr());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yzy_details;
    }

    @Override
    public String getTitleText() {
        // The initial title, shown until bindDetails sets one built from the star's name.
        return "简介";
    }

}
