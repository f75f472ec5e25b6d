/*
 * Drives the login, registration, password-recovery, profile-completion, phone-binding and banner
 * screens under Robolectric against the API server object `server`. Each test then checks two
 * things: the toasts and next screens the app shows, and the accounts, tokens and files the server
 * ends up holding. Small static helpers open a screen through its whole lifecycle, type into
 * fields, click and drain the main looper, and wait for the next started screen or a toast;
 * MineTest reuses them. Server replies arrive after the click returns, so checks that depend on
 * them go through waitFor. PrefManager is one singleton shared by every test, so tests clear or
 * set its token, location and city code themselves.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.yzy.YzyListActivity;
import com.sy.shenyue.activity.login.BindPhoneActivity;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.activity.login.FindPsdBackActivity;
import com.sy.shenyue.activity.login.FindPsdFirstStepActivity;
import com.sy.shenyue.activity.login.PerfectDataActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.login.LoginWithVerificationCode;
import com.sy.shenyue.activity.login.RegisterActivity;
import com.sy.shenyue.activity.login.SetPsdForRegisterActivity;
import com.sy.shenyue.utils.Constant;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2-8 and 13: logging in, registering, completing the profile, recovering a password, binding a phone; opening a banner. */
public class LoginTest extends AppTest {

    /** The server filters lists by the city code that the app sends: later tests send none. */
    @After
    public void noCityCode() {
        // Runs after every test, so a city code set by one test, as
        // smsCodeLoginOfANewNumberSetsAPassword does, never reaches the requests of the next.
        PrefManager.getInstance().setCityCode("");
    }

