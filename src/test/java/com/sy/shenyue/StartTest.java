/*
 * Starts the app the way the launcher does and follows its hand-overs: splash to main screen,
 * splash to cached ad to main screen, and main screen tabs to their fragments or to login. Each
 * step uses Robolectric's record of started activities and builds the next activity from the
 * captured intent, polling with waitFor because loading is asynchronous. The ad test depends on
 * order within itself: the first start must have cached the ad file before the second start can
 * show it.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.SplashActivity;
import com.sy.shenyue.activity.SplashAdActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.dialog.PublishWindow;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.utils.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the launcher starts the app and hands over to the main screen, whose tabs open their fragments. */
public class StartTest extends AppTest {

    @Test
    public void splashHandsOverToHomeAndItsTabs() {
        PrefManager.getInstance().saveLoginInfo(false, null, null, null, null, null); // a guest: the user of an earlier test is gone
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // A one-element array lets the polling lambda keep the intent it took;
        // getNextStartedActivity also removes it from the queue.
        waitFor("the splash to open the next screen", () -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        // The date tab is the one shown first.
        waitFor("the first tab", () -> home.dateFragment.isVisible());
        assertTrue(home.dateFragment instanceof DateFragment);
        home.findViewById(R.id.tabCommunity).performClick();
        // Switching tabs hides the previous fragment.
        waitFor("the community tab", () -> home.communityFragment.isVisible() && !home.dateFragment.isVisible());
        assertTrue(home.communityFragment instanceof MeetAndCommunityFragment);
        // A guest who picks the mine tab is sent to login.
        home.findViewById(R.id.tabMine).performClick();
        // Checked right after the click, with no wait.
        assertEquals(PhoneLoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first start caches the splash ad from the picture host; the next start shows it before the main screen. */
    @Test
    public void nextStartShowsTheCachedAd() {
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cache file is named by the MD5 of the ad's picture URL inside FileUtils' cache
        // directory.
        File ad = new File(FileUtils.getCachePath(), MD5.getMD5String("http://resource.app.example/carousel/splash1"));
        // peekNextStartedActivity looks without consuming, so the hand-over can be checked inside
        // the wait.
        waitFor("the ad cached, the first start handed over", () -> ad.exists() && Shadows.shadowOf(first).peekNextStartedActivity() != null);
        // Clears the first start's intent; otherwise it would be taken for the second start's.
        Shadows.shadowOf(first).clearNextStartedActivities();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("the ad screen", () -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(SplashAdActivity.class.getName(), next[0].getComponent().getClassName());
        SplashAdActivity adScreen = Robolectric.buildActivity(SplashAdActivity.class, next[0]).setup().get();
        // The ad screen shows the cached picture before handing over.
        waitFor("the ad picture", () -> ((ImageView) adScreen.findViewById(R.id.iv_bg)).getDrawable() != null);
        // The ad screen then starts the main screen on its own.
        waitFor("the main screen", () -> (next[0] = Shadows.shadowOf(adScreen).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The messages and mine tabs open their fragments for a user; the publish button's popup opens the publish screens. */
    @Test
    public void userTabsAndPublish() {
        // A logged-in user, so the mine tab opens its fragment instead of login.
        MineTest.actAs(MineTest.person("小鹿", "0"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabNews).performClick();
        waitFor("the messages tab", () -> home.newsFragment.isVisible());
        home.findViewById(R.id.tabMine).performClick();
        waitFor("the mine tab", () -> home.mineFragment.isVisible() && !home.newsFragment.isVisible());
        home.findViewById(R.id.ivPublish).performClick();
        // The popup is taken from the application's shadow as the most recent PopupWindow.
        PopupWindow publish = Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(publish instanceof PublishWindow && publish.isShowing());
        // The ln_1_1 entry starts DynamicPullActivity.
        publish.getContentView().findViewById(R.id.ln_1_1).performClick();
        assertEquals(DynamicPullActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
