/*
 * Drives the travel invitation form and the invitation's page directly under Robolectric, as
 * different users via MineTest.actAs. The form test picks values through dialogs and
 * TravelPayTypeActivity and hands that screen's result back by hand. The page test first builds,
 * through OrdersTest.call against the server, a finished and evaluated order and a task, fetches
 * the task with the Retrofit API, and passes it in as an extra. Follow and appointment are then
 * tried as the viewer and again as the poster on the same page.
 */
package com.sy.shenyue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.sincere.SincereInvitedActivity;
import com.sy.shenyue.activity.travel.TravelDetailsActivity;
import com.sy.shenyue.activity.travel.TravelPayTypeActivity;
import com.sy.shenyue.activity.travel.TravelPullActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.SincereInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.sy.shenyue.DateTasksTest.shown;
import static com.sy.shenyue.DateTasksTest.text;
import static com.sy.shenyue.MineTest.action;
import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.row;
import static com.sy.shenyue.MineTest.toast;
import static com.sy.shenyue.OrdersTest.call;
import static com.sy.shenyue.OrdersTest.datas;
import static com.sy.shenyue.OrdersTest.order;
import static com.sy.shenyue.OrdersTest.sincereOrder;
import static com.sy.shenyue.OrdersTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 33, 34: the travel invitation form and the travel invitation's page (both opened directly: nothing routes to them). */
public class TravelTest extends AppTest {

