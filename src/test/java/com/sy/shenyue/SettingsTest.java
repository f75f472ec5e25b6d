/*
 * Drives the settings screens of a logged-in user under Robolectric and checks the results on
 * three sides: the screen, the account records on the `server` object inherited from AppTest, and
 * PrefManager. Each test first calls loggedIn, which creates an account on the server and writes
 * its token, signature, profile and settings into PrefManager, so every screen opened afterwards
 * acts as that user. Screens are driven through helpers shared with other test classes (open,
 * next, click, type, waitToast), and through the local helpers clickText, tap and back, which
 * stand for a click on a labelled view, a touch gesture and the back key. Outcomes are read from
 * the server's account, from PrefManager and from the latest toast or dialog.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.os.SystemClock;

import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.WebViewActivity;
import com.sy.shenyue.activity.mine.set.AboutUsActivity;
import com.sy.shenyue.activity.mine.set.BindThirdActivity;
import com.sy.shenyue.activity.mine.set.BlackListActivity;
import com.sy.shenyue.activity.mine.set.HelpActivity;
import com.sy.shenyue.activity.mine.set.NotifcationSetActivity;
import com.sy.shenyue.activity.mine.set.PrivacySetActivity;
import com.sy.shenyue.activity.mine.set.SetPsdActivity;
import com.sy.shenyue.activity.mine.set.ChangePhoneNumStepOneActivity;
import com.sy.shenyue.activity.mine.set.ChangePhoneNumStepTwoActivity;
import com.sy.shenyue.activity.mine.set.ChangePsdActivity;
import com.sy.shenyue.activity.mine.set.SafeSetActivity;
import com.sy.shenyue.activity.mine.set.SetActivity;
import com.sy.shenyue.dialog.UpdateDialog;
import com.sy.shenyue.vo.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.sy.shenyue.DateTasksTest.shown;
import static com.sy.shenyue.LoginTest.click;
import static com.sy.shenyue.LoginTest.next;
import static com.sy.shenyue.LoginTest.open;
import static com.sy.shenyue.LoginTest.type;
import static com.sy.shenyue.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 91-100: the settings screens of a logged-in user. */
public class SettingsTest extends AppTest {

    /** Makes a complete account on the server and stores its session the way PhoneLoginActivity's success path does. */
    static String loggedIn(String mobile, String password) {
        // The password may be null, and tests that pass null reach the no-password paths: the
        // set-password row and the prompt shown on binding.
        String uid = server.accounts.newUser(mobile, password);
        // The nickname, gender and syid are filled in so the account's profile is complete; syid
        // is "1" followed by the uid, so uid "42" gives "142".
        server.accounts.user(uid).profile.put("nickname", "用户" + uid);
        server.accounts.user(uid).profile.put("gender", "1");
        server.accounts.user(uid).profile.put("syid", "1" + uid);
        // The UserInfo is built from the server's profile and then copied field by field into
        // PrefManager below, so the local session matches the server.
        UserInfo u = server.accounts.info(uid);
        PrefManager p = PrefManager.getInstance();
        p.setToken(server.accounts.user(uid).token);
        // The picture token is simply the uid.
        p.setPicToken(uid);
        p.setUserSig(server.accounts.user(uid).sign);
        p.saveUserInfo(u.getId(), u.getSyid(), u.getAvatar(), u.getNickname(), u.getGender(), u.getMobile(), u.getAge(), u.getSignature(), u.isVip(), u.getAvatarProve(), u.getIdProve(), u.getVideoProve(), u.getCarProve(), u.getIdProveTime(), u.getCarProveTime(), u.getVideoProveTime(), u.getVipValidPeriod(), u.getBackImageUrl(), u.getMobileBind(), u.getCarLogo(), u.getVerifiedReason(), u.getCompanyProve());
        // The first of the seven flags starts off and the other six start on; tests that need
        // other values call saveSettings again after loggedIn.
        p.saveSettings(false, true, true, true, true, true, true);
        return uid;
    }

    /** Clicks the title bar action (or any view) showing this text. */
    static void clickText(Activity a, String text) {
        // find searches the whole decor view, so the match can be a title bar action as well as a
        // view in the content.
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        // Runs the tasks the click posted to the main looper, so their effects are visible to the
        // next assertion.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        // The text must match exactly, and the view must have a click listener, so a plain label
        // with the same words is passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first with children in order, so the first match in that order
            // wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches; clickText turns that into an assertion failure naming
        // the text.
        return null;
    }

