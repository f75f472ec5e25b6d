/*
 * Wraps each backend HTTP endpoint of the app in a typed Java method. Each public method copies
 * its arguments into a string map under the field names the server expects, then hands the map, an
 * endpoint path and a Gson target type to getResponse. getResponse logs the parameters with
 * password fields removed, posts them to the base URL plus the path, and turns the reply into a
 * BaseResponse, or null when the reply is empty or cannot be parsed. Callers reach these methods
 * through the shared instance from getInstance, which holds the application context and the
 * PrefManager that some requests read the current user id from.
 */
package com.sy.shenyue;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy.shenyue.utils.AppUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.OKHttpUtil;
import com.sy.shenyue.utils.ResponseStateUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.GiftListResponse;
import com.sy.shenyue.vo.LatelyVisitorListResponse;
import com.sy.shenyue.vo.MyGiftListResponse;
import com.sy.shenyue.vo.OneTouchDetailsResponse;
import com.sy.shenyue.vo.OneTouchPullResponseVo;
import com.sy.shenyue.vo.OneTouchTaskListResponse;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.PlaceResponse;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDetails;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.vo.RegisterResVo;
import com.sy.shenyue.vo.RuleList;
import com.sy.shenyue.vo.ShopListPoiResponse;
import com.sy.shenyue.vo.SincereDetails;
import com.sy.shenyue.vo.SincereListInfo;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.VersionVo;
import com.sy.shenyue.vo.VersionVoResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from the context and preference manager fixed at construction, so one shared
 * instance can serve every request; each call builds its own parameter map.
 */
public class TaskCommand {

    /**
     * Taken from BaseApplication in the constructor, so it holds the application-wide context
     * rather than whatever context the first caller passed.
     */
    private Context mContext;
    /**
     * Supplies the stored user id for requests that do not take a uid argument, and is where
     * getResponse writes cached replies.
     */
    private PrefManager mPrefManager;
    /**
     * Created on the first getInstance call and reused by every later one.
     */
    private static TaskCommand mTaskCommand;

    /**
     * Creates the instance lazily on first use; later calls return that same object whatever
     * context they pass, so the argument matters only on the very first call.
     */
    public static TaskCommand getInstance(Context context) {
        if (mTaskCommand == null) {
            mTaskCommand = new TaskCommand(context);
        }
        return mTaskCommand;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private TaskCommand(Context context) {
        mContext = BaseApplication.getContext();
        mPrefManager = PrefManager.getInstance();
    }


    /** 消息验证发送(sms/n/register) */
    private static final String ACTION_MSG_VERIFY_SEND = "sms/n/register ";

    /**
     * Shortcut used by every endpoint method: it passes a null cache key and false for caching, so
     * replies from these calls are never written to preferences.
     */
    private BaseResponse getResponse(String methodName, Map<String, String> paramsMap, Type type) throws Exception {
        return getResponse(methodName, paramsMap, type, null, false);
    }

    /**
     * 方法名去<response>
     */
    private BaseResponse getResponse(String methodName, Map<String, String> paramsMap, Type type, String uri, boolean isCache) throws Exception {
        Gson gson = new Gson();
        BaseResponse baseResponse = null;

        // 日志中不输出密码
        Map<String, String> logParamsMap = paramsMap == null ? null : new HashMap<>(paramsMap);
        // Logging uses a copy of the map, so removing the password and confirmation values here
        // keeps them out of the debug log while the real request map sent below still contains
        // them.
        if (logParamsMap != null) {
            logParamsMap.remove("password");
            logParamsMap.remove("confirm");
        }
        // With a null input map this serializes null, so the log line still appears.
        String params = gson.toJson(logParamsMap);
        LogUtil.debug("mine", "发送参数-->" + params);

        // The base URL comes from the api.service.url system property, falling back to the
        // built-in default, and the endpoint path is appended to it as is. This call sits outside
        // the try block, so any exception thrown while posting passes straight to the caller
        // rather than being turned into null.
        String msg = OKHttpUtil.getDataByPost(System.getProperty("api.service.url", "https://api.service.example/") + methodName, paramsMap);
        LogUtil.debug("mine", "服务器返回字符串:");
        LogUtil.debug("mine", "-" + msg);

        // An empty or null reply body means there is nothing to parse, and the caller receives
        // null rather than an exception.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }

        try {
            // Parses into whatever type the caller's TypeToken describes; the result is then held
            // as a BaseResponse, so a target type that is not a BaseResponse fails the cast here,
            // is caught below and gives null.
            baseResponse = gson.fromJson(msg, type);
            if (isCache) {
                // The raw JSON is cached only when ResponseStateUtil judges the parsed reply
                // successful, so a failed reply never overwrites an earlier good copy stored under
                // the same uri key.
                if (ResponseStateUtil.judgeResponseState(baseResponse, null)) {
                    mPrefManager.saveString(uri, msg);// 缓存数据的区分用URi存
                }
            }
        } catch (Exception e) {
            // A malformed reply or a failed cast is printed and turned into null, so every caller
            // must check the result for null before reading it.
            e.printStackTrace();
            baseResponse = null;
        }

        return baseResponse;
    }

    /**
     * 公共请求参数（当前为空实现）
     *
     * @param paramsMap params
     */
    private void setBaseRequestMessage(Map<String, String> paramsMap) {
    }


    /** 注册接口 user/n/register */
    private static final String ACTION_USER_REGIST = "user/n/register";
    /**
     * Sends the password and its confirmation as two separate fields; the server receives both
     * unchanged, and only the log copy drops them.
     */
    public BaseResponse<RegisterResVo> register(String mobile, String password, String confirm, String checkCode) throws Exception {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm", confirm);
        params.put("checkCode", checkCode);

        // The reply is parsed into a wrapper whose payload is a RegisterResVo, the same shape used
        // by login, bindPhone and the profile calls.
        return getResponse(ACTION_USER_REGIST, params, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());
    }

    /**  账号绑定手机号（/user/bindMobile） */
    private static final String ACTION_USER_BIND_PHONE = "/user/bindMobile ";
    /**
     * Links a mobile number to an existing account; the check code is expected to come from an
     * earlier sendRegistVerify call.
     */
    public BaseResponse<RegisterResVo> bindPhone(String uid,String mobile, String checkCode) throws Exception {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);

        return getResponse(ACTION_USER_BIND_PHONE, params, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());
    }