    /**
     * setup() takes the activity through create, start and resume before get() hands it back, so
     * its views exist and its startup requests have been sent when this returns.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view with this id must be an EditText; any other view type fails here with a
     * ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs the work the click posted, so a toast from a purely local check
     * is already shown when the caller asserts on it.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen to open another one; answers that intent. */
    static Intent next(Activity a, Class<?> expected) {
        // A one-slot array lets the lambda store the intent it polled. Every poll removes an
        // intent from the activity's queue, so intents with no component, such as pickers, are
        // consumed and skipped until one names a screen.
        final Intent[] next = new Intent[1];
        // Skips the pickers that the screen started (no component).
        waitFor("the next screen", () -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // Compares class names, so an intent for any other screen fails the test rather than being
        // skipped.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Only the latest toast counts: an older toast with the same text satisfies this only if
     * nothing has been shown since.
     */
    static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Two steps with one account: first a wrong password, then logins before and after the
     * server-side profile is filled in.
     */
    @Test
    public void phoneLoginStoresTheSessionAndRefusesAWrongPassword() {
        String uid = server.accounts.newUser("13800000002", "secret1");
        PhoneLoginActivity login = open(PhoneLoginActivity.class, new Intent());
        type(login, R.id.etUserName, "13800000002");
        type(login, R.id.etPsd, "wrong11");
        click(login, R.id.btnLogin);
        // The refusal comes from the server reply, so the test waits for the toast instead of
        // reading it straight after the click.
        waitToast("密码错误");
        // A refused login must not open any screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());

        type(login, R.id.etPsd, "secret1");
        click(login, R.id.btnLogin);
        // The fresh account has no nickname, gender or syid yet, so a correct login leads to
        // profile completion and hands the user id along.
        Intent perfect = next(login, PerfectDataActivity.class);
        assertEquals(uid, perfect.getStringExtra("userId"));
        assertEquals(server.accounts.user(uid).token, PrefManager.getInstance().getToken());

        // Filling these three profile fields on the server is enough for the same login button to
        // lead to HomeActivity instead.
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
        Intent intent = new Intent().putExtra("registerType", Constant.REGISTER_TYPE_PERFECT_INFO);
        RegisterActivity reg = open(RegisterActivity.class, intent);
        // An empty number is refused before any request is sent, which is why the toast is read
        // right after the click without waiting.
        type(reg, R.id.etUserName, "");
        click(reg, R.id.tvGetVerification);
        assertEquals(reg.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());

        type(reg, R.id.etUserName, "13800000005");
        click(reg, R.id.tvGetVerification);
        // The code only exists once the server has handled the request; it is looked up with the
        // same number and type each time it is used.
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000005", "1") != null);
        type(reg, R.id.etVerification, server.accounts.smsCode("13800000005", "1"));
        type(reg, R.id.etPsd, "secret5");
        click(reg, R.id.btnNext);
        // The user id is read from the intent because the account is created by this flow, not by
        // the test.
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
        // Seven digits fail the local format check, so the toast is asserted at once.
        type(first, R.id.etUserName, "1380000");
        click(first, R.id.btnNext);
        assertEquals(first.getString(R.string.input_phone_wrong_format), ShadowToast.getTextOfLatestToast());
        type(first, R.id.etUserName, "13800000007");
        click(first, R.id.btnNext);
        Intent back = next(first, FindPsdBackActivity.class);

        // Opening the reset screen with the intent the first step sent carries over the extras it
        // put in, such as the phone number.
        FindPsdBackActivity reset = open(FindPsdBackActivity.class, back);
        click(reset, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000007", "3") != null);
        type(reset, R.id.etPsd, "new1234");
        // Always picks a code that differs from the real one: if the server issued 000000 the test
        // types 111111, otherwise 000000.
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
        PrefManager.getInstance().setLongitude("116.40"); // as the location callback stores them
        PrefManager.getInstance().setLatitude("39.90");
        // The city code set here is reset by noCityCode after the test.
        PrefManager.getInstance().setCityCode("010");
        LoginWithVerificationCode sms = open(LoginWithVerificationCode.class, new Intent());
        type(sms, R.id.etUserName, "13800000004");
        click(sms, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000004", "4") != null);
        String code = server.accounts.smsCode("13800000004", "4");
        // Same wrong-code choice as in the recovery test: 111111 if the real code is 000000, else
        // 000000.
        type(sms, R.id.etVerification, "000000".equals(code) ? "111111" : "000000");
        click(sms, R.id.btnToLogin);
        waitToast("验证码错误");
        type(sms, R.id.etVerification, code);
        click(sms, R.id.btnToLogin);
        // The password step is its own screen, opened with the intent the code screen started.
        SetPsdForRegisterActivity set = open(SetPsdForRegisterActivity.class, next(sms, SetPsdForRegisterActivity.class));
        // A three-letter password is refused locally, so the toast is read at once.
        type(set, R.id.etPsd, "abc");
        click(set, R.id.btnNext);
        assertEquals(set.getString(R.string.new_pwd_wrong_format), ShadowToast.getTextOfLatestToast());
        type(set, R.id.etPsd, "secret4");
        click(set, R.id.btnNext);
        String uid = next(set, PerfectDataActivity.class).getStringExtra("userId");
        assertEquals("13800000004", server.accounts.user(uid).mobile);
        assertEquals("secret4", server.accounts.user(uid).password);
        // The stored location is longitude then latitude joined by a comma, as set above.
        assertEquals("116.40,39.90", server.accounts.user(uid).profile.get("location"));
        assertEquals("010", server.accounts.user(uid).profile.get("cityCode"));
    }

    @Test
    public void completeTheProfileUploadsTheAvatar() throws Exception {
        // The account exists already; the test logs it in by putting its token into PrefManager
        // rather than going through the login screen.
        String uid = server.accounts.newUser("13800000006", "secret6");
        PrefManager.getInstance().clear2(); // logged out (the prefs outlive a test)
        PrefManager.getInstance().setToken(server.accounts.user(uid).token);
        PrefManager.getInstance().setPicToken(uid);
        // The screen needs the user id and registerType extras that the login and register flows
        // pass to it.
        PerfectDataActivity p = open(PerfectDataActivity.class, new Intent().putExtra("userId", uid).putExtra("registerType", Constant.REGISTER_TYPE_PERFECT_INFO));
        type(p, R.id.etUserName, "小六");
        click(p, R.id.llGenderOfMan);
        click(p, R.id.btnComplete);
        // With a nickname and gender but no photo, completion is refused locally.
        assertEquals("您还没上传靓丽帅气的照片哦~", ShadowToast.getTextOfLatestToast());

        // Tapping the avatar shows a dialog whose album option starts a picker for a result;
        // Robolectric only records that request.
        click(p, R.id.userIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_albums).performClick();
        ShadowActivity shadow = Shadows.shadowOf(p);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        File photo = new File(p.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the album request with the PNG written above, which makes the screen start a
        // crop request next.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs, so the test copies the photo to the crop's EXTRA_OUTPUT file itself
        // before reporting success.
        java.nio.file.Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        click(p, R.id.btnComplete);
        next(p, HomeActivity.class);
        // The avatar key starts with image/ followed by the user id, and the uploaded file is
        // stored under that key.
        String avatar = (String) server.accounts.user(uid).profile.get("avatar");
        assertTrue(avatar, avatar.startsWith("image/" + uid));
        // With an IP endpoint the SDK drops the bucket from the path: the stand-in stores the file by its key.
        assertTrue(server.files.get(avatar).length > 0);
        assertEquals("小六", server.accounts.user(uid).profile.get("nickname"));
    }

    @Test
    public void thirdPartyLoginWithoutThePlatformAppIsRefusedAndWithItSendsThePlace() throws Exception {
        // Starts logged out, so the empty-token assertion below checks that the failed attempts
        // stored nothing.
        PrefManager.getInstance().clear2();
        PhoneLoginActivity login = open(PhoneLoginActivity.class, new Intent());
        // WeChat and QQ are refused locally when their app is missing, so those toasts are read at
        // once; the Weibo attempt fails asynchronously.
        click(login, R.id.ivWXLogo);
        assertEquals(login.getString(R.string.no_weixin), ShadowToast.getTextOfLatestToast());
        click(login, R.id.ivQQLogo);
        assertEquals(login.getString(R.string.no_qq), ShadowToast.getTextOfLatestToast());
        click(login, R.id.ivWEIBOLogo);
        waitToast(login.getString(R.string.login_failed));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals("", PrefManager.getInstance().getToken());

        // Weibo's app would hand the account's profile to the screen: a known account logs in from where it is.
        String uid = server.accounts.newUser("13800000003", "secret3");
        // Links the new account to the third-party id that the profile callback below reports, so
        // the login finds an existing user.
        server.accounts.user(uid).thirds.put("4", "weibo" + uid);
        PrefManager.getInstance().setLongitude("116.41");
        PrefManager.getInstance().setLatitude("39.91");
        // profileListener is a private field of the login screen; reflection lets the test call
        // its onComplete with the profile map that the platform app would have returned.
        java.lang.reflect.Field profile = PhoneLoginActivity.class.getDeclaredField("profileListener");
        profile.setAccessible(true);
        ((UMAuthListener) profile.get(login)).onComplete(SHARE_MEDIA.SINA, UMShareAPI.ACTION_GET_PROFILE, java.util.Collections.singletonMap("id", "weibo" + uid));
        ShadowDialog.getLatestDialog().cancel(); // as the back key would: its spinning dots never let Robolectric's looper idle
        next(login, HomeActivity.class);
        // The location stored with the login comes from the longitude and latitude set in
        // PrefManager before the callback.
        assertEquals("116.41,39.91", server.accounts.user(uid).profile.get("location"));
    }

    @Test
    public void bindAPhoneWithTheSmsCode() {
        // SettingsTest.loggedIn is called with null arguments and returns the uid of the account
        // now logged in.
        String uid = SettingsTest.loggedIn(null, null);
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
        type(bind, R.id.etUserName, "13800000008");
        click(bind, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13800000008", "2") != null);
        // Without a code typed in, the next button is refused locally.
        click(bind, R.id.btnNext);
        assertEquals(bind.getString(R.string.input_sms_code), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etVerification, server.accounts.smsCode("13800000008", "2"));
        click(bind, R.id.btnNext);
        waitToast("绑定手机号成功");
        assertEquals("13800000008", server.accounts.user(uid).mobile);
        assertEquals("13800000008", PrefManager.getInstance().getMobile());
        // A successful bind closes the screen.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bannersOpenByTheirType() {
        String uid = SettingsTest.loggedIn("13800000013", "secret1");
        // Three banners of types 1, 2 and 3; only the second has needLogin set to 1, and the third
        // has no link.
        java.util.List<java.util.Map<String, Object>> mine = java.util.Arrays.asList(
                apiserver.ApiServer.row("carouselType", "1", "image", "b/1", "type", "1", "link", "http://resource.example/out.html", "needLogin", "0"),
                apiserver.ApiServer.row("carouselType", "1", "image", "b/2", "type", "2", "link", "http://resource.example/act.html", "needLogin", "1"),
                apiserver.ApiServer.row("carouselType", "1", "image", "b/3", "type", "3", "needLogin", "0"));
        server.accounts.banners.addAll(mine);
        // The finally block removes these banners from the shared account store so lists in later
        // tests do not include them.
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The banner pager sits in the first child fragment of the home screen's date
            // fragment.
            android.support.v4.app.Fragment page = ((DateFragment) home.dateFragment).getChildFragmentManager().getFragments().get(0);
            android.support.v4.view.ViewPager pager = page.getView().findViewById(R.id.pager_banner);
            waitFor("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
            // A set, because clicking every child also clicks neighbouring pages the pager keeps,
            // so the same banner can open twice.
            java.util.Set<String> opened = new java.util.HashSet<>();
            int n = pager.getCurrentItem() / 10; // the banner starts at 10 times their number
            for (int k = 0; k < n; k++) {
                // With 3 banners the pager starts at item 30, so n is 3 and items 30, 31 and 32
                // are shown in turn; no smooth scroll, so the page is in place after idling.
                pager.setCurrentItem(n * 10 + k, false);
                ShadowLooper.idleMainLooper();
                for (int c = 0; c < pager.getChildCount(); c++) {
                    pager.getChildAt(c).findViewById(R.id.iv_ad).performClick();
                }
                // Drains every intent the clicks started. Browser intents have no component and
                // are keyed by action and data; screen intents are keyed by class and their webUrl
                // extra.
                for (Intent i; (i = Shadows.shadowOf(home).getNextStartedActivity()) != null; ) {
                    opened.add(i.getComponent() == null ? i.getAction() + " " + i.getData()
                            : i.getComponent().getClassName() + " " + i.getStringExtra("webUrl"));
                }
            }
            assertTrue(opened.toString(), opened.contains(Intent.ACTION_VIEW + " http://resource.example/out.html"));
            // The banner with needLogin 1 opens in the app's web view with the user's uid appended
            // as a query parameter.
            assertTrue(opened.toString(), opened.contains(WebViewActivity.class.getName() + " http://resource.example/act.html?uid=" + uid));
            assertTrue(opened.toString(), opened.contains(YzyListActivity.class.getName() + " null"));
        } finally {
            server.accounts.banners.removeAll(mine);
        }
    }
}
