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
import com.sy.shenyue.activity.mine.ApplyCashActivity;
import com.sy.shenyue.activity.mine.MyAccountActivity;
import com.sy.shenyue.activity.yzy.YzyDetailsActivity;
import com.sy.shenyue.activity.yzy.YzyListActivity;
import com.sy.shenyue.activity.yzy.YzySignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.sy.shenyue.OrdersTest.call;
import static com.sy.shenyue.OrdersTest.login;
import static com.sy.shenyue.OrdersTest.next;
import static com.sy.shenyue.OrdersTest.open;
import static com.sy.shenyue.OrdersTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 78, 76, 35 and 37: sending a gift from gold, the account and a withdrawal, the celebrity list and a booking. */
public class WalletTest extends AppTest {

    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Job 78: from a user's page the gift shop sends a rose paid from gold; more than the gold held is refused. */
    @Test
    public void sendGiftFromGold() {
        String a = user("送礼人", "1"), b = user("收礼人", "0");
        server.tasks.addGold(a, 5, "充值");
        login(a);
        Intent intent = new Intent().putExtra("isUserCenter", true).putExtra("toUid", b);
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, intent).setup().get();
        RecyclerView gifts = (RecyclerView) shop.findViewById(R.id.recyclerView);
        waitFor("the gifts and the gold", () -> rows(gifts) > 0 && gifts.getChildCount() > 0
                && "5".equals(((TextView) shop.findViewById(R.id.tvGoldNum)).getText().toString()));
        gifts.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        setText(content, R.id.etNum, "6");
        content.findViewById(R.id.btnSend).performClick();
        assertEquals("您的金币不足~", ShadowToast.getTextOfLatestToast());
        setText(content, R.id.etNum, "2");
        setText(content, R.id.etMessage, "送你玫瑰");
        content.findViewById(R.id.btnSend).performClick();
        waitFor("the gift to be sent", shop::isFinishing);
        assertEquals("礼物赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.tasks.gold(a));
        assertEquals("2", server.tasks.giftBox(b).get(0).get("number"));
    }

    /** Job 76: the account shows the balance and leads to the withdrawal, which takes it from the balance (under 30 yuan refused). */
    @Test
    public void accountAndWithdrawal() {
        String a = user("提现人", "1");
        server.tasks.addMoney(a, new BigDecimal("100"), "邀约收入");
        call(a, "user/setAlipayAcc", "alipayAcc", "a@example.com", "alipayAccConfirm", "a@example.com", "realName", "张三");
        login(a);
        MyAccountActivity account = open(MyAccountActivity.class);
        TextView balance = (TextView) account.findViewById(R.id.tvBalanceAccount);
        waitFor("the balance", () -> "100".equals(balance.getText().toString()));
        account.findViewById(R.id.llWithdraw).performClick();
        Intent toCash = next(account);
        assertEquals("a@example.com", toCash.getStringExtra("alipayAcc"));
        ApplyCashActivity cash = Robolectric.buildActivity(ApplyCashActivity.class, toCash).setup().get();
        setText(cash.getWindow().getDecorView(), R.id.etApplyMoney, "20");
        cash.findViewById(R.id.tvToGetCash).performClick();
        assertEquals("最低30元才可以提现哦~", ShadowToast.getTextOfLatestToast());
        setText(cash.getWindow().getDecorView(), R.id.etApplyMoney, "50");
        cash.findViewById(R.id.tvToGetCash).performClick();
        TextView left = (TextView) cash.findViewById(R.id.tvApplyMoney);
        waitFor("the new balance", () -> "50".equals(left.getText().toString()) && rows((RecyclerView) cash.findViewById(R.id.rvRecordList)) == 1);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BigDecimal("50").compareTo(server.tasks.money(a)));
    }

    /** Jobs 35 and 37: the celebrity list opens a celebrity, whose booking form (a missing demand type refused) reaches the server. */
    @Test
    public void celebrityListAndBooking() {
        String a = user("品牌方", "1");
        server.accounts.user(a).profile.put("avatarProve", "1");
        server.accounts.user(a).profile.put("idProve", "1");
        login(a);
        YzyListActivity list = open(YzyListActivity.class);
        RecyclerView stars = (RecyclerView) list.findViewById(R.id.rv_list);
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
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择需求类别", ShadowToast.getTextOfLatestToast());
        RecyclerView demand = (RecyclerView) form.findViewById(R.id.rvDemand);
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
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().contains("已收到您的预约"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the form to close", form::isFinishing);
    }
}
