/*
 * Stand-in for the app's API server, part tasks, orders and payments: the four kinds of invitation
 * tasks (sincere "0", valuable/precious skills "1", one-touch demands "2", alone invitations "3"),
 * their orders and the orders' states, collections, evaluations, coupons, gifts, the users'
 * balances (money and gold), withdrawals, the meet list, the celebrity catalogue and activity videos.
 *
 * Order status as the screens show it: "0" unpaid (待付款), "1" to confirm, "2" to start, "3" started,
 * "4" waiting for payment, "5" to evaluate, "6" done, "-1" cancelled, "-2" revoked, "-3" refused.
 * An order's uid is the task's publisher (for an alone invitation: the inviter) and toUid the other
 * side. Payments through Alipay ("1") or WeChat ("2") end unpaid; payPlatform "0" pays from the
 * balance. The paid amount is held until the payer confirms payment (or refunded on a cancel).
 */
package apiserver;

import com.sy.shenyue.vo.AddSincereOrderResponse;
import com.sy.shenyue.vo.AloneDetails;
import com.sy.shenyue.vo.AloneInfo;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.HomeMeetListResponse;
import com.sy.shenyue.vo.MyCouponListResponse;
import com.sy.shenyue.vo.MyGiftListResponse;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.vo.OneTouchDetailsResponse;
import com.sy.shenyue.vo.OneTouchListItemVo;
import com.sy.shenyue.vo.OneTouchPullResponseVo;
import com.sy.shenyue.vo.OneTouchTaskListResponse;
import com.sy.shenyue.vo.OrderBad;
import com.sy.shenyue.vo.OrderDetailsInfo;
import com.sy.shenyue.vo.OrderId;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.OrderListInfo;
import com.sy.shenyue.vo.OrderVo;
import com.sy.shenyue.vo.OtherGiftBoxResponse;
import com.sy.shenyue.vo.PayApplyWithdrawalsListResponse;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDetails;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.PreciousListInfo;
import com.sy.shenyue.vo.RuleList;
import com.sy.shenyue.vo.SelectObjListResponse;
import com.sy.shenyue.vo.SincereDetails;
import com.sy.shenyue.vo.SincereInfo;
import com.sy.shenyue.vo.SincereListInfo;
import com.sy.shenyue.vo.UserAccountResponse;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.vo.YzyArtistDetailResponse;
import com.sy.shenyue.vo.YzyArtistListResponse;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.as;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.now;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.row;

public class Tasks {

    private static final String[] KINDS = {"sincere", "valuable", "contact"};
    private static final String BALANCE = "0";
    private static final int TASKS_LIMIT = 3;
    private static final int TASKS_LIMIT_VIP = 10;
    private static final int ALONE_PENDING_LIMIT = 3;

    private final ApiServer server;
    private final SecureRandom random = new SecureRandom();
    /** Tasks by id: the publish fields as sent, plus id, kind, uid, status ("1" published, "0" taken down), times. */
    private final Map<String, Map<String, Object>> tasks = new LinkedHashMap<>();
    /** Orders by id (fields named as OrderInfo's, plus payPlatform, payPrice, paid, couponId). */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, BigDecimal> money = new HashMap<>();
    private final Map<String, Integer> gold = new HashMap<>();
    private final List<Map<String, Object>> moneyFlows = new ArrayList<>();
    private final List<Map<String, Object>> goldFlows = new ArrayList<>();
    private final Map<String, String[]> alipay = new HashMap<>();
    private final Map<String, Integer> badCancels = new HashMap<>();
    private final List<Map<String, Object>> collections = new ArrayList<>();
    private final List<Map<String, Object>> evaluations = new ArrayList<>();
    private final List<Map<String, Object>> sentGifts = new ArrayList<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> coupons = new HashMap<>();
    private final Map<String, List<String>> activityVideos = new HashMap<>();
    private final List<Map<String, Object>> starOffers = new ArrayList<>();
    // The server's catalogue.
    private final List<Map<String, Object>> rules = new ArrayList<>();
    private final List<Map<String, Object>> projectGroups = new ArrayList<>();
    private final List<Map<String, Object>> stars = new ArrayList<>();

    public Tasks(ApiServer server) {
        this.server = server;
        seed();
        on("sincere/n/getRuleList", req -> ok(as(RuleList.class, row("ruleList", rules))));
        on("valuable/getProjectList", req -> ok(as(PreciousDateProResponse.class, row("projectList", projectGroups))));

        // Publishing.
        on("sincere/addTask", req -> publish(req, "0"));
        on("valuable/addTask", req -> publish(req, "1"));
        on("contact/addTask", req -> publish(req, "2"));
        on("my/checkTaskCount", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            int count = 0;
            for (Map<String, Object> t : tasks.values()) {
                count += me.equals(t.get("uid")) && "1".equals(t.get("status")) ? 1 : 0;
            }
            return count < (vip(me) ? TASKS_LIMIT_VIP : TASKS_LIMIT) ? ok(null) : fail(400, "您发布的邀约已达上限，请先下架或删除旧的邀约");
        });
        for (int k = 0; k < KINDS.length; k++) {
            final String kind = String.valueOf(k);
            on(KINDS[k] + "/updateStatusByIdAndUid", req -> {
                Map<String, Object> t = ownTask(req, kind);
                if (t == null) {
                    return fail(404, "邀约不存在");
                }
                if (!"0".equals(req.get("status")) && !"1".equals(req.get("status"))) {
                    return fail(400, "状态错误");
                }
                t.put("status", req.get("status"));
                t.put("updateTime", now());
                return ok(null);
            });
            on(KINDS[k] + "/endTask", req -> {
                Map<String, Object> t = ownTask(req, kind);
                if (t == null) {
                    return fail(404, "邀约不存在");
                }
                tasks.remove(t.get("id"));
                return ok(null);
            });
        }

        // Lists and details.
        on("sincere/n/getTaskList", req -> {
            List<SincereInfo> list = new ArrayList<>();
            for (Map<String, Object> t : published("0", req)) {
                if (matches(req.get("payType"), t.get("payType")) && matches(req.get("taskTypeId"), t.get("taskTypeId"))) {
                    list.add(sincere(t, me(req), req.get("location")));
                }
            }
            list = page(list, req.num("page", 1), req.num("limit", 10));
            return ok(as(SincereListInfo.class, row("engagementSincereTaskList", list, "engagementSincereTaskVOList", list)));
        });
        on("sincere/n/getTask", req -> {
            Map<String, Object> t = task(req.get("taskId"), "0");
            return t == null ? fail(404, "邀约不存在") : ok(as(SincereDetails.class, row("engagementSincereTask", sincere(t, me(req), req.get("location")))));
        });
        on("valuable/n/getIndexData", req -> valuableList(req, true));
        on("valuable/n/getTaskList", req -> valuableList(req, false));
        on("valuable/searchTaskList", req -> valuableList(req, false));
        on("valuable/n/getTask", req -> {
            Map<String, Object> t = task(req.get("taskId"), "1");
            if (t == null) {
                return fail(404, "邀约不存在");
            }
            t.put("lookNum", String.valueOf(Integer.parseInt(s(t, "lookNum", "0")) + 1));
            return ok(as(PreciousDetails.class, row("engagementValuableTask", valuable(t, me(req), req.get("location")))));
        });
        on("contact/n/getTaskList", req -> ok(as(OneTouchTaskListResponse.class, row("engagementContactTaskList", contacts(req)))));
        on("contact/n/getTask", req -> {
            Map<String, Object> t = task(req.get("taskId"), "2");
            String viewer = me(req) != null ? me(req) : req.get("uId");
            return t == null ? fail(404, "邀约不存在") : ok(as(OneTouchDetailsResponse.class, row("engagementContactTask", contact(t, viewer, req.get("location")))));
        });
        on("oneToOne/getTask", req -> {
            Map<String, Object> o = null;
            for (Map<String, Object> a : orders.values()) {
                if ("3".equals(a.get("type")) && a.get("taskId").equals(req.get("taskId"))) {
                    o = a;
                }
            }
            if (o == null) {
                return fail(404, "邀约不存在");
            }
            Map<String, Object> v = new HashMap<>(o);
            v.put("orderId", o.get("id"));
            v.put("giftUrl", giftField(o.get("giftId"), "picName"));
            v.put("taskTypeName", projectName(s(o, "taskTypeId")));
            v.put("userInfo", server.accounts.info(s(o, "uid")));
            return ok(as(AloneDetails.class, row("engagementSincereTask", as(AloneInfo.class, v))));
        });
        on("my/getMyTask", req -> ok(as(MyTaskListResponse.class, row("followDynamicVOList", userTasks(me(req), req.get("toUid"))))));
        on("user/n/getIndexUserList", req -> {
            List<UserInfo> list = new ArrayList<>();
            for (int id = 1; id <= server.ids.get(); id++) {
                String uid = String.valueOf(id);
                Accounts.User u = server.accounts.user(uid);
                if (u == null || uid.equals(me(req)) || u.profile.get("nickname") == null
                        || !matches(req.get("gender"), u.profile.get("gender")) || !matches(req.get("cityCode"), u.profile.get("cityCode"))) {
                    continue;
                }
                String login = String.valueOf(u.profile.get("loginTime"));
                if (empty(req.get("lastLoginTime")) || login.compareTo(req.get("lastLoginTime")) < 0) {
                    list.add(server.accounts.info(uid));
                }
            }
            // Latest login first; users who never logged in come last; newer accounts first among equals.
            Collections.sort(list, (a, b) -> {
                int byLogin = (b.getLoginTime() == null ? "" : b.getLoginTime()).compareTo(a.getLoginTime() == null ? "" : a.getLoginTime());
                return byLogin != 0 ? byLogin : Integer.parseInt(b.getId()) - Integer.parseInt(a.getId());
            });
            return ok(as(HomeMeetListResponse.class, row("userInfoList", page(list, req.num("page", 1), 20))));
        });

