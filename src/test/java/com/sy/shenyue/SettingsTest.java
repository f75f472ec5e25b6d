package com.sy.shenyue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.mine.set.ChangePhoneNumStepOneActivity;
import com.sy.shenyue.activity.mine.set.ChangePhoneNumStepTwoActivity;
import com.sy.shenyue.activity.mine.set.ChangePsdActivity;
import com.sy.shenyue.activity.mine.set.SafeSetActivity;
import com.sy.shenyue.activity.mine.set.SetActivity;
import com.sy.shenyue.vo.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sy.shenyue.LoginTest.click;
import static com.sy.shenyue.LoginTest.next;
import static com.sy.shenyue.LoginTest.open;
import static com.sy.shenyue.LoginTest.type;
import static com.sy.shenyue.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 91-100: the settings screens of a logged-in user. */
public class SettingsTest extends AppTest {

    /** Makes a complete account on the server and stores its session the way PhoneLoginActivity's success path does. */
    static String loggedIn(String mobile, String password) {
        String uid = server.accounts.newUser(mobile, password);
        server.accounts.user(uid).profile.put("nickname", "用户" + uid);
        server.accounts.user(uid).profile.put("gender", "1");
        server.accounts.user(uid).profile.put("syid", "1" + uid);
        UserInfo u = server.accounts.info(uid);
        PrefManager p = PrefManager.getInstance();
        p.setToken(server.accounts.user(uid).token);
        p.setPicToken(uid);
        p.setUserSig(server.accounts.user(uid).sign);
        p.saveUserInfo(u.getId(), u.getSyid(), u.getAvatar(), u.getNickname(), u.getGender(), u.getMobile(), u.getAge(), u.getSignature(), u.isVip(), u.getAvatarProve(), u.getIdProve(), u.getVideoProve(), u.getCarProve(), u.getIdProveTime(), u.getCarProveTime(), u.getVideoProveTime(), u.getVipValidPeriod(), u.getBackImageUrl(), u.getMobileBind(), u.getCarLogo(), u.getVerifiedReason(), u.getCompanyProve());
        p.saveSettings(false, true, true, true, true, true, true);
        return uid;
    }

    /** Clicks the title bar action (or any view) showing this text. */
    static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logOutEndsTheSessionAndClearsThePrefs() {
        String uid = loggedIn("13900000091", "secret1");
        SetActivity set = open(SetActivity.class, new Intent());
        click(set, R.id.btnExit);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(set, HomeActivity.class);
        assertEquals(null, server.accounts.user(uid).token);
        assertFalse(PrefManager.getInstance().isLoggedIn());
        assertEquals("", PrefManager.getInstance().getToken());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        String uid = loggedIn("13900000094", "secret1");
        SafeSetActivity safe = open(SafeSetActivity.class, new Intent());
        click(safe, R.id.rlChancePsd);
        ChangePsdActivity change = open(ChangePsdActivity.class, next(safe, ChangePsdActivity.class));
        type(change, R.id.et_old, "secret1");
        type(change, R.id.et_new, "newpass1");
        type(change, R.id.et_new_sure, "newpass2");
        clickText(change, "确定");
        assertEquals(change.getString(R.string.pwd_different), ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_old, "wrong11");
        type(change, R.id.et_new_sure, "newpass1");
        clickText(change, "确定");
        waitToast("原密码错误");
        assertEquals("secret1", server.accounts.user(uid).password);

        type(change, R.id.et_old, "secret1");
        clickText(change, "确定");
        waitToast("修改成功");
        assertEquals("newpass1", server.accounts.user(uid).password);
        assertTrue(change.isFinishing());
    }

    @Test
    public void changePhoneNumberInTwoSteps() {
        String uid = loggedIn("13900000096", "secret1");
        SafeSetActivity safe = open(SafeSetActivity.class, new Intent());
        click(safe, R.id.rlChancePhone);
        ChangePhoneNumStepOneActivity one = open(ChangePhoneNumStepOneActivity.class, next(safe, ChangePhoneNumStepOneActivity.class));
        click(one, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13900000096", "5") != null);
        type(one, R.id.etVerificationCode, server.accounts.smsCode("13900000096", "5"));
        clickText(one, "下一步");
        ChangePhoneNumStepTwoActivity two = open(ChangePhoneNumStepTwoActivity.class, next(one, ChangePhoneNumStepTwoActivity.class));

        type(two, R.id.etPhone, "13900000096");
        click(two, R.id.tvGetVerification);
        assertEquals("请更换手机号", ShadowToast.getTextOfLatestToast());
        type(two, R.id.etPhone, "13900000097");
        click(two, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13900000097", "5") != null);
        type(two, R.id.etVerificationCode, server.accounts.smsCode("13900000097", "5"));
        clickText(two, "确定");
        next(two, SafeSetActivity.class);
        assertEquals("13900000097", server.accounts.user(uid).mobile);
        assertEquals("13900000097", PrefManager.getInstance().getMobile());
    }
}
