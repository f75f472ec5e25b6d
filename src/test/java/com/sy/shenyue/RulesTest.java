/*
 * Robolectric tests that fix the behaviour of the app's input validators, MD5 digest, date and
 * number helpers, the shared OkHttp client, the application's IM setup and the feedback screen's
 * submit. They use the server object and waitFor inherited from AppTest. The @Before step rebuilds
 * RetrofitHelper so each test's calls reach that server. feedbackReachesServer reads the size of
 * the server's feedback list before it acts, so rows stored by other tests don't change its
 * result.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.activity.mine.set.OpinionActivity;
import com.sy.shenyue.utils.AppUtils;
import com.sy.shenyue.utils.DateUtils;
import com.sy.shenyue.utils.DeviceIdUtil;
import com.sy.shenyue.utils.MD5;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.OKHttpUtil;
import com.sy.shenyue.utils.PatternUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.qcloud.timchat.ui.customview.DialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on, the application's start, a screen's request. */
public class RulesTest extends AppTest {

    /** The app keeps its Retrofit api in a static; building the helper anew points it at this class's server. */
    @Before
    public void useThisServer() {
        // Only the constructor's side effect on the static api matters; the new instance itself is
        // dropped.
        new RetrofitHelper();
    }

    /** The input checks of the login, register, password and ID screens, and the cache file names (MD5). */
    @Test
    public void inputChecksAndDigest() {
        // Eleven digits with a second digit of 3 or 9 pass while 128… fails, so the check looks
        // past the leading 1. Ten or twelve digits, empty and null all give false rather than
        // throwing.
        assertTrue(PatternUtil.isMobile("13812345678"));
        assertTrue(PatternUtil.isMobileNumber("19912345678"));
        assertFalse(PatternUtil.isMobile("12812345678"));
        assertFalse(PatternUtil.isValidPhone("1381234567"));
        assertFalse(PatternUtil.isMobile("138123456789"));
        assertFalse(PatternUtil.isMobile(""));
        assertFalse(PatternUtil.isMobile(null));
        // mobileLengthDetect only counts: any 11 digits pass, 10 fail.
        assertTrue(PatternUtil.mobileLengthDetect("12345678901"));
        assertFalse(PatternUtil.mobileLengthDetect("1234567890"));

        // Passwords pass from 6 to 16 characters: abc12 (5) and a 17-character string fail, and a
        // space fails even at a valid length.
        assertTrue(PatternUtil.isPassword("abc123"));
        assertTrue(PatternUtil.isValidPassword("abcdefgh12345678"));
        assertFalse(PatternUtil.isPassword("abc12"));
        assertFalse(PatternUtil.isPassword("abcdefgh123456789"));
        assertFalse(PatternUtil.isPassword("abc 123"));

        // The same 17 digits pass with X or x last but fail with 1, so the last character is
        // checked, not only the length; the 15-digit form passes and 16 digits fail.
        assertTrue(PatternUtil.isIdCardNumber("11010519491231002X"));
        assertTrue(PatternUtil.isIdCardNumber("11010519491231002x"));
        assertFalse(PatternUtil.isIdCardNumber("110105194912310021"));
        assertTrue(PatternUtil.isIdCardNumber("110105491231002"));
        assertFalse(PatternUtil.isIdCardNumber("1101051949123100"));

        // The standard MD5 test values for "abc" and the empty string, as 32 lower-case hex
        // characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5String("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMD5String(""));
    }

