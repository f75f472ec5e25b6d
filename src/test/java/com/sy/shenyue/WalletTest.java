/*
 * Drives the wallet screens under Robolectric against the test server. Each test creates users,
 * seeds gold or money through server.tasks or direct API calls, logs in, and opens a screen. It
 * then taps views and waits for toasts, list rows or the screen finishing, and finally checks the
 * balances the server keeps. Screens are chained by taking the Intent the previous screen started
 * with next(...) and building the next activity from it, so each step sees the extras the earlier
 * one put. The static helpers count rows, fill text fields, wait for lists, confirm dialogs and
 * find views by their text.
 */
package com.sy.shenyue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.activity.mine.BuyGoldMethodActivity;
import com.sy.shenyue.activity.mine.BuyVIPActivity;
import com.sy.shenyue.activity.mine.BuyVipMethodActivity;
import com.sy.shenyue.activity.mine.MyBillActivity;
import com.sy.shenyue.activity.mine.MyBillDetailsActivity;
import com.sy.shenyue.activity.mine.MyCouponActivity;
import com.sy.shenyue.activity.mine.MyGetGiftListActivity;
import com.sy.shenyue.activity.mine.VipCenterActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.mine.ApplyCashActivity;
import com.sy.shenyue.activity.mine.MyAccountActivity;
import com.sy.shenyue.activity.yzy.YzyDetailsActivity;
import com.sy.shenyue.dialog.ReplySignDialog;
import com.sy.shenyue.dialog.PublicShareDialog;
import com.sy.shenyue.dialog.SignRetroactiveSuccessDailog;
import com.sy.shenyue.activity.mine.MyRetroactiveActivity;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.activity.yzy.YzyListActivity;
import com.sy.shenyue.activity.yzy.YzySignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static com.sy.shenyue.OrdersTest.call;
import static com.sy.shenyue.OrdersTest.login;
import static com.sy.shenyue.OrdersTest.next;
import static com.sy.shenyue.OrdersTest.open;
import static com.sy.shenyue.OrdersTest.user;
import static com.sy.shenyue.OrdersTest.skillOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 78, 76, 35, 37, 74, 75 and 77: gifts from gold, the account, withdrawal and bills, celebrities, VIP, gold, coupons and received gifts. */
public class WalletTest extends AppTest {

