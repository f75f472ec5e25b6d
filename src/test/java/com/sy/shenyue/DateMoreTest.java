/*
 * Covers one-to-one invitations, the precious skill grid with its categories and filters, and the
 * entry into chat, all under Robolectric against the test server. Setup uses static helpers such
 * as member, skill, post, logIn and open. PublishTest's answer, extras and project feed picker
 * results back into screens. Checks read adapter data through data and listed, along with toast
 * texts, recorded intents, the server's money and the order JSON. Several tests chain screens by
 * building each next activity from the intent the previous one recorded.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.alone.AloneDetailsActivity;
import com.sy.shenyue.activity.alone.AlonePayOrderActivity;
import com.sy.shenyue.activity.alone.AlonePullActivity;
import com.sy.shenyue.activity.alone.AloneSelectTaskClasstionActivity;
import com.sy.shenyue.activity.chat.MeetListActivity;
import com.sy.shenyue.activity.mine.MyBillActivity;
import com.sy.shenyue.activity.mine.MyBillDetailsActivity;
import com.sy.shenyue.activity.mine.order.OrderDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousProjectResultActivity;
import com.sy.shenyue.activity.precious.PreciousScreenActivity;
import com.sy.shenyue.activity.precious.PreciousScreeningResultActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.widget.wheel.WheelView;
import com.sy.shenyue.vo.HomeMeetListResponse;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.SincereRuleInfo;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.sy.shenyue.DateTasksTest.*;
import static com.sy.shenyue.PublishTest.answer;
import static com.sy.shenyue.PublishTest.extras;
import static com.sy.shenyue.PublishTest.project;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date jobs around skills and one-to-one invitations: alone invitations, the precious grid, categories, filters, chat. */
public class DateMoreTest extends AppTest {

    /**
     * An unchecked cast of the adapter's data to the caller's element type. A wrong type fails
     * only when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * True when any PreciousInfo in the list has this id. Position and duplicates do not matter.
     */
    private static boolean listed(RecyclerView list, String taskId) {
        return DateMoreTest.<PreciousInfo>data(list).stream().anyMatch(p -> taskId.equals(p.getId()));
    }

    /** Job 31: a VIP invites the provider one-to-one from her task list and pays from the balance; no project is refused. */
    @Test
    public void inviteOneToOneAndPayFromBalance() throws Exception {
        String seller = member("小萌", "0");
        String taskId = skill(seller, "陪你逛展览");
        String buyer = member("阿飞", "1");
        // VIP status and a balance of 500 are set directly on the server. Paying 300 later leaves
        // 200.
        server.accounts.user(buyer).profile.put("vip", true);
        server.tasks.addMoney(buyer, new BigDecimal("500"), "充值");
        logIn(buyer);
        // Stores a location before the selection screen opens.
        PrefManager.getInstance().setLatitude("39.93");
        PrefManager.getInstance().setLongitude("116.45");
        AloneSelectTaskClasstionActivity select = open(AloneSelectTaskClasstionActivity.class, "toUid", seller);
        RecyclerView tasks = (RecyclerView) select.findViewById(R.id.recyclerView);
        waitFor("the provider's tasks", () -> DateMoreTest.<MyTaskListVo>data(tasks).stream().anyMatch(t -> taskId.equals(t.getDynamicId())));
        select.findViewById(R.id.rlVip).performClick();
        // A one-element array lets the polling lambda keep the intent it finds, so it can be used
        // after the wait.
        Intent[] next = new Intent[1];
        waitFor("the invitation form", () -> (next[0] = Shadows.shadowOf(select).getNextStartedActivity()) != null);
        ActivityController<AlonePullActivity> c = Robolectric.buildActivity(AlonePullActivity.class, next[0]).setup();
        AlonePullActivity pull = c.get();
        // Releasing before any project is chosen is refused with "请选择项目".
        pull.findViewById(R.id.btn_release).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());

