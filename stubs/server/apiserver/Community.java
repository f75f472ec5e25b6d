/*
 * Stand-in for the app's API server, part community, people and my page: dynamics (posts, the
 * feeds, praises, comments and their notices, watch and share counts, video classes), people
 * (user centers, follows, visits, greetings, reports, albums and private albums, profile and proof
 * updates, the WeChat number), the black list, sign-in and its make-up, the money and gold flows,
 * and the VIP, gold and WeChat-number purchases (Alipay and WeChat payments end unpaid).
 *
 * Money and gold (and their flows) are kept by Tasks; gifts awarded on a dynamic are counted
 * through reward.
 */
package apiserver;

import com.sy.shenyue.vo.BlackListResponse;
import com.sy.shenyue.vo.CommentCount;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.CommunityComment;
import com.sy.shenyue.vo.DynamicDetailsInfo;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.DynamicInfoResponse;
import com.sy.shenyue.vo.DynamicListInfo;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.FriendsResponse;
import com.sy.shenyue.vo.GoldFlowListVO;
import com.sy.shenyue.vo.LatelyVisitorListResponse;
import com.sy.shenyue.vo.MoneyFlowListVO;
import com.sy.shenyue.vo.MyPageInfoResponse;
import com.sy.shenyue.vo.MyRepairSignInResponse;
import com.sy.shenyue.vo.MySignResponse;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.NotReadedCommentList;
import com.sy.shenyue.vo.OrderListInfo;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.RecommendFriendsListResponse;
import com.sy.shenyue.vo.SignInRecordResponse;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserIm;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.UserPhotoList;
import com.sy.shenyue.vo.UserTag;
import com.sy.shenyue.vo.VideoClassfitionListResponse;
import com.sy.shenyue.vo.VideoCommendListResponse;
import com.sy.shenyue.vo.VideoConfigResponse;
import com.sy.shenyue.vo.WatchPrivatePhoto;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.ApiServer.as;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.now;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.row;

public class Community {

    /** Gold for a look at a private album, per viewer, owner and day. */
    private static final int PRIVATE_ALBUM_GOLD = 800;
    private static final String WX_BUY_PRICE = "50";
    private static final String WX_SALE_PRICE = "40";
    private static final int REPAIRS_PER_MONTH = 5;
    private static final int VIP_REPAIRS_PER_MONTH = 3;
    private static final int MONTH_BONUS_GOLD = 1000;
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The tag fields of the profile updates and the UserInfo lists they fill. */
    private static final String[][] TAG_LISTS = {{"myTag", "myTagList"}, {"taTag", "taTagList"}, {"likesTag", "likesList"},
            {"pleasedTag", "pleasedTagList"}};
    private static final int[] CONSTELLATION_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * A dynamic. communityType as the details screen numbers it: 1 text, 2 photos, 3 video, 7 new
     * avatar, 8 new photo, 9 new private photos, 10 new video; the feeds' item type is communityType + 3.
     */
    private static class Dynamic {
        String id, uid, content, location, address, videoUrl, videoPic, videoFirst, projectId, createTime;
        int communityType, watchNum, shareNum, rewardNum;
        long time;
        List<String> photos = new ArrayList<>();
        final Set<String> praises = new LinkedHashSet<>();
        /** Viewers of the details, latest last. */
        final LinkedHashSet<String> viewers = new LinkedHashSet<>();
    }

    private static class Comment {
        String id, communityId, uid, toUid, toCommentId, content, createTime;
        long time;
        final Set<String> praises = new LinkedHashSet<>();
    }

    private final ApiServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Dynamic> dynamics = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    /** Comment notices: uid (to whom), commentId, read. */
    private final List<Map<String, Object>> notices = new ArrayList<>();
    /** Whom each user follows. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** Visits to user centers, one per pair: uid (visitor), toUid, createTime, seen; latest first. */
    private final List<Map<String, Object>> visits = new ArrayList<>();
    /** Album items by uid: id, type ("0" public, "1" private, "2" video), photoUrl, videoUrl. */
    private final Map<String, List<Map<String, Object>>> photos = new HashMap<>();
    /** Days ("yyyy-MM-dd") a private album was paid for, by viewer + "/" + owner. */
    private final Map<String, String> albumDays = new HashMap<>();
    /** Black lists by uid: blocked uid to the time it was added. */
    private final Map<String, Map<String, String>> blacks = new HashMap<>();
    /** Signed-in days ("yyyy-MM-dd") by uid. */
    private final Map<String, TreeSet<String>> signIns = new HashMap<>();
    /** Make-up sign-ins used, by uid + "/" + "yyyy-MM". */
    private final Map<String, Integer> repairs = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    /** Purchases waiting for payment (VIP, gold, WeChat numbers): id, uid, what, itemId, price, payPlatform. */
    private final Map<String, Map<String, Object>> purchases = new LinkedHashMap<>();
    // The server's catalogue.
    private final List<Map<String, Object>> videoClasses = new ArrayList<>();

