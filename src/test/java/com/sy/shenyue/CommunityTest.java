/*
 * Drives the community screens under Robolectric against the test `server`. Each test seeds users
 * and dynamics through the same Retrofit API the app uses, switches the acting user with actAs,
 * builds screens and clicks their views. It then checks toasts, recorded intents and what the API
 * answers afterwards. The helpers post and details let a test create a dynamic and later check
 * stored likes, comments and rewards without going through the UI. List checks read the
 * BaseQuickAdapter's data. Rows are laid out at a fixed size before they are looked up. Most steps
 * use waitFor, because answers and list refreshes arrive asynchronously.
 */
package com.sy.shenyue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.dynamic.DynamicCommentNewsActivity;
import com.sy.shenyue.activity.dynamic.DynamicDetailsActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullVideoActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoMoveActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.ToUserDynamicActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.fragment.communitychildfragment.DynamicFragment;
import com.sy.shenyue.fragment.communitychildfragment.DynamicVideoListFragment;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.widget.ExpandableTextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import static com.sy.shenyue.DateTasksTest.action;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static com.sy.shenyue.MineTest.toast;

/** Jobs 38-45, 48-51: the community's dynamics and videos. */
public class CommunityTest extends AppTest {
    /** Publishes a text dynamic for the author; answers its id. */
    static String post(String author, String content) throws Exception {
        // Sets only the author and the text on addCommunity, runs the call synchronously with
        // execute(), and walks body, datas and communityId down to the id. If any level of the
        // answer is missing, a NullPointerException fails the calling test.
        return RetrofitHelper.getInstance().getApi().addCommunity(author, null, content, null, null, null, null, null, null, null)
                .execute().body().getDatas().getCommunityId().getId();
    }

    /**
     * Fetches the dynamic as the given viewer sees it, so viewer-specific fields such as
     * isMyPraise describe that user. Tests use it both to build the details intent and to read
     * stored state back.
     */
    private static DynamicInfo details(String communityId, String viewer) throws Exception {
        return RetrofitHelper.getInstance().getApi().getCommunityDetails(communityId, viewer).execute().body().getDatas().getCommunity();
    }

