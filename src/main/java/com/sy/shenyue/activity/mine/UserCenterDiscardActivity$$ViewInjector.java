/*
 * Binds the views of a user profile screen to fields of UserCenterDiscardActivity and routes their
 * clicks to methods on that activity. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. For clickable
 * views it also attaches an anonymous OnClickListener that forwards to a target method. reset
 * undoes only the field half: it sets every field inject assigned back to null, in the same order.
 * The activity has to call inject once its layout exists and before it reads any of these fields,
 * and after reset those fields read null again.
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
 * Holds only static methods and keeps no state of its own; the target activity owns every bound
 * reference, so the same code serves any number of activity instances.
 */
public class UserCenterDiscardActivity$$ViewInjector {
    /**
     * source is the object the Finder searches, such as the activity or a root view, and the
     * Finder decides how each lookup is done. Each findRequiredView call throws when its id is
     * absent, and the description string passed with it only feeds that error message. Nothing is
     * rolled back, so a lookup failing partway leaves the earlier fields set and the earlier
     * listeners attached. target is final so the anonymous listeners can capture it, and they keep
     * that activity reachable for as long as the views hold them.
     */
    public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.UserCenterDiscardActivity target, Object source) {
        // Reused for every view that needs both a field and a listener; each lookup result is held
        // here only until its listener has been set.
        View view;
        // The listener ignores the clicked view and calls the no-argument onCoverClicked, so that
        // method gets no way to tell where the click came from; this is the only view routed to
        // it.
        view = finder.findRequiredView(source, R.id.ivBigUserInfo, "field 'ivBigUserInfo' and method 'ivBigUserInfo'");
        target.ivBigUserInfo = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onCoverClicked();
                    }
                });
        // Plain field bindings: if the layout puts a different widget type under one of these ids,
        // the cast fails here with ClassCastException rather than later where the field is used.
        target.vipIcon = (ImageView) finder.findRequiredView(source, R.id.vipIcon, "field 'vipIcon'");
        target.vipCircle = (ImageView) finder.findRequiredView(source, R.id.vipCircle, "field 'vipCircle'");
        // Unlike the cover image, this listener passes the clicked view on, so userIcon receives
        // the same ImageView that was just stored in the field.
        view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'userIcon'");
        target.userIcon = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.userIcon(v);
                    }
                });
        // Display-only text and icons: they get a field but no listener, so tapping them does
        // nothing through this binding.
        target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.ivIdentity = (ImageView) finder.findRequiredView(source, R.id.ivIdentity, "field 'ivIdentity'");
        target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
        target.ivCar = (ImageView) finder.findRequiredView(source, R.id.ivCar, "field 'ivCar'");
        target.llGender = (LinearLayout) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
        target.ivGender = (ImageView) finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
        target.tvAge = (TextView) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
        // tvHeight, tvWeight, tvBaseOccupation, tvBaseFeeling, tvBaseAdress and tvBaseIncome all
        // forward to onInfoItemClicked with the clicked view. The view argument is the only thing
        // that tells the six apart, so adding another editable item here needs a matching case
        // wherever that method branches on the view.
        view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight' and method 'changeBaseInfo'");
        target.tvHeight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInfoItemClicked(v);
                    }
                });
        // Same routing as tvHeight; only the view passed as v differs.
        view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight' and method 'changeBaseInfo'");
        target.tvWeight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInfoItemClicked(v);
                    }
                });
        // These labels are bound without listeners, so they are only written to by the activity.
        target.tvUserSgin = (TextView) finder.findRequiredView(source, R.id.tvUserSgin, "field 'tvUserSgin'");
        target.tvNamicNum = (TextView) finder.findRequiredView(source, R.id.tvNamicNum, "field 'tvNamicNum'");
        target.tvBaseID = (TextView) finder.findRequiredView(source, R.id.tvBaseID, "field 'tvBaseID'");
        target.tvBaseXingZuo = (TextView) finder.findRequiredView(source, R.id.tvBaseXingZuo, "field 'tvBaseXingZuo'");
        // The third of the six info items sharing onInfoItemClicked.
        view = finder.findRequiredView(source, R.id.tvBaseOccupation, "field 'tvBaseOccupation' and method 'changeBaseInfo'");
        target.tvBaseOccupation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInfoItemClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvBaseFeeling, "field 'tvBaseFeeling' and method 'changeBaseInfo'");
        target.tvBaseFeeling = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInfoItemClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvBaseAdress, "field 'tvBaseAdress' and method 'changeBaseInfo'");
        target.tvBaseAdress = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInfoItemClicked(v);
                    }
                });
        // The last of the six info items; all six listeners are separate objects but call the same
        // target method.
        view = finder.findRequiredView(source, R.id.tvBaseIncome, "field 'tvBaseIncome' and method 'changeBaseInfo'");
        target.tvBaseIncome = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInfoItemClicked(v);
                    }
                });
        // Bound as a RecyclerView; the cast requires the layout to use RecyclerView or a subclass
        // for this id.
        target.rvMyTaskList = (RecyclerView) finder.findRequiredView(source, R.id.rvMyTaskList, "field 'rvMyTaskList'");
        // llMyAlbum and llSecretAlbum share onSelectClicked, which receives the tapped layout as
        // its only way to tell the two apart.
        view = finder.findRequiredView(source, R.id.llMyAlbum, "field 'llMyAlbum' and method 'onSelectClicked'");
        target.llMyAlbum = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onSelectClicked(v);
                    }
                });
        // The album, invite, authentication and tab labels get fields only; clicks on them are not
        // wired here.
        target.tvMyAlbum = (TextView) finder.findRequiredView(source, R.id.tvMyAlbum, "field 'tvMyAlbum'");
        target.tvMyInvite = (TextView) finder.findRequiredView(source, R.id.tvMyInvite, "field 'tvMyInvite'");
        target.tvMyAuthentication = (TextView) finder.findRequiredView(source, R.id.tvMyAuthentication, "field 'tvMyAuthentication'");
        target.tvMyTab = (TextView) finder.findRequiredView(source, R.id.tvMyTab, "field 'tvMyTab'");
        // No cast on this line, so any View under this id fits; the field's declared type has to
        // accept a plain View for the assignment to compile.
        target.vwMyAlbum = finder.findRequiredView(source, R.id.vwMyAlbum, "field 'vwMyAlbum'");
        view = finder.findRequiredView(source, R.id.llSecretAlbum, "field 'llSecretAlbum' and method 'onSelectClicked'");
        target.llSecretAlbum = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onSelectClicked(v);
                    }
                });
        target.tvSecretAlbum = (TextView) finder.findRequiredView(source, R.id.tvSecretAlbum, "field 'tvSecretAlbum'");
        // Like vwMyAlbum, bound as a plain View with no cast.
        target.vwSecretAlbum = finder.findRequiredView(source, R.id.vwSecretAlbum, "field 'vwSecretAlbum'");
        target.dynamicRV = (RecyclerView) finder.findRequiredView(source, R.id.dynamicRV, "field 'dynamicRV'");
        // Custom widget from the app's own widget package; the cast succeeds only if the layout
        // declares this exact class or a subclass for the id.
        target.viewpagerCommonPhtot = (WrapContentHeightViewPager) finder.findRequiredView(source, R.id.viewpagerCommonPhtot, "field 'viewpagerCommonPhtot'");
        target.lyDotsCommonPhtot = (LinearLayout) finder.findRequiredView(source, R.id.lyDotsCommonPhtot, "field 'lyDotsCommonPhtot'");
        target.rlCommonPhtot = (RelativeLayout) finder.findRequiredView(source, R.id.rlCommonPhtot, "field 'rlCommonPhtot'");
        // The private photo pager mirrors the common one above: pager, dots container and wrapping
        // layout, each bound by field only.
        target.viewpagerPrivatePhtot = (WrapContentHeightViewPager) finder.findRequiredView(source, R.id.viewpagerPrivatePhtot, "field 'viewpagerPrivatePhtot'");
        target.lyDotsPrivatePhtot = (LinearLayout) finder.findRequiredView(source, R.id.lyDotsPrivatePhtot, "field 'lyDotsPrivatePhtot'");
        target.rlPrivatePhtot = (RelativeLayout) finder.findRequiredView(source, R.id.rlPrivatePhtot, "field 'rlPrivatePhtot'");
        target.llView1 = (LinearLayout) finder.findRequiredView(source, R.id.llView1, "field 'llView1'");
        target.rlView3 = (RelativeLayout) finder.findRequiredView(source, R.id.rlView3, "field 'rlView3'");
        target.ivMoreAlbum = (ImageView) finder.findRequiredView(source, R.id.ivMoreAlbum, "field 'ivMoreAlbum'");
        // The layout is both stored and clickable, and the listener hands the clicked view to the
        // target method of the same name.
        view = finder.findRequiredView(source, R.id.lyDynamic, "field 'lyDynamic' and method 'lyDynamic'");
        target.lyDynamic = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.lyDynamic(v);
                    }
                });
        // Bound by field only, unlike the lyDynamic layout just above it.
        target.ivView1 = (ImageView) finder.findRequiredView(source, R.id.ivView1, "field 'ivView1'");
        // Click goes to the no-argument onInviteClicked; the view v is dropped.
        view = finder.findRequiredView(source, R.id.llMyPullInvitation, "field 'llMyPullInvitation' and method 'llMyPullInvitation'");
        target.llMyPullInvitation = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onInviteClicked();
                    }
                });
        // Forwards the clicked TextView to tvMoreComment on the target.
        view = finder.findRequiredView(source, R.id.tvMoreComment, "field 'tvMoreComment' and method 'tvMoreComment'");
        target.tvMoreComment = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.tvMoreComment(v);
                    }
                });
        // The back icon's listener calls onBackClicked with no arguments.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onBackClicked();
                    }
                });
        // The follow icon's listener calls onFollowClicked with no arguments, so that method works
        // from activity state rather than from the clicked view.
        view = finder.findRequiredView(source, R.id.imgFollow, "field 'imgFollow' and method 'imgFollow'");
        target.imgFollow = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onFollowClicked();
                    }
                });
        // TagGroup comes from the taggroup library; these three are bound by field only, and
        // clicks on the tags themselves are not wired here.
        target.mineTag = (TagGroup) finder.findRequiredView(source, R.id.mineTag, "field 'mineTag'");
        target.iLikeTag = (TagGroup) finder.findRequiredView(source, R.id.iLikeTag, "field 'iLikeTag'");
        target.ExpectTag = (TagGroup) finder.findRequiredView(source, R.id.ExpectTag, "field 'ExpectTag'");
        target.rvCommentList = (RecyclerView) finder.findRequiredView(source, R.id.rvCommentList, "field 'rvCommentList'");
        target.rvGiftBox = (RecyclerView) finder.findRequiredView(source, R.id.rvGiftBox, "field 'rvGiftBox'");
        target.llUserCenterBottom = (LinearLayout) finder.findRequiredView(source, R.id.llUserCenterBottom, "field 'llUserCenterBottom'");
        // The edit icon's click reaches onEditClicked with no view argument.
        view = finder.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'ivEdit'");
        target.ivEdit = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onEditClicked();
                    }
                });
        // Custom scroll container from the app's widget package, bound by field only; a different
        // class under this id fails the cast here.
        target.userCenterAll = (PullToZoomScrollView) finder.findRequiredView(source, R.id.userCenterAll, "field 'userCenterAll'");
        // The photo layout forwards its clicked view to rlPhoto on the target.
        view = finder.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto' and method 'rlPhoto'");
        target.rlPhoto = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.rlPhoto(v);
                    }
                });
        target.tvMyAlbumLayout = (TextView) finder.findRequiredView(source, R.id.tvMyAlbumLayout, "field 'tvMyAlbumLayout'");
        target.tvSecretAlbumLayout = (TextView) finder.findRequiredView(source, R.id.tvSecretAlbumLayout, "field 'tvSecretAlbumLayout'");
        // The ivMore icon's click calls onShareClicked, not a method named after the field.
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'ivMore'");
        target.ivMore = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onShareClicked();
                    }
                });
        // Display-only fields again, bound without listeners.
        target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        // ivYueTa, llTalk and llGift all go to selectBottomClicked with the clicked view. Of those
        // three, only ivYueTa is also kept in a field.
        view = finder.findRequiredView(source, R.id.ivYueTa, "field 'ivYueTa' and method 'selectBottomClicked'");
        target.ivYueTa = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.selectBottomClicked(v);
                    }
                });
        // The three auth type labels and their icons are bound for display; the clickable rows for
        // them are wired further down without fields.
        target.tvIDAuType = (TextView) finder.findRequiredView(source, R.id.tvIDAuType, "field 'tvIDAuType'");
        target.tvCarAuType = (TextView) finder.findRequiredView(source, R.id.tvCarAuType, "field 'tvCarAuType'");
        target.tvVideoAuType = (TextView) finder.findRequiredView(source, R.id.tvVideoAuType, "field 'tvVideoAuType'");
        target.imgId = (ImageView) finder.findRequiredView(source, R.id.imgId, "field 'imgId'");
        target.imgCar = (ImageView) finder.findRequiredView(source, R.id.imgCar, "field 'imgCar'");
        target.imgVideo = (ImageView) finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
        target.imgVideoBg = (ImageView) finder.findRequiredView(source, R.id.imgVideoBg, "field 'imgVideoBg'");
        target.tvConstellation = (TextView) finder.findRequiredView(source, R.id.tvConstellation, "field 'tvConstellation'");
        target.tvEmptyDecribe = (TextView) finder.findRequiredView(source, R.id.tvEmptyDecribe, "field 'tvEmptyDecribe'");
        // Containers and lists for the profile sections, bound by field only.
        target.llBaseInfo = (LinearLayout) finder.findRequiredView(source, R.id.llBaseInfo, "field 'llBaseInfo'");
        target.rvBaseInfo = (RecyclerView) finder.findRequiredView(source, R.id.rvBaseInfo, "field 'rvBaseInfo'");
        target.llAboutMe = (LinearLayout) finder.findRequiredView(source, R.id.llAboutMe, "field 'llAboutMe'");
        target.llILike = (LinearLayout) finder.findRequiredView(source, R.id.llILike, "field 'llILike'");
        target.llExpectTa = (LinearLayout) finder.findRequiredView(source, R.id.llExpectTa, "field 'llExpectTa'");
        // Last field binding in inject; every field from here up is cleared again in reset.
        target.tvGiftEmptyNotice = (TextView) finder.findRequiredView(source, R.id.tvGiftEmptyNotice, "field 'tvGiftEmptyNotice'");
        // From here on, each view gets a listener but no field: rlGift, llMineTagLayout, llTalk,
        // llGift, llIDAu, llVideoAu and llCarAu are looked up only to attach a click handler. The
        // lookup is still required and throws if the id is missing. Because no field holds these
        // views, reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rlGift, "method 'rlGift'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onGiftBoxClicked();
                    }
                });
        // The tag section's click calls onEditTagClicked with no arguments.
        view = finder.findRequiredView(source, R.id.llMineTagLayout, "method 'llMineTagLayout'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.onEditTagClicked();
                    }
                });
        // Same selectBottomClicked target as ivYueTa, but this view is not stored.
        view = finder.findRequiredView(source, R.id.llTalk, "method 'selectBottomClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.selectBottomClicked(v);
                    }
                });
        // The third view routed to selectBottomClicked; the method sees this LinearLayout as v.
        view = finder.findRequiredView(source, R.id.llGift, "method 'selectBottomClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.selectBottomClicked(v);
                    }
                });
        // llIDAu, llVideoAu and llCarAu share selectAuClicked, which has only the passed view to
        // tell the three rows apart.
        view = finder.findRequiredView(source, R.id.llIDAu, "method 'selectAuClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.selectAuClicked(v);
                    }
                });
        // Second of the three rows handled by selectAuClicked.
        view = finder.findRequiredView(source, R.id.llVideoAu, "method 'selectAuClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.selectAuClicked(v);
                    }
                });
        // Third and last listener attached by inject.
        view = finder.findRequiredView(source, R.id.llCarAu, "method 'selectAuClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      target.selectAuClicked(v);
                    }
                });
    }

    /**
     * Clears every field inject assigned so the activity drops its view references. It detaches no
     * listeners, so a later click still reaches target while these fields read null. The seven
     * listener-only views bound at the end of inject are untouched. Because it only writes nulls,
     * it also runs without error on a target that was never injected.
     */
    public static void reset(com.sy.shenyue.activity.mine.UserCenterDiscardActivity target) {
        // Fields are cleared in the same order inject assigned them, which keeps the two lists
        // easy to compare.
        target.ivBigUserInfo = null;
        target.vipIcon = null;
        target.vipCircle = null;
        target.userIcon = null;
        target.userName = null;
        target.ivIdentity = null;
        target.ivVideo = null;
        target.ivCar = null;
        target.llGender = null;
        target.ivGender = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvUserSgin = null;
        target.tvNamicNum = null;
        target.tvBaseID = null;
        target.tvBaseXingZuo = null;
        target.tvBaseOccupation = null;
        target.tvBaseFeeling = null;
        target.tvBaseAdress = null;
        target.tvBaseIncome = null;
        // The RecyclerView reference is dropped, but nothing here clears its adapter or other
        // state set on it elsewhere.
        target.rvMyTaskList = null;
        target.llMyAlbum = null;
        target.tvMyAlbum = null;
        target.tvMyInvite = null;
        target.tvMyAuthentication = null;
        target.tvMyTab = null;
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
        target.llView1 = null;
        target.rlView3 = null;
        target.ivMoreAlbum = null;
        target.lyDynamic = null;
        target.ivView1 = null;
        target.llMyPullInvitation = null;
        target.tvMoreComment = null;
        target.ivBack = null;
        target.imgFollow = null;
        target.mineTag = null;
        target.iLikeTag = null;
        target.ExpectTag = null;
        target.rvCommentList = null;
        target.rvGiftBox = null;
        target.llUserCenterBottom = null;
        target.ivEdit = null;
        target.userCenterAll = null;
        target.rlPhoto = null;
        target.tvMyAlbumLayout = null;
        target.tvSecretAlbumLayout = null;
        target.ivMore = null;
        target.tvDistance = null;
        target.ivYueTa = null;
        target.tvIDAuType = null;
        target.tvCarAuType = null;
        target.tvVideoAuType = null;
        target.imgId = null;
        target.imgCar = null;
        target.imgVideo = null;
        target.imgVideoBg = null;
        target.tvConstellation = null;
        target.tvEmptyDecribe = null;
        target.llBaseInfo = null;
        target.rvBaseInfo = null;
        target.llAboutMe = null;
        target.llILike = null;
        target.llExpectTa = null;
        // Mirrors the last field binding in inject. A field added to inject needs a matching line
        // here, or its view stays referenced after reset.
        target.tvGiftEmptyNotice = null;
    }
}