    /**
     * Counts the rows held by the adapter's data, not the rows laid out. Callers that tap a row
     * also wait for getChildCount() > 0, because data can arrive before any view is bound. The
     * cast throws ClassCastException if the adapter is not a BaseQuickAdapter.
     */
    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Throws NullPointerException when root has no view with this id, and ClassCastException when
     * the view is not an EditText.
     */
    static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Job 78: from a user's page the gift shop sends a rose paid from gold; more than the gold held is refused. */
    @Test
    public void sendGiftFromGold() {
        // a sends the gift and pays for it; b only receives it.
        String a = user("送礼人", "1"), b = user("收礼人", "0");
        // Five gold in hand makes 6 roses too many and 2 roses affordable. The final check, 5 − 2
        // = 3, means the server takes one gold per rose.
        server.tasks.addGold(a, 5, "充值");
        login(a);
        Intent intent = new Intent().putExtra("isUserCenter", true).putExtra("toUid", b);
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        RecyclerView gifts = (RecyclerView) shop.findViewById(R.id.recyclerView);
        // Waits for the gift data, a bound first row and the gold label together, because the row
        // is tapped next and the label proves the balance has loaded.
        waitFor("the gifts and the gold", () -> rows(gifts) > 0 && gifts.getChildCount() > 0
                && "5".equals(((TextView) shop.findViewById(R.id.tvGoldNum)).getText().toString()));
        gifts.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // 6 is more than the 5 held, so sending is refused with a toast and the dialog stays open;
        // the same content view is reused below.
        setText(content, R.id.etNum, "6");
        content.findViewById(R.id.btnSend).performClick();
        assertEquals("您的金币不足~", ShadowToast.getTextOfLatestToast());
        setText(content, R.id.etNum, "2");
        setText(content, R.id.etMessage, "送你玫瑰");
        content.findViewById(R.id.btnSend).performClick();
        // The shop finishes only after the server accepts the gift, so its finishing marks
        // success.
        waitFor("the gift to be sent", shop::isFinishing);
        assertEquals("礼物赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.tasks.gold(a));
        // The first entry of b's gift box is this gift; the server keeps the count as the string
        // "2".
        assertEquals("2", server.tasks.giftBox(b).get(0).get("number"));
    }

    /** Job 76: the account shows the balance and leads to the withdrawal, which takes it from the balance (under 30 yuan refused). */
    @Test
    public void accountAndWithdrawal() {
        String a = user("提现人", "1");
        // Seeds 100 yuan of income; the withdrawals below are checked against it.
        server.tasks.addMoney(a, new BigDecimal("100"), "邀约收入");
        // Sets the Alipay account through the API before login, so the account screen has an
        // account to pass on to the withdrawal screen as an extra.
        call(a, "user/setAlipayAcc", "alipayAcc", "a@example.com", "alipayAccConfirm", "a@example.com", "realName", "张三");
        login(a);
        MyAccountActivity account = open(MyAccountActivity.class);
        TextView balance = (TextView) account.findViewById(R.id.tvBalanceAccount);
        waitFor("the balance", () -> "100".equals(balance.getText().toString()));
        account.findViewById(R.id.llWithdraw).performClick();
        Intent toCash = next(account);
        assertEquals("a@example.com", toCash.getStringExtra("alipayAcc"));
        ApplyCashActivity cash = Robolectric.buildActivity(ApplyCashActivity.class, toCash).setup().get();
        // 20 is below the 30-yuan minimum, so it is refused before any request.
        setText(cash.getWindow().getDecorView(), R.id.etApplyMoney, "20");
        cash.findViewById(R.id.tvToGetCash).performClick();
        assertEquals("最低30元才可以提现哦~", ShadowToast.getTextOfLatestToast());
        // A lone "." does not parse as an amount and gets the format error instead of the minimum
        // error.
        setText(cash.getWindow().getDecorView(), R.id.etApplyMoney, ".");
        cash.findViewById(R.id.tvToGetCash).performClick();
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        // 50 passes both checks. The balance then reads 100 − 50 = 50, and one record row appears.
        setText(cash.getWindow().getDecorView(), R.id.etApplyMoney, "50");
        cash.findViewById(R.id.tvToGetCash).performClick();
        TextView left = (TextView) cash.findViewById(R.id.tvApplyMoney);
        waitFor("the new balance", () -> "50".equals(left.getText().toString()) && rows((RecyclerView) cash.findViewById(R.id.rvRecordList)) == 1);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        // compareTo rather than equals, because BigDecimal.equals also compares scale and "50"
        // would not equal "50.00".
        assertEquals(0, new BigDecimal("50").compareTo(server.tasks.money(a)));
    }

    /** Jobs 35 and 37: the celebrity list opens a celebrity, whose booking form (a missing demand type refused) reaches the server. */
    @Test
    public void celebrityListAndBooking() {
        String a = user("品牌方", "1");
        // Both profile flags are set on the server before login, so the profile the app loads at
        // login already carries them.
        server.accounts.user(a).profile.put("avatarProve", "1");
        server.accounts.user(a).profile.put("idProve", "1");
        login(a);
        YzyListActivity list = open(YzyListActivity.class);
        RecyclerView stars = (RecyclerView) list.findViewById(R.id.rv_list);
        // The server serves three celebrities; the first row's id is "1", as the next check shows.
        waitFor("the celebrities", () -> rows(stars) == 3 && stars.getChildCount() > 0);
        stars.getChildAt(0).performClick();
        Intent toDetails = next(list);
        assertEquals("1", toDetails.getStringExtra("id"));
        YzyDetailsActivity details = Robolectric.buildActivity(YzyDetailsActivity.class, toDetails).setup().get();
        TextView name = (TextView) details.findViewById(R.id.tvUserName);
        waitFor("the celebrity", () -> "林小雨".equals(name.getText().toString()));
        details.findViewById(R.id.tvToMeet).performClick();
        Intent toSignUp = next(details);
        assertEquals(YzySignUpActivity.class.getName(), toSignUp.getComponent().getClassName());

        YzySignUpActivity form = Robolectric.buildActivity(YzySignUpActivity.class, toSignUp).setup().get();
        // Submitting the empty form is refused first for the missing demand type, before any other
        // field is checked.
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择需求类别", ShadowToast.getTextOfLatestToast());
        RecyclerView demand = (RecyclerView) form.findViewById(R.id.rvDemand);
        // Taps the second demand row; the fields below are then all filled so only the server's
        // answer decides the outcome.
        demand.getChildAt(1).performClick();
        setText(form.getWindow().getDecorView(), R.id.etInfo, "新品发布会站台");
        setText(form.getWindow().getDecorView(), R.id.etTime, "2030-05-01");
        setText(form.getWindow().getDecorView(), R.id.etBudgetStart, "10000");
        setText(form.getWindow().getDecorView(), R.id.etBudgetEnd, "20000");
        setText(form.getWindow().getDecorView(), R.id.etCorporateName, "某某科技");
        setText(form.getWindow().getDecorView(), R.id.etProduct, "新品发布");
        setText(form.getWindow().getDecorView(), R.id.etContacts, "李四");
        setText(form.getWindow().getDecorView(), R.id.etPhoneNum, "13800000000");
        setText(form.getWindow().getDecorView(), R.id.etWachat, "lisi");
        form.findViewById(R.id.tvSubmit).performClick();
        // Waits for an AlertDialog that is showing, since other dialogs may be the latest one
        // while the request runs.
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().contains("已收到您的预约"));
        // The positive button closes the form, which the finishing state confirms.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the form to close", form::isFinishing);
    }