    /** The community tab's "动态" feed, shown. */
    private static DynamicFragment feed(HomeActivity home) {
        ((MeetAndCommunityFragment) home.communityFragment).viewPager.setCurrentItem(1);
        // Page 1 of the community pager is selected first. The pager's child fragments are then
        // scanned for the DynamicFragment whose arguments carry type getCommunityList. A
        // DynamicFragment with any other type is skipped.
        for (Fragment f : home.communityFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment && "getCommunityList".equals(f.getArguments().getString("type"))) {
                return (DynamicFragment) f;
            }
        }
        // Null when no matching fragment is attached. readCommentNotices polls this helper until
        // it answers non-null.
        return null;
    }

    /** Waits for a toast shown during this test, even if a screen left open by an earlier test toasts after it. */
    private static void toasted(String text) {
        // ShadowToast.showedToast matches any toast shown so far, not only the latest one, so a
        // later toast cannot hide the expected text.
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The details screen as the feed opens it. */
    static DynamicDetailsActivity open(String id, String viewer) throws Exception {
        // Passes the id together with a freshly fetched DynamicInfo for the viewer. setup() runs
        // create, start and resume before the activity is returned.
        return Robolectric.buildActivity(DynamicDetailsActivity.class,
                new Intent().putExtra("communityId", id).putExtra("dynamicInfo", details(id, viewer))).setup().get();
    }

    /** The laid-out row of the list's data item at this index (after the headers). */
    private static View item(RecyclerView list, int index) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind the rows that fit.
        // Without this step findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Adapter positions count header views first, so data index i sits at position
        // getHeaderLayoutCount() + i. For example, with one header the first data item is at
        // position 1. An index whose row falls outside the laid-out area has no holder, and the
        // call then throws.
        return list.findViewHolderForAdapterPosition(((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount() + index).itemView;
    }

    /**
     * Reads the adapter's backing list, so a check sees the loaded items even before any row is
     * laid out.
     */
    private static List<?> shown(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** Jobs 38, 42, 41: the community tab's feed lists a dynamic; a like needs an approved avatar; a tap opens the details. */
    @Test
    public void browseFeedLikeAndOpenDetails() throws Exception {
        // The dynamic is posted before the viewer opens the feed. The wait below expects it as
        // data item 0.
        String id = post(person("山野", "2"), "周末去爬山");
        String me = person("读者", "1");
        actAs(me);
        // The extra tab=1 opens Home on the community tab, where feed then finds the dynamics
        // list.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        DynamicFragment feed = feed(home);
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.rv_list);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Waits until the first adapter item is this test's post, since dynamics left by earlier
        // tests may also be listed.
        waitFor("the feed", () -> !adapter.getData().isEmpty() && id.equals(((DynamicInfo) adapter.getData().get(0)).getId()));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Takes the first data row, just past the headers, after laying the list out.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount());
        assertEquals("周末去爬山", ((ExpandableTextView) row.itemView.findViewById(R.id.contentTv)).getText().toString());

        // The first like is refused with a toast, because the viewer's profile has no avatarProve
        // flag. After the flag is stored and actAs runs again, the second click on the same
        // control goes through.
        row.itemView.findViewById(R.id.po_image0).performClick();
        toast("头像审核中,通过后才可点赞");
        server.accounts.user(me).profile.put("avatarProve", "1");
        actAs(me);
        row.itemView.findViewById(R.id.po_image0).performClick();
        // Polls the server until isMyPraise is true for this viewer. execute() throws a checked
        // exception that the waitFor lambda cannot declare, so it is rethrown unchecked.
        waitFor("the like stored", () -> {
            try {
                return details(id, me).isMyPraise();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The feed's own item also shows a praise count of "1", the result of the single like on
        // the fresh post.
        assertEquals("1", ((DynamicInfo) adapter.getData().get(0)).getPraiseNum());

        // A click on the row body, rather than on the like control, starts DynamicDetailsActivity.
        // Robolectric records the intent instead of launching the screen, so
        // getNextStartedActivity reads it back.
        row.itemView.performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("communityId"));
    }

    /** Jobs 41, 43: the details screen shows the dynamic; an empty comment is refused, a comment is stored and listed. */
    @Test
    public void commentOnDetails() throws Exception {
        String author = person("海边", "2");
        String id = post(author, "今天的晚霞");
        String me = person("路人", "1");
        server.accounts.user(me).profile.put("avatarProve", "1");
        actAs(me);
        DynamicInfo info = details(id, me);
        // The screen is built directly with the communityId and DynamicInfo extras it receives
        // from the feed.
        DynamicDetailsActivity screen = Robolectric.buildActivity(DynamicDetailsActivity.class,
                new Intent().putExtra("communityId", id).putExtra("dynamicInfo", info)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        // Runs the tasks posted to the main looper, so the screen's startup work is done before
        // send is pressed.
        ShadowLooper.idleMainLooper();
        // Sending while the box is still empty must only show the "请输入内容" toast.
        screen.findViewById(R.id.tv_comment_send).performClick();
        toast("请输入内容");
        ((EditText) screen.findViewById(R.id.et_comment)).setText("真美");
        screen.findViewById(R.id.tv_comment_send).performClick();
        toast("评论成功");
        // The stored comment is read back as the author through the API, independent of what the
        // screen shows.
        assertEquals("真美", details(id, author).getCommunityCommentList().get(0).getContent());
        // The list refreshes asynchronously, so the test waits until the new comment is the first
        // adapter item.
        waitFor("the comment listed", () -> {
            List<?> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
            return !shown.isEmpty() && "真美".equals(((CommentInfo) shown.get(0)).getContent());
        });
    }

    /** Job 48: publishing refuses an empty text, then posts the text with its spaces collapsed and closes. */
    @Test
    public void publishTextDynamic() throws Exception {
        String me = person("写手", "1");
        actAs(me);
        DynamicPullActivity pull = Robolectric.buildActivity(DynamicPullActivity.class).setup().get();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found anywhere in the window by its visible text "确定". The first
        // match is clicked both times.
        pull.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        toast("请输入内容");
        ((EditText) pull.findViewById(R.id.et_content)).setText("今天   很开心");
        // The typed text contains a run of three spaces. After publishing, the stored content must
        // hold a single space there, and the screen must be finishing.
        ok.get(0).performClick();
        toast("发布成功");
        assertTrue(pull.isFinishing());
        // Fetches page 1 of the author's own list (type getMyCommunityList). Its first entry must
        // be the text just published.
        List<DynamicInfo> mine = RetrofitHelper.getInstance().getApi().getUserDynamicListV2("getMyCommunityList", me, me, "1", null)
                .execute().body().getDatas().getCommunityList();
        assertEquals("今天 很开心", mine.get(0).getContent());
    }

    /** Job 44: the author deletes his dynamic from the "more" menu; another user has no delete there and reports it. */
    @Test
    public void deleteOrReportDynamic() throws Exception {
        String author = person("发帖人", "2");
        String id = post(author, "要删的动态");
        String other = person("看客", "1");
        actAs(other);
        DynamicDetailsActivity seen = open(id, other);
        // DateTasksTest.action finds the title-bar action by its drawable. The same button opens
        // the more menu for both users.
        action(seen.getTitleActionBar(), R.drawable.dynamic_more_delete).performClick();
        // The menu is the latest dialog. For a user who is not the author, its delete row is GONE.
        ShareDialog menu = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.llDelete.getVisibility());
        menu.llReport.performClick();
        // Reporting opens a second dialog, and clicking its tv_message1 view sends the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message1).performClick();
        toast("举报成功");

        actAs(author);
        // The same dynamic is reopened as its author. This time the report row is hidden and
        // delete is offered.
        DynamicDetailsActivity own = open(id, author);
        action(own.getTitleActionBar(), R.drawable.dynamic_more_delete).performClick();
        menu = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.llReport.getVisibility());
        menu.llDelete.performClick();
        toast("删除成功");
        assertTrue(own.isFinishing());
        // After deletion the details call answers code 404. This is the code field in the body,
        // not the HTTP status.
        assertEquals(404, RetrofitHelper.getInstance().getApi().getCommunityDetails(id, author).execute().body().getCode());
    }

    /** Job 43: tapping another's comment makes the next one a reply to him; one's own comment is deleted from its menu. */
    @Test
    public void replyAndDeleteOwnComment() throws Exception {
        String author = person("楼主", "2");
        String id = post(author, "求推荐书");
        String first = person("书虫", "1");
        // The first comment is posted straight through the API as another user, so the screen
        // starts with exactly one comment.
        RetrofitHelper.getInstance().getApi().addCommunityComment(id, null, first, "三体", null).execute();
        String me = person("回复者", "1");
        server.accounts.user(me).profile.put("avatarProve", "1");
        actAs(me);
        DynamicDetailsActivity screen = open(id, me);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor("the comment", () -> shown(list).size() == 1);
        // Tapping another user's comment turns the input into a reply. The hint names that
        // commenter, and the next send carries the commenter's uid as toUid.
        item(list, 0).performClick();
        EditText box = (EditText) screen.findViewById(R.id.et_comment);
        assertEquals("回复书虫:", box.getHint().toString());
        box.setText("同意");
        screen.findViewById(R.id.tv_comment_send).performClick();
        toasted("评论成功");
        // The newest comment comes first in the details list, so the reply is at index 0, ahead of
        // the first comment.
        CommentInfo reply = details(id, author).getCommunityCommentList().get(0);
        assertEquals("同意", reply.getContent());
        assertEquals(first, reply.getToUid());

        // Once the list shows both comments with the reply first, tapping that own comment opens
        // an AlertDialog. Its item 0 deletes the comment.
        waitFor("the reply listed", () -> shown(list).size() == 2 && reply.getId().equals(((CommentInfo) shown(list).get(0)).getId()));
        item(list, 0).performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        toasted("删除评论成功");
        // Only the first comment remains stored. The list is then awaited until it also shows one.
        assertEquals(1, details(id, author).getCommunityCommentList().size());
        waitFor("the reply gone from the list", () -> shown(list).size() == 1);
    }

    /** Job 45: the details' reward opens the gift shop in reward mode; no count is refused; the gift is paid from gold and counted on the dynamic. */
    @Test
    public void rewardDynamicWithGift() throws Exception {
        String author = person("被赏者", "2");
        String id = post(author, "我的新画");
        String me = person("打赏者", "1");
        // The rewarder starts with 5 gold. The final check of 4 means the first gift, sent once,
        // costs 1 gold here.
        server.tasks.addGold(me, 5, "充值");
        actAs(me);
        DynamicDetailsActivity screen = open(id, me);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        // The reward control is found inside the list's views, so the list is laid out before
        // findViewById can reach it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.llReward).performClick();
        // The recorded gift-shop intent is turned into a running activity so the shop itself can
        // be driven.
        GiftShopActivity shop = Robolectric.buildActivity(GiftShopActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView gifts = (RecyclerView) shop.findViewById(R.id.recyclerView);
        // Waits until both the gift list and the gold text of "5" are loaded, because the test
        // clicks the first gift next.
        waitFor("the gifts and the gold", () -> !shown(gifts).isEmpty() && gifts.getChildCount() > 0
                && "5".equals(((TextView) shop.findViewById(R.id.tvGoldNum)).getText().toString()));
        gifts.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNum)).setText("");
        // With the count field emptied, send is refused with a toast. A count of 1 is then
        // accepted and closes the shop.
        dialog.findViewById(R.id.btnSend).performClick();
        toast("请输入礼物数量");
        ((EditText) dialog.findViewById(R.id.etNum)).setText("1");
        dialog.findViewById(R.id.btnSend).performClick();
        toast("赠送成功");
        assertTrue(shop.isFinishing());
        assertEquals(4, server.tasks.gold(me));
        // The dynamic's reward count reads "1" after the single gift.
        assertEquals("1", details(id, me).getRewardNum());
    }

    /** Job 39: a user's dynamics screen lists only that user's dynamics; the all-comments action shows on one's own only. */
    @Test
    public void browseUsersDynamics() throws Exception {
        String her = person("她", "2");
        String id = post(her, "她的动态");
        // A dynamic posted by someone else is what lets the size check of 1 show that the screen
        // lists only the toUid's dynamics.
        post(person("别人", "1"), "别人的动态");
        actAs(her);
        ToUserDynamicActivity screen = Robolectric.buildActivity(ToUserDynamicActivity.class, new Intent().putExtra("toUid", her)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        waitFor("her dynamics", () -> !shown(list).isEmpty());
        assertEquals(1, shown(list).size());
        assertEquals(id, ((DynamicInfo) shown(list).get(0)).getId());
        ArrayList<View> all = new ArrayList<>();
        // Counts views showing "所有评论". Exactly one is expected, because she is viewing her own
        // screen.
        screen.getWindow().getDecorView().findViewsWithText(all, "所有评论", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, all.size());
    }

    /** Job 40: two comments on a guest's dynamic reach its author over IM at the login screen; on the feed opened after it, the unread count's tap opens the unread comments, which lead to the dynamic and are read on leaving. */
    @Test
    public void readCommentNotices() throws Exception {
        String me = person("作者", "2");
        String id = post(me, "新动态");
        HomeActivity.unreadCommentCount = 0; // what earlier tests' notices left
        PrefManager.getInstance().saveLoginInfo(false, null, null, null, null, null); // a guest, as after a logout
        // Home starts as a guest before any comments exist. The author therefore learns of them
        // only after logging in from this screen.
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String reader = person("评论者", "1");
        // Two comments from another user give the author two unread notices, which the feed later
        // shows as "2条未读消息".
        RetrofitHelper.getInstance().getApi().addCommunityComment(id, null, reader, "沙发", null).execute();
        RetrofitHelper.getInstance().getApi().addCommunityComment(id, null, reader, "板凳", null).execute();
        // As a guest, the mine tab leads to phone login. The author's stored mobile and the
        // password 123456 log her in, and Home is rebuilt from the login's next intent.
        guest.findViewById(R.id.tabMine).performClick();
        PhoneLoginActivity login = LoginTest.open(PhoneLoginActivity.class, LoginTest.next(guest, PhoneLoginActivity.class));
        LoginTest.type(login, R.id.etUserName, server.accounts.user(me).mobile);
        LoginTest.type(login, R.id.etPsd, "123456");
        LoginTest.click(login, R.id.btnLogin);
        HomeActivity home = LoginTest.open(HomeActivity.class, LoginTest.next(login, HomeActivity.class));
        home.findViewById(R.id.tabCommunity).performClick();
        waitFor("the feed", () -> feed(home) != null);
        RecyclerView list = (RecyclerView) feed(home).getView().findViewById(R.id.rv_list);
        // The unread count is a tv_news view inside the feed list. The wait needs the view to
        // exist and to show the count for two comments.
        waitFor("the count atop the feed", () -> list.findViewById(R.id.tv_news) != null
                && "2条未读消息".equals(((TextView) list.findViewById(R.id.tv_news)).getText().toString()));
        TextView news = (TextView) list.findViewById(R.id.tv_news);
        news.performClick();
        // After the tap, the list has no header left, and DynamicCommentNewsActivity has been
        // started.
        assertEquals(0, ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount());
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicCommentNewsActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so the notices screen can later be paused, stopped and destroyed.
        ActivityController<DynamicCommentNewsActivity> notices = Robolectric.buildActivity(DynamicCommentNewsActivity.class, next).setup();
        RecyclerView rows = (RecyclerView) notices.get().findViewById(R.id.rv_list);
        waitFor("the notices", () -> shown(rows).size() == 2);
        // Notices are listed newest first, so the second comment sits at index 0. Joining index 1
        // then index 0 restores posting order: "沙发" + "板凳".
        assertEquals("沙发板凳", ((CommentInfo) shown(rows).get(1)).getContent() + ((CommentInfo) shown(rows).get(0)).getContent());
        item(rows, 0).performClick();
        assertEquals(id, Shadows.shadowOf(notices.get()).getNextStartedActivity().getStringExtra("communityId"));
        // Taking the notices screen through pause, stop and destroy is what marks them read. The
        // server's unread count is then polled until it reaches 0.
        notices.pause().stop().destroy();
        waitFor("the notices read", () -> {
            try {
                return RetrofitHelper.getInstance().getApi().getNotReadedCommentCount(me).execute().body().getDatas().getNotReadedCommentCount() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Jobs 49, 50: the video tab lists a video; its tap plays it full screen, where an empty comment is refused, a comment, a like and a follow are stored, and the comment count opens the comment sheet. */
    @Test
    public void videoFeedAndPlayer() throws Exception {
        String author = person("拍客", "2");
        // The sixth and seventh arguments of addCommunity carry a video path and a cover path,
        // which makes this dynamic a video.
        String id = RetrofitHelper.getInstance().getApi().addCommunity(author, null, "海浪", null, null, "v/wave.mp4", "v/wave.jpg", null, null, null)
                .execute().body().getDatas().getCommunityId().getId();
        String me = person("观众", "1");
        actAs(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        ((MeetAndCommunityFragment) home.communityFragment).viewPager.setCurrentItem(0);
        // Page 0 of the community pager is selected. The loop then keeps the last
        // DynamicVideoListFragment among the child fragments, and a later access fails with a
        // NullPointerException if none is found.
        DynamicVideoListFragment videos = null;
        for (Fragment f : home.communityFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicVideoListFragment) {
                videos = (DynamicVideoListFragment) f;
            }
        }
        RecyclerView grid = (RecyclerView) videos.getView().findViewById(R.id.rv_list);
        waitFor("the video", () -> !shown(grid).isEmpty() && id.equals(((DynamicInfo) shown(grid).get(0)).getId()));
        item(grid, 0).performClick();
        PlayVideoMoveActivity player = Robolectric.buildActivity(PlayVideoMoveActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        // An empty send is refused with "写点什么吧~". After "好看" is typed, the same button posts the
        // comment.
        player.findViewById(R.id.ivSendBtn).performClick();
        toast("写点什么吧~");
        ((EditText) player.findViewById(R.id.editCommentBottom)).setText("好看");
        player.findViewById(R.id.ivSendBtn).performClick();
        RecyclerView pages = (RecyclerView) player.findViewById(R.id.recycler);
        // item lays the player's page list out again before each lookup, so each tap uses the
        // first page's current views.
        item(pages, 0).findViewById(R.id.ivZan).performClick();
        item(pages, 0).findViewById(R.id.ivFollow).performClick();
        item(pages, 0).findViewById(R.id.tvRecommend).performClick();
        View sheet = player.findViewById(R.id.design_bottom_sheet);
        // The bottom sheet counts as on screen once its top is above its parent's bottom edge and
        // it has a height.
        waitFor("the comment sheet on screen", () -> sheet.getTop() < ((View) sheet.getParent()).getHeight() && sheet.getHeight() > 0);
        // A single poll requires all three effects at once: the viewer's like, "好看" as the first
        // stored comment, and the follow flag the author's user center shows to the viewer.
        waitFor("the comment, like and follow stored", () -> {
            try {
                DynamicInfo d = details(id, me);
                return d.isMyPraise() && !d.getCommunityCommentList().isEmpty() && "好看".equals(d.getCommunityCommentList().get(0).getContent())
                        && RetrofitHelper.getInstance().getApi().getUserCenter(me, author).execute().body().getDatas().isFollow();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Job 51: my profile's video tab's add cell opens the cropper, where I pick a device video; its cover screen hands video and cover to the publish screen, which hands the upload to the video tab (Home tab 1), which publishes it and deletes the cropper's file, not mine. Without a video it is refused. */
    @Test
    public void publishRecordedVideo() throws Exception {
        actAs(person("导演", "1"));
        // Clears the upload-success flag before the publish screen is first opened.
        PrefManager.getInstance().setUploadVideoSuccess(false);
        DynamicPullVideoActivity empty = Robolectric.buildActivity(DynamicPullVideoActivity.class).setup().get();
        // With no video chosen, publishing is refused with "您还未选择视频".
        empty.findViewById(R.id.btnPull).performClick();
        toast("您还未选择视频");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginTest.click(home, R.id.tabMine);
        home.findViewById(R.id.llUserSpace).performClick();
        com.sy.shenyue.activity.UserCenterActivity center = LoginTest.open(com.sy.shenyue.activity.UserCenterActivity.class,
                LoginTest.next(home, com.sy.shenyue.activity.UserCenterActivity.class));
        // VideoUploadTest.clip prepares the device video with argument 3, and the cover screen
        // later shows 3 frames. The final exists() check tells this file apart from the cropper's
        // output.
        File clip = VideoUploadTest.clip(center, 3);
        waitFor("the profile", () -> ((TextView) center.findViewById(R.id.tvUserName)).getText().length() > 0);
        RecyclerView cells = (RecyclerView) MineTest.tab(center, com.sy.shenyue.fragment.usercenter.UserCenterVideoFragment.class).getView().findViewById(R.id.rv_list);
        // The add cell is clicked inside the wait and retried until VideoUploadTest.pick reports
        // that the cropper has taken the video.
        waitFor("the cropper", () -> {
            MineTest.row(cells, 0).performClick();
            return VideoUploadTest.pick(center);
        });
        com.sy.shenyue.activity.dynamic.SelectCoverActivity cover = LoginTest.open(com.sy.shenyue.activity.dynamic.SelectCoverActivity.class,
                LoginTest.next(center, com.sy.shenyue.activity.dynamic.SelectCoverActivity.class));
        RecyclerView frames = (RecyclerView) cover.findViewById(R.id.lv_image);
        waitFor("the frames", () -> frames.getChildCount() == 3);
        cover.findViewById(R.id.tvcomplte).performClick();
        DynamicPullVideoActivity pull = LoginTest.open(DynamicPullVideoActivity.class, LoginTest.next(cover, DynamicPullVideoActivity.class));
        ((EditText) pull.findViewById(R.id.et_content)).setText("我的  短片");
        // Publishing does not upload here. It stores the content, the cover and the cropped file's
        // path in PrefManager and starts HomeActivity with tab 1.
        pull.findViewById(R.id.btnPull).performClick();
        Intent videos = LoginTest.next(pull, HomeActivity.class);
        assertEquals(1, videos.getIntExtra("tab", 0));
        assertEquals("我的 短片", PrefManager.getInstance().getUploadVideoContent());
        assertTrue(new File(PrefManager.getInstance().getUploadVideoCover()).length() > 0);
        // The cropper's file path is read before Home starts, because that start deletes the file.
        File crop = new File(PrefManager.getInstance().getUploadVideoId());
        // Building Home from the handed-off intent performs the upload, which ends with the "发布成功"
        // toast.
        Robolectric.buildActivity(HomeActivity.class, videos).setup();
        toast("发布成功");
        waitFor("the cropper's file deleted", () -> !crop.exists());
        // The device video picked at the start must survive; only the cropper's copy is removed.
        assertTrue(clip.exists());
    }
}
