/*
 * End-to-end tests drive the app's date screens under Robolectric against the test server that
 * AppTest exposes as `server`. Helpers register members, post forms the way the app does, copy a
 * member's login into PrefManager, publish skills, open activities with string extras and search
 * view trees for a text or an image. Each test first builds its data on the server, then logs in
 * the acting member, opens screens, waits with waitFor until loads finish, and checks both the
 * screens and the server's records through more posts. The static phone counter is shared by every
 * test in the class, so each member gets a distinct number.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.activity.SearchResultActivity;
import com.sy.shenyue.activity.SearchSkillActivity;
import com.sy.shenyue.utils.SPUtils;
import com.sy.shenyue.vo.OneTouchListItemVo;
import com.sy.shenyue.vo.PreciousInfo;
import android.widget.EditText;
import com.sy.shenyue.activity.mine.MyCouponActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchPayOrderActivity;
import com.sy.shenyue.activity.onetouch.OneTouchSelectObjActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousInvitedActivity;
import com.sy.shenyue.activity.precious.PreciousPayOrderActivity;
import com.sy.shenyue.eventbus.OneSelectAdressMsg;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereInvitedActivity;
import com.sy.shenyue.activity.sincere.SincereInvitedSuccessActivity;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.ShareDialog;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.vo.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import apiserver.Accounts;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date jobs on tasks: skills, sincere tasks, demands, one-to-one invitations, the meet list. */
public class DateTasksTest extends AppTest {

    /**
     * Incremented before use and formatted to eight digits, so the first member gets
     * "13600000001", the second "13600000002", and numbers never repeat while the class is loaded.
     */
    private static int phones;

