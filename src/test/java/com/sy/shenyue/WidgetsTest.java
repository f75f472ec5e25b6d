/*
 * Checks custom widgets under Robolectric. The time picker's wheels are driven by synthetic touch
 * drags and its title bar is tapped. The flow layout's tag positions are checked against its
 * width, spacing and margins. A lazily loading fragment's requests are counted by wrapping the
 * server's route. Before each test RetrofitHelper is rebuilt so requests reach this class's
 * server. runUntil advances the main looper's clock and real time together, so both posted work
 * and background answers can complete.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.precious.PreciousChooseInvitionActivity;
import com.sy.shenyue.activity.precious.PreciousSelectTimeActivity;
import com.sy.shenyue.fragment.DateFragment;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.widget.XCFlowLayout;
import com.sy.shenyue.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wheel's selection, the flow layout's wrapping, the lazy fragment's first load, the title bar's actions. */
public class WidgetsTest extends AppTest {

    /** The app keeps its Retrofit api in a static; building the helper anew points it at this class's server. */
    @Before
    public void useThisServer() {
        new RetrofitHelper();
    }

    /** Drags a wheel by whole rows, slowly (no fling): positive rows move to later items. */
    private static void drag(View wheel, int rows) {
        // Assumes a wheel row is 40 dp tall. At density 1 that is 40 px, so rows = 2 moves the
        // finger from y 200 up to 120.
        int row = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        float y = 200;
        // All three events share downTime t. The move and up come 1 s and 3 s later, which keeps
        // the drag speed low enough not to fling. Moving the finger up (y decreasing) scrolls to
        // later items.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text exactly, or
     * null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The time screen: wheels pick the values, the title bar's 确定 returns them, its back view closes. */
    @Test
    public void wheelSelectionAndTitleBarActions() {
        Activity screen = Robolectric.buildActivity(PreciousSelectTimeActivity.class).setup().get();
        WheelView least = (WheelView) screen.findViewById(R.id.wheel2);
        WheelView most = (WheelView) screen.findViewById(R.id.wheel3);
        View confirm = findText(screen.getWindow().getDecorView(), "确定");

        // Dragging the most-time wheel back by 2 leaves it at position 0, which is less than the
        // least time, so 确定 is refused and the screen stays open.
        drag(most, -2);
        assertEquals(0, most.getSelectedItemPosition());
        confirm.performClick();
        assertEquals("最多时间不能小于最少时间", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        drag(least, 2);
        drag(most, 5);
        // After the drags the least wheel sits at 4 and the most wheel at 0 + 5 = 5, so the most
        // time is no longer below the least and 确定 returns the three values.
        assertEquals(4, least.getSelectedItemPosition());
        assertEquals(5, most.getSelectedItemPosition());
        confirm.performClick();
        assertTrue(screen.isFinishing());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals("随时可约", result.getStringExtra("time1"));
        assertEquals("5小时", result.getStringExtra("time2"));
        assertEquals("不限", result.getStringExtra("time3"));

        Activity other = Robolectric.buildActivity(PreciousSelectTimeActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) other.findViewById(R.id.bar_title);
        // The back view is reached by position in the title bar's child views, so it depends on
        // that layout's nesting.
        ViewGroup left = (ViewGroup) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
        left.getChildAt(0).performClick();
        assertTrue(other.isFinishing());
    }

    /** The project tags wrap into rows inside the layout's width; a tag returns its project. */
    @Test
    public void flowLayoutWraps() {
        List<Map<String, Object>> projects = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            projects.add(ApiServer.row("id", "p" + i, "projectId", "p" + i, "projectName", "项目名称" + i));
        }
        Intent intent = new Intent().putExtra("preciousInfo", ApiServer.as(PreciousInfo.class, ApiServer.row("projectList", projects)));
        // visible() attaches the window so the layout gets a real width; the looper is then idled
        // so the pending layout pass runs.
        Activity screen = Robolectric.buildActivity(PreciousChooseInvitionActivity.class, intent).setup().visible().get();
        XCFlowLayout flow = (XCFlowLayout) screen.findViewById(R.id.xcfLy2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, flow.getChildCount());
        // right is the last x a tag plus its right margin may reach. spacing is the 15 dp gap
        // between tags in a row.
        int right = flow.getWidth() - flow.getPaddingRight();
        int spacing = PxToDp.dpToPx(screen, 15f);
        int rows = 1;
        View first = flow.getChildAt(0);
        for (int i = 0; i < flow.getChildCount(); i++) {
            View tag = flow.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tag.getLayoutParams();
            assertTrue("tag " + i + " fits", tag.getRight() + lp.rightMargin <= right);
            if (i > 0) {
                View before = flow.getChildAt(i - 1);
                // A tag lower than the one before starts a new row at the first tag's left, and it
                // must not have fit after the previous tag. Otherwise it sits on the same top at
                // before.right + margins + spacing; e.g. with zero margins and a spacing of 15 px,
                // a tag after one ending at 300 starts at 315.
                if (tag.getTop() > before.getTop()) {
                    rows++;
                    assertEquals(first.getLeft(), tag.getLeft());
                    assertTrue("tag " + i + " did not fit in the row before",
                            before.getRight() + lp.rightMargin + spacing + lp.leftMargin + tag.getWidth() + lp.rightMargin > right);
                } else {
                    assertEquals(before.getTop(), tag.getTop());
                    assertEquals(before.getRight() + lp.rightMargin + spacing + lp.leftMargin, tag.getLeft());
                }
            }
        }
        // At least two rows shows the 12 tags really wrapped, and the layout's height must cover
        // the last tag's bottom.
        assertTrue("rows: " + rows, rows >= 2);
        assertTrue(flow.getHeight() >= flow.getChildAt(11).getBottom());

        // The fifth tag returns the fifth project's name and id, "项目名称5" and "p5".
        flow.getChildAt(4).performClick();
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals("项目名称5", result.getStringExtra("tag"));
        assertEquals("p5", result.getStringExtra("tagId"));
    }

    /** Runs the main looper with its clock moving until the condition holds (10 s at most). */
    private static void runUntil(String what, BooleanSupplier condition) {
        // At most 500 rounds of 20 ms, so 10 s. Each round advances the main looper's clock, then
        // sleeps the same real time so work on other threads, such as server answers, can
        // progress.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 500);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The precious list, a LazyFragment that the date tab's pager creates beside the first page,
     * asks for its list once, when first shown, and not again when shown anew.
     */
    @Test
    public void lazyFragmentLoadsOnceWhenShown() {
        final AtomicInteger loads = new AtomicInteger();
        // Keeps the existing route and wraps it: the wrapper only counts precious-list requests,
        // then answers as the original did.
        final ApiServer.Route list = server.routes.get("valuable/n/getIndexData");
        server.on("valuable/n/getIndexData", req -> {
            // The home page asks the same path; only the precious list sends projectIds (its sort, "").
            if (req.fields.containsKey("projectIds")) {
                loads.incrementAndGet();
            }
            return list.answer(req);
        });
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DateFragment date = null;
        // Looks for the DateFragment among the activity's top-level fragments; if none is found,
        // dates stays null and the test fails with NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DateFragment) {
                date = (DateFragment) f;
            }
        }
        final DateFragment dates = date;
        // Waits 1.5 s of wall time while the first page is shown, long enough for a load of the
        // hidden neighbour page to be counted.
        final long settle = System.currentTimeMillis() + 1500;
        runUntil("the first page to settle", () -> System.currentTimeMillis() > settle);
        assertEquals("loaded while hidden", 0, loads.get());

        // Showing page 1 is the first time the precious list is visible, which must trigger
        // exactly one load.
        dates.viewPager.setCurrentItem(1, false);
        runUntil("the list request", () -> loads.get() == 1);
        // Leaving and returning to page 1, then waiting another 1.5 s, must not add a second load.
        dates.viewPager.setCurrentItem(0, false);
        dates.viewPager.setCurrentItem(1, false);
        final long again = System.currentTimeMillis() + 1500;
        runUntil("a second load to show", () -> System.currentTimeMillis() > again);
        assertEquals(1, loads.get());
    }
}
