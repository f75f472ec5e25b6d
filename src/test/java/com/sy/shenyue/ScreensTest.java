/*
 * Robolectric tests that open the app's screens against the server inherited from AppTest.
 * everyScreenOpens creates two users, then an order, tasks, a money flow and a video through the
 * server's endpoints. It reads them back with the app's own Retrofit api, so the extras have the
 * shape screens get. It builds each screen from a table of class name and extra pairs, waits until
 * its network calls are done, tears it down, and gathers every failure into one assertion.
 * walkFromTheStartByTouch drives a path from the splash screen through touch(), which first checks
 * the whole view tree with assertShown and then sends a down and up pair to a control's visible
 * centre.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.SplashActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.set.SetActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.GlideImageLoader;
import com.sy.shenyue.utils.OKHttpUtil;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.MoneyFlowVO;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.PlaceVo;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.SelectObjListResponse;
import com.sy.shenyue.vo.SincereInfo;
import com.sy.shenyue.vo.UserInfo;
import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.OrdersTest.call;
import static com.sy.shenyue.OrdersTest.datas;
import static com.sy.shenyue.MineTest.person;
import static org.junit.Assert.assertTrue;

/** Every screen of the manifest that is in the build opens, with the extras its callers pass, without a missing resource. */
public class ScreensTest extends AppTest {

