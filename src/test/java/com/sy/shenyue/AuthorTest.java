/*
 * Checks two flows reached from a dynamic's details screen: buying sight of an author's private
 * photos with gold, and opening the author's open task from its count. Setup goes straight to the
 * server through the app's Retrofit API with synchronous execute() calls. actAs then switches the
 * app to the viewer before the screen is built. Taps go through real views after a forced measure
 * and layout, and waitFor lets dialogs and answers arrive. Outcomes are checked on screen
 * (dialogs, toasts, started intents) and on the server (gold balance, the watch flag).
 */
package com.sy.shenyue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.dynamic.DynamicDetailsActivity;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.activity.mine.BuyVIPActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.ToUserTaskListDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static com.sy.shenyue.CommunityTest.open;
import static com.sy.shenyue.CommunityTest.post;
import static com.sy.shenyue.DateTasksTest.member;
import static com.sy.shenyue.DateTasksTest.skill;
import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static com.sy.shenyue.MineTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 46, 47: an author's private photos and open tasks, from a dynamic's details. */
public class AuthorTest extends AppTest {

    /** The author's new private-photo dynamic (two photos), opened by the viewer. */
    private static DynamicDetailsActivity privatePhotos(String author, String viewer) throws Exception {
        // The two comma-joined paths become the dynamic's two photos, in this order, which
        // tapPhoto's index 1 and the viewer's imgdatas check rely on.
        RetrofitHelper.getInstance().getApi().addUserPhoto("1", author, "p/1.jpg,p/2.jpg", null).execute();
        // The id is taken from position 0 of the first page of the author's own list. This is the
        // dynamic just added, as long as it comes first.
        String id = RetrofitHelper.getInstance().getApi().getUserDynamicListV2("getMyCommunityList", author, author, "1", null)
                .execute().body().getDatas().getCommunityList().get(0).getId();
        // The switch to the viewer comes after the author's setup calls and before the screen
        // opens, so the screen loads as the viewer.
        actAs(viewer);
        return open(id, viewer);
    }

    /** Taps the dynamic's second photo. */
    private static void tapPhoto(DynamicDetailsActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        // A RecyclerView creates no rows until it is measured and laid out. The 1080x1920 box
        // gives the first row room, so the photo grid exists to be found. Child 1 of the grid's
        // first child is the second photo.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.multiImagView)).getChildAt(0)).getChildAt(1).performClick();
    }

    /** Answers the "not VIP" dialog with "购买" and confirms. */
    private static void buy() {
        // Both type and isShowing are checked, because an earlier dialog can still be the latest
        // one. "购买" is the CommonDialog's cancel button. The AlertDialog it opens is then
        // confirmed with its positive button.
        waitFor("the VIP dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the server's answer on whether uid may see toUid's private photos, bypassing the
     * screen.
     */
    private static boolean canWatch(String uid, String toUid) throws Exception {
        return RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(uid, toUid).execute().body().getDatas().isWatchPrivatePhoto();
    }

    /** Job 46: a non-VIP pays 800 gold for the author's private photos, then a tap opens them in the viewer. */
    @Test
    public void buyAndOpenPrivatePhotos() throws Exception {
        String author = person("摄影师", "2");
        String me = person("看图人", "1");
        // Gold is credited on the server directly. With the 800 price, 1000 leaves 200, as checked
        // below.
        server.tasks.addGold(me, 1000, "充值");
        DynamicDetailsActivity screen = privatePhotos(author, me);
        tapPhoto(screen);
        buy();
        toast("购买成功");
        assertEquals(200, server.tasks.gold(me));
        assertTrue(canWatch(me, author));

        // Drops intents queued by the first tap, so the next read sees only what the second tap
        // starts.
        Shadows.shadowOf(screen).clearNextStartedActivities();
        tapPhoto(screen);
        Intent[] viewer = new Intent[1];
        // The second tap, now unlocked, should start the viewer instead of asking to pay.
        waitFor("the photo viewer", () -> (viewer[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(BigPhotoActivity.class.getName(), viewer[0].getComponent().getClassName());
        // Position 1 with imgdatas[1] = p/2.jpg shows the viewer opens on the tapped second photo.
        assertEquals(1, viewer[0].getIntExtra("position", -1));
        assertEquals("p/2.jpg", viewer[0].getStringArrayListExtra("imgdatas").get(1));
    }

    /** Job 46: "成为VIP" opens the VIP shop; buying without gold offers the gold shop and unlocks nothing. */
    @Test
    public void privatePhotosWithoutVipOrGold() throws Exception {
        String author = person("模特", "2");
        String me = person("穷看客", "1");
        DynamicDetailsActivity screen = privatePhotos(author, me);
        tapPhoto(screen);
        // On this dialog the confirm button is "成为VIP". buy() uses the cancel button for "购买".
        waitFor("the VIP dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(BuyVIPActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tapPhoto(screen);
        buy();
        // With no gold the purchase fails and a second CommonDialog appears. Its title text tells
        // it apart from the VIP dialog.
        waitFor("the top-up dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && "账户金额不足，是否充值？".equals(((CommonDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(BuyGoldActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Neither the VIP shop nor the top-up offer unlocks the photos.
        assertFalse(canWatch(me, author));
    }

    /** Job 47: the author's task count lists his open skill; a tap opens the skill's details for him. */
    @Test
    public void openAuthorsTask() throws Exception {
        // member and skill come from DateTasksTest. The author gets one open skill, so the task
        // count on his post should be shown.
        String author = member("教练", "2");
        String task = skill(author, "网球陪练");
        String id = post(author, "来打球吧");
        String me = person("球友", "1");
        actAs(me);
        DynamicDetailsActivity screen = open(id, me);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The count view is searched inside the list, so the measure and layout above must come
        // first.
        View count = list.findViewById(R.id.tvTaskCount);
        assertEquals(View.VISIBLE, count.getVisibility());
        count.performClick();
        waitFor("the task list", () -> ShadowDialog.getLatestDialog() instanceof ToUserTaskListDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView tasks = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 1920);
        // Row 0 is the author's only task. findViewHolderForAdapterPosition returns a holder only
        // because the dialog's list was laid out just before.
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is read from the details screen's shadow, where the dialog's row starts its
        // activity.
        Intent details = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PreciousDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(task, details.getStringExtra("taskId"));
        assertEquals(author, details.getStringExtra("userId"));
        // Tapping a row also dismisses the task dialog.
        assertFalse(dialog.isShowing());
    }
}
