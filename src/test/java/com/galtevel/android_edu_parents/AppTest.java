package com.galtevel.android_edu_parents;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtevel.android_edu_parents.activity.domain.PartentDetail;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;
import com.galtevel.android_edu_parents.activity.pojo.PojoList;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app in Robolectric against one in-process stand-in server for the whole test run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The in-process server; null when the tests run against one started apart. */
    protected static SchoolServer server;

    static {
        if (System.getProperty("edu.server") == null) {
            try {
                server = new SchoolServer("stubs/server/data.json");
                server.start(0);
                System.setProperty("edu.server", "http://127.0.0.1:" + server.port());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Before
    public void loggedOut() {
        DataUtil.pd = null;
        DataUtil.tags.clear();
        PojoList.stus.clear();
    }

    /** Lets answers still under way land in this test rather than in the next one. */
    @After
    public void answersLand() {
        settle();
    }

    /** Runs the main looper for a moment, so that answers under way arrive. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the seeded parent in as the login screen does. */
    protected static void logIn() {
        DataUtil.pd = GsonUtil.getInstance().fromJson(get("/api.parent.login.do?tel=13800000001&password=123456"), PartentDetail.class);
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** A call straight to the server, for checking what the app stored there. */
    protected static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("edu.server") + path).openConnection();
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                return s.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Pulls the list down from its top, as a finger would, to refresh it. */
    protected static void pullDown(View refreshLayout) {
        drag(refreshLayout, false);
    }

    /** Scrolls the list to its end and pulls it up, as a finger would, to load more. */
    protected static void pullUp(View refreshLayout) {
        drag(refreshLayout, true);
    }

    /**
     * Pulls up, down and up again, checking the rows (by their text) after each: every page is
     * added once, and a refresh keeps the rows shown.
     */
    protected static void paging(View refresh, Supplier<List<String>> rows, int first, int second, int total) {
        paging(refresh, rows, first, second, second, total);
    }

    /** The same, for a list whose refresh shows `refreshed` rows. */
    protected static void paging(View refresh, Supplier<List<String>> rows, int first, int second, int refreshed, int total) {
        waitFor(() -> !busy(refresh) && rows.get().size() == first);
        pullUp(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals(second, rows.get().size());
        pullDown(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals(refreshed, rows.get().size());
        pullUp(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals(total, rows.get().size());
        assertEquals(total, new HashSet<>(rows.get()).size());
    }

    /** Whether the refresh header or the load-more footer still shows, i.e. an answer is awaited. */
    protected static boolean busy(View refreshLayout) {
        ViewGroup l = (ViewGroup) refreshLayout;
        return l.getChildAt(0).getVisibility() == View.VISIBLE || l.getChildAt(l.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    private static void drag(View l, boolean up) {
        // A screen may still await a second answer to one refresh (it asked twice); let it land
        // first, as it would before a finger reached the list.
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup group = (ViewGroup) l;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ScrollView) {
                ScrollView sv = (ScrollView) group.getChildAt(i);
                sv.scrollTo(0, up ? sv.getChildAt(0).getHeight() : 0);
            }
        }
        float x = l.getWidth() / 2f, y = l.getHeight() / 2f, dy = up ? -300 : 300;
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 3, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** Drags a wheel up (or down, for fewer than 0) by whole items, as a finger would. */
    protected static void turn(WheelView wheel, int items) {
        float item = 40 * wheel.getResources().getDisplayMetrics().density, x = 10, y = 100;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(items); i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - Integer.signum(items) * i * item, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - items * item, 0));
    }

    protected static PopupWindow popup() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a field that opens nothing until its list has arrived, until its popup shows. */
    protected static PopupWindow popupOf(View field) {
        waitFor(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) field.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        return popup();
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The text of one view in each row of a list. */
    protected static List<String> texts(ViewGroup rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(text(rows.getChildAt(i), id));
        }
        return out;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
