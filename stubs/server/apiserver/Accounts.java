/*
 * Stand-in for the app's API server, part accounts and resources: users and their sessions, SMS
 * codes, register and logins (phone, SMS code, third party), profile completion, passwords, mobile
 * and third-party bindings, settings, system messages, upload credentials, versions, feedback,
 * shares and the server's catalogue (banners, tags, districts, cars, gifts, VIP and gold prices,
 * POIs and places, hot keywords).
 */
package apiserver;

import com.sy.shenyue.vo.BlannerListResponse;
import com.sy.shenyue.vo.CarBrandListList;
import com.sy.shenyue.vo.CarModelList;
import com.sy.shenyue.vo.CityListVo;
import com.sy.shenyue.vo.DistrictListInfo;
import com.sy.shenyue.vo.GetTokenResponseVo;
import com.sy.shenyue.vo.GiftListResponse;
import com.sy.shenyue.vo.GoldListResponse;
import com.sy.shenyue.vo.PlaceResponse;
import com.sy.shenyue.vo.PsdStatusResponse;
import com.sy.shenyue.vo.RefreshLoginStatusResponse;
import com.sy.shenyue.vo.RegisterResVo;
import com.sy.shenyue.vo.SearchHotWordsResponse;
import com.sy.shenyue.vo.ShareResponseVo;
import com.sy.shenyue.vo.ShopListPoiResponse;
import com.sy.shenyue.vo.SystemMessageResponseListVo;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.UserIsExistByMobileResponse;
import com.sy.shenyue.vo.VersionVoResponse;
import com.sy.shenyue.vo.VipListResponse;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static apiserver.ApiServer.as;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.now;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.row;

public class Accounts {

    /** Third-party platforms as the app numbers them, with the UserInfo flag of each. */
    private static final Map<String, String> BIND_FLAGS = new LinkedHashMap<>();

    static {
        BIND_FLAGS.put("2", "weixinBind");
        BIND_FLAGS.put("3", "qqBind");
        BIND_FLAGS.put("4", "weiboBind");
    }

    private static final int TOPS_PER_DAY = 3;

    /**
     * A user as the server keeps it. profile holds the UserInfo fields by their names (nickname,
     * gender, avatar, syid, birthday, idProve, vip...; also location and cityCode): other areas
     * read and put fields there, and info(uid) turns it into the app's UserInfo (with id, mobile
     * and the bind flags added).
     */
    public static class User {
        public final String uid;
        public String mobile;
        public String password;
        public String token;
        /** The IM signature given at login. */
        public String sign;
        public final Map<String, Object> profile = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        /** UserSetting fields by name (notDisturb, voice, vibration, message, gift, engagement, privacy). */
        public final Map<String, Object> settings = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        /** Third-party account id by platform ("2" WeChat, "3" QQ, "4" Weibo). */
        public final Map<String, String> thirds = new ConcurrentHashMap<>();
        /** System messages: type, fromUid, message, orderId, createTime; oldest first. */
        public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        boolean mobileChecked;
        String topDay;
        int restTop;

        User(String uid) {
            this.uid = uid;
        }
    }

    private final ApiServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** SMS codes by mobile + "/" + type. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    // The server's catalogue (reference data), as plain records in the vo classes' field names.
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> tags = new CopyOnWriteArrayList<>();
    /** Provinces, each with its cities (districts: name, citycode). */
    public final List<Map<String, Object>> provinces = new CopyOnWriteArrayList<>();
    /** Areas of cities (padcode, citycode, name, adcode, districtName). */
    public final List<Map<String, Object>> areas = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> carBrands = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> carModels = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> gifts = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> vips = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> golds = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> pois = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> places = new CopyOnWriteArrayList<>();
    public final List<String> hotKeywords = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
    /** The newest app version (VersionVo fields), null while none was published. */
    public volatile Map<String, Object> version;

