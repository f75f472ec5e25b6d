/*
 * Singleton wrapper around the pref_user SharedPreferences file. It holds the user's profile,
 * session tokens, notification settings, location, pending video upload and app flags. The
 * instance is built on the first getInstance call from BaseApplication's static context, so it
 * must not be requested before the application's onCreate has run. Writes go through commit, which
 * saves synchronously on the calling thread. Getters return an empty string or false for absent
 * keys, and login state is derived from whether a user id is present.
 */
package com.sy.shenyue;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefManager {
    /**
     * volatile makes getInstance's double-checked locking publish a fully constructed instance to
     * other threads.
     */
    private static volatile PrefManager instance;
    private static final String USER_ID_KEY = "user_id";
    private static final String SHENYUE_ID_KEY = "shenyue_id";
    private static final String HEAD_ICON_KEY = "user_headicon";
    private static final String NICKNAME_KEY = "user_nickname";
    private static final String SEX_KEY = "user_sex";
    private static final String MOBILE_KEY = "user_mobile";
    private static final String AGE_KEY="user_age";
    private static final String SIGN_KEY="user_sign";
    private static final String IS_VIP_KEY = "user_isvip";
    private static final String AVATAR_PROVE_KEY="user_avatarProve";
    private static final String ID_PROVE_KEY="user_idProve";
    private static final String VIDEO_PROVE_KEY="user_videoProve";
    private static final String CAR_PROVE_KEY = "user_carProve";
    private static final String CAR_LOGO_KEY="user_carLogo";
    private static final String PIC_TOKEN_KEY = "userid_for_pic_token";
    private static final String VIP_VALID_PERIOD_KEY="userid_vipValidPeriod";
    private static final String BACK_IMAGE_KEY ="userid_back_image";
    private static final String MOBILE_BIND_KEY="user_mobileBind";    //手机绑定is or not
    private static final String WEIBO_REASON_KEY = "user_weibo_reason";
    private static final String COMPANY_PROVE_KEY = "user_companyProve";
    private static final String ID_AUTH_TIME_KEY="user_idautime";
    private static final String CAR_AUTH_TIME_KEY="user_carattime";
    private static final String VIDEO_AUTH_TIME_KEY="user_videoautime";
    private static final String DEVICE_ID_KEY ="user_deviceId";

    private static final String TOKEN_KEY = "user_token";
    private static final String TX_SIGN_KEY="user_tx_sign";

    private static final String LONGITUDE_KEY = "user_longitude";
    private static final String LATITUDE_KEY="user_latitude";
    private static final String CITY_CODE_KEY = "user_citycode";

    private static final String POI_ID_KEY = "user_poiid";
    private static final String POI_CODE_KEY = "user_poicode";
    private static final String SHOP_FINISH_KEY =  "user_shopfinish";

    private static final String FIRST_IN_KEY = "first_in_string";
    //登录IM 的 userSignature
    private static final String USER_SIG_KEY = "userSig";

    //设置key
    private static final String NOT_DISTURB_KEY = "set_notdisturb";
    private static final String VOICE_KEY = "set_vocie";
    private static final String VIBRATION_KEY = "set_vibration";
    private static final String MESSAGE_KEY = "set_message";
    private static final String GIFT_KEY = "set_gift";
    private static final String ENGAGEMENT_KEY = "set_engagement";
    private static final String PRIVACY_KEY = "set_privacy";

    //发布视频key
    private static final String UPLOAD_VIDEO_SUCCESS_KEY ="upload_video_is_success";
    private static final String UPLOAD_VIDEO_CONTENT_KEY = "upload_video_content";
    private static final String UPLOAD_VIDEO_ID_KEY="upload_video_id";
    private static final String UPLOAD_VIDEO_FIRST_COVER_KEY="upload_video_first_cover";
    private static final String UPLOAD_VIDEO_COVER_KEY="upload_video_cover";
    private static final String UPLOAD_VIDEO_CLASSIFICATION_KEY="upload_video_classfication";
    private static final String UPLOAD_VIDEO_FROM_PULL_KEY ="upload_video_is_from_pull";

    /**
     * Every read and write in this class goes through this one file, so clear2 affects all the
     * keys above.
     */
    private SharedPreferences preferences = null;
    private Context context;
    private PrefManager(){
        // appContext is null until BaseApplication.onCreate runs, so constructing earlier throws
        // NullPointerException on the next line.
        context = BaseApplication.getAppContext();
        preferences = context.getSharedPreferences("pref_user",
                Context.MODE_PRIVATE);
    }
    public static PrefManager getInstance(){
        // The unlocked check skips synchronization once the instance exists; the check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (null == instance) {
            synchronized (PrefManager.class) {
                if (null == instance) {
                    instance = new PrefManager();
                }
            }
        }
        return instance;
    }
    public void saveString(String key , String value){
        // A null key, or a null or empty value, is ignored, so this method never clears a key; an
        // earlier value stays in place.
        if (null ==key || TextUtils.isEmpty(value))
            return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public String getString(String key){
        // Absent keys read as an empty string, never null.
        return preferences.getString(key, "");
    }

    //设置
    public void saveSettings(boolean notDisturb,boolean voice,boolean vibration,boolean message,boolean gift,boolean engagement,boolean privacy){
        // All seven flags share one editor and one commit, so they are saved together or not at
        // all.
        preferences.edit()
                .putBoolean(NOT_DISTURB_KEY,notDisturb)
                .putBoolean(VOICE_KEY,voice)
                .putBoolean(VIBRATION_KEY,vibration)
                .putBoolean(MESSAGE_KEY,message)
                .putBoolean(GIFT_KEY,gift)
                .putBoolean(ENGAGEMENT_KEY,engagement)
                .putBoolean(PRIVACY_KEY,privacy)
                .commit();
    }


    //发布视频
    public void saveUploadVideo(boolean isSuccess, String content,String id,String firstCover,String cover,String classification){
        // Stores the whole pending upload in one commit; a null string argument removes that key
        // instead of storing it.
        preferences.edit()
                .putBoolean(UPLOAD_VIDEO_SUCCESS_KEY,isSuccess)
                .putString(UPLOAD_VIDEO_CONTENT_KEY,content)
                .putString(UPLOAD_VIDEO_ID_KEY,id)
                .putString(UPLOAD_VIDEO_FIRST_COVER_KEY,firstCover)
                .putString(UPLOAD_VIDEO_COVER_KEY,cover)
                .putString(UPLOAD_VIDEO_CLASSIFICATION_KEY,classification)
                .commit();
    }
    /**
     * Changes only the success flag and leaves the stored upload fields as they are.
     */
    public void setUploadVideoSuccess(boolean isSuccess){
        preferences.edit().putBoolean(UPLOAD_VIDEO_SUCCESS_KEY,isSuccess)
                .commit();
    }
    public void setUploadVideoFromPull(boolean isFromPull){
        preferences.edit().putBoolean(UPLOAD_VIDEO_FROM_PULL_KEY,isFromPull).commit();
    }
    /**
     * getBoolean returns a primitive, so this boxed result is never null.
     */
    public Boolean getUploadVideoFromPull(){
        return preferences.getBoolean(UPLOAD_VIDEO_FROM_PULL_KEY,false);
    }
    public Boolean getUploadVideoSuccess(){
        return preferences.getBoolean(UPLOAD_VIDEO_SUCCESS_KEY,false);
    }
    public String getUploadVideoContent(){return preferences.getString(UPLOAD_VIDEO_CONTENT_KEY,"");}
    public String getUploadVideoId(){
        return preferences.getString(UPLOAD_VIDEO_ID_KEY,"");
    }
    public String getUploadVideoFirstCover(){return preferences.getString(UPLOAD_VIDEO_FIRST_COVER_KEY,"");}
    public String getUploadVideoCover(){
        return preferences.getString(UPLOAD_VIDEO_COVER_KEY,"");
    }
    public String getUploadVideoClassification(){return preferences.getString(UPLOAD_VIDEO_CLASSIFICATION_KEY,"");}

    //得到设置
    public Boolean getNotDisturb(){
        return preferences.getBoolean(NOT_DISTURB_KEY,false);
    }
    public Boolean getVoice(){
        return preferences.getBoolean(VOICE_KEY,false);
    }
    public Boolean getVibration(){
        return preferences.getBoolean(VIBRATION_KEY,false);
    }
    public Boolean getMessage(){
        return preferences.getBoolean(MESSAGE_KEY,false);
    }
    public Boolean getGift(){
        return preferences.getBoolean(GIFT_KEY,false);
    }
    public Boolean getEngagement(){
        return preferences.getBoolean(ENGAGEMENT_KEY,false);
    }
    public Boolean getPrivacy(){
        return preferences.getBoolean(PRIVACY_KEY,false);
    }

    /**
     * Writes the 22 profile fields in one commit; passing null for a string parameter removes that
     * key. Note that validToProve goes to the VIP valid period key and idatuTime to the ID auth
     * time key.
     */
    public void saveUserInfo(String user_id, String shenyue_id, String user_headicon, String nickname, String sex, String mobile,
                             String careerAge,String sign,boolean isvip,String avatarProve,String idProve,String videoProve,String carProve,
                             String idatuTime,String carattime,String videoautime,String validToProve,String backImage,String mobileBind,
                            String carLogo,String weiboReason,String companyProve){
        preferences.edit()
                .putString(USER_ID_KEY, user_id)
                .putString(SHENYUE_ID_KEY, shenyue_id)
                .putString(NICKNAME_KEY, nickname)
                .putString(HEAD_ICON_KEY, user_headicon)
                .putString(SEX_KEY, sex)
                .putString(MOBILE_KEY, mobile)
                .putString(AGE_KEY,careerAge)
                .putString(SIGN_KEY,sign)
                .putBoolean(IS_VIP_KEY,isvip)
                .putString(AVATAR_PROVE_KEY,avatarProve)
                .putString(ID_PROVE_KEY,idProve)
                .putString(VIDEO_PROVE_KEY,videoProve)
                .putString(CAR_PROVE_KEY,carProve)
                .putString(ID_AUTH_TIME_KEY,idatuTime)
                .putString(CAR_AUTH_TIME_KEY,carattime)
                .putString(VIDEO_AUTH_TIME_KEY,videoautime)
                .putString(VIP_VALID_PERIOD_KEY,validToProve)
                .putString(BACK_IMAGE_KEY,backImage)
                .putString(MOBILE_BIND_KEY,mobileBind)
                .putString(CAR_LOGO_KEY,carLogo)
                .putString(WEIBO_REASON_KEY,weiboReason)
                .putString(COMPANY_PROVE_KEY,companyProve)
                .commit();

    }

    public void setWeiboReason(String weiboReason){
        preferences.edit().putString(WEIBO_REASON_KEY, weiboReason).commit();
    }

    public String getWeiboReason() {
        return preferences.getString(WEIBO_REASON_KEY, "");
    }
    /**
     * True for any non-empty stored mobile, regardless of the mobile bind flag.
     */
    public boolean hasMobile() {
        return !TextUtils.isEmpty(getMobile());
    }

    public String getMobileBind(){
        return preferences.getString(MOBILE_BIND_KEY,"");
    }
    /**
     * Bound is recorded as the string "1" under the mobile bind key, not as a boolean.
     */
    public void markMobileBound(){
        preferences.edit().putString(MOBILE_BIND_KEY,"1").commit();
    }

    public String getUserId() {
        return preferences.getString(USER_ID_KEY, "");
    }
    public String getShenyueId() {
        return preferences.getString(SHENYUE_ID_KEY, "");
    }
    public String getNickname() {
        return preferences.getString(NICKNAME_KEY, "");
    }
    public String getSex() {
        return preferences.getString(SEX_KEY, "");
    }

    public String getHeadIcon() {
        return preferences.getString(HEAD_ICON_KEY, "");
    }
    public String getAge(){
        return preferences.getString(AGE_KEY,"");
    }
    public String getMobile(){
        return preferences.getString(MOBILE_KEY,"");
    }
    public String getAvatarProve(){
        return preferences.getString(AVATAR_PROVE_KEY,"");
    }

    /**
     * The default is returned only when the key is absent; a stored empty string comes back as is.
     */
    public String getAvatarProveOrDefault(String value) {
        return preferences.getString(AVATAR_PROVE_KEY, value);
    }
    public String getIdProve(){
        return preferences.getString(ID_PROVE_KEY,"");
    }
    public String getVideoProve(){
        return preferences.getString(VIDEO_PROVE_KEY,"");
    }
    public String getCarProve(){
        return preferences.getString(CAR_PROVE_KEY,"");
    }
    public String getCarLogo(){
        return preferences.getString(CAR_LOGO_KEY,"");
    }
    public String getSign(){
        return preferences.getString(SIGN_KEY,"");
    }
    public String getToken(){
        return preferences.getString(TOKEN_KEY,"");
    }
    public String getIdAuthTime(){
        return preferences.getString(ID_AUTH_TIME_KEY,"");
    }
    public String getCarAuthTime(){
        return preferences.getString(CAR_AUTH_TIME_KEY,"");
    }
    public String getVideoAuthTime(){
        return preferences.getString(VIDEO_AUTH_TIME_KEY,"");
    }
    public String getVipValidPeriod(){
        return preferences.getString(VIP_VALID_PERIOD_KEY,"");
    }
    public String getBackImage(){
        return preferences.getString(BACK_IMAGE_KEY,"");
    }

    public void setToken(String token){
        preferences.edit().putString(TOKEN_KEY,token).commit();
    }
    public void setPicToken(String token){preferences.edit().putString(PIC_TOKEN_KEY,token).commit();}
    public String getPicToken(){return preferences.getString(PIC_TOKEN_KEY,"");}

    public void setHeadIcon(String headicon){
        preferences.edit().putString(HEAD_ICON_KEY,headicon).commit();
    }
    public void setNickname(String nickname){
        preferences.edit().putString(NICKNAME_KEY,nickname).commit();
    }
    public void setMobile(String mobile){
        preferences.edit().putString(MOBILE_KEY,mobile).commit();
    }
    public void setSex(String sex){
        preferences.edit().putString(SEX_KEY,sex).commit();
    }
    public boolean isVip(){
        return  preferences.getBoolean(IS_VIP_KEY,false);
    }
    public void setVip(boolean vip){
        preferences.edit().putBoolean(IS_VIP_KEY,vip).commit();
    }
    /**
     * Login state depends on the user id alone, so saveLoginInfo with false, saveUserData(null)
     * and clear2 all make this false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public boolean isAvatarProved(){
        // Only the exact string "1" counts as proved; an absent key or any other value reads as
        // not proved.
        return "1".equals(getAvatarProve());
    }

    public void clear2(){
        // Removes every key in pref_user, not just the session: settings, location, upload data,
        // first-in marker and every account's password state.
        preferences.edit().clear().commit();
    }

    //引导页的唯一标识
    public boolean setFirstIn(String firstIn){
        // Returns commit's result, so callers can tell whether the write reached disk.
        return preferences.edit().putString(FIRST_IN_KEY,firstIn).commit();
    }
    public String getFirstIn(){
        return preferences.getString(FIRST_IN_KEY,"");
    }
    public String getCompanyProve(){
        return preferences.getString(COMPANY_PROVE_KEY,"");
    }

    //经度和纬度
    public void setLongitude(String longitude){
        preferences.edit().putString(LONGITUDE_KEY,longitude).commit();
    }
    public String getLongitude(){
        return preferences.getString(LONGITUDE_KEY,"");
    }
    public void setLatitude(String latitude){
        preferences.edit().putString(LATITUDE_KEY,latitude).commit();
    }
    public String getLatitude(){
        return preferences.getString(LATITUDE_KEY,"");
    }

    public String getLocation() {
        // Joins the two values with a comma, so longitude 116.4 and latitude 39.9 give
        // "116.4,39.9"; with no longitude it returns an empty string even if a latitude is stored.
        return TextUtils.isEmpty(getLongitude()) ? "" : (getLongitude() + "," + getLatitude());
    }

    public void setCityCode(String cityCode){
        preferences.edit().putString(CITY_CODE_KEY,cityCode).commit();
    }
    public String getCityCode(){
        return preferences.getString(CITY_CODE_KEY,"");
    }

    public void setPoiId(String poiId) {
        preferences.edit().putString(POI_ID_KEY,poiId).commit();
    }

    public String getPoiId() {
        return preferences.getString(POI_ID_KEY,"");
    }

    public void setPoiCode(String poiCode) {
        preferences.edit().putString(POI_CODE_KEY,poiCode).commit();
    }

    public String getPoiCode() {
        return preferences.getString(POI_CODE_KEY,"");
    }



    public void setDeviceId(String id) {
        preferences.edit().putString(DEVICE_ID_KEY,id).commit();
    }
    public String getDeviceId() {
        return preferences.getString(DEVICE_ID_KEY,"");
    }

    public void setUserSig(String sig){
        preferences.edit().putString(USER_SIG_KEY,sig).commit();
    }
    public String getUserSig(){
        return preferences.getString(USER_SIG_KEY,"");
    }


    private static final String LAST_VERSION_KEY = "last_version";
    private static final String PASSWORD_STATE_KEY = "user_password_state";

    public void setUserId(String userId) {
        preferences.edit().putString(USER_ID_KEY, userId).commit();
    }

    public String getLastVersion() {
        return preferences.getString(LAST_VERSION_KEY, "");
    }
    public void setLastVersion(String version) {
        preferences.edit().putString(LAST_VERSION_KEY, version).commit();
    }

    /** "0" means no password has been set yet. Kept per account, so it never shows for another. */
    public String getPasswordState() {
        // The key gains the current user id as a suffix, so user id 42 reads
        // user_password_state42; with no user id the bare prefix is used.
        return preferences.getString(PASSWORD_STATE_KEY + getUserId(), "");
    }
    public void setPasswordState(String state) {
        preferences.edit().putString(PASSWORD_STATE_KEY + getUserId(), state).commit();
    }
    public void markPasswordSet() {
        // Stores the string "1" for the current user id through setPasswordState.
        setPasswordState("1");
    }

    /**
     * Stores the session. A logged-out call (false) removes the user id, so isLoggedIn turns
     * false; null values remove their keys.
     */
    public void saveLoginInfo(boolean loggedIn, String userId, String token, String userSig, String picToken, String mobile) {
        // Writes all five keys in one commit; loggedIn affects only the user id, while token,
        // signature, picture token and mobile are stored as given.
        preferences.edit()
                .putString(USER_ID_KEY, loggedIn ? userId : null)
                .putString(TOKEN_KEY, token)
                .putString(USER_SIG_KEY, userSig)
                .putString(PIC_TOKEN_KEY, picToken)
                .putString(MOBILE_KEY, mobile)
                .commit();
    }

    /**
     * Stores the profile of userInfo; null clears every profile key.
     */
    public void saveUserData(com.sy.shenyue.vo.UserInfo userInfo) {
        // The null branch removes every profile string key and stores false for VIP, since
        // putBoolean cannot take null.
        if (userInfo == null) {
            saveUserInfo(null, null, null, null, null, null, null, null, false, null, null, null, null,
                    null, null, null, null, null, null, null, null, null);
        } else {
            // Arguments are positional and must follow saveUserInfo's order: getAvatar is third
            // (head icon) and getVerifiedReason is 21st (weibo reason).
            saveUserInfo(userInfo.getId(), userInfo.getSyid(), userInfo.getAvatar(), userInfo.getNickname(),
                    userInfo.getGender(), userInfo.getMobile(), userInfo.getAge(), userInfo.getSignature(),
                    userInfo.isVip(), userInfo.getAvatarProve(), userInfo.getIdProve(), userInfo.getVideoProve(),
                    userInfo.getCarProve(), userInfo.getIdProveTime(), userInfo.getCarProveTime(),
                    userInfo.getVideoProveTime(), userInfo.getVipValidPeriod(), userInfo.getBackImageUrl(),
                    userInfo.getMobileBind(), userInfo.getCarLogo(), userInfo.getVerifiedReason(),
                    userInfo.getCompanyProve());
        }
    }

    /**
     * Refreshes the own profile; car logo, verified reason and company prove keep their values.
     */
    public void setUserData(String user_id, String shenyue_id, String user_headicon, String nickname, String sex, String mobile,
                            String careerAge, String sign, boolean isvip, String avatarProve, String idProve, String videoProve,
                            String carProve, String idatuTime, String carattime, String videoautime, String validToProve,
                            String backImage, String mobileBind) {
        // The last three values are read before saveUserInfo's single commit rewrites every
        // profile key, so they are written back unchanged.
        saveUserInfo(user_id, shenyue_id, user_headicon, nickname, sex, mobile, careerAge, sign, isvip, avatarProve,
                idProve, videoProve, carProve, idatuTime, carattime, videoautime, validToProve, backImage, mobileBind,
                getCarLogo(), getWeiboReason(), getCompanyProve());
    }
}

