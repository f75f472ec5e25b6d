/*
 * Sets up users straight in the server's account store, stores the acting user's login in
 * PrefManager as the phone login would, and then drives the profile, my page, friends, profile
 * editing, identity proof, collection, album, WeChat ID, tag, media and private-album screens
 * under Robolectric. person creates a user with a complete profile and actAs makes that user the
 * logged-in one, so every test calls person first and actAs before opening a screen. Results are
 * checked in two places: the server's stored profiles, files and gold, and fresh API calls through
 * RetrofitHelper. The static counter people, the PrefManager singleton and the server are shared
 * across tests, so each test makes its own users instead of reusing fixed ones. Screen helpers
 * come from LoginTest, and waitFor covers replies that arrive after a click.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.graphics.Bitmap;
import com.lzy.imagepicker.bean.ImageItem;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.mine.EditActivity;
import com.sy.shenyue.activity.mine.EditInfoActivity;
import com.sy.shenyue.activity.mine.authentication.FastIDAuActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuActivity;
import com.sy.shenyue.activity.mine.authentication.IDAuIngActivity;
import com.sy.shenyue.dialog.CommonDialog;
import org.robolectric.shadows.ShadowActivity;
import java.io.File;
import java.io.FileOutputStream;
import com.sy.shenyue.activity.mine.MyCollectionActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.fragment.mycollectionchildfragment.CollectionPreciousFragment;
import com.sy.shenyue.fragment.mycollectionchildfragment.CollectionSincereFragment;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.SincereInfo;
import android.view.ViewGroup;
import com.sy.shenyue.fragment.usercenter.UserCenterAlubmFragment;
import com.sy.shenyue.activity.mine.EditTagActivity;
import com.sy.shenyue.fragment.usercenter.UserCenterDataFragment;
import com.sy.shenyue.widget.XCFlowLayout;
import com.sy.shenyue.widget.video.VideoPlayTextureView;
import com.sy.shenyue.activity.ReleaseSuccessActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.mine.AddFriendsActivity;
import com.sy.shenyue.activity.mine.MyFriendsActivity;
import com.sy.shenyue.activity.mine.MyLatelyVisitorActivity;
import com.sy.shenyue.activity.mine.MySignActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.SignSucessDialog;
import com.sy.shenyue.fragment.LatelyVisitorFragment;
import com.sy.shenyue.fragment.MyFriendsChildFragment;
import com.sy.shenyue.vo.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 65, 66: people. Also the acting user's login for the social tests. */
public class MineTest extends AppTest {
    /**
     * Counts users made by person across all tests in this class, so each gets a new phone number;
     * it is never reset.
     */
    private static int people;

    /** A user with a complete profile (nickname, gender, ID), as after register and perfecting the data. */
    static String person(String nickname, String gender) {
        // The first call makes 13900000001, the second 13900000002; the counter is incremented
        // before formatting, so numbers never repeat within a run.
        String uid = server.accounts.newUser(String.format("139%08d", ++people), "123456");
        Accounts.User u = server.accounts.user(uid);
        u.profile.put("nickname", nickname);
        u.profile.put("gender", gender);
        // The syid is 100000 plus the uid, so uid 7 gets 100007; this requires the uid to parse as
        // an int.
        u.profile.put("syid", String.valueOf(100000 + Integer.parseInt(uid)));
        return uid;
    }

    /** Stores the login as the phone login's success path does (its PrefManager calls). */
    static void actAs(String uid) {
        // Reads both the raw account, for the token and sign, and the UserInfo the server would
        // return, for the profile fields that saveUserInfo stores.
        Accounts.User u = server.accounts.user(uid);
        UserInfo i = server.accounts.info(uid);
        PrefManager p = PrefManager.getInstance();
        p.setToken(u.token);
        p.setPicToken(uid);
        p.setUserSig(u.sign);
        p.saveUserInfo(i.getId(), i.getSyid(), i.getAvatar(), i.getNickname(), i.getGender(), i.getMobile(), i.getAge(), i.getSignature(),
                i.isVip(), i.getAvatarProve(), i.getIdProve(), i.getVideoProve(), i.getCarProve(), i.getIdProveTime(), i.getCarProveTime(),
                i.getVideoProveTime(), i.getVipValidPeriod(), i.getBackImageUrl(), i.getMobileBind(), i.getCarLogo(), i.getVerifiedReason(),
                i.getCompanyProve());
        p.saveSettings(false, true, true, true, true, true, true);
    }