    /** 用户登录(/user/n/login) */
    private static final String ACTION_LOGIN = "/user/n/login ";
    /**
     * Logs in with mobile and password; the password is left out of the debug log by getResponse,
     * and the reply carries the same RegisterResVo payload as registration.
     */
    public BaseResponse<RegisterResVo> login(String mobile, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        return getResponse(ACTION_LOGIN, params, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());
    }

    /**
     * 注册验证发送(sms/n/register)
     */
    public BaseResponse sendRegistVerify(String mobile, String type) throws Exception {

        Map<String, String> params = new HashMap<>();
        // setBaseRequestMessage currently adds nothing to the map, so only the fields put below
        // are sent; it runs first so that any shared fields it later adds could still be
        // overridden by method-specific values.
        setBaseRequestMessage(params);

        params.put("mobile", mobile);
        params.put("type", type);

        // Parsed as a plain BaseResponse with no typed payload, so the caller learns only whether
        // the send succeeded.
        return getResponse(ACTION_MSG_VERIFY_SEND, params, new TypeToken<BaseResponse>() {
        }.getType());

    }

    /** 获取资料(user/init) */
    private static final String ACTION_PERFECT_DATA = "user/init";
    /**
     * Completes a new user's profile with nickname, gender and avatar, identified by the uid that
     * registration returned.
     */
    public BaseResponse<RegisterResVo> sendPerfectData(String uid, String nickname, String gender, String avatar) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("avatar", avatar);

