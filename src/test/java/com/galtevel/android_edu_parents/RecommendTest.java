/*
 * Exercises the recommendation tab of MainActivity (tab index 2), whose ViewPager holds the
 * good-book, teacher, course and 教书育人 lists, along with the detail screens they open. page() finds
 * a pager page by the first title in its list rather than by child index, and each test polls it
 * until that page has loaded. pages() runs the shared paging check on a page's tuijian_list. The
 * course page needs a login, so its test follows the login Intent first and resumes the activity
 * afterwards.
 */
package com.galtevel.android_edu_parents;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.activity.MinShiDetailActivity;
import com.galtevel.android_edu_parents.activity.activity.TuiJianDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendTest extends AppTest {

    /**
     * Titles of the rows in a page's out_lin group, top to bottom.
     */
    private static List<String> rows(View page) {
        return texts((ViewGroup) page.findViewById(R.id.out_lin), R.id.title);
    }

    /** The page of the pager whose list starts with this title. */
    private static View page(ViewPager pager, String first) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> r = rows(pager.getChildAt(i));
            // A page whose list is still empty is skipped, so callers can poll until a non-null
            // page comes back.
            if (!r.isEmpty() && r.get(0).equals(first)) {
                return pager.getChildAt(i);
            }
        }
        // null means no child's list yet starts with that title.
        return null;
    }

    /**
     * Opens a fresh MainActivity on tab 2 and moves the pager to the given page. It waits for
     * all_mingshi, which sits on the teacher page, before looking up the pager.
     */
    private static ViewPager open(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getTabHost().setCurrentTab(2);
        waitFor(() -> main.findViewById(R.id.all_mingshi) != null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.page);
        pager.setCurrentItem(page);
        return pager;
    }

    private static void pages(View page, int total) {
        paging(page.findViewById(R.id.tuijian_list), () -> rows(page), 10, 20, total);
    }

    @Test
    public void goodBooksLoadPageAfterPage() {
        ViewPager pager = open(0);
        waitFor(() -> page(pager, "好书1") != null);
        View books = page(pager, "好书1");
        pages(books, 23);
        ((ViewGroup) books.findViewById(R.id.out_lin)).getChildAt(1).performClick();
        // The pager's context is the hosting MainActivity, whose started Intents nextStarted
        // reads.
        Intent detail = nextStarted((android.app.Activity) pager.getContext());
        assertEquals(TuiJianDetailActivity.class.getName(), detail.getComponent().getClassName());
        // flag "0" marks the book list and SendID carries the row's id; row index 1, the second
        // row, is B02.
        assertEquals("0", detail.getStringExtra("flag"));
        assertEquals("B02", detail.getStringExtra("SendID"));
    }

    @Test
    public void teachersFilterBySubjectAndLoadMore() {
        ViewPager pager = open(1);
        waitFor(() -> page(pager, "老师1") != null);
        View teachers = page(pager, "老师1");
        pages(teachers, 23);
        teachers.findViewById(R.id.all_mingshi).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup subjects = (ViewGroup) pop.getContentView().findViewById(R.id.content);
        List<String> names = new ArrayList<>();
        // Only even children of the popup's content are read as subject labels: index 0 is 全部, 2
        // is 数学, 4 is 英语 and 6 is 语文.
        for (int i = 0; i < subjects.getChildCount(); i += 2) {
            names.add(((TextView) subjects.getChildAt(i)).getText().toString());
        }
        assertEquals("[全部, 数学, 英语, 语文]", names.toString());
        // Child 2 is 数学. Picking it writes the subject into all_mingshi and reloads the list.
        subjects.getChildAt(2).performClick();
        assertEquals("数学", text(teachers, R.id.all_mingshi));
        // Waits for a filtered list that has no load running and is shorter than a full page of
        // 10.
        waitFor(() -> !rows(teachers).isEmpty() && !busy(teachers.findViewById(R.id.tuijian_list)) && rows(teachers).size() < 10);
        for (String t : rows(teachers)) {
            // Titles are 老师 followed by a number, and substring(2) drops those two characters. For
            // example, 老师7 gives 7, and 7 % 3 is 1, so the 数学 filter is checked as keeping
            // teachers 1, 4, 7 and so on.
            int n = Integer.parseInt(t.substring(2));
            assertEquals(t, 1, n % 3);
        }
    }

    @Test
    public void coursesNeedALoginAndThenShow() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.getTabHost().setCurrentTab(2);
        waitFor(() -> c.get().findViewById(R.id.all_mingshi) != null);
        ((ViewPager) c.get().findViewById(R.id.page)).setCurrentItem(2);
        Intent login;
        // Moving to page 2 may start other activities too; Intents are drained until the
        // LoginActivity one appears.
        do {
            login = nextStarted(c.get());
        } while (!login.getComponent().getClassName().equals(LoginActivity.class.getName()));
        logIn();
        // Pause then resume, as on returning from the login screen; the pager must still be on
        // page 2 afterwards.
        c.pause().resume();
        ViewPager pager = (ViewPager) c.get().findViewById(R.id.page);
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> page(pager, "好课堂1") != null);
        pages(page(pager, "好课堂1"), 23);
    }

    @Test
    public void jiaoShuLoadsPageAfterPage() {
        ViewPager pager = open(3);
        waitFor(() -> page(pager, "教书育人1") != null);
        pages(page(pager, "教书育人1"), 23);
    }

    @Test
    public void aRecommendationShowsItsSummary() {
        // Each case is a flag, a SendID and the title the summary HTML must hold in an h3: flag 0
        // for books, 2 for courses, 3 for 教书育人.
        String[][] cases = {{"0", "B03", "好书3"}, {"2", "K04", "好课堂4"}, {"3", "J05", "教书育人5"}};
        for (String[] c : cases) {
            TuiJianDetailActivity a = Robolectric.buildActivity(TuiJianDetailActivity.class,
                    new Intent().putExtra("flag", c[0]).putExtra("SendID", c[1])).setup().get();
            // The summary is read from the WebView's last loadDataWithBaseURL call through its
            // Robolectric shadow.
            waitFor(() -> shadowOf((android.webkit.WebView) a.findViewById(R.id.wb)).getLastLoadDataWithBaseURL() != null);
            String html = shadowOf((android.webkit.WebView) a.findViewById(R.id.wb)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<h3>" + c[2] + "</h3>"));
        }
    }

    @Test
    public void aTeacherShowsAndALikeCounts() {
        MinShiDetailActivity a = Robolectric.buildActivity(MinShiDetailActivity.class,
                new Intent().putExtra("tid", "T05").putExtra("photo", "/img/teacher5.png")).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv1).length() > 0);
        assertEquals("老师5", text(a.getWindow().getDecorView(), R.id.tv1));
        // The like count shows as 15 before the like below.
        assertEquals("关注度:15", text(a.getWindow().getDecorView(), R.id.tv6));
        ((CheckBox) a.findViewById(R.id.like)).setChecked(true);
        waitForToast("已赞");
        // Reads the server's summary for T05 back, so the like must have been stored: tdianzan
        // goes from 15 to 16.
        assertTrue(get("/api.recommend.goodTeacherSummary.do?goodTeacherId=T05").contains("\"tdianzan\":\"16\""));
    }
}
