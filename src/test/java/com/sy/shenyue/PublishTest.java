/*
 * Drives three publishing screens as a user would. Each field row is tapped and the chooser's
 * reply is fed back through answer and extras, with picture and project building the values. The
 * summary texts are checked, release is pressed, and the created task is fetched from the server
 * using the task id in the success screen's intent. The skill and call-up flows first check that a
 * missing required field is refused with a toast. The demand and call-up flows store a location in
 * preferences before opening their screens.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import android.support.v4.app.Fragment;

import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.ReleaseSuccessActivity;
import com.sy.shenyue.activity.onetouch.OneTouchPullActivity;
import com.sy.shenyue.activity.onetouch.OneTouchPullSuccessActivity;
import com.sy.shenyue.activity.sincere.SincerePullActivity;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.OneTouchChooseAdress;
import com.sy.shenyue.fragment.DateFragment;

import de.greenrobot.event.EventBus;
import com.sy.shenyue.activity.precious.PreciousPullActivity;
import com.sy.shenyue.vo.ProjectVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.sy.shenyue.DateTasksTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The publishing jobs: a skill, a sincere call-up, a demand; uploads go to the server stand-in. */
public class PublishTest extends AppTest {

    /** Answers the screen's last started activity for a result with this result code and intent, as the picker would. */
    static void answer(Activity a, int resultCode, Intent data) {
        // Takes the next started activity off the recorded queue. Each tap must therefore be
        // followed by exactly one answer, in the same order, or the result goes to the wrong
        // request.
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(started, resultCode, data);
    }

    /**
     * Reads alternating name, value pairs. A non-empty ArrayList whose first element is a String
     * becomes a string-list extra. Any other Serializable that is not a String, including lists of
     * ImageItem or ProjectVo and empty lists, is put as Serializable. Everything else is cast to
     * String, so a non-serializable value fails with ClassCastException. An odd argument count
     * runs past the array end. For example, extras("peopleNum", "2") gives a plain String extra.
     */
    static Intent extras(Object... namesAndValues) {
        Intent i = new Intent();
        for (int k = 0; k < namesAndValues.length; k += 2) {
            Object v = namesAndValues[k + 1];
            if (v instanceof ArrayList && !((ArrayList<?>) v).isEmpty() && ((ArrayList<?>) v).get(0) instanceof String) {
                i.putStringArrayListExtra((String) namesAndValues[k], (ArrayList<String>) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String)) {
                i.putExtra((String) namesAndValues[k], (java.io.Serializable) v);
            } else {
                i.putExtra((String) namesAndValues[k], (String) v);
            }
        }
        return i;
    }

    /** A picture file as the image picker returns it. */
    static ArrayList<ImageItem> picture() throws Exception {
        // Writes a real 40x30 JPEG at quality 90 to a temp file, so the upload has actual bytes to
        // send.
        File f = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        item.name = f.getName();
        // A one-item list, the shape the image picker returns.
        return new ArrayList<>(Arrays.asList(item));
    }

    /**
     * Only the id and name are set; the screens under test read just these.
     */
    static ProjectVo project(String id, String name) {
        ProjectVo p = new ProjectVo();
        p.setId(id);
        p.setProjectName(name);
        return p;
    }