        // Collections.
        on("my/addCollectionTask", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> t = tasks.get(req.get("taskId"));
            if (t == null) {
                return fail(404, "邀约不存在");
            }
            if (collectionId(me, s(t, "id")) != null) {
                return fail(400, "已收藏");
            }
            String id = server.newId();
            collections.add(row("id", id, "uid", me, "taskId", t.get("id"), "type", t.get("kind"), "createTime", now()));
            return ok(as(OrderId.class, row("collectionTaskId", id, "taskId", t.get("id"))));
        });
        on("my/delCollectionTask", req -> {
            String me = me(req);
            for (Map<String, Object> c : collections) {
                if (c.get("uid").equals(me) && (c.get("id").equals(req.get("id")) || c.get("taskId").equals(req.get("id")))) {
                    collections.remove(c);
                    return ok(null);
                }
            }
            return fail(404, "收藏不存在");
        });
        on("my/getCollectionSincereTaskList", req -> {
            List<SincereInfo> list = new ArrayList<>();
            for (Map<String, Object> t : collected(req, "0")) {
                list.add(sincere(t, me(req), req.get("location")));
            }
            return ok(as(SincereListInfo.class, row("engagementSincereTaskVOList", list, "engagementSincereTaskList", list)));
        });
        on("my/getCollectionValuableTaskList", req -> {
            List<PreciousInfo> list = new ArrayList<>();
            for (Map<String, Object> t : collected(req, "1")) {
                list.add(valuable(t, me(req), req.get("location")));
            }
            return ok(as(PreciousListInfo.class, row("engagementValuableTaskVOList", list, "engagementValuableTaskList", list)));
        });
        on("my/getCollectionContactTaskList", req -> {
            List<OneTouchListItemVo> list = new ArrayList<>();
            for (Map<String, Object> t : collected(req, "2")) {
                list.add(contact(t, me(req), req.get("location")));
            }
            return ok(as(OneTouchTaskListResponse.class, row("engagementContactTaskList", list)));
        });

        // Orders: creating them.
        on("order/addSincereOrder", req -> {
            String me = me(req);
            Map<String, Object> t = task(req.get("taskId"), "0");
            Object refused = canJoin(me, t);
            if (refused != null) {
                return refused;
            }
            Map<String, Object> o = newOrder("0", t, s(t, "uid"), me, "1");
            o.put("engagementTime", empty(req.get("engagementTime")) ? t.get("specifiedDate") : req.get("engagementTime"));
            putGift(o, req);
            return ok(as(AddSincereOrderResponse.class, row("orderId", o.get("id"))));
        });
        on("order/addValuableOrder", req -> {
            String me = me(req);
            Map<String, Object> t = task(req.get("taskId"), "1");
            Object refused = canJoin(me, t);
            if (refused != null) {
                return refused;
            }
            BigDecimal payPrice = amount(req.get("payPrice"));
            if (payPrice == null || payPrice.signum() <= 0) {
                return fail(400, "金额错误");
            }
            // payPrice comes with the coupon already off; pay() takes it off the full price
            Map<String, Object> c = coupon(me, req.get("couponId"), null);
            if (c != null) {
                payPrice = payPrice.add(amount(s(c, "amount")));
            }
            Map<String, Object> o = newOrder("1", t, s(t, "uid"), me, "0");
            for (String name : Arrays.asList("engagementTime", "place", "address", "duration", "orderPrice", "toll", "projectId")) {
                o.put(name, req.get(name));
            }
            o.put("price", req.get("orderPrice"));
            o.put("projectList", projects(req.get("projectId")));
            putGift(o, req);
            return pay(o, me, payPrice, req.get("payPlatform"), req.get("couponId"));
        });
        on("order/addContantOrder", req -> {
            String me = me(req);
            Map<String, Object> t = task(req.get("taskId"), "2");
            Object refused = canJoin(me, t);
            if (refused != null) {
                return refused;
            }
            Map<String, Object> o = newOrder("2", t, s(t, "uid"), me, "1");
            o.put("engagementTime", t.get("specifiedDate"));
            return ok(row("orderId", o.get("id")));
        });
        on("order/getContactTaskConfirmList", req -> {
            String me = me(req);
            Map<String, Object> t = task(req.get("taskId"), "2");
            if (t == null || !s(t, "uid").equals(me)) {
                return fail(404, "邀约不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            int confirmed = 0;
            for (Map<String, Object> o : ordersOf(s(t, "id"))) {
                if ("1".equals(o.get("status"))) {
                    list.add(row("orderId", o.get("id"), "price", o.get("price"), "userInfo", server.accounts.info(s(o, "toUid")), "check", false));
                }
                confirmed += Integer.parseInt(s(o, "status")) >= 2 ? 1 : 0;
            }
            return ok(as(SelectObjListResponse.class, row("createTime", t.get("createTime"), "peopleNum", t.get("peopleNum"),
                    "place", t.get("place"), "confirmNum", String.valueOf(confirmed), "contactTaskConfirmList", list)));
        });
        on("order/contactConfirmOrder", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> chosen = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (String id : split(req.get("orderIds"))) {
                Map<String, Object> o = orders.get(id);
                if (o == null || !"2".equals(o.get("type")) || !me.equals(o.get("uid")) || !"1".equals(o.get("status"))) {
                    return fail(400, "订单状态已改变，请刷新后重试");
                }
                chosen.add(o);
                total = total.add(amount(s(o, "price", "0")));
            }
            if (chosen.isEmpty()) {
                return fail(400, "请选择应邀人");
            }
            Map<String, Object> coupon = coupon(me, req.get("couponId"), total);
            if (!empty(req.get("couponId")) && coupon == null) {
                return fail(400, "红包不可用");
            }
            BigDecimal due = coupon == null ? total : total.subtract(amount(s(coupon, "amount"))).max(BigDecimal.ZERO);
            if (!BALANCE.equals(req.get("payPlatform"))) {
                return ok(payInfo(s(chosen.get(0), "id"), due, req.get("payPlatform")));
            }
            if (!spendMoney(me, due, "秒单邀约付款")) {
                return fail(400, "余额不足");
            }
            if (coupon != null) {
                coupon.put("used", true);
            }
            for (Map<String, Object> o : chosen) {
                o.put("payPlatform", BALANCE);
                o.put("paid", true);
                o.put("payPrice", amount(s(o, "price", "0")).multiply(due).divide(total.signum() == 0 ? BigDecimal.ONE : total, 2, BigDecimal.ROUND_DOWN).toPlainString());
                o.put("confirmCode", code());
                setStatus(o, "2");
            }
            return ok(as(OrderVo.class, row("orderId", chosen.get(0).get("id"))));
        });
        on("oneToOne/checkTaskCount", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            int pending = 0;
            for (Map<String, Object> o : orders.values()) {
                pending += "3".equals(o.get("type")) && me.equals(o.get("uid")) && ("0".equals(o.get("status")) || "1".equals(o.get("status"))) ? 1 : 0;
            }
            return pending < ALONE_PENDING_LIMIT ? ok(null) : fail(400, "您还有" + pending + "个单独邀约等待对方处理，请稍后再发起");
        });
        on("oneToOne/addTask", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (server.accounts.user(req.get("toUid")) == null || me.equals(req.get("toUid"))) {
                return fail(400, "邀约对象不存在");
            }
            BigDecimal price = amount(req.get("price"));
            if (price == null || price.signum() <= 0) {
                return fail(400, "金额错误");
            }
            Map<String, Object> o = newOrder("3", null, me, req.get("toUid"), "0");
            o.put("taskId", server.newId()); // the invitation's task, by which OrderDetails opens its details
            for (String name : Arrays.asList("taskTypeId", "engagementTime", "place", "address", "location", "subject", "descr",
                    "voiceUrl", "voiceDuration", "photos", "ruleIds", "duration")) {
                o.put(name, req.get(name));
            }
            o.put("price", req.get("price"));
            o.put("orderPrice", req.get("price"));
            o.put("ruleList", rulesOf(req.get("ruleIds")));
            putGift(o, req);
            return pay(o, me, price, req.get("payPlatform"), req.get("couponId"));
        });

        // Orders: their states.
        on("order/confirmOrder", req -> act(req, (o, me) -> {
            if (!"1".equals(o.get("status")) || !me.equals(agreer(o)) || "2".equals(o.get("type"))) {
                return fail(400, "当前订单不能同意");
            }
            if ("0".equals(o.get("type"))) {
                Map<String, Object> t = tasks.get(s(o, "taskId"));
                int confirmed = 0;
                for (Map<String, Object> other : ordersOf(s(o, "taskId"))) {
                    confirmed += Integer.parseInt(s(other, "status")) >= 2 ? 1 : 0;
                }
                if (t != null && confirmed >= Integer.parseInt(s(t, "peopleNum", "1").replaceAll("\\D", "1"))) {
                    return fail(400, "已达到邀约人数");
                }
            } else {
                o.put("confirmCode", code());
            }
            setStatus(o, "2");
            return ok(null);
        }));
        on("order/refuseOrder", req -> act(req, (o, me) -> {
            if (!"1".equals(o.get("status")) || !me.equals(agreer(o))) {
                return fail(400, "当前订单不能拒绝");
            }
            refund(o);
            setStatus(o, "-3");
            return ok(null);
        }));
        on("order/revokeOrder", req -> act(req, (o, me) -> {
            if (!("0".equals(o.get("status")) || "1".equals(o.get("status"))) || me.equals(agreer(o))) {
                return fail(400, "当前订单不能撤回");
            }
            refund(o);
            setStatus(o, "-2");
            return ok(null);
        }));
        on("order/startOrder", req -> act(req, (o, me) -> {
            if (!"2".equals(o.get("status")) || "0".equals(o.get("type")) || !me.equals(starter(o))) {
                return fail(400, "当前订单不能开始");
            }
            if (!s(o, "confirmCode").equals(req.get("confirmCode"))) {
                return fail(400, "邀约码错误");
            }
            o.put("cancelApplyUid", null);
            setStatus(o, "3");
            return ok(null);
        }));
        on("order/finishOrder", req -> act(req, (o, me) -> {
            if (!"3".equals(o.get("status")) || !me.equals(finisher(o))) {
                return fail(400, "当前订单不能完成");
            }
            o.put("cancelApplyUid", null);
            setStatus(o, "0".equals(o.get("type")) ? "5" : "4");
            return ok(null);
        }));
        on("order/dun", req -> act(req, (o, me) -> {
            if (!"4".equals(o.get("status")) || !me.equals(finisher(o))) {
                return fail(400, "当前订单不能催款");
            }
            server.accounts.addMessage(payer(o), "1", me, "对方已完成邀约，提醒您尽快确认付款", s(o, "id"));
            return ok(null);
        }));
        on("order/confirmPayOrder", req -> act(req, (o, me) -> {
            if (!"4".equals(o.get("status")) || !me.equals(payer(o))) {
                return fail(400, "当前订单不能付款");
            }
            addMoney(finisher(o), amount(s(o, "payPrice", "0")), "邀约收入");
            setStatus(o, "5");
            return ok(null);
        }));
        on("order/cancelApply", req -> act(req, (o, me) -> {
            if (!cancellable(o)) {
                return fail(400, "当前订单不能取消");
            }
            if (!empty(s(o, "cancelApplyUid"))) {
                return fail(400, "已有取消申请等待处理");
            }
            o.put("cancelApplyUid", me);
            o.put("cancelReason", req.get("content"));
            setStatus(o, s(o, "status"));
            return ok(null);
        }));
        on("order/rejectCancel", req -> act(req, (o, me) -> {
            if (empty(s(o, "cancelApplyUid")) || me.equals(o.get("cancelApplyUid"))) {
                return fail(400, "没有待处理的取消申请");
            }
            o.put("cancelApplyUid", null);
            setStatus(o, s(o, "status"));
            return ok(null);
        }));
        on("order/isCancelBad", req -> act(req, (o, me) -> {
            if (!cancellable(o)) {
                return fail(400, "当前订单不能取消");
            }
            int bad = badCancels.containsKey(me) ? badCancels.get(me) : 0;
            return ok(as(OrderBad.class, row("message", "直接取消会增加您的违约率，您已违约" + bad + "次")));
        }));
        on("order/cancelOrder", req -> act(req, (o, me) -> {
            if (!cancellable(o)) {
                return fail(400, "当前订单不能取消");
            }
            if ("1".equals(req.get("type"))) {
                if (empty(s(o, "cancelApplyUid")) || me.equals(o.get("cancelApplyUid"))) {
                    return fail(400, "没有待处理的取消申请");
                }
            } else {
                badCancels.put(me, (badCancels.containsKey(me) ? badCancels.get(me) : 0) + 1);
                o.put("cancelReason", req.get("content"));
            }
            refund(o);
            setStatus(o, "-1");
            return ok(null);
        }));
        on("order/evaluateOrder", req -> act(req, (o, me) -> {
            String mine = me.equals(o.get("uid")) ? "evaluateStatus" : "toEvaluateStatus";
            if (!"5".equals(o.get("status")) || !empty(s(o, mine))) {
                return fail(400, "当前订单不能评价");
            }
            int number = req.num("number", 0);
            if (number < 1 || number > 5) {
                return fail(400, "请选择评分");
            }
            o.put(mine, "1");
            String about = me.equals(o.get("uid")) ? s(o, "toUid") : s(o, "uid");
            evaluations.add(0, row("orderId", o.get("id"), "uid", me, "toUid", about, "number", String.valueOf(number),
                    "content", req.get("content"), "tagIds", req.get("tagIds"), "anonymous", req.get("anonymous"), "createTime", now()));
            setStatus(o, !empty(s(o, "evaluateStatus")) && !empty(s(o, "toEvaluateStatus")) ? "6" : "5");
            return ok(null);
        }));
        on("order/n/getEvaluate", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Set<String> tags = new LinkedHashSet<>();
            boolean given = "0".equals(req.get("type"));
            for (Map<String, Object> e : evaluations) {
                if (e.get(given ? "uid" : "toUid").equals(req.get("toUid"))) {
                    UserInfo from = server.accounts.info(s(e, given ? "toUid" : "uid"));
                    boolean anonymous = !given && "1".equals(e.get("anonymous")) || from == null;
                    list.add(row("avatar", anonymous ? null : from.getAvatar(), "nickname", anonymous ? "匿名用户" : from.getNickname(),
                            "content", e.get("content"), "createTime", e.get("createTime"), "number", e.get("number")));
                    for (String tagId : split(s(e, "tagIds"))) {
                        tags.add(tagName(tagId));
                    }
                }
            }
            List<Map<String, Object>> tagList = new ArrayList<>();
            for (String tag : tags) {
                tagList.add(row("tagName", tag));
            }
            return ok(as(EvaluateList.class, row("evaluateList", page(list, req.num("page", 1), req.num("limit", 20)), "userTagList", tagList)));
        });
        on("order/getOrderList", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            int[] counts = new int[6];
            for (Map<String, Object> o : orders.values()) {
                if (me.equals(o.get("uid")) || me.equals(o.get("toUid"))) {
                    tick(o);
                    int st = Integer.parseInt(s(o, "status"));
                    if (st >= 1 && st <= 5) {
                        counts[st]++;
                    }
                    if ((empty(req.get("type")) || req.get("type").equals(o.get("type"))) && (empty(req.get("status")) || req.get("status").equals(o.get("status")))) {
                        mine.add(o);
                    }
                }
            }
            Collections.sort(mine, (a, b) -> s(b, "updateTime").compareTo(s(a, "updateTime")));
            List<OrderInfo> list = new ArrayList<>();
            for (Map<String, Object> o : page(mine, req.num("page", 1), req.num("limit", 10))) {
                list.add(orderInfo(o, me));
            }
            return ok(as(OrderListInfo.class, row("EngagementOrder", list, "status1Count", "" + counts[1], "status2Count", "" + counts[2],
                    "status3Count", "" + counts[3], "status4Count", "" + counts[4], "status5Count", "" + counts[5])));
        });
        on("order/getOrder", req -> act(req, (o, me) -> {
            tick(o);
            return ok(as(OrderDetailsInfo.class, row("display", true, "order", orderInfo(o, me))));
        }));
        on("order/newestUpdateOrder", req -> {
            String me = me(req);
            String other = req.get("toUid");
            Map<String, Object> newest = null;
            for (Map<String, Object> o : orders.values()) {
                if (me != null && (me.equals(o.get("uid")) && o.get("toUid").equals(other) || me.equals(o.get("toUid")) && o.get("uid").equals(other))
                        && (newest == null || s(o, "updateTime").compareTo(s(newest, "updateTime")) >= 0)) {
                    newest = o;
                }
            }
            if (newest != null) {
                tick(newest);
            }
            return ok(as(OrderDetailsInfo.class, row("display", newest != null, "order", newest == null ? null : orderInfo(newest, me))));
        });

        // Coupons.
        on("my/getCouponList", req -> ok(as(MyCouponListResponse.class, row("couponList", couponsFor(me(req), null)))));
        on("my/getCouponByPrice", req -> ok(as(MyCouponListResponse.class, row("couponList", couponsFor(me(req), amount(req.get("price")))))));

        // Gifts.
        on("gift/sendGift", req -> sendGift(req, null));
        server.on("gift/awardGift", req -> {
            Object answer;
            synchronized (Tasks.this) {
                int before = sentGifts.size();
                answer = sendGift(req, req.get("communityId"));
                if (sentGifts.size() == before) {
                    return answer;
                }
            }
            // Outside the lock: Community's routes take Community's lock, then Tasks'.
            server.community.reward(req.get("communityId"), req.num("num", 1));
            return answer;
        });
        on("gift/receiveGift", req -> {
            String me = me(req);
            for (Map<String, Object> g : sentGifts) {
                if (g.get("id").equals(req.get("giftSendId")) && g.get("toUid").equals(me)) {
                    if (!"0".equals(g.get("status"))) {
                        return fail(400, "您已签收此礼物");
                    }
                    g.put("status", "1");
                    g.put("reply", tagName(req.get("message")));
                    addMoney(me, amount(s(g, "money")), "礼物收入");
                    return ok(null);
                }
            }
            return fail(404, "礼物不存在");
        });
        on("gift/getGiftBox", req -> ok(as(OtherGiftBoxResponse.class, row("giftBoxDOList", giftBox(req.get("toUid"))))));
        on("my/getMyReceiveGiftList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : sentGifts) {
                if (g.get("toUid").equals(me(req))) {
                    Map<String, Object> v = new HashMap<>(g);
                    v.put("giftInfo", gift(s(g, "giftId")));
                    v.put("userInfo", server.accounts.info(s(g, "uid")));
                    v.put("typeStr", g.get("communityId") != null ? "动态打赏" : "赠送礼物");
                    list.add(v);
                }
            }
            return ok(as(MyGiftListResponse.class, row("myReceiveGiftVOList", page(list, req.num("page", 1), 20))));
        });

        // Balance and withdrawals.
        on("user/getUserAccount", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            return ok(as(UserAccountResponse.class, row("userAccount", row("alipayAcc", alipay.containsKey(me) ? alipay.get(me)[0] : null,
                    "gold", String.valueOf(gold(me)), "money", money(me).toPlainString()))));
        });
        on("user/setAlipayAcc", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (empty(req.get("alipayAcc")) || empty(req.get("realName"))) {
                return fail(400, "请填写支付宝账号和真实姓名");
            }
            if (!req.get("alipayAcc").equals(req.get("alipayAccConfirm"))) {
                return fail(400, "两次输入的账号不一致");
            }
            alipay.put(me, new String[]{req.get("alipayAcc"), req.get("realName")});
            return ok(null);
        });
        on("pay/applyWithdrawals", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            BigDecimal draw = amount(req.get("drawAmount"));
            if (draw == null || draw.signum() <= 0) {
                return fail(400, "请输入提现金额");
            }
            if (empty(req.get("account"))) {
                return fail(400, "请先设置支付宝账号");
            }
            if (!spendMoney(me, draw, "提现")) {
                return fail(400, "余额不足");
            }
            withdrawals.add(0, row("uid", me, "drawAmount", draw.toPlainString(), "platform", req.get("platform"), "account", req.get("account"),
                    "realName", req.get("realName"), "createTime", now(), "statusStr", "审核中"));
            return ok(null);
        });
        on("user/getPayApplyWithdrawalsList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : withdrawals) {
                if (w.get("uid").equals(me(req))) {
                    list.add(w);
                }
            }
            return ok(as(PayApplyWithdrawalsListResponse.class, row("payApplyWithdrawalsList", page(list, req.num("page", 1), req.num("limit", 20)))));
        });

        // Celebrities and activities.
        on("star/getList", req -> ok(as(YzyArtistListResponse.class, row("starList", page(stars, req.num("page", 1), req.num("limit", 10))))));
        on("star/getStar", req -> {
            for (Map<String, Object> star : stars) {
                if (star.get("id").equals(req.get("id"))) {
                    return ok(as(YzyArtistDetailResponse.class, row("star", star, "agent", star.get("agent"))));
                }
            }
            return fail(404, "艺人不存在");
        });
        on("star/addStarOffer", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            boolean known = false;
            for (Map<String, Object> star : stars) {
                known |= star.get("id").equals(req.get("starId"));
            }
            if (!known) {
                return fail(404, "艺人不存在");
            }
            if (empty(req.get("contacts")) || empty(req.get("phone"))) {
                return fail(400, "请填写联系人和电话");
            }
            Map<String, Object> offer = new HashMap<String, Object>(req.fields);
            offer.put("uid", me);
            offer.put("createTime", now());
            starOffers.add(offer);
            return ok(null);
        });
        on("activity/one/uploadVideo", req -> {
            String me = me(req);
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (empty(req.get("videoUrl"))) {
                return fail(400, "请上传视频");
            }
            List<String> videos = activityVideos.get(me);
            if (videos == null) {
                activityVideos.put(me, videos = new ArrayList<>());
            }
            videos.add(req.get("videoUrl"));
            return ok(null);
        });
    }

    // ---- public helpers for the other areas (Community's my page, buyGold/buyVip with the balance) ----

    /** The user's balance in yuan. */
    public synchronized BigDecimal money(String uid) {
        return money.containsKey(uid) ? money.get(uid) : BigDecimal.ZERO;
    }

    /** The user's gold coins. */
    public synchronized int gold(String uid) {
        return gold.containsKey(uid) ? gold.get(uid) : 0;
    }

    /** Adds to the balance; what names the change in the user's money flow. */
    public synchronized void addMoney(String uid, BigDecimal amount, String what) {
        money.put(uid, money(uid).add(amount));
        moneyFlows.add(0, flow(uid, what, amount.signum() < 0 ? "2" : "1", amount.toPlainString(), money(uid).toPlainString(), "showBlance"));
    }

    /** Takes the amount from the balance; false (and nothing taken) when the balance is short. */
    public synchronized boolean spendMoney(String uid, BigDecimal amount, String what) {
        if (money(uid).compareTo(amount) < 0) {
            return false;
        }
        addMoney(uid, amount.negate(), what);
        return true;
    }

    public synchronized void addGold(String uid, int amount, String what) {
        gold.put(uid, gold(uid) + amount);
        Map<String, Object> f = flow(uid, what, amount < 0 ? "2" : "1", String.valueOf(amount), String.valueOf(gold(uid)), "glodBalance");
        f.put("glodNum", String.valueOf(Math.abs(amount)));
        goldFlows.add(0, f);
    }

    /** Takes gold coins; false (and nothing taken) when there are too few. */
    public synchronized boolean spendGold(String uid, int amount, String what) {
        if (gold(uid) < amount) {
            return false;
        }
        addGold(uid, -amount, what);
        return true;
    }

    /** The user's balance changes, newest first, in MoneyFlowVO's field names. */
    public synchronized List<Map<String, Object>> moneyFlows(String uid) {
        return flowsOf(moneyFlows, uid);
    }

    /** The user's gold changes, newest first, in GoldFlowVO's field names. */
    public synchronized List<Map<String, Object>> goldFlows(String uid) {
        return flowsOf(goldFlows, uid);
    }

    /** The gifts a user received, one record per gift: name, number, picUrl, price. */
    public synchronized List<Map<String, Object>> giftBox(String uid) {
        Map<String, Map<String, Object>> box = new LinkedHashMap<>();
        for (Map<String, Object> g : sentGifts) {
            if (g.get("toUid").equals(uid)) {
                Map<String, Object> item = box.get(s(g, "giftId"));
                if (item == null) {
                    box.put(s(g, "giftId"), item = row("name", giftField(g.get("giftId"), "name"), "number", "0",
                            "picUrl", giftField(g.get("giftId"), "picName"), "price", giftField(g.get("giftId"), "price")));
                }
                item.put("number", String.valueOf(Integer.parseInt(s(item, "number")) + Integer.parseInt(s(g, "num"))));
            }
        }
        return new ArrayList<>(box.values());
    }

    /** The published tasks of uid as viewer sees them (all of them for the owner), newest first. */
    public synchronized List<MyTaskListVo> userTasks(String viewer, String uid) {
        List<MyTaskListVo> list = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(tasks.values());
        Collections.reverse(all);
        for (Map<String, Object> t : all) {
            if (!t.get("uid").equals(uid) || !uid.equals(viewer) && !"1".equals(t.get("status"))) {
                continue;
            }
            String kind = s(t, "kind");
            Map<String, Object> v = new HashMap<>(t);
            v.put("type", kind);
            v.put("dynamicId", t.get("id"));
            v.put("statusStr", "1".equals(t.get("status")) ? "进行中" : "已下架");
            v.put("photoList", split(s(t, "photos")));
            v.put("projectList", projects(s(t, "projectIds")));
            v.put("priceByInt", intPart(s(t, "price")));
            v.put("taskTypeName", tagName(t.get("taskTypeId")));
            v.put("classificationName", projectName(s(t, "classification")));
            v.put("userInfo", server.accounts.info(uid));
            if ("1".equals(kind)) {
                v.put("line1", "1".equals(t.get("online")) ? "线上" : s(t, "areaNames"));
                v.put("line2", s(t, "minTime") + "-" + s(t, "maxTime"));
                v.put("line3", s(t, "price") + "元/" + s(t, "unit", "小时"));
            } else {
                v.put("line1", s(t, "place"));
                v.put("line2", s(t, "specifiedDate"));
                v.put("line3", "0".equals(kind) ? s(t, "subject") : s(t, "price") + "元");
            }
            list.add(as(MyTaskListVo.class, v));
        }
        return list;
    }

    /** Videos the user uploaded for the one-minute activity, oldest first. */
    public synchronized List<String> activityVideos(String uid) {
        return activityVideos.containsKey(uid) ? new ArrayList<>(activityVideos.get(uid)) : new ArrayList<String>();
    }

    // ---- routes ----

    private void on(String path, ApiServer.Route route) {
        server.on(path, req -> {
            synchronized (Tasks.this) {
                return route.answer(req);
            }
        });
    }

    private interface OrderAction {
        Object act(Map<String, Object> order, String me) throws Exception;
    }

    /** Runs an action on the request's order by one of its two sides. */
    private Object act(ApiServer.Req req, OrderAction action) throws Exception {
        String me = me(req);
        if (me == null) {
            return fail(401, "请先登录");
        }
        Map<String, Object> o = orders.get(req.get("orderId"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        if (!me.equals(o.get("uid")) && !me.equals(o.get("toUid"))) {
            return fail(403, "无权查看此订单");
        }
        return action.act(o, me);
    }

    private Object publish(ApiServer.Req req, String kind) {
        String me = me(req);
        if (me == null) {
            return fail(401, "请先登录");
        }
        if (!"1".equals(kind) && empty(req.get("place")) && !"2".equals(kind)) {
            return fail(400, "请选择地点");
        }
        if (!"0".equals(kind) && (amount(req.get("price")) == null || amount(req.get("price")).signum() <= 0)) {
            return fail(400, "请输入价格");
        }
        Map<String, Object> t = new HashMap<String, Object>(req.fields);
        t.remove("clientId");
        t.remove("versionName");
        String id = server.newId();
        t.put("id", id);
        t.put("kind", kind);
        t.put("uid", me);
        t.put("status", "1");
        t.put("lookNum", "0");
        t.put("createTime", now());
        t.put("updateTime", now());
        t.put("cityCode", server.accounts.user(me).profile.get("cityCode"));
        if ("2".equals(kind)) {
            if (s(t, "specifiedDate").matches("\\d{10,}")) { // the app sends a millisecond timestamp
                t.put("specifiedDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s(t, "specifiedDate")))));
            }
            t.put("durationNew", req.get("durationNew") != null ? req.get("durationNew") : req.get("duration"));
        }
        tasks.put(id, t);
        return ok("2".equals(kind) ? as(OneTouchPullResponseVo.class, row("taskId", id)) : as(OrderId.class, row("taskId", id)));
    }

    private Object valuableList(ApiServer.Req req, boolean index) {
        List<Map<String, Object>> found = new ArrayList<>();
        String keyword = req.get("keyword") != null ? req.get("keyword") : index ? req.get("home") : null;
        for (Map<String, Object> t : published("1", req)) {
            String unitPrice = s(t, "price", "0");
            if (matches(req.get("unit"), t.get("unit"))
                    && (empty(req.get("minPrice")) || amount(unitPrice).compareTo(amount(req.get("minPrice"))) >= 0)
                    && (empty(req.get("maxPrice")) || amount(unitPrice).compareTo(amount(req.get("maxPrice"))) <= 0)
                    && (empty(req.get("areaName")) || s(t, "areaNames").contains(req.get("areaName")) || req.get("areaName").equals(cityName(t.get("cityCode"))))
                    && (empty(keyword) || (s(t, "subject") + s(t, "descr") + names(projects(s(t, "projectIds")))).contains(keyword))
                    && anyOf(split(req.get("projectIds") != null ? req.get("projectIds") : req.get("projectId")), split(s(t, "projectIds")))) {
                found.add(t);
            }
        }
        // sortType 1 最近 keeps published()'s order, by last update; 2 最新: newest created first; 3 附近: nearest first.
        if ("2".equals(req.get("sortType"))) {
            Collections.sort(found, (a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        } else if ("3".equals(req.get("sortType"))) {
            Collections.sort(found, Comparator.comparingDouble(t -> {
                String km = Community.km(req.get("location"), s(t, "location"));
                return km == null ? Double.MAX_VALUE : Double.parseDouble(km);
            }));
        }
        List<PreciousInfo> list = new ArrayList<>();
        for (Map<String, Object> t : page(found, req.num("page", 1), req.num("limit", 10))) {
            list.add(valuable(t, me(req), req.get("location")));
        }
        Map<String, Object> answer = row("screenList", list, "engagementValuableTaskList", list);
        if (index && req.num("page", 1) == 1) {
            List<Map<String, Object>> hot = new ArrayList<>(found);
            Collections.sort(hot, (a, b) -> Integer.parseInt(s(b, "lookNum", "0")) - Integer.parseInt(s(a, "lookNum", "0")));
            List<PreciousInfo> recommend = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (Map<String, Object> t : page(hot, 1, 4)) {
                recommend.add(valuable(t, me(req), req.get("location")));
            }
            for (Map<String, Object> t : page(found, 1, 5)) {
                UserInfo u = server.accounts.info(s(t, "uid"));
                titles.add((u == null ? "" : u.getNickname()) + " 发布了 " + s(t, "subject"));
            }
            List<Map<String, Object>> hotProjects = new ArrayList<>();
            for (Map<String, Object> group : projectGroups) {
                for (Object p : (List<?>) group.get("list")) {
                    Map<?, ?> project = (Map<?, ?>) p;
                    hotProjects.add(row("projectId", project.get("id"), "name", project.get("projectName"), "icon", "project/" + project.get("id") + ".png"));
                }
            }
            answer.put("recommendList", recommend);
            answer.put("newestTitleList", titles);
            answer.put("recommendProjectList", hotProjects);
            List<Map<String, Object>> banner = new ArrayList<>();
            for (Map<String, Object> b : server.accounts.banners) {
                if ("1".equals(b.get("carouselType"))) {
                    banner.add(b);
                }
            }
            answer.put("banner", banner);
            answer.put("engagementContactTaskList", page(contacts(req), 1, 10)); // the demand tab's first page, as it pages them
        }
        return ok(as(PreciousListInfo.class, answer));
    }

    private Object sendGift(ApiServer.Req req, String communityId) {
        String me = me(req);
        if (me == null) {
            return fail(401, "请先登录");
        }
        Map<String, Object> gift = gift(req.get("giftId"));
        int num = req.num("num", 1);
        if (gift == null || num < 1) {
            return fail(400, "礼物不存在");
        }
        if (server.accounts.user(req.get("toUid")) == null || me.equals(req.get("toUid"))) {
            return fail(400, "用户不存在");
        }
        int cost = Integer.parseInt(s(gift, "price")) * num;
        if (!spendGold(me, cost, communityId != null ? "动态打赏" : "赠送礼物")) {
            return fail(400, "金币不足，请先充值");
        }
        sentGifts.add(0, row("id", server.newId(), "uid", me, "toUid", req.get("toUid"), "giftId", req.get("giftId"), "num", String.valueOf(num),
                "gold", String.valueOf(cost), "money", new BigDecimal(cost).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_DOWN).toPlainString(),
                "status", "0", "message", req.get("message"), "communityId", communityId, "createTime", now()));
        if ("4".equals(req.get("type"))) {
            // Sent from a chat: the gift goes into that chat as the app's gift message.
            server.im(me, req.get("toUid"), 2, row("giftName", gift.get("name"), "giftPicName", gift.get("picName"), "descr", "[礼物]"));
        }
        return ok(null);
    }

    // ---- orders ----

    private Object canJoin(String me, Map<String, Object> t) {
        if (me == null) {
            return fail(401, "请先登录");
        }
        if (t == null || !"1".equals(t.get("status"))) {
            return fail(404, "邀约不存在或已下架");
        }
        if (me.equals(t.get("uid"))) {
            return fail(400, "不能应邀自己发布的邀约");
        }
        for (Map<String, Object> o : ordersOf(s(t, "id"))) {
            if (me.equals(o.get("toUid")) && Integer.parseInt(s(o, "status")) >= 1 && Integer.parseInt(s(o, "status")) < 5) {
                return fail(400, "您已应邀，请勿重复应邀");
            }
        }
        return null;
    }

    private Map<String, Object> newOrder(String type, Map<String, Object> t, String uid, String toUid, String status) {
        Map<String, Object> o = new HashMap<>();
        String id = server.newId();
        o.put("id", id);
        o.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("type", type);
        o.put("uid", uid);
        o.put("toUid", toUid);
        o.put("status", status);
        o.put("createTime", now());
        if (t != null) {
            o.put("taskId", t.get("id"));
            for (String name : Arrays.asList("place", "address", "price", "payType", "peopleNum", "genderRequirements", "anonymous", "online", "duration")) {
                o.put(name, t.get(name));
            }
            o.put("ruleList", rulesOf(s(t, "ruleIds")));
            o.put("projectList", projects(s(t, "projectIds")));
        }
        setStatus(o, status);
        orders.put(id, o);
        if ("1".equals(status)) {
            invite(o);
        }
        return o;
    }

    /** The user who is to agree to a new order gets an invitation message linked to it. */
    private void invite(Map<String, Object> o) {
        String from = s(o, "3".equals(o.get("type")) ? "uid" : "toUid");
        server.accounts.addMessage(agreer(o), "3", from, server.accounts.info(from).getNickname() + "向你发起了邀约", s(o, "id"));
    }

    private void putGift(Map<String, Object> o, ApiServer.Req req) {
        Map<String, Object> gift = gift(req.get("giftId"));
        if (gift != null) {
            o.put("giftId", gift.get("id"));
            o.put("giftName", gift.get("name"));
            o.put("giftPicName", gift.get("picName"));
            o.put("giftPrice", gift.get("price"));
            o.put("giftNum", req.get("giftNum"));
        }
    }

    /** Pays a new order: from the balance (marks it paid, status "1") or answers the Alipay/WeChat pay info (stays unpaid). */
    private Object pay(Map<String, Object> o, String payer, BigDecimal price, String platform, String couponId) {
        Map<String, Object> coupon = coupon(payer, couponId, price);
        if (!empty(couponId) && coupon == null) {
            orders.remove(o.get("id"));
            return fail(400, "红包不可用");
        }
        BigDecimal due = coupon == null ? price : price.subtract(amount(s(coupon, "amount"))).max(BigDecimal.ZERO);
        o.put("payPlatform", platform);
        o.put("payPrice", due.toPlainString());
        o.put("couponId", couponId);
        if (!BALANCE.equals(platform)) {
            return ok(payInfo(s(o, "id"), due, platform));
        }
        if (!spendMoney(payer, due, "邀约付款")) {
            orders.remove(o.get("id"));
            return fail(400, "余额不足");
        }
        moneyFlows(payer).get(0).put("relatedId", o.get("id"));
        if (coupon != null) {
            coupon.put("used", true);
        }
        o.put("paid", true);
        setStatus(o, "1");
        invite(o);
        return ok(as(OrderVo.class, row("orderId", o.get("id"))));
    }

    /** What the Alipay or WeChat client would be started with; nothing marks the order paid afterwards. */
    private OrderVo payInfo(String orderId, BigDecimal due, String platform) {
        String nonce = Long.toHexString(random.nextLong());
        return as(OrderVo.class, row("orderId", orderId,
                "alipayInfo", "1".equals(platform) ? "out_trade_no=" + orderId + "&total_amount=" + due.toPlainString() + "&subject=邀约订单" : null,
                "wxMap", "2".equals(platform) ? row("prepayid", "wx" + orderId, "noncestr", nonce, "partnerid", "0",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce) : null));
    }

    private void refund(Map<String, Object> o) {
        if (Boolean.TRUE.equals(o.get("paid"))) {
            addMoney(payer(o), amount(s(o, "payPrice", "0")), "邀约退款");
            o.put("paid", false);
        }
    }

    /** Who agrees or refuses a new order: the invitee of an alone invitation, else the task's publisher. */
    private static String agreer(Map<String, Object> o) {
        return s(o, "3".equals(o.get("type")) ? "toUid" : "uid");
    }

    /** Who enters the other side's code to start: the publisher of a skill, else the participant. */
    private static String starter(Map<String, Object> o) {
        return s(o, "1".equals(o.get("type")) ? "uid" : "toUid");
    }

    /** Who ends a started order (and is paid): the publisher of a sincere task or a skill, else the participant. */
    private static String finisher(Map<String, Object> o) {
        return s(o, "0".equals(o.get("type")) || "1".equals(o.get("type")) ? "uid" : "toUid");
    }

    /** Who pays: the buyer of a skill, else the publisher (demand) or inviter (alone invitation). */
    private static String payer(Map<String, Object> o) {
        return s(o, "1".equals(o.get("type")) ? "toUid" : "uid");
    }

    private static boolean cancellable(Map<String, Object> o) {
        return "2".equals(o.get("status")) || "3".equals(o.get("status"))
                || "3".equals(o.get("type")) && "1".equals(o.get("status")); // AloneDetailsActivity cancels while the invitee hasn't agreed
    }

    private static void setStatus(Map<String, Object> o, String status) {
        o.put("status", status);
        o.put("updateTime", now());
    }

    /** A sincere order agreed to starts by itself when its time has come. */
    private static void tick(Map<String, Object> o) {
        if ("0".equals(o.get("type")) && "2".equals(o.get("status")) && s(o, "engagementTime").compareTo(now()) <= 0) {
            setStatus(o, "3");
        }
    }

    private OrderInfo orderInfo(Map<String, Object> o, String viewer) {
        Map<String, Object> v = new HashMap<>(o);
        UserInfo from = server.accounts.info(s(o, "uid"));
        UserInfo to = server.accounts.info(s(o, "toUid"));
        if (from != null) {
            v.putAll(row("nickname", from.getNickname(), "avatar", from.getAvatar(), "age", from.getAge(), "gender", from.getGender(),
                    "signature", from.getSignature(), "vip", from.isVip()));
        }
        if (to != null) {
            v.putAll(row("toNickname", to.getNickname(), "toAvatar", to.getAvatar(), "toAge", to.getAge(), "toGender", to.getGender(),
                    "toSignature", to.getSignature(), "toVip", to.isVip()));
        }
        // The code is shown only to the side that tells it when the order starts.
        v.put("confirmCode", viewer != null && !"0".equals(o.get("type")) && !viewer.equals(starter(o)) ? o.get("confirmCode") : null);
        if (o.get("taskId") != null) {
            int confirmed = 0;
            for (Map<String, Object> other : ordersOf(s(o, "taskId"))) {
                confirmed += Integer.parseInt(s(other, "status")) >= 2 ? 1 : 0;
            }
            v.put("confirmNum", String.valueOf(confirmed));
        }
        v.remove("paid");
        return as(OrderInfo.class, v);
    }

    private List<Map<String, Object>> ordersOf(String taskId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (taskId.equals(o.get("taskId"))) {
                list.add(o);
            }
        }
        return list;
    }

    // ---- task views ----

    private Map<String, Object> task(String id, String kind) {
        Map<String, Object> t = id == null ? null : tasks.get(id);
        return t != null && kind.equals(t.get("kind")) ? t : null;
    }

    private Map<String, Object> ownTask(ApiServer.Req req, String kind) {
        Map<String, Object> t = task(req.get("taskId"), kind);
        String me = me(req);
        return t != null && me != null && me.equals(t.get("uid")) ? t : null;
    }

    /** Published tasks of a kind, newest first, filtered by the publisher's gender and city when asked. */
    private List<Map<String, Object>> published(String kind, ApiServer.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks.values()) {
            Accounts.User u = server.accounts.user(s(t, "uid"));
            if (kind.equals(t.get("kind")) && "1".equals(t.get("status")) && u != null
                    && (empty(req.get("gender")) || req.get("gender").equals(u.profile.get("gender"))) // "0" means women here
                    && matches(req.get("cityCode"), t.get("cityCode"))) {
                list.add(0, t); // newest first where the times are equal
            }
        }
        Collections.sort(list, (a, b) -> s(b, "updateTime").compareTo(s(a, "updateTime")));
        return list;
    }

    /** One page of the published demands, as the request asks for them. */
    private List<OneTouchListItemVo> contacts(ApiServer.Req req) {
        List<OneTouchListItemVo> list = new ArrayList<>();
        for (Map<String, Object> t : page(published("2", req), req.num("page", 1), req.num("limit", 10))) {
            list.add(contact(t, me(req), req.get("location")));
        }
        return list;
    }

    private List<Map<String, Object>> collected(ApiServer.Req req, String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : collections) {
            Map<String, Object> t = tasks.get(s(c, "taskId"));
            if (c.get("uid").equals(me(req)) && t != null && kind.equals(t.get("kind"))) {
                list.add(0, t);
            }
        }
        return page(list, req.num("page", 1), req.num("limit", 10));
    }

    private String collectionId(String uid, String taskId) {
        for (Map<String, Object> c : collections) {
            if (c.get("uid").equals(uid) && c.get("taskId").equals(taskId)) {
                return s(c, "id");
            }
        }
        return null;
    }

    /** What every kind's view shares: publisher, photos, own order, collection, time texts. */
    private Map<String, Object> view(Map<String, Object> t, String viewer, String location) {
        Map<String, Object> v = new HashMap<>(t);
        v.put("distance", Community.km(location, s(t, "location")));
        v.put("userInfo", server.accounts.info(s(t, "uid")));
        v.put("photoList", split(s(t, "photos")));
        v.put("priceByInt", intPart(s(t, "price")));
        v.put("badCancelNum", String.valueOf(badCancels.containsKey(s(t, "uid")) ? badCancels.get(s(t, "uid")) : 0));
        v.put("timeStr", s(t, "createTime").length() >= 16 ? s(t, "createTime").substring(5, 16) : s(t, "createTime"));
        v.put("specifiedDateFormat", s(t, "specifiedDate").length() >= 16 ? s(t, "specifiedDate").substring(5, 16) : s(t, "specifiedDate"));
        boolean joined = false;
        for (Map<String, Object> o : ordersOf(s(t, "id"))) {
            joined |= viewer != null && viewer.equals(o.get("toUid")) && Integer.parseInt(s(o, "status")) >= 0;
        }
        v.put("existOrder", joined);
        v.put("collectionTaskId", viewer == null ? null : collectionId(viewer, s(t, "id")));
        return v;
    }

    private SincereInfo sincere(Map<String, Object> t, String viewer, String location) {
        Map<String, Object> v = view(t, viewer, location);
        v.put("ruleList", rulesOf(s(t, "ruleIds")));
        v.put("taskTypeName", tagName(t.get("taskTypeId")));
        v.put("giftUrl", giftField(t.get("giftId"), "picName"));
        return as(SincereInfo.class, v);
    }

    private PreciousInfo valuable(Map<String, Object> t, String viewer, String location) {
        Map<String, Object> v = view(t, viewer, location);
        v.put("areaList", split(s(t, "areaNames")));
        v.put("projectList", projects(s(t, "projectIds")));
        v.put("itemType", 1); // a skill row in SkillRVAdapter (2 is an ad row the app inserts)
        Map<String, Object> user = cast(as(Map.class, v.get("userInfo")));
        user.put("fansNum", String.valueOf(server.community.fansNum(s(t, "uid"))));
        v.put("userInfo", user);
        return as(PreciousInfo.class, v);
    }

    private OneTouchListItemVo contact(Map<String, Object> t, String viewer, String location) {
        Map<String, Object> v = view(t, viewer, location);
        v.put("applyNum", String.valueOf(ordersOf(s(t, "id")).size()));
        v.put("classificationName", projectName(s(t, "classification")));
        if ("1".equals(t.get("anonymous")) && !s(t, "uid").equals(viewer)) {
            v.remove("userInfo");
        }
        return as(OneTouchListItemVo.class, v);
    }

    // ---- catalogue look-ups ----

    private List<Map<String, Object>> rulesOf(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rules) {
            if (split(ids).contains(s(r, "id"))) {
                list.add(r);
            }
        }
        return list;
    }

    private List<Map<String, Object>> projects(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> group : projectGroups) {
            for (Object p : (List<?>) group.get("list")) {
                if (split(ids).contains(String.valueOf(((Map<?, ?>) p).get("id")))) {
                    list.add(cast(p));
                }
            }
        }
        return list;
    }

    private String projectName(String id) {
        List<Map<String, Object>> found = projects(id);
        return found.isEmpty() ? null : s(found.get(0), "projectName");
    }

    private static String names(List<Map<String, Object>> projects) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> p : projects) {
            b.append(p.get("projectName"));
        }
        return b.toString();
    }

    /** The name of the city with this code, from the district tree. */
    private String cityName(Object cityCode) {
        for (Map<String, Object> province : server.accounts.provinces) {
            for (Object city : (List<?>) province.get("districts")) {
                if (((Map<?, ?>) city).get("citycode").equals(cityCode)) {
                    return String.valueOf(((Map<?, ?>) city).get("name"));
                }
            }
        }
        return null;
    }

    private String tagName(Object id) {
        for (Map<String, Object> tag : server.accounts.tags) {
            if (tag.get("id").equals(id)) {
                return s(tag, "tagName");
            }
        }
        return null;
    }

    private Map<String, Object> gift(String id) {
        for (Map<String, Object> g : server.accounts.gifts) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private String giftField(Object id, String field) {
        Map<String, Object> g = gift(id == null ? null : String.valueOf(id));
        return g == null ? null : s(g, field);
    }

    // ---- coupons ----

    /** A user's coupons; a new user gets the newcomer's red packet. */
    private List<Map<String, Object>> couponList(String uid) {
        List<Map<String, Object>> list = coupons.get(uid);
        if (list == null) {
            String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
            list = new ArrayList<>();
            list.add(row("id", server.newId(), "name", "新人红包", "amount", "10", "requirement", "100",
                    "vaildPeriod", until, "used", false));
            coupons.put(uid, list);
        }
        return list;
    }

    private List<Map<String, Object>> couponsFor(String uid, BigDecimal price) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (uid != null) {
            for (Map<String, Object> c : couponList(uid)) {
                if (!Boolean.TRUE.equals(c.get("used")) && (price == null || price.compareTo(amount(s(c, "requirement"))) >= 0)
                        && s(c, "vaildPeriod").compareTo(now().substring(0, 10)) >= 0) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    private Map<String, Object> coupon(String uid, String id, BigDecimal price) {
        for (Map<String, Object> c : couponsFor(uid, price)) {
            if (c.get("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---- small helpers ----

    private static Map<String, Object> flow(String uid, String what, String type, String change, String balance, String balanceField) {
        String time = now();
        return row("uid", uid, "createTime", time, "yearAndMonth", time.substring(0, 7), "type", type, "showName", what,
                "showTradeType", "1".equals(type) ? "收入" : "支出", "showPrice", change.startsWith("-") ? change : "+" + change, balanceField, balance);
    }

    private static List<Map<String, Object>> flowsOf(List<Map<String, Object>> flows, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : flows) {
            if (f.get("uid").equals(uid)) {
                list.add(f);
            }
        }
        return list;
    }

    private String me(ApiServer.Req req) {
        Accounts.User u = server.accounts.caller(req);
        return u == null ? null : u.uid;
    }

    private boolean vip(String uid) {
        UserInfo u = server.accounts.info(uid);
        return u != null && u.isVip();
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String s(Map<String, Object> m, String key) {
        return s(m, key, "");
    }

    private static String s(Map<String, Object> m, String key, String def) {
        Object v = m.get(key);
        return v == null ? def : String.valueOf(v);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An empty filter matches everything ("0" too, as the filters' "no limit"). */
    private static boolean matches(String filter, Object value) {
        return empty(filter) || "0".equals(filter) || filter.equals(value == null ? null : String.valueOf(value));
    }

    private static boolean anyOf(List<String> wanted, List<String> have) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (String w : wanted) {
            if (have.contains(w)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static BigDecimal amount(String text) {
        try {
            return empty(text) ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String intPart(String price) {
        BigDecimal p = amount(price);
        return p == null ? null : String.valueOf(p.intValue());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private void seed() {
        String[][] ruleSeed = {{"准时赴约", "0"}, {"文明交友", "0"}, {"AA制", "0"}, {"女士优先", "1"}};
        for (String[] r : ruleSeed) {
            String id = String.valueOf(rules.size() + 1);
            rules.add(row("id", id, "descr", r[0], "gender", r[1], "picUrl", "rule/" + id + ".png"));
        }
        String[][] projectSeed = {{"1", "线下约见", "面对面的技能服务", "吃饭", "看电影", "逛街", "健身"}, {"2", "线上服务", "在线完成的技能服务", "语音聊天", "游戏陪玩", "在线教学"}};
        for (String[] g : projectSeed) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 3; i < g.length; i++) {
                String id = String.valueOf(10 * Integer.parseInt(g[0]) + i - 2);
                list.add(row("id", id, "projectId", id, "projectName", g[i], "type", g[0]));
            }
            projectGroups.add(row("type", g[0], "title", g[1], "describe", g[2], "list", list));
        }
        String[][] starSeed = {{"林小雨", "演员", "青年演员，主演多部都市剧"}, {"陈北辰", "歌手", "原创歌手，发行三张专辑"}, {"苏蔓", "模特", "时装模特，多次登上杂志封面"}};
        for (String[] s : starSeed) {
            String id = String.valueOf(stars.size() + 1);
            stars.add(row("id", id, "name", s[0], "job", s[1], "descr", s[2], "avatar", "star/" + id + "/avatar.jpg", "cover", "star/" + id + "/cover.jpg",
                    "photos", Arrays.asList(row("photoUrl", "star/" + id + "/1.jpg", "width", "750", "height", "1000")),
                    "shareTitle", s[0], "shareContent", s[2], "shareIcon", "star/" + id + "/avatar.jpg", "shareUrl", "star/" + id + ".html",
                    "agent", row("agentName", "王经纪", "agentAvatar", "star/agent.jpg", "agentDescr", "负责" + s[0] + "的商务合作")));
        }
    }
}
