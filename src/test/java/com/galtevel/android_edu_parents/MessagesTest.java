/*
 * Covers the message screens: the school-notice list and its detail, the message list reached from
 * MainActivity's header with its child picker, and a message detail with a photo grid. A test
 * builds an activity and clicks a row or header view. It then takes the Intent that the click
 * started through nextStarted and builds the next activity from it, so the extras it carries are
 * the ones the app put there. Whether the test has logged in decides which screen a click opens.
 */
package com.galtevel.android_edu_parents;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtevel.android_edu_parents.activity.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {

    @Test
    public void schoolNoticesPageAndOpenTheirDetail() {
        // The list is built for the student and school given as the stuid and idcode extras.
        GongGaoActivity a = Robolectric.buildActivity(GongGaoActivity.class,
                new Intent().putExtra("stuid", "C1001").putExtra("idcode", "S1")).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.tongzhi);
        paging(a.findViewById(R.id.rl_modulename_refresh), () -> texts(list, R.id.title), 15, 23, 23);
        // After paging, notice 23 heads the list, so the highest-numbered notice comes first.
        assertEquals("学校公告23", texts(list, R.id.title).get(0));
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(a);
        assertEquals(TongZhiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Built from the Intent the row click started, so the header and content come from what
        // the list passed on.
        TongZhiDetailActivity d = Robolectric.buildActivity(TongZhiDetailActivity.class, detail).setup().get();
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.header).length() > 0);
        assertEquals("学校公告23", text(d.getWindow().getDecorView(), R.id.header));
        assertEquals("公告23的内容", text(d.getWindow().getDecorView(), R.id.content_d));
    }

    @Test
    public void messagesAreReachedFromTheHomeHeaderAndFollowTheChildPicker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bell = main.findViewById(R.id.tongzhi);
        bell.performClick();
        // Without a login, the bell opens LoginActivity rather than the message list.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        logIn();
        bell.performClick();
        Intent open = nextStarted(main);
        assertEquals(TongZhiActivity.class.getName(), open.getComponent().getClassName());

        TongZhiActivity a = Robolectric.buildActivity(TongZhiActivity.class, open).setup().get();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.tongzhi);
        // The first child's name appears in the stu header once the children are loaded; paging
        // only starts after that.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.stu).equals("李小明"));
        // A refresh of the messages shows their first page again.
        paging(a.findViewById(R.id.rl_modulename_refresh), () -> texts(list, R.id.title), 15, 18, 15, 18);
        assertEquals("消息18", texts(list, R.id.title).get(0));
        a.findViewById(R.id.stu).performClick();
        // Clicking the name opens a popup whose content group holds one TextView per child, in
        // order.
        PopupWindow pop = popup();
        ViewGroup children = (ViewGroup) pop.getContentView().findViewById(R.id.content);
        List<String> names = new ArrayList<>();
        for (TextView t : all(children, TextView.class)) names.add(t.getText().toString());
        assertEquals("[李小明, 李小红]", names.toString());
        // Picking the second child reloads the list for that child, and only five messages, 23
        // down to 19, come back.
        all(children, TextView.class).get(1).performClick();
        assertEquals("李小红", text(a.getWindow().getDecorView(), R.id.stu));
        waitFor(() -> !busy(a.findViewById(R.id.rl_modulename_refresh)) && list.getChildCount() == 5);
        assertEquals("[消息23, 消息22, 消息21, 消息20, 消息19]", texts(list, R.id.title).toString());
        a.findViewById(R.id.stu).performClick();
        // Picking the first child again brings back its full first page of 15, headed by 消息18.
        all(((ViewGroup) popup().getContentView().findViewById(R.id.content)), TextView.class).get(0).performClick();
        waitFor(() -> !busy(a.findViewById(R.id.rl_modulename_refresh)) && list.getChildCount() == 15);
        assertEquals("消息18", texts(list, R.id.title).get(0));
    }

    @Test
    public void aMessageShowsItsPicturesLarge() {
        // Only a SendID extra is given; the header, time and photos all follow from it.
        TongZhiDetailActivity d = Robolectric.buildActivity(TongZhiDetailActivity.class, new Intent().putExtra("SendID", "MS05")).setup().get();
        GridView photos = (GridView) d.findViewById(R.id.photos);
        waitFor(() -> photos.getAdapter() != null);
        assertEquals("消息5", text(d.getWindow().getDecorView(), R.id.header));
        assertEquals("发布时间：2015-11-05 08:00:00", text(d.getWindow().getDecorView(), R.id.sendTime));
        assertEquals(2, photos.getAdapter().getCount());
        // A thumbnail click opens ImageDetailsActivity with the clicked index as a string extra,
        // here "0".
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.item_image).performClick();
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("0", big.getStringExtra("position"));
    }
}
