package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.login.FindPsdBackActivity;
import com.sy.shenyue.activity.login.FindPsdFirstStepActivity;
import com.sy.shenyue.activity.login.PerfectDataActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.login.LoginWithVerificationCode;
import com.sy.shenyue.activity.login.RegisterActivity;
import com.sy.shenyue.activity.login.SetPsdForRegisterActivity;
import com.sy.shenyue.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Jobs 2-7: logging in, registering, completing the profile, recovering a password. */
public class LoginTest extends AppTest {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen to open another one; answers that intent. */
    static Intent next(Activity a, Class<?> expected) {
        final Intent[] next = new Intent[1];
        // Skips the pickers that the screen started (no component).
        waitFor("the next screen", () -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLoginStoresTheSessionAndRefusesAWrongPassword() {
        String uid = server.accounts.newUser("13800000002", "secret1");
        PhoneLoginActivity login = open(PhoneLoginActivity.class, new Intent());
        type(login, R.id.etUserName, "13800000002");
        type(login, R.id.etPsd, "wrong11");
        click(login, R.id.btnLogin);
        waitToast("密码错误");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());

        type(login, R.id.etPsd, "secret1");
        click(login, R.id.btnLogin);
        Intent perfect = next(login, PerfectDataActivity.class);
        assertEquals(uid, perfect.getStringExtra("userId"));
        assertEquals(server.accounts.user(uid).token, PrefManager.getInstance().getToken());

        server.accounts.user(uid).profile.put("nickname", "小明");
        server.accounts.user(uid).profile.put("gender", "1");
        server.accounts.user(uid).profile.put("syid", "100002");
        click(login, R.id.btnLogin);
        next(login, HomeActivity.class);
        assertEquals(server.accounts.user(uid).token, PrefManager.getInstance().getToken());
        assertEquals("小明", PrefManager.getInstance().getNickname());
    }

    @Test
    public void registerWithTheSmsCodeMakesTheAccount() {
        Intent intent = new Intent().putExtra("registerType", Constant.REGISTER_TYPE_PHONE);
        RegisterActivity reg = open(RegisterActivity.class, intent);
        type(reg, R.id.etUserName, "");
        click(reg, R.id.tvGetVerification);
        assertEquals(reg.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());

        type(reg, R.id.etUserName, "13800000005");
        click(reg, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000005", "1") != null);
        type(reg, R.id.etVerification, server.accounts.smsCode("13800000005", "1"));
        type(reg, R.id.etPsd, "secret5");
        click(reg, R.id.btnNext);
        Intent perfect = next(reg, PerfectDataActivity.class);
        String uid = perfect.getStringExtra("userId");
        assertEquals("13800000005", server.accounts.user(uid).mobile);
        assertEquals("secret5", server.accounts.user(uid).password);
        assertEquals(server.accounts.user(uid).token, PrefManager.getInstance().getToken());
    }

    @Test
    public void recoverThePasswordWithTheSmsCode() {
        String uid = server.accounts.newUser("13800000007", "old1234");
        FindPsdFirstStepActivity first = open(FindPsdFirstStepActivity.class, new Intent());
        type(first, R.id.etUserName, "1380000");
        click(first, R.id.btnNext);
        assertEquals(first.getString(R.string.input_phone_wrong_format), ShadowToast.getTextOfLatestToast());
        type(first, R.id.etUserName, "13800000007");
        click(first, R.id.btnNext);
        Intent back = next(first, FindPsdBackActivity.class);

        FindPsdBackActivity reset = open(FindPsdBackActivity.class, back);
        click(reset, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000007", "3") != null);
        type(reset, R.id.etPsd, "new1234");
        type(reset, R.id.etVerification, "000000".equals(server.accounts.smsCode("13800000007", "3")) ? "111111" : "000000");
        click(reset, R.id.btnNext);
        waitToast("验证码错误");
        type(reset, R.id.etVerification, server.accounts.smsCode("13800000007", "3"));
        click(reset, R.id.btnNext);
        next(reset, HomeActivity.class);
        assertEquals("new1234", server.accounts.user(uid).password);
        assertEquals(server.accounts.user(uid).token, PrefManager.getInstance().getToken());
    }

    @Test
    public void smsCodeLoginOfANewNumberSetsAPassword() {
        LoginWithVerificationCode sms = open(LoginWithVerificationCode.class, new Intent());
        type(sms, R.id.etUserName, "13800000004");
        click(sms, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000004", "4") != null);
        String code = server.accounts.smsCode("13800000004", "4");
        type(sms, R.id.etVerification, "000000".equals(code) ? "111111" : "000000");
        click(sms, R.id.btnToLogin);
        waitToast("验证码错误");
        type(sms, R.id.etVerification, code);
        click(sms, R.id.btnToLogin);
        SetPsdForRegisterActivity set = open(SetPsdForRegisterActivity.class, next(sms, SetPsdForRegisterActivity.class));
        type(set, R.id.etPsd, "abc");
        click(set, R.id.btnNext);
        assertEquals(set.getString(R.string.new_pwd_wrong_format), ShadowToast.getTextOfLatestToast());
        type(set, R.id.etPsd, "secret4");
        click(set, R.id.btnNext);
        String uid = next(set, PerfectDataActivity.class).getStringExtra("userId");
        assertEquals("13800000004", server.accounts.user(uid).mobile);
        assertEquals("secret4", server.accounts.user(uid).password);
    }
}