    /** The date and number helpers of the pull, invite, profile, pay and video screens. */
    @Test
    public void dateAndNumberHelpers() throws Exception {
        // Single-digit month, day and hour gain a leading zero; text that doesn't parse comes back
        // unchanged instead of throwing.
        assertEquals("2014-08-23", DateUtils.normalizeDate("2014-8-23"));
        assertEquals("2018-05-20 09:05", DateUtils.normalizeDateMinute("2018-5-20 9:05"));
        assertEquals("bad", DateUtils.normalizeDate("bad"));
        // The expected millis come from a parser in the JVM's default zone, so this holds in any
        // zone; a date without a time gives null.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2018-05-20 14:30").getTime();
        assertEquals(String.valueOf(at), DateUtils.toTimestamp("2018-05-20 14:30"));
        assertNull(DateUtils.toTimestamp("2018-05-20"));

        // Only digits count: a decimal point, empty and null are all false.
        assertTrue(MyUtils.isNumeric("12"));
        assertFalse(MyUtils.isNumeric("1.5"));
        assertFalse(MyUtils.isNumeric(""));
        assertFalse(MyUtils.isNumeric(null));
        // Runs of spaces and runs of newlines each collapse to one, and the ends are trimmed.
        assertEquals("a b\nc", MyUtils.normalizeWhitespace("  a   b\n\n\nc "));
        // Nine characters become the first eight plus "..."; exactly eight stay whole, so the cut
        // is above eight.
        assertEquals("一二三四五六七八...", MyUtils.truncate("一二三四五六七八九"));
        assertEquals("一二三四五六七八", MyUtils.truncate("一二三四五六七八"));
        // Seconds become mm:ss under an hour (599 → 09:59) and hh:mm:ss from an hour (3661 →
        // 01:01:01).
        assertEquals("09:59", MyUtils.formatDuration(599));
        assertEquals("01:01:01", MyUtils.formatDuration(3661));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, MyUtils.getScreenWidth());
    }

    /** Every request of the app's client carries clientId and versionName; the form's own fields stay. */
    @Test
    public void clientAddsCommonFields() throws Exception {
        final List<Map<String, String>> got = new ArrayList<>();
        // Records each request's fields and answers with an empty ok body.
        server.on("probe", req -> {
            got.add(req.fields);
            return ApiServer.ok(null);
        });
        // Insertion order is kept; the non-ASCII value checks encoding, and the null value must be
        // left out of the request.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("b", "2");
        form.put("a", "一");
        form.put("skip", null);
        OKHttpUtil.getDataByPost(server.url() + "probe", form);
        // A plain GET on the same client, with only a query field, shows the common fields come
        // from the client itself and not from getDataByPost.
        try (Response r = OKHttpUtil.getOkHttpClient().newCall(new Request.Builder().url(server.url() + "probe?q=1").build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        String clientId = DeviceIdUtil.getDeviceId(RuntimeEnvironment.getApplication());
        String version = AppUtils.getVersionName(RuntimeEnvironment.getApplication());
        assertFalse(clientId.isEmpty());
        assertNotNull(version);
        // Two requests, the POST then the GET, each with both common fields.
        assertEquals(2, got.size());
        for (Map<String, String> fields : got) {
            assertEquals(clientId, fields.get("clientId"));
            assertEquals(version, fields.get("versionName"));
        }
        assertEquals("2", got.get(0).get("b"));
        assertEquals("一", got.get(0).get("a"));
        assertFalse(got.get(0).containsKey("skip"));
        assertEquals("1", got.get(1).get("q"));
    }

    /** The application's onCreate runs whole and sets up push and IM; a forced logout opens the notice. */
    @Test
    public void applicationSetsUpIm() {
        // Robolectric creates the application from the manifest and runs its onCreate before the
        // test, so these statics are already set.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getApplicationContext(), BaseApplication.getAppContext());
        assertEquals(app, BaseApplication.getInstance());
        TIMUserConfig config = TIMManager.getInstance().getUserConfig();
        assertNotNull(config.getUserStatusListener());
        assertNotNull(config.getConnectionListener());
        assertNotNull(config.getRefreshListener());
        // Invoking the listener by hand must start DialogActivity with the notice as title and
        // FLAG_ACTIVITY_NEW_TASK, which Android needs for a start from an application context.
        config.getUserStatusListener().onForceOffline();
        Intent notice = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("您的帐号已经在其他设备登录，若要在此设备继续使用，请重新登录", notice.getStringExtra("title"));
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The feedback screen's submit reaches the server with the fields of the interface. */
    @Test
    public void feedbackReachesServer() {
        // An empty submit shows a toast and stores nothing.
        int before = server.accounts.feedbacks.size();
        Activity screen = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        screen.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.accounts.feedbacks.size());

        // Ticking the BUG box clears the suggestion box, so the two act as one choice.
        screen.findViewById(R.id.cbBUG).performClick();
        assertFalse(((CheckBox) screen.findViewById(R.id.cbJianYi)).isChecked());
        ((EditText) screen.findViewById(R.id.etYiJian)).setText("列表打不开");
        ((EditText) screen.findViewById(R.id.edPhone)).setText("13812345678");
        screen.findViewById(R.id.btnSure).performClick();
        // The submit runs off the main thread; the screen finishing after success is the sign that
        // the row is stored.
        waitFor("the feedback to be stored", () -> screen.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.accounts.feedbacks.size());
        // The new row sits at index before; with no picture attached img arrives as an empty
        // string.
        Map<String, Object> row = server.accounts.feedbacks.get(before);
        assertEquals("1", row.get("platform"));
        assertEquals("2", row.get("type"));
        assertEquals("列表打不开", row.get("message"));
        assertEquals("13812345678", row.get("mobile"));
        assertEquals("", row.get("img"));
    }
}
