/*
 * Checks the more menu on a skill's details screen, first as another member and then as the owner,
 * using the DateTasksTest helpers to create members and a skill and to switch the logged-in user.
 * menu opens the ShareDialog from the title bar action, and details opens the screen and waits
 * until its theme has loaded. Posted collects the UserCenterEven events posted on the default
 * EventBus while it is registered.
 */
package com.sy.shenyue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.eventbus.UserCenterEven;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static com.sy.shenyue.DateTasksTest.action;
import static com.sy.shenyue.DateTasksTest.logIn;
import static com.sy.shenyue.DateTasksTest.member;
import static com.sy.shenyue.DateTasksTest.open;
import static com.sy.shenyue.DateTasksTest.post;
import static com.sy.shenyue.DateTasksTest.skill;
import static com.sy.shenyue.DateTasksTest.text;
import static com.sy.shenyue.DateTasksTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18: sharing, reporting and deleting a skill from its details screen. */
public class SkillActionsTest extends AppTest {

    /** The title bar's "more" menu of the details screen. */
    static ShareDialog menu(BaseActivity details) {
        // The menu is read back as the latest dialog, so each call opens it anew; the test calls
        // it again after every action that closes it.
        action(details.getTitleActionBar(), R.drawable.dynamic_more_delete).performClick();
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    /** Keeps the UserCenterEven events posted while registered (EventBus needs a public class). */
    public static class Posted {
        /**
         * Filled by onEvent; the test reads it only after unregistering.
         */
        final List<UserCenterEven> events = new ArrayList<>();

        @Subscribe
        public void onEvent(UserCenterEven e) {
            events.add(e);
        }
    }

    static PreciousDetailsActivity details(String taskId, String userId, String theme) {
        // The extras are passed as name and value pairs: task id, then user id.
        PreciousDetailsActivity d = open(PreciousDetailsActivity.class, "taskId", taskId, "userId", userId);
        waitFor("the skill's details", () -> theme.equals(text(d, R.id.tv_theme)));
        return d;
    }

    /** Job 18: another user shares the skill to Weibo (not to WeChat, which isn't installed) and reports it; the owner deletes it. */
    @Test
    public void shareReportAndDeleteSkill() throws Exception {
        String seller = member("小琳", "0");
        String taskId = skill(seller, "陪你学吉他");
        String viewer = member("阿东", "1");
        logIn(viewer);
        PreciousDetailsActivity details = details(taskId, seller, "陪你学吉他");
        ShareDialog menu = menu(details);
        // The delete entry is hidden for a viewer who is not the owner.
        assertEquals(View.GONE, menu.llDelete.getVisibility());
        menu.findViewById(R.id.llWeiBo).performClick();
        waitForToast("分享成功");
        // A successful share closes the menu, hence the reopened menu below.
        assertFalse(menu.isShowing());
        menu(details).findViewById(R.id.llWXFriend).performClick();
        waitForToast("请先安装微信");

        menu(details).llReport.performClick();
        // The report dialog lists reasons, and the first reason's view is clicked.
        TextView reason = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message1);
        reason.performClick();
        waitForToast("举报成功");
        // Picks this viewer's report from the server; get() throws if there is none.
        Map<String, Object> report = server.community.reports().stream().filter(r -> viewer.equals(r.get("uid"))).findFirst().get();
        assertEquals("4", report.get("type"));
        assertEquals("色情低俗", report.get("message"));
        assertEquals(taskId, report.get("accusationId"));

        logIn(seller);
        PreciousDetailsActivity own = details(taskId, seller, "陪你学吉他");
        menu = menu(own);
        // The owner sees no report entry.
        assertEquals(View.GONE, menu.llReport.getVisibility());
        Posted subscriber = new Posted();
        EventBus.getDefault().register(subscriber);
        // The finally block unregisters the subscriber even if the wait fails, so it never stays
        // on the shared default bus.
        try {
            menu.llDelete.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForToast("删除成功");
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertTrue(own.isFinishing());
        // Exactly one UserCenterEven is posted by the delete.
        assertEquals(1, subscriber.events.size());
        // The server no longer finds the task.
        assertEquals(404, post("valuable/n/getTask", "taskId", taskId).get("code").getAsInt());
    }
}