        pull.findViewById(R.id.rlProject).performClick();
        // answer delivers RESULT_OK with project 13 as if the project picker had returned.
        answer(pull, Activity.RESULT_OK, extras("SelectdateItems", new ArrayList<>(Arrays.asList(project("13", "逛街")))));
        pull.findViewById(R.id.rl_address).performClick();
        Shadows.shadowOf(pull).getNextStartedActivity(); // the place picker relaunches the form with the place
        // newIntent hands the address and place to the running form, the same way the relaunch
        // from the place picker would.
        c.newIntent(extras("adress", "北京市朝阳区朝阳北路101号", "place", "朝阳大悦城"));
        pull.findViewById(R.id.rl_time).performClick();
        // The time picker's result carries the date, start time 14:00, price 300 and timeNum 2.
        // The release button then shows a total of 300.
        answer(pull, Activity.RESULT_OK, extras("specifiedDate", "2030-10-01", "startHour", "14", "startMinte", "00", "price", "300", "timeNum", "2"));
        assertEquals("共计￥300,确定支付", text(pull, R.id.btn_release));
        RecyclerView rules = (RecyclerView) pull.findViewById(R.id.recyclerView_rule);
        waitFor("the rules", () -> rules.getChildCount() > 0);
        // Selects the first sincerity rule. Its id must later appear in the stored order's
        // ruleList.
        rules.getChildAt(0).findViewById(R.id.ly_top).performClick();
        String rule = DateMoreTest.<SincereRuleInfo>data(rules).get(0).getId();
        pull.findViewById(R.id.btn_release).performClick();
        Intent payIntent = Shadows.shadowOf(pull).getNextStartedActivity();
        AlonePayOrderActivity pay = Robolectric.buildActivity(AlonePayOrderActivity.class, payIntent).setup().get();
        assertEquals("朝阳大悦城", text(pay, R.id.tvAdress));
        assertEquals("2030-10-01 14:00", text(pay, R.id.tvTime));
        // Chooses the balance as the payment source before confirming.
        pay.findViewById(R.id.cbBalance).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
        // The pay screen's result code and intent are handed back to the form by hand, because the
        // two activities are built separately. The form then finishes.
        Shadows.shadowOf(pull).receiveResult(payIntent, Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
        assertTrue(pull.isFinishing());
        // 500 - 300 = 200. compareTo ignores scale, so a balance such as 200.00 still passes.
        assertEquals(0, new BigDecimal("200").compareTo(server.tasks.money(buyer)));
        JsonObject order = post("order/getOrderList", "uid", buyer, "page", "1").getAsJsonObject("datas")
                .getAsJsonArray("EngagementOrder").get(0).getAsJsonObject();
        assertEquals(buyer, order.get("uid").getAsString());
        assertEquals(seller, order.get("toUid").getAsString());
        assertEquals("朝阳大悦城", order.get("place").getAsString());
        assertEquals("2030-10-01 14:00", order.get("engagementTime").getAsString());
        assertEquals(rule, order.getAsJsonArray("ruleList").get(0).getAsJsonObject().get("id").getAsString());
    }

