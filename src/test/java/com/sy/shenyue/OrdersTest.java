/*
 * Drives the app's order, cancel, evaluation and invitation screens under Robolectric against the
 * test server at server.url(). The static helpers create users directly in server.accounts, then
 * create tasks and orders by posting forms as those users, so each test starts from a known server
 * state. Before opening a screen for a user, a test or the details helper calls login, which
 * stores that user's token and profile in PrefManager. Tests then tap views and poll with waitFor,
 * either until the UI settles or until order(...).get("status") reaches the expected string, such
 * as "2", "4", "-1" or "-3".
 */
package com.sy.shenyue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sy.shenyue.activity.mine.MoreEvaluationActivity;
import com.sy.shenyue.activity.mine.MyEvaluateActivity;
import com.sy.shenyue.activity.mine.MyInvitationListActivity;
import com.sy.shenyue.activity.mine.order.CanceOrderActivity;
import com.sy.shenyue.activity.mine.order.CancelApplyActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;
import com.sy.shenyue.activity.mine.order.OrderEvaluateActivity;
import com.sy.shenyue.activity.mine.order.OrderListActivity;
import com.sy.shenyue.activity.mine.order.OrderSelectActivity;
import com.sy.shenyue.activity.mine.order.OrderSelectListActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.fragment.EvaluateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apiserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 87–90 and 85: the order list, an order's actions by both sides, cancelling and evaluating, and the user's own invitations. */
public class OrdersTest extends AppTest {
    /**
     * Counter shared by every test in the JVM and never reset, so each user gets a distinct phone
     * number: the first call gives 17712340001, the second 17712340002. Past 9999 the suffix grows
     * to five digits.
     */
    private static int phones = 0;

    // ---- the two users and their orders, through the server's own paths ----

    /** A new user with a complete profile (as after PerfectData); answers the uid. */
    static String user(String nickname, String gender) {
        // The account is created on the server object itself, not over HTTP; the profile fields
        // below are then filled in place on the returned user.
        String uid = server.accounts.newUser("1771234" + String.format("%04d", ++phones), "secret1");
        Accounts.User u = server.accounts.user(uid);
        u.profile.put("nickname", nickname);
        u.profile.put("gender", gender);
        // Example: uid "12" gives syid "812".
        u.profile.put("syid", "8" + uid);
        u.profile.put("age", "25");
        return uid;
    }

    /** What PhoneLoginActivity's success path stores for this user. */
    static void login(String uid) {
        // Both the account record and its UserInfo view are read from the server, so the stored
        // login always matches the server's current profile.
        Accounts.User u = server.accounts.user(uid);
        com.sy.shenyue.vo.UserInfo i = server.accounts.info(uid);
        PrefManager p = PrefManager.getInstance();
        p.setToken(u.token);
        // The pic token is set to the uid itself, as the code stands.
        p.setPicToken(uid);
        p.setUserSig(u.sign);
        // Arguments follow saveUserInfo's parameter order; adding a field to that method means
        // adding the matching getter here at the same position.
        p.saveUserInfo(i.getId(), i.getSyid(), i.getAvatar(), i.getNickname(), i.getGender(), i.getMobile(), i.getAge(), i.getSignature(), i.isVip(),
                i.getAvatarProve(), i.getIdProve(), i.getVideoProve(), i.getCarProve(), i.getIdProveTime(), i.getCarProveTime(), i.getVideoProveTime(),
                i.getVipValidPeriod(), i.getBackImageUrl(), i.getMobileBind(), i.getCarLogo(), i.getVerifiedReason(), i.getCompanyProve());
    }