    public Community(ApiServer server) {
        this.server = server;
        for (String name : Arrays.asList("才艺", "搞笑", "美食", "旅行", "运动")) {
            videoClasses.add(row("id", String.valueOf(videoClasses.size() + 1), "name", name));
        }

        // ---- dynamics ----
        on("community/addCommunity", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            Dynamic d = new Dynamic();
            d.videoUrl = empty(req.get("videoUrl")) ? req.get("videoId") : req.get("videoUrl");
            d.photos = split(req.get("photos"));
            d.content = req.get("content");
            if (empty(d.content) && d.photos.isEmpty() && empty(d.videoUrl)) {
                return fail(400, "请输入动态内容");
            }
            d.communityType = !empty(d.videoUrl) ? 3 : d.photos.isEmpty() ? 1 : 2;
            d.location = req.get("location");
            d.address = req.get("address");
            d.videoPic = req.get("videoPic");
            d.videoFirst = req.get("videoFirst");
            d.projectId = req.get("projectId");
            return ok(as(DynamicInfoResponse.class, row("communityId", dynamicInfo(add(me, d), me))));
        });
        on("community/delCommunity", req -> {
            Dynamic d = dynamics.get(req.get("communityId"));
            if (d == null) {
                return fail(404, "动态不存在");
            }
            if (!d.uid.equals(me(req))) {
                return fail(403, "只能删除自己的动态");
            }
            dynamics.remove(d.id);
            for (Comment c : commentsOf(d.id)) {
                removeComment(c);
            }
            return ok(null);
        });
        on("community/n/getCommunity", req -> {
            String me = me(req);
            Dynamic d = dynamics.get(req.get("communityId"));
            if (d == null) {
                return fail(404, "动态不存在");
            }
            if (me != null) {
                d.viewers.remove(me);
                d.viewers.add(me);
            }
            Map<String, Object> v = dynamicView(d, me);
            v.put("communityCommentList", commentViews(page(commentsOf(d.id), 1, 10), me));
            return ok(as(DynamicDetailsInfo.class, row("community", v)));
        });
        on("community/n/getCommunityList", req -> feed(req, "communityList", all(null)));
        on("community/n/v2/getRecommendVideo", req -> {
            List<Dynamic> videos = all(3);
            Collections.sort(videos, (a, b) -> b.praises.size() + b.watchNum - a.praises.size() - a.watchNum);
            return feed(req, "communityList", videos);
        });
        on("community/v2/getFollowCommunityList", req -> {
            List<Dynamic> list = new ArrayList<>();
            for (Dynamic d : all(null)) {
                if (following(me(req)).contains(d.uid)) {
                    list.add(d);
                }
            }
            return feed(req, "followCommunityList", list);
        });
        on("community/v2/getMyCommunityList", req -> feed(req, "communityList", by(req.get("toUid"), null)));
        on("community/getVideoList", req -> {
            List<Dynamic> videos = all(3);
            List<DynamicInfo> full = new ArrayList<>();
            for (Dynamic d : videos) {
                full.add(dynamicInfo(d, me(req)));
            }
            return ok(as(DynamicListInfo.class, row("videoList", page(full, req.num("page", 1), req.num("limit", 10)),
                    "fullVideoList", full)));
        });
        on("community/getFullVideoList", req -> feed(req, "fullVideoList", all(3)));
        on("community/setPraise", req -> {
            String me = me(req);
            Dynamic d = dynamics.get(req.get("communityId"));
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (d == null) {
                return fail(404, "动态不存在");
            }
            if (!d.praises.remove(me)) {
                d.praises.add(me);
            }
            return ok(null);
        });
        on("community/updateWatchNum", req -> {
            Dynamic d = dynamics.get(req.get("communityId"));
            if (d == null) {
                return fail(404, "动态不存在");
            }
            d.watchNum++;
            return ok(null);
        });
        on("community/updateShareNum", req -> {
            Dynamic d = dynamics.get(req.get("communityId"));
            if (d == null) {
                return fail(404, "动态不存在");
            }
            d.shareNum++;
            return ok(null);
        });
        on("community/getCommunityProjectList", req ->
                ok(as(VideoClassfitionListResponse.class, row("communityProjectList", videoClasses))));
        on("community/getVideoConfig", req -> ok(as(VideoConfigResponse.class, row("videoConfig", row()))));
        on("community/getUserTask", req -> ok(as(MyTaskListResponse.class,
                row("followDynamicVOList", server.tasks.userTasks(me(req), req.get("toUid"))))));

        // ---- comments and their notices ----
        on("community/addComment", req -> {
            String me = me(req);
            Dynamic d = dynamics.get(req.get("communityId"));
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (d == null) {
                return fail(404, "动态不存在");
            }
            if (empty(req.get("content"))) {
                return fail(400, "请输入评论内容");
            }
            Comment c = new Comment();
            c.id = server.newId();
            c.communityId = d.id;
            c.uid = me;
            c.toCommentId = comments.containsKey(req.get("toCommentId")) ? req.get("toCommentId") : null;
            c.toUid = c.toCommentId != null ? comments.get(c.toCommentId).uid : empty(req.get("toUid")) ? null : req.get("toUid");
            c.content = req.get("content");
            c.createTime = now();
            c.time = System.currentTimeMillis();
            comments.put(c.id, c);
            for (String to : new LinkedHashSet<>(Arrays.asList(d.uid, c.toUid == null ? d.uid : c.toUid))) {
                if (!to.equals(me)) {
                    notices.add(row("uid", to, "commentId", c.id, "read", false));
                    // The unread count goes to the user over IM, from its helper account "custom".
                    server.im("custom", to, 3, row("commentCount", noticesOf(to, true).size()));
                }
            }
            return ok(as(CommunityComment.class, row("communityComment", commentView(c, me))));
        });
        on("community/n/getCommentList", req -> {
            List<Map<String, Object>> list = commentViews(page(commentsOf(req.get("communityId")), req.num("page", 1), req.num("limit", 10)), me(req));
            Class<?> type = req.get("uid") != null ? VideoCommendListResponse.class : DynamicInfo.class;
            return ok(as(type, row("communityCommentList", list)));
        });
        on("community/setCommentPraise", req -> {
            String me = me(req);
            Comment c = comments.get(req.get("commentId"));
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (c == null) {
                return fail(404, "评论不存在");
            }
            if (!c.praises.remove(me)) {
                c.praises.add(me);
            }
            return ok(null);
        });
        on("community/delComment", req -> {
            String me = me(req);
            Comment c = comments.get(req.get("commentId"));
            if (c == null || !c.communityId.equals(req.get("communityId"))) {
                return fail(404, "评论不存在");
            }
            if (!c.uid.equals(me) && !dynamics.get(c.communityId).uid.equals(me)) {
                return fail(403, "无权删除此评论");
            }
            removeComment(c);
            return ok(null);
        });
        on("community/getNotReadedCommentCount", req -> ok(as(CommentCount.class,
                row("notReadedCommentCount", noticesOf(me(req), true).size()))));
        on("community/getNotReadedCommentList", req -> ok(as(NotReadedCommentList.class, row("notReadedCommentList",
                page(noticesOf(me(req), true), req.num("page", 1), req.num("limit", 20))))));
        on("community/getCommunityMessageList", req -> ok(as(NotReadedCommentList.class, row("communityMessageList",
                page(noticesOf(me(req), false), req.num("page", 1), req.num("limit", 20))))));
        on("community/updateNotReadedByUid", req -> {
            for (Map<String, Object> n : notices) {
                if (n.get("uid").equals(me(req))) {
                    n.put("read", true);
                }
            }
            return ok(null);
        });

