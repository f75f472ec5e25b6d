package com.sy.shenyue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    private static void toast(String text) {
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
}
