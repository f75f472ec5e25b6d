/*
 * Connects a UserCenterActivity to the views of its inflated layout through ButterKnife. inject
 * runs once per layout: for each id it asks the Finder for the view inside source, casts it to the
 * field's declared type and stores it on the activity. For ids bound to a method, it also attaches
 * a click listener that calls back into the activity. Some handlers are shared by several views,
 * so those callbacks pass on the clicked view. reset is the counterpart for teardown: it nulls
 * every field inject filled, but it leaves the listeners attached.
 */
package com.sy.shenyue.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.PullToZoomScrollView;
import com.sy.shenyue.widget.WrapContentHeightViewPager;

import me.gujun.android.taggroup.TagGroup;

/**
 * Holds no state of its own; both entry points are static and work only on the activity passed to
 * them.
 */
public class UserCenterActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so any id missing from the layout makes ButterKnife
     * throw, and the quoted description names the field or method that needed it. Because the
     * lookups run in order, a failure leaves the fields before it set and those after it null.
     * source is the object the Finder searches, and target receives the fields and the callbacks.
     */
    public static void inject(ButterKnife.Finder finder, final UserCenterActivity target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own findRequiredView and before the next assignment replaces the reference.
        View view;
        // The cast on the next line assumes the layout declares an ImageView under this id. A
        // different widget type there would fail with a ClassCastException when inject runs, not
        // when the layout is built.
        view = finder.findRequiredView(source, R.id.ivBigUserInfo, "field 'ivBigUserInfo' and method 'ivBigUserInfo'");
        target.ivBigUserInfo = (ImageView) view;
        // The anonymous listener captures the final target, so each click goes to the activity
        // that was injected, not to whichever object calls inject later.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        // The no-argument form is used here, so the clicked view is discarded and
                        // ivBigUserInfo() cannot tell where the click came from.
                        target.ivBigUserInfo();
                    }
                });
        // The same view serves as both a stored field and a click source.
        view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
        target.userIcon = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        // Unlike the big-image handler above, this callback passes the clicked
                        // view p0 on to userIcon.
                        target.userIcon(p0);
                    }
                });
        // From here on, most ids are bound only to fields. These views get a reference stored on
        // the activity but no listener, so taps on them do nothing unless the activity adds a
        // listener itself.
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
        target.ivIdentity = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
        target.ivVideo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        target.ivCar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
        target.llGender = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
        target.ivGender = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        target.tvAge = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvHeightAndWeight, "field 'tvHeightAndWeight'");
        target.tvHeightAndWeight = (TextView) view;
        // The field and id names are used as they stand; a rename must change the layout id, the
        // field and the reset line together.
        view = finder.findRequiredView(source, R.id.tvUserSgin, "field 'tvUserSgin'");
        target.tvUserSgin = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvNamicNum, "field 'tvNamicNum'");
        target.tvNamicNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvToLearn, "field 'tvToLearn'");
        target.tvToLearn = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvGoodAt, "field 'tvGoodAt'");
        target.tvGoodAt = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBaseID, "field 'tvBaseID'");
        target.tvBaseID = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBaseXingZuo, "field 'tvBaseXingZuo'");
        target.tvBaseXingZuo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBaseOccupation, "field 'tvBaseOccupation'");
        target.tvBaseOccupation = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBaseFeeling, "field 'tvBaseFeeling'");
        target.tvBaseFeeling = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBaseAdress, "field 'tvBaseAdress'");
        target.tvBaseAdress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBaseIncome, "field 'tvBaseIncome'");
        target.tvBaseIncome = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvTaskNum, "field 'tvTaskNum'");
        target.tvTaskNum = (TextView) view;
        // This is stored as a RecyclerView; its adapter and layout manager have to be supplied by
        // the activity after inject returns.
        view = finder.findRequiredView(source, R.id.rvMyTaskList, "field 'rvMyTaskList'");
        target.rvMyTaskList = (RecyclerView) view;
        // llMyAlbum and llSecretAlbum both route to onSelectClicked. The view argument is the only
        // thing that tells the two taps apart inside that shared handler.
        view = finder.findRequiredView(source, R.id.llMyAlbum, "field 'llMyAlbum' and method 'onSelectClicked'");
        target.llMyAlbum = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.onSelectClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvMyAlbum, "field 'tvMyAlbum'");
        target.tvMyAlbum = (TextView) view;
        // No cast is applied, so vwMyAlbum can be any View subclass in the layout; vwSecretAlbum
        // below works the same way.
        view = finder.findRequiredView(source, R.id.vwMyAlbum, "field 'vwMyAlbum'");
        target.vwMyAlbum = view;
        // This is the second view wired to onSelectClicked; its listener is identical to the one
        // on llMyAlbum except for the view it is attached to.
        view = finder.findRequiredView(source, R.id.llSecretAlbum, "field 'llSecretAlbum' and method 'onSelectClicked'");
        target.llSecretAlbum = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.onSelectClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvSecretAlbum, "field 'tvSecretAlbum'");
        target.tvSecretAlbum = (TextView) view;
        view = finder.findRequiredView(source, R.id.vwSecretAlbum, "field 'vwSecretAlbum'");
        target.vwSecretAlbum = view;
        view = finder.findRequiredView(source, R.id.dynamicRV, "field 'dynamicRV'");
        target.dynamicRV = (RecyclerView) view;
        // These casts need the custom WrapContentHeightViewPager class, not a plain ViewPager,
        // under both photo pager ids. A layout using the stock pager would throw here.
        view = finder.findRequiredView(source, R.id.viewpagerCommonPhtot, "field 'viewpagerCommonPhtot'");
        target.viewpagerCommonPhtot = (WrapContentHeightViewPager) view;
        view = finder.findRequiredView(source, R.id.lyDotsCommonPhtot, "field 'lyDotsCommonPhtot'");
        target.lyDotsCommonPhtot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rlCommonPhtot, "field 'rlCommonPhtot'");
        target.rlCommonPhtot = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.viewpagerPrivatePhtot, "field 'viewpagerPrivatePhtot'");
        target.viewpagerPrivatePhtot = (WrapContentHeightViewPager) view;
        view = finder.findRequiredView(source, R.id.lyDotsPrivatePhtot, "field 'lyDotsPrivatePhtot'");
        target.lyDotsPrivatePhtot = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rlPrivatePhtot, "field 'rlPrivatePhtot'");
        target.rlPrivatePhtot = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.llUserName, "field 'llUserName'");
        target.llUserName = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.llView1, "field 'llView1'");
        target.llView1 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rlView3, "field 'rlView3'");
        target.rlView3 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ivMoreAlbum, "field 'ivMoreAlbum'");
        target.ivMoreAlbum = (ImageView) view;
        // lyDynamic is both stored and clickable, and its handler receives the clicked view.
        view = finder.findRequiredView(source, R.id.lyDynamic, "field 'lyDynamic' and method 'lyDynamic'");
        target.lyDynamic = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.lyDynamic(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivView1, "field 'ivView1'");
        target.ivView1 = (ImageView) view;
        // Like ivBigUserInfo and ivBack, this handler takes no argument, so each of them belongs
        // to exactly one view.
        view = finder.findRequiredView(source, R.id.llMyPullInvitation, "field 'llMyPullInvitation' and method 'llMyPullInvitation'");
        target.llMyPullInvitation = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.llMyPullInvitation();
                    }
                });
        // tvMoreComment is a TextView that also acts as a button; its handler gets the view.
        view = finder.findRequiredView(source, R.id.tvMoreComment, "field 'tvMoreComment' and method 'tvMoreComment'");
        target.tvMoreComment = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.tvMoreComment(p0);
                    }
                });
        // ivBack is bound to a single-purpose handler with no view argument.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.ivBack();
                    }
                });
        view = finder.findRequiredView(source, R.id.imgFollow, "field 'imgFollow'");
        target.imgFollow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow'");
        target.tvFollow = (TextView) view;
        // llFollow is the only one of the four views wired to selectBottomClicked that is also
        // stored as a field. llYueTa, llTalk and llGift further down are bound only for the click.
        view = finder.findRequiredView(source, R.id.llFollow, "field 'llFollow' and method 'selectBottomClicked'");
        target.llFollow = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        // The clicked view is forwarded so that selectBottomClicked, which is
                        // shared by four views, can tell which one fired.
                        target.selectBottomClicked(p0);
                    }
                });
        // Both tag fields must be the TagGroup widget from the taggroup library, because the casts
        // fail for any other class.
        view = finder.findRequiredView(source, R.id.mineTag, "field 'mineTag'");
        target.mineTag = (TagGroup) view;
        view = finder.findRequiredView(source, R.id.likeTag, "field 'likeTag'");
        target.likeTag = (TagGroup) view;
        view = finder.findRequiredView(source, R.id.rvCommentList, "field 'rvCommentList'");
        target.rvCommentList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rvGiftBox, "field 'rvGiftBox'");
        target.rvGiftBox = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.llUserCenterBottom, "field 'llUserCenterBottom'");
        target.llUserCenterBottom = (LinearLayout) view;
        // ivEdit is a single-view handler with no argument.
        view = finder.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'ivEdit'");
        target.ivEdit = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.ivEdit();
                    }
                });
        // Four ImageViews, ivIdentityAu, ivPhoneAu, ivVideoAu and ivCarAu, share selectAuClicked.
        // Each listener passes its own view, and that view is the only argument telling the four
        // calls apart.
        view = finder.findRequiredView(source, R.id.ivIdentityAu, "field 'ivIdentityAu' and method 'selectAuClicked'");
        target.ivIdentityAu = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectAuClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivPhoneAu, "field 'ivPhoneAu' and method 'selectAuClicked'");
        target.ivPhoneAu = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectAuClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivVideoAu, "field 'ivVideoAu' and method 'selectAuClicked'");
        target.ivVideoAu = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectAuClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivCarAu, "field 'ivCarAu' and method 'selectAuClicked'");
        target.ivCarAu = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectAuClicked(p0);
                    }
                });
        // The four matching TextViews are stored only. They are not clickable through this class,
        // so a tap on the text does not reach selectAuClicked.
        view = finder.findRequiredView(source, R.id.tvIdentityAu, "field 'tvIdentityAu'");
        target.tvIdentityAu = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvPhoneAu, "field 'tvPhoneAu'");
        target.tvPhoneAu = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvVideoAu, "field 'tvVideoAu'");
        target.tvVideoAu = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvCarAu, "field 'tvCarAu'");
        target.tvCarAu = (TextView) view;
        // userCenterAll must be the custom PullToZoomScrollView, and the cast enforces that.
        view = finder.findRequiredView(source, R.id.userCenterAll, "field 'userCenterAll'");
        target.userCenterAll = (PullToZoomScrollView) view;
        // rlPhoto is both stored and bound to rlPhoto(View).
        view = finder.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto' and method 'rlPhoto'");
        target.rlPhoto = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.rlPhoto(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvMyAlbumLayout, "field 'tvMyAlbumLayout'");
        target.tvMyAlbumLayout = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSecretAlbumLayout, "field 'tvSecretAlbumLayout'");
        target.tvSecretAlbumLayout = (TextView) view;
        // ivMore uses the no-argument handler form.
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'ivMore'");
        target.ivMore = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.ivMore();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivGiftBoxArrow, "field 'ivGiftBoxArrow'");
        target.ivGiftBoxArrow = (ImageView) view;
        // This id is bound only to a method, so the activity keeps no reference to it and reset
        // does not touch it; the "method 'selectBottomClicked'" description reflects that. The
        // lookup is still required, so the layout must contain llYueTa.
        view = finder.findRequiredView(source, R.id.llYueTa, "method 'selectBottomClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectBottomClicked(p0);
                    }
                });
        // llTalk is handled the same way as llYueTa: listener only, no field, same shared handler.
        view = finder.findRequiredView(source, R.id.llTalk, "method 'selectBottomClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectBottomClicked(p0);
                    }
                });
        // llGift is the last listener-only binding; with llFollow, llYueTa and llTalk it makes
        // four views routed to selectBottomClicked.
        view = finder.findRequiredView(source, R.id.llGift, "method 'selectBottomClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                            ) {
                        target.selectBottomClicked(p0);
                    }
                });
    }

    /**
     * Clears exactly the fields that inject assigned, in the same order, so the activity no longer
     * holds the old views. It performs no lookups and cannot throw on a missing id, and it leaves
     * every click listener attached to its view.
     */
    public static void reset(UserCenterActivity target) {
        // Each assignment here mirrors a target field set in inject. A field added there must also
        // be added here, or it keeps the old view after reset.
        target.ivBigUserInfo = null;
        target.userIcon = null;
        target.userName = null;
        target.ivIdentity = null;
        target.ivVideo = null;
        target.ivCar = null;
        target.llGender = null;
        target.ivGender = null;
        target.tvAge = null;
        target.tvHeightAndWeight = null;
        target.tvUserSgin = null;
        target.tvNamicNum = null;
        target.tvToLearn = null;
        target.tvGoodAt = null;
        target.tvBaseID = null;
        target.tvBaseXingZuo = null;
        target.tvBaseOccupation = null;
        target.tvBaseFeeling = null;
        target.tvBaseAdress = null;
        target.tvBaseIncome = null;
        target.tvTaskNum = null;
        target.rvMyTaskList = null;
        target.llMyAlbum = null;
        target.tvMyAlbum = null;
        // vwMyAlbum and vwSecretAlbum are cleared like the rest, even though they were stored
        // without a cast.
        target.vwMyAlbum = null;
        target.llSecretAlbum = null;
        target.tvSecretAlbum = null;
        target.vwSecretAlbum = null;
        target.dynamicRV = null;
        target.viewpagerCommonPhtot = null;
        target.lyDotsCommonPhtot = null;
        target.rlCommonPhtot = null;
        target.viewpagerPrivatePhtot = null;
        target.lyDotsPrivatePhtot = null;
        target.rlPrivatePhtot = null;
        target.llUserName = null;
        target.llView1 = null;
        target.rlView3 = null;
        target.ivMoreAlbum = null;
        target.lyDynamic = null;
        target.ivView1 = null;
        target.llMyPullInvitation = null;
        target.tvMoreComment = null;
        target.ivBack = null;
        target.imgFollow = null;
        target.tvFollow = null;
        target.llFollow = null;
        target.mineTag = null;
        target.likeTag = null;
        target.rvCommentList = null;
        target.rvGiftBox = null;
        target.llUserCenterBottom = null;
        target.ivEdit = null;
        target.ivIdentityAu = null;
        target.ivPhoneAu = null;
        target.ivVideoAu = null;
        target.ivCarAu = null;
        target.tvIdentityAu = null;
        target.tvPhoneAu = null;
        target.tvVideoAu = null;
        target.tvCarAu = null;
        target.userCenterAll = null;
        target.rlPhoto = null;
        target.tvMyAlbumLayout = null;
        target.tvSecretAlbumLayout = null;
        target.ivMore = null;
        target.tvDistance = null;
        // The list ends with ivGiftBoxArrow, the last field inject stores. The method-only views
        // llYueTa, llTalk and llGift have no field, so nothing is cleared for them.
        target.ivGiftBoxArrow = null;
    }
}
