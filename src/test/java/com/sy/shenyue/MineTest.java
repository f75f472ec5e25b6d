package com.sy.shenyue;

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
    private static int people;

    /** A user with a complete profile (nickname, gender, ID), as after register and perfecting the data. */
    static String person(String nickname, String gender) {
        String uid = server.accounts.newUser(String.format("139%08d", ++people), "123456");
        Accounts.User u = server.accounts.user(uid);
        u.profile.put("nickname", nickname);
        u.profile.put("gender", gender);
        u.profile.put("syid", String.valueOf(100000 + Integer.parseInt(uid)));
        return uid;
    }

    /** Stores the login as the phone login's success path does (its PrefManager calls). */
    static void actAs(String uid) {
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
        return RetrofitHelper.getInstance().getApi().getUserCenter(uid, toUid).execute().body().getDatas().isFollow();
    }

    static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Jobs 65, 66: a profile shows the user; follow at once, unfollow after confirming; a follow made elsewhere is refused. */
    @Test
    public void viewProfileFollowAndUnfollow() throws Exception {
        String me = person("阿杰", "1");
        String her = person("小美", "2");
        actAs(me);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, new Intent().putExtra("toUid", her)).setup().get();
        TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor("the profile", () -> "小美".equals(name.getText().toString()));

        center.findViewById(R.id.imgFollow).performClick();
        toast("关注成功");
        assertTrue(follows(me, her));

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

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Jobs 64, 80, 82: my page shows the counters; its title action opens the sign-in, which signs once a day; the visitors list. */
    @Test
    public void myPageSignInAndVisitors() throws Exception {
        String me = person("晨光", "2");
        String guest = person("来客", "1");
        CommunityTest.post(me, "第一条动态");
        RetrofitHelper.getInstance().getApi().getUserCenter(guest, me).execute();
        actAs(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        TextView dynamics = (TextView) home.findViewById(R.id.tvDynamicNum);
        waitFor("the page info", () -> "1条动态".equals(dynamics.getText().toString()));
        assertEquals("晨光", ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.mineGuestNews)).getText().toString());
        assertEquals("普通用户", ((TextView) home.findViewById(R.id.tvIsVip)).getText().toString());

        home.findViewById(R.id.llGuest).performClick();
        assertEquals(MyLatelyVisitorActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MyLatelyVisitorActivity visitors = Robolectric.buildActivity(MyLatelyVisitorActivity.class).setup().get();
        RecyclerView seen = null;
        for (Fragment f : visitors.getSupportFragmentManager().getFragments()) {
            seen = f instanceof LatelyVisitorFragment && "0".equals(f.getArguments().getString("type")) ? (RecyclerView) f.getView().findViewById(R.id.rv_list) : seen;
        }
        RecyclerView toMe = seen;
        waitFor("the visitor", () -> ids(toMe).equals(guest));

        ArrayList<View> action = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(action, "每日签到", View.FIND_VIEWS_WITH_TEXT);
        action.get(0).performClick();
        assertEquals(MySignActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        MySignActivity sign = Robolectric.buildActivity(MySignActivity.class).setup().get();
        TextView state = (TextView) sign.findViewById(R.id.tvSign);
        waitFor("the record", () -> "签到".equals(state.getText().toString()));
        sign.findViewById(R.id.llSign).performClick();
        waitFor("the sign-in", () -> "已签到".equals(state.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignSucessDialog);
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
        RetrofitHelper.getInstance().getApi().followUser(friend, me).execute();
        RetrofitHelper.getInstance().getApi().followUser(fan, me).execute();
        RetrofitHelper.getInstance().getApi().followUser(me, friend).execute();
        actAs(me);
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        add.findViewById(R.id.tvSearch).performClick();
        toast("请输入时现ID或用户昵称");
        ((EditText) add.findViewById(R.id.etAddFriend)).setText(server.accounts.info(her).getSyid());
        add.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = (RecyclerView) add.findViewById(R.id.rvSearch);
        waitFor("the search", () -> add.findViewById(R.id.tvRecommend).getVisibility() == View.GONE);
        assertEquals(her, ((UserInfo) ((BaseQuickAdapter) found.getAdapter()).getData().get(0)).getId());
        row(found, 0).findViewById(R.id.ivFriendsType).performClick();
        toast("关注成功");
        assertTrue(follows(me, her));

        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        List<Fragment> tabs = friends.getSupportFragmentManager().getFragments();
        String[] expected = {sorted(friend), sorted(friend, her), sorted(fan, friend)};
        RecyclerView fans = null;
        for (Fragment f : tabs) {
            if (!(f instanceof MyFriendsChildFragment)) {
                continue;
            }
            RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.rv_list);
            int i = Arrays.asList("getFriendList", "getFollowList", "getFansList").indexOf(f.getArguments().getString("type"));
            waitFor("the list " + i, () -> ids(list).equals(expected[i]));
            fans = i == 2 ? list : fans;
        }
        int at = ((UserInfo) ((BaseQuickAdapter) fans.getAdapter()).getData().get(0)).getId().equals(fan) ? 0 : 1;
        ShadowToast.reset();
        row(fans, at).findViewById(R.id.ivFriendsType).performClick();
        toast("关注成功");
        assertTrue(follows(me, fan));
    }

    private static String ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                ids.add(((UserInfo) o).getId());
            }
        }
        return sorted(ids.toArray(new String[0]));
    }

    private static String sorted(String... ids) {
        Arrays.sort(ids);
        return String.join(",", ids);
    }
}