    /**
     * SuppressWarnings covers the unchecked cast of Class.forName's result in the loop; the table
     * drives the whole test.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        // person gives back an id that the rows use as toUid and userId; actAs makes me the user
        // the screens act for.
        String me = person("小林", "1");
        String her = person("小雨", "2");
        actAs(me);
        PrefManager.getInstance().setLatitude("39.9"); // as the location callback stores it
        PrefManager.getInstance().setLongitude("116.4");
        // The objects that callers pass, as the app gets them from the server.
        TaskAppApis api = RetrofitHelper.getInstance().getApi();
        // Both profiles come from the server so the userInfo extras are real objects of the app's
        // own type.
        UserInfo myInfo = server.accounts.info(me);
        UserInfo herInfo = server.accounts.info(her);
        // The order's detail goes through the app's api, as OrderDetailsActivity's callers get it,
        // for the evaluate screen's orderInfo extra.
        String order = OrdersTest.sincereOrder(her, me);
        OrderInfo orderInfo = api.getOrderDetails(me, order).execute().body().getDatas().getOrder();
        // datas reads the response body's data map; its taskId keys the sincere and travel detail
        // screens.
        String sincere = (String) datas(call(her, "sincere/addTask", "place", "火锅店", "subject", "吃火锅", "peopleNum", "1", "payType", "0",
                "specifiedDate", "2030-01-01 19:00:00")).get("taskId");
        // The two empty strings fill the middle parameters of getSincereTask; only the task id
        // selects the task.
        SincereInfo sincereInfo = api.getSincereTask(me, "", "", sincere).execute().body().getDatas().getEngagementSincereTask();
        // A skill task by her whose min and max times feed the time screen's extras below.
        String skill = (String) datas(call(her, "valuable/addTask", "subject", "陪练羽毛球", "price", "100", "unit", "小时", "projectIds", "14",
                "minTime", "1", "maxTime", "3")).get("taskId");
        PreciousInfo precious = api.getValuableTask(me, "", "", skill).execute().body().getDatas().getEngagementValuableTask();
        // A task by me whose confirm list becomes the SelectObjListResponse extra of the pay
        // screen.
        String contact = (String) datas(call(me, "contact/addTask", "price", "100", "peopleNum", "1", "place", "咖啡馆",
                "specifiedDate", "2030-01-01 19:00")).get("taskId");
        SelectObjListResponse objs = api.getContactTaskConfirmList(me, contact).execute().body().getDatas();
        // The top-up gives the flow list at least one row, so get(0) below finds one.
        server.tasks.addMoney(me, new BigDecimal("100"), "充值");
        MoneyFlowVO flow = api.getAccountMoneyFlowList(me, "1", null).execute().body().getDatas().getAccountMoneyFlowVOList().get(0);
        // A video post by her makes getVideoList non-empty, which videos.get(0) below needs.
        call(her, "community/addCommunity", "content", "跳舞", "videoUrl", server.url() + "video/1.mp4", "videoPic", server.url() + "video/1.jpg");
        // Copied into an ArrayList so it reaches the Serializable branch of the extras loop.
        ArrayList<DynamicInfo> videos = new ArrayList<>(api.getVideoList(me, "1.8.9", "1", "10").execute().body().getDatas().getFullVideoList());
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader()); // as the picking screens set it before the preview
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(server.url() + "photo/1.jpg"));
        // A picked image is only a path here; the preview screen receives it in a list under
        // extra_image_items.
        ImageItem item = new ImageItem();
        item.path = "/sdcard/DCIM/1.jpg";
        ArrayList<ImageItem> picked = new ArrayList<>(Arrays.asList(item));
        // The place object is built from JSON with the fields the shop detail screen reads.
        PlaceVo place = new Gson().fromJson("{\"name\":\"咖啡馆\",\"address\":\"朝阳路1号\",\"distance\":\"100\",\"photo\":\"\",\"rating\":\"4\",\"tel\":\"\"}", PlaceVo.class);
        // A frame every 16 ms of the clock, as on a device: a screen that asks for a new layout on every layout would loop forever.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Left out: .activity.SplashActivity (the launcher: StartTest); .activity.mine.UserCenterActivity (not in the build).
        Object[][] screens = {
                {"com.lzy.imagepicker.ui.ImageGridActivity"},
                {"com.lzy.imagepicker.ui.ImagePreviewDelActivity", "extra_image_items", picked, "selected_image_position", 0},
                {".WBShareActivity"},
                {".activity.BigPhotoActivity", "imgdatas", photos, "position", 0},
                {".activity.BigPhotoMoveActivity", "imgdatas", photos, "position", 0},
                {".activity.ChioseAdressActivity"},
                {".activity.ChoiceClasstionActivity", "jumpType", "1"},
                {".activity.GiftShopActivity", "peopleNumInt", 99, "isReward", true, "toUid", her},
                {".activity.HomeActivity"}, {".activity.ObjectAnimatorDemoActivity"},
                {".activity.OtherGiftBoxListActivity", "toUid", her},
                {".activity.ReleaseSuccessActivity", "taskId", sincere, "from", 1},
                {".activity.SearchResultActivity", "keyword", "羽毛球"},
                {".activity.SearchSkillActivity"},
                {".activity.ShopDetailsActivity", "PlaceVo", place},
                {".activity.SplashAdActivity"},
                {".activity.UserCenterActivity", "toUid", her},
                {".activity.WebViewActivity", "webUrl", server.url(), "titleStr", "帮助"},
                {".activity.WelcomeActivity"}, {".activity.alone.AloneDetailsActivity"}, {".activity.alone.AlonePayOrderActivity"},
                {".activity.alone.AlonePullActivity"},
                {".activity.alone.AloneSelectTaskClasstionActivity", "toUid", her},
                {".activity.alone.AloneSelectTimeActivity"},
                {".activity.chat.ChatMoreActivity", "toUid", her},
                {".activity.chat.MeetListActivity"},
                {".activity.chat.SayHelloActivity", "userInfo", herInfo},
                {".activity.chat.SayHelloListActivity"},
                {".activity.chat.SayHelloRecommentActivity", "userInfo", herInfo, "message", "你好"},
                {".activity.chat.SeeLocationActivity", "latitude", 39.9, "longitude", 116.4, "adress", "天安门"},
                {".activity.chat.SelectLocationActivity", "toUid", her},
                {".activity.chat.SystemNesListActivity"}, {".activity.demo.Demo1Activity"}, {".activity.dynamic.DynamicCommentAllNewsActivity"},
                {".activity.dynamic.DynamicCommentNewsActivity"}, {".activity.dynamic.DynamicDetailsActivity"},
                {".activity.dynamic.DynamicPullActivity"}, {".activity.dynamic.DynamicPullVideoActivity"},
                {".activity.dynamic.PlayVideoActivity"},
                {".activity.dynamic.PlayVideoMoveActivity", "list", videos, "dynamicInfo", videos.get(0), "isLoading", true},
                {".activity.dynamic.SearchDynamicAddressActivity"}, {".activity.dynamic.SelectCoverActivity"},
                {".activity.dynamic.SelectDynamicAddressActivity"}, {".activity.dynamic.VideoPullSelectClassfitionActivity"},
                {".activity.login.BindPhoneActivity"},
                {".activity.login.FindPsdBackActivity", "phone", "13900000000"},
                {".activity.login.FindPsdFirstStepActivity"}, {".activity.login.LoginWithVerificationCode"},
                {".activity.login.PerfectDataActivity"}, {".activity.login.PhoneLoginActivity"}, {".activity.login.RegisterActivity"},
                {".activity.login.SetPsdForRegisterActivity"}, {".activity.meet.MeetByChance"}, {".activity.meet.MeetScreenActivity"},
                {".activity.mine.AddFriendsActivity"}, {".activity.mine.ApplyCashActivity"}, {".activity.mine.ApplyCashWithAliActivity"},
                {".activity.mine.AuCenterActivity"}, {".activity.mine.BuyGoldActivity"}, {".activity.mine.BuyGoldMethodActivity"},
                {".activity.mine.BuyVIPActivity"}, {".activity.mine.BuyVipMethodActivity"},
                {".activity.mine.EditActivity", "title", "昵称", "contentStr", "小林", "type", 1},
                {".activity.mine.EditInfoActivity", "userInfo", myInfo},
                {".activity.mine.EditTagActivity", "userInfo", myInfo},
                {".activity.mine.EditTagNewActivity"},
                {".activity.mine.MoreEvaluationActivity", "toUid", her},
                {".activity.mine.MyAccountActivity"}, {".activity.mine.MyBillActivity"},
                {".activity.mine.MyBillDetailsActivity", "MoneyFlowVO", flow, "type", "MoneyFlowVO"},
                {".activity.mine.MyCollectionActivity"}, {".activity.mine.MyCouponActivity"}, {".activity.mine.MyEvaluateActivity"},
                {".activity.mine.MyFriendsActivity"}, {".activity.mine.MyFriendsListActivity"},
                {".activity.mine.MyGetGiftListActivity", "toUid", me},
                {".activity.mine.MyInvitationListActivity", "toUid", me},
                {".activity.mine.MyLatelyVisitorActivity"}, {".activity.mine.MyRetroactiveActivity"}, {".activity.mine.MySignActivity"},
                {".activity.mine.SelectTagActivity"},
                {".activity.mine.ToUserDynamicActivity", "toUid", her},
                {".activity.mine.UserCenterPhotoListActivity", "toUid", her},
                {".activity.mine.UserCenterDiscardActivity", "toUid", her},
                {".activity.mine.VipCenterActivity"}, {".activity.mine.authentication.BusinessAuActivity"},
                {".activity.mine.authentication.CarAuActivity"}, {".activity.mine.authentication.CarBrandListActivity"},
                {".activity.mine.authentication.CarIngActivity"}, {".activity.mine.authentication.CarModeActivity"},
                {".activity.mine.authentication.FastIDAuActivity"}, {".activity.mine.authentication.IDAuActivity"},
                {".activity.mine.authentication.IDAuIngActivity"}, {".activity.mine.authentication.VideoAuActivity"},
                {".activity.mine.authentication.VideoAuIngActivity"},
                {".activity.mine.order.CanceOrderActivity", "orderId", order},
                {".activity.mine.order.CancelApplyActivity", "orderId", order},
                {".activity.mine.order.OrderBatchRevokeActivity"},
                {".activity.mine.order.OrderDetailsActivity", "orderId", order},
                {".activity.mine.order.OrderEvaluateActivity", "orderId", order, "orderInfo", orderInfo},
                {".activity.mine.order.OrderListActivity"}, {".activity.mine.order.OrderSelectActivity"},
                {".activity.mine.order.OrderSelectListActivity"}, {".activity.mine.set.AboutUsActivity"},
                {".activity.mine.set.BindThirdActivity"}, {".activity.mine.set.BlackListActivity"},
                {".activity.mine.set.ChangePhoneNumStepOneActivity"}, {".activity.mine.set.ChangePhoneNumStepTwoActivity"},
                {".activity.mine.set.ChangePsdActivity"}, {".activity.mine.set.HelpActivity"}, {".activity.mine.set.NotifcationSetActivity"},
                {".activity.mine.set.OpinionActivity"}, {".activity.mine.set.PrivacySetActivity"}, {".activity.mine.set.SafeSetActivity"},
                {".activity.mine.set.SetActivity"}, {".activity.mine.set.SetPsdActivity"}, {".activity.onetouch.OneTouchDetailsActivity"},
                {".activity.onetouch.OneTouchPayOrderActivity", "SelectObjListResponse", objs, "objList", new ArrayList<>(), "totalMoney", "0", "orderId", contact, "tvPeoples", 1},
                {".activity.onetouch.OneTouchPullActivity"}, {".activity.onetouch.OneTouchPullSuccessActivity"},
                {".activity.onetouch.OneTouchSelectAskActivity"},
                {".activity.onetouch.OneTouchSelectObjActivity", "taskId", contact},
                {".activity.onetouch.OneTouchSelectTimeActivity"}, {".activity.onetouch.QiangSuccessActivity"},
                {".activity.onetouch.WantDateWhereActivity"},
                {".activity.precious.PreciousChooseInvitionActivity", "preciousInfo", precious},
                {".activity.precious.PreciousClasstionActivity"},
                {".activity.precious.PreciousDetailsActivity", "taskId", skill, "userId", her},
                {".activity.precious.PreciousInvitedActivity", "preciousInfo", precious},
                {".activity.precious.PreciousInvitedSelectTimeActivity", "minTime", precious.getMinTime(), "maxTime", precious.getMaxTime(), "requirement", ""},
                {".activity.precious.PreciousPayOrderActivity"}, {".activity.precious.PreciousProjectResultActivity"},
                {".activity.precious.PreciousPullActivity"}, {".activity.precious.PreciousScreenActivity"},
                {".activity.precious.PreciousScreenClasstionActivity"}, {".activity.precious.PreciousScreeningResultActivity"},
                {".activity.precious.PreciousSelectAddressActivity"}, {".activity.precious.PreciousSelectAskActivity"},
                {".activity.precious.PreciousSelectTimeActivity"},
                {".activity.sincere.SincereDetailsActivity", "taskId", sincere, "userId", her},
                {".activity.sincere.SincereInvitedActivity", "sincereInfo", sincereInfo},
                {".activity.sincere.SincereInvitedSelectTimeActivity"},
                {".activity.sincere.SincereInvitedSuccessActivity", "orderId", order},
                {".activity.sincere.SincereOtherTagActivity"}, {".activity.sincere.SincerePullActivity"},
                {".activity.sincere.SincereScreenActivity"}, {".activity.sincere.SincereSelectAddressActivity"},
                {".activity.sincere.SincereSelectAskActivity"}, {".activity.sincere.SincereSelectTimeActivity"},
                {".activity.travel.TravelDetailsActivity", "taskId", sincere, "userId", her},
                {".activity.travel.TravelPayTypeActivity"}, {".activity.travel.TravelPullActivity"}, {".activity.yzy.YzyDetailsActivity"},
                {".activity.yzy.YzyListActivity"}, {".activity.yzy.YzySignUpActivity"}, {".demo.activity.AnimationDemoActivity"},
                {".demo.activity.DemeoPhotoActivity"}, {".demo.activity.OrderSendAnimationActivity"}, {".demo.activity.WXCameraActivity"},
                {"com.tencent.qcloud.timchat.ui.ChatActivity", "identify", her, "type", TIMConversationType.C2C},
                {"com.tencent.qcloud.timchat.ui.FriendshipHandleActivity"}, {"com.tencent.qcloud.timchat.ui.customview.DialogActivity"},
        };
        // Failures are collected instead of thrown, so one broken screen doesn't hide the ones
        // after it.
        StringBuilder failures = new StringBuilder();
        for (Object[] s : screens) {
            Intent intent = new Intent();
            // After the class name come key and value pairs, so i steps by 2 from 1:
            // {".activity.ReleaseSuccessActivity", "taskId", sincere, "from", 1} puts a String
            // taskId and an int from.
            for (int i = 1; i < s.length; i += 2) {
                Object v = s[i + 1];
                // Each boxed value goes to the overload of its primitive type, so getIntExtra,
                // getBooleanExtra and getDoubleExtra in the screen find it; anything else, lists,
                // value objects or the TIMConversationType enum, goes in as Serializable.
                if (v instanceof String) {
                    intent.putExtra((String) s[i], (String) v);
                } else if (v instanceof Integer) {
                    intent.putExtra((String) s[i], (int) (Integer) v);
                } else if (v instanceof Boolean) {
                    intent.putExtra((String) s[i], (boolean) (Boolean) v);
                } else if (v instanceof Double) {
                    intent.putExtra((String) s[i], (double) (Double) v);
                } else {
                    intent.putExtra((String) s[i], (Serializable) v);
                }
            }
            try {
                // A leading dot means a name relative to the app package, as the manifest writes
                // it; other names are full.
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(((String) s[0]).startsWith(".") ? "com.sy.shenyue" + s[0] : (String) s[0]);
                // setup runs create, start, postCreate, resume and makes the window visible, so
                // layout and first requests happen here.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                // At least 500 ms pass, and then the shared OkHttp client must have no running or
                // queued call, so the screen's answers are handled while it is still alive.
                long settle = System.currentTimeMillis() + 500;
                Dispatcher calls = OKHttpUtil.getOkHttpClient().dispatcher();
                waitFor("the screen's answers", () -> System.currentTimeMillis() > settle && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
                // Teardown in lifecycle order; idling the main looper runs the work destroy posts,
                // so its errors are charged to this screen.
                screen.pause().stop().destroy();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            } catch (Throwable t) {
                // Exceptions reach here wrapped; the innermost cause carries the error that
                // matters.
                while (t.getCause() != null) {
                    t = t.getCause();
                }
                failures.append("\n").append(s[0]).append(": ").append(t);
                // Only the first frame in the app's or the chat module's code is added, to locate
                // the failure in one line.
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.sy.") || e.getClassName().startsWith("com.tencent.qcloud")) {
                        failures.append(" at ").append(e);
                        break;
                    }
                }
            }
        }
        // The message lists each failing screen on its own line with its error.
        assertTrue(failures.toString(), failures.length() == 0);
    }

    /**
     * The way in from the start by touch on a phone of 360 by 740 dp: the tabs, sign-in, 我的 and its 设置, the
     * publish window. Each control takes a touch at its centre; the controls of each screen on the way have a size.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void walkFromTheStartByTouch() {
        // The person exists on the server before the walk; the login below uses its mobile.
        String me = person("小林", "1");
        PrefManager.getInstance().saveLoginInfo(false, null, null, null, null, null); // a guest, as after a logout
        // The home screen is reached the way the splash screen starts it, through LoginTest's
        // helpers.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = LoginTest.open(HomeActivity.class, LoginTest.next(splash, HomeActivity.class));
        // The community tab opens for a guest; touching 我的 as a guest leads to the phone login
        // instead.
        touch(home.findViewById(R.id.tabCommunity));
        waitFor("the community tab", () -> home.communityFragment.isVisible());
        touch(home.findViewById(R.id.tabMine));
        PhoneLoginActivity login = LoginTest.open(PhoneLoginActivity.class, LoginTest.next(home, PhoneLoginActivity.class));
        // The account's mobile and the password 123456 are typed into the two fields before the
        // login button is touched.
        LoginTest.type(login, R.id.etUserName, server.accounts.user(me).mobile);
        LoginTest.type(login, R.id.etPsd, "123456");
        touch(login.findViewById(R.id.btnLogin));
        // After login the app returns to HomeActivity; the test keeps using the same home instance
        // and checks only the started screen.
        LoginTest.next(login, HomeActivity.class);
        touch(home.findViewById(R.id.tabMine));
        waitFor("the mine tab", () -> home.mineFragment.isVisible());
        // llSet lives in the mine tab, so it can be touched only once the tab is visible; it
        // starts SetActivity from home.
        touch(home.findViewById(R.id.llSet));
        LoginTest.next(home, SetActivity.class);
        // Publish opens a popup window; its content is found through Robolectric's record of the
        // latest popup, and the item is touched only once it shows.
        touch(home.findViewById(R.id.ivPublish));
        View item = Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ln_1_1);
        waitFor("the publish items", item::isShown);
        touch(item);
        LoginTest.next(home, DynamicPullActivity.class);
        PrefManager.getInstance().saveLoginInfo(false, null, null, null, null, null); // the next test finds a guest again
    }

    /** Touches the control at the centre of what shows of it, as a finger does, once its screen passes assertShown. */
    private static void touch(View control) {
        // The whole root is checked first, so every screen touched on the way gets the size and
        // position check.
        View root = control.getRootView();
        assertShown(root);
        Rect shown = new Rect();
        // getGlobalVisibleRect gives the part of the control on screen in screen coordinates, and
        // false when none of it is.
        assertTrue(control + " on the screen", control.isShown() && control.getGlobalVisibleRect(shown));
        int[] at = new int[2];
        // The events are dispatched to the root, so the root's screen position is subtracted: a
        // control shown at (100,200)-(300,260) in a root at (0,48) is touched at (200,182).
        root.getLocationOnScreen(at);
        // Both events share the down time t; the up at t + 50 ms is a tap well under the
        // long-press timeout.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX() - at[0], shown.exactCenterY() - at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.exactCenterX() - at[0], shown.exactCenterY() - at[1], 0));
        // Idling runs the click handling the up event posted, so its effects show before the
        // caller's next step.
        ShadowLooper.idleMainLooper();
    }

    /** Each control that shows has a size and lies on the screen, unless a list or a scrolling view brings it in. */
    private static void assertShown(View view) {
        // Invisible and gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only clickable views must have a size and be on screen; other views are still walked for
        // clickable children.
        if (view.isClickable()) {
            assertTrue(view + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            boolean scrolls = false;
            // Every ancestor is looked at; one that scrolls in any direction, or a list, pager or
            // RecyclerView, excuses a view that is currently outside the visible area.
            for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
                scrolls |= ((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1) || ((View) p).canScrollHorizontally(1)
                        || ((View) p).canScrollHorizontally(-1) || p instanceof AdapterView || p instanceof ViewPager || p instanceof RecyclerView;
            }
            assertTrue(view + " off the screen", scrolls || view.getGlobalVisibleRect(new Rect()));
        }
        // The instanceof test in the condition ends the loop at once for a plain View, so leaves
        // have no children to walk.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertShown(((ViewGroup) view).getChildAt(i));
        }
    }
}