    /** Posts a form to the server stand-in as the app would, and answers the reply's JSON. */
    static JsonObject post(String path, String... namesAndValues) throws Exception {
        // Arguments come as name, value pairs: ("uid", "7", "page", "1") becomes "uid=7&page=1".
        // Only values are URL-encoded, so names must already be form-safe, and an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // The separator is skipped for the first pair only, so the body never starts with "&".
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // The path is appended to the server URL as given, for example "user/init".
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Writing a body on an HttpURLConnection with output enabled sends it as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The stream is closed before the reply is read, which completes the request body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // The "\A" delimiter matches only the start of input, so next() returns the whole body as
        // one token. An empty body throws NoSuchElementException, and an error status makes
        // getInputStream throw IOException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    /** A registered user with a completed profile and an approved avatar; answers the uid. */
    static String member(String nickname, String gender) throws Exception {
        // Each call uses a fresh phone number from the shared counter and the same password.
        String uid = server.accounts.newUser("136" + String.format("%08d", ++phones), "secret1");
        JsonObject r = post("user/init", "uid", uid, "nickname", nickname, "gender", gender, "avatar", "avatar/" + uid + ".jpg");
        // The whole reply is the assertion message, so a failed init shows what the server
        // answered.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        // The flag is set directly in the server's stored profile, so no review request is needed
        // before the avatar counts as approved.
        server.accounts.user(uid).profile.put("avatarProve", "1"); // the avatar review passed
        return uid;
    }

    /** Stores the login the way PhoneLoginActivity's success path does. */
    static void logIn(String uid) {
        // Reads the server's record, so the member must already exist. Calling this again for
        // another uid overwrites the same preferences, which is how the tests switch the acting
        // member.
        Accounts.User u = server.accounts.user(uid);
        UserInfo i = server.accounts.info(uid);
        PrefManager p = PrefManager.getInstance();
        p.setToken(u.token);
        // The uid itself is stored as the picture token.
        p.setPicToken(uid);
        p.setUserSig(u.sign);
        p.saveUserInfo(i.getId(), i.getSyid(), i.getAvatar(), i.getNickname(), i.getGender(), i.getMobile(), i.getAge(), i.getSignature(),
                i.isVip(), i.getAvatarProve(), i.getIdProve(), i.getVideoProve(), i.getCarProve(), i.getIdProveTime(), i.getCarProveTime(),
                i.getVideoProveTime(), i.getVipValidPeriod(), i.getBackImageUrl(), i.getMobileBind(), i.getCarLogo(), i.getVerifiedReason(),
                i.getCompanyProve());
    }

    /** Publishes a skill as uid, the way PreciousPullActivity sends it; answers the task id. */
    static String skill(String uid, String subject) throws Exception {
        // Every skill gets price 200, one to three hours, gender requirement 2, offline, a fixed
        // location, and a description that is the subject followed by a fixed suffix.
        // browseDateTab looks for that full description text, and viewAndCollectSkill checks how
        // the time and gender fields are shown.
        JsonObject r = post("valuable/addTask", "uid", uid, "dateType", "3", "minTime", "1", "maxTime", "3", "genderRequirements", "2",
                "subject", subject, "descr", subject + "，欢迎来约", "price", "200", "photos", "skill/1.jpg", "projectIds", "11",
                "areaNames", "朝阳区", "online", "0", "unit", "1", "location", "116.45,39.93");
        // A reply without datas.taskId throws NullPointerException here instead of returning null.
        return r.getAsJsonObject("datas").get("taskId").getAsString();
    }

    /**
     * Extras are name, value pairs and all are put as strings. setup() drives the activity through
     * create, start and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id belongs to something other than a TextView, and
     * NullPointerException if the activity has no view with that id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForToast(String toast) {
        // Compares with the latest toast only, so an earlier toast with the same text does not end
        // the wait.
        waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text view under root that shows exactly this text, or null. */
    static View shown(View root, String text) {
        // Depth-first and pre-order: a matching TextView is returned before its children are
        // checked. Only an exact, whole-text match counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The type check sits in the loop condition, so a leaf view skips the loop and the method
        // returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shows page i of the date tab and waits until it shows the text; answers the text's view. */
    static View page(DateFragment date, int i, String text) {
        date.viewPager.setCurrentItem(i);
        // Assumes the child fragment manager lists the pages in pager order, so index i is page i.
        Fragment f = date.getChildFragmentManager().getFragments().get(i);
        View[] found = new View[1];
        // Each failed check scrolls every list on the page by 100 pixels. That brings lower rows
        // into view and lets paging lists load more, until the text appears. The one-element array
        // carries the found view out of the lambda, which can only capture effectively final
        // locals.
        waitFor(text + " on page " + i, () -> (found[0] = shown(f.getView(), text)) != null || scroll(f.getView()));
        return found[0];
    }

    /** Scrolls the lists under root down a little, the way a user looks for a row; always false. */
    static boolean scroll(View root) {
        // Nested lists are reached too, because the loop below recurses into every child whatever
        // its type.
        if (root instanceof RecyclerView) {
            root.scrollBy(0, 100);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            scroll(((ViewGroup) root).getChildAt(i));
        }
        // Returning false lets callers OR this into a waitFor condition: it scrolls on each check
        // without ever ending the wait.
        return false;
    }

    /** The view of the title bar's action with this image. */
    static View action(View root, int drawable) {
        // Matches on the resource id Robolectric records for the drawable. Views with no drawable
        // are skipped, and the first match in depth-first order wins.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && Shadows.shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = action(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Jobs 16 and 17: the buyer sees the skill and collects it; the publisher can't invite himself. */
    @Test
    public void viewAndCollectSkill() throws Exception {
        // Gender "0" is used for the publisher and "1" for the buyer throughout these tests.
        String seller = member("小美", "0");
        String taskId = skill(seller, "陪你看电影");
        String buyer = member("阿强", "1");
        logIn(buyer);
        // The skill sits at 116.45, 39.93, so 0.01 degrees of longitude at latitude 39.93 is about
        // 111.3 × cos(39.93°) × 0.01 ≈ 0.85 km, which the screen shows as 0.9km.
        PrefManager.getInstance().setLongitude("116.46");
        PrefManager.getInstance().setLatitude("39.93");
        PreciousDetailsActivity details = open(PreciousDetailsActivity.class, "taskId", taskId, "userId", seller);
        waitFor("the skill's details", () -> "陪你看电影".equals(text(details, R.id.tv_theme)));
        assertEquals("小美", text(details, R.id.tv_name));
        assertEquals("0.9km", text(details, R.id.tv_distance));
        assertEquals("200", text(details, R.id.tv_price));
        // The time text matches the minTime 1 and maxTime 3 that skill() sends, and gender
        // requirement 2 is shown as no gender limit.
        assertEquals("男女不限 随时可约,1-3小时", text(details, R.id.tvDate));

        // The title bar's more action opens a ShareDialog, which is the latest dialog when it is
        // read below.
        action(details.getTitleActionBar(), R.drawable.dynamic_more_delete).performClick();
        ShareDialog menu = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("收藏", menu.tvConlletion.getText().toString());
        menu.llConlletion.performClick();
        waitForToast("收藏成功");
        // The collection is checked through the server, as the first entry of the buyer's
        // collected skills.
        JsonObject mine = post("my/getCollectionValuableTaskList", "uid", buyer, "page", "1");
        assertEquals(taskId, mine.getAsJsonObject("datas").getAsJsonArray("engagementValuableTaskVOList").get(0).getAsJsonObject().get("id").getAsString());

        // The publisher now views his own skill through a fresh details screen.
        logIn(seller);
        PreciousDetailsActivity own = open(PreciousDetailsActivity.class, "taskId", taskId, "userId", seller);
        waitFor("the own skill", () -> "陪你看电影".equals(text(own, R.id.tv_theme)));
        own.findViewById(R.id.btn_appointment).performClick();
        // No wait is needed: the refusal toast is shown as soon as the button is clicked, without
        // a server call.
        assertEquals("自己不能邀约自己哦", ShadowToast.getTextOfLatestToast());
    }

    /** Jobs 23 and 24: the guest sees a sincere call-up and accepts it for its fixed time; a second try is refused. */
    @Test
    public void acceptSincereInvitation() throws Exception {
        String host = member("丽丽", "0");
        // The call-up has a fixed day and hours (dateType 0), gender requirement 1 and payType 0,
        // which the screen shows as the host paying. It is placed 0.01 degrees of latitude north
        // of the guest.
        String taskId = post("sincere/addTask", "uid", host, "place", "星光影城", "address", "北京市朝阳区三里屯路19号", "dateType", "0",
                "specifiedDate", "2030-06-01", "beginTime", "19:00", "endTime", "21:00", "genderRequirements", "1", "payType", "0",
                "peopleNum", "1", "subject", "周末一起看电影", "taskTypeId", "6", "ruleIds", "1", "location", "116.45,39.94")
                .getAsJsonObject("datas").get("taskId").getAsString();
        String guest = member("大伟", "1");
        logIn(guest);
        PrefManager.getInstance().setLongitude("116.45");
        PrefManager.getInstance().setLatitude("39.93");
        SincereDetailsActivity details = open(SincereDetailsActivity.class, "taskId", taskId, "userId", host);
        // The subject is awaited first because the details arrive asynchronously.
        waitFor("the call-up's details", () -> "周末一起看电影".equals(text(details, R.id.tvDateInfo)));
        assertEquals("丽丽", text(details, R.id.userName));
        assertEquals("我买单", text(details, R.id.tvPayStyle));

        // Accepting asks for confirmation in a CommonDialog, and the invited screen opens only
        // after the confirm button is clicked.
        details.findViewById(R.id.btn_appointment).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // Robolectric records the started intent without starting it. The test builds the next
        // activity from that intent itself, and reading it also consumes it.
        Intent next = Shadows.shadowOf(details).getNextStartedActivity();
        SincereInvitedActivity invited = Robolectric.buildActivity(SincereInvitedActivity.class, next).setup().get();
        assertEquals("北京市朝阳区三里屯路19号", text(invited, R.id.tvMeetAdress));
        // 0.01 degrees of latitude is about 1.11 km, shown as 1.1km.
        assertEquals("1.1km", text(invited, R.id.tvDistance));
        invited.findViewById(R.id.btnSure).performClick();
        Intent[] success = new Intent[1];
        // The success screen is started only after the server answers, so the test polls for the
        // next started activity.
        waitFor("the success screen", () -> (success[0] = Shadows.shadowOf(invited).getNextStartedActivity()) != null);
        assertEquals(SincereInvitedSuccessActivity.class.getName(), success[0].getComponent().getClassName());
        JsonObject order = post("order/getOrder", "uid", host, "orderId", success[0].getStringExtra("orderId")).getAsJsonObject("datas").getAsJsonObject("order");
        assertEquals(guest, order.get("toUid").getAsString());
        // The order's time joins the call-up's specifiedDate and beginTime.
        assertEquals("2030-06-01 19:00", order.get("engagementTime").getAsString());

        SincereDetailsActivity again = open(SincereDetailsActivity.class, "taskId", taskId, "userId", host);
        waitFor("the details again", () -> "周末一起看电影".equals(text(again, R.id.tvDateInfo)));
        again.findViewById(R.id.btn_appointment).performClick();
        // The second attempt is refused on click, because this guest has already answered the
        // call-up.
        assertEquals("您已经应邀过了，请等待对方同意", ShadowToast.getTextOfLatestToast());
    }

    /** Jobs 28 and 29: a woman sees a demand and grabs it past the identity prompt; a man is refused by its gender limit. Job 26: the home page's first page carries it for the demand tab. */
    @Test
    public void viewAndGrabDemand() throws Exception {
        String owner = member("老王", "1");
        // Gender requirement 0 is shown below as women only, and classification 11 as a meal. With
        // price 100 and durationNew 2, the details show ￥200.
        String taskId = post("contact/addTask", "uid", owner, "classification", "11", "place", "老北京火锅", "genderRequirements", "0",
                "peopleNum", "1", "specifiedDate", "2030-06-02 18:00", "durationNew", "2", "price", "100", "descr", "找人一起吃火锅",
                "anonymous", "0", "unit", "1").getAsJsonObject("datas").get("taskId").getAsString();
        // Calls the API synchronously on the test thread and checks that the returned page's
        // demand list contains the new demand's id.
        assertTrue(RetrofitHelper.getInstance().getApi().getValuableIndexData(null, "10", null, null, null, null, null, null, null, null, "1", null, null, null, null)
                .execute().body().getDatas().getEngagementContactTaskList().stream().anyMatch(d -> taskId.equals(d.getId())));
        // A man's member record is used here, so grabbing is refused by the women-only requirement
        // before any dialog appears.
        logIn(member("阿明", "1"));
        OneTouchDetailsActivity refused = open(OneTouchDetailsActivity.class, "taskId", taskId, "toUid", owner);
        waitFor("the demand", () -> "老北京火锅".equals(text(refused, R.id.tv_address)));
        refused.findViewById(R.id.tvQiang).performClick();
        assertEquals("性别与要求不符", ShadowToast.getTextOfLatestToast());

        String grabber = member("小芳", "0");
        logIn(grabber);
        OneTouchDetailsActivity details = open(OneTouchDetailsActivity.class, "taskId", taskId, "toUid", owner);
        waitFor("the demand", () -> "老北京火锅".equals(text(details, R.id.tv_address)));
        assertEquals("老王", text(details, R.id.userName));
        assertEquals("￥200", text(details, R.id.tv_price));
        assertEquals("吃饭", text(details, R.id.tv_type));
        assertEquals("仅限女性", text(details, R.id.tv_limit));
        details.findViewById(R.id.tvQiang).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The expected toast starts with a space and must match the app's text exactly.
        waitForToast(" 请等待对方同意，同意后将通过系统消息与短信进行提示");
        // The owner's applicant list on the server must show the grabber first.
        JsonObject applicants = post("order/getContactTaskConfirmList", "uid", owner, "taskId", taskId).getAsJsonObject("datas");
        assertEquals(grabber, applicants.getAsJsonArray("contactTaskConfirmList").get(0).getAsJsonObject()
                .getAsJsonObject("userInfo").get("id").getAsString());
    }

    /** Jobs 9, 22, 26 and 14: the date tab's home page, sincere and demand lists and meet list show what others published; the demand tab pages on without repeating rows; a demand row opens its details; the home page's pinned tabs leave its list uncovered. */
    @Test
    public void browseDateTab() throws Exception {
        String coach = member("阿紫", "0");
        String hot = skill(coach, "教你打网球");
        // Fifty fetches of the skill by its own publisher raise its view count, so the home page,
        // which lists the most viewed skills, shows it.
        for (int i = 0; i < 50; i++) { // the home page shows the most viewed skills: this one is
            RetrofitHelper.getInstance().getApi().getValuableTask(coach, null, null, hot).execute();
        }
        String busy = member("小忙", "0");
        // Twenty newer skills fill the first page of the skill tab, so the hot skill only appears
        // after the tab loads its second page.
        for (int i = 0; i < 20; i++) { // a page of newer skills: the tab shows that one on its second page
            skill(busy, "陪你散步" + i);
        }
        post("sincere/addTask", "uid", member("婷婷", "0"), "place", "香山公园", "address", "北京市海淀区买卖街40号", "dateType", "2",
                "beginTime", "08:00", "endTime", "12:00", "genderRequirements", "2", "payType", "2", "peopleNum", "3", "subject", "一起去爬山");
        String many = member("小多", "1");
        // Ten demands plus the one below make eleven, more than one page of the demand tab, so
        // that the tab has to page.
        for (int i = 0; i < 10; i++) { // with the one below, more demands than a page of the demand tab
            post("contact/addTask", "uid", many, "classification", "11", "place", "饭馆" + i, "genderRequirements", "2", "peopleNum", "1",
                    "specifiedDate", "2030-06-03 19:00", "durationNew", "2", "price", "50", "anonymous", "0", "unit", "1");
        }
        String owner = member("老赵", "1");
        String demand = post("contact/addTask", "uid", owner, "classification", "12", "place", "星光影城", "genderRequirements", "2", "peopleNum", "1",
                "specifiedDate", "2030-06-03 20:00", "durationNew", "2", "price", "50", "anonymous", "0", "unit", "1")
                .getAsJsonObject("datas").get("taskId").getAsString();
        logIn(member("路人甲", "1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DateFragment date = (DateFragment) home.dateFragment;
        // Waits for the hot skill's description, which skill() built from its subject.
        page(date, 0, "教你打网球，欢迎来约");
        // Page 0 holds its own fragments: index 0 is the skill tab and index 1 the demand tab.
        Fragment skillTab = date.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        RecyclerView skills = (RecyclerView) skillTab.getView().findViewById(R.id.rv_list);
        // Keeps scrolling the skill list until its loaded data holds the hot skill, which requires
        // loading the second page.
        waitFor("the skill on the skill tab's second page", () -> ((BaseQuickAdapter<?, ?>) skills.getAdapter()).getData().stream()
                .anyMatch(p -> hot.equals(((PreciousInfo) p).getId())) || scroll(skills));
        View homePage = date.getChildFragmentManager().getFragments().get(0).getView(), pinned = homePage.findViewById(R.id.tl_22);
        // 10000 is past any content height, so the ScrollView stops at its end, where the tabs
        // pin.
        homePage.findViewById(R.id.scrollView).scrollTo(0, 10000); // to the end: the tabs pin, the list right under them
        waitFor("the tabs pinned", () -> pinned.isShown() && pinned.getHeight() > 0);
        int[] tabs = new int[2], list = new int[2];
        pinned.getLocationInWindow(tabs);
        skills.getLocationInWindow(list);
        // The list's top must not sit above the tabs' bottom, with one pixel of slack: tabs at y
        // 100 and 48 pixels high allow the list to start at 147 or lower.
        assertTrue(list[1] + " under " + tabs[1], list[1] >= tabs[1] + pinned.getHeight() - 1);
        Fragment demandTab = date.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        RecyclerView demands = (RecyclerView) demandTab.getView().findViewById(R.id.rv_list);
        waitFor("the demand on the demand tab", () -> ((BaseQuickAdapter<?, ?>) demands.getAdapter()).getData().stream()
                .anyMatch(d -> demand.equals(((OneTouchListItemVo) d).getId())));
        // Scrolls until the tab's footer text for having no more data appears, so every page has
        // been loaded.
        waitFor("the demand tab's last page", () -> shown(demandTab.getView(), "没有更多数据") != null || scroll(demandTab.getView()));
        List<?> rows = ((BaseQuickAdapter<?, ?>) demands.getAdapter()).getData();
        // Equal counts mean no demand id appears twice across the loaded pages.
        assertEquals(rows.size(), rows.stream().map(d -> ((OneTouchListItemVo) d).getId()).distinct().count());
        page(date, 2, "一起去爬山");
        // Page 3 is the demand list, and the owner's nickname marks the demand's row.
        View row = page(date, 3, "老赵");
        // Climbs from the name's text view to the row's root, the direct child of the
        // RecyclerView, because the click is handled on the row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // The row opens the demand's details with its task id and owner passed as extras.
        assertEquals(OneTouchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(demand, next.getStringExtra("taskId"));
        assertEquals(owner, next.getStringExtra("toUid"));
        date.viewPager.setCurrentItem(4);
        Fragment meet = date.getChildFragmentManager().getFragments().get(4);
        RecyclerView users = (RecyclerView) meet.getView().findViewById(R.id.rv_list);
        // The meet list holds UserInfo rows, and the skill's publisher must be among them.
        waitFor("the meet list", () -> ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData().stream()
                .anyMatch(u -> "阿紫".equals(((UserInfo) u).getNickname())));
    }

    /** Job 19: an online skill asks for no place, and its invitation goes on to payment. */
    @Test
    public void inviteOnlineSkillWithoutPlace() throws Exception {
        String seller = member("小雅", "0");
        // Same as skill() except online is 1 and the description equals the subject.
        String taskId = post("valuable/addTask", "uid", seller, "dateType", "3", "minTime", "1", "maxTime", "3", "genderRequirements", "2",
                "subject", "线上陪聊", "descr", "线上陪聊", "price", "200", "photos", "skill/1.jpg", "projectIds", "11",
                "areaNames", "朝阳区", "online", "1", "unit", "1", "location", "116.45,39.93").getAsJsonObject("datas").get("taskId").getAsString();
        logIn(member("阿伟", "1"));
        PreciousDetailsActivity details = open(PreciousDetailsActivity.class, "taskId", taskId, "userId", seller);
        waitFor("the skill's details", () -> "线上陪聊".equals(text(details, R.id.tv_theme)));
        details.findViewById(R.id.btn_appointment).performClick();
        PreciousInvitedActivity invited = Robolectric.buildActivity(PreciousInvitedActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        // An online skill hides the place row, so no place has to be chosen before paying.
        assertFalse(invited.findViewById(R.id.rlMeetAdress).isShown());
        invited.findViewById(R.id.rlMeetTime).performClick();
        // These extras are what the invited screen reads back from the time picker. They are
        // passed here directly instead of opening the picker.
        Intent time = new Intent().putExtra("specifiedDate", "2030-09-01").putExtra("beginTime", "10:00")
                .putExtra("startHour", "10").putExtra("startMinte", "00").putExtra("timeNum", "2");
        // receiveResult pairs the result with the picker intent the invited screen started, so the
        // screen handles it as that request's result.
        Shadows.shadowOf(invited).receiveResult(Shadows.shadowOf(invited).getNextStartedActivity(), Activity.RESULT_OK, time);
        invited.findViewById(R.id.btnSurePay).performClick();
        assertEquals(PreciousPayOrderActivity.class.getName(),
                Shadows.shadowOf(invited).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 19: the buyer invites the provider for a place and time, and pays from the balance what the screen shows after the coupon; an empty balance is refused. */
    @Test
    public void inviteSkillAndPayFromBalance() throws Exception {
        String seller = member("小雅", "0");
        String taskId = skill(seller, "陪你练瑜伽");
        String buyer = member("阿伟", "1");
        logIn(buyer);
        PreciousDetailsActivity details = open(PreciousDetailsActivity.class, "taskId", taskId, "userId", seller);
        waitFor("the skill's details", () -> "陪你练瑜伽".equals(text(details, R.id.tv_theme)));
        details.findViewById(R.id.btn_appointment).performClick();
        PreciousInvitedActivity invited = Robolectric.buildActivity(PreciousInvitedActivity.class,
                Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        invited.findViewById(R.id.rlMeetAdress).performClick();
        // The place is delivered through the event bus instead of through the place picker's
        // screen.
        EventBus.getDefault().post(new OneSelectAdressMsg("朝阳公园"));
        invited.findViewById(R.id.rlMeetTime).performClick();
        Intent time = new Intent().putExtra("specifiedDate", "2030-09-01").putExtra("beginTime", "10:00")
                .putExtra("startHour", "10").putExtra("startMinte", "00").putExtra("timeNum", "2");
        Shadows.shadowOf(invited).receiveResult(Shadows.shadowOf(invited).getNextStartedActivity(), Activity.RESULT_OK, time);
        // Price 200 for the two hours in timeNum gives 400.0.
        assertEquals("共计400.0元,确认支付", text(invited, R.id.btnSurePay));
        invited.findViewById(R.id.btnSurePay).performClick();
        PreciousPayOrderActivity pay = Robolectric.buildActivity(PreciousPayOrderActivity.class,
                Shadows.shadowOf(invited).getNextStartedActivity()).setup().get();
        // The buyer has no money yet, so paying from the balance is refused.
        pay.findViewById(R.id.cbBalance).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        waitForToast("余额不足");

        pay.findViewById(R.id.rlRegion).performClick();
        Intent pick = Shadows.shadowOf(pay).getNextStartedActivity();
        // The coupon list is opened from the picker intent, and its first row's result is handed
        // back to the payment screen.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, pick).setup().get();
        WalletTest.listOf(coupons, R.id.recyclerView, 1).getChildAt(0).performClick();
        Shadows.shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(coupons).getResultIntent());
        // The coupon brings 400.0 down to 390.0.
        assertEquals("390.0元", text(pay, R.id.tvNeedPayNum));
        // Credit is added on the server only after the refusal, so the second attempt can succeed.
        server.tasks.addMoney(buyer, new BigDecimal("500"), "充值");
        pay.findViewById(R.id.btnSure).performClick();
        waitForToast("支付成功");
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // 500 minus the 390 paid leaves 110. compareTo ignores scale, so "110" also equals 110.00.
        assertEquals(0, new BigDecimal("110").compareTo(server.tasks.money(buyer)));
        JsonObject order = post("order/getOrderList", "uid", buyer, "page", "1").getAsJsonObject("datas")
                .getAsJsonArray("EngagementOrder").get(0).getAsJsonObject();
        assertEquals(seller, order.get("uid").getAsString());
        assertEquals(buyer, order.get("toUid").getAsString());
        // The order keeps the place sent over the event bus and the time from the picker's extras.
        assertEquals("朝阳公园", order.get("place").getAsString());
        assertEquals("2030-09-01 10:00", order.get("engagementTime").getAsString());
    }

    /** Job 30: the demand's owner picks one of two applicants, past the headcount limit, and pays from the balance. */
    @Test
    public void pickApplicantAndPay() throws Exception {
        String owner = member("老孙", "1");
        // Headcount 1 and gender requirement 2 allow either gender and admit only one chosen
        // applicant.
        String taskId = post("contact/addTask", "uid", owner, "classification", "12", "place", "万达影城", "genderRequirements", "2",
                "peopleNum", "1", "specifiedDate", "2030-06-05 20:00", "durationNew", "2", "price", "80", "anonymous", "0", "unit", "1")
                .getAsJsonObject("datas").get("taskId").getAsString();
        // Each woman logs in in turn and grabs the demand through the same prompt.
        for (String name : new String[]{"小青", "小白"}) {
            logIn(member(name, "0"));
            OneTouchDetailsActivity d = open(OneTouchDetailsActivity.class, "taskId", taskId, "toUid", owner);
            waitFor("the demand", () -> "万达影城".equals(text(d, R.id.tv_address)));
            d.findViewById(R.id.tvQiang).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitForToast(" 请等待对方同意，同意后将通过系统消息与短信进行提示");
        }
        logIn(owner);
        // The owner is funded before paying, so the balance payment is not refused.
        server.tasks.addMoney(owner, new BigDecimal("1000"), "充值");
        OneTouchSelectObjActivity select = open(OneTouchSelectObjActivity.class, "taskId", taskId);
        RecyclerView list = (RecyclerView) select.findViewById(R.id.rv_list);
        waitFor("the applicants", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        for (int i = 0; i < 2; i++) {
            // Scrolling and then idling the main looper binds the row, so its view holder exists
            // before it is looked up.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.radioButton).performClick();
        }
        // The second selection is refused because the demand's headcount of 1 is already filled.
        assertEquals("已经选中1人了", ShadowToast.getTextOfLatestToast());
        select.findViewById(R.id.btnSurePay).performClick();
        OneTouchPayOrderActivity pay = Robolectric.buildActivity(OneTouchPayOrderActivity.class,
                Shadows.shadowOf(select).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.cbBalance).performClick();
        pay.findViewById(R.id.btnSure).performClick();
        waitForToast("支付成功");
        JsonObject order = post("order/getOrderList", "uid", owner, "page", "1").getAsJsonObject("datas")
                .getAsJsonArray("EngagementOrder").get(0).getAsJsonObject();
        // 1000 minus 920 means 80 was taken from the owner's balance.
        assertEquals(0, new BigDecimal("920").compareTo(server.tasks.money(owner)));
        // After payment the server records the order with status "2".
        assertEquals("2", order.get("status").getAsString());
    }

    /** Job 11: a keyword search finds the skill and the keyword is kept in the history; an empty search is refused. */
    @Test
    public void searchSkills() throws Exception {
        String taskId = skill(member("小蕾", "0"), "陪你学尤克里里");
        logIn(member("阿杰", "1"));
        SearchSkillActivity search = open(SearchSkillActivity.class);
        // Searching with an empty field is refused at once, before any screen opens.
        search.findViewById(R.id.ivSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.etSearch)).setText("尤克里里");
        search.findViewById(R.id.ivSearch).performClick();
        // The keyword is saved at the front of the stored search history as soon as the search
        // runs.
        assertTrue(((String) SPUtils.get(search, "search_history", "")).startsWith("尤克里里"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_list);
        waitFor("the search result", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(p -> taskId.equals(((PreciousInfo) p).getId())));
        // Exactly one result means only the matching skill was returned.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