    private static boolean follows(String uid, String toUid) throws Exception {
        // Asks the server directly, through the app's own Retrofit API, whether uid follows toUid,
        // so the check does not depend on what the screen shows.
        return RetrofitHelper.getInstance().getApi().getUserCenter(uid, toUid).execute().body().getDatas().isFollow();
    }

    static void toast(String text) {
        // Only the latest toast counts, which is why some tests reset ShadowToast before waiting
        // for a text that was already shown.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Jobs 65, 66: a profile shows the user; follow at once, unfollow after confirming; a follow made elsewhere is refused. */
    @Test
    public void viewProfileFollowAndUnfollow() throws Exception {
        // The profile is opened for her user id; the name is waited for because it arrives from
        // the server.
        String me = person("阿杰", "1");
        String her = person("小美", "2");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", her)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "小美".equals(name.getText().toString()));

        // The first tap follows at once, with no confirmation.
        center.findViewById(R.id.imgFollow).performClick();
        toast("关注成功");
        assertTrue(follows(me, her));

        // Now that she is followed, the same button asks for confirmation, and only the positive
        // button unfollows.
        center.findViewById(R.id.imgFollow).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("取消成功");
        assertFalse(follows(me, her));

        // Followed meanwhile on another screen: the server refuses a second follow.
        RetrofitHelper.getInstance().getApi().followUser(me, her).execute();
        center.findViewById(R.id.imgFollow).performClick();
        toast("已关注");
    }

    /**
     * A RecyclerView creates rows only after layout, so the list is measured and laid out at 1080
     * by 1920. A position outside that area has no view holder, and the call then fails on null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Jobs 64, 80, 82: my page shows the counters; its title action opens the sign-in, which signs once a day; the visitors list. */
    @Test
    public void myPageSignInAndVisitors() throws Exception {
        // Visitor and dynamics counts come from the server, so the data is made before the page
        // loads.
        String me = person("晨光", "2");
        String guest = person("来客", "1");
        CommunityTest.post(me, "第一条动态");
        // Opening my user center as the guest is what records the visit that the counters and
        // visitor list later show.
        RetrofitHelper.getInstance().getApi().getUserCenter(guest, me).execute();
        actAs(me);
        // The tab extra set to 3 opens the home screen on the my page, whose fragment the test
        // reads.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        View mine = home.mineFragment.getView();
        TextView dynamics = (TextView) mine.findViewById(R.id.tvDynamicNum);
        waitFor("the page info", () -> "1条动态".equals(dynamics.getText().toString()));
        assertEquals("晨光", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.mineGuestNews)).getText().toString());
        assertEquals("普通用户", ((TextView) mine.findViewById(R.id.tvIsVip)).getText().toString());
        // The last row, 设置, is scrolled up above the tab bar.
        View set = mine.findViewById(R.id.llSet);
        ((android.widget.ScrollView) set.getParent().getParent()).scrollTo(0, 10000);
        // Both positions are window coordinates, so the row's bottom edge can be compared directly
        // with the tab bar's top edge.
        int[] row = new int[2], tabs = new int[2];
        set.getLocationInWindow(row);
        home.findViewById(R.id.tabMine).getLocationInWindow(tabs);
        assertTrue(row[1] + set.getHeight() <= tabs[1]);