    /** Jobs 56, 32, 76: the invitee's invitation messages open each one-to-one invitation; she sees it (the inviter reaches it from his bill too) and asks to cancel it; confirming a cancel nobody asked for is refused. */
    @Test
    public void viewAndCancelOneToOne() throws Exception {
        String inviter = member("大山", "1");
        String invitee = member("小溪", "0");
        server.tasks.addMoney(inviter, new BigDecimal("300"), "充值");
        // The order is created straight through the server as a 3-hour invitation priced 260 with
        // payPlatform 0.
        String orderId = post("oneToOne/addTask", "uid", inviter, "toUid", invitee, "taskTypeId", "13", "engagementTime", "2030-11-11 18:00",
                "place", "三里屯太古里", "address", "北京市朝阳区三里屯路19号", "descr", "一起逛街吃饭", "price", "260", "duration", "3",
                "payPlatform", "0").getAsJsonObject("datas").get("orderId").getAsString();
        String other = member("小河", "1");
        server.tasks.addMoney(other, new BigDecimal("100"), "充值");
        // A second inviter gives the invitee two invitation messages, so the wait below expects
        // two.
        post("oneToOne/addTask", "uid", other, "toUid", invitee, "taskTypeId", "11", "engagementTime", "2030-11-12 18:00", "place", "簋街",
                "price", "100", "duration", "1", "payPlatform", "0");
        logIn(invitee);
        ChatTest.imLogin(invitee);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 2)).setup().get();
        MeetListActivity meets = Robolectric.buildActivity(MeetListActivity.class, ChatTest.tapRow(home, "邀约消息")).setup().get();
        RecyclerView messages = (RecyclerView) meets.findViewById(R.id.rv_list);
        // Needs both two data items and more than one laid-out child, because child 1 is read and
        // clicked next.
        waitFor("the two invitation messages", () -> DateMoreTest.data(messages).size() == 2 && messages.getChildCount() > 1);
        assertEquals("大山向你发起了邀约", ((TextView) messages.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
        messages.getChildAt(1).performClick();
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, Shadows.shadowOf(meets).getNextStartedActivity()).setup().get();
        waitFor("the order", () -> "活动类型：单独邀约".equals(text(order, R.id.tvInviteType)));
        shown(order.getTitleActionBar(), "查看任务").performClick();
        Intent look = Shadows.shadowOf(order).getNextStartedActivity();
        AloneDetailsActivity details = Robolectric.buildActivity(AloneDetailsActivity.class, look).setup().get();
        waitFor("the invitation", () -> "大山".equals(text(details, R.id.userName)));
        assertEquals("260", text(details, R.id.tvPrice));
        // The time text joins the engagement time with the duration, so "2030-11-11 18:00" and 3
        // hours become "2030-11-11 18:00 3小时".
        assertEquals("2030-11-11 18:00 3小时", text(details, R.id.tvTime));
        assertEquals("逛街,三里屯太古里", text(details, R.id.tvAddress));
        assertEquals("一起逛街吃饭", text(details, R.id.tvDescription));
        assertEquals(View.VISIBLE, details.findViewById(R.id.bb).getVisibility());
        // Job 76: the inviter's bill of the payment leads to the same invitation.
        logIn(inviter);
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        // WalletTest.listOf answers the bill list once it is ready, and the first row is the
        // invitation's payment.
        RecyclerView money = WalletTest.listOf(bills, R.id.rv_list, 2);
        money.getChildAt(0).performClick();
        MyBillDetailsActivity bill = Robolectric.buildActivity(MyBillDetailsActivity.class, Shadows.shadowOf(bills).getNextStartedActivity()).setup().get();
        waitFor("the bill's order", () -> text(bill, R.id.tvInviteType).endsWith("单独邀约"));
        bill.findViewById(R.id.btnLook).performClick();
        // The bill's look button must lead to the same taskId as the order's "查看任务" action.
        assertEquals(look.getStringExtra("taskId"), Shadows.shadowOf(bill).getNextStartedActivity().getStringExtra("taskId"));
        // Switches back to the invitee, whose details screen is still open.
        logIn(invitee);

        // tvRight confirms a cancel. With no request pending, it is refused.
        details.findViewById(R.id.tvRight).performClick();
        waitForToast("没有待处理的取消申请");
        // tvLife asks to cancel. Success closes the screen.
        details.findViewById(R.id.tvLife).performClick();
        waitForToast("请求成功");
        assertTrue(details.isFinishing());
        JsonObject confirm = post("order/cancelOrder", "uid", inviter, "type", "1", "orderId", orderId);
        assertEquals(confirm.toString(), 200, confirm.get("code").getAsInt());
        // The inviter confirms the cancel with type 1 and is refunded: 300 - 260 + 260 = 300.
        assertEquals(0, new BigDecimal("300").compareTo(server.tasks.money(inviter)));
    }

    /** Job 21: the provider's details open the one-to-one chat with her. */
    @Test
    public void chatWithProvider() throws Exception {
        String seller = member("小桃", "0");
        String taskId = skill(seller, "陪你去徒步");
        logIn(member("阿南", "1"));
        PreciousDetailsActivity details = open(PreciousDetailsActivity.class, "taskId", taskId, "userId", seller);
        waitFor("the skill's details", () -> "陪你去徒步".equals(text(details, R.id.tv_theme)));
        // The talk button on the skill's details starts the chat. Its identify extra must be the
        // provider's uid.
        details.findViewById(R.id.llTalk).performClick();
        Intent chat = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller, chat.getStringExtra("identify"));
    }

    /** Job 15: the date tab's precious grid lists a new skill; its row opens the details. */
    @Test
    public void browsePreciousGrid() throws Exception {
        String seller = member("雅雅老师", "0");
        String taskId = skill(seller, "教你画油画");
        logIn(member("路人乙", "1"));
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // page finds a view showing "雅雅老师" on page 1 of the date fragment. The loop then climbs to
        // the ancestor whose parent is the RecyclerView, which is the clickable row.
        View row = page((DateFragment) home.dateFragment, 1, "雅雅老师");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PreciousDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(taskId, next.getStringExtra("taskId"));
        assertEquals(seller, next.getStringExtra("userId"));
        c.pause().stop().destroy(); // its fragments leave the event bus
    }

    /** Job 10: a hot category lists only its skills; a row opens the details; inviting oneself is refused. */
    @Test
    public void browseHotCategory() throws Exception {
        String seller = member("阿琪", "0");
        // This skill is filed under project 13, the category opened below. The dinner skill made
        // by skill() must not be listed there.
        String shopping = post("valuable/addTask", "uid", seller, "dateType", "3", "minTime", "1", "maxTime", "3", "genderRequirements", "2",
                "subject", "陪你逛商场", "descr", "陪你逛商场", "price", "120", "photos", "skill/1.jpg", "projectIds", "13",
                "areaNames", "朝阳区", "online", "0", "unit", "1").getAsJsonObject("datas").get("taskId").getAsString();
        String dinner = skill(seller, "陪你吃大餐");
        // One follower makes the row's fan count read "1粉丝".
        post("user/follow", "uid", member("阿琪的粉丝", "1"), "toUid", seller);
        // Logging in as the seller herself is what makes the later invite tap be refused.
        logIn(seller);
        PreciousProjectResultActivity result = open(PreciousProjectResultActivity.class, "projectId", "13", "name", "逛街");
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_list);
        waitFor("the category's skills", () -> listed(list, shopping));
        assertFalse(listed(list, dinner));
        // Finds the adapter index of the shopping skill, so its row can be scrolled into view.
        int i = DateMoreTest.<PreciousInfo>data(list).indexOf(DateMoreTest.<PreciousInfo>data(list).stream()
                .filter(p -> shopping.equals(p.getId())).findFirst().get());
        // The row may lie off screen, so the list scrolls to it and the test waits until a holder
        // is bound at that index.
        list.scrollToPosition(i);
        waitFor("the row", () -> list.findViewHolderForAdapterPosition(i) != null);
        View item = list.findViewHolderForAdapterPosition(i).itemView;
        assertEquals("1粉丝", ((TextView) item.findViewById(R.id.tvFansNum)).getText().toString());
        item.findViewById(R.id.tvGoDate).performClick();
        assertEquals("自己不能邀约自己哦", ShadowToast.getTextOfLatestToast());
        item.performClick();
        Intent next = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(PreciousDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shopping, next.getStringExtra("taskId"));
    }

    /** Job 12: filtering by women, hourly price and city lists a woman's skill in that city and not a man's. */
    @Test
    public void filterSkills() throws Exception {
        String her = member("佳佳", "0");
        // Stores a cityCode on her profile, so her skill matches the region chosen below.
        server.accounts.user(her).profile.put("cityCode", "010");
        String hers = skill(her, "陪你跳舞");
        String his = skill(member("阿峰", "1"), "陪你打篮球");
        logIn(member("路人丙", "1"));
        PreciousScreenActivity screen = open(PreciousScreenActivity.class);
        screen.findViewById(R.id.tvWomen).performClick();
        screen.findViewById(R.id.tvValueHour).performClick();
        // The region picker needs the city tree cached in SPUtils before it opens.
        waitFor("the city tree", () -> !"".equals(SPUtils.get(screen, "city_tree", "")));
        screen.findViewById(R.id.rlRegion).performClick();
        WheelView cities = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel2);
        waitFor("the wheels", () -> cities.getSelectedView() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set).performClick(); // the first city, 北京市
        screen.findViewById(R.id.btnSure).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        // Choosing women passes gender "0" to the result screen.
        assertEquals("0", next.getStringExtra("gender"));
        assertEquals("北京市", next.getStringExtra("region"));
        PreciousScreeningResultActivity result = Robolectric.buildActivity(PreciousScreeningResultActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_list);
        waitFor("the filtered skills", () -> listed(list, hers));
        assertFalse(listed(list, his));
    }

    /** Job 12: the filter's order puts first the skill updated last (最近), the one made last (最新) or the nearest one (附近). */
    @Test
    public void filterSkillsInTheChosenOrder() throws Exception {
        String seller = member("小满", "0");
        // This skill's location, 87.60,43.80, lies closest to the viewer's stored 87.61,43.80, so
        // the nearest-first order must put it first.
        JsonObject r = post("valuable/addTask", "uid", seller, "subject", "陪你逛巴扎", "price", "100", "unit", "1", "location", "87.60,43.80");
        String near = r.getAsJsonObject("datas").get("taskId").getAsString();
        Thread.sleep(1100); // the server's times count seconds
        String updated = skill(seller, "陪你看日出");
        Thread.sleep(1100);
        String newest = skill(seller, "陪你去滑雪");
        Thread.sleep(1100);
        // Changing the status of the second skill makes it the latest updated, even though the
        // third was made after it.
        post("valuable/updateStatusByIdAndUid", "uid", seller, "taskId", updated, "status", "1");
        logIn(member("路人丁", "1"));
        PrefManager.getInstance().setLongitude("87.61");
        PrefManager.getInstance().setLatitude("43.80");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first child of the date fragment is the home page. Its first child fragment, once
        // attached, holds the filter's float button.
        Fragment homePage = ((DateFragment) home.dateFragment).getChildFragmentManager().getFragments().get(0);
        waitFor("the skill tab", () -> !homePage.getChildFragmentManager().getFragments().isEmpty());
        View filter = homePage.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.float_button);
        int[] choices = {R.id.tvLatelyPull, R.id.tvNewOrder, R.id.tvNearly};
        // Each order choice is paired with the skill expected at the top of the result.
        String[] firsts = {updated, newest, near};
        for (int i = 0; i < 3; i++) {
            // Each round reopens the filter from the float button and builds the screens from the
            // recorded intents.
            filter.performClick();
            PreciousScreenActivity screen = Robolectric.buildActivity(PreciousScreenActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
            screen.findViewById(choices[i]).performClick();
            screen.findViewById(R.id.btnSure).performClick();
            PreciousScreeningResultActivity result = Robolectric.buildActivity(PreciousScreeningResultActivity.class,
                    Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
            RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_list);
            String first = firsts[i];
            waitFor("the first skill", () -> !data(list).isEmpty() && first.equals(DateMoreTest.<PreciousInfo>data(list).get(0).getId()));
        }
    }

    /** Job 14: the meet list scrolls under the community tab's bar; its button pins me to the top of others' lists, three times a day. */
    @Test
    public void pinMyselfInMeetList() throws Exception {
        String me = member("阿杰", "1");
        String her = member("小鹿", "0");
        logIn(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DateFragment date = (DateFragment) home.dateFragment;
        // Waits until page 4 of the date fragment, the meet list, shows "小鹿".
        page(date, 4, "小鹿");
        View meet = date.getChildFragmentManager().getFragments().get(4).getView();
        meet.findViewById(R.id.rv_list).scrollBy(0, 200);
        // Three pins are allowed per day. The toasts count the remaining uses down from 2 to 0,
        // and the fourth tap is refused.
        for (String left : new String[]{"已置顶，剩余2次", "已置顶，剩余1次", "已置顶，剩余0次", "今日置顶次数已用完"}) {
            meet.findViewById(R.id.float_button).performClick();
            waitFor(left, () -> left.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Page 1 of her meet list must then show me first.
        HomeMeetListResponse seen = RetrofitHelper.getInstance().getApi().getIndexUserList(her, null, null, null, "1", null, null, null).execute().body();
        assertEquals(me, seen.getDatas().getUserInfoList().get(0).getId());
    }
}
