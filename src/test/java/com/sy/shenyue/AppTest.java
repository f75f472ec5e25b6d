package com.sy.shenyue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import com.sy.shenyue.utils.OKHttpUtil;
import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertTrue;

/** Base of the app's tests: the API server stand-in on a loopback port, with the app's settings pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    /** One server for the whole run: the app keeps its Retrofit client, with the address, in statics. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start().pointAppHere();
        }
    }

    /** Each test starts on a fresh event bus: the screens of earlier tests stay subscribed to the old one. */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drainAnswers() {
        Dispatcher calls = OKHttpUtil.getOkHttpClient().dispatcher();
        waitFor("the answers on their way", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /**
     * Runs the main looper, while the server answers on other threads, until the condition holds
     * (10 s at most). The looper's clock moves on 100 ms a round, so delayed posts come due too.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