    /** Job 33: day type, duration, sex and the payment split are picked through their dialogs and screen; no place is refused. */
    @Test
    public void fillTravelForm() {
        actAs(user("驴友", "1"));
        TravelPullActivity pull = Robolectric.buildActivity(TravelPullActivity.class, new Intent()).setup().get();
        assertEquals("女", text(pull, R.id.tv_sex)); // a man looks for a woman by default

        pull.findViewById(R.id.rl_time).performClick();
        // Each pick opens a dialog and is read back as the latest one: the time dialog's option,
        // then its set button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_weekday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set).performClick();
        assertEquals("周末假日", text(pull, R.id.tv_time));
        // Choosing this option also sets the duration text.
        assertEquals("周末两天", text(pull, R.id.tvWhenlong));

        pull.findViewById(R.id.rl_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_limit).performClick();
        assertEquals("不限", text(pull, R.id.tv_sex));

        pull.findViewById(R.id.rl_paybill).performClick();
        // The intent is kept because it is needed twice: to build the pay screen and to deliver
        // its result.
        Intent started = Shadows.shadowOf(pull).getNextStartedActivity();
        TravelPayTypeActivity pay = Robolectric.buildActivity(TravelPayTypeActivity.class, started).setup().get();
        pay.findViewById(R.id.tvAaPay1).performClick();
        pay.findViewById(R.id.tvYouPay3).performClick();
        // The title bar action confirms the split and finishes the pay screen.
        action(pay, "确定");
        assertTrue(pay.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own, so the result
        // code and intent are passed to the form here.
        Shadows.shadowOf(pull).receiveResult(started, Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
        // The cost section appears only after a split is received.
        assertTrue(pull.findViewById(R.id.lyCost).isShown());
        assertEquals("AA制", text(pull, R.id.tvGoOutCost));
        assertEquals("我请客", text(pull, R.id.tvFootCost));
        assertEquals("你付款", text(pull, R.id.tvInnCost));

        ((EditText) pull.findViewById(R.id.et_theme)).setText("周末去古北水镇");
        pull.findViewById(R.id.btn_release).performClick();
        // The theme is filled, but with no place the release is refused with a toast and the form
        // stays open.
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(pull.isFinishing());
    }

    /** Job 34: the page shows the invitation passed in and the poster's evaluations; follow, unfollow and the appointment button work; the poster can do neither to himself. */
    @Test
    public void viewTravelInvitation() throws Exception {
        String poster = user("旅行达人", "1"), viewer = user("背包客", "0");
        // The order is confirmed, passed to OrdersTest.order and finished, so the viewer can then
        // evaluate it.
        String orderId = sincereOrder(poster, viewer);
        call(poster, "order/confirmOrder", "orderId", orderId);
        order(poster, orderId);
        call(poster, "order/finishOrder", "orderId", orderId);
        String tagId = "";
        // The tag id is found by its name; the ternary keeps the earlier value, so the last match
        // wins and the id stays "" if no tag matches.
        for (Map<String, Object> t : server.accounts.tags) {
            tagId = "准时守约".equals(t.get("tagName")) ? (String) t.get("id") : tagId;
        }
        // A score of 5 with one tag, not anonymous.
        call(viewer, "order/evaluateOrder", "orderId", orderId, "number", "5", "content", "行程安排得很好", "tagIds", tagId, "anonymous", "0");
        // The page later shows payType "2" as AA payment.
        String taskId = (String) datas(call(poster, "sincere/addTask", "place", "古北水镇", "subject", "周末去古北水镇", "peopleNum", "1",
                "payType", "2", "specifiedDate", "2030-05-01 09:00:00")).get("taskId");
        // execute() runs the request synchronously, as the viewer; the result goes into the "data"
        // extra that the page shows.
        SincereInfo info = RetrofitHelper.getInstance().getApi().getSincereTask(viewer, "", "", taskId).execute().body().getDatas().getEngagementSincereTask();

        actAs(viewer);
        Intent intent = new Intent().putExtra("taskId", taskId).putExtra("userId", poster).putExtra("data", info);
        TravelDetailsActivity page = Robolectric.buildActivity(TravelDetailsActivity.class, intent).setup().get();
        assertEquals("周末去古北水镇", text(page, R.id.tvDateInfo));
        assertEquals("AA付款", text(page, R.id.tvPayStyle));
        RecyclerView comments = page.findViewById(R.id.rv_list);
        // The evaluation list loads asynchronously; one entry is expected.
        waitFor("the evaluation", () -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);
        // ly_seclect_comment is clicked before the first row's content is read.
        page.findViewById(R.id.ly_seclect_comment).performClick();
        assertEquals("行程安排得很好", ((TextView) row(comments, 0).findViewById(R.id.tv_content)).getText().toString());
        // The tag chosen in the evaluation is shown in xcfLy2.
        assertTrue(shown(page.findViewById(R.id.xcfLy2), "准时守约") != null);

        page.findViewById(R.id.btn_guanzhu).performClick();
        toast("关注成功");
        // The button text swaps after each answer, and the server's follow flag is checked after
        // each step.
        assertEquals("取消关注", text(page, R.id.btn_guanzhu));
        assertEquals(Boolean.TRUE, datas(call(viewer, "user/getUserInfo", "toUid", poster)).get("follow"));
        page.findViewById(R.id.btn_guanzhu).performClick();
        toast("取消成功");
        assertEquals("添加关注", text(page, R.id.btn_guanzhu));
        assertEquals(Boolean.FALSE, datas(call(viewer, "user/getUserInfo", "toUid", poster)).get("follow"));

        page.findViewById(R.id.btn_appointment).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SincereInvitedActivity.class.getName(), next.getComponent().getClassName());
        // The appointment hands the task over as a serializable "sincereInfo" extra.
        assertEquals(taskId, ((SincereInfo) next.getSerializableExtra("sincereInfo")).getId());

        // Switching the user on the same open page changes the outcome at click time.
        actAs(poster);
        page.findViewById(R.id.btn_guanzhu).performClick();
        assertEquals("自己不能关注自己", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btn_appointment).performClick();
        assertEquals("自己不能邀请自己", ShadowToast.getTextOfLatestToast());
        // Both refusals are toasts asserted at once, and no screen is started.
        assertEquals(null, Shadows.shadowOf(page).getNextStartedActivity());
    }
}
