/*
 * Launches the app's launcher screen under Robolectric and waits until it starts its next screen,
 * then builds that screen from the same intent. It then runs about three seconds of looper time
 * and prints the screen's class and its visible texts. Last, it draws the screen's window into
 * target/app-start.png. The inherited waitFor drives the main looper at each wait, so server
 * answers and delayed posts land before anything is read.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.shenyue.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.FileOutputStream;

/**
 * The start (not part of the default test run): `mvn -q test -Dtest=AppStart`. Does the host's
 * part: the API server stand-in, the launcher activity, the hand-over; then prints the activity in
 * front with its visible texts and saves a screenshot as target/app-start.png.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The one-cell array lets the lambda keep the intent it polls for. Robolectric's
        // getNextStartedActivity removes the intent it returns, so the first non-null read must be
        // stored.
        waitFor("the splash to hand over", () -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        // The next screen's class comes from the intent's component, so the test follows whichever
        // screen the splash chose.
        Class<?> type = Class.forName(next[0].getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity front = Robolectric.buildActivity((Class<Activity>) type, next[0]).setup().get();
        long settle = System.currentTimeMillis() + 3000;
        // The condition is only the clock. Rounds run until 3 s have passed, each moving the
        // looper 100 ms, which stays well under waitFor's 10 s limit.
        waitFor("the first screen to settle", () -> System.currentTimeMillis() > settle);
        View root = front.getWindow().getDecorView();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's current size, and createBitmap throws on a zero width
        // or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // try-with-resources closes the file even if compress throws. The target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-start.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE returns before the child loop, so its
     * whole subtree is skipped. Any TextView subclass with text, such as a Button, is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