    /** Job 20: a skill with a cover photo, a project, a district, time and price goes up; without a theme it is refused. */
    @Test
    public void publishSkill() throws Exception {
        String uid = member("小琳", "0");
        logIn(uid);
        PreciousPullActivity pull = open(PreciousPullActivity.class);
        pull.findViewById(R.id.img_photo2).performClick();
        // Result code 1004 is the picker's own reply code, not RESULT_OK.
        answer(pull, 1004, extras("extra_result_items", picture()));
        pull.findViewById(R.id.rlProject).performClick();
        answer(pull, Activity.RESULT_OK, extras("SelectdateItems", new ArrayList<>(Arrays.asList(project("13", "逛街")))));
        pull.findViewById(R.id.rl_address).performClick();
        answer(pull, Activity.RESULT_OK, extras("address", new ArrayList<>(Arrays.asList("朝阳区", "海淀区"))));
        pull.findViewById(R.id.rl_time).performClick();
        // These values give the summary asserted next: dateType "2" with min 1, max 3 and price
        // 150 reads as a weekend slot of 1-3 hours at 150 per hour. The expected text ends with a
        // space.
        answer(pull, Activity.RESULT_OK, extras("genderRequirements", "1", "dateType", "2", "minTime", "1", "maxTime", "3", "unit", "1", "price", "150"));
        assertEquals("周末假日，可约1-3小时，150元/小时 ", text(pull, R.id.tv_time));
        // The two chosen districts are joined with a slash.
        assertEquals("朝阳区/海淀区", text(pull, R.id.tv_address));

        pull.findViewById(R.id.btn_release).performClick();
        // With no theme, release is refused and only a toast appears.
        assertEquals("请输入邀约主题", ShadowToast.getTextOfLatestToast());

        ((EditText) pull.findViewById(R.id.et_theme)).setText("陪你逛三里屯");
        ((EditText) pull.findViewById(R.id.et_explain)).setText("时尚达人带你逛街");
        pull.findViewById(R.id.btn_release).performClick();
        // A one-slot array lets the lambda keep the intent it sees. getNextStartedActivity removes
        // it from the queue, so it has to be stored the moment it is non-null.
        Intent[] next = new Intent[1];
        waitFor("the release success", () -> (next[0] = Shadows.shadowOf(pull).getNextStartedActivity()) != null);
        assertEquals(ReleaseSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // The task id is read from the success screen's intent and sent back to the server to load
        // the saved task.
        JsonObject t = post("valuable/n/getTask", "uid", uid, "taskId", next[0].getStringExtra("taskId"))
                .getAsJsonObject("datas").getAsJsonObject("engagementValuableTask");
        assertEquals("陪你逛三里屯", t.get("subject").getAsString());
        // areaList is compared as its raw JSON array text.
        assertEquals("[\"朝阳区\",\"海淀区\"]", t.get("areaList").toString());
        assertEquals("逛街", t.getAsJsonArray("projectList").get(0).getAsJsonObject().get("projectName").getAsString());
        assertEquals("150", t.get("price").getAsString());
        String photo = t.getAsJsonArray("photoList").get(0).getAsString();
        // The photo entry must be a key in the server's stored files; the key doubles as the
        // failure message.
        assertTrue(photo, server.files.containsKey(photo));
    }

    /** Job 27: a demand with project, place (from the shop screen's event), time, price and headcount. */
    @Test
    public void publishDemand() throws Exception {
        String uid = member("老周", "1");
        logIn(uid);
        // The location is stored before the screen is opened.
        PrefManager.getInstance().setLatitude("39.93");
        PrefManager.getInstance().setLongitude("116.45");
        OneTouchPullActivity pull = open(OneTouchPullActivity.class);
        pull.findViewById(R.id.rlApplication).performClick();
        answer(pull, Activity.RESULT_OK, extras("SelectdateItems", new ArrayList<>(Arrays.asList(project("11", "吃饭")))));
        pull.findViewById(R.id.rlAddress).performClick();
        // The place arrives as an EventBus event rather than an activity result. Idling the main
        // looper lets any main-thread delivery run before the next tap.
        EventBus.getDefault().post(new OneTouchChooseAdress("B000A7BD6C", "海底捞火锅"));
        ShadowLooper.idleMainLooper();
        pull.findViewById(R.id.rlTime).performClick();
        // Date 2030-07-01, start 19:00, 2 hours at 120 per hour give the asserted text "07.01
        // 19:00到场  2小时 120元/小时", with two spaces between parts.
        answer(pull, Activity.RESULT_OK, extras("specifiedDate", "2030-07-01", "beginTime", "19:00", "startHour", "19", "startMinte", "00",
                "timeNum", "2", "money", "120", "valueType", "1"));
        pull.findViewById(R.id.rlPnum).performClick();
        // genderRequirements "0" with 2 people shows as "女 2人" and is stored as "0".
        answer(pull, Activity.RESULT_OK, extras("peopleNum", "2", "genderRequirements", "0"));
        assertEquals("07.01  19:00到场  2小时 120元/小时", text(pull, R.id.tvTime));
        assertEquals("女 2人", text(pull, R.id.tvPnum));
        ((EditText) pull.findViewById(R.id.et_explain)).setText("周五晚上一起吃火锅");
        pull.findViewById(R.id.btn_release).performClick();
        // Success is judged by the toast here, and only then is the success screen's intent read.
        waitForToast("发布成功");
        Intent next = Shadows.shadowOf(pull).getNextStartedActivity();
        assertEquals(OneTouchPullSuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject t = post("contact/n/getTask", "uid", uid, "taskId", next.getStringExtra("taskId"))
                .getAsJsonObject("datas").getAsJsonObject("engagementContactTask");
        assertEquals("海底捞火锅", t.get("place").getAsString());
        assertEquals("吃饭", t.get("classificationName").getAsString());
        assertEquals("120", t.get("price").getAsString());
        assertEquals("2", t.get("peopleNum").getAsString());
        assertEquals("0", t.get("genderRequirements").getAsString());
        assertEquals("周五晚上一起吃火锅", t.get("descr").getAsString());
    }

    /** Job 25: the sincere tab's float button leads past the identity prompt to the call-up form, which publishes. */
    @Test
    public void publishSincere() throws Exception {
        String uid = member("晓雯", "0");
        logIn(uid);
        PrefManager.getInstance().setLatitude("39.93");
        PrefManager.getInstance().setLongitude("116.45");
        // HomeActivity is built directly so the call-up tab's fragment can be reached through its
        // fields.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DateFragment date = (DateFragment) home.dateFragment;
        // Switches to the third page; idling lets its fragment be created before it is looked up
        // by index 2.
        date.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        Fragment sincere = date.getChildFragmentManager().getFragments().get(2);
        sincere.getView().findViewById(R.id.float_button).performClick();
        // The identity prompt appears first; pressing its cancel button continues to the call-up
        // form.
        waitFor("the identity prompt", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ((CommonDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SincerePullActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SincerePullActivity> c = Robolectric.buildActivity(SincerePullActivity.class, next).setup();
        SincerePullActivity pull = c.get();
        pull.findViewById(R.id.btn_release).performClick();
        // With no place chosen, release is refused with a toast.
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());

        // Delivers the place to the running screen through newIntent, the way a returning place
        // chooser would, with an empty adress and tag "1".
        c.newIntent(extras("adress", "", "place", "国家大剧院", "tag", "1"));
        pull.findViewById(R.id.rl_num).performClick();
        // genderRequirements "1" shows as 男, and payType "0" shows as "我买单" and is stored as "0".
        answer(pull, Activity.RESULT_OK, extras("peopleNum", "2", "genderRequirements", "1", "payType", "0"));
        pull.findViewById(R.id.rl_time).performClick();
        // dateType "4" carries a date plus begin and end times; the server returns the begin time
        // with seconds, as "19:30:00".
        answer(pull, Activity.RESULT_OK, extras("dateType", "4", "specifiedDate", "2030-08-08", "beginTime", "19:30", "endTime", "22:00"));
        assertEquals("男 2人 我买单", text(pull, R.id.tv_num));
        ((EditText) pull.findViewById(R.id.et_theme)).setText("一起听音乐会");
        pull.findViewById(R.id.btn_release).performClick();
        Intent[] done = new Intent[1];
        waitFor("the release success", () -> (done[0] = Shadows.shadowOf(pull).getNextStartedActivity()) != null);
        assertEquals(ReleaseSuccessActivity.class.getName(), done[0].getComponent().getClassName());
        JsonObject t = post("sincere/n/getTask", "uid", uid, "taskId", done[0].getStringExtra("taskId"))
                .getAsJsonObject("datas").getAsJsonObject("engagementSincereTask");
        assertEquals("国家大剧院", t.get("place").getAsString());
        assertEquals("一起听音乐会", t.get("subject").getAsString());
        assertEquals("2030-08-08", t.get("specifiedDate").getAsString());
        assertEquals("19:30:00", t.get("beginTime").getAsString());
        assertEquals("0", t.get("payType").getAsString());
    }
}