    /** Posts a form to the server as this user, as the app would; answers the JSON as a map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String uid, String path, String... namesAndValues) {
        try {
            // The token always goes first, so every call is authenticated as uid. namesAndValues
            // must come in name/value pairs; an odd count throws at namesAndValues[i + 1] and
            // surfaces as a RuntimeException.
            StringBuilder form = new StringBuilder("token=" + server.accounts.user(uid).token);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // Only values are URL-encoded as UTF-8; names are appended raw, so they must
                // already be form-safe.
                form.append('&').append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            // Asking for output makes HttpURLConnection send a POST instead of its default GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an HTTP error status, getInputStream throws an IOException, which the catch
            // below rethrows wrapped.
            try (InputStream in = c.getInputStream()) {
                for (int b; (b = in.read()) >= 0; ) {
                    body.write(b);
                }
            }
            // Gson reads an untyped Map with JSON numbers as Double, so the code is compared with
            // 200.0, not 200.
            Map<String, Object> answer = new Gson().fromJson(body.toString("UTF-8"), Map.class);
            // Every helper call fails the test unless the server answers code 200; the message
            // names the path and the server's msg.
            assertEquals(path + ": " + answer.get("msg"), 200.0, answer.get("code"));
            return answer;
        } catch (Exception e) {
            // Only checked and runtime exceptions are wrapped here; the AssertionError from the
            // line above is an Error, so it escapes unchanged.
            throw new RuntimeException(e);
        }
    }

    /**
     * Answers null when the reply has no "datas" object.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> datas(Map<String, Object> answer) {
        return (Map<String, Object>) answer.get("datas");
    }

    /** The order as the server holds it, seen by uid. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> order(String uid, String orderId) {
        // The server is asked again on every call, which lets waitStatus poll this method until
        // the status changes.
        return (Map<String, Object>) datas(call(uid, "order/getOrder", "orderId", orderId)).get("order");
    }

    /** A sincere task published by publisher, joined by joiner (to be agreed, status 1); the meeting time is already past. */
    static String sincereOrder(String publisher, String joiner) {
        // The task takes one person, uses payType "0" and has a date in 2020, so the meeting can
        // be finished right after the order is confirmed.
        String taskId = (String) datas(call(publisher, "sincere/addTask", "place", "老北京火锅", "subject", "一起吃火锅", "peopleNum", "1",
                "payType", "0", "specifiedDate", "2020-01-01 19:00:00")).get("taskId");
        return (String) datas(call(joiner, "order/addSincereOrder", "taskId", taskId)).get("orderId");
    }

    /** A skill published by publisher and bought by buyer from the balance (to be agreed, status 1). */
    static String skillOrder(String publisher, String buyer) {
        // Publishes a skill priced 100 per hour under project 14, the same project the order below
        // names.
        String taskId = (String) datas(call(publisher, "valuable/addTask", "subject", "陪练羽毛球", "price", "100", "unit", "小时",
                "projectIds", "14")).get("taskId");
        // Credits exactly the order's 100, so payPlatform "0" can draw payPrice from the balance.
        // Each call adds another 100 to the buyer's balance.
        server.tasks.addMoney(buyer, new BigDecimal("100"), "充值");
        return (String) datas(call(buyer, "order/addValuableOrder", "taskId", taskId, "engagementTime", "2030-01-01 10:00:00",
                "projectId", "14", "place", "体育馆", "duration", "1", "orderPrice", "100", "payPrice", "100", "payPlatform", "0")).get("orderId");
    }

    /**
     * Extras are name/value string pairs, like call's. setup runs the full create–start–resume
     * cycle, so the activity's views and first requests are in place on return.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity from) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // intent or null.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    static TextView view(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** Opens the details as uid and waits for the main button to read label. */
    static OrderDetailsActivity details(String uid, String orderId, String label) {
        // Logs in first, so the screen loads the order as uid.
        login(uid);
        OrderDetailsActivity d = open(OrderDetailsActivity.class, "orderId", orderId);
        // Both the label and the visibility must match, because the same button shows a different
        // action in each order state.
        waitFor("the button " + label, () -> label.equals(view(d, R.id.btnEvaluate).getText().toString()) && view(d, R.id.btnEvaluate).isShown());
        return d;
    }

    /** Taps a view whose listener ignores a second tap within a second (SlowOnClickListener). */
    static void slowTap(View v) {
        // Moves the main looper's clock 1.1 seconds ahead, past the one-second window after any
        // earlier tap, so this tap is not dropped.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        v.performClick();
    }

    /**
     * The latest dialog must be a CommonDialog, or the cast throws ClassCastException.
     */
    static void confirmLatestDialog() {
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    }

    static void waitStatus(String uid, String orderId, String status) {
        waitFor("order status " + status, () -> status.equals(order(uid, orderId).get("status")));
    }

    // ---- the jobs ----