        return getResponse(ACTION_PERFECT_DATA, params, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());
    }

    /** 获取资料(/user/n/thirdInitUserInfo) */
    private static final String ACTION_PERFECT_DATA_FOR_THREE = "/user/n/thirdInitUserInfo";
    /**
     * Profile completion for a third-party login: the platform, openid and unionid from the
     * external login are sent along with a mobile number and check code, so the account is linked
     * to that phone.
     */
    public BaseResponse<RegisterResVo> sendPerfectDataForThree(String mobile, String checkCode,
                                                               String nickname, String gender, String platform,
                                                               String openid, String unionid) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("platform", platform);
        params.put("openid", openid);
        params.put("unionid", unionid);

        return getResponse(ACTION_PERFECT_DATA_FOR_THREE, params, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());
    }

    /**
     * 忘记密码接口
     */
    private static final String ACTION_FIND_PSW = "/user/n/resetPassword ";
    /**
     * Resets the password for a mobile number using a check code; like register, it sends both the
     * new password and its confirmation, and both are removed from the log copy.
     */
    public BaseResponse<RegisterResVo> findPsd(String mobile, String password, String confirm,
                                               String checkCode) throws Exception {

        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm", confirm);
        params.put("checkCode", checkCode);

        return getResponse(ACTION_FIND_PSW, params, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());

    }


    /**
     * 升级app
     */
    private static final String ACTION_UPDATE_APP = "/resource/checkVersion";

    /**
     * Takes no arguments; it reports the installed build to the server so the reply can describe
     * any newer version.
     */
    public BaseResponse<VersionVoResponse> updateApp() throws Exception {

        HashMap<String, String> params = new HashMap<>();
        // Platform is always sent as "1" from this client.
        params.put("platform", "1");
        // The numeric version code from AppUtils is sent as a string, for example 42 becomes "42".
        params.put("versionCode", String.valueOf(AppUtils.getVersionCode()));

        return getResponse(ACTION_UPDATE_APP, params, new TypeToken<BaseResponse<VersionVoResponse>>() {
        }.getType());
    }

    /**
     * 约定任务
     */
    private static final String ACTION_SINCERE_ADDTASK = "sincere/addTask";

    /**
     * Creates a new sincere task from the form fields; every argument is sent as a string, and the
     * comments below record which fields the server expects only for some dateType or
     * voiceDuration values.
     */
    public BaseResponse<OrderId> sincereAddTask(String uid, String location,
                                                String place, String address,
                                                String dateType, String specifiedDate, String beginTime,
                                                String endTime, String genderRequirements, String payType,
                                                String peopleNum, String subject, String descr,
                                                String voiceUrl, String voiceDuration, String giftId,
                                                String giftNum, String photos, String ruleIds,
                                                String taskTypeId, String otherTag) throws Exception {

        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("location", location);
        // 地点
        params.put("place", place);
        params.put("address", address);

        // 日期类型
        params.put("dateType", dateType);
        // 日期yyyy-mm-dd(dateType=2,否则‘/’)
        params.put("specifiedDate", specifiedDate);
        // 时间段开始时间HH:mm:ss(dateType=2,否则‘/’)
        params.put("beginTime", beginTime);
        // 时间段结束时间HH:mm:ss(dateType=2,否则‘/’)
        params.put("endTime", endTime);
        // 性别要求（1限女，2限男，3无要求）
        params.put("genderRequirements", genderRequirements);
        // 付款方式（男：1AA。女：1AA，2我请客）
        params.put("payType", payType);
        // 人数要求（1一对一。多对多：1五五，2三七，3一二八，4其他）
        params.put("peopleNum", peopleNum);
        // 标题
        params.put("subject", subject);
        // 详情文字描述
        params.put("descr", descr);
        // 详情语言url（voiceDuration不为0时传递）
        params.put("voiceUrl", voiceUrl);
        // 详情语言时长（0为文字）
        params.put("voiceDuration", voiceDuration);
        // 请客礼物ID（voiceDuration不为0时传递）
        params.put("giftId", giftId);
        // 请客礼物数量（voiceDuration不为0时传递）
        params.put("giftNum", giftNum);
        // 配图（“x,x”）（voiceDuration为0时传递）
        params.put("photos", photos);
        // 约定规则id('x,x)(dateType=2,否则‘/’)
        params.put("ruleIds", ruleIds);
        // 任务类型ID：1-单身，2-两性
        params.put("taskTypeId", taskTypeId);
        // 其他标签（任务表的IDS(x,x)）
        params.put("otherTag", otherTag);

        // The reply is parsed directly as OrderId rather than as a BaseResponse wrapping it, so it
        // reaches the caller only if OrderId is itself a BaseResponse; otherwise getResponse
        // returns null.
        return getResponse(ACTION_SINCERE_ADDTASK, params, new TypeToken<OrderId>() {
        }.getType());
    }

    /**
     * 约定列表
     */
    private static final String ACTION_SINCERE_GETTASKLIST = "/sincere/n/getTaskList";

    /**
     * Fetches one page of sincere tasks near the given location and city; page and limit are
     * passed through as strings for the server to interpret.
     */
    public BaseResponse<SincereListInfo> getSincereAddTasklist(String uid, String location, String cityCode, String page, String limit) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("location", location);
        params.put("cityCode", cityCode);
        params.put("page", page);
        params.put("limit", limit);

        // Parsed directly as SincereListInfo, the same way as the other list and detail calls in
        // this group.
        return getResponse(ACTION_SINCERE_GETTASKLIST, params, new TypeToken<SincereListInfo>() {
        }.getType());
    }

    /**
     * 我的收藏约定列表
     */
    private static final String ACTION_MY_COLLECTION_SINCERE_LIST = "/my/getCollectionSincereTaskList";

    /**
     * Lists the sincere tasks the user has collected, paged by page and limit; no location is
     * sent.
     */
    public BaseResponse<SincereListInfo> getCollectionSincerelist(String uid, String page, String limit) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("page", page);
        params.put("limit", limit);

        return getResponse(ACTION_MY_COLLECTION_SINCERE_LIST, params, new TypeToken<SincereListInfo>() {
        }.getType());
    }

    /**
     * 约定任务详情接口
     */
    private static final String ACTION_SINCERE_GETTASK = "/sincere/n/getTask";

    /**
     * Fetches a single sincere task by taskId; uid, location and city code go with it.
     */
    public BaseResponse<SincereDetails> getSincereTask(String uid, String location, String cityCode, String taskId) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("location", location);
        params.put("cityCode", cityCode);
        params.put("taskId", taskId);

        // Parsed directly as SincereDetails, so it reaches the caller only if that type is a
        // BaseResponse.
        return getResponse(ACTION_SINCERE_GETTASK, params, new TypeToken<SincereDetails>() {
        }.getType());
    }

    /**
     * 珍贵任务
     */
    private static final String ACTION_VALUABLE_GETTASK = "/valuable/addTask";

    /**
     * Creates a precious task; dateType decides whether the maxTime and minTime fields carry
     * dates, and voiceDuration decides between a voice clip and photos, as noted on each field.
     */
    public BaseResponse<OrderId> valuableAddTask(String uid, String location, String dateType,
                                                 String maxTime, String minTime, String genderRequirements,
                                                 String subject, String descr, String voiceUrl,
                                                 String voiceDuration, String price, String isDrink,
                                                 String photos, String projectIds, String areaNames) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("location", location);
        // 日期类型（1一天之内，2指定时间段，3周末））
        params.put("dateType", dateType);
        // 时段最大时间yyyy-MM-dd(dateType=2,否则‘/’)
        params.put("maxTime", maxTime);
        // 时段最小时间yyyy-MM-dd(dateType=2,否则‘/’)
        params.put("minTime", minTime);
        // 性别要求（1限女，2限男，3无要求）
        params.put("genderRequirements", genderRequirements);
        // 标题
        params.put("subject", subject);
        // 详情文字描述
        params.put("descr", descr);
        // 详情语言url（voiceDuration不为0时传递）
        params.put("voiceUrl", voiceUrl);
        // 详情语言时长（0为文字）
        params.put("voiceDuration", voiceDuration);
        // 期望价格
        params.put("price", price);
        // 是否陪喝酒1可饮，2不可饮
        params.put("isDrink", isDrink);
        // 配图（“x,x”）（voiceDuration为0时传递）
        params.put("photos", photos);
        // 项目ids（多个ID0,1），以逗号分开
        params.put("projectIds", projectIds);
        // 地点选择（“x,x”多个）
        params.put("areaNames", areaNames);

        // Like sincereAddTask, the reply is parsed directly as OrderId.
        return getResponse(ACTION_VALUABLE_GETTASK, params, new TypeToken<OrderId>() {
        }.getType());
    }

    /**
     * 获取珍贵项目列表
     */
    private static final String ACTION_PRECIOUS_PRO = "/valuable/getProjectList";

    /**
     * Takes no uid argument and sends the user id stored in PrefManager instead, so it reflects
     * whoever is currently logged in.
     */
    public BaseResponse<PreciousDateProResponse> getPreciousProList() throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);
        params.put("uid", mPrefManager.getUserId());

        return getResponse(ACTION_PRECIOUS_PRO, params, new TypeToken<BaseResponse<PreciousDateProResponse>>() {
        }.getType());
    }

    /**
     * 约定/获取约定规则列表（约定/珍贵时，弹窗提示用）
     */
    private static final String ACTION_SINCERE_RULELIST = "/sincere/n/getRuleList";

    /**
     * Sends no fields at all, since setBaseRequestMessage adds nothing, and parses the reply
     * directly as RuleList.
     */
    public BaseResponse<RuleList> getRuleList() throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        return getResponse(ACTION_SINCERE_RULELIST, params, new TypeToken<RuleList>() {
        }.getType());
    }

    /**
     * 一键任务
     */
    private static final String ACTION_ONE_TOUCH_TASK = "/contact/addTask";

    /**
     * Publishes a one-touch task; classification, duration and price are passed through as the
     * caller formatted them, with the expected formats noted beside each field.
     */
    public BaseResponse<OneTouchPullResponseVo> oneTouchAddTask(String uid, String classification,
                                                                String place, String location, String genderRequirements,
                                                                String peopleNum, String specifiedDate, String duration,
                                                                String isDrink, String price) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("classification", classification);
        params.put("place", place);// 地点

        params.put("location", location);// 经纬度
        params.put("genderRequirements", genderRequirements);// 性别要求（1限女，2限男，3无要求）
        params.put("peopleNum", peopleNum);// 人数（男：1单身，女：一对一，多对多）
        params.put("specifiedDate", specifiedDate);// 预计时间yyyy-MM-dd HH:mm:ss
        params.put("duration", duration);// 预计时长：30mins、1onhour、2ohour、3hour、4onday
        params.put("isDrink", isDrink);// 是否可以饮酒（1可饮，2不可饮）
        params.put("price", price);// 期望价格

        return getResponse(ACTION_ONE_TOUCH_TASK, params, new TypeToken<BaseResponse<OneTouchPullResponseVo>>() {
        }.getType());
    }

    /**
     * 获取一键任务列表
     */
    private static final String ACTION_ONE_TOUCH_TASK_LIST = "/contact/n/getTaskList";

    /**
     * No uid is sent; the meaning of page depends on sortType, as the comment above it says.
     */
    public BaseResponse<OneTouchTaskListResponse> getOneTouchTaskList(String location, String cityCode,
                                                                      String sortType, String page) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        // 经纬度
        params.put("location", location);
        params.put("cityCode", cityCode);
        // 排序（男：1最新发表，女：1最新发表，2距离最近）
        params.put("sortType", sortType);
        // 最新发表-》当前页，距离最近-》刷新次数
        params.put("page", page);

        return getResponse(ACTION_ONE_TOUCH_TASK_LIST, params, new TypeToken<BaseResponse<OneTouchTaskListResponse>>() {
        }.getType());
    }

    /**
     * 获取我的收藏一键任务列表
     */
    private static final String ACTION_MY_COLLECTION_ONE_TOUCH_LIST = "/my/getCollectionContactTaskList";

    /**
     * Lists the user's collected one-touch tasks, paged by page and limit.
     */
    public BaseResponse<OneTouchTaskListResponse> getMyCollectionOneTouchTaskList(String uid, String page,
                                                                                  String limit) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        // 每页条数
        params.put("limit", limit);
        // 当前页
        params.put("page", page);

        return getResponse(ACTION_MY_COLLECTION_ONE_TOUCH_LIST, params, new TypeToken<BaseResponse<OneTouchTaskListResponse>>() {
        }.getType());
    }

    /**
     * 一键详情
     */
    private static final String ACTION_ONE_TOUCH_TASK_DETAILS = "/contact/n/getTask";

    /**
     * Takes only a task id and city code; the viewer's identity comes from PrefManager.
     */
    public BaseResponse<OneTouchDetailsResponse> getOneTouchDetails(String taskId, String cityCode) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("taskId", taskId);
        // Sent under the key uId, unlike the uid key used by other methods, so the key spelling
        // must match what this endpoint reads.
        params.put("uId", mPrefManager.getUserId());
        params.put("cityCode", cityCode);

        return getResponse(ACTION_ONE_TOUCH_TASK_DETAILS, params, new TypeToken<BaseResponse<OneTouchDetailsResponse>>() {
        }.getType());
    }

    /**
     * 珍贵列表
     */
    private static final String ACTION_VALUABLE_GETTASKLIST = "/valuable/n/getTaskList";

    /**
     * Lists precious tasks; as with the one-touch list, page is a page number only for the
     * newest-first sort.
     */
    public BaseResponse<PreciousListInfo> getValuableTaskList(String uid, String sortType, String location, String cityCode, String page) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        // 排序（男：1最新发表。女：1最新发表，2性别，3距离最近）
        params.put("sortType", sortType);
        // 经纬度
        params.put("location", location);
        params.put("cityCode", cityCode);
        // 最新发表-》当前页，其他排序方式-》刷新次数
        params.put("page", page);

        // Parsed directly as PreciousListInfo rather than as a wrapper around it.
        return getResponse(ACTION_VALUABLE_GETTASKLIST, params, new TypeToken<PreciousListInfo>() {
        }.getType());
    }

    /**
     * 我的收藏珍贵列表
     */
    private static final String ACTION_MY_COLLECTION_PRECIOUS_LIST = "/my/getCollectionValuableTaskList";

    /**
     * Takes limit before page, the reverse of the one-touch collection call, so callers must pass
     * the arguments in this order.
     */
    public BaseResponse<PreciousListInfo> getMyCollectionValuableList(String uid, String limit, String page) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        // 当前页
        params.put("page", page);
        // 每页条数
        params.put("limit", limit);

        return getResponse(ACTION_MY_COLLECTION_PRECIOUS_LIST, params, new TypeToken<PreciousListInfo>() {
        }.getType());
    }

    /**
     * 珍贵任务详情接口
     */
    private static final String ACTION_VALUBLE_TASK = "valuable/n/getTask";

    /**
     * Fetches a single precious task by taskId, with the same four fields as getSincereTask.
     */
    public BaseResponse<PreciousDetails> getPreciousTask(String uid, String location, String cityCode, String taskId) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("location", location);
        params.put("cityCode", cityCode);
        params.put("taskId", taskId);

        // Parsed directly as PreciousDetails.
        return getResponse(ACTION_VALUBLE_TASK, params, new TypeToken<PreciousDetails>() {
        }.getType());
    }

    /**
     * 获取评论
     */
    private static final String ACTION_ORDER_GET_EVALUATE = "/order/n/getEvaluate";

    /**
     * Fetches the reviews written about a user: the uid argument is sent as toUid, and type picks
     * which kind of order the reviews belong to.
     */
    public BaseResponse<EvaluateList> getOrderEvaluate(String uid, String type, String page, String pageSize) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        // 当前页用户ID
        params.put("toUid", uid);
        // 0一键1约定2珍贵
        params.put("type", type);

        // Page number as given by the caller.
        params.put("page", page);

        // The pageSize argument is sent under the key limit.
        params.put("limit", pageSize);

        return getResponse(ACTION_ORDER_GET_EVALUATE, params, new TypeToken<BaseResponse<EvaluateList>>() {
        }.getType());
    }


    /**
     * 创建订单_约定
     */
    private static final String ACTION_ORDER_ADD_SINCERE = "/order/addSincereOrder";

    /**
     * Places an order on a sincere task; the reply is a plain BaseResponse with no typed payload.
     */
    public BaseResponse addSincereOrder(String uid, String taskId, String engagementTime,
                                        String giftId, String giftNum) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        //订单任务Id
        params.put("taskId", taskId);
        //约定时间
        params.put("engagementTime", engagementTime);
        //请客礼品ID(0为暂无)
        params.put("giftId", giftId);
        //请客礼品数量(0为暂无)
        params.put("giftNum", giftNum);

        return getResponse(ACTION_ORDER_ADD_SINCERE, params, new TypeToken<BaseResponse>() {
        }.getType());
    }

    /**
     * 创建订单_珍贵
     */
    private static final String ACTION_ORDER_ADD_PRECIOUS = "/order/addValuableOrder";

    /**
     * Places a paid order on a precious task. The price argument goes out under the key
     * orderPrice, while payPrice and toll are sent as separate amounts; onlyCode lets the server
     * spot a repeated submission of the same order.
     */
    public BaseResponse<OrderVo> addPreciousOrder(String uid, String taskId,
                                                  String engagementTime, String projectId,
                                                  String place, String address,
                                                  String duration, String price,
                                                  String payPrice, String toll,
                                                  String giftId,
                                                  String giftNum, String payPlatform,
                                                  String onlyCode) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        //任务ID
        params.put("taskId", taskId);
        //约定时间
        params.put("engagementTime", engagementTime);
        //项目ID
        params.put("projectId", projectId);
        //地点
        params.put("place", place);
        //详细地址
        params.put("address", address);
        //预计时长
        params.put("duration", duration);
        //订单价格
        params.put("orderPrice", price);
        //订单总价价格
        params.put("payPrice", payPrice);
        //AA制价格(0为暂无)
        params.put("toll", toll);
        //请客礼品ID(0为暂无)
        params.put("giftId", giftId);
        //请客礼品数量(0为暂无)
        params.put("giftNum", giftNum);
        //支付平台（1支付宝2微信）（总价=0时传0）
        params.put("payPlatform", payPlatform);
        // 唯一标识码（判断需求是否重复）
        params.put("onlyCode", onlyCode);

        // The OrderVo in the reply holds the order details the caller needs next.
        return getResponse(ACTION_ORDER_ADD_PRECIOUS, params, new TypeToken<BaseResponse<OrderVo>>() {
        }.getType());
    }

    /**
     * 一键任务-聊聊
     */
    private static final String ACTION_ONE_TOUCH_TASK_CONTANT = "/order/addContantOrder";

    /**
     * Starts a chat order on a one-touch task with just the user and task ids; the reply has no
     * typed payload.
     */
    public BaseResponse addContantOrder(String uid, String taskId) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        //任务Id
        params.put("taskId", taskId);

        return getResponse(ACTION_ONE_TOUCH_TASK_CONTANT, params, new TypeToken<BaseResponse>() {
        }.getType());
    }

    /**
     * 一键任务-购买
     */
    private static final String ACTION_ORDER_ONE_TOUCH_PAY = "/order/contactConfirmOrder";

    /**
     * Pays for one or more one-touch orders in a single request; several order ids are joined into
     * one comma-separated string, for example "12,15".
     */
    public BaseResponse<OrderVo> addOneTouchOrder(String uid, String orderIds, String payPlatform) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        //用户ID
        params.put("uid", uid);
        //订单IDS（逗号分隔）
        params.put("orderIds", orderIds);
        //支付平台：1支付宝2微信
        params.put("payPlatform", payPlatform);

        return getResponse(ACTION_ORDER_ONE_TOUCH_PAY, params, new TypeToken<BaseResponse<OrderVo>>() {
        }.getType());
    }

    /**
     * 获取资源POI列表
     */
    private static final String ACTION_POI_LIST = "/resource/getPoiList";

    /**
     * The city code is sent under the key id, which is the name this endpoint reads.
     */
    public BaseResponse<ShopListPoiResponse> getPoiList(String cityCode) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        //城市ID
        params.put("id", cityCode);

        return getResponse(ACTION_POI_LIST, params, new TypeToken<BaseResponse<ShopListPoiResponse>>() {
        }.getType());
    }

    /**
     * 获取资源店铺列表
     */
    private static final String ACTION_SHOP_LIST = "/resource/getPlaceList";

    /**
     * Lists shops in a POI category near a location; poiCode usually comes from an entry returned
     * by getPoiList.
     */
    public BaseResponse<PlaceResponse> getShopList(String poiCode, String adCode, String location, String page) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("poiCode", poiCode);
        params.put("adCode", adCode);
        //经纬度
        params.put("location", location);
        //当前页
        params.put("page", page);

        return getResponse(ACTION_SHOP_LIST, params, new TypeToken<BaseResponse<PlaceResponse>>() {
        }.getType());
    }

    /**
     * 获取标签列表
     */
    private static final String ACTION_TAG_LIST = "/resource/getTagList";

    /**
     * tagType is sent as type and picks which tag list comes back.
     */
    public BaseResponse<TagListResponse> getTagList(String tagType) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        //标签类型（1：需求，2：心愿）
        params.put("type", tagType);

        return getResponse(ACTION_TAG_LIST, params, new TypeToken<BaseResponse<TagListResponse>>() {
        }.getType());
    }


    /**
     * 获取礼物列表
     */
    private static final String ACTION_GIFT_LIST = "/resource/getGiftList";
    /**
     * Like getRuleList it sends an empty map and reads the whole gift catalogue.
     */
    public BaseResponse<GiftListResponse> getGiftList() throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        return getResponse(ACTION_GIFT_LIST, params, new TypeToken<BaseResponse<GiftListResponse>>() {
        }.getType());
    }


    /**
     * 获取我的收到礼物列表
     */
    private static final String ACTION_MY_GET_GIFT_LIST = "/my/getMyReceiveGiftList";
    /**
     * Lists the gifts a user has received, one page at a time; no page size is sent.
     */
    public BaseResponse<MyGiftListResponse> getMyGiftList(String uid, String page) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("uid", uid);
        params.put("page", page);

        return getResponse(ACTION_MY_GET_GIFT_LIST, params, new TypeToken<BaseResponse<MyGiftListResponse>>() {
        }.getType());
    }

    /**
     * 获取最近访客
     */
    private static final String ACTION_LATELY_VISITOR_LIST = "/user/getRecentVisitList";
    /**
     * Lists who recently visited a profile; type filters which visitors are returned.
     */
    public BaseResponse<LatelyVisitorListResponse> getLatelyVisitorList(String uid, String type, String page) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        // The same uid is sent as both userId and uid, so the server sees the caller as the
        // profile owner and applies its rules for viewing one's own visitors.
        params.put("userId", uid);
        //接口调用者ID,用来判断是不是自身，如果是自己则返回包括“自己”本身在内近期访问过“自己”的所有符合规则人（包括隐身和匿名用户）
        params.put("uid", uid);
        //0：查所有，1：查隐身，2：查匿名
        params.put("type", type);
        //第几页
        params.put("page", page);

        return getResponse(ACTION_LATELY_VISITOR_LIST, params, new TypeToken<BaseResponse<LatelyVisitorListResponse>>() {
        }.getType());
    }

    /**
     * 购买金币
     */
    private static final String ACTION_BUY_GOLD = "/my/buyGold";
    /**
     * Creates a gold-coin purchase order; the returned OrderVo carries what the chosen payment
     * platform needs to take the payment.
     */
    public BaseResponse<OrderVo> buyGoldOrder(String payPlatform, String uid, String goldId, String price) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("payPlatform", payPlatform);
        params.put("uid", uid);
        params.put("goldId", goldId);
        params.put("price", price);

        return getResponse(ACTION_BUY_GOLD, params, new TypeToken<BaseResponse<OrderVo>>() {
        }.getType());
    }

    /**
     * 购买VIP
     */
    private static final String ACTION_BUY_VIP = "/my/buyVip";
    /**
     * Same shape as buyGoldOrder, with a vipId in place of goldId.
     */
    public BaseResponse<OrderVo> buyVipOrder(String payPlatform, String uid, String vipId, String price) throws Exception {
        Map<String, String> params = new HashMap<>();

        setBaseRequestMessage(params);

        params.put("payPlatform", payPlatform);
        params.put("uid", uid);
        params.put("vipId", vipId);
        params.put("price", price);

        return getResponse(ACTION_BUY_VIP, params, new TypeToken<BaseResponse<OrderVo>>() {
        }.getType());
    }


    /**
     * 微信第三方登录
     */
    private static final String ACTION_THIRD_LOGIN = "/user/n/thirdLogin";
    /**
     * Sends the caller's map exactly as given, since no fields are added here, so the caller must
     * fill in every field the third-party login endpoint expects.
     */
    public BaseResponse<RegisterResVo> weixinLogin(HashMap<String, String>map) throws Exception {
        return getResponse(ACTION_THIRD_LOGIN, map, new TypeToken<BaseResponse<RegisterResVo>>() {
        }.getType());
    }
}