        mine.findViewById(R.id.llGuest).performClick();
        // Robolectric only records the started intent, so the visitor screen is built separately
        // below.
        assertEquals(MyLatelyVisitorActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MyLatelyVisitorActivity visitors = Robolectric.buildActivity(MyLatelyVisitorActivity.class).setup().get();
        RecyclerView seen = null;
        for (Fragment f : visitors.getSupportFragmentManager().getFragments()) {
            // Keeps the visitor fragment whose type argument is "0"; if several match, the last
            // one wins.
            seen = f instanceof LatelyVisitorFragment && "0".equals(f.getArguments().getString("type")) ? (RecyclerView) f.getView().findViewById(R.id.rv_list) : seen;
        }
        // The lambda needs an effectively final variable, so the result of the loop is copied.
        RecyclerView toMe = seen;
        waitFor("the visitor", () -> ids(toMe).equals(guest));

        ArrayList<View> action = new ArrayList<>();
        // The sign-in action is found by its text in the title bar rather than by id.
        home.getWindow().getDecorView().findViewsWithText(action, "每日签到", View.FIND_VIEWS_WITH_TEXT);
        action.get(0).performClick();
        assertEquals(MySignActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MySignActivity sign = Robolectric.buildActivity(MySignActivity.class).setup().get();
        TextView state = (TextView) sign.findViewById(R.id.tvSign);
        // Waits for the unsigned state from the server first, so the tap below acts on loaded
        // data.
        waitFor("the record", () -> "签到".equals(state.getText().toString()));
        sign.findViewById(R.id.llSign).performClick();
        waitFor("the sign-in", () -> "已签到".equals(state.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignSucessDialog);
        // A second sign-in on the same day is refused with a toast and no new record.
        sign.findViewById(R.id.llSign).performClick();
        toast("您今天已经签到啦~");
    }

    /** Jobs 63, 62: an empty search is refused; a search by ID finds a user to follow; the friends screen lists friends, follows and fans, and follows a fan back. */
    @Test
    public void findFollowAndListFriends() throws Exception {
        String me = person("阿远", "1");
        String her = person("小溪", "2");
        String friend = person("老友", "1");
        String fan = person("粉丝甲", "2");
        // friend and me follow each other, while fan follows me one way, which gives the three
        // lists different contents.
        RetrofitHelper.getInstance().getApi().followUser(friend, me).execute();
        RetrofitHelper.getInstance().getApi().followUser(fan, me).execute();
        RetrofitHelper.getInstance().getApi().followUser(me, friend).execute();
        actAs(me);
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        // An empty search is refused before any request.
        add.findViewById(R.id.tvSearch).performClick();
        toast("请输入时现ID或用户昵称");
        ((EditText) add.findViewById(R.id.etAddFriend)).setText(server.accounts.info(her).getSyid());
        // Searches by her syid, which person made from her uid.
        add.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = (RecyclerView) add.findViewById(R.id.rvSearch);
        // The recommendation list hides once results arrive; both conditions must hold so an old
        // recommendation list cannot pass.
        waitFor("the search", () -> add.findViewById(R.id.tvRecommend).getVisibility() == View.GONE
                && ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().stream().anyMatch(u -> her.equals(((UserInfo) u).getId())));
        List<?> users = ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData();
        // Finds her position in the results, because the server may return other matches and their
        // order is not fixed.
        row(found, users.indexOf(users.stream().filter(u -> her.equals(((UserInfo) u).getId())).findFirst().get()))
                .findViewById(R.id.ivFriendsType).performClick();
        toast("关注成功");
        assertTrue(follows(me, her));

        // The friends screen is built directly; its fragments are told apart by their type
        // argument, not by their order.
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        List<Fragment> tabs = friends.getSupportFragmentManager().getFragments();
        // Friends hold only the mutual follow; follows hold friend and the newly followed her;
        // fans hold fan and friend. Each is sorted so order does not matter.
        String[] expected = {sorted(friend), sorted(friend, her), sorted(fan, friend)};
        RecyclerView fans = null;
        for (Fragment f : tabs) {
            if (!(f instanceof MyFriendsChildFragment)) {
                continue;
            }
            RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.rv_list);
            // Maps the fragment's type argument to 0, 1 or 2 so it is compared with the matching
            // expected list.
            int i = Arrays.asList("getFriendList", "getFollowList", "getFansList").indexOf(f.getArguments().getString("type"));
            waitFor("the list " + i, () -> ids(list).equals(expected[i]));
            // Remembers the fans list for the follow-back step.
            fans = i == 2 ? list : fans;
        }
        // The fans list has two users; the row for fan is 0 if fan comes first, otherwise 1.
        int at = ((UserInfo) ((BaseQuickAdapter) fans.getAdapter()).getData().get(0)).getId().equals(fan) ? 0 : 1;
        // The earlier follow left the same toast text, so the toast is reset so that the wait
        // below sees only the new follow.
        ShadowToast.reset();
        row(fans, at).findViewById(R.id.ivFriendsType).performClick();
        toast("关注成功");
        assertTrue(follows(me, fan));
    }

    /** Clicks the title bar action with this text. */
    static void action(Activity a, String text) {
        // Searches the whole window for views with this text and clicks the first match; no match
        // fails with an index error.
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static String image(Activity a, String name) throws Exception {
        // Writes a 40 by 40 PNG into the cache directory and returns its path, for use as a picked
        // image.
        File photo = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    /** Job 69: my profile opens the editor; an empty nickname is refused; a new nickname and height are stored. */
    @Test
    public void editProfile() throws Exception {
        String me = person("旧名", "1");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", me)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "旧名".equals(name.getText().toString()));
        // The edit entry shows on my own profile; the next screen is opened with the intent it
        // started.
        center.findViewById(R.id.llivEdit).performClick();
        EditInfoActivity info = LoginTest.open(EditInfoActivity.class, LoginTest.next(center, EditInfoActivity.class));
        assertEquals("旧名", ((TextView) info.findViewById(R.id.tvNickName)).getText().toString());

        info.findViewById(R.id.rlNickName).performClick();
        ShadowActivity shadow = Shadows.shadowOf(info);
        // The nickname row starts the editor for a result; the test opens the editor with that
        // request.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        EditActivity edit = LoginTest.open(EditActivity.class, asked);
        // A nickname of spaces only is refused like an empty one.
        LoginTest.type(edit, R.id.editText, "  ");
        action(edit, "确定");
        toast("您还没输入哦~");
        LoginTest.type(edit, R.id.editText, "新名字");
        action(edit, "确定");
        // Robolectric does not return results between screens, so the editor's result intent is
        // handed back to the profile editor by hand.
        shadow.receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());

        info.findViewById(R.id.rlHeight).performClick();
        // Confirming the height dialog without moving it keeps its initial value, which shows as
        // 160cm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set).performClick();
        assertEquals("160cm", ((TextView) info.findViewById(R.id.tvHeight)).getText().toString());
        action(info, "确定");
        // The editor closes once the save reply arrives, so finishing marks that the server has
        // stored the values.
        waitFor("the saved profile", info::isFinishing);
        assertEquals("新名字", server.accounts.user(me).profile.get("nickname"));
        // The server stores the height as the number alone, without cm.
        assertEquals("160", server.accounts.user(me).profile.get("height"));
    }

    /** Job 73: identity proofs: photos are required, then uploaded for review; the review is cancelled; the quick check refuses a bad ID number and passes a good one. */
    @Test
    public void proveIdentity() throws Exception {
        String me = person("验证", "2");
        actAs(me);
        AuCenterActivity center = LoginTest.open(AuCenterActivity.class, new Intent());
        TextView state = (TextView) center.findViewById(R.id.tvIDAuType);
        // The proof state is loaded from the server; the new user starts unproven.
        waitFor("the state", () -> "未认证".equals(state.getText().toString()));
        center.findViewById(R.id.llIDAu).performClick();
        IDAuActivity photos = LoginTest.open(IDAuActivity.class, LoginTest.next(center, IDAuActivity.class));
        // Releasing before both card photos are taken is refused.
        photos.findViewById(R.id.btn_release).performClick();
        toast("请拍摄");
        ShadowActivity shadow = Shadows.shadowOf(photos);
        // Each card view starts the image picker; its request is answered with result code 1004
        // and an extra_result_items list holding one new image.
        for (int side : new int[] {R.id.cardView1, R.id.cardView2}) {
            photos.findViewById(side).performClick();
            ImageItem item = new ImageItem();
            // The view id goes into the file name, so the two sides get different files.
            item.path = image(photos, side + ".png");
            ArrayList<ImageItem> items = new ArrayList<>(Arrays.asList(item));
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1004, new Intent().putExtra("extra_result_items", items));
        }
        photos.findViewById(R.id.btn_release).performClick();
        toast("上传成功");
        Accounts.User u = server.accounts.user(me);
        // After upload the proof state is "0", and the back photo was uploaded under the key
        // stored in idPicBack.
        assertEquals("0", u.profile.get("idProve"));
        assertTrue(server.files.get((String) u.profile.get("idPicBack")).length > 0);

        // The review screen gets the state and both photo keys that the server stored, as its
        // extras.
        IDAuIngActivity review = LoginTest.open(IDAuIngActivity.class, new Intent().putExtra("idProve", "0")
                .putExtra("idPicFront", (String) u.profile.get("idPicFront")).putExtra("idPicBack", (String) u.profile.get("idPicBack")));
        // Cancelling asks for confirmation through a CommonDialog; after it the server no longer
        // holds any proof state.
        review.findViewById(R.id.btn_release).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        toast("成功");
        assertEquals(null, u.profile.get("idProve"));

        // A new proof screen with no extras offers the quick check in its title bar.
        IDAuActivity again = LoginTest.open(IDAuActivity.class, new Intent());
        action(again, "快速认证");
        FastIDAuActivity fast = LoginTest.open(FastIDAuActivity.class, LoginTest.next(again, FastIDAuActivity.class));
        LoginTest.type(fast, R.id.etName, "王芳");
        // This number is refused locally; the next differs only in its last character and is
        // accepted.
        LoginTest.type(fast, R.id.etIdNum, "110105194912310021");
        fast.findViewById(R.id.btnComplete).performClick();
        toast("请输入合法身份证号");
        LoginTest.type(fast, R.id.etIdNum, "11010519491231002X");
        fast.findViewById(R.id.btnComplete).performClick();
        toast("认证成功");
        // A passed quick check sets the state to "1" and stores the ID number.
        assertEquals("1", u.profile.get("idProve"));
        assertEquals("11010519491231002X", u.profile.get("cardNo"));
    }

    /** Jobs 83, 86: my page opens the collections, whose two tabs list the collected invitations and open their details; and the H5 page. */
    @Test
    public void collectionsAndMakeMoneyPage() throws Exception {
        String me = person("收藏家", "1");
        String host = person("发布者", "2");
        // Both invitations are made through the server API by another user, so each returns a
        // taskId that the collection lists must show.
        String sincere = (String) OrdersTest.datas(OrdersTest.call(host, "sincere/addTask", "place", "茶馆", "subject", "喝茶聊天",
                "peopleNum", "1", "payType", "0", "specifiedDate", "2030-01-01 19:00:00")).get("taskId");
        String precious = (String) OrdersTest.datas(OrdersTest.call(host, "valuable/addTask", "subject", "陪练网球", "price", "100",
                "unit", "小时", "projectIds", "14")).get("taskId");
        // Collecting both tasks as me is what fills the two tabs.
        OrdersTest.call(me, "my/addCollectionTask", "taskId", sincere);
        OrdersTest.call(me, "my/addCollectionTask", "taskId", precious);
        actAs(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        home.findViewById(R.id.llConlletion).performClick();
        // The collections screen is opened with the intent my page started.
        MyCollectionActivity mine = LoginTest.open(MyCollectionActivity.class, LoginTest.next(home, MyCollectionActivity.class));
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.myViewpager)).setCurrentItem(1);
        // The list is rebuilt on each poll, so only fragments that exist and have a view at that
        // moment count.
        List<Fragment> tabs = new ArrayList<>();
        waitFor("the tabs", () -> {
            tabs.clear();
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if ((f instanceof CollectionSincereFragment || f instanceof CollectionPreciousFragment) && f.getView() != null) {
                    tabs.add(f);
                }
            }
            return tabs.size() == 2;
        });
        for (Fragment f : tabs) {
            // Each tab must list exactly its one collected task, and tapping the row must open the
            // matching details screen with that taskId.
            RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.rv_list);
            boolean isSincere = f instanceof CollectionSincereFragment;
            waitFor("the collected " + f, () -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
            Object task = ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
            assertEquals(isSincere ? sincere : precious, isSincere ? ((SincereInfo) task).getId() : ((PreciousInfo) task).getId());
            row(list, 0).performClick();
            Intent details = LoginTest.next(mine, isSincere ? SincereDetailsActivity.class : PreciousDetailsActivity.class);
            assertEquals(isSincere ? sincere : precious, details.getStringExtra("taskId"));
        }