    @Test
    public void logOutEndsTheSessionAndClearsThePrefs() {
        // A null password gives an account without one.
        String uid = loggedIn("13900000091", null);
        BindThirdActivity bind = open(BindThirdActivity.class, new Intent());
        // Opens the binding screen and waits until it shows the unbound status before going to the
        // settings screen.
        waitFor("the bind status", () -> "未绑定".equals(((TextView) bind.findViewById(R.id.wbBindType)).getText().toString()));
        SetActivity set = open(SetActivity.class, new Intent());
        click(set, R.id.btnExit);
        // The exit confirmation is a support AlertDialog, and its positive button confirms the
        // logout.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout ends on HomeActivity.
        next(set, HomeActivity.class);
        // On the server the token becomes null, while locally it becomes an empty string and
        // isLoggedIn turns false.
        assertEquals(null, server.accounts.user(uid).token);
        assertFalse(PrefManager.getInstance().isLoggedIn());
        assertEquals("", PrefManager.getInstance().getToken());
        // The next account on this device has a password: 安全设置 offers to change it, not to set one.
        loggedIn("13900000090", "secret1");
        // With a password stored for the new account, the set-password row is hidden.
        assertEquals(View.GONE, open(SafeSetActivity.class, new Intent()).findViewById(R.id.rlSetPsd).getVisibility());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        // The old password is known, so both a wrong one and the right one can be tried.
        String uid = loggedIn("13900000094", "secret1");
        SafeSetActivity safe = open(SafeSetActivity.class, new Intent());
        click(safe, R.id.rlChancePsd);
        ChangePsdActivity change = open(ChangePsdActivity.class, next(safe, ChangePsdActivity.class));
        type(change, R.id.et_old, "secret1");
        type(change, R.id.et_new, "newpass1");
        type(change, R.id.et_new_sure, "newpass2");
        clickText(change, "确定");
        // The mismatch of the two new passwords is asserted at once, with no waitToast, and the
        // server's password is not touched.
        assertEquals(change.getString(R.string.pwd_different), ShadowToast.getTextOfLatestToast());

        // The confirmation now matches the new password, so only the wrong old one is left for the
        // server to refuse; the stored password stays the same.
        type(change, R.id.et_old, "wrong11");
        type(change, R.id.et_new_sure, "newpass1");
        clickText(change, "确定");
        waitToast("原密码错误");
        assertEquals("secret1", server.accounts.user(uid).password);

        // Only the old password is retyped; both new fields keep "newpass1" from before.
        type(change, R.id.et_old, "secret1");
        clickText(change, "确定");
        waitToast("修改成功");
        assertEquals("newpass1", server.accounts.user(uid).password);
        // A successful change finishes the screen.
        assertTrue(change.isFinishing());
    }

