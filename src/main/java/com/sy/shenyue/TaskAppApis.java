/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method binds to one path
 * relative to the Retrofit instance's base URL and returns a Call that sends nothing until it is
 * executed or enqueued. Eight methods are GETs. Every other method is a form-encoded POST whose
 * @Field keys become the body. Only those annotation strings and the argument order reach the
 * server; the Java parameter names do not. Values go out as strings, and a null argument drops its
 * key from the request. The reply is converted into the declared response type by whatever
 * converter that instance carries.
 */
package com.sy.shenyue;

import com.sy.shenyue.vo.AddSincereOrderResponse;
import com.sy.shenyue.vo.AloneDetails;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.BlackListResponse;
import com.sy.shenyue.vo.BlannerListResponse;
import com.sy.shenyue.vo.CarBrandListList;
import com.sy.shenyue.vo.CarModelList;
import com.sy.shenyue.vo.CityListVo;
import com.sy.shenyue.vo.CommentCount;
import com.sy.shenyue.vo.CommunityComment;
import com.sy.shenyue.vo.DistrictListInfo;
import com.sy.shenyue.vo.DynamicDetailsInfo;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.DynamicInfoResponse;
import com.sy.shenyue.vo.DynamicListInfo;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.FriendsResponse;
import com.sy.shenyue.vo.GetTokenResponseVo;
import com.sy.shenyue.vo.GiftListResponse;
import com.sy.shenyue.vo.GoldFlowListVO;
import com.sy.shenyue.vo.GoldListResponse;
import com.sy.shenyue.vo.HomeMeetListResponse;
import com.sy.shenyue.vo.LatelyVisitorListResponse;
import com.sy.shenyue.vo.MoneyFlowListVO;
import com.sy.shenyue.vo.MyCouponListResponse;
import com.sy.shenyue.vo.MyGiftListResponse;
import com.sy.shenyue.vo.MyPageInfoResponse;
import com.sy.shenyue.vo.MyRepairSignInResponse;
import com.sy.shenyue.vo.MySignResponse;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.NotReadedCommentList;
import com.sy.shenyue.vo.OneTouchDetailsResponse;
import com.sy.shenyue.vo.OneTouchPullResponseVo;
import com.sy.shenyue.vo.OneTouchTaskListResponse;
import com.sy.shenyue.vo.OrderBad;
import com.sy.shenyue.vo.OrderDetailsInfo;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.OrderListInfo;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.OtherGiftBoxResponse;
import com.sy.shenyue.vo.PayApplyWithdrawalsListResponse;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDetails;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.vo.PsdStatusResponse;
import com.sy.shenyue.vo.RecommendFriendsListResponse;
import com.sy.shenyue.vo.RefreshLoginStatusResponse;
import com.sy.shenyue.vo.RegisterResVo;
import com.sy.shenyue.vo.RuleList;
import com.sy.shenyue.vo.SearchHotWordsResponse;
import com.sy.shenyue.vo.SelectObjListResponse;
import com.sy.shenyue.vo.ShareResponseVo;
import com.sy.shenyue.vo.ShopListPoiResponse;
import com.sy.shenyue.vo.SignInRecordResponse;
import com.sy.shenyue.vo.SincereDetails;
import com.sy.shenyue.vo.SincereListInfo;
import com.sy.shenyue.vo.SystemMessageResponseListVo;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.UserAccountResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserIm;
import com.sy.shenyue.vo.UserIsExistByMobileResponse;
import com.sy.shenyue.vo.UserPhotoList;
import com.sy.shenyue.vo.VersionVoResponse;
import com.sy.shenyue.vo.VideoClassfitionListResponse;
import com.sy.shenyue.vo.VideoCommendListResponse;
import com.sy.shenyue.vo.VideoConfigResponse;
import com.sy.shenyue.vo.VipListResponse;
import com.sy.shenyue.vo.WatchPrivatePhoto;
import com.sy.shenyue.vo.YzyArtistDetailResponse;
import com.sy.shenyue.vo.YzyArtistListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at runtime and checks each method's
 * annotations when that method is first used, or at creation if eager validation is on. A
 * malformed annotation therefore fails as a runtime exception, not a compile error. Each returned
 * Call can run only once; clone it to retry.
 */
public interface TaskAppApis {