        home.findViewById(R.id.llMakeMoney).performClick();
        Intent page = LoginTest.next(home, WebViewActivity.class);
        // Only the end of the URL is checked, since the host part comes from configuration.
        assertTrue(page.getStringExtra("webUrl").endsWith("/html/make-money/index.html"));
        LoginTest.open(WebViewActivity.class, page);
    }

    static Intent picked(Activity a, String name) throws Exception {
        // Builds the result that the image picker returns: one ImageItem whose path is a fresh
        // PNG, under the extra_result_items key.
        ImageItem item = new ImageItem();
        item.path = image(a, name);
        return new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(item)));
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below v, or null if there is
     * none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The profile's tab of this type, shown. */
    static Fragment tab(UserCenterActivity center, Class<? extends Fragment> type) {
        // Pages through the pager and idles the looper after each switch so fragments attach; the
        // pager is left on the tab it found.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) center.findViewById(R.id.myViewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            for (Fragment f : center.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return f;
                }
            }
        }
        // Fails the test if no page shows a fragment of this type with a view.
        throw new AssertionError("no tab " + type);
    }

    /** Jobs 67, 68: on my profile the avatar is changed (picker, OSS, updateAvatar) and the album's add tile uploads a public photo. */
    @Test
    public void changeAvatarAndAddPhoto() throws Exception {
        String me = person("换头像", "2");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", me)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "换头像".equals(name.getText().toString()));
        center.findViewById(R.id.userIcon).performClick();
        // The change option in the avatar dialog starts the picker for a result, which is answered
        // below with a new image.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChange).performClick();
        ShadowActivity shadow = Shadows.shadowOf(center);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1004, picked(center, "avatar.png"));
        toast("上传成功");
        // The new avatar key starts with image/ followed by my uid, and its file was uploaded
        // under that key.
        String avatar = (String) server.accounts.user(me).profile.get("avatar");
        assertTrue(avatar, avatar.startsWith("image/" + me));
        assertTrue(server.files.get(avatar).length > 0);
        android.widget.ImageView icon = (android.widget.ImageView) center.findViewById(R.id.userIcon);
        // The icon only holds a TransitionDrawable once the new picture has been loaded from the
        // server, so this waits for the load.
        waitFor("the new avatar from the picture host", () -> icon.getDrawable() instanceof android.graphics.drawable.TransitionDrawable);

        View pager = tab(center, UserCenterAlubmFragment.class).getView().findViewById(R.id.viewpagerCommonPhtot);
        // The album pager must be laid out before its rows exist.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        // The avatar upload left the same success toast, so it is reset before the album upload.
        ShadowToast.reset();
        // The first row of my public album is the add tile, which starts the picker.
        row(recycler(pager), 0).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1004, picked(center, "album.png"));
        toast("上传成功");
        // Asks the server for the list with type "0"; the upload must have added exactly one
        // photo.
        List<?> photos = RetrofitHelper.getInstance().getApi().getUserPhotoList(me, "0").execute().body().getDatas().getUserPhotoList();
        assertEquals(1, photos.size());
    }

    /** Jobs 70, 71: on my data tab an empty WeChat ID is refused and one is stored; my tags are chosen and stored; on her data tab buying her WeChat ID by Alipay stays unpaid. */
    @Test
    public void weChatIdAndTags() throws Exception {
        String me = person("有微信", "1");
        String her = person("她的微信", "2");
        // Her WeChat ID is set on the server so her data tab can offer it for sale.
        server.accounts.user(her).profile.put("wxAccount", "her_wx");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", me)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "有微信".equals(name.getText().toString()));
        View data = tab(center, UserCenterDataFragment.class).getView();
        data.findViewById(R.id.tvWXNum).performClick();
        // The dialog's root view is found through one of its fields, so its other views can be
        // looked up.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.etWx).getRootView();
        dialog.findViewById(R.id.tvComplete).performClick();
        toast("您还没填写微信号哦~");
        ((EditText) dialog.findViewById(R.id.etWx)).setText("my_wx");
        dialog.findViewById(R.id.tvComplete).performClick();
        toast("修改成功~");
        assertEquals("my_wx", server.accounts.user(me).profile.get("wxAccount"));

        data.findViewById(R.id.llMineTagLayout).performClick();
        EditTagActivity tags = LoginTest.open(EditTagActivity.class, LoginTest.next(center, EditTagActivity.class));
        XCFlowLayout mine = (XCFlowLayout) tags.findViewById(R.id.mineTag);
        // Waits until two tags are shown; tapping both selects them.
        waitFor("the tags", () -> mine.getChildCount() == 2);
        mine.getChildAt(0).performClick();
        mine.getChildAt(1).performClick();
        action(tags, "确定");
        waitFor("the saved tags", tags::isFinishing);
        // The chosen tags are stored in click order, joined by a comma.
        assertEquals("阳光,幽默", server.accounts.user(me).profile.get("myTag"));

        // Her profile, opened as me, offers her WeChat ID behind payment.
        UserCenterActivity hers = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", her)).setup().get();
        TextView herName = (TextView) hers.findViewById(R.id.tvUserName);
        waitFor("her profile", () -> "她的微信".equals(herName.getText().toString()));
        tab(hers, UserCenterDataFragment.class).getView().findViewById(R.id.tvWXNum).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAliPay).performClick();
        // The Alipay payment fails here, and afterwards the server still does not let me see her
        // WeChat ID.
        waitFor("the payment to fail", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(RetrofitHelper.getInstance().getApi().getUserCenter(me, her).execute().body().getDatas().isWatchWxAccount());
    }

    /** Job 102: after publishing, the confirmation opens the new invitation's details. */
    @Test
    public void releaseConfirmationOpensTheDetails() throws Exception {
        String host = person("刚发布", "2");
        // The invitation is made through the server API so the confirmation screen gets a real
        // taskId.
        String task = (String) OrdersTest.datas(OrdersTest.call(host, "sincere/addTask", "place", "书店", "subject", "一起看书",
                "peopleNum", "1", "payType", "0", "specifiedDate", "2030-01-01 19:00:00")).get("taskId");
        actAs(host);
        // The from extra is set to 1 for the confirmation screen.
        ReleaseSuccessActivity done = LoginTest.open(ReleaseSuccessActivity.class, new Intent().putExtra("taskId", task).putExtra("from", 1));
        done.findViewById(R.id.btnDtails).performClick();
        // The details button closes the confirmation and starts the details screen, which is
        // opened with the intent it sent.
        assertTrue(done.isFinishing());
        SincereDetailsActivity details = LoginTest.open(SincereDetailsActivity.class, LoginTest.next(done, SincereDetailsActivity.class));
        TextView subject = (TextView) details.findViewById(R.id.tvDateInfo);
        // The subject shown is loaded from the server, so the test waits for it.
        waitFor("the details", () -> "一起看书".equals(subject.getText().toString()));
    }

    /** Job 101: someone's avatar opens the photo viewer, which counts its pages; a video plays until tapped. */
    @Test
    public void mediaViewers() throws Exception {
        String me = person("看图", "1");
        String her = person("有头像", "2");
        // Gives her an avatar key so tapping her icon opens the viewer with that one image.
        server.accounts.user(her).profile.put("avatar", "image/her.jpg");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", her)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "有头像".equals(name.getText().toString()));
        center.findViewById(R.id.userIcon).performClick();
        Intent viewer = LoginTest.next(center, BigPhotoActivity.class);
        assertEquals(Arrays.asList("image/her.jpg"), viewer.getStringArrayListExtra("imgdatas"));
        // Replaces the image list with two entries so the page counter can be checked at 1/2 and
        // 2/2.
        viewer.putStringArrayListExtra("imgdatas", new ArrayList<>(Arrays.asList("image/a.jpg", "image/b.jpg")));
        BigPhotoActivity photos = LoginTest.open(BigPhotoActivity.class, viewer);
        TextView number = (TextView) photos.findViewById(R.id.tvNum);
        // The counter reads page over total and updates when the pager moves.
        assertEquals("1/2", number.getText().toString());
        ((android.support.v4.view.ViewPager) photos.findViewById(R.id.viewPager_showPhoto)).setCurrentItem(1);
        assertEquals("2/2", number.getText().toString());

        // The shadow player knows the video where the picture host serves it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "video/her.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Starts the player from the profile screen; the test then opens the screen it started.
        PlayVideoActivity.startPlay(center, "video/her.mp4", "image/her.jpg");
        PlayVideoActivity video = LoginTest.open(PlayVideoActivity.class, LoginTest.next(center, PlayVideoActivity.class));
        VideoPlayTextureView player = (VideoPlayTextureView) video.findViewById(R.id.media_player);
        // Playing begins after the shadow player prepares the registered media, so the test waits
        // for it.
        waitFor("the video playing", () -> player.getMediaPlayer().isPlaying());
        // A tap on the playing video closes its screen.
        player.performClick();
        assertTrue(video.isFinishing());
    }

    /** Job 68: her private album is closed to me until I pay 800 gold for it; then the photo opens. */
    @Test
    public void buyAPrivateAlbum() throws Exception {
        String me = person("想看", "1");
        String her = person("私密", "2");
        // Adds one photo of type "1" to her album through the server API, which her private album
        // tab then shows.
        OrdersTest.call(her, "user/addUserPhoto", "type", "1", "uid", her, "photos", "image/secret.jpg");
        // Gives me 1000 gold so the 800 gold price can be paid.
        server.tasks.addGold(me, 1000, "充值");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", her)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "私密".equals(name.getText().toString()));
        // The private album pager must be laid out before its first row exists.
        View pager = tab(center, UserCenterAlubmFragment.class).getView().findViewById(R.id.viewpagerPrivatePhtot);
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        View photo = row(recycler(pager), 0);
        photo.performClick();
        // Tapping a photo not yet bought shows the offer as a CommonDialog.
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The purchase path goes through the offer dialog's cancel button, which opens an
        // AlertDialog whose positive button buys.
        toast("购买成功");
        // 1000 gold minus the 800 price leaves 200.
        assertEquals(200, server.tasks.gold(me));
        // The same row, now bought, opens the photo viewer with her photo.
        photo.performClick();
        Intent viewer = LoginTest.next(center, BigPhotoActivity.class);
        assertEquals(Arrays.asList("image/secret.jpg"), viewer.getStringArrayListExtra("imgdatas"));
    }

    /**
     * A list with no adapter gives an empty string; otherwise the user ids are sorted and joined
     * the way sorted does.
     */
    private static String ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                ids.add(((UserInfo) o).getId());
            }
        }
        return sorted(ids.toArray(new String[0]));
    }

    /**
     * Sorts the array in place as strings, so sorted("12", "3") gives "12,3", and joins with
     * commas, so lists with the same ids compare equal in any order.
     */
    private static String sorted(String... ids) {
        Arrays.sort(ids);
        return String.join(",", ids);
    }
}