    @Test
    public void aNewerVersionIsDownloaded() {
        loggedIn("13900000191", "secret1");
        // Publishes version code 99999 with an APK under the server's URL; the notes contain a
        // literal backslash-n, because of the escaped "\\n".
        server.accounts.publishVersion(99999, "9.9.9", server.url() + "apk/shenyue.apk", "更快\\n更稳");
        // External storage is reported as mounted before the settings screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetActivity set = open(SetActivity.class, new Intent());
        click(set, R.id.rlUpdate);
        // Polls until the latest dialog is the UpdateDialog, since the version check answers
        // asynchronously.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_ok).performClick();
        DownloadManager downloads = (DownloadManager) set.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow DownloadManager records queued requests; exactly one is expected.
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
        Uri saved = Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getDestination();
        // The destination is the public Downloads directory, and the file name is the last path
        // segment of the APK URL.
        assertTrue(saved.toString(), saved.getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/shenyue.apk"));
        assertEquals(server.url() + "apk/shenyue.apk", Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void withoutAPasswordTheSecurityScreenOffersToSetOne() {
        loggedIn("13900000195", null);
        // The first visit on the device: nothing has stored this account's password state yet.
        ActivityController<SafeSetActivity> safe = Robolectric.buildActivity(SafeSetActivity.class).setup();
        // The set row becomes visible only after the screen has learned that the account has no
        // password, hence the wait.
        waitFor("the set row", () -> safe.get().findViewById(R.id.rlSetPsd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, safe.get().findViewById(R.id.rlChancePsd).getVisibility());
        click(safe.get(), R.id.rlSetPsd);
        SetPsdActivity set = open(SetPsdActivity.class, next(safe.get(), SetPsdActivity.class));
        type(set, R.id.et_new, "secret5");
        type(set, R.id.et_new_sure, "secret5");
        clickText(set, "确定");
        waitToast("设置成功");
        // Pausing and resuming the same instance runs onResume again; the two asserts below show
        // that this alone swaps the rows, without recreating the screen.
        safe.pause().resume();
        assertEquals(View.GONE, safe.get().findViewById(R.id.rlSetPsd).getVisibility());
        assertEquals(View.VISIBLE, safe.get().findViewById(R.id.rlChancePsd).getVisibility());
    }

    @Test
    public void changePhoneNumberInTwoSteps() {
        String uid = loggedIn("13900000096", "secret1");
        SafeSetActivity safe = open(SafeSetActivity.class, new Intent());
        click(safe, R.id.rlChancePhone);
        ChangePhoneNumStepOneActivity one = open(ChangePhoneNumStepOneActivity.class, next(safe, ChangePhoneNumStepOneActivity.class));
        click(one, R.id.tvGetVerification);
        // Polls the server for a code sent to the current number under type "5", the same type
        // that step two is read with.
        waitFor("the SMS code", () -> server.accounts.smsCode("13900000096", "5") != null);
        type(one, R.id.etVerificationCode, server.accounts.smsCode("13900000096", "5"));
        clickText(one, "下一步");
        ChangePhoneNumStepTwoActivity two = open(ChangePhoneNumStepTwoActivity.class, next(one, ChangePhoneNumStepTwoActivity.class));

        // Entering the current number is refused on the device with a toast, which is asserted at
        // once, before any code is requested.
        type(two, R.id.etPhone, "13900000096");
        click(two, R.id.tvGetVerification);
        assertEquals("请更换手机号", ShadowToast.getTextOfLatestToast());
        type(two, R.id.etPhone, "13900000097");
        click(two, R.id.tvGetVerification);
        waitFor("the SMS code", () -> server.accounts.smsCode("13900000097", "5") != null);
        type(two, R.id.etVerificationCode, server.accounts.smsCode("13900000097", "5"));
        clickText(two, "确定");
        // The change returns to the security screen.
        next(two, SafeSetActivity.class);
        // Both the server account and PrefManager must hold the new number.
        assertEquals("13900000097", server.accounts.user(uid).mobile);
        assertEquals("13900000097", PrefManager.getInstance().getMobile());
    }

    /** A finger's tap on a view (the switches toggle on touch, not on performClick). */
    static void tap(View v) {
        // Both events share the down time t; the up event comes 50 ms later at the same point (5,
        // 5) inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advances the main looper by one second of clock time, so tasks that fall due within that
        // second also run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The hardware back key. */
    static void back(Activity a) {
        // Only the down event is sent; no up event follows it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void notificationSettingsAreSentWhenLeaving() {
        String uid = loggedIn("13900000092", "secret1");
        PrefManager.getInstance().saveSettings(false, true, false, true, true, true, true); // vibration off here, still on at the server
        NotifcationSetActivity set = open(NotifcationSetActivity.class, new Intent());
        // Toggles two switches: sbAvoid turns on and sbGift turns off.
        tap(set.findViewById(R.id.sbAvoid));
        tap(set.findViewById(R.id.sbGift));
        back(set);
        // Waits for the first toggled value on the server, which shows the request has arrived;
        // the other fields are then checked directly.
        waitFor("the settings on the server", () -> "1".equals(server.accounts.user(uid).settings.get("notDisturb")));
        assertEquals("0", server.accounts.user(uid).settings.get("gift"));
        // voice was never touched and keeps its preset value.
        assertEquals("1", server.accounts.user(uid).settings.get("voice"));
        assertEquals("0", server.accounts.user(uid).settings.get("vibration")); // an untouched switch that is off is sent too
        // PrefManager is updated asynchronously as well, so it is polled.
        waitFor("the prefs", () -> PrefManager.getInstance().getNotDisturb());
        assertFalse(PrefManager.getInstance().getGift());
        assertTrue(PrefManager.getInstance().getMessage());
        // The back key both sends the settings and finishes the screen.
        assertTrue(set.isFinishing());
    }

    @Test
    public void privacySettingIsSentWithTheOthersUnchanged() {
        String uid = loggedIn("13900000093", "secret1");
        // The fifth flag starts off here.
        PrefManager.getInstance().saveSettings(false, true, true, true, false, true, true);
        PrivacySetActivity set = open(PrivacySetActivity.class, new Intent());
        tap(set.findViewById(R.id.sbPrivate));
        back(set);
        // The server's privacy value turns "0", and the untouched fields keep the values preset in
        // PrefManager: message "1" and gift "0".
        waitFor("the setting on the server", () -> "0".equals(server.accounts.user(uid).settings.get("privacy")));
        assertEquals("1", server.accounts.user(uid).settings.get("message"));
        assertEquals("0", server.accounts.user(uid).settings.get("gift"));
        waitFor("the prefs", () -> !PrefManager.getInstance().getPrivacy());
        assertTrue(PrefManager.getInstance().getMessage());
        assertFalse(PrefManager.getInstance().getGift());
    }

    @Test
    public void withoutAPasswordBindingAsksToSetOne() {
        // No password, so binding asks for one first.
        String uid = loggedIn("13900000095", null);
        BindThirdActivity bind = open(BindThirdActivity.class, new Intent());
        waitFor("the bind status", () -> "未绑定".equals(((TextView) bind.findViewById(R.id.wbBindType)).getText().toString()));
        // Tapping the unbound row opens a CommonDialog; confirming it starts SetPsdActivity.
        click(bind, R.id.llBindWB);
        ((com.sy.shenyue.dialog.CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        SetPsdActivity set = open(SetPsdActivity.class, next(bind, SetPsdActivity.class));
        type(set, R.id.et_new, "secret5");
        type(set, R.id.et_new_sure, "secret6");
        clickText(set, "确定");
        // The mismatch toast is asserted at once, without waiting, and the password is not yet
        // set.
        assertEquals(set.getString(R.string.pwd_different), ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_new_sure, "secret5");
        clickText(set, "确定");
        waitToast("设置成功");
        // The password set here is stored on the server account.
        assertEquals("secret5", server.accounts.user(uid).password);
        assertTrue(set.isFinishing());
    }

    @Test
    public void unbindAThirdAccountAndBindWithoutItsApp() {
        String uid = loggedIn("13900000097", "secret1");
        // Binds this account to a third-party account under key "4", the key the unbind is later
        // checked on.
        server.accounts.user(uid).thirds.put("4", "weibo" + uid);
        BindThirdActivity bind = open(BindThirdActivity.class, new Intent());
        TextView weibo = bind.findViewById(R.id.wbBindType);
        waitFor("the bind status", () -> "已绑定".equals(weibo.getText().toString()));
        // Tapping a bound row unbinds it at once, with no confirmation dialog.
        click(bind, R.id.llBindWB);
        waitToast("解绑成功");
        assertEquals("未绑定", weibo.getText().toString());
        // The server drops the key, and the row text shows the unbound status again.
        assertNull(server.accounts.user(uid).thirds.get("4"));
        // No platform app here: Weibo's sign-in fails, WeChat is refused at once.
        click(bind, R.id.llBindWB);
        assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.llBindWX);
        assertEquals(bind.getString(R.string.no_weixin), ShadowToast.getTextOfLatestToast());
        // Neither failed bind attempt adds anything on the server.
        assertTrue(server.accounts.user(uid).thirds.isEmpty());
    }

    @Test
    public void longPressRemovesFromTheBlacklist() {
        String uid = loggedIn("13900000098", "secret1");
        // A second account to block, with a nickname the list can be searched for.
        String other = server.accounts.newUser("13900000198", "secret1");
        server.accounts.user(other).profile.put("nickname", "拉黑的人");
        server.accounts.user(other).profile.put("gender", "0");
        // The block is added through the server API as the logged-in user, not through the UI.
        OrdersTest.call(uid, "my/addImBlack", "toUid", other);
        BlackListActivity black = open(BlackListActivity.class, new Intent());
        RecyclerView list = black.findViewById(R.id.rv_list);
        // A one-element array, so the polling lambda can hand the found view out.
        View[] name = new View[1];
        waitFor("the blocked user", () -> (name[0] = shown(list, "拉黑的人")) != null);
        View row = name[0];
        // Climbs from the name view to the list's direct child, the row, which is the view that
        // takes the long click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> shown(list, "拉黑的人") == null);
        // The server's blacklist for the user is now empty.
        assertEquals("[]", String.valueOf(OrdersTest.datas(OrdersTest.call(uid, "my/getImBlackList")).get("imBlackList")));
    }

    @Test
    public void helpPagesOpenInTheWebView() {
        loggedIn("13900000099", "secret1");
        HelpActivity help = open(HelpActivity.class, new Intent());
        click(help, R.id.rlHowToVip);
        Intent page = next(help, WebViewActivity.class);
        // The help row starts WebViewActivity with the page address in the "webUrl" extra.
        assertEquals("http://resource.example/html/VIP.html", page.getStringExtra("webUrl"));
        WebViewActivity web = open(WebViewActivity.class, page);
        // Uses the class-based find to locate the WebView in the decor view.
        android.webkit.WebView view = (android.webkit.WebView) find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // The shadow WebView records the last URL loaded, which must equal the extra.
        assertEquals("http://resource.example/html/VIP.html", org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        // Reads versionName from the package manager; it must be non-empty so that the equality
        // below means something.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(version != null && !version.isEmpty());
        assertEquals(version, ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
    }

    /**
     * Depth-first search by type; the root itself is returned when it matches.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        // The instanceof check in the loop condition stops the search at views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