    /** The orders that the filter's result screen lists for this choice (type, then status, as OrderSelectActivity's views), once it settles on one. */
    static String filtered(OrderSelectActivity select, int type, int status) {
        // The type is chosen before the status, then btn_release starts the result screen. The
        // same OrderSelectActivity can be reused, and each call picks a new pair.
        select.findViewById(type).performClick();
        select.findViewById(status).performClick();
        select.findViewById(R.id.btn_release).performClick();
        // The result screen is built from the intent that the select screen started, taken with
        // next.
        OrderSelectListActivity result = Robolectric.buildActivity(OrderSelectListActivity.class, next(select)).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter();
        // Waits for exactly one row, so a filter matching both orders keeps waiting instead of
        // returning the first match.
        waitFor("one order", () -> rows.getData().size() == 1);
        return ((com.sy.shenyue.vo.OrderInfo) rows.getData().get(0)).getId();
    }

    /** Job 87: the list shows the user's orders under their status tab with the counts, opens an order's details, and moves an agreed (started) order to its tab; "更多" filters by type (友趣) and by status (待付款). */
    @Test
    public void orderListByStatus() {
        // Gender "1" and "0" are the two values the server stores for the pair.
        String a = user("小王", "1"), b = user("小红", "0");
        String orderId = sincereOrder(a, b);
        login(a);
        OrderListActivity list = open(OrderListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
        // Needs both the adapter's data and a laid-out child, because getChildAt(0) is clicked
        // next.
        waitFor("the order to be listed", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() > 0);
        assertEquals("1", view(list, R.id.tvStatus1Count).getText().toString());
        assertTrue(view(list, R.id.tvStatus1Count).isShown());
        rv.getChildAt(0).performClick();
        Intent opened = next(list);
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getStringExtra("orderId"));

        // Confirmed on the server, not through the UI, so only the list's reaction to the new
        // status is tested.
        call(a, "order/confirmOrder", "orderId", orderId);
        view(list, R.id.tvSlreadyStart).performClick();
        // Once the only order has left the to-be-agreed state, the status-1 count badge must hide.
        waitFor("the started tab", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && !view(list, R.id.tvStatus1Count).isShown());
        assertEquals("1", view(list, R.id.tvStatus3Count).getText().toString());

        String taskId = (String) datas(call(a, "valuable/addTask", "subject", "陪练网球", "price", "100", "unit", "小时", "projectIds", "14")).get("taskId");
        // Unlike skillOrder, b gets no new credit here and payPlatform is "1". The 友趣/待付款 filter
        // at the end of this test is expected to list only this order.
        String unpaid = (String) datas(call(b, "order/addValuableOrder", "taskId", taskId, "engagementTime", "2030-01-01 10:00:00", "projectId", "14",
                "place", "网球场", "duration", "1", "orderPrice", "100", "payPrice", "100", "payPlatform", "1")).get("orderId");
        // Finds the title bar action labelled 更多 with DateTasksTest's helper.
        DateTasksTest.shown(list.getTitleActionBar(), "更多").performClick();
        OrderSelectActivity select = Robolectric.buildActivity(OrderSelectActivity.class, next(list)).setup().get();
        // tvType3 with tvType66 must match only the confirmed sincere order; tvType1 with
        // tvType111 must match only the unpaid skill order.
        assertEquals(orderId, filtered(select, R.id.tvType3, R.id.tvType66));
        assertEquals(unpaid, filtered(select, R.id.tvType1, R.id.tvType111));
    }