    public Accounts(ApiServer server) {
        this.server = server;
        seed();

        server.on("sms/n/register", req -> {
            String mobile = req.get("mobile");
            if (!isMobile(mobile)) {
                return fail(400, "手机号格式不正确");
            }
            // The code is only stored and no text message is sent, so the user can only get it
            // through smsCode.
            codes.put(mobile + "/" + req.get("type"), String.format("%06d", random.nextInt(1000000)));
            return ok(null);
        });
        server.on("user/n/register", req -> {
            String mobile = req.get("mobile");
            if (byMobile(mobile) != null) {
                return fail(400, "该手机号已注册");
            }
            Object refused = checkPassword(req.get("password"), req.get("confirm"));
            if (refused != null) {
                return refused;
            }
            if (!codeOk(mobile, req.get("checkCode"), "1", "4")) {
                return fail(400, "验证码错误");
            }
            useCode(mobile, req.get("checkCode"));
            User u = users.get(newUser(mobile, req.get("password")));
            seen(u, req);
            return ok(session(u));
        });
        server.on("user/n/login", req -> {
            User u = byMobile(req.get("mobile"));
            if (u == null) {
                return fail(400, "该手机号未注册");
            }
            if (u.password == null || !u.password.equals(req.get("password"))) {
                return fail(400, "密码错误");
            }
            login(u);
            seen(u, req);
            return ok(session(u));
        });
        server.on("user/n/thirdLogin", req -> {
            String id = thirdId(req);
            if (empty(req.get("platform")) || empty(id)) {
                return fail(400, "第三方授权失败");
            }
            User u = byThird(req.get("platform"), id);
            if (u == null) {
                // Not registered yet: no userInfo, the app goes on to bind a phone.
                return ok(as(RegisterResVo.class, row()));
            }
            login(u);
            seen(u, req);
            return ok(session(u));
        });
        server.on("user/n/userIsExistByMobile", req -> {
            String mobile = req.get("mobile");
            if (!codeOk(mobile, req.get("checkCode"), "1", "4")) {
                return fail(400, "验证码错误");
            }
            User u = byMobile(mobile);
            if (u == null) {
                return ok(as(UserIsExistByMobileResponse.class, row("isExist", false)));
            }
            String id = thirdId(req);
            if (!empty(req.get("platform")) && !empty(id)) {
                User other = byThird(req.get("platform"), id);
                if (other != null && other != u) {
                    return fail(400, "该第三方账号已绑定其他手机号");
                }
                bindThird(u, req);
            }
            login(u);
            seen(u, req);
            return ok(as(UserIsExistByMobileResponse.class, row("isExist", true, "userInfo", info(u.uid),
                    "token", u.token, "sign", u.sign, "userSetting", u.settings)));
        });
        server.on("user/n/thirdInitUserInfo", req -> {
            String mobile = req.get("mobile");
            String id = thirdId(req);
            if (empty(req.get("platform")) || empty(id)) {
                return fail(400, "第三方授权失败");
            }
            if (byThird(req.get("platform"), id) != null) {
                return fail(400, "该第三方账号已注册");
            }
            if (byMobile(mobile) != null) {
                return fail(400, "该手机号已注册");
            }
            Object refused = checkPassword(req.get("password"), req.get("confirm"));
            if (refused == null) {
                refused = checkProfile(req);
            }
            if (refused != null) {
                return refused;
            }
            if (!codeOk(mobile, req.get("checkCode"), "1", "2", "4")) {
                return fail(400, "验证码错误");
            }
            useCode(mobile, req.get("checkCode"));
            User u = users.get(newUser(mobile, req.get("password")));
            bindThird(u, req);
            complete(u, req);
            seen(u, req);
            return ok(session(u));
        });
        server.on("user/init", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Object refused = checkProfile(req);
            if (refused != null) {
                return refused;
            }
            complete(u, req);
            return ok(session(u));
        });
        server.on("user/settingPassword", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Object refused = checkPassword(req.get("password"), req.get("confirm"));
            if (refused != null) {
                return refused;
            }
            u.password = req.get("password");
            return ok(null);
        });
        server.on("user/getPasswordStatus", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            return ok(as(PsdStatusResponse.class, row("passwordStatus", u.password == null ? "0" : "1", "userInfo", info(u.uid))));
        });
        server.on("user/n/resetPassword", req -> {
            String mobile = req.get("mobile");
            User u = byMobile(mobile);
            if (u == null) {
                return fail(400, "该手机号未注册");
            }
            Object refused = checkPassword(req.get("password"), req.get("confirm"));
            if (refused != null) {
                return refused;
            }
            if (!codeOk(mobile, req.get("checkCode"), "3")) {
                return fail(400, "验证码错误");
            }
            useCode(mobile, req.get("checkCode"));
            u.password = req.get("password");
            login(u);
            seen(u, req);
            return ok(session(u));
        });
        server.on("user/modifyPassword", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (u.password == null || !u.password.equals(req.get("oldPassword"))) {
                return fail(400, "原密码错误");
            }
            Object refused = checkPassword(req.get("newPassword"), req.get("confirmPassword"));
            if (refused != null) {
                return refused;
            }
            u.password = req.get("newPassword");
            return ok(null);
        });
        server.on("user/checkMobile", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (u.mobile == null || !u.mobile.equals(req.get("mobile"))) {
                return fail(400, "手机号与当前账号不符");
            }
            if (!codeOk(u.mobile, req.get("checkCode"), "5")) {
                return fail(400, "验证码错误");
            }
            useCode(u.mobile, req.get("checkCode"));
            u.mobileChecked = true;
            return ok(null);
        });
        server.on("user/changeMobile", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String mobile = req.get("newMobile");
            if (!u.mobileChecked || u.mobile == null || !u.mobile.equals(req.get("oldMobile"))) {
                return fail(400, "请先验证原手机号");
            }
            if (!isMobile(mobile)) {
                return fail(400, "手机号格式不正确");
            }
            if (byMobile(mobile) != null) {
                return fail(400, "该手机号已被使用");
            }
            if (!codeOk(mobile, req.get("checkCode"), "5")) {
                return fail(400, "验证码错误");
            }
            useCode(mobile, req.get("checkCode"));
            u.mobile = mobile;
            u.mobileChecked = false;
            return ok(null);
        });
        server.on("user/bindMobile", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String mobile = req.get("mobile");
            User other = byMobile(mobile);
            if (other != null && other != u) {
                return fail(400, "该手机号已被使用");
            }
            if (!codeOk(mobile, req.get("checkCode"), "2")) {
                return fail(400, "验证码错误");
            }
            useCode(mobile, req.get("checkCode"));
            u.mobile = mobile;
            return ok(session(u));
        });
        server.on("user/bindThird", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String id = thirdId(req);
            if (!BIND_FLAGS.containsKey(req.get("platform")) || empty(id)) {
                return fail(400, "第三方授权失败");
            }
            User other = byThird(req.get("platform"), id);
            if (other != null && other != u) {
                return fail(400, "该第三方账号已绑定其他用户");
            }
            bindThird(u, req);
            return ok(null);
        });
        server.on("user/callOffThird", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (u.thirds.remove(req.get("platform") == null ? "" : req.get("platform")) == null) {
                return fail(400, "未绑定该账号");
            }
            return ok(null);
        });
        server.on("user/refreshLoginStatus", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String day = now().substring(0, 10);
            if (!day.equals(u.topDay)) {
                u.topDay = day;
                u.restTop = TOPS_PER_DAY;
            }
            if ("1".equals(req.get("type"))) {
                // Pinning to the top, a few times a day: the pin is a fresh login time.
                if (u.restTop <= 0) {
                    return fail(400, "今日置顶次数已用完");
                }
                u.restTop--;
                u.profile.put("loginTime", now());
            } else {
                seen(u, req);
            }
            return ok(as(RefreshLoginStatusResponse.class, row("restTopCount", String.valueOf(u.restTop))));
        });
        server.on("user/idCardValidate", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (empty(req.get("name"))) {
                return fail(400, "请输入真实姓名");
            }
            if (!isIdCard(req.get("cardNo"))) {
                return fail(400, "身份证号码不正确");
            }
            u.profile.put("realName", req.get("name"));
            u.profile.put("cardNo", req.get("cardNo"));
            u.profile.put("idProve", "1");
            u.profile.put("idProveTime", now());
            return ok(null);
        });
        server.on("user/logout", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            u.token = null;
            u.sign = null;
            return ok(null);
        });
        server.on("my/updateUserSetting", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            for (String name : Arrays.asList("notDisturb", "voice", "vibration", "message", "gift", "engagement", "privacy")) {
                if (req.get(name) != null) {
                    u.settings.put(name, req.get(name));
                }
            }
            u.settings.put("updateTime", now());
            return ok(null);
        });
        server.on("my/getMessageList", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : u.messages) {
                if (m.get("type").equals(req.get("type"))) {
                    User from = users.get(String.valueOf(m.get("fromUid")));
                    list.add(0, row("messageSystem", m, "oppositeUser", from == null ? null : info(from.uid),
                            "messageAvatarUrl", from == null ? null : from.profile.get("avatar")));
                }
            }
            return ok(as(SystemMessageResponseListVo.class, row("messageVOList", ApiServer.page(list, req.num("page", 1), 20))));
        });
        server.on("apptoken/getToken", req -> {
            User u = caller(req);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String expiration = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600 * 1000L));
            // These credentials are random strings made here, shaped like Alibaba Cloud STS keys,
            // and no STS service issues or knows them.
            return ok(as(GetTokenResponseVo.class, row("result", row("status", "200", "AccessKeyId", "STS." + key(),
                    "AccessKeySecret", key(), "SecurityToken", key() + key(), "Expiration", expiration))));
        });
        server.on("resource/checkVersion", req -> {
            Map<String, Object> newest = version;
            if (newest == null) {
                // Nothing newer published: the app's own version is the newest.
                newest = row("versionCode", req.num("versionCode", 0), "type", "0");
            }
            return ok(as(VersionVoResponse.class, row("version", newest)));
        });
        server.on("resource/getResourceCarouselList", req ->
                ok(as(BlannerListResponse.class, row("carouselList", where(banners, "carouselType", req.get("carouselType"))))));
        server.on("resource/getTagList", req ->
                ok(as(TagListResponse.class, row("tagList", where(tags, "tagType", req.get("type"))))));
        server.on("resource/getResourceDistrictTree", req ->
                ok(as(CityListVo.class, row("districtTree", row("districts", provinces)))));
        server.on("resource/getLocalAreaList", req ->
                ok(as(DistrictListInfo.class, row("districtList", where(areas, "citycode", req.get("cityCode"))))));
        server.on("resource/getResourceCarBrandList", req -> {
            Map<String, List<Map<String, Object>>> byInitial = new TreeMap<>();
            for (Map<String, Object> brand : carBrands) {
                String initial = (String) brand.get("initial");
                if (!byInitial.containsKey(initial)) {
                    byInitial.put(initial, new ArrayList<Map<String, Object>>());
                }
                byInitial.get(initial).add(brand);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byInitial.entrySet()) {
                groups.add(row("initial", e.getKey(), "list", e.getValue()));
            }
            return ok(as(CarBrandListList.class, row("carBrandList", groups)));
        });
        server.on("resource/getResourceCarModelList", req ->
                ok(as(CarModelList.class, row("carModelList", where(carModels, "brandId", req.get("brandId"))))));
        server.on("resource/getGiftList", req -> ok(as(GiftListResponse.class, row("giftInfoList", gifts))));
        server.on("resource/getResourceVipPriceList", req -> ok(as(VipListResponse.class, row("resourceVipPriceList", vips))));
        server.on("resource/getResourceGoldPriceList", req -> ok(as(GoldListResponse.class, row("resourceGoldPriceList", golds))));
        server.on("resource/getPoiList", req -> ok(as(ShopListPoiResponse.class, row("poiList", pois))));
        server.on("resource/getPlaceList", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> place : where(places, "poiCode", req.get("poiCode"))) {
                if (empty(req.get("adCode")) || req.get("adCode").equals(place.get("adCode"))) {
                    Map<String, Object> p = new LinkedHashMap<>(place);
                    p.put("distance", distance(req.get("location"), (String) place.get("location")));
                    found.add(p);
                }
            }
            return ok(as(PlaceResponse.class, row("placeList", ApiServer.page(found, req.num("page", 1), 10))));
        });
        server.on("resource/feedback", req -> {
            if (empty(req.get("message"))) {
                return fail(400, "请输入反馈内容");
            }
            feedbacks.add(row("uid", req.get("uid"), "platform", req.get("platform"), "type", req.get("type"),
                    "message", req.get("message"), "img", req.get("img"), "mobile", req.get("mobile"), "createTime", now()));
            return ok(null);
        });
        server.on("indexPage/hotKeywords", req -> ok(as(SearchHotWordsResponse.class, row("keywordList", hotKeywords))));
        server.on("share/shareUser", req -> {
            if (caller(req) == null) {
                return fail(401, "请先登录");
            }
            if (user(req.get("sharedUid")) == null) {
                return fail(400, "用户不存在");
            }
            return ok(as(ShareResponseVo.class, row("shareImageUrl", "share/user/" + req.get("sharedUid") + ".jpg")));
        });
        for (final String type : Arrays.asList("shareSincere", "shareValuable")) {
            server.on("share/" + type, req -> {
                if (caller(req) == null) {
                    return fail(401, "请先登录");
                }
                if (empty(req.get("taskId"))) {
                    return fail(400, "任务不存在");
                }
                return ok(as(ShareResponseVo.class, row("shareImageUrl", "share/" + type + "/" + req.get("taskId") + ".jpg")));
            });
        }
    }

    /** The uid whose current token this is, or null. */
    public String uidOfToken(String token) {
        if (token != null) {
            for (User u : users.values()) {
                if (token.equals(u.token)) {
                    return u.uid;
                }
            }
        }
        return null;
    }

    /** The user of this uid, or null. */
    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The user a request comes from: its "uid" or "token" field holds a uid or a token; null if none. */
    public User caller(ApiServer.Req req) {
        for (String name : Arrays.asList("uid", "token")) {
            String v = req.get(name);
            User u = user(v);
            if (u == null) {
                u = user(uidOfToken(v));
            }
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /** The user as the app's UserInfo: the profile plus id, mobile and the bind flags; null if unknown. */
    public UserInfo info(String uid) {
        User u = user(uid);
        if (u == null) {
            return null;
        }
        Map<String, Object> all;
        synchronized (u.profile) {
            all = new HashMap<>(u.profile);
        }
        all.put("id", u.uid);
        all.put("mobile", u.mobile);
        all.put("mobileBind", u.mobile == null ? "0" : "1");
        for (Map.Entry<String, String> flag : BIND_FLAGS.entrySet()) {
            all.put(flag.getValue(), u.thirds.containsKey(flag.getKey()) ? "1" : "0");
        }
        return as(UserInfo.class, all);
    }

    /** Makes an account (no profile yet, as after register) with a session; answers its uid. */
    public String newUser(String mobile, String password) {
        User u = new User(server.newId());
        u.mobile = mobile;
        u.password = password;
        u.profile.put("createTime", now());
        for (String name : Arrays.asList("voice", "vibration", "message", "gift", "engagement", "privacy")) {
            u.settings.put(name, "1");
        }
        u.settings.put("notDisturb", "0");
        u.settings.put("uid", u.uid);
        login(u);
        users.put(u.uid, u);
        return u.uid;
    }

    /** The SMS code last sent to this mobile for this type (what the user reads on the phone). */
    public String smsCode(String mobile, String type) {
        return codes.get(mobile + "/" + type);
    }

    /**
     * Stores a message for a user: type "1" system, "3" greetings and invitations; orderId may be null. It links to the order, else a greeting to the chat.
     * It is sent over IM too, from "sys_app" (system) or "sys_meet" (invitations), as a system hint.
     */
    public void addMessage(String toUid, String type, String fromUid, String message, String orderId) {
        User u = user(toUid);
        if (u != null) {
            u.messages.add(row("type", type, "fromUid", fromUid, "message", message, "orderId", orderId,
                    "linkType", orderId != null ? "2" : "3".equals(type) ? "1" : null,
                    "createTime", now(), "createTimeStr", now().substring(5, 16)));
            server.im("1".equals(type) ? "sys_app" : "sys_meet", toUid, 7, row("message", message, "descr", message));
        }
    }

    /** Publishes a newer app version, answered by checkVersion from then on. */
    public void publishVersion(int versionCode, String versionName, String downloadUrl, String updateLog) {
        version = row("versionCode", versionCode, "versionName", versionName, "downloadUrl", downloadUrl,
                "updateLog", updateLog, "type", "0");
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private User byThird(String platform, String id) {
        for (User u : users.values()) {
            if (id.equals(u.thirds.get(platform))) {
                return u;
            }
        }
        return null;
    }

    /** The stable id of a third-party account: the unionid, else the openid. */
    private static String thirdId(ApiServer.Req req) {
        return empty(req.get("unionid")) ? req.get("openid") : req.get("unionid");
    }

    private static void bindThird(User u, ApiServer.Req req) {
        u.thirds.put(req.get("platform"), thirdId(req));
        if (!empty(req.get("verifiedReason"))) {
            u.profile.put("verifiedReason", req.get("verifiedReason"));
        }
    }

    private void login(User u) {
        u.token = key();
        // The IM signature is a made-up string, not a UserSig signed with the IM app's secret key
        // as Tencent IM requires for login.
        u.sign = "sig-" + u.uid + "-" + key();
    }

    /** Notes the login time and the place a request gives. */
    private static void seen(User u, ApiServer.Req req) {
        u.profile.put("loginTime", now());
        String location = req.get("location");
        if (!empty(location)) {
            u.profile.put("location", location);
        }
        if (!empty(req.get("cityCode"))) {
            u.profile.put("cityCode", req.get("cityCode"));
        }
    }

    /** Fills the profile's required part; the user gets a syid then, which marks it complete. */
    private void complete(User u, ApiServer.Req req) {
        u.profile.put("nickname", req.get("nickname"));
        u.profile.put("gender", req.get("gender"));
        if (!empty(req.get("avatar"))) {
            u.profile.put("avatar", req.get("avatar"));
        }
        if (!empty(req.get("recommend"))) {
            u.profile.put("recommend", req.get("recommend"));
        }
        if (!u.profile.containsKey("syid")) {
            u.profile.put("syid", String.valueOf(100000 + Integer.parseInt(u.uid)));
        }
        server.imProfile(u.uid);
    }

    private RegisterResVo session(User u) {
        return as(RegisterResVo.class, row("token", u.token, "sign", u.sign, "userInfo", info(u.uid), "userSetting", u.settings));
    }

    private static Object checkPassword(String password, String confirm) {
        if (empty(password)) {
            return fail(400, "请设置密码");
        }
        if (confirm != null && !confirm.equals(password)) {
            return fail(400, "两次输入的密码不一致");
        }
        return null;
    }

    private static Object checkProfile(ApiServer.Req req) {
        if (empty(req.get("nickname"))) {
            return fail(400, "请输入昵称");
        }
        if (empty(req.get("gender"))) {
            return fail(400, "请选择性别");
        }
        return null;
    }

    private boolean codeOk(String mobile, String code, String... types) {
        for (String type : types) {
            if (code != null && code.equals(codes.get(mobile + "/" + type))) {
                return true;
            }
        }
        return false;
    }

    /** A code serves once its action is done. */
    private void useCode(String mobile, String code) {
        codes.entrySet().removeIf(e -> e.getKey().startsWith(mobile + "/") && e.getValue().equals(code));
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** An 18-digit resident ID whose last character is its check code. */
    private static boolean isIdCard(String no) {
        if (no == null || !no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    /** Distance in metres between two "longitude,latitude" points; "" if either is missing. */
    private static String distance(String from, String to) {
        try {
            String[] a = from.split(","), b = to.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[1])), lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double dLon = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
            double c = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
            return String.valueOf(Math.round(c * 6371000));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> list, String name, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(name)).equals(value)) {
                found.add(m);
            }
        }
        return found;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String key() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void seed() {
        banners.add(row("carouselType", "4", "image", "carousel/splash1", "type", "1", "link", "http://resource.app.example/html/index.html", "needLogin", "0", "share", "0"));
        banners.add(row("carouselType", "1", "image", "carousel/home1", "type", "1", "link", "http://resource.app.example/html/index.html", "needLogin", "0", "share", "0"));
        for (Map<String, Object> b : banners) {
            // Each banner's picture, a placeholder in a colour of its own, and its "_h" copy for dense screens.
            byte[] png = ApiServer.placeholder(java.awt.Color.HSBtoRGB(banners.indexOf(b) * 0.3f, 0.6f, 0.9f));
            server.files.put(b.get("image") + "", png);
            server.files.put(b.get("image") + "_h", png);
        }
        String[][] tagSeed = {
                {"1", "准时守约", "2", "5"}, {"1", "热情大方", "2", "4"}, {"1", "迟到", "2", "2"}, {"1", "爽约", "2", "1"},
                {"2", "吃饭"}, {"2", "看电影"}, {"2", "唱歌"},
                {"3", "阳光"}, {"3", "幽默"}, {"4", "旅行"}, {"4", "美食"}, {"5", "温柔"}, {"5", "上进"},
                {"6", "谢谢你的礼物"}, {"6", "收到啦"}};
        for (String[] t : tagSeed) {
            tags.add(row("id", String.valueOf(tags.size() + 1), "tagType", t[0], "tagName", t[1],
                    "gender", t.length > 2 ? t[2] : null, "startNum", t.length > 3 ? t[3] : null));
        }
        String[][] citySeed = {
                {"北京市", "北京市", "010", "110100", "朝阳区:110105", "海淀区:110108"},
                {"上海市", "上海市", "021", "310100", "浦东新区:310115", "徐汇区:310104"},
                {"广东省", "广州市", "020", "440100", "天河区:440106", "越秀区:440104"},
                {"广东省", "深圳市", "0755", "440300", "南山区:440305", "福田区:440304"}};
        for (String[] c : citySeed) {
            List<Map<String, Object>> cities = null;
            for (Map<String, Object> p : provinces) {
                if (c[0].equals(p.get("name"))) {
                    cities = cast(p.get("districts"));
                }
            }
            if (cities == null) {
                cities = new ArrayList<>();
                provinces.add(row("name", c[0], "districts", cities));
            }
            cities.add(row("name", c[1], "citycode", c[2]));
            areas.add(row("padcode", c[3], "citycode", c[2], "name", c[1], "adcode", c[3], "districtName", c[1]));
            for (int i = 4; i < c.length; i++) {
                String[] area = c[i].split(":");
                areas.add(row("padcode", c[3], "citycode", c[2], "name", area[0], "adcode", area[1], "districtName", area[0]));
            }
        }
        String[][] carSeed = {{"A", "奥迪", "A4L", "Q5L"}, {"B", "宝马", "3系", "X3"}, {"B", "奔驰", "C级", "GLC"}, {"F", "丰田", "凯美瑞", "汉兰达"}};
        for (String[] c : carSeed) {
            String brandId = String.valueOf(carBrands.size() + 1);
            carBrands.add(row("id", brandId, "initial", c[0], "name", c[1], "img", "car/brand" + brandId + ".png"));
            for (int i = 2; i < c.length; i++) {
                carModels.add(row("id", String.valueOf(carModels.size() + 1), "brandId", brandId, "modelNumber", c[i]));
            }
        }
        String[][] giftSeed = {{"玫瑰", "1"}, {"咖啡", "10"}, {"蛋糕", "52"}, {"跑车", "520"}};
        for (String[] g : giftSeed) {
            String id = String.valueOf(gifts.size() + 1);
            gifts.add(row("id", id, "name", g[0], "picName", "gift/" + id + ".png", "price", g[1]));
        }
        String[][] vipSeed = {{"1个月", "30"}, {"3个月", "80"}, {"12个月", "298"}};
        for (String[] v : vipSeed) {
            vips.add(row("id", String.valueOf(vips.size() + 1), "name", v[0], "price", v[1]));
        }
        String[][] goldSeed = {{"60", "6"}, {"300", "30"}, {"980", "98"}};
        for (String[] g : goldSeed) {
            golds.add(row("id", String.valueOf(golds.size() + 1), "goldNum", g[0], "price", g[1]));
        }
        pois.add(row("id", "050000", "name", "美食", "subList", Arrays.asList(row("name", "火锅"), row("name", "西餐"))));
        pois.add(row("id", "080000", "name", "休闲娱乐", "subList", Arrays.asList(row("name", "KTV"), row("name", "电影院"))));
        places.add(row("poiCode", "050000", "adCode", "110105", "name", "老北京火锅", "address", "北京市朝阳区建国路88号",
                "tel", "010-65000001", "rating", "4.5", "photo", "place/1.jpg", "location", "116.4700,39.9080"));
        places.add(row("poiCode", "080000", "adCode", "110105", "name", "星光影城", "address", "北京市朝阳区三里屯路19号",
                "tel", "010-65000002", "rating", "4.7", "photo", "place/2.jpg", "location", "116.4550,39.9370"));
        places.add(row("poiCode", "050000", "adCode", "310115", "name", "江边西餐厅", "address", "上海市浦东新区陆家嘴环路100号",
                "tel", "021-58000001", "rating", "4.6", "photo", "place/3.jpg", "location", "121.5020,31.2400"));
        hotKeywords.addAll(Arrays.asList("吃饭", "看电影", "唱歌", "健身"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cast(Object list) {
        return (List<Map<String, Object>>) list;
    }
}