    /**
     * Waits until the adapter holds exactly size rows and at least one is bound, then returns the
     * list so callers can tap getChildAt. More rows than size keep it waiting too.
     */
    static RecyclerView listOf(android.app.Activity a, int id, int size) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        waitFor(size + " rows", () -> rows(rv) == size && rv.getChildCount() > 0);
        return rv;
    }

    /** Job 74: the VIP centre leads to the plans; no pay method chosen is refused, WeChat (not installed) too, and Alipay leaves the user unpaid. */
    @Test
    public void buyVipStaysUnpaid() {
        String a = user("会员候选", "1");
        login(a);
        VipCenterActivity center = open(VipCenterActivity.class);
        // The id label reads "ID:8" followed by a's id once the profile has loaded. That confirms
        // the right user before the VIP icon is checked.
        waitFor("the user", () -> "ID:8".concat(a).equals(((TextView) center.findViewById(R.id.tvUserID)).getText().toString()));
        assertFalse(center.findViewById(R.id.vipIcon).isShown());
        center.findViewById(R.id.btnSure).performClick();
        BuyVIPActivity plans = Robolectric.buildActivity(BuyVIPActivity.class, next(center)).setup().get();
        RecyclerView list = listOf(plans, R.id.recyclerView, 3);
        // The second plan is the one priced "80", as the extra passed to the pay screen shows.
        list.getChildAt(1).performClick();
        Intent toPay = next(plans);
        assertEquals("80", toPay.getStringExtra("price"));
        BuyVipMethodActivity pay = Robolectric.buildActivity(BuyVipMethodActivity.class, toPay).setup().get();
        // No pay method is ticked yet, so the first press only shows the choice prompt.
        pay.findViewById(R.id.btnSure).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.cbWX).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        // Robolectric has no WeChat installed, so choosing it is refused with the app's no_weixin
        // string.
        assertEquals(pay.getString(R.string.no_weixin), ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.cbAli).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        // Alipay cannot complete under test, so the payment fails. The pay screen stays open, and
        // neither the server nor the stored preference marks the user VIP.
        waitFor("the payment to fail", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(server.accounts.info(a).isVip());
        assertFalse(PrefManager.getInstance().isVip());
    }

    /** Job 75: the gold shop shows the gold held and the packs; Alipay leaves the gold as it was. */
    @Test
    public void buyGoldStaysUnpaid() {
        String a = user("买金币", "0");
        server.tasks.addGold(a, 7, "签到奖励");
        login(a);
        BuyGoldActivity shop = open(BuyGoldActivity.class);
        RecyclerView list = listOf(shop, R.id.recyclerView, 3);
        // The label spelling tvGlodBlance is the app's id as it stands. The 7 seeded gold must
        // show before a pack is tapped.
        waitFor("the gold", () -> "7".equals(((TextView) shop.findViewById(R.id.tvGlodBlance)).getText().toString()));
        list.getChildAt(0).performClick();
        BuyGoldMethodActivity pay = Robolectric.buildActivity(BuyGoldMethodActivity.class, next(shop)).setup().get();
        // The first pack is 60 gold for 6 yuan, read from the extras the shop passed on.
        assertEquals("60金币", ((TextView) pay.findViewById(R.id.tvGoldNum)).getText().toString());
        assertEquals("6元", ((TextView) pay.findViewById(R.id.tvMoneyNum)).getText().toString());
        pay.findViewById(R.id.cbAli).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        waitFor("the payment to fail", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shop.isFinishing());
        // The failed Alipay payment leaves the server's gold at the seeded 7.
        assertEquals(7, server.tasks.gold(a));
    }

    /** Job 76, bills: a payment opens its details with the order, which leads to the task; the gold tab lists the gold flows. */
    @Test
    public void billsAndTheirDetails() {
        String a = user("达人", "1"), b = user("买家", "0");
        // Makes b pay a for a skill order, which gives b's money bill a payment row.
        skillOrder(a, b);
        server.tasks.addGold(b, 12, "签到奖励");
        login(b);
        MyBillActivity bill = open(MyBillActivity.class);
        // b's money tab holds two rows; the first is opened.
        RecyclerView money = listOf(bill, R.id.rv_list, 2);
        money.getChildAt(0).performClick();
        MyBillDetailsActivity d = Robolectric.buildActivity(MyBillDetailsActivity.class, next(bill)).setup().get();
        // The first row is the order payment of 100, shown as "-100". Its status and type come
        // from a later request, hence the wait below.
        assertEquals("-100", ((TextView) d.findViewById(R.id.tvAmountOfMoney)).getText().toString());
        assertEquals("邀约付款", ((TextView) d.findViewById(R.id.tvInventroy)).getText().toString());
        waitFor("the order", () -> "待确认".equals(((TextView) d.findViewById(R.id.tvStatus)).getText().toString()));
        assertEquals("活动类型：淘达人", ((TextView) d.findViewById(R.id.tvInviteType)).getText().toString());
        d.findViewById(R.id.btnLook).performClick();
        assertEquals(PreciousDetailsActivity.class.getName(), next(d).getComponent().getClassName());

        // Switching to the gold tab adds a second child to flContent; the gold list is looked up
        // in that child.
        bill.findViewById(R.id.tvGoldAccount).performClick();
        android.view.ViewGroup tabs = (android.view.ViewGroup) bill.findViewById(R.id.flContent);
        waitFor("the gold tab", () -> tabs.getChildCount() == 2);
        RecyclerView gold = (RecyclerView) tabs.getChildAt(1).findViewById(R.id.rv_list);
        waitFor("the gold flow", () -> rows(gold) == 1 && gold.getChildCount() > 0);
        gold.getChildAt(0).performClick();
        MyBillDetailsActivity g = Robolectric.buildActivity(MyBillDetailsActivity.class, next(bill)).setup().get();
        // The one gold flow is the 12 seeded gold, shown as "+12" with a balance of 12. It has no
        // order, so the order block stays hidden.
        assertEquals("+12", ((TextView) g.findViewById(R.id.tvAmountOfMoney)).getText().toString());
        assertEquals("12", ((TextView) g.findViewById(R.id.tvAccountBlance)).getText().toString());
        assertFalse(g.findViewById(R.id.lyOrder).isShown());
    }

    /** Job 77: the list shows the newcomer's coupon; as a picker for 100 yuan it hands the tapped one back. */
    @Test
    public void couponsAndPicker() {
        String a = user("用券人", "1");
        login(a);
        MyCouponActivity mine = open(MyCouponActivity.class);
        // A new user already has one coupon, usable from 100 yuan.
        View coupon = listOf(mine, R.id.recyclerView, 1).getChildAt(0);
        assertEquals("满100元可用", ((TextView) coupon.findViewById(R.id.tvRequirement)).getText().toString());
        // couponType 1 with payPrice "100" opens the same screen as a picker. The price meets the
        // coupon's 100-yuan floor, so the coupon can be chosen.
        Intent intent = new Intent().putExtra("couponType", 1).putExtra("payPrice", "100");
        MyCouponActivity picker = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
        listOf(picker, R.id.recyclerView, 1).getChildAt(0).performClick();
        // In picker mode a tap finishes the screen with RESULT_OK and the coupon's amount, "10",
        // as an extra.
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertEquals("10", Shadows.shadowOf(picker).getResultIntent().getStringExtra("amount"));
    }

    /** Job 79: a received gift is signed with a reply (none chosen refused), which pays its cash to the receiver; a second sign is refused. */
    @Test
    public void signReceivedGift() {
        String a = user("送花人", "1"), b = user("签收人", "0");
        // a needs gold to send; the gift is sent through the API so b has exactly one received
        // gift to sign.
        server.tasks.addGold(a, 1000, "充值");
        call(a, "gift/sendGift", "toUid", b, "giftId", "1", "num", "1", "message", "你好");
        login(b);
        MyGetGiftListActivity list = open(MyGetGiftListActivity.class, "toUid", b);
        RecyclerView rv = listOf(list, R.id.rv_list, 1);
        rv.getChildAt(0).findViewById(R.id.btnReply).performClick();
        waitFor("the replies", () -> ShadowDialog.getLatestDialog() instanceof ReplySignDialog);
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with no reply chosen is refused with a toast before any request.
        reply.findViewById(R.id.tvSend).performClick();
        assertEquals("请选择签收回复语~", ShadowToast.getTextOfLatestToast());
        RecyclerView tags = (RecyclerView) reply.findViewById(R.id.rvGiftRecive);
        waitFor("the reply rows", () -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        reply.findViewById(R.id.tvSend).performClick();
        waitFor("the sign", () -> "签收礼物成功".equals(ShadowToast.getTextOfLatestToast()));
        // Signing pays the gift's cash to b, so b's money becomes positive from zero.
        assertTrue(server.tasks.money(b).signum() > 0);
        // Tapping the same row again is refused at once, so the toast is checked without waiting.
        rv.getChildAt(0).findViewById(R.id.btnReply).performClick();
        assertEquals("您已签收此礼物", ShadowToast.getTextOfLatestToast());
    }

    /** Job 74 and 75 from the balance: short of money refused; then VIP is bought (the centre shows its end, a second plan extends it) and, on the gold screen, gold too. */
    @Test
    public void buyVipAndGoldFromBalance() {
        String a = user("余额会员", "1");
        // 50 yuan is less than the 80-yuan plan, so the balance payment is refused.
        server.tasks.addMoney(a, new BigDecimal("50"), "充值");
        login(a);
        Intent plan = new Intent().putExtra("id", "2").putExtra("price", "80").putExtra("name", "3个月");
        BuyVipMethodActivity pay = Robolectric.buildActivity(BuyVipMethodActivity.class, plan).setup().get();
        pay.findViewById(R.id.cbBalance).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.accounts.info(a).isVip());
        // Another 50 makes 100. The purchase then leaves 100 − 80 = 20, as checked below.
        server.tasks.addMoney(a, new BigDecimal("50"), "充值");
        pay.findViewById(R.id.btnSure).performClick();
        waitFor("the purchase", pay::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accounts.info(a).isVip());
        assertTrue(PrefManager.getInstance().isVip());
        assertEquals(0, new BigDecimal("20").compareTo(server.tasks.money(a)));
        // The expected expiry is today plus the plan's 3 months in the test JVM's clock, formatted
        // as the centre shows it with "到期" appended.
        Calendar until = Calendar.getInstance();
        until.add(Calendar.MONTH, 3);
        String end = new SimpleDateFormat("yyyy-MM-dd").format(until.getTime());
        VipCenterActivity center = open(VipCenterActivity.class);
        waitFor("the expiry", () -> (end + "到期").equals(((TextView) center.findViewById(R.id.tvTime)).getText().toString()));
        // Adds 30 to the remaining 20 and buys plan 1 for 30 through the API. The check below
        // expects the expiry to move one more month, to today plus 4 months.
        server.tasks.addMoney(a, new BigDecimal("30"), "充值");
        call(a, "my/buyVip", "vipId", "1", "price", "30", "payPlatform", "0");
        until.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()), server.accounts.info(a).getVipValidPeriod());

        // The 60-gold pack for 6 yuan is paid from the balance: 20 + 30 − 30 − 6 = 14 yuan left
        // and 60 gold.
        Intent pack = new Intent().putExtra("goldId", "1").putExtra("price", "6").putExtra("goldNum", "60");
        BuyGoldMethodActivity gold = Robolectric.buildActivity(BuyGoldMethodActivity.class, pack).setup().get();
        gold.findViewById(R.id.cbBalance).performClick();
        gold.findViewById(R.id.btnSure).performClick();
        waitFor("the gold", gold::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(60, server.tasks.gold(a));
        assertEquals(0, new BigDecimal("14").compareTo(server.tasks.money(a)));
    }

    /** Job 81: without credits a non-VIP is offered VIP; a VIP makes up the latest missed day this month. */
    @Test
    public void makeUpSignIn() {
        String a = user("补签人", "0");
        login(a);
        // Without VIP, tapping the make-up view opens a CommonDialog; confirming it leads to the
        // VIP plans.
        MyRetroactiveActivity plain = open(MyRetroactiveActivity.class);
        waitFor("the record", () -> ((TextView) plain.findViewById(R.id.tvSignContinuty)).getText().toString().startsWith("连续签到"));
        plain.findViewById(R.id.llSign).performClick();
        confirm();
        assertEquals(BuyVIPActivity.class.getName(), next(plain).getComponent().getClassName());

        // Marks a VIP on the server and logs in again, so the app reloads the profile with the
        // flag.
        server.accounts.user(a).profile.put("vip", true);
        login(a);
        MyRetroactiveActivity vip = open(MyRetroactiveActivity.class);
        waitFor("the record", () -> ((TextView) vip.findViewById(R.id.tvSignContinuty)).getText().toString().startsWith("连续签到"));
        vip.findViewById(R.id.llSign).performClick();
        // On the first day of the month there is no earlier missed day, so only the refusal toast
        // is expected and the test ends there.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1) {
            waitFor("no day to make up", () -> "本月没有需要补签的日期".equals(ShadowToast.getTextOfLatestToast()));
            return;
        }
        waitFor("the success", () -> ShadowDialog.getLatestDialog() instanceof SignRetroactiveSuccessDailog);
        // The made-up day is the only sign-in, so the record's sumSignIn is 1, and the newest gold
        // flow is the make-up reward.
        assertEquals("1", String.valueOf(((java.util.Map<?, ?>) OrdersTest.datas(call(a, "my/getSignInRecord")).get("signInVO")).get("sumSignIn")));
        assertEquals("补签奖励", server.tasks.goldFlows(a).get(0).get("showName"));
    }

    /**
     * Throws ClassCastException if the latest dialog is not a CommonDialog.
     */
    static void confirm() {
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    }

    /** The view showing this text. */
    static View byText(View root, String text) {
        // Searches depth first and returns the first TextView whose text equals the given text
        // exactly, or null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a leaf view simply runs no
        // iterations.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Job 36: a loaded celebrity is shared to Weibo through the share dialog, which reports success. */
    @Test
    public void shareCelebrity() {
        login(user("分享人", "1"));
        YzyDetailsActivity details = open(YzyDetailsActivity.class, "id", "1");
        waitFor("the celebrity", () -> "林小雨".equals(((TextView) details.findViewById(R.id.tvUserName)).getText().toString()));
        // The share action in the title bar is found by its text "分享", since no id is used for it.
        byText(details.getTitleActionBar(), "分享").performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof PublicShareDialog && share.isShowing());
        share.findViewById(R.id.llWeiBo).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing to Weibo reports success with a toast and dismisses the dialog.
        assertFalse(share.isShowing());
    }
}
