/*
 * Covers the survey tab of MainActivity (tab 3) and the screens behind it: survey lists and
 * questionnaires, brainstorm topics with their comments, and suggestions with their replies. The
 * tests check where each tile leads with and without a login, page the lists through the shared
 * helpers, and fill forms by clicking the Next button in sequence. Server-side results are read
 * back through server.records. While holding the server object's lock, the suggestion test checks
 * that sending without a recipient is refused.
 */
package com.galtevel.android_edu_parents;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.galtevel.android_edu_parents.activity.activity.*;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SurveyTest extends AppTest {

    @Test
    public void surveyTabShowsSurveysTopicsAndTiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getTabHost().setCurrentTab(3);
        waitFor(() -> main.findViewById(R.id.lin4) != null);
        ViewGroup surveys = (ViewGroup) main.findViewById(R.id.zhengcelist);
        ViewGroup topics = (ViewGroup) main.findViewById(R.id.jisilist);
        // The survey and topic lists on the tab each settle at three rows.
        waitFor(() -> surveys.getChildCount() == 3 && topics.getChildCount() == 3);
        assertEquals("集思广益话题1", texts(topics, R.id.title).get(0));
        int[] tiles = {R.id.lin1, R.id.lin2, R.id.lin3};
        // Targets for lin1 to lin3 while logged out: lin2 leads to LoginActivity here, and to
        // JianYanActivity once logIn has run below.
        Class<?>[] screens = {ZhengCeActivity.class, LoginActivity.class, JiSiActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // lin4 opens no screen and only shows a toast.
        main.findViewById(R.id.lin4).performClick();
        assertEquals("暂未开放,敬请期待", ShadowToast.getTextOfLatestToast());
        logIn();
        main.findViewById(R.id.lin2).performClick();
        assertEquals(JianYanActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void surveyListPagesLoggedInAndOut() {
        // Pass 0 runs logged out and pass 1 runs after logIn; the list must page the same way in
        // both.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) logIn();
            ZhengCeActivity a = Robolectric.buildActivity(ZhengCeActivity.class).setup().get();
            paging(a.findViewById(R.id.rl_modulename_refresh), () -> texts((ViewGroup) a.findViewById(R.id.zhengce), R.id.title), 12, 15, 15);
        }
    }

    @Test
    public void aSurveyIsAnsweredOncePerUser() {
        logIn();
        for (int pass = 0; pass < 2; pass++) {
            ZhengCeDetailActivity a = Robolectric.buildActivity(ZhengCeDetailActivity.class, new Intent().putExtra("SendID", "W04")).setup().get();
            // W04's form is ready once six radio buttons are present in the window.
            waitFor(() -> all(a.getWindow().getDecorView(), RadioButton.class).size() == 6);
            assertEquals("政策调查4", text(a.getWindow().getDecorView(), R.id.title));
            // Next with nothing checked is refused with a 请选择答案 toast.
            a.findViewById(R.id.next).performClick();
            assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
            // Each radio labelled 反对 is checked. The following Next turns the button into 提交, and
            // the click after that submits.
            for (RadioButton rb : all(a.getWindow().getDecorView(), RadioButton.class)) {
                if (rb.getText().toString().equals("反对")) rb.setChecked(true);
            }
            a.findViewById(R.id.next).performClick();
            assertEquals("提交", ((android.widget.Button) a.findViewById(R.id.next)).getText().toString());
            a.findViewById(R.id.next).performClick();
            // The second pass submits again as the same user. It is refused with a different
            // toast, and the screen stays open.
            waitForToast(pass == 0 ? "已填写完成" : "您已经填过此类调查问卷了");
            assertEquals(pass == 0, a.isFinishing());
        }
        // The stored answers include W04_Q2_X2, which the two passes must have recorded.
        assertTrue(server.records("surveyAnswers").contains("\"answer\":\"W04_Q2_X2\""));
        // For the unknown survey W99, once the latest dialog is gone, Next still asks for an
        // answer, so no question was answered.
        ZhengCeDetailActivity none = Robolectric.buildActivity(ZhengCeDetailActivity.class, new Intent().putExtra("SendID", "W99")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        none.findViewById(R.id.next).performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brainstormTopicsLoadPageAfterPage() {
        JiSiActivity a = Robolectric.buildActivity(JiSiActivity.class).setup().get();
        paging(a.findViewById(R.id.rl_modulename_refresh), () -> texts((ViewGroup) a.findViewById(R.id.data), R.id.title), 10, 20, 23);
        // Row index 10 holds 话题11, so topics run in ascending order across the loaded pages.
        assertEquals("集思广益话题11", texts((ViewGroup) a.findViewById(R.id.data), R.id.title).get(10));
    }

    @Test
    public void aTopicShowsCommentsAndTakesANewOne() {
        ActivityController<JiSiDetailActivity> c = Robolectric.buildActivity(JiSiDetailActivity.class, new Intent().putExtra("SendID", "G02")).setup();
        JiSiDetailActivity a = c.get();
        // Adding a comment while logged out opens LoginActivity. After logIn, the same activity
        // instance goes on to load and accept comments without being rebuilt.
        a.findViewById(R.id.add).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        logIn();
        waitFor(() -> text(a.findViewById(R.id.jisiview), R.id.content4).length() > 0);
        assertEquals("大家对话题2有什么想法？", text(a.findViewById(R.id.jisiview), R.id.content4));
        ((EditText) a.findViewById(R.id.info)).setText("多 读书, 多运动");
        a.findViewById(R.id.add).performClick();
        waitFor(() -> all(a.findViewById(R.id.data), android.widget.TextView.class).stream()
                .anyMatch(t -> t.getText().toString().equals("多 读书, 多运动")));
        // Sending a comment clears the input box.
        assertEquals("", ((EditText) a.findViewById(R.id.info)).getText().toString());

        JiSiDetailActivity b = Robolectric.buildActivity(JiSiDetailActivity.class, new Intent().putExtra("SendID", "G01")).setup().get();
        View refresh = b.findViewById(R.id.rl_modulename_refresh);
        // G01 starts with 10 speeches. A pull down reloads the same 10, and a pull up adds 3,
        // giving 13 in all.
        waitFor(() -> !busy(refresh) && speeches(b) == 10);
        pullDown(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals(10, speeches(b));
        pullUp(refresh);
        waitFor(() -> !busy(refresh));
        assertEquals(13, speeches(b));
    }

    /**
     * Counts the JisiSpeakListView rows in the data group, one per speech.
     */
    private static int speeches(JiSiDetailActivity a) {
        return all(a.findViewById(R.id.data), com.galtevel.android_edu_parents.activity.ownview.JisiSpeakListView.class).size();
    }

    @Test
    public void suggestionsAreListedAddedAndShownWithReplies() {
        logIn();
        ActivityController<JianYanActivity> list = Robolectric.buildActivity(JianYanActivity.class).setup();
        ViewGroup rows = (ViewGroup) list.get().findViewById(R.id.data);
        View refresh = list.get().findViewById(R.id.rl_modulename_refresh);
        waitFor(() -> !busy(refresh) && rows.getChildCount() == 10);
        // Pausing and resuming must not duplicate the list; the count stays at 10.
        list.pause().resume();
        waitFor(() -> !busy(refresh));
        assertEquals(10, rows.getChildCount());
        pullUp(refresh);
        waitFor(() -> !busy(refresh));
        int before = rows.getChildCount();
        // Pulling up must add at least two rows beyond the first 10; the exact count is kept for
        // the check after adding.
        assertTrue(before >= 12);

        list.get().findViewById(R.id.add).performClick();
        AddJianYanActivity add;
        synchronized (server) { // the recipients' answer waits: sending asks for a recipient
            add = Robolectric.buildActivity(AddJianYanActivity.class, nextStarted(list.get())).setup().get();
            add.findViewById(R.id.add).performClick();
            assertEquals("请选择建言对象", ShadowToast.getTextOfLatestToast());
            // The refusal leaves no dialog showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // The recipient picker is the popup anchored on the dis view, holding the obj1 and obj2
        // wheels.
        PopupWindow who = popupOf(add.findViewById(R.id.dis));
        turn((WheelView) who.getContentView().findViewById(R.id.obj2), 1);
        turn((WheelView) who.getContentView().findViewById(R.id.obj1), 1); // the pick starts again at the first school
        assertEquals("济南市明星小学", text(add.getWindow().getDecorView(), R.id.dis));
        who.dismiss();
        add.findViewById(R.id.type).performClick();
        PopupWindow type = popup();
        // Index 2 on the type wheel is 其他.
        turn((WheelView) type.getContentView().findViewById(R.id.obj1), 2);
        assertEquals("其他", text(add.getWindow().getDecorView(), R.id.type));
        type.dismiss();
        ((EditText) add.findViewById(R.id.title)).setText("校门口交通");
        ((EditText) add.findViewById(R.id.content)).setText("放学时请安排老师疏导");
        add.findViewById(R.id.add).performClick();
        waitForToast("提交成功");
        assertTrue(add.isFinishing());
        list.pause().resume();
        // Resuming reloads the list, which then holds one more row, with the new suggestion's
        // recipient shown on row 0.
        waitFor(() -> !busy(refresh) && texts(rows, R.id.title).contains("校门口交通"));
        assertEquals(before + 1, rows.getChildCount());
        assertEquals("建言对象:济南市明星小学", text(rows.getChildAt(0), R.id.title2));

        // The last row opens 建议1, whose detail has exactly one reply in fankui.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        JianYanDetailActivity d = Robolectric.buildActivity(JianYanDetailActivity.class, nextStarted(list.get())).setup().get();
        waitFor(() -> ((ViewGroup) d.findViewById(R.id.fankui)).getChildCount() == 1);
        assertEquals("标题:建议1", text(d.getWindow().getDecorView(), R.id.title));
        assertEquals("建议1的内容", text(d.getWindow().getDecorView(), R.id.content));
        assertEquals("谢谢您的建议，我们会改进。", text(d.findViewById(R.id.fankui), R.id.title));
    }
}
