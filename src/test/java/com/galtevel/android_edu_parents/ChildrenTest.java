/*
 * Robolectric tests for the screens a parent uses for each child: the child list on the fifth tab
 * of MainActivity, the per-child hub RenZhengDetailActivity, the location trail, and the
 * leave-request list, form and detail. Each test builds activities with Robolectric and taps views
 * by id. It then checks the rendered text or the Intent the tapped screen started, using the
 * shared AppTest helpers. hub() holds the extras for one child, and tests add SendID to it for
 * screens that read that key instead of stuid. Most tests call logIn() before building screens;
 * the first test first checks that tab 4 without it starts LoginActivity.
 */
package com.galtevel.android_edu_parents;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.galtevel.android_edu_parents.activity.activity.*;
import com.galtevel.android_edu_parents.activity.ownview.AddQingJiaView;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChildrenTest extends AppTest {

    /**
     * Builds the extras for child C1001 as a list row passes them. It returns a new Intent on each
     * call, so a test can add extras without changing what another test receives.
     */
    private static Intent hub() {
        return new Intent().putExtra("stuid", "C1001").putExtra("name", "李小明").putExtra("banji", "三年级二班")
                .putExtra("xuexiao", "济南市明星小学").putExtra("idcode", "S1").putExtra("photo", "/img/stu1.png");
    }

    @Test
    public void myChildrenListWithAGuideThatATapRemoves() {
        // Here the fifth tab is opened before any logIn() call, and the expected start of
        // LoginActivity is what proves the list needs a login.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.getTabHost().setCurrentTab(4);
        waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), nextStarted(c.get()).getComponent().getClassName());
        logIn();
        // Switching away and back to tab 4 after logIn() makes the tab show again, this time with
        // the two children the next wait expects.
        MainActivity.getTabHost().setCurrentTab(0);
        MainActivity.getTabHost().setCurrentTab(4);
        waitFor(() -> c.get().findViewById(R.id.data) != null && ((ViewGroup) c.get().findViewById(R.id.data)).getChildCount() == 2);
        ViewGroup rows = (ViewGroup) c.get().findViewById(R.id.data);
        assertEquals("李小明", text(rows.getChildAt(0), R.id.name));
        // The list row joins school and class with a fullwidth hyphen (U+FF0D), while the hub in a
        // later test uses an em dash, so each string must match its own screen.
        assertEquals("济南市明星小学－三年级二班", text(rows.getChildAt(0), R.id.info));
        // The guide the test name refers to is the frame's second child (index 1), so the frame's
        // child count tells whether the guide is on screen.
        FrameLayout frame = (FrameLayout) c.get().findViewById(R.id.out).getParent();
        // A pause/resume cycle while the guide is shown must not add a second one, so the count
        // stays at 2.
        c.pause().resume();
        assertEquals(2, frame.getChildCount());
        frame.getChildAt(1).performClick();
        assertEquals(1, frame.getChildCount());
        // Once the guide is tapped away, resuming again must not bring it back.
        c.pause().resume();
        assertEquals(1, frame.getChildCount());
        // The second row is child C1002 with idcode S2, and tapping it must pass both values on to
        // the hub.
        rows.getChildAt(1).performClick();
        Intent i = nextStarted(c.get());
        assertEquals(RenZhengDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("C1002", i.getStringExtra("stuid"));
        assertEquals("S2", i.getStringExtra("idcode"));
    }

    @Test
    public void aChildAddedOnTheMyTabShowsInItsList() {
        // Logging in before MainActivity is built lets the list load on the first visit to tab 4,
        // with no tab switching needed.
        logIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.getTabHost().setCurrentTab(4);
        waitFor(() -> c.get().findViewById(R.id.data) != null);
        ViewGroup rows = (ViewGroup) c.get().findViewById(R.id.data);
        View refresh = c.get().findViewById(R.id.rl_modulename_refresh);
        // Waiting for the refresh view to go idle as well as for two rows means the later count of
        // 3 can only come from the child added below.
        waitFor(() -> !busy(refresh) && rows.getChildCount() == 2);
        c.get().findViewById(R.id.add).performClick();
        AddXueShengActivity a = Robolectric.buildActivity(AddXueShengActivity.class, nextStarted(c.get())).setup().get();
        ((EditText) a.findViewById(R.id.stuname)).setText("王小华");
        ((EditText) a.findViewById(R.id.stuxuecode)).setText("C2001");
        ((EditText) a.findViewById(R.id.stuxuexiao)).setText("济南市明星小学");
        ((EditText) a.findViewById(R.id.stuclass)).setText("二年级一班");
        a.findViewById(R.id.ok).performClick();
        assertTrue(a.isFinishing());
        // The list gets the third row only after this pause/resume cycle, which the next wait
        // relies on.
        c.pause().resume();
        waitFor(() -> !busy(refresh) && rows.getChildCount() == 3);
        // A pull-down refresh must then keep all three rows, in the order asserted below, with the
        // new child last.
        pullDown(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals("[李小明, 李小红, 王小华]", texts(rows, R.id.name).toString());
        assertEquals("济南市明星小学－二年级一班", text(rows.getChildAt(2), R.id.info));
        rows.getChildAt(2).performClick();
        Intent hub = nextStarted(c.get());
        assertEquals(RenZhengDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("C2001", hub.getStringExtra("stuid"));
    }

    @Test
    public void theHubOpensEachScreenAndTellsWhereTheChildIs() {
        logIn();
        // The hub reads its header from the extras of hub(); its info line uses an em dash, unlike
        // the list row.
        RenZhengDetailActivity a = Robolectric.buildActivity(RenZhengDetailActivity.class, hub()).setup().get();
        assertEquals("李小明", text(a.getWindow().getDecorView(), R.id.name));
        assertEquals("济南市明星小学—三年级二班", text(a.getWindow().getDecorView(), R.id.info));
        // ids and screens are parallel arrays, so tapping ids[k] must start screens[k]. Each
        // tile's image and label are listed separately and open the same screen.
        int[] ids = {R.id.img1, R.id.tv1, R.id.img2, R.id.tv2, R.id.img3, R.id.tv3, R.id.img4, R.id.tv4, R.id.qingjia, R.id.xingzong};
        Class<?>[] screens = {WorkListActivity.class, WorkListActivity.class, TodayCourseActivity.class, TodayCourseActivity.class,
                YiNanActivity.class, YiNanActivity.class, GongGaoActivity.class, GongGaoActivity.class, QingJiaListActivity.class,
                XueShengXingZongActivity.class};
        for (int k = 0; k < ids.length; k++) {
            a.findViewById(ids[k]).performClick();
            Intent i = nextStarted(a);
            assertEquals(screens[k].getName(), i.getComponent().getClassName());
            // The first eight targets (k 0 to 7) get the child id as stuid, while the leave list
            // (k = 8) and the trail (k = 9) get it as SendID.
            assertEquals("C1001", k < 8 ? i.getStringExtra("stuid") : i.getStringExtra("SendID"));
        }
        // The flag popup first shows the in-school text, and the wait passes once a location
        // answer has replaced it.
        a.findViewById(R.id.flag).performClick();
        PopupWindow pop = popup();
        waitFor(() -> !text(pop.getContentView(), R.id.falg).equals("在校"));
        assertEquals("学校东门", text(pop.getContentView(), R.id.falg));
    }

    @Test
    public void theLocationTrailPagesWithTheInSchoolFlag() {
        // The trail screen reads the child id from SendID, so it is added to the hub extras.
        XueShengXingZongActivity a = Robolectric.buildActivity(XueShengXingZongActivity.class, hub().putExtra("SendID", "C1001")).setup().get();
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.data);
        View refresh = a.findViewById(R.id.rl_modulename_refresh);
        paging(refresh, () -> texts(rows, R.id.time), 10, 20, 23);
        // After paging has reached 23 rows, one more pull-up must leave the count at 23, because
        // the trail has no further page.
        pullUp(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals(23, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row shows its bu marker exactly when its title is the asserted place name, and
            // hides it for every other title.
            assertEquals(text(row, R.id.title).equals("学校东门"), row.findViewById(R.id.bu).getVisibility() == View.VISIBLE);
        }
    }

    /** Picks a date on the field's wheel picker, years back from today. */
    private static void pickDate(AddQingJiaView field, int yearsBack) {
        // lin2 opens the field's date popup. Turning the year wheel by -yearsBack moves it that
        // many years back, and btn_time confirms the choice.
        field.findViewById(R.id.lin2).performClick();
        PopupWindow pop = popup();
        turn((WheelView) pop.getContentView().findViewById(R.id.year), -yearsBack);
        pop.getContentView().findViewById(R.id.btn_time).performClick();
        // The helper returns only after the popup has closed, so the next call finds a new popup.
        waitFor(() -> !pop.isShowing());
    }

    @Test
    public void leaveRequestsListAddAndDetail() {
        QingJiaListActivity list = Robolectric.buildActivity(QingJiaListActivity.class, hub().putExtra("SendID", "C1001")).setup().get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.data);
        View refresh = list.findViewById(R.id.rl_modulename_refresh);
        // The leave list must show 10, then 20, then 23 rows through paging, the same sizes as the
        // trail.
        paging(refresh, () -> texts(rows, R.id.time), 10, 20, 23);

        list.findViewById(R.id.add).performClick();
        AddQingJiaActivity add = Robolectric.buildActivity(AddQingJiaActivity.class, nextStarted(list)).setup().get();
        AddQingJiaView start = (AddQingJiaView) add.findViewById(R.id.start_time), end = (AddQingJiaView) add.findViewById(R.id.end_time);
        // The day wheel follows the month: the 31st of January becomes February's last day.
        start.findViewById(R.id.lin2).performClick();
        PopupWindow pop = popup();
        WheelView month = (WheelView) pop.getContentView().findViewById(R.id.month), day = (WheelView) pop.getContentView().findViewById(R.id.day);
        // Turning by -currentItem puts the month wheel on item 0 (January), and turning by 30 -
        // currentItem puts the day wheel on item 30 (the 31st).
        turn(month, -month.getCurrentItem());
        turn(day, 30 - day.getCurrentItem());
        // One step forward to February forces the day wheel to clamp 31 down to the month's last
        // day.
        turn(month, 1);
        pop.getContentView().findViewById(R.id.btn_time).performClick();
        // The expected day follows year % 4 alone: a year divisible by 4 expects the 29th, any
        // other year the 28th.
        assertTrue(start.getTime().endsWith(Calendar.getInstance().get(Calendar.YEAR) % 4 == 0 ? "-02-29" : "-02-28"));
        // With start and end on the same date (0 years back), submitting must be refused with the
        // time-error toast.
        pickDate(start, 0);
        pickDate(end, 0);
        add.findViewById(R.id.btn).performClick();
        assertEquals("请正确选择时间", ShadowToast.getTextOfLatestToast());
        // Moving start one year back makes the range valid, so the next refusal can only be for
        // the empty reason.
        pickDate(start, 1);
        add.findViewById(R.id.btn).performClick();
        assertEquals("请输入请假理由", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.reason).findViewById(R.id.et_reason)).setText("发烧 去医院");
        add.findViewById(R.id.btn).performClick();
        waitForToast("提交成功");
        // After success the form starts QingJiaListActivity itself, and the test builds the new
        // list from that very Intent.
        Intent back = nextStarted(add);
        assertEquals(QingJiaListActivity.class.getName(), back.getComponent().getClassName());
        QingJiaListActivity again = Robolectric.buildActivity(QingJiaListActivity.class, back).setup().get();
        ViewGroup newRows = (ViewGroup) again.findViewById(R.id.data);
        waitFor(() -> newRows.getChildCount() == 10);
        // The new request must be the first row of the first 10-row page, with the in-review flag.
        assertEquals("审核中", text(newRows.getChildAt(0), R.id.flag));
        newRows.getChildAt(0).performClick();
        QingJiaoDetailActivity d = Robolectric.buildActivity(QingJiaoDetailActivity.class, nextStarted(again)).setup().get();
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.reason).length() > 0);
        assertEquals("发烧 去医院", text(d.getWindow().getDecorView(), R.id.reason));
        assertEquals("病假", text(d.getWindow().getDecorView(), R.id.type));
        assertEquals("未审批", text(d.getWindow().getDecorView(), R.id.flag));
    }

    @Test
    public void aRefusedLeaveCanBeSentAgain() {
        // C9999 is an id the server answers with the no-such-student error, so every submit fails.
        AddQingJiaActivity add = Robolectric.buildActivity(AddQingJiaActivity.class, hub().putExtra("SendID", "C9999")).setup().get();
        pickDate((AddQingJiaView) add.findViewById(R.id.start_time), 1);
        pickDate((AddQingJiaView) add.findViewById(R.id.end_time), 0);
        ((EditText) add.findViewById(R.id.reason).findViewById(R.id.et_reason)).setText("事假");
        // The form is submitted twice to show that the button is enabled again after a failure,
        // and that each tap produces its own toast, counted through shownToastCount.
        for (int tap = 1; tap <= 2; tap++) {
            add.findViewById(R.id.btn).performClick();
            // shown is an effectively final copy of tap, so the lambda can use it.
            int shown = tap;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertEquals("没有该学生", ShadowToast.getTextOfLatestToast());
            assertTrue(add.findViewById(R.id.btn).isEnabled());
        }
    }
}