        // ---- people ----
        on("user/n/getUserCenter", req -> {
            String me = me(req);
            String to = req.get("toUid");
            if (server.accounts.user(to) == null) {
                return fail(404, "用户不存在");
            }
            if (me != null && !me.equals(to)) {
                visits.removeIf(v -> v.get("uid").equals(me) && v.get("toUid").equals(to));
                visits.add(0, row("uid", me, "toUid", to, "createTime", now(), "seen", false));
            }
            return ok(userCenter(me, to));
        });
        on("user/getUserInfo", req -> server.accounts.user(req.get("toUid")) == null ? fail(404, "用户不存在")
                : ok(userCenter(me(req), req.get("toUid"))));
        on("user/follow", req -> {
            String me = me(req);
            String to = req.get("toUid");
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (server.accounts.user(to) == null) {
                return fail(404, "用户不存在");
            }
            if (me.equals(to)) {
                return fail(400, "不能关注自己");
            }
            if (!following(me).add(to)) {
                return fail(400, "已关注");
            }
            return ok(null);
        });
        on("user/unfollow", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (!following(me).remove(req.get("toUid"))) {
                return fail(400, "未关注该用户");
            }
            return ok(null);
        });
        for (String type : Arrays.asList("getFriendList", "getFollowList", "getFansList")) {
            on("user/" + type, req -> {
                String me = me(req);
                if (me == null) {
                    return fail(401, "请先登录");
                }
                List<String> uids = new ArrayList<>();
                for (String uid : "getFansList".equals(type) ? fans(me) : following(me)) {
                    if (!"getFriendList".equals(type) || following(uid).contains(me)) {
                        uids.add(uid);
                    }
                }
                return ok(as(FriendsResponse.class, row("userInfoList", people(me, page(uids, req.num("page", 1), req.num("limit", 20))))));
            });
        }
        on("user/recommendationUser", req -> {
            String me = me(req);
            List<String> uids = new ArrayList<>();
            for (String uid : everyone()) {
                if (!uid.equals(me) && !following(me).contains(uid) && !blocked(me, uid)) {
                    uids.add(uid);
                }
            }
            Collections.reverse(uids);
            return ok(as(RecommendFriendsListResponse.class, row("userInfoVOList", people(me, page(uids, 1, 20)))));
        });
        on("user/searchUserByKeyWord", req -> {
            String key = req.get("keyWord") == null ? "" : req.get("keyWord").trim();
            if (key.isEmpty()) {
                return fail(400, "请输入用户ID或昵称");
            }
            List<String> uids = new ArrayList<>();
            for (String uid : everyone()) {
                UserInfo u = server.accounts.info(uid);
                if (key.equals(u.getSyid()) || u.getNickname() != null && u.getNickname().contains(key)) {
                    uids.add(uid);
                }
            }
            return ok(as(RecommendFriendsListResponse.class, row("userInfoVOList", people(me(req), uids))));
        });
        on("user/getRecentVisitList", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            boolean mine = "1".equals(req.get("type"));
            List<Map<String, Object>> found = new ArrayList<>();
            int toMe = 0, byMe = 0;
            for (Map<String, Object> v : visits) {
                toMe += v.get("toUid").equals(me) ? 1 : 0;
                byMe += v.get("uid").equals(me) ? 1 : 0;
                if (v.get(mine ? "uid" : "toUid").equals(me)) {
                    Map<String, Object> p = person(me, (String) v.get(mine ? "toUid" : "uid"));
                    p.put("createTime", v.get("createTime"));
                    found.add(p);
                    if (!mine) {
                        v.put("seen", true);
                    }
                }
            }
            return ok(as(LatelyVisitorListResponse.class, row("countByToUid", String.valueOf(toMe), "countByUid", String.valueOf(byMe),
                    "userInfoVOList", page(found, req.num("page", 1), 20))));
        });
        on("user/delRecentVisit", req -> {
            String me = me(req);
            String to = req.get("toUid");
            if (!visits.removeIf(v -> v.get("uid").equals(me) && v.get("toUid").equals(to) || v.get("uid").equals(to) && v.get("toUid").equals(me))) {
                return fail(404, "记录不存在");
            }
            return ok(null);
        });
        on("user/delRecentVisitAll", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            visits.removeIf(v -> v.get("uid").equals(me));
            return ok(null);
        });
        on("user/sayHello", req -> hello(req, "你好，很高兴认识你"));
        on("user/replySayHello", req -> hello(req, null));
        on("user/accusation", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (empty(req.get("type")) && empty(req.get("message"))) {
                return fail(400, "请选择举报原因");
            }
            reports.add(row("uid", me, "type", req.get("type"), "message", req.get("message"),
                    "accusationId", req.get("accusationId"), "createTime", now()));
            return ok(null);
        });
        on("user/getUserIm", req -> server.accounts.user(req.get("toUid")) == null ? fail(404, "用户不存在")
                : ok(as(UserIm.class, row("userIm", req.get("toUid")))));

        // ---- albums ----
        on("user/addUserPhoto", req -> {
            String me = me(req);
            String type = req.get("type");
            if (me == null) {
                return fail(401, "请先登录");
            }
            List<String> urls = split(req.get("photos"));
            if (!Arrays.asList("0", "1", "2").contains(type) || urls.isEmpty() || "2".equals(type) && empty(req.get("videoUrl"))) {
                return fail(400, "请选择要上传的文件");
            }
            for (String url : "2".equals(type) ? urls.subList(0, 1) : urls) {
                album(me).add(row("id", server.newId(), "type", type, "photoUrl", url, "videoUrl", "2".equals(type) ? req.get("videoUrl") : null));
            }
            Dynamic d = new Dynamic();
            d.communityType = "2".equals(type) ? 10 : "1".equals(type) ? 9 : 8;
            d.photos = urls;
            d.videoUrl = req.get("videoUrl");
            d.videoPic = "2".equals(type) ? urls.get(0) : null;
            add(me, d);
            return ok(null);
        });
        on("user/delUserPhoto", req -> {
            if (!album(me(req)).removeIf(p -> p.get("id").equals(req.get("photoId")))) {
                return fail(404, "照片不存在");
            }
            return ok(null);
        });
        on("user/getUserPhotoList", req -> ok(as(UserPhotoList.class, row("userPhotoList", album(req.get("uid"), req.get("type"))))));
        on("user/isWatchPrivatePhoto", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            return ok(as(WatchPrivatePhoto.class, row("isWatchPrivatePhoto", canWatchAlbum(me, req.get("toUid")))));
        });
        on("user/buyWatchPrivatePhoto", req -> {
            String me = me(req);
            String to = req.get("toUid");
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (server.accounts.user(to) == null) {
                return fail(404, "用户不存在");
            }
            if (canWatchAlbum(me, to)) {
                return fail(400, "您已可以查看该相册");
            }
            if (!server.tasks.spendGold(me, PRIVATE_ALBUM_GOLD, "查看私密相册")) {
                return fail(-203, "金币不足");
            }
            albumDays.put(me + "/" + to, today());
            return ok(null);
        });

        // ---- profile ----
        on("user/updateAvatar", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (empty(req.get("avatar"))) {
                return fail(400, "请选择头像");
            }
            profile(me).put("avatar", req.get("avatar"));
            server.imProfile(me);
            Dynamic d = new Dynamic();
            d.communityType = 7;
            d.photos = split(req.get("avatar"));
            add(me, d);
            return ok(null);
        });
        on("user/updateUserBackImageUrl", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (empty(req.get("backImageUrl"))) {
                return fail(400, "请选择背景图");
            }
            profile(me).put("backImageUrl", req.get("backImageUrl"));
            return ok(null);
        });
        on("user/updateUserInfo", req -> updateProfile(req, "avatar", "nickname", "birthday", "height", "weight", "signature",
                "emotion", "address", "job", "income", "measurements", "school"));
        on("user/updateUserBaseInfo", req -> updateProfile(req, "measurements", "school", "wxAccount", "address", "job", "income"));
        on("user/updateUser", req -> updateProfile(req, "nickname", "avatar", "birthday", "height", "weight", "signature", "emotion",
                "constellation", "address", "job", "income", "wantToLearn", "goodAt", "myTag", "taTag", "pleasedTag"));
        on("user/updateTag", req -> updateProfile(req, "myTag", "taTag", "likesTag"));
        on("user/updateProve", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> p = profile(me);
            boolean any = false;
            if (!empty(req.get("idPicFront")) && !empty(req.get("idPicBack"))) {
                any = prove(p, req, "idProve", "idPicFront", "idPicBack");
            }
            if (!empty(req.get("carPic"))) {
                any = prove(p, req, "carProve", "carPic", "carId", "carLogo");
            }
            if (!empty(req.get("videoUrl"))) {
                any = prove(p, req, "videoProve", "videoUrl", "videoPic");
            }
            if (!empty(req.get("companyUrl"))) {
                any = prove(p, req, "companyProve", "companyUrl");
            }
            return any ? ok(null) : fail(400, "请上传认证资料");
        });
        on("user/deleteProve", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> p = profile(me);
            if ("true".equals(req.get("delIdProve"))) {
                p.keySet().removeAll(Arrays.asList("idProve", "idProveTime", "idPicFront", "idPicBack"));
            }
            if ("true".equals(req.get("delCarProve"))) {
                p.keySet().removeAll(Arrays.asList("carProve", "carProveTime", "carPic", "carId", "carLogo"));
            }
            if ("true".equals(req.get("delVideoProve"))) {
                p.keySet().removeAll(Arrays.asList("videoProve", "videoProveTime", "videoUrl", "videoPic"));
            }
            return ok(null);
        });

        // ---- purchases (paid through Alipay "1" or WeChat "2"; nothing marks them paid) ----
        on("user/buyWxAccount", req -> {
            String me = me(req);
            UserInfo to = server.accounts.info(req.get("toUid"));
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (to == null || empty(to.getWxAccount())) {
                return fail(404, "该用户未填写微信号");
            }
            if (!WX_BUY_PRICE.equals(req.get("amount"))) {
                return fail(400, "价格有误");
            }
            return purchase(me, "wxAccount", to.getId(), WX_BUY_PRICE, req.get("payPlatform"), "查看微信号");
        });
        on("my/buyVip", req -> {
            Map<String, Object> vip = item(server.accounts.vips, req.get("vipId"));
            if (vip == null || !String.valueOf(vip.get("price")).equals(req.get("price"))) {
                return fail(400, "会员套餐不存在");
            }
            return me(req) == null ? fail(401, "请先登录")
                    : purchase(me(req), "vip", req.get("vipId"), req.get("price"), req.get("payPlatform"), "购买会员");
        });
        on("my/buyGold", req -> {
            Map<String, Object> gold = item(server.accounts.golds, req.get("goldId"));
            if (gold == null || !String.valueOf(gold.get("price")).equals(req.get("price"))) {
                return fail(400, "金币套餐不存在");
            }
            return me(req) == null ? fail(401, "请先登录")
                    : purchase(me(req), "gold", req.get("goldId"), req.get("price"), req.get("payPlatform"), "购买金币");
        });

        // ---- my page ----
        on("my/getMyPageInfo", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            int callers = 0;
            for (Map<String, Object> v : visits) {
                callers += v.get("toUid").equals(me) && !Boolean.TRUE.equals(v.get("seen")) ? 1 : 0;
            }
            OrderListInfo orders = datas(server.routes.get("order/getOrderList").answer(new ApiServer.Req("order/getOrderList",
                    fields("uid", me, "status", "1"), new byte[0])));
            int toConfirm = orders == null || orders.getStatus1Count() == null ? 0 : Integer.parseInt(orders.getStatus1Count());
            return ok(as(MyPageInfoResponse.class, row("hasNewOrder", toConfirm > 0 ? 1 : 0, "callerNum", callers,
                    "money", server.tasks.money(me).doubleValue(), "communityCount", by(me, null).size(),
                    "isVip", server.accounts.info(me).isVip())));
        });
        on("my/getSignInRecord", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            Calendar day = Calendar.getInstance();
            String today = today();
            Set<String> signed = signed(me);
            day.set(Calendar.DAY_OF_MONTH, 1);
            int blanks = day.get(Calendar.DAY_OF_WEEK) - 1;
            List<Map<String, Object>> days = new ArrayList<>();
            for (int month = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = date(day.getTime());
                days.add(row("dayNum", String.valueOf(day.get(Calendar.DAY_OF_MONTH)), "signIn", signed.contains(date),
                        "toDay", date.equals(today) ? "1" : "0"));
            }
            return ok(as(SignInRecordResponse.class, row("signInVO", row("signInRecordVOList", days, "uid", me,
                    "sumSignIn", String.valueOf(signed.size()), "continuitySignIn", String.valueOf(streak(signed)),
                    "toDay", today, "toDayIsSignIn", signed.contains(today), "fastDayOfWeekNum", String.valueOf(blanks),
                    "repairCount", String.valueOf(repairsLeft(me))))));
        });
        on("my/signIn", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (!signed(me).add(today())) {
                return fail(400, "您今天已经签到啦~");
            }
            return ok(as(MySignResponse.class, row("giveGold", String.valueOf(reward(me, "签到奖励")))));
        });
        on("my/repairSignIn", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (repairsLeft(me) <= 0) {
                return fail(400, "您剩余补签次数为0");
            }
            Calendar day = Calendar.getInstance();
            String missed = null;
            for (int month = day.get(Calendar.MONTH); missed == null && day.get(Calendar.MONTH) == month; ) {
                day.add(Calendar.DAY_OF_MONTH, -1);
                if (day.get(Calendar.MONTH) == month && !signed(me).contains(date(day.getTime()))) {
                    missed = date(day.getTime());
                }
            }
            if (missed == null) {
                return fail(400, "本月没有需要补签的日期");
            }
            signed(me).add(missed);
            String key = me + "/" + today().substring(0, 7);
            repairs.put(key, repairs.getOrDefault(key, 0) + 1);
            int gold = reward(me, "补签奖励");
            return ok(as(MyRepairSignInResponse.class, row("giveGold", String.valueOf(gold), "repairCount", String.valueOf(repairs.get(key)),
                    "surplusRepairCount", String.valueOf(REPAIRS_PER_MONTH - repairs.get(key)), "repairRemainCount", String.valueOf(repairsLeft(me)))));
        });
        on("my/getAccountMoenyFlowList", req -> ok(as(MoneyFlowListVO.class, row("accountMoneyFlowVOList",
                page(server.tasks.moneyFlows(me(req)), req.num("page", 1), req.num("limit", 20))))));
        on("my/getAccountGoldFlowList", req -> ok(as(GoldFlowListVO.class, row("accountGoldFlowVOList",
                page(server.tasks.goldFlows(me(req)), req.num("page", 1), req.num("limit", 20))))));
        on("my/addImBlack", req -> {
            String me = me(req);
            String to = req.get("toUid");
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (server.accounts.user(to) == null || to.equals(me)) {
                return fail(400, "用户不存在");
            }
            if (blocked(me, to)) {
                return fail(400, "已在黑名单中");
            }
            blackList(me).put(to, now());
            following(me).remove(to);
            return ok(null);
        });
        on("my/delImBlack", req -> blackList(me(req)).remove(req.get("toUid")) == null ? fail(400, "不在黑名单中") : ok(null));
        on("my/getImBlackList", req -> {
            String me = me(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : blackList(me).entrySet()) {
                list.add(0, row("blackUserInfo", person(me, e.getKey()), "createTime", e.getValue()));
            }
            return ok(as(BlackListResponse.class, row("imBlackList", page(list, req.num("page", 1), 20))));
        });
    }

    // ---- public helpers for the other areas ----

    /** Counts gifts awarded on a dynamic (gift/awardGift). */
    public synchronized void reward(String communityId, int num) {
        Dynamic d = dynamics.get(communityId);
        if (d != null) {
            d.rewardNum += num;
        }
    }

    /** How many users follow uid. */
    public synchronized int fansNum(String uid) {
        return fans(uid).size();
    }

    /** The reports stored by user/accusation: uid, type, message, accusationId, createTime. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    // ---- helpers ----

    private void on(String path, ApiServer.Route route) {
        server.on(path, req -> {
            synchronized (Community.this) {
                return route.answer(req);
            }
        });
    }

    private String me(ApiServer.Req req) {
        Accounts.User u = server.accounts.caller(req);
        return u == null ? null : u.uid;
    }

    private Map<String, Object> profile(String uid) {
        return server.accounts.user(uid).profile;
    }

    private Dynamic add(String uid, Dynamic d) {
        d.id = server.newId();
        d.uid = uid;
        d.createTime = now();
        d.time = System.currentTimeMillis();
        dynamics.put(d.id, d);
        return d;
    }

    /** All dynamics (of one communityType if given), newest first. */
    private List<Dynamic> all(Integer communityType) {
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : dynamics.values()) {
            if (communityType == null || d.communityType == communityType) {
                list.add(0, d);
            }
        }
        return list;
    }

    private List<Dynamic> by(String uid, Integer communityType) {
        List<Dynamic> list = all(communityType);
        list.removeIf(d -> !d.uid.equals(uid));
        return list;
    }

    private Object feed(ApiServer.Req req, String field, List<Dynamic> list) {
        List<DynamicInfo> views = new ArrayList<>();
        for (Dynamic d : page(list, req.num("page", 1), req.num("limit", 10))) {
            views.add(dynamicInfo(d, me(req)));
        }
        return ok(as(DynamicListInfo.class, row(field, views)));
    }

    private DynamicInfo dynamicInfo(Dynamic d, String viewer) {
        return as(DynamicInfo.class, dynamicView(d, viewer));
    }

    private Map<String, Object> dynamicView(Dynamic d, String viewer) {
        List<Comment> list = commentsOf(d.id);
        boolean commented = false;
        for (Comment c : list) {
            commented |= c.uid.equals(viewer);
        }
        List<Map<String, Object>> watchers = new ArrayList<>();
        for (String uid : d.viewers) {
            watchers.add(0, row("uid", uid, "avatar", server.accounts.info(uid).getAvatar()));
        }
        String praises = String.valueOf(d.praises.size());
        String watches = String.valueOf(d.watchNum);
        Map<String, Object> project = item(videoClasses, d.projectId);
        return row("id", d.id, "dynamicId", d.id, "type", String.valueOf(d.communityType + 3), "communityType", String.valueOf(d.communityType),
                "content", d.content, "videoDesc", d.content, "address", d.address, "createTime", d.createTime, "timeStr", ago(d.time),
                "communityPhotoList", d.photos, "videoUrl", d.videoUrl, "videoPic", d.videoPic, "videoFirst", d.videoFirst,
                "projectName", project == null ? null : project.get("name"),
                "praiseNum", praises, "praiseNumStr", praises, "commentNum", String.valueOf(list.size()), "commentNumStr", String.valueOf(list.size()),
                "watchNum", watches, "watchNumStr", watches, "shareNumStr", String.valueOf(d.shareNum), "rewardNum", String.valueOf(d.rewardNum),
                "taskCount", String.valueOf(server.tasks.userTasks(viewer, d.uid).size()), "communityRecentVisitList", page(watchers, 1, 10),
                "userInfo", person(viewer, d.uid), "follow", following(viewer).contains(d.uid),
                "myPraise", d.praises.contains(viewer), "myComment", commented);
    }

    /** The comments of a dynamic, newest first. */
    private List<Comment> commentsOf(String communityId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.communityId.equals(communityId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    private void removeComment(Comment c) {
        comments.remove(c.id);
        notices.removeIf(n -> n.get("commentId").equals(c.id));
    }

    private List<Map<String, Object>> commentViews(List<Comment> list, String viewer) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Comment c : list) {
            views.add(commentView(c, viewer));
        }
        return views;
    }

    private Map<String, Object> commentView(Comment c, String viewer) {
        Dynamic d = dynamics.get(c.communityId);
        UserInfo from = server.accounts.info(c.uid);
        UserInfo to = c.toUid == null ? null : server.accounts.info(c.toUid);
        Comment replied = c.toCommentId == null ? null : comments.get(c.toCommentId);
        return row("id", c.id, "uid", c.uid, "nickname", from.getNickname(), "avatar", from.getAvatar(), "vip", from.isVip(),
                "author", c.uid.equals(d.uid), "content", c.content, "timeStr", ago(c.time), "type", replied == null ? "1" : "2",
                "praiseNumStr", String.valueOf(c.praises.size()), "praised", c.praises.contains(viewer),
                "toUid", c.toUid, "toNickname", to == null ? null : to.getNickname(), "toAvatar", to == null ? null : to.getAvatar(),
                "toVip", to != null && to.isVip(), "toAuthor", d.uid.equals(c.toUid),
                "toCommunityComment", replied == null ? null : row("id", replied.id, "uid", replied.uid, "content", replied.content),
                "communityContent", d.content, "photo_pic", d.photos.isEmpty() ? null : d.photos.get(0), "video_pic", d.videoPic);
    }

    /** The comment notices of a user (only the unread ones if asked), newest first. */
    private List<Map<String, Object>> noticesOf(String uid, boolean unread) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : notices) {
            if (n.get("uid").equals(uid) && !(unread && Boolean.TRUE.equals(n.get("read")))) {
                Comment c = comments.get(n.get("commentId"));
                Map<String, Object> v = commentView(c, uid);
                v.put("id", c.communityId); // a notice's id is the dynamic it is about: the notice screens open it
                list.add(0, v);
            }
        }
        return list;
    }

    private Set<String> following(String uid) {
        Set<String> set = follows.get(uid);
        if (set == null && uid != null) {
            follows.put(uid, set = new LinkedHashSet<>());
        }
        return set == null ? new LinkedHashSet<String>() : set;
    }

    private List<String> fans(String uid) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** The users with a completed profile, oldest first. */
    private List<String> everyone() {
        List<String> uids = new ArrayList<>();
        for (int id = 1001; id <= server.ids.get(); id++) {
            UserInfo u = server.accounts.info(String.valueOf(id));
            if (u != null && u.getSyid() != null) {
                uids.add(u.getId());
            }
        }
        return uids;
    }

    /** A user as the viewer sees them: the profile plus counts, follow state, age and distance. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> person(String viewer, String uid) {
        UserInfo info = server.accounts.info(uid);
        Map<String, Object> p = as(Map.class, info);
        int friends = 0;
        for (String f : following(uid)) {
            friends += following(f).contains(uid) ? 1 : 0;
        }
        p.put("uid", uid);
        p.put("followNum", String.valueOf(following(uid).size()));
        p.put("fansNum", String.valueOf(fans(uid).size()));
        p.put("friendNum", String.valueOf(friends));
        p.put("videoNum", String.valueOf(by(uid, 3).size()));
        p.put("follow", following(viewer).contains(uid));
        p.put("fans", following(uid).contains(viewer));
        p.put("age", age(info.getBirthday()));
        UserInfo me = server.accounts.info(viewer);
        p.put("distance", me == null ? null : km(me.getLocation(), info.getLocation()));
        return p;
    }

    private List<UserInfo> people(String viewer, List<String> uids) {
        List<UserInfo> list = new ArrayList<>();
        for (String uid : uids) {
            list.add(as(UserInfo.class, person(viewer, uid)));
        }
        return list;
    }

    private UserCenterResponse userCenter(String me, String to) throws Exception {
        List<String> communityPhotos = new ArrayList<>();
        List<DynamicInfo> videos = new ArrayList<>();
        for (Dynamic d : by(to, null)) {
            if (d.communityType == 2) {
                communityPhotos.addAll(d.photos);
            } else if (d.communityType == 3) {
                videos.add(dynamicInfo(d, me));
            }
        }
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> g : server.tasks.giftBox(to)) {
            gifts.add(row("giftNum", g.get("number"), "giftUrl", g.get("picUrl")));
        }
        EvaluateList evaluations = datas(server.routes.get("order/n/getEvaluate").answer(new ApiServer.Req("order/n/getEvaluate",
                fields("toUid", to, "page", "1", "limit", "20"), new byte[0])));
        List<Map<String, Object>> tags = new ArrayList<>();
        if (evaluations != null && evaluations.getUserTagList() != null) {
            for (UserTag t : evaluations.getUserTagList()) {
                tags.add(row("tagName", t.getTagName()));
            }
        }
        Map<String, Object> user = person(me, to);
        return as(UserCenterResponse.class, row("userInfo", user, "communityCount", String.valueOf(by(to, null).size()),
                "communityPhotoList", communityPhotos, "communityVideoList", videos, "myGiftList", gifts,
                "userPublicPhotoList", album(to, "0"), "userPrivatePhotoList", album(to, "1"), "userVideoList", album(to, "2"),
                "myEvaluateList", evaluations == null ? null : evaluations.getEvaluateList(), "userTagList", tags,
                "follow", user.get("follow"), "fans", user.get("fans"), "watchWxAccount", to.equals(me) || boughtWx(me, to),
                "buyWxAccountMoney", WX_BUY_PRICE, "saleWxAccountMoney", WX_SALE_PRICE,
                "myTaskList", server.tasks.userTasks(me, to)));
    }

    private static Map<String, String> fields(String... namesAndValues) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }

    /** The datas of another area's answer. */
    @SuppressWarnings("unchecked")
    private static <T> T datas(Object answer) {
        return (T) ((Map<String, Object>) answer).get("datas");
    }

    private Object hello(ApiServer.Req req, String defaultMessage) {
        String me = me(req);
        String to = req.get("toUid");
        if (me == null) {
            return fail(401, "请先登录");
        }
        if (server.accounts.user(to) == null) {
            return fail(404, "用户不存在");
        }
        if (blocked(to, me)) {
            return fail(400, "对方已将你拉黑");
        }
        String message = empty(req.get("message")) ? defaultMessage : req.get("message");
        if (empty(message)) {
            return fail(400, "请输入内容");
        }
        server.accounts.addMessage(to, "3", me, message, null);
        server.im(me, to, 6, row("descr", message));
        return ok(null);
    }

    private Object updateProfile(ApiServer.Req req, String... names) {
        String me = me(req);
        if (me == null) {
            return fail(401, "请先登录");
        }
        if (req.get("nickname") != null && req.get("nickname").trim().isEmpty()) {
            return fail(400, "请输入昵称");
        }
        Map<String, Object> p = profile(me);
        for (String name : names) {
            if (req.get(name) != null) {
                p.put(name, req.get(name));
            }
        }
        for (String[] tags : TAG_LISTS) {
            if (req.get(tags[0]) != null) {
                p.put(tags[1], split(req.get(tags[0])));
            }
        }
        int[] ymd = ymd(req.get("birthday"));
        if (ymd != null) {
            p.put("age", age(req.get("birthday")));
            if (req.get("constellation") == null) {
                p.put("constellation", CONSTELLATIONS[ymd[2] < CONSTELLATION_DAYS[ymd[1] - 1] ? ymd[1] - 1 : ymd[1]]);
            }
        }
        server.imProfile(me);
        return ok(null);
    }

    private static boolean prove(Map<String, Object> p, ApiServer.Req req, String state, String... names) {
        for (String name : names) {
            p.put(name, req.get(name));
        }
        p.put(state, "0");
        p.put(state + "Time", now());
        return true;
    }

    private List<Map<String, Object>> album(String uid) {
        List<Map<String, Object>> list = photos.get(uid);
        if (list == null) {
            photos.put(uid, list = new ArrayList<>());
        }
        return list;
    }

    private List<Map<String, Object>> album(String uid, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : album(uid)) {
            if (type == null || type.equals(p.get("type"))) {
                list.add(0, p);
            }
        }
        return list;
    }

    private boolean canWatchAlbum(String me, String owner) {
        UserInfo u = server.accounts.info(me);
        return me.equals(owner) || u != null && u.isVip() || today().equals(albumDays.get(me + "/" + owner));
    }

    private boolean boughtWx(String me, String to) {
        for (Map<String, Object> p : purchases.values()) {
            if (p.get("uid").equals(me) && "wxAccount".equals(p.get("what")) && to.equals(p.get("itemId")) && Boolean.TRUE.equals(p.get("paid"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a purchase and answers what the Alipay or WeChat client would be started with; with the balance
     * ("0") it is paid at once and takes effect (VIP, gold).
     */
    private Object purchase(String uid, String what, String itemId, String price, String platform, String subject) throws Exception {
        if (!"0".equals(platform) && !"1".equals(platform) && !"2".equals(platform)) {
            return fail(400, "请选择支付方式");
        }
        boolean paid = "0".equals(platform);
        if (paid && !server.tasks.spendMoney(uid, new BigDecimal(price), subject)) {
            return fail(400, "余额不足");
        }
        if (paid && "vip".equals(what)) {
            Map<String, Object> profile = server.accounts.user(uid).profile;
            // The plan's months ("3个月") run on from a period still running, else from today.
            Calendar until = Calendar.getInstance();
            Object running = profile.get("vipValidPeriod");
            if (running != null && String.valueOf(running).compareTo(now()) > 0) {
                until.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(running)));
            }
            until.add(Calendar.MONTH, Integer.parseInt(String.valueOf(item(server.accounts.vips, itemId).get("name")).replaceAll("\\D", "")));
            profile.put("vipValidPeriod", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
            profile.put("vip", true);
        } else if (paid && "gold".equals(what)) {
            server.tasks.addGold(uid, Integer.parseInt(String.valueOf(item(server.accounts.golds, itemId).get("goldNum"))), subject);
        }
        String id = server.newId();
        purchases.put(id, row("id", id, "uid", uid, "what", what, "itemId", itemId, "price", price, "payPlatform", platform, "paid", paid));
        String nonce = Long.toHexString(random.nextLong());
        return ok(as(OrderVo.class, row("orderId", id,
                "alipayInfo", "1".equals(platform) ? "out_trade_no=" + id + "&total_amount=" + price + "&subject=" + subject : null,
                "wxMap", "2".equals(platform) ? row("prepayid", "wx" + id, "noncestr", nonce, "partnerid", "0",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce) : null)));
    }

    private static Map<String, Object> item(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get("id")).equals(id)) {
                return m;
            }
        }
        return null;
    }

    private Map<String, String> blackList(String uid) {
        Map<String, String> list = blacks.get(uid);
        if (list == null) {
            blacks.put(uid, list = new LinkedHashMap<>());
        }
        return list;
    }

    private boolean blocked(String uid, String other) {
        return blacks.containsKey(uid) && blacks.get(uid).containsKey(other);
    }

    private TreeSet<String> signed(String uid) {
        TreeSet<String> set = signIns.get(uid);
        if (set == null) {
            signIns.put(uid, set = new TreeSet<>());
        }
        return set;
    }

    /** Days signed in a row, up to today (or yesterday while today is not signed yet). */
    private static int streak(Set<String> signed) {
        Calendar day = Calendar.getInstance();
        if (!signed.contains(date(day.getTime()))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        for (; signed.contains(date(day.getTime())); day.add(Calendar.DAY_OF_MONTH, -1)) {
            n++;
        }
        return n;
    }

    /** Make-up sign-ins left this month: VIPs get a few a month, within the monthly limit. */
    private int repairsLeft(String uid) {
        int used = repairs.getOrDefault(uid + "/" + today().substring(0, 7), 0);
        int cards = server.accounts.info(uid).isVip() ? VIP_REPAIRS_PER_MONTH : 0;
        return Math.max(0, Math.min(cards, REPAIRS_PER_MONTH) - used);
    }

    /** Gives the sign-in gold (1 to 10, and the bonus once the whole month is signed); answers the daily part. */
    private int reward(String uid, String name) {
        int gold = 1 + random.nextInt(10);
        server.tasks.addGold(uid, gold, name);
        Calendar day = Calendar.getInstance();
        String month = today().substring(0, 7);
        int monthDays = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (signed(uid).subSet(month + "-01", month + "-99").size() == monthDays) {
            server.tasks.addGold(uid, MONTH_BONUS_GOLD, "连续签到满月奖励");
        }
        return gold;
    }

    private static String today() {
        return date(new Date());
    }

    private static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** How long ago, as the lists show it. */
    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 24 * 60 ? minutes / 60 + "小时前"
                : new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    /** Year, month and day of a date written with any separators ("1995-03-08", "1995年3月8日"). */
    private static int[] ymd(String date) {
        Matcher m = date == null ? null : Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(date);
        return m == null || !m.find() ? null : new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
    }

    private static String age(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - ymd[0];
        if (now.get(Calendar.MONTH) + 1 < ymd[1] || now.get(Calendar.MONTH) + 1 == ymd[1] && now.get(Calendar.DAY_OF_MONTH) < ymd[2]) {
            age--;
        }
        return String.valueOf(age);
    }

    /** Distance in km (one decimal) between two "longitude,latitude" points; null if either is missing. */
    static String km(String from, String to) {
        try {
            String[] a = from.split(","), b = to.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[1])), lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double dLon = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
            double c = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
            return String.format("%.1f", c * 6371);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String s : joined.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
