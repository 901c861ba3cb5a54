/*
 * Robolectric tests for the home tab's news sections, surveys and teaching articles, the news
 * tab's four swipeable categories, the more-news list and a news detail. Tests tap views and check
 * the Intent each tap starts, or the tab and page the app switches to. Lists are read through
 * titles(), which keeps only XinWenListView rows. The news-tab test also reads a fragment's
 * private thread field by reflection to check that the banner carousel stops and restarts with the
 * tab.
 */
package com.galtevel.android_edu_parents;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevel.android_edu_parents.activity.activity.*;
import com.galtevel.android_edu_parents.activity.fragment.TuijianFragment;
import com.galtevel.android_edu_parents.activity.ownview.LouCengView;
import com.galtevel.android_edu_parents.activity.ownview.XinWenListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeNewsTest extends AppTest {

    /**
     * Collects the title text of each XinWenListView child in display order, skipping every other
     * kind of child.
     */
    private static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof XinWenListView) {
                out.add(text(list.getChildAt(i), R.id.title));
            }
        }
        return out;
    }

    @Test
    public void homeShowsBannerSectionsSurveysAndJiaoShuWithTheirLinks() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout content = (LinearLayout) main.findViewById(R.id.content);
        LinearLayout surveys = (LinearLayout) main.findViewById(R.id.zhengcelist);
        LinearLayout jiaoshu = (LinearLayout) main.findViewById(R.id.jisilist);
        // Waits for all three blocks at once: six news sections, three surveys and three teaching
        // articles.
        waitFor(() -> content.getChildCount() == 6 && surveys.getChildCount() == 3 && jiaoshu.getChildCount() == 3);
        String[] names = {"推荐新闻", "国内新闻", "国外新闻", "教育信息", "校园动态", "招考信息"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(content.getChildAt(i), R.id.name));
        }
        assertEquals("政策调查1", text(surveys.getChildAt(0), R.id.title));
        assertEquals("教书育人1", text(jiaoshu.getChildAt(0), R.id.title));

        ((LouCengView) content.getChildAt(3)).getMore().performClick();
        Intent more = nextStarted(main);
        assertEquals(MoreNewsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("sid"));
        // The first recommended image in section 1 opens news item N4_01.
        content.getChildAt(1).findViewById(R.id.iv_tuijian1).performClick();
        assertEquals("N4_01", nextStarted(main).getStringExtra("SendID"));
        surveys.getChildAt(0).performClick();
        Intent survey = nextStarted(main);
        assertEquals(ZhengCeDetailActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals("W01", survey.getStringExtra("SendID"));
        jiaoshu.getChildAt(0).performClick();
        Intent js = nextStarted(main);
        assertEquals(TuiJianDetailActivity.class.getName(), js.getComponent().getClassName());
        assertEquals("3", js.getStringExtra("flag"));

        ((LouCengView) content.getChildAt(0)).getMore().performClick();
        assertEquals(1, MainActivity.getTabHost().getCurrentTab());
        MainActivity.getTabHost().setCurrentTab(0);
        waitFor(() -> main.findViewById(R.id.js1) != null);
        // js1 switches to tab 2 first, and TuijianFragment's pager reaches page 3 only afterwards,
        // hence the wait.
        main.findViewById(R.id.js1).performClick();
        assertEquals(2, MainActivity.getTabHost().getCurrentTab());
        waitFor(() -> TuijianFragment.getViewPager() != null && TuijianFragment.getViewPager().getCurrentItem() == 3);
    }

    @Test
    public void moreNewsRefreshesAndLoadsTheNextPage() {
        MoreNewsActivity a = Robolectric.buildActivity(MoreNewsActivity.class, new Intent().putExtra("sid", "4")).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.content);
        View refresh = a.findViewById(R.id.rl_modulename_refresh);
        // With sid 4, the list must show 10, then 20, then 23 titles.
        paging(refresh, () -> titles(list), 10, 20, 23);
        // Index 22 is the 23rd and last title.
        assertEquals("国内新闻23", titles(list).get(22));
        list.getChildAt(0).performClick();
        assertEquals(NewsDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void newsTabShowsFourCategoriesThatRefreshAndLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getTabHost().setCurrentTab(1);
        waitFor(() -> main.findViewById(R.id.guonei) != null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.page);
        // Pages are found by their first title rather than by child index, because a ViewPager's
        // child order need not follow its item order.
        waitFor(() -> page(pager, "国内新闻1") != null);
        main.findViewById(R.id.guowai).performClick();
        String[] first = {"国外新闻1", "教育信息新闻1", "校园动态新闻1", "招考信息新闻1"};
        for (int p = 0; p < 4; p++) {
            pager.setCurrentItem(p);
            String title = first[p];
            waitFor(() -> page(pager, title) != null);
            View shown = page(pager, title);
            ViewGroup list = (ViewGroup) shown.findViewById(R.id.layout);
            View refresh = shown.findViewById(R.id.news_list);
            // The first category pages by 5 rows and the rest by 10. The third count is capped at
            // 23: 15 for the first category, min(23, 30) = 23 for the others.
            int rows = p == 0 ? 5 : 10;
            paging(refresh, () -> titles(list), rows, 2 * rows, Math.min(23, 3 * rows));
            // Each category page keeps its banner pager on screen after paging.
            assertTrue(shown.findViewById(R.id.viewPager).isShown());
        }
        // The banner carousel stops when the tab's view goes, and starts again with it.
        Object news = main.getSupportFragmentManager().findFragmentByTag("1");
        // The news tab is the fragment tagged "1", and its carousel Thread is read before leaving
        // the tab.
        Thread carousel = carousel(news);
        MainActivity.getTabHost().setCurrentTab(0);
        // Leaving tab 1 must end that thread. On return carousel(news) is read again, because a
        // live thread must be found in the field after the tab comes back.
        waitFor(() -> !carousel.isAlive());
        MainActivity.getTabHost().setCurrentTab(1);
        waitFor(() -> carousel(news) != null && carousel(news).isAlive());
    }

    /**
     * Reads the private field named thread by reflection. A missing field or denied access becomes
     * a RuntimeException, which fails the test.
     */
    private static Thread carousel(Object newsFragment) {
        try {
            java.lang.reflect.Field f = newsFragment.getClass().getDeclaredField("thread");
            f.setAccessible(true);
            return (Thread) f.get(newsFragment);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The page of the pager whose list starts with this title. */
    private static View page(ViewPager pager, String firstTitle) {
        // Returns null while no page's list starts with the title, and the callers' waits keep
        // polling on that null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> rows = titles((ViewGroup) pager.getChildAt(i).findViewById(R.id.layout));
            if (!rows.isEmpty() && rows.get(0).equals(firstTitle)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aNewsItemShowsItsDetail() {
        // SendID N1_02 must give the second item of the education category, as the asserted title
        // shows.
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("SendID", "N1_02")).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.title).length() > 0);
        assertEquals("教育信息新闻2", text(a.getWindow().getDecorView(), R.id.title));
        assertTrue(((TextView) a.findViewById(R.id.content)).getText().toString().contains("教育信息第2条新闻的正文"));
        assertEquals("来源：教育信息频道", text(a.getWindow().getDecorView(), R.id.source));
    }
}