    /** Job 88: the publisher agrees, starts with the buyer's meet code (a wrong code refused) and finishes; the buyer pays. */
    @Test
    public void skillOrderAgreeStartFinishPay() {
        String a = user("教练", "1"), b = user("学员", "0");
        String orderId = skillOrder(a, b);
        // The publisher sees 同意邀约 while the order is at status 1.
        OrderDetailsActivity d = details(a, orderId, "同意邀约");
        view(d, R.id.btnEvaluate).performClick();
        confirmLatestDialog();
        // Agreeing moves the order from "1" to "2".
        waitStatus(a, orderId, "2");

        waitFor("the start button", () -> "邀约开始".equals(view(d, R.id.btnEvaluate).getText().toString()));
        // The meet code is read from the buyer's view of the order, since the buyer is the one
        // holding it.
        String code = (String) order(b, orderId).get("confirmCode");
        // A slow tap, because the previous tap on this button came less than a second earlier on
        // the looper clock.
        slowTap(view(d, R.id.btnEvaluate));
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.etConfirmCode)).setText("000000".equals(code) ? "111111" : "000000");
        invite.findViewById(R.id.btnStart).performClick();
        waitFor("the refusal", () -> "邀约码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the order at "2".
        assertEquals("2", order(a, orderId).get("status"));

        view(d, R.id.btnEvaluate).performClick();
        invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.etConfirmCode)).setText(code);
        invite.findViewById(R.id.btnStart).performClick();
        waitStatus(a, orderId, "3");

        waitFor("the finish button", () -> "完成应邀".equals(view(d, R.id.btnEvaluate).getText().toString()));
        view(d, R.id.btnEvaluate).performClick();
        confirmLatestDialog();
        // Starting gives "3", finishing gives "4"; payment then moves the order to "5".
        waitStatus(a, orderId, "4");

        OrderDetailsActivity paying = details(b, orderId, "完成并付款");
        view(paying, R.id.btnEvaluate).performClick();
        confirmLatestDialog();
        waitStatus(b, orderId, "5");
        // a started with a zero balance, so 100 after payment shows the full price reached the
        // publisher. compareTo ignores scale, so "100" matches "100.00".
        assertEquals(0, new BigDecimal("100").compareTo(server.tasks.money(a)));
    }

    /** Job 89: a cancel request with its reason (an empty one refused) agreed by the other side; a direct cancel with a fixed reason. */
    @Test
    public void cancelByRequestAndDirectly() {
        String a = user("教练二", "1"), b = user("学员二", "0");
        String first = skillOrder(a, b);
        // Status "2" after the server confirm is what makes the cancel action visible to the
        // buyer.
        call(a, "order/confirmOrder", "orderId", first);
        login(b);
        OrderDetailsActivity d = open(OrderDetailsActivity.class, "orderId", first);
        waitFor("the cancel action", () -> view(d, R.id.tvCancel).isShown());
        view(d, R.id.tvCancel).performClick();
        Intent toApply = next(d);
        assertEquals(CancelApplyActivity.class.getName(), toApply.getComponent().getClassName());
        CancelApplyActivity apply = Robolectric.buildActivity(CancelApplyActivity.class, toApply).setup().get();
        // With an empty reason the request is refused by toast and the screen stays open.
        apply.findViewById(R.id.btnRight).performClick();
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_content)).setText("临时有事");
        apply.findViewById(R.id.btnRight).performClick();
        // The screen finishing is taken as the sign that the request went through; the server then
        // records b as the requester.
        waitFor("the request to be sent", apply::isFinishing);
        assertEquals(b, order(a, first).get("cancelApplyUid"));

        login(a);
        OrderDetailsActivity other = open(OrderDetailsActivity.class, "orderId", first);
        waitFor("the agree-to-cancel action", () -> view(other, R.id.tvAgreeCancel).isShown());
        view(other, R.id.tvAgreeCancel).performClick();
        waitStatus(a, first, "-1");
        // b was credited 100 and spent 100 on this order, so a balance of 100 means the full price
        // came back.
        assertEquals(0, new BigDecimal("100").compareTo(server.tasks.money(b)));

        // skillOrder credits b another 100, which the new order spends, so b's balance stays at
        // 100.
        String second = skillOrder(a, b);
        call(a, "order/confirmOrder", "orderId", second);
        login(b);
        // Opened directly with the orderId; btnLeft leads to the direct-cancel screen instead of
        // sending a request.
        CancelApplyActivity direct = open(CancelApplyActivity.class, "orderId", second);
        direct.findViewById(R.id.btnLeft).performClick();
        // A one-element array, because the lambda cannot assign a local. It keeps the intent taken
        // by next, which would be gone on a second call.
        Intent[] toCancel = new Intent[1];
        waitFor("the direct cancel screen", () -> (toCancel[0] = next(direct)) != null);
        CanceOrderActivity cancel = Robolectric.buildActivity(CanceOrderActivity.class, toCancel[0]).setup().get();
        assertTrue(view(cancel, R.id.tvMessage).getText().toString().contains("违约"));
        cancel.findViewById(R.id.btnRight).performClick();
        // Submitting without a chosen reason is refused by toast; lySelect1 then picks the first
        // fixed reason.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.lySelect1).performClick();
        cancel.findViewById(R.id.btnRight).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        waitStatus(b, second, "-1");
    }

    /** Job 90: after a sincere meeting the publisher finishes it and evaluates the other side (a tag is required). */
    @Test
    public void evaluateAfterFinishing() {
        String a = user("发布者", "1"), b = user("应邀者", "0");
        String orderId = sincereOrder(a, b);
        call(a, "order/confirmOrder", "orderId", orderId);
        // The 2020 meeting date lets the publisher finish the order as soon as it is confirmed.
        OrderDetailsActivity d = details(a, orderId, "完成应邀");
        view(d, R.id.btnEvaluate).performClick();
        confirmLatestDialog();
        // After finishing, the same button turns into 评价.
        waitFor("the evaluate button", () -> "评价".equals(view(d, R.id.btnEvaluate).getText().toString()));
        view(d, R.id.btnEvaluate).performClick();
        OrderEvaluateActivity e = Robolectric.buildActivity(OrderEvaluateActivity.class, next(d)).setup().get();
        RecyclerView tags = (RecyclerView) e.findViewById(R.id.recyclerView);
        // Waits until the tag list has loaded from the server.
        waitFor("the tags", () -> tags.getAdapter().getItemCount() > 0);
        // The RecyclerView gets its real width and an unbounded height, then is laid out, so it
        // creates child views. Without this, getChildAt(0) would be null.
        tags.measure(View.MeasureSpec.makeMeasureSpec(tags.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, tags.getWidth(), tags.getMeasuredHeight());
        e.findViewById(R.id.btnSubmit).performClick();
        // With no tag chosen, the submit is refused by toast.
        assertEquals("请选择Ta的印象", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(0).performClick();
        ((EditText) e.findViewById(R.id.etContent)).setText("很准时");
        e.findViewById(R.id.btnSubmit).performClick();
        waitFor("the evaluation", e::isFinishing);
        // evaluateStatus "1" records that the publisher has evaluated.
        assertEquals("1", order(a, orderId).get("evaluateStatus"));
        // Reads b's received evaluations straight from the server; the newest row must carry the
        // text typed above.
        Map<String, Object> evaluations = datas(call(b, "order/n/getEvaluate", "toUid", b));
        assertEquals("很准时", ((Map<?, ?>) ((List<?>) evaluations.get("evaluateList")).get(0)).get("content"));
    }

    /** Job 85: the owner's list opens a task's details; a long press takes it down, publishes it again and deletes it. */
    @Test
    public void myInvitationsTakeDownPublishDelete() {
        String a = user("邀约主", "1");
        String taskId = (String) datas(call(a, "sincere/addTask", "place", "咖啡馆", "subject", "喝咖啡", "peopleNum", "1",
                "payType", "0", "specifiedDate", "2030-01-01 15:00:00")).get("taskId");
        login(a);
        // toUid is the owner's own uid, so the list shows the owner's tasks with the owner's
        // long-press actions.
        MyInvitationListActivity list = open(MyInvitationListActivity.class, "toUid", a);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor("the task", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        Intent toDetails = next(list);
        assertEquals(SincereDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(taskId, toDetails.getStringExtra("taskId"));
        // Pairs of expected toast and task status: the first long press takes the task down to
        // status "0", the second publishes it again as "1".
        String[] steps = {"下架成功", "0", "发布成功", "1"};
        for (int i = 0; i < steps.length; i += 2) {
            rv.getChildAt(0).performLongClick();
            // Menu item 1 toggles the task each time; item 0, used below, deletes it.
            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            String toast = steps[i], status = steps[i + 1];
            waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
            // The server's own record of the task must change, not just the toast.
            assertEquals(status, server.tasks.userTasks(a, a).get(0).getStatus());
        }
        rv.getChildAt(0).performLongClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row must leave the adapter as well as the server's task list.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertTrue(server.tasks.userTasks(a, a).isEmpty());
    }

    /** Job 88, the other actions: the publisher rejects (the buyer refunded), the buyer withdraws, and a finished order's payment is urged. */
    @Test
    public void rejectWithdrawAndDun() {
        String a = user("陪练", "1"), b = user("约练者", "0");
        String rejected = skillOrder(a, b);
        OrderDetailsActivity d = details(a, rejected, "同意邀约");
        // Before the order is agreed, the publisher's secondary action reads 没兴趣.
        assertEquals("没兴趣", view(d, R.id.tvCancel).getText().toString());
        view(d, R.id.tvCancel).performClick();
        confirmLatestDialog();
        waitStatus(a, rejected, "-3");
        // Rejecting gives status "-3" and refunds the buyer's 100.
        assertEquals(0, new BigDecimal("100").compareTo(server.tasks.money(b)));

        String withdrawn = skillOrder(a, b);
        login(b);
        OrderDetailsActivity mine = open(OrderDetailsActivity.class, "orderId", withdrawn);
        waitFor("the withdraw action", () -> "撤回应邀".equals(view(mine, R.id.tvCancel).getText().toString()) && view(mine, R.id.tvCancel).isShown());
        view(mine, R.id.tvCancel).performClick();
        confirmLatestDialog();
        waitStatus(b, withdrawn, "-2");
        // Trace of b's balance: 100 after the refund, +100 credit = 200, −100 for the order = 100,
        // +100 withdrawal refund = 200.
        assertEquals(0, new BigDecimal("200").compareTo(server.tasks.money(b)));

        String unpaid = skillOrder(a, b);
        // The order is driven to its finished, unpaid state over HTTP, using the buyer's meet
        // code, so the publisher's button reads 催款.
        call(a, "order/confirmOrder", "orderId", unpaid);
        call(a, "order/startOrder", "orderId", unpaid, "confirmCode", (String) order(b, unpaid).get("confirmCode"));
        call(a, "order/finishOrder", "orderId", unpaid);
        view(details(a, unpaid, "催款"), R.id.btnEvaluate).performClick();
        waitFor("the reminder", () -> "请求成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> messages = server.accounts.user(b).messages;
        // The reminder must arrive as b's newest message and name this order.
        assertEquals(unpaid, messages.get(messages.size() - 1).get("orderId"));
    }

    /** The evaluation list of the activity's fragment of this type, once it shows size rows. */
    static RecyclerView evaluations(android.support.v4.app.FragmentActivity a, String type, int size) {
        // A one-element array, because the lambda below has to store the list it finds.
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(size + " evaluations of type " + type, () -> {
            for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Every fragment is scanned; a later EvaluateFragment with the same type and a
                // view replaces an earlier one.
                if (f instanceof EvaluateFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    rv[0] = (RecyclerView) f.getView().findViewById(R.id.rv_list);
                }
            }
            // The row count must match size exactly, so 0 waits for an empty list that has loaded.
            return rv[0] != null && ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size() == size;
        });
        return rv[0];
    }

    /** Job 84: after a finished meeting is evaluated, the author's tabs show it as given (not received) and the other's page shows it. */
    @Test
    public void evaluationLists() {
        String a = user("评价者", "1"), b = user("被评者", "0");
        String orderId = sincereOrder(a, b);
        call(a, "order/confirmOrder", "orderId", orderId);
        // The reply is discarded, but the request still runs and its code 200 is still asserted.
        order(a, orderId);
        call(a, "order/finishOrder", "orderId", orderId);
        // tagIds is left empty, and anonymous is "0".
        call(a, "order/evaluateOrder", "orderId", orderId, "number", "4", "content", "很有礼貌", "tagIds", "", "anonymous", "0");
        login(a);
        MyEvaluateActivity mine = open(MyEvaluateActivity.class);
        // Type "0" holds evaluations given and type "1" those received, so a has one given and
        // none received.
        RecyclerView given = evaluations(mine, "0", 1);
        evaluations(mine, "1", 0);
        waitFor("the row", () -> given.getChildCount() > 0);
        // A given evaluation's row shows the evaluated user's name, not the author's.
        assertEquals("被评者", ((TextView) given.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("很有礼貌", ((TextView) given.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        login(b);
        MoreEvaluationActivity more = open(MoreEvaluationActivity.class, "toUid", b);
        // On b's page, the received tab shows the one evaluation under its author's name.
        RecyclerView got = evaluations(more, "1", 1);
        waitFor("the row", () -> got.getChildCount() > 0);
        assertEquals("评价者", ((TextView) got.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