    /**
     * The three end-task calls differ only in their path prefix and post the same uid and taskId
     * pair. Because both are plain Strings, a taskId from one family sent to another prefix still
     * compiles, so pick the method by the kind of task.
     */
    @FormUrlEncoded
    @POST("sincere/endTask")
    Call<BaseResponse> endSincereTask(@Field("uid") String uid, @Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("valuable/endTask")
    Call<BaseResponse> endValuableTask(@Field("uid") String uid, @Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("contact/endTask")
    Call<BaseResponse> endContactTask(@Field("uid") String uid, @Field("taskId") String taskId);

    /**
     * addImBlack and delImBlack post the same uid and toUid pair. Both parse into
     * UserAccountResponse, the same type getUserAccount returns.
     */
    @FormUrlEncoded
    @POST("my/addImBlack")
    Call<UserAccountResponse> addImBlack(@Field("uid") String uid, @Field("toUid") String toUid);

    @FormUrlEncoded
    @POST("my/delImBlack")
    Call<UserAccountResponse> delImBlack(@Field("uid") String uid, @Field("toUid") String toUid);

    /**
     * As with every paging field here, page is a String the caller formats, for example "1". A
     * null page leaves the key out of the body entirely instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("my/getImBlackList")
    Call<BlackListResponse> getImBlackList(@Field("uid") String uid, @Field("page") String page);

    /**
     * Takes only the order id, with no reason text. cancelApply and cancelOrder both send a
     * content field as well.
     */
    @FormUrlEncoded
    @POST("order/rejectCancel")
    Call<BaseResponse> rejectCancelOrder(@Field("uid") String uid, @Field("orderId")String orderId);

    /**
     * Posts the same uid and toUid pair as isWatchPrivatePhoto at the user/isWatchPrivatePhoto
     * path, which returns WatchPrivatePhoto where this call returns only BaseResponse.
     */
    @FormUrlEncoded
    @POST("user/buyWatchPrivatePhoto")
    Call<BaseResponse> buyWatchPrivatePhoto(@Field("uid") String uid, @Field("toUid") String toUid);

    /**
     * Sends the shared user under the key sharedUid. shareByType("shareUser", uid, taskId) reaches
     * the same share/shareUser path but sends a taskId key instead.
     */
    @FormUrlEncoded
    @POST("share/shareUser")
    Call<ShareResponseVo> shareUser(@Field("uid") String uid, @Field("sharedUid") String sharedUid);

    /**
     * Removes one visit entry named by toUid. deleteAllRecentVisits posts only uid to
     * user/delRecentVisitAll.
     */
    @FormUrlEncoded
    @POST("user/delRecentVisit")
    Call<BaseResponse> delRecentVisit(@Field("uid") String uid, @Field("toUid") String toUid);

    /**
     * One of the few POSTs with no uid. Only platform and versionCode are sent, both as strings,
     * so a numeric version must be formatted by the caller.
     */
    @FormUrlEncoded
    @POST("resource/checkVersion")
    Call<VersionVoResponse> checkVersion(@Field("platform") String platform,
                                                    @Field("versionCode") String versionCode);

    /**
     * Sends a type key alongside uid. checkOneToOneTaskCount posts to its own path with uid alone.
     */
    @FormUrlEncoded
    @POST("my/checkTaskCount")
    Call<BaseResponse> checkTaskCount(@Field("uid") String uid, @Field("type") String type);

    /**
     * Parses into the same MyCouponListResponse as getCouponList. price travels as a string, for
     * example "99.00", exactly as the caller formatted it.
     */
    @FormUrlEncoded
    @POST("my/getCouponByPrice")
    Call<MyCouponListResponse> getCouponByPrice(@Field("uid") String uid, @Field("price") String price);

    @FormUrlEncoded
    @POST("user/callOffThird")
    Call<BaseResponse> callOffThirdLogin(@Field("uid")String uid, @Field("platform")String platform);

    /**
     * toUid names the other user whose gift box is read. The result type differs from the
     * MyGiftListResponse that getMyReceivedGiftList returns.
     */
    @FormUrlEncoded
    @POST("gift/getGiftBox")
    Call<OtherGiftBoxResponse> getGiftBox(@Field("uid")String uid, @Field("toUid")String toUid);

    @FormUrlEncoded
    @POST("my/getMyReceiveGiftList")
    Call<MyGiftListResponse> getMyReceivedGiftList(@Field("uid")String uid, @Field("page")String page);

    /**
     * The path segment is spelled addContantOrder. That string is what the server routes on, so
     * the Java method name can change freely but the annotation text cannot.
     */
    @FormUrlEncoded
    @POST("order/addContantOrder")
    Call<BaseResponse> addContactOrder(@Field("uid") String uid, @Field("taskId") String taskId);

    /**
     * Sends no uid, only mobile and type. The same /n/ path segment appears on the other calls
     * made before or without a session, such as register, login and thirdLogin.
     */
    @FormUrlEncoded
    @POST("sms/n/register")
    Call<BaseResponse> sendRegisterSms(@Field("mobile")String mobile, @Field("type")String type);

    @FormUrlEncoded
    @POST("activity/one/uploadVideo")
    Call<BaseResponse> uploadOneActivityVideo(@Field("uid") String uid, @Field("videoUrl")String videoUrl);

    /**
     * getStar takes a single id and returns YzyArtistDetailResponse. getStarList pages with page
     * and limit and returns YzyArtistListResponse.
     */
    @FormUrlEncoded
    @POST("star/getStar")
    Call<YzyArtistDetailResponse> getStar(@Field("uid") String uid, @Field("id")String id);

    /**
     * Praises a comment by commentId, with uid first. setPraise praises a community post instead
     * and puts communityId before uid.
     */
    @FormUrlEncoded
    @POST("community/setCommentPraise")
    Call<BaseResponse> setCommentPraise(@Field("uid")String uid, @Field("commentId")String commentId);

    /**
     * A parameterless GET. Nothing but the path is sent, so any per-user filtering cannot come
     * from this call.
     */
    @GET("resource/getResourceGoldPriceList")
    Call<GoldListResponse> getGoldPriceList();

    @FormUrlEncoded
    @POST("user/recommendationUser")
    Call<RecommendFriendsListResponse> getRecommendedUsers(@Field("uid") String uid);

    /**
     * The first argument, whatever its Java name, fills the uid key. Each Boolean goes out as
     * "true" or "false", and a null Boolean omits that flag from the body.
     */
    @FormUrlEncoded
    @POST("user/deleteProve")
    Call<BaseResponse> deleteProve(@Field("uid") String offset,
                                                  @Field("delCarProve") Boolean delCarProve,
                                                  @Field("delIdProve") Boolean delIdProve,
                                                  @Field("delVideoProve") Boolean delVideoProve);


    /**
     * followUser and unfollowUser post the same uid and toUid keys to user/follow and
     * user/unfollow.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseResponse> followUser(@Field("uid") String uid, @Field("toUid") String toUid);
    /**
     * The third argument is sent under the key confirmCode.
     */
    @FormUrlEncoded
    @POST("order/startOrder")
    Call<BaseResponse> startOrder(@Field("uid") String uid, @Field("orderId") String orderId, @Field("confirmCode")String code);

    /**
     * Arguments are uid, type, orderId, content. cancelApply takes uid, content, orderId, and
     * because all are Strings a swapped call compiles and sends the id as text.
     */
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Call<BaseResponse> cancelOrder(@Field("uid") String uid, @Field("type") String type, @Field("orderId") String orderId, @Field("content")String content);
    /**
     * page and limit are separate strings, for example "2" and "20". status narrows the list
     * independently of type.
     */
    @FormUrlEncoded
    @POST("order/getOrderList")
    Call<OrderListInfo> getOrderList(@Field("uid") String uid, @Field("type") String type, @Field("status")String status, @Field("page") String page, @Field("limit")String limit);
    /**
     * tagIds and anonymous are single strings. Joining several tag ids into one value is left to
     * the caller before this call.
     */
    @FormUrlEncoded
    @POST("order/evaluateOrder")
    Call<BaseResponse> evaluateOrder(@Field("uid") String uid, @Field("number") String number, @Field("content") String content, @Field("tagIds") String tagIds, @Field("anonymous")String anonymous, @Field("orderId")String orderId);
    /**
     * Overlaps updateUserInfo on measurements, school, address, job and income. A null argument is
     * left out of the body, while an empty string is sent as an empty value.
     */
    @FormUrlEncoded
    @POST("user/updateUserBaseInfo")
    Call<BaseResponse> updateUserBaseInfo(@Field("uid") String uid, @Field("measurements") String measurements, @Field("school") String school, @Field("wxAccount") String wxAccount, @Field("address")String address, @Field("job")String job, @Field("income")String income);
    /**
     * Eight keys. lastLoginTime and top are sent as given, with no formatting done here.
     */
    @FormUrlEncoded
    @POST("user/n/getIndexUserList")
    Call<HomeMeetListResponse> getIndexUserList(@Field("uid")String uid, @Field("type")String type, @Field("gender")String gender, @Field("location")String location, @Field("page")String page, @Field("cityCode")String cityCode, @Field("lastLoginTime")String lastLoginTime,@Field("top")String top);
    /**
     * Nine independent keys, each omitted when null. Updating only a video therefore means passing
     * null for the id and car fields.
     */
    @FormUrlEncoded
    @POST("user/updateProve")
    Call<BaseResponse> updateProve(@Field("uid")String uid, @Field("idPicFront")String idPicFront, @Field("idPicBack")String idPicBack, @Field("carPic") String carPic, @Field("carId")String carId, @Field("carLogo")String carLogo, @Field("videoUrl")String videoUrl, @Field("videoPic")String videoPic, @Field("companyUrl")String companyUrl);
    /**
     * Returns DynamicInfoResponse rather than BaseResponse. photos, videoUrl and videoPic are each
     * one string per post.
     */
    @FormUrlEncoded
    @POST("community/addCommunity")
    Call<DynamicInfoResponse> addCommunity(@Field("uid")String uid, @Field("projectId")String projectId, @Field("content")String content, @Field("location")String location,@Field("address") String address, @Field("videoUrl")String videoUrl, @Field("videoPic")String videoPic, @Field("photos")String photos, @Field("videoFirst")String videoFirst, @Field("videoId")String videoId);
    /**
     * Unlike most calls here, starId comes first and uid second. minPrice and maxPrice are
     * separate strings the caller formats.
     */
    @FormUrlEncoded
    @POST("star/addStarOffer")
    Call<BaseResponse> addStarOffer(@Field("starId")String starId, @Field("uid")String uid, @Field("type")String type, @Field("descr")String descr, @Field("date") String date, @Field("minPrice")String minPrice, @Field("maxPrice") String maxPrice, @Field("company")String company, @Field("brand")String brand, @Field("contacts")String contacts, @Field("phone")String phone, @Field("weixin")String weixin);
    /**
     * Thirteen positional String arguments. The order must match the declaration exactly, since
     * the compiler cannot catch swapped values.
     */
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Call<BaseResponse> updateUserInfo(@Field("uid")String uid, @Field("avatar")String avatar, @Field("nickname")String nickname, @Field("birthday")String birthday, @Field("height")String height, @Field("weight")String weight, @Field("signature")String signature, @Field("emotion")String emotion, @Field("address")String address, @Field("job")String job, @Field("income")String income, @Field("measurements")String measurements, @Field("school")String school);
    /**
     * Fifteen positional Strings, sending both orderPrice and payPrice. Every method here that
     * sends a payPlatform key parses its reply into OrderVo; buyWxAccount does so wrapped in
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("order/addValuableOrder")
    Call<OrderVo> addValuableOrder(@Field("uid") String uid, @Field("taskId") String taskId, @Field("engagementTime")String engagementTime, @Field("projectId") String projectId, @Field("place")String place, @Field("address")String address, @Field("duration")String duration, @Field("orderPrice")String orderPrice, @Field("payPrice")String payPrice, @Field("toll")String toll, @Field("giftId")String giftId, @Field("giftNum")String giftNum, @Field("payPlatform")String payPlatform, @Field("onlyCode")String onlyCode, @Field("couponId")String couponId);
    /**
     * nickname comes first and uid third, unlike most calls. The tag fields myTag, taTag and
     * pleasedTag each go as one string.
     */
    @FormUrlEncoded
    @POST("user/updateUser")
    Call<BaseResponse> updateUser(@Field("nickname")String nickname,@Field("avatar")String avatar, @Field("uid")String uid, @Field("birthday")String birthday, @Field("height")String height, @Field("weight")String weight, @Field("signature")String signature, @Field("emotion")String emotion, @Field("constellation")String constellation, @Field("address")String address, @Field("job")String job, @Field("income")String income, @Field("wantToLearn")String wantToLearn, @Field("goodAt")String goodAt, @Field("myTag")String myTag, @Field("taTag")String taTag, @Field("pleasedTag")String pleasedTag);
    /**
     * Nineteen keys, including unit and online. The reply is parsed as OrderId, the same type
     * addSincereTask and addCollectionTask return.
     */
    @FormUrlEncoded
    @POST("valuable/addTask")
    Call<OrderId> addValuableTask(@Field("uid") String uid, @Field("location") String location, @Field("dateType")String dateType, @Field("maxTime") String maxTime, @Field("minTime")String minTime, @Field("genderRequirements")String genderRequirements, @Field("subject")String subject, @Field("descr")String descr, @Field("voiceUrl")String voiceUrl, @Field("voiceDuration")String voiceDuration, @Field("price")String price, @Field("isDrink")String isDrink, @Field("photos")String photos, @Field("projectIds")String projectIds, @Field("areaNames")String areaNames, @Field("online")String online, @Field("otherProject")String otherProject, @Field("videoUrl")String videoUrl, @Field("unit")String unit);
    /**
     * Twenty positional Strings. Because the reply is OrderVo, it falls among the payment-bearing
     * calls that send payPlatform.
     */
    @FormUrlEncoded
    @POST("oneToOne/addTask")
    Call<OrderVo> addOneToOneTask(@Field("uid") String uid, @Field("toUid") String toUid, @Field("taskTypeId")String taskTypeId, @Field("engagementTime") String engagementTime, @Field("place")String place, @Field("address")String address, @Field("location")String location, @Field("subject")String subject, @Field("descr")String descr, @Field("voiceUrl")String voiceUrl, @Field("voiceDuration")String voiceDuration, @Field("giftId")String giftId, @Field("giftNum")String giftNum, @Field("price")String price, @Field("photos")String photos, @Field("ruleIds")String ruleIds, @Field("payPlatform")String payPlatform, @Field("onlyCode")String onlyCode, @Field("couponId")String couponId, @Field("duration")String duration);
    /**
     * Twenty-one keys. The reply is OrderId, while addSincereOrder at order/addSincereOrder
     * returns AddSincereOrderResponse.
     */
    @FormUrlEncoded
    @POST("sincere/addTask")
    Call<OrderId> addSincereTask(@Field("uid") String uid, @Field("location") String location, @Field("place")String place, @Field("address") String address, @Field("dateType")String dateType, @Field("specifiedDate")String specifiedDate, @Field("beginTime")String beginTime, @Field("endTime")String endTime, @Field("genderRequirements")String genderRequirements, @Field("payType")String payType, @Field("peopleNum")String peopleNum, @Field("subject")String subject, @Field("descr")String descr, @Field("voiceUrl")String voiceUrl, @Field("voiceDuration")String voiceDuration, @Field("giftId")String giftId, @Field("giftNum")String giftNum, @Field("photos")String photos, @Field("ruleIds")String ruleIds, @Field("taskTypeId")String taskTypeId, @Field("otherTag")String otherTag);
    @GET("resource/getResourceVipPriceList")
    Call<VipListResponse> getVipPriceList();
    /**
     * Reads the unread comment count. updateNotReadedByUid posts the same single uid key to a
     * separate path, and getNotReadedCommentList pages through the entries.
     */
    @FormUrlEncoded
    @POST("community/getNotReadedCommentCount")
    Call<CommentCount> getNotReadedCommentCount(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("user/unfollow")
    Call<BaseResponse> unfollowUser(@Field("uid")String uid, @Field("toUid")String toUid);
    /**
     * Argument order is uid, content, orderId, which differs from cancelOrder.
     */
    @FormUrlEncoded
    @POST("order/cancelApply")
    Call<BaseResponse> cancelApply(@Field("uid")String uid, @Field("content")String content, @Field("orderId")String orderId);
    @FormUrlEncoded
    @POST("community/n/v2/{type}")
    Call<DynamicListInfo> getDynamicListByTypeV2(@Path("type")String type, @Field("uid")String uid, @Field("page")String page, @Field("limit")String limit);
    /**
     * Same {type} template under community/v2/ but without the /n/ segment, and with a toUid key
     * selecting whose posts are listed.
     */
    @FormUrlEncoded
    @POST("community/v2/{type}")
    Call<DynamicListInfo> getUserDynamicListV2(@Path("type")String type, @Field("uid")String uid, @Field("toUid")String toUid, @Field("page")String page, @Field("limit")String limit);
    /**
     * num is a string, for example "3". awardGift posts a similar set to gift/awardGift with
     * communityId in place of type and message.
     */
    @FormUrlEncoded
    @POST("gift/sendGift")
    Call<BaseResponse> sendGift(@Field("uid")String uid, @Field("toUid")String toUid, @Field("giftId")String giftId, @Field("num")String num, @Field("type")String type, @Field("message")String message);
    /**
     * The Java parameter keywords fills the singular keyword key. location comes before uid.
     */
    @FormUrlEncoded
    @POST("valuable/searchTaskList")
    Call<PreciousListInfo> searchValuableTasks(@Field("location") String location, @Field("uid") String uid, @Field("projectId") String projectId, @Field("keyword") String keywords, @Field("cityCode") String cityCode, @Field("updateTime") String updateTime, @Field("page") String page);
    /**
     * Seven setting flags, each a separate string key. A null flag is omitted rather than cleared.
     */
    @FormUrlEncoded
    @POST("my/updateUserSetting")
    Call<BaseResponse> updateUserSetting(@Field("uid") String uid, @Field("notDisturb") String notDisturb, @Field("voice") String voice, @Field("vibration") String vibration, @Field("message") String message, @Field("gift") String gift, @Field("engagement") String engagement, @Field("privacy") String privacy);
    /**
     * Java names differ from the keys: code fills checkCode, type fills platform, thirdAccout
     * fills openid, thirdKey fills unionid, and chanel fills the type key.
     */
    @FormUrlEncoded
    @POST("user/n/userIsExistByMobile")
    Call<UserIsExistByMobileResponse> checkUserExistByMobile(@Field("mobile") String mobile, @Field("checkCode") String code, @Field("platform") String type, @Field("openid") String thirdAccout, @Field("unionid") String thirdKey, @Field("location") String location, @Field("cityCode") String cityCode, @Field("type") String chanel, @Field("verifiedReason")String verifiedReason);
    /**
     * perpleNum fills the peopleNum key. The reply is OneTouchPullResponseVo rather than the
     * OrderId returned by the other add-task calls.
     */
    @FormUrlEncoded
    @POST("contact/addTask")
    Call<OneTouchPullResponseVo> addContactTask(@Field("uid") String uid, @Field("classification") String classification, @Field("place") String place, @Field("location") String location, @Field("genderRequirements") String genderRequirements, @Field("peopleNum") String perpleNum, @Field("specifiedDate") String specifiedDate, @Field("durationNew") String durationNew, @Field("isDrink") String isDrink, @Field("price") String price, @Field("descr") String descr, @Field("anonymous") String anonymous,@Field("unit")String unit);
    /**
     * Fifteen keys, starting with home and limit. Any filter passed as null is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("valuable/n/getIndexData")
    Call<PreciousListInfo> getValuableIndexData(@Field("home") String home, @Field("limit") String limit, @Field("uid") String uid, @Field("location") String location, @Field("cityCode") String cityCode, @Field("sortType") String sortType, @Field("gender") String gender, @Field("minPrice") String minPrice, @Field("maxPrice") String maxPrice, @Field("projectIds") String projectIds, @Field("page") String page, @Field("updateTime") String updateTime, @Field("createTime") String createTime, @Field("areaName")String areaName,@Field("unit")String unit);
    @GET("resource/getResourceCarBrandList")
    Call<CarBrandListList> getCarBrandList();
    /**
     * Posts only uid.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Call<BaseResponse> logout(@Field("uid")String uid);
    @GET("resource/getLocalAreaList")
    Call<DistrictListInfo> getLocalAreaList(@Query("location") String location, @Query("cityCode") String cityCode);
    /**
     * Shares the community/n/getCommentList path with getVideoCommentList. This variant sends no
     * uid, and its offset argument fills the page key. The reply is parsed as DynamicInfo.
     */
    @FormUrlEncoded
    @POST("community/n/getCommentList")
    Call<DynamicInfo> getCommunityCommentList(@Field("communityId")String communityId, @Field("page")String offset, @Field("limit")String limit);
    /**
     * The offset argument fills the page key, so it carries a page number as the server expects
     * it. type is one URL-encoded path segment.
     */
    @FormUrlEncoded
    @POST("community/n/{type}")
    Call<DynamicListInfo> getDynamicListByType(@Path("type")String type,@Field("uid")String uid, @Field("page")String offset, @Field("limit")String limit);
    /**
     * toCommentId and toUid travel alongside communityId. Passing null for them leaves those keys
     * out of the body.
     */
    @FormUrlEncoded
    @POST("community/addComment")
    Call<CommunityComment> addCommunityComment(@Field("communityId")String communityId, @Field("toUid")String toUid, @Field("uid")String uid, @Field("content")String content, @Field("toCommentId")String toCommentId);
    /**
     * The imgs argument fills the singular img key as one string.
     */
    @FormUrlEncoded
    @POST("resource/feedback")
    Call<BaseResponse> submitFeedback(@Field("uid")String uid,@Field("platform")String platform,@Field("type")String type,@Field("message")String message,@Field("img")String imgs,@Field("mobile")String mobile);
    /**
     * The gener argument fills the gender key. location and cityCode precede the paging pair.
     */
    @FormUrlEncoded
    @POST("sincere/n/getTaskList")
    Call<SincereListInfo> getSincereTaskList(@Field("uid")String uid, @Field("location")String location, @Field("cityCode")String cityCode, @Field("page")String offset, @Field("limit")String limit, @Field("sortType")String sortType, @Field("gender")String gener, @Field("payType")String payType, @Field("taskTypeId")String taskTypeId);
    /**
     * Thirteen keys. The reply is RegisterResVo, the same type returned by registerUser,
     * resetPassword, initUser, thirdLogin and loginUser.
     */
    @FormUrlEncoded
    @POST("user/n/thirdInitUserInfo")
    Call<RegisterResVo> initThirdUserInfo(@Field("mobile") String mobile, @Field("checkCode") String code, @Field("password") String psd, @Field("confirm") String confirmPsd, @Field("nickname") String userName, @Field("gender") String gender, @Field("platform") String chanel, @Field("openid") String accout, @Field("unionid") String thirdKey, @Field("location") String location, @Field("recommend") String recommend, @Field("cityCode") String cityCode, @Field("verifiedReason")String verifiedReason);
    @GET("resource/getResourceDistrictTree ")
    Call<CityListVo> getDistrictTree();
    @FormUrlEncoded
    @POST("community/updateNotReadedByUid")
    Call<BaseResponse> updateNotReadedByUid(@Field("uid")String uid);
    /**
     * getOrderDetails and getNewestUpdateOrder both parse into OrderDetailsInfo. The first selects
     * by orderId, the second by the other user's toUid.
     */
    @FormUrlEncoded
    @POST("order/getOrder")
    Call<OrderDetailsInfo> getOrderDetails(@Field("uid") String uid, @Field("orderId") String orderId);
    /**
     * Needs both the post's communityId and the commentId.
     */
    @FormUrlEncoded
    @POST("community/delComment")
    Call<BaseResponse> deleteComment(@Field("uid")String uid, @Field("communityId")String communityId, @Field("commentId")String commentId);
    /**
     * getVideoList and getFullVideoList send identical keys, including versionName, and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("community/getVideoList")
    Call<DynamicListInfo> getVideoList(@Field("uid") String uid, @Field("versionName") String versionName, @Field("page") String page, @Field("limit") String limit);
    /**
     * Java names differ from the keys: amount fills drawAmount, chanel fills platform,
     * alipayAccount fills account, and trueName fills realName.
     */
    @FormUrlEncoded
    @POST("pay/applyWithdrawals")
    Call<BaseResponse> applyWithdrawals(@Field("uid")String uid,@Field("drawAmount")String amount,@Field("platform")String chanel,@Field("account")String alipayAccount,@Field("realName")String trueName);
    /**
     * Sends location and cityCode alongside the new password pair and checkCode.
     */
    @FormUrlEncoded
    @POST("user/n/resetPassword")
    Call<RegisterResVo> resetPassword(@Field("mobile")String mobile, @Field("password")String newPsd, @Field("confirm")String confirmPsd, @Field("checkCode")String code, @Field("location")String location, @Field("cityCode")String cityCode);
    @GET("resource/getGiftList")
    Call<GiftListResponse> getGiftList();
    /**
     * Returns the same UserAccountResponse type as the blacklist add and delete calls.
     */
    @FormUrlEncoded
    @POST("user/getUserAccount")
    Call<UserAccountResponse> getUserAccount(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("order/newestUpdateOrder")
    Call<OrderDetailsInfo> getNewestUpdateOrder(@Field("uid")String uid, @Field("toUid")String toUid);
    /**
     * A type key is sent with photoId.
     */
    @FormUrlEncoded
    @POST("user/delUserPhoto")
    Call<BaseResponse> deleteUserPhoto(@Field("uid")String uid,@Field("photoId") String photoId,@Field("type")String type);
    @FormUrlEncoded
    @POST("community/getFullVideoList")
    Call<DynamicListInfo> getFullVideoList(@Field("uid") String uid, @Field("versionName") String versionName, @Field("page") String page, @Field("limit") String limit);
    @FormUrlEncoded
    @POST("gift/awardGift")
    Call<BaseResponse> awardGift(@Field("uid")String uid, @Field("toUid")String toUid, @Field("giftId")String giftId, @Field("communityId")String communityId, @Field("num")String num);
    /**
     * The inviteCode argument is sent under the key checkCode.
     */
    @FormUrlEncoded
    @POST("user/n/register")
    Call<RegisterResVo> registerUser(@Field("mobile") String mobile, @Field("password") String password, @Field("confirm") String confirmPassword, @Field("checkCode") String inviteCode, @Field("location") String location, @Field("cityCode") String cityCode);
    @GET("sincere/n/getRuleList")
    Call<RuleList> getRuleList();
    /**
     * A POST that takes brandId, although getCarBrandList is a parameterless GET.
     */
    @FormUrlEncoded
    @POST("resource/getResourceCarModelList")
    Call<CarModelList> getCarModelList(@Field("brandId") String brandId);
    @FormUrlEncoded
    @POST("order/confirmOrder")
    Call<BaseResponse> confirmOrder(@Field("uid") String uid,@Field("orderId") String orderId);
    /**
     * The path is spelled getAccountMoenyFlowList. Only that string reaches the server, so the
     * Java name can change independently of it.
     */
    @FormUrlEncoded
    @POST("my/getAccountMoenyFlowList")
    Call<MoneyFlowListVO> getAccountMoneyFlowList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);
    @FormUrlEncoded
    @POST("user/{type}")
    Call<FriendsResponse> getUserListByType(@Path("type")String type, @Field("uid")String uid, @Field("page")String page, @Field("limit")String limit);
    /**
     * chanel fills platform, accout fills openid, and thirdKey fills unionid, matching the keys
     * checkUserExistByMobile sends.
     */
    @FormUrlEncoded
    @POST("user/bindThird")
    Call<BaseResponse> bindThirdAccount(@Field("uid") String uid, @Field("platform") String chanel, @Field("openid") String accout, @Field("unionid") String thirdKey, @Field("verifiedReason")String verifiedReason);
    @GET("community/getVideoConfig")
    Call<VideoConfigResponse> getVideoConfig();
    /**
     * The type argument fills the carouselType key.
     */
    @FormUrlEncoded
    @POST("resource/getResourceCarouselList")
    Call<BlannerListResponse> getCarouselList(@Field("carouselType") String type);
    @FormUrlEncoded
    @POST("order/revokeOrder")
    Call<BaseResponse> revokeOrder(@Field("uid") String uid, @Field("orderId") String orderId);
    @FormUrlEncoded
    @POST("my/getAccountGoldFlowList")
    Call<GoldFlowListVO> getAccountGoldFlowList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);
    /**
     * The first argument fills the type key and the second fills the uid key, whatever their Java
     * names say.
     */
    @FormUrlEncoded
    @POST("user/addUserPhoto")
    Call<BaseResponse> addUserPhoto(@Field("type") String uid, @Field("uid")String toUid, @Field("photos") String photos, @Field("videoUrl") String videoUrl);
    /**
     * engagementTime, giftId and giftNum are sent with uid and taskId.
     */
    @FormUrlEncoded
    @POST("order/addSincereOrder")
    Call<AddSincereOrderResponse> addSincereOrder(@Field("uid") String uid, @Field("taskId") String taskId, @Field("engagementTime") String engagementTime, @Field("giftId") String giftId, @Field("giftNum") String giftNum);
    /**
     * Posts only uid, with no type key, unlike checkTaskCount.
     */
    @FormUrlEncoded
    @POST("oneToOne/checkTaskCount")
    Call<BaseResponse> checkOneToOneTaskCount(@Field("uid") String uid);
    /**
     * confirmOrder, confirmPayOrder, finishOrder, refuseOrder, revokeOrder and dunOrder all post
     * the same uid and orderId pair, each to its own order path.
     */
    @FormUrlEncoded
    @POST("order/refuseOrder")
    Call<BaseResponse> refuseOrder(@Field("uid") String uid, @Field("orderId") String orderId);
    /**
     * Returns OrderId. deleteCollectionTask removes an entry by an id key rather than by taskId.
     */
    @FormUrlEncoded
    @POST("my/addCollectionTask")
    Call<OrderId> addCollectionTask(@Field("uid")String uid, @Field("taskId")String taskId, @Field("type")String type);
    /**
     * cityCode and location are sent with type.
     */
    @FormUrlEncoded
    @POST("user/refreshLoginStatus")
    Call<RefreshLoginStatusResponse> refreshLoginStatus(@Field("uid") String uid, @Field("type") String type, @Field("location") String location, @Field("cityCode") String cityCode);
    /**
     * No limit key is sent, unlike most paged lists here.
     */
    @FormUrlEncoded
    @POST("contact/n/getTaskList")
    Call<OneTouchTaskListResponse> getContactTaskList(@Field("uid") String uid, @Field("location") String location, @Field("cityCode") String cityCode, @Field("sortType") String sortType, @Field("page") String page);
    /**
     * signIn, repairSignIn and getSignInRecord each post only uid and parse into their own
     * response types.
     */
    @FormUrlEncoded
    @POST("my/getSignInRecord")
    Call<SignInRecordResponse> getSignInRecord(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("order/dun")
    Call<BaseResponse> dunOrder(@Field("uid")String uid, @Field("orderId")String orderId);
    @FormUrlEncoded
    @POST("community/getCommunityMessageList")
    Call<NotReadedCommentList> getCommunityMessageList(@Field("uid")String uid, @Field("page")String page, @Field("limit")String limit);
    /**
     * The confirmation goes under confirmPassword here but under confirm in setPassword and the
     * register calls.
     */
    @FormUrlEncoded
    @POST("user/modifyPassword")
    Call<BaseResponse> modifyPassword(@Field("uid")String uid, @Field("oldPassword")String oldPassword, @Field("newPassword")String newPassword, @Field("confirmPassword")String confirmPassword);
    /**
     * userName fills the nickname key.
     */
    @FormUrlEncoded
    @POST("user/init")
    Call<RegisterResVo> initUser(@Field("uid")String uid, @Field("nickname")String userName, @Field("gender")String gender, @Field("avatar")String avatar, @Field("recommend")String recommend);
    @FormUrlEncoded
    @POST("my/signIn")
    Call<MySignResponse> signIn(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("order/confirmPayOrder")
    Call<BaseResponse> confirmPayOrder(@Field("uid")String uid,@Field("orderId") String orderId);
    @FormUrlEncoded
    @POST("community/getNotReadedCommentList")
    Call<NotReadedCommentList> getNotReadedCommentList(@Field("uid")String uid, @Field("page")String page, @Field("limit")String limit);
    /**
     * The content argument fills the message key.
     */
    @FormUrlEncoded
    @POST("user/accusation")
    Call<BaseResponse> reportUser(@Field("uid")String uid, @Field("type")String type, @Field("message")String content, @Field("accusationId")String accusationId);
    /**
     * cityCode precedes location here, the reverse of most calls. Both are plain Strings, so
     * swapped arguments compile.
     */
    @FormUrlEncoded
    @POST("user/n/thirdLogin")
    Call<RegisterResVo> thirdLogin(@Field("platform") String chanel, @Field("openid") String thirdAccout, @Field("unionid") String thirdKey, @Field("cityCode") String cityCode, @Field("location") String location);
    @FormUrlEncoded
    @POST("my/repairSignIn")
    Call<MyRepairSignInResponse> repairSignIn(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("order/finishOrder")
    Call<BaseResponse> finishOrder(@Field("uid")String uid,@Field("orderId") String orderId);
    @FormUrlEncoded
    @POST("user/settingPassword")
    Call<BaseResponse> setPassword(@Field("uid")String uid, @Field("password")String password, @Field("confirm")String confirm);
    /**
     * sayHello and sendHello post to the same user/sayHello path. sendHello sends no message key.
     */
    @FormUrlEncoded
    @POST("user/sayHello")
    Call<BaseResponse> sayHello(@Field("uid")String uid, @Field("fromUid")String fromUid, @Field("toUid")String toUid, @Field("message")String message);
    @FormUrlEncoded
    @POST("my/getCouponList")
    Call<MyCouponListResponse> getCouponList(@Field("uid")String uid);
    /**
     * Parses into OrderBad rather than BaseResponse.
     */
    @FormUrlEncoded
    @POST("order/isCancelBad")
    Call<OrderBad> isCancelBad(@Field("uid")String uid,@Field("orderId") String orderId);
    /**
     * Identifies the gift by giftSendId and not by giftId.
     */
    @FormUrlEncoded
    @POST("gift/receiveGift")
    Call<BaseResponse> receiveGift(@Field("uid")String uid,@Field("giftSendId") String giftSendId,@Field("message")String message);
    /**
     * Sends the same uid, fromUid, toUid and message keys as sayHello, but to user/replySayHello.
     */
    @FormUrlEncoded
    @POST("user/replySayHello")
    Call<BaseResponse> replySayHello(@Field("uid")String uid,@Field("fromUid") String fromUid,@Field("toUid")String toUid,@Field("message")String message);
    @FormUrlEncoded
    @POST("resource/getTagList")
    Call<TagListResponse> getTagList(@Field("type")String type);
    @FormUrlEncoded
    @POST("community/setPraise")
    Call<BaseResponse> setPraise(@Field("communityId")String communityId,@Field("uid")String uid);
    /**
     * type comes before uid.
     */
    @FormUrlEncoded
    @POST("my/getMessageList")
    Call<SystemMessageResponseListVo> getMessageList(@Field("type")String type,@Field("uid")String uid,@Field("page")String page);
    /**
     * The third tag key is likesTag here, while updateUser sends pleasedTag.
     */
    @FormUrlEncoded
    @POST("user/updateTag")
    Call<BaseResponse> updateTag(@Field("uid")String uid,@Field("myTag")String myTag,@Field("taTag")String taTag,@Field("likesTag")String likesTag);
    @FormUrlEncoded
    @POST("my/getMyPageInfo")
    Call<MyPageInfoResponse> getMyPageInfo(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("community/n/getCommunity")
    Call<DynamicDetailsInfo> getCommunityDetails(@Field("communityId")String communityId, @Field("uid")String uid);
    /**
     * type is one URL-encoded path segment under share/, and taskId is sent with it.
     */
    @FormUrlEncoded
    @POST("share/{type}")
    Call<ShareResponseVo> shareByType(@Path("type")String type, @Field("uid")String uid, @Field("taskId")String taskId);
    /**
     * Sends both oldMobile and newMobile with checkCode. checkMobile posts a single mobile with
     * checkCode.
     */
    @FormUrlEncoded
    @POST("user/changeMobile")
    Call<BaseResponse> changeMobile(@Field("uid")String uid, @Field("oldMobile")String oldMobile, @Field("newMobile")String newMobile, @Field("checkCode")String checkCode);
    @FormUrlEncoded
    @POST("user/getPasswordStatus")
    Call<PsdStatusResponse> getPasswordStatus(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("community/delCommunity")
    Call<BaseResponse> deleteCommunity(@Field("uid")String uid, @Field("communityId")String communityId);
    /**
     * A type key accompanies the avatar string.
     */
    @FormUrlEncoded
    @POST("user/updateAvatar")
    Call<BaseResponse> updateAvatar(@Field("uid")String uid,@Field("avatar")String avatar,@Field("type")String type);
    /**
     * payPlatform comes first, then uid; buyGold keeps the same order with goldId.
     */
    @FormUrlEncoded
    @POST("my/buyVip")
    Call<OrderVo> buyVip(@Field("payPlatform")String payPlatform,@Field("uid")String uid,@Field("vipId")String vipId,@Field("price")String price);
    @FormUrlEncoded
    @POST("resource/getPoiList")
    Call<ShopListPoiResponse> getPoiList(@Field("id")String id);
    @FormUrlEncoded
    @POST("user/n/getUserCenter")
    Call<UserCenterResponse> getUserCenter(@Field("uid")String uid, @Field("toUid")String toUid);
    /**
     * The three status updaters put taskId before uid and send status as a string.
     */
    @FormUrlEncoded
    @POST("sincere/updateStatusByIdAndUid")
    Call<BaseResponse> updateSincereStatus(@Field("taskId")String taskId, @Field("uid")String uid, @Field("status")String status);
    @FormUrlEncoded
    @POST("my/buyGold")
    Call<OrderVo> buyGold(@Field("payPlatform")String payPlatform,@Field("uid")String uid,@Field("goldId")String goldId,@Field("price")String price);
    @FormUrlEncoded
    @POST("valuable/getProjectList")
    Call<PreciousDateProResponse> getValuableProjectList(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("user/getUserInfo")
    Call<UserCenterResponse> getUserInfo(@Field("uid")String uid, @Field("toUid")String toUid);
    @FormUrlEncoded
    @POST("valuable/updateStatusByIdAndUid")
    Call<BaseResponse> updateValuableStatus(@Field("taskId")String taskId, @Field("uid")String uid, @Field("status")String status);
    /**
     * Both userId and uid keys are sent.
     */
    @FormUrlEncoded
    @POST("user/getRecentVisitList")
    Call<LatelyVisitorListResponse> getRecentVisitList(@Field("userId")String userId, @Field("uid")String uid, @Field("type")String type, @Field("page")String page);
    @FormUrlEncoded
    @POST("user/delRecentVisitAll")
    Call<BaseResponse> deleteAllRecentVisits(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("oneToOne/getTask")
    Call<AloneDetails> getOneToOneTask(@Field("uid")String uid, @Field("taskId")String taskId);
    @FormUrlEncoded
    @POST("contact/updateStatusByIdAndUid")
    Call<BaseResponse> updateContactStatus(@Field("taskId")String taskId, @Field("uid")String uid, @Field("status")String status);
    /**
     * taskId comes last, after the location pair.
     */
    @FormUrlEncoded
    @POST("valuable/n/getTask")
    Call<PreciousDetails> getValuableTask(@Field("uid")String uid, @Field("location")String location, @Field("cityCode")String cityCode, @Field("taskId")String taskId);
    @FormUrlEncoded
    @POST("indexPage/hotKeywords")
    Call<SearchHotWordsResponse> getHotKeywords(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("user/getUserPhotoList")
    Call<UserPhotoList> getUserPhotoList(@Field("uid") String uid, @Field("type") String type);
    @FormUrlEncoded
    @POST("user/checkMobile")
    Call<BaseResponse> checkMobile(@Field("uid")String uid, @Field("mobile")String mobile, @Field("checkCode")String checkCode);
    /**
     * orderIds is one string, so several ids must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("order/contactConfirmOrder")
    Call<OrderVo> contactConfirmOrder(@Field("uid")String uid,@Field("orderIds")String orderIds,@Field("payPlatform")String payPlatform,@Field("couponId")String couponId);
    /**
     * Posts only uid and parses into GetTokenResponseVo.
     */
    @FormUrlEncoded
    @POST("apptoken/getToken")
    Call<GetTokenResponseVo> getToken(@Field("uid")String uid);
    @FormUrlEncoded
    @POST("user/isWatchPrivatePhoto")
    Call<WatchPrivatePhoto> isWatchPrivatePhoto(@Field("uid") String uid, @Field("toUid")String toUid);
    @FormUrlEncoded
    @POST("my/getCollectionSincereTaskList")
    Call<SincereListInfo> getCollectionSincereTaskList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);
    /**
     * The Java argument named uid fills the toUid key, and no uid key is sent.
     */
    @FormUrlEncoded
    @POST("order/n/getEvaluate")
    Call<EvaluateList> getEvaluateList(@Field("toUid") String uid, @Field("type") String type, @Field("page") String page, @Field("limit") String limit);
    @FormUrlEncoded
    @POST("community/getCommunityProjectList")
    Call<VideoClassfitionListResponse> getCommunityProjectList(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("my/getMyTask")
    Call<MyTaskListResponse> getMyTask(@Field("uid") String uid, @Field("toUid") String toUid);
    @FormUrlEncoded
    @POST("my/getCollectionValuableTaskList")
    Call<PreciousListInfo> getCollectionValuableTaskList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);
    /**
     * taskId comes first, before location.
     */
    @FormUrlEncoded
    @POST("contact/n/getTask")
    Call<OneTouchDetailsResponse> getContactTask(@Field("taskId") String taskId, @Field("location") String location, @Field("uid") String uid, @Field("cityCode") String cityCode);
    /**
     * updateShareNum and updateWatchNum send only communityId, with no uid.
     */
    @FormUrlEncoded
    @POST("community/updateShareNum")
    Call<BaseResponse> updateShareNum(@Field("communityId")String communityId);
    /**
     * userId fills the uid key and taste fills toUid. The reply type matches getMyTask.
     */
    @FormUrlEncoded
    @POST("community/getUserTask")
    Call<MyTaskListResponse> getUserCommunityTask(@Field("uid") String userId, @Field("toUid") String taste);
    @FormUrlEncoded
    @POST("user/idCardValidate")
    Call<BaseResponse> validateIdCard(@Field("uid")String uid, @Field("name")String name, @Field("cardNo")String cardNo);
    @FormUrlEncoded
    @POST("sincere/n/getTask")
    Call<SincereDetails> getSincereTask(@Field("uid")String uid, @Field("location")String location, @Field("cityCode")String cityCode, @Field("taskId")String taskId);
    @FormUrlEncoded
    @POST("community/updateWatchNum")
    Call<BaseResponse> updateWatchNum(@Field("communityId")String communityId);
    @FormUrlEncoded
    @POST("order/getContactTaskConfirmList")
    Call<SelectObjListResponse> getContactTaskConfirmList(@Field("uid")String uid, @Field("taskId")String taskId);
    /**
     * Same path as sayHello, but with no message key.
     */
    @FormUrlEncoded
    @POST("user/sayHello")
    Call<BaseResponse> sendHello(@Field("uid") String uid, @Field("fromUid") String fromUid, @Field("toUid") String toUid);
    @FormUrlEncoded
    @POST("user/n/login")
    Call<RegisterResVo> loginUser(@Field("mobile") String mobile, @Field("password") String password, @Field("location") String location, @Field("cityCode") String cityCode);
    @FormUrlEncoded
    @POST("user/updateUserBackImageUrl")
    Call<BaseResponse> updateBackImageUrl(@Field("uid")String uid,@Field("backImageUrl")String backImageUrl);
    @FormUrlEncoded
    @POST("user/getUserIm")
    Call<UserIm> getUserIm(@Field("uid")String uid,@Field("fromUid")String fromUid,@Field("toUid")String toUid);
    /**
     * The only method whose BaseResponse is parameterised, here with OrderVo.
     */
    @FormUrlEncoded
    @POST("user/buyWxAccount")
    Call<BaseResponse<OrderVo>> buyWxAccount(@Field("uid")String uid,@Field("toUid")String toUid,@Field("payPlatform")String payPlatform,@Field("amount")String amount);
    /**
     * The key is keyWord with a capital W. The reply type matches getRecommendedUsers.
     */
    @FormUrlEncoded
    @POST("user/searchUserByKeyWord")
    Call<RecommendFriendsListResponse> searchUserByKeyword(@Field("uid")String uid, @Field("keyWord")String keyWord);
    @FormUrlEncoded
    @POST("star/getList")
    Call<YzyArtistListResponse> getStarList(@Field("uid")String uid, @Field("page")String page, @Field("limit")String limit);
    /**
     * Sends the account twice, as alipayAcc and alipayAccConfirm, plus realName.
     */
    @FormUrlEncoded
    @POST("user/setAlipayAcc")
    Call<BaseResponse> setAlipayAccount(@Field("uid")String uid, @Field("alipayAcc")String alipayAcc, @Field("alipayAccConfirm")String alipayAccConfirm, @Field("realName")String realName);
    @FormUrlEncoded
    @POST("my/delCollectionTask")
    Call<BaseResponse> deleteCollectionTask(@Field("uid")String uid,@Field("id")String id);
    @FormUrlEncoded
    @POST("user/getPayApplyWithdrawalsList")
    Call<PayApplyWithdrawalsListResponse> getPayApplyWithdrawalsList(@Field("uid")String uid, @Field("page")String page, @Field("limit")String limit);
    /**
     * Same path as getCommunityCommentList, but it adds a uid key and parses into
     * VideoCommendListResponse.
     */
    @FormUrlEncoded
    @POST("community/n/getCommentList")
    Call<VideoCommendListResponse> getVideoCommentList(@Field("uid")String uid, @Field("communityId")String communityId, @Field("page")String page, @Field("limit")String limit);



}
